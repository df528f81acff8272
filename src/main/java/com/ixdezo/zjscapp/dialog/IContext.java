package com.ixdezo.zjscapp.dialog;

import android.content.Context;

/**
 * 上下文接口
 */
public interface IContext {

    /**
     * 获取当前的Context
     */
    <T extends Context> T getAppContext();
}
