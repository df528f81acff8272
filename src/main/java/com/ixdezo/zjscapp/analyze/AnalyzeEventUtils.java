package com.ixdezo.zjscapp.analyze;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Static wrappers passing events straight to MobclickAgent; callers supply context, event id and
 * optional string parameters.
 */
public class AnalyzeEventUtils {
    /**
     * 统计有参数事件
     * @param context
     * @param id
     * @param params
     */
    public static void postEvent(Context context,String id, Map<String,String> params){
        MobclickAgent.onEvent(context,id,params);
    }

    /**
     * 统计无参数事件
     * @param context
     * @param id
     */
    public static void postEvent(Context context,String id){
        MobclickAgent.onEvent(context,id);
    }
}
