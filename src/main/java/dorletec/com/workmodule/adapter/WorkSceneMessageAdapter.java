/*
 * Binds scene messages into list rows and makes the 查看 button jump to a web page. Each bind parses
 * the bean's JSON content into a WorkMessageContentBean for the message text and link, and shows
 * the circle name. A tap first asks the router for the main activity. Only when that navigation
 * arrives is the user's nickname added to the link and the page opened in SimpleWebActivity. A
 * UIEvent is posted straight after the navigation request.
 */
package dorletec.com.workmodule.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.bean.WorkSceneMessageBean;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.work.WorkMessageContentBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.net.URLEncoder;
import java.util.List;

public class WorkSceneMessageAdapter extends CommonAdapter<WorkSceneMessageBean> {

    public WorkSceneMessageAdapter(Context context, List<WorkSceneMessageBean> workSceneMessageBeans) {
        super(context, R.layout.layout_item_workmessage, workSceneMessageBeans);
    }

    @Override
    protected void convert(ViewHolder holder, final WorkSceneMessageBean workSceneMessageBean, int position) {
        TextView tv_work_content = (TextView) holder.getView(com.common.coreuimodule.R.id.tv_work_content);
        ImageView iv = (ImageView) holder.getView(com.common.coreuimodule.R.id.iv);
        TextView tv_group_name = (TextView) holder.getView(com.common.coreuimodule.R.id.tv_group_name);
        TextView tv_publish_time = (TextView) holder.getView(com.common.coreuimodule.R.id.tv_publish_time);
        TextView apply = (TextView) holder.getView(com.common.coreuimodule.R.id.apply);
        apply.setText("查看");

        // Parsing happens on every bind, and the click listener captures the parsed bean, so a tap
        // uses this row's link.
        final WorkMessageContentBean flowingContentBean = GsonUtils.parseJsonWithGson(workSceneMessageBean.getContent(), WorkMessageContentBean.class);
        tv_group_name.setText(workSceneMessageBean.getCircleName());

        tv_work_content.setText(flowingContentBean.getMsgInfo());

        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is cast to Activity, so the adapter must be built with an Activity
                // context.
                ARouterUtils.getMainARouter().goMainActivity((Activity) mContext, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {

                        // The link is read only on arrival, so the web page opens after the main
                        // activity has been reached.
                        String vurl = flowingContentBean.getVurl();
                        try {
                            // Any existing userNickName is dropped, then the current user's name
                            // is appended URL-encoded. For example, "p?a=1" becomes
                            // "p?a=1&userNickName=..."; no extra "&" is added when the link
                            // already ends in "?" or "&", and a link without "?" gets one.
                            vurl = StringUtils.removeParam(vurl, "userNickName");
                            if (!vurl.contains("?")) {
                                vurl += "?";
                            } else if (!vurl.endsWith("?") && !vurl.endsWith("&")) {
                                vurl += "&";
                            }
                            vurl += "userNickName=" + URLEncoder.encode(CoreLib.getCurrentUserName(), "UTF-8");
                        } catch (Exception ignored) {
                        }
                        // If any step above throws, the exception is dropped and the link built so
                        // far is still opened.
                        SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(vurl), "");
                    }
                }, "");
                // The event is posted as soon as navigation is requested, without waiting for
                // onArrival.
                UIEvent event = new UIEvent("event_jump_custom_platform");
                event.post();
            }
        });
    }
}
