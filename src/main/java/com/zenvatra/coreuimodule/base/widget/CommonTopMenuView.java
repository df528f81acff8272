/*
 * Shows a horizontal strip of menu buttons that stays hidden until getMenuList is called, which
 * loads button beans from TopMenuDataCache into the datas list backing the adapter. A tap on an
 * item is routed in stages: one describes key opens search at once, then RightKeyClickUtils gets a
 * chance to handle the bean, and only if it declines is the tap passed to the registered
 * OnMenuItemClickListener as a home, back, finish or generic item click. The add icon reports
 * straight to the same listener.
 */
package com.zenvatra.coreuimodule.base.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.infinitude.adapter.TopSubMenuListAdapter;
import com.zenvatra.coreuimodule.base.top.OnMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopMenuDataCache;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.ixdezo.zjscapp.analyze.AnalyzeEventUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonTopMenuView extends FrameLayout {

    /**
     * The adapter is given this same list instance in init, so it has to be changed in place with
     * clear and addAll rather than reassigned, or the adapter would keep showing the old list.
     */
    private List<RightHandButtonBean> datas = new ArrayList<>();
    private TopSubMenuListAdapter adapter;
    private OnMenuItemClickListener onMenuItemClickListener;

    public CommonTopMenuView(final Context context) {
        this(context, null);
    }

    public CommonTopMenuView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTopMenuView(final Context context, final AttributeSet
            attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.core_item_ui_common_menu_top, this);

        // The view starts hidden, and getMenuList is what first makes it visible.
        setVisibility(GONE);

        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.tv_top_menu);
        findViewById(R.id.iv_top_add).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // If no listener has been set, taps on the add icon do nothing.
                if (CommonTopMenuView.this.onMenuItemClickListener != null) {
                    CommonTopMenuView.this.onMenuItemClickListener.onAddClick();
                }
            }
        });
        adapter = new TopSubMenuListAdapter(context, datas);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final View view, final RecyclerView.ViewHolder holder, final int position) {
                // Skips a position past the end of the list, for example a tap that arrives after
                // datas has shrunk.
                if (position < datas.size()) {
                    final RightHandButtonBean bean = datas.get(position);
                    // This calls the private two-argument helper below, not Object.equals, and
                    // compares the literal with the bean's describes using TextUtils.equals, so a
                    // null describes never matches.
                    if (equals("yjyxj_ss", bean)) {
                        //跳转到搜索界面
                        AnalyzeEventUtils.postEvent(context, "im_search_event");
                        ARouterUtils.getIMARouter().goSearchActivity(1);
                        return;
                    }

                    // The code treats CoreLib's context as an Activity. If the cast or the handler
                    // throws, the exception is dropped and control falls through to the listener
                    // dispatch below.
                    try {
                        Activity activity = (Activity) CoreLib.getContext();
                        final boolean isDealed = RightKeyClickUtils.dealRightKeyClick(activity, bean.getDescribes(), bean.getRedirectUrl(), bean.getName(), "", "", "", null, bean, null);
                        // A true result means the bean was fully handled here, so the listener is
                        // not called.
                        if (isDealed) {
                            return;
                        }
                    } catch (Exception e) {

                    }

                    // Three fixed describes keys map to their own callbacks, and any other
                    // describes string goes to onItemClick.
                    if (onMenuItemClickListener != null) {
                        if (equals("yjyxj_sy", bean)) {
                            onMenuItemClickListener.onHomeClick();
                        } else if (equals("yjyxj_fh", bean)) {
                            onMenuItemClickListener.onBackClick();
                        } else if (equals("yjyxj_wc", bean)) {
                            onMenuItemClickListener.onFinishClick();
                        } else {
                            onMenuItemClickListener.onItemClick(bean.getDescribes());
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(final View view, final RecyclerView.ViewHolder holder, final int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }

            private boolean equals(final String describes, RightHandButtonBean bean) {
                return TextUtils.equals(describes, bean.getDescribes());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * getMenuList sets this and nothing clears it, so after one load, show() can restore
     * visibility following hide().
     */
    private boolean canShow = false;

    /**
     * Visibility is set before the data arrives, so the strip may show empty until the callback
     * fills it. A null list leaves the current items unchanged.
     */
    public synchronized void getMenuList() {
        canShow = true;
        setVisibility(VISIBLE);
        TopMenuDataCache.getInstance().getList(getContext(), new TopMenuDataCache.ListListener() {
            @Override
            public void onGetList(List<RightHandButtonBean> list) {
                if (list != null) {
                    datas.clear();
                    datas.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * This does nothing until getMenuList has run at least once.
     */
    public void show() {
        if (canShow) {
            setVisibility(VISIBLE);
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }
}
