/*
 * Holds the string names of client kinds; "mobile" matches the type sent when binding a device.
 */
package com.zenvatra.corelib.utils;

public interface PersonalContent {
    String NOTEBOOK = "notebook";
    String MOBILE = "mobile";
    String PC = "pc";
    String APP = "app";
}
