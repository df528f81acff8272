/*
 * Binds MainNewPlatformBean entries as an indented tree. A bean with a non-empty child list is a
 * branch showing an expand arrow, and a bean without children is a leaf that is visible only while
 * its own expanded flag is true. The leaf whose app code, base-URL host and platform id all equal
 * CoreLib's current values is drawn highlighted with white text.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.workmodule.R;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.MainNewPlatformBean;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class NewMainPlatformAdapter extends CommonAdapter<MainNewPlatformBean> {
    private int selectPosition = -1;

    public NewMainPlatformAdapter(Context context, List<MainNewPlatformBean> list) {
        super(context, R.layout.item_work_platform_new, list);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, MainNewPlatformBean platformBeans, int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        RelativeLayout rel = holder.getView(R.id.rel);
        ImageView iv_arrow = holder.getView(R.id.iv_arrow);

        tv_name.setText(platformBeans.getName());
        // Left padding is 5dp per level and the other paddings are zeroed; for example level 2 at
        // density 2.0 gives 20 px.
        tv_name.setPadding(platformBeans.getLevel() * SizeUtils.dp2px(CoreLib.getContext(), 5),0, 0, 0);

        // Visibility and colours are reset before the leaf checks because a recycled view may
        // still be hidden or highlighted from another row.
        rel.setVisibility(View.VISIBLE);

        if (platformBeans.isExpanded()) {
            iv_arrow.setImageResource(R.drawable.core_ui_arrow_down_gray);
        } else {
            iv_arrow.setImageResource(R.drawable.core_ui_arrow_right_gray);
        }

        rel.setBackgroundColor(mContext.getResources().getColor(R.color.base_FFFFFF));
        tv_name.setTextColor(mContext.getResources().getColor(R.color.topMenuTextSelectColor));

        // A null child list and an empty one are treated alike, making the bean a leaf.
        if (platformBeans.getList() == null || platformBeans.getList().size() == 0) {
            if (platformBeans.isExpanded()) {
                rel.setVisibility(View.VISIBLE);
            } else {
                rel.setVisibility(View.GONE);
            }

            // All three values must match; TextUtils.equals counts two nulls as equal, and the
            // URLs are compared only through getHost.
            if (TextUtils.equals(platformBeans.getCode(), CoreLib.getCurrentAppID()) && TextUtils.equals(getHost(platformBeans.getUrl()),getHost(CoreLib.getBaseUrl())) && TextUtils.equals(platformBeans.getPlatformId(),CoreLib.getPlatformID())) {
                rel.setBackgroundColor(mContext.getResources().getColor(R.color.blue_4c));
                tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
            }else{
                rel.setBackgroundColor(mContext.getResources().getColor(R.color.base_FFFFFF));
            }
            iv_arrow.setVisibility(View.GONE);
        } else {
            iv_arrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取host
     *
     * @param url
     */
    private String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = "";
        if (url.endsWith("/")) {
            String baseUrl = url.substring(0, url.length() - 1);

            host = StringUtils.getHostNameByOrgArc(baseUrl);
            // Each extracted host is written to the log.
            LogUtils.i("lmz","获取到的链接是:"+host);
        } else {
            host = StringUtils.getHostNameByOrgArc(url);
            LogUtils.i("lmz","获取到的不是以/结尾的链接是:"+host);
        }

        return host;
    }
}
