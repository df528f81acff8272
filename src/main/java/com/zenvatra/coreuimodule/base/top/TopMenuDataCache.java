/*
 * Supplies the list of right-hand buttons through a callback, backed by an in-memory list, an
 * ACacheUtils disk cache and a server request. getList returns the in-memory list at once when it
 * is non-empty. Otherwise it first delivers the disk cache, or three built-in defaults, and then
 * requests the list from the server. A successful non-null response replaces the in-memory list,
 * is written to disk and is delivered again. Any other outcome delivers the disk cache or defaults
 * again, so a listener may be called twice per request.
 */
package com.zenvatra.coreuimodule.base.top;

import android.content.Context;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.ACacheUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用按钮缓存
 */
public class TopMenuDataCache {

    /**
     * File and entry keys under which ACacheUtils stores the list.
     */
    public static final String KEY_FILE = "top_menu_data_cache_file";
    public static final String KEY_MENU = "top_menu_data_cache_menu";

    /**
     * Static in-memory copy shared by every call; it is filled only from a successful server
     * response.
     */
    private static ArrayList<RightHandButtonBean> fromDataList = new ArrayList<>();

    private static TopMenuDataCache cache = new TopMenuDataCache();

    public synchronized static TopMenuDataCache getInstance() {
        return cache;
    }

    public interface ListListener {
        void onGetList(List<RightHandButtonBean> list);
    }

    //请求接口
    public synchronized void getList(final Context context, final ListListener listener) {
        // Fast path: the listener receives the static list object itself, not a copy.
        if (fromDataList != null && fromDataList.size() > 0) {
            if (listener != null) listener.onGetList(fromDataList);
            return;
        }

        final String appId = CoreConstant.RightKeyTypes.rightKeyAppId;
        final String flowId = CoreConstant.RightKeyTypes.firstLevelFlowId;
        final String menuType = CoreConstant.RightKeyTypes.duihua;

        //初始值 赋值缓存
        ArrayList<RightHandButtonBean> data = getDataCache(context);
        // getDataCache never returns an empty list because it falls back to defaults, so this
        // first callback happens whenever a listener is given.
        if (data != null && data.size() > 0 && listener != null) {
            listener.onGetList(data);
        }

        CommonHttpUtils.getCommonTopMenuList(appId, flowId, "", "2", menuType)
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightHandButtonBean>> baseModule) {
                        if (baseModule.isSuccess()) {
                            if (baseModule.getData() != null) {
                                List<RightHandButtonBean> rightHandButtonBeanList = baseModule.getData();
                                // The list is replaced in place. If the server sends an empty
                                // list, it ends up empty and setDataCache skips writing, so the
                                // old disk cache stays and the next getList asks the server again.
                                fromDataList.clear();
                                fromDataList.addAll(rightHandButtonBeanList);

                                setDataCache(context, fromDataList);

                                // The list is delivered by re-reading the disk cache rather than
                                // passing fromDataList, so an empty response yields the stored
                                // list or the defaults.
                                if (listener != null) listener.onGetList(getDataCache(context));
                            } else {
                                if (listener != null) listener.onGetList(getDataCache(context));
                            }
                        } else if (listener != null) listener.onGetList(getDataCache(context));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a request error the listener falls back to the disk cache or the
                        // defaults.
                        if (listener != null) listener.onGetList(getDataCache(context));
                    }
                });
    }

    private void setDataCache(Context context, ArrayList<RightHandButtonBean> dataList) {
        // Null or empty lists are ignored, so a stored list is never overwritten with nothing.
        if (dataList == null || dataList.size() == 0) return;
        ACacheUtils.get(context, KEY_FILE).put(KEY_MENU, dataList);
    }

    private ArrayList<RightHandButtonBean> getDataCache(Context context) {
        ArrayList<RightHandButtonBean> dataList =
                (ArrayList<RightHandButtonBean>) ACacheUtils.get(context, KEY_FILE).getAsObject(KEY_MENU);
        // With no stored list, three default buttons are built with sort values 20, 30 and 40 (首页,
        // 返回, 完成). They are returned but never written to disk.
        if (dataList == null || dataList.size() == 0) {
            //默认首页、返回和完成
            dataList = new ArrayList<>();

            RightHandButtonBean button01 = new RightHandButtonBean();
            button01.setDescribes("yjyxj_sy");
            button01.setSort(20);
            button01.setName("首页");
            dataList.add(button01);

            RightHandButtonBean button02 = new RightHandButtonBean();
            button02.setDescribes("yjyxj_fh");
            button02.setSort(30);
            button02.setName("返回");
            dataList.add(button02);

            RightHandButtonBean button03 = new RightHandButtonBean();
            button03.setDescribes("yjyxj_wc");
            button03.setSort(40);
            button03.setName("完成");
            dataList.add(button03);
        }
        return dataList;
    }
}
