/*
 * Declares an empty public class that holds no state or behavior.
 */
package com.zenvatra.corelib.bean.lifecycler;

public class LifeCycleListener1 {
}
