/*
 * Callback with a single method, onEnvironmentChanged, which takes no arguments and returns
 * nothing.
 */
package com.zenvatra.coreuimodule.base.inter;

public interface IEnvironmentConfig {

    void onEnvironmentChanged();
}
