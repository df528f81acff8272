package com.zenvatra.corelib.bean.work;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class ProfessionGroupModel implements Serializable {
}
