package com.zenvatra.corelib.utils.router.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class FiledlQueryBean implements Serializable {
}
