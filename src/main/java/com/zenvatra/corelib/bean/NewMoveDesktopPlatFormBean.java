/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.zenvatra.corelib.bean;

public class NewMoveDesktopPlatFormBean {
}
