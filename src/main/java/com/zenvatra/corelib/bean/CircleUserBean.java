package com.zenvatra.corelib.bean;

import java.io.Serializable;

/**
 * One user of a circle in CircleUserDataBean.userList (no field is read by the app).
 */
public class CircleUserBean implements Serializable {
}
