/*
 * Renders a common-screen chat row. convert first lets the parent class bind the shared parts of
 * the row, then parses the message content JSON into a GroupMeetSignBean. From that bean it fills
 * the title, video name, project manager, end time, platform, project, node time range and
 * deliverable views. The sign view gets a listener that first navigates to the main activity and,
 * only once that navigation arrives, opens the bean's vurl in a web page titled with the same
 * string shown as the row title. When the content does not parse, none of these views are written,
 * so they keep whatever text they held before.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.NewChatAdapter;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.GroupMeetSignBean;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.TimeUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;

import java.util.List;

/**
 * @Description: 通用屏消息基类
 */
public abstract class BaseCommonScreenMessageDelegate extends CommonMessageDelegate {

    /**
     * The layout id comes from the subclass. That layout must contain every view id that convert
     * looks up, because the returned views are used without null checks.
     */
    protected BaseCommonScreenMessageDelegate(Context context, int layoutId, List<ChatMessageBean> messageList, String conversationId, NewChatAdapter newChatAdapter) {
        super(context, layoutId, messageList, conversationId, newChatAdapter);
    }

    @Override
    public void convert( ViewHolder holder, ChatMessageBean messageBean, final int position) {
        // The parent binds the shared parts of the row before this method fills the
        // screen-specific fields.
        super.convert(holder, messageBean, position);

        final TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_video_meet_content = holder.getView(R.id.tv_video_meet_content);
        TextView tv_meet_start_time = holder.getView(R.id.tv_meet_start_time);
        TextView tv_meet_end_time = holder.getView(R.id.tv_meet_end_time);
        TextView tv_meet_node_time = holder.getView(R.id.tv_meet_node_time);
        TextView tv_meet_platform = holder.getView(R.id.tv_meet_platform);
        TextView tv_meet_project = holder.getView(R.id.tv_meet_project);
        TextView tv_meet_project_manager = holder.getView(R.id.tv_meet_project_manager);
        TextView tv_meet_deliverable = holder.getView(R.id.tv_meet_deliverable);
        TextView tv_sign = holder.getView(R.id.tv_sign);

        // Every field write and the click listener sit behind the null check below, so unparsable
        // content leaves the row untouched.
        GroupMeetSignBean checkBean = GsonUtils.parseJsonWithGson(messageBean.getContent(), GroupMeetSignBean.class);

        if (checkBean != null) {
            // The title is final because the sign listener captures it and reuses it as the web
            // page title.
            final String title = mContext.getString(R.string.common_screen_text_message);
            tv_title.setText(StringUtils.getNoEmptyText(title));
            // The video line is filled only when vname is non-empty; otherwise it is set to an
            // empty string rather than a formatted line with an empty name.
            tv_video_meet_content.setText(TextUtils.isEmpty(checkBean.getVname()) ? "" : mContext.getString(R.string.video_text_message_content_tip, StringUtils.getNoEmptyText(checkBean.getVname())));
            tv_meet_project_manager.setText(mContext.getString(R.string.im_group_meet_sign_pm, StringUtils.getNoEmptyText(checkBean.getUserName())));
            tv_meet_end_time.setText(mContext.getString(R.string.im_group_meet_sign_end_time, StringUtils.getNoEmptyText(TimeUtils.deleteYear(checkBean.getEtime()))));
            tv_meet_platform.setText(mContext.getString(R.string.im_group_meet_sign_platform, StringUtils.getNoEmptyText(checkBean.getAppName())));
            tv_meet_project.setText(mContext.getString(R.string.im_group_meet_sign_project, StringUtils.getNoEmptyText(checkBean.getProfessionName())));
            // Both node times go through deleteYear and then splitDate and are joined with "-".
            // For example, if deleteYear returned "MM-DD hh:mm" for each, the view would show
            // "MM.DD-MM.DD".
            tv_meet_node_time.setText(String.format("%s-%s", StringUtils.getNoEmptyText(splitDate(TimeUtils.deleteYear(checkBean.getNodeBeginTime()))), StringUtils.getNoEmptyText(splitDate(TimeUtils.deleteYear(checkBean.getNodeEndTime())))));
            tv_meet_deliverable.setText(mContext.getString(R.string.im_group_meet_sign_deliverable, StringUtils.getNoEmptyText(checkBean.getDelicerableDescription())));

            tv_sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The url is read when the view is clicked, from the bean captured at bind
                    // time.
                    final String resultUrl = StringUtils.getNoEmptyText(checkBean.getVurl());
                    //进入主APP首页
                    ARouterUtils.getMainARouter().goMainActivity(((Activity) mContext), new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            // Starting the web page inside onArrival makes it open only after
                            // navigation to the main activity has completed, so the page sits on
                            // top of it.
                            SimpleWebActivity.startActivity(((Activity) mContext), CoreLib.getTransferFullUrl(resultUrl), title);
                        }
                    }, "");
                }
            });
        }
    }

    /**
     * Returns only the part before the first space of the trimmed text, with every "-" replaced by
     * ".". For example, "MM-DD hh:mm" becomes "MM.DD".
     */
    private String splitDate(String time) {
        // Null or empty input returns "" before any trimming or splitting.
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            time = time.trim();
            String[] times = time.split(" ");
            String date = times[0];
            return date.replace("-", ".");
        } catch (Exception e) {
            // Any exception during splitting also yields "", so callers always get a non-null
            // string.
            return "";
        }
    }
}
