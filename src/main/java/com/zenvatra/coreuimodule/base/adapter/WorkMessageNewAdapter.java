/*
 * Binds each flowing-record list item to a work-message row. The item's JSON content is parsed by
 * Gson into a WorkMessageContentBean and, for some content types, read again with org.json for
 * keys the bean does not carry. convert sizes three header labels from the screen width, then
 * fills the avatar, sender, type label, time and body text. It then picks the action button label
 * through a chain of checks in which later matches overwrite earlier ones. getTitle maps a
 * content-type code to the bracketed type label, getIncludeMe decides whether the current user is
 * among the item's node users, and row taps are passed by position to the listener set through
 * setOnApplyClickListener.
 */
package com.zenvatra.coreuimodule.base.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.corelib.bean.work.WorkMessageContentBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：消息
 */
public class WorkMessageNewAdapter extends CommonAdapter<FlowingRecordBean.ListBean> {

    private String dataJson;
    private Context ctx;

    public WorkMessageNewAdapter(Context context, List<FlowingRecordBean.ListBean> datas, String dataJson) {
        super(context, R.layout.layout_item_workmessage, datas);
        this.dataJson = dataJson;
        ctx = context;
    }

    /**
     * Runs for every bound row, so every label is set on every path, including the empty strings
     * in the else branch, and nothing from a previously bound item survives on a reused view.
     */
    @Override
    protected void convert(ViewHolder holder, FlowingRecordBean.ListBean bean, final int position) {
        TextView tv_work_content = (TextView) holder.getView(R.id.tv_work_content);
        ImageView iv = (ImageView) holder.getView(R.id.iv);
        BaseImageUtils.setScaleViewSize(20, iv);
        TextView tv_group_name = (TextView) holder.getView(R.id.tv_group_name);
        TextView tv_publish_time = (TextView) holder.getView(R.id.tv_publish_time);
        TextView apply = (TextView) holder.getView(R.id.apply);
        TextView tvPublishType = (TextView) holder.getView(R.id.tv_publish_type);
        // 设置控件最大宽度
        int margin = 0;
        // Content type 42 rows reserve 80 dp of fixed space instead of 50, another 68 dp is added
        // on top, and the rest of the screen width is split in three.
        if (TextUtils.equals(bean.getContentType(), "42")) {
            margin = 80;
        } else {
            margin = 50;
        }
        margin = margin + 68;
        // For example, if dip2px gives 3 px per dp, a non-42 row on a 1080 px screen gets (1080 -
        // 118 * 3) / 3 = (1080 - 354) / 3 = 242 px per label.
        int maxWidth = ((ScreenUtils.getScreenWidth(mContext)
                - ScreenUtils.dip2px(margin))
                / 3);
        // The sender name gets 8 dp more than the third and the time 8 dp less, so the three
        // limits still add up to three thirds, e.g. 266 + 242 + 218 px in the example above.
        tv_group_name.setMaxWidth(maxWidth + ScreenUtils.dip2px(8));
        tvPublishType.setMaxWidth(maxWidth);
        tv_publish_time.setMaxWidth(maxWidth - ScreenUtils.dip2px(8));

        // A null result sends the row to the else branch near the end, which blanks the text
        // labels, while the avatar and sender name below are set either way.
        WorkMessageContentBean workMessageBean = GsonUtils.parseJsonWithGson(bean.getContent(), WorkMessageContentBean.class);
        ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(iv, BaseImageUtils.getImageUrl(bean.getCreateHead(), 1)));
        // The name is ellipsized against the same width that was just set as the view's maximum
        // width.
        tv_group_name.setText(StringUtils.ellipsizeString(tv_group_name, bean.getCreateName(), maxWidth + ScreenUtils.dip2px(8)));

        if (workMessageBean != null) {
            tv_work_content.setText(workMessageBean.getMsgInfo());
            // Codes that getTitle does not list, such as 25 and 181, give an empty string, and
            // those rows show the content's own title without brackets.
            String tile = getTitle(bean.getContentType());
            if (!TextUtils.isEmpty(tile)) {
                tvPublishType.setText("[" + tile + "]");
                tvPublishType.setText(StringUtils.ellipsizeString(tvPublishType, "[" + tile + "]", maxWidth));
            } else {
                tvPublishType.setText(workMessageBean.getTitle());
            }
            Long createTime = bean.getCreateTime();
            try {
                String cureentTime = workMessageBean.getTime();
                // The null test must come before the comparison with 0, because createTime is a
                // Long and is unboxed for that comparison. A null or zero creation time falls back
                // to the time string stored in the content, and so does a formatter that throws.
                tv_publish_time.setText(createTime == null || createTime == 0 ? cureentTime : FormatUtils.getFormat(createTime, "MM-dd HH:mm"));
            } catch (Exception e) {
                tv_publish_time.setText(workMessageBean.getTime());
            }
            // Default label. Each check below only overwrites it, so the last matching rule wins:
            // a type 42 row with ishandle 1 first gets 办理 and ends with 进入会议.
            apply.setText("查看");
            if (TextUtils.equals(bean.getContentType(), "25")
                    || TextUtils.equals(bean.getContentType(), "26")
                    || TextUtils.equals(bean.getContentType(), "42")
                    || TextUtils.equals(bean.getContentType(), "77")
                    || TextUtils.equals(bean.getContentType(), "181")) {
                apply.setText("查看");
            }
            // An accept or handle flag equal to 1 takes precedence over state 1. When neither flag
            // nor state is 1, the default 查看 stays.
            if (workMessageBean.getIsaccept() == 1 || workMessageBean.getIshandle() == 1) {
                apply.setText("办理");
            } else if (workMessageBean.getState() == 1) {
                apply.setText("查看");
            }
            // Computed for every row that parsed, but only consulted in the type 21 check below.
            boolean isMe = getIncludeMe(bean.getContent());
            // 临时：是2：验收，不是显示：办理
            if (TextUtils.equals(bean.getContentType(), "21") && isMe) {
                // When the item is not doing, the label chosen by the flag checks above is kept.
                if (workMessageBean.isDoing()) {
                    // Both conditions must hold, and the acceptance user is compared by exact
                    // equality with CoreLib.getCurrentUserId().
                    if (TextUtils.equals("2", workMessageBean.getWorkType())
                            && TextUtils.equals(workMessageBean.getAccUserId(), CoreLib.getCurrentUserId())) {
                        apply.setText("验收");
                    } else {
                        apply.setText("办理");
                    }
                }
            }

            if (TextUtils.equals(bean.getContentType(), "30")) {
                // For type 30 the preview value alone decides and overrides the flag checks. Only
                // the exact string "no" gives 办理, and a missing preview gives 查看.
                if (TextUtils.equals(workMessageBean.getPreview(), "no")) {
                    apply.setText("办理");
                } else {
                    apply.setText("查看");
                }
            } else if (TextUtils.equals(bean.getContentType(), "42")) {
                // The meeting name is read straight from the raw content with org.json. A missing
                // vname key or a parse failure leaves it empty, so the text becomes 我发起了【】。
                String vname = "";
                try {
                    JSONObject object = new JSONObject(bean.getContent());
                    if (object.has("vname")) {
                        vname = object.getString("vname");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                tv_work_content.setText("我发起了【" + vname + "】。");
                apply.setText("进入会议");
            } else if (TextUtils.equals(bean.getContentType(), "181")) {
                String vname = "";
                try {
                    JSONObject object = new JSONObject(bean.getContent());
                    if (object.has("name")) {
                        vname = object.getString("name");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The fixed sign-in sentence is written only when the content has no message info,
                // so a non-empty msgInfo set earlier stays in place.
                if (TextUtils.isEmpty(workMessageBean.getMsgInfo())) {
                    tv_work_content.setText("【" + vname + "】已开始，请参会人员点击刷脸签到。");
                }
            } else if (TextUtils.equals(bean.getContentType(), "78")
                    || TextUtils.equals(bean.getContentType(), "79")) {
                // A missing userName key or a parse failure leaves the name empty, and the
                // sentence then starts directly with the fixed text.
                String userName = "";
                try {
                    JSONObject object = new JSONObject(bean.getContent());
                    if (object.has("userName"))
                        userName = object.getString("userName");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                tv_work_content.setText(userName + "发布一条外展元宇宙交付物，请及时查看。");
            } else if (TextUtils.equals(bean.getContentType(), "133")
                    || TextUtils.equals(bean.getContentType(), "134")) {
                // For 133/134, and likewise for 135/136 and 137/138 below, a non-empty title
                // replaces the body text outright. Without one, the sender name, passed through
                // getNoEmptyText, is put in front of a fixed notice that differs only by type.
                String userName = "";
                String title = "";
                try {
                    JSONObject object = new JSONObject(bean.getContent());
                    if (object.has("userName"))
                        userName = object.getString("userName");
                    if (object.has("title"))
                        title = object.getString("title");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(title)) {
                    tv_work_content.setText(StringUtils.getNoEmptyText(userName) + "发布一条业务元宇宙交付物,请及时查看。");
                } else {
                    tv_work_content.setText(StringUtils.getNoEmptyText(title));
                }
            } else if (TextUtils.equals(bean.getContentType(), "135")
                    || TextUtils.equals(bean.getContentType(), "136")) {
                String userName = "";
                String title = "";
                try {
                    JSONObject object = new JSONObject(bean.getContent());
                    if (object.has("userName"))
                        userName = object.getString("userName");
                    if (object.has("title"))
                        title = object.getString("title");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(title)) {
                    tv_work_content.setText(StringUtils.getNoEmptyText(userName) + "给您发送了一封邮件,请及时查看。");
                } else {
                    tv_work_content.setText(StringUtils.getNoEmptyText(title));
                }
            } else if (TextUtils.equals(bean.getContentType(), "137")
                    || TextUtils.equals(bean.getContentType(), "138")) {
                String userName = "";
                String title = "";
                try {
                    JSONObject object = new JSONObject(bean.getContent());
                    if (object.has("userName"))
                        userName = object.getString("userName");
                    if (object.has("title"))
                        title = object.getString("title");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(title)) {
                    tv_work_content.setText(StringUtils.getNoEmptyText(userName) + "发布一条设备元宇宙交付物,请及时查看。");
                } else {
                    tv_work_content.setText(StringUtils.getNoEmptyText(title));
                }
            }
        } else {
            // When the content does not parse into a bean, the text labels are cleared and only the
            // button label is set.
            tv_work_content.setText("");
            tvPublishType.setText("");
            tv_publish_time.setText("");
            apply.setText("查看");
        }
        // The whole row is clickable here, not just the apply view. The position captured when
        // this row was bound is passed on, and the tap is ignored when no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onApplyClickListener != null) {
                    onApplyClickListener.apply(position);
                }
            }
        });
    }


    /**
     * 根据流程类型，显示消息title
     */
    private String getTitle(String contentType) {
        String title = "";
        // Codes 21, 26, 30, 42 and 77 each have their own label. The pairs 78/79, 133/134, 135/136
        // and 137/138 each share one. Any other code leaves the empty default.
        switch (contentType) {
            case "21":
                title = "办理验收";
                break;
            case "26":
                title = "流程审批";
                break;
            case "30":
                title = "临时工作项";
                break;
            case "42":
                title = "视频会议";
                break;
            case "77":
                title = "工作报备";
                break;
            case "78":
            case "79":
                title = "传媒智人交付物消息";
                break;
            case "133":
            case "134":
                title = "分身智人交付物消息";
                break;
            case "135":
            case "136":
                title = "邮件交付物智人消息";
                break;
            case "137":
            case "138":
                title = "设备交付物机器人消息";
                break;
        }
        return title;
    }

    private boolean getIncludeMe(String conversationContent) {
        // Returns true when the current user id appears in the content's node_users value, which
        // may be a plain string or a JSON array.
        List<String> nodeUsers = new ArrayList<>();
        JSONObject json = null;
        String content = StringUtils.getNoEmptyText(conversationContent);
        boolean isMe = false;
        try {
            json = new JSONObject(content);
            if (json.has("node_users")) {
                // For a string value the test is substring containment without splitting, so id 7
                // is found in "3,7,9".
                if (json.get("node_users") instanceof String) {
                    String node = json.getString("node_users");
                    if (!TextUtils.isEmpty(node) && node.contains(CoreLib.getCurrentUserId())) {
                        isMe = true;
                    }
                } else {
                    // Array entries are collected here and compared by exact equality after the
                    // try block. If parsing fails partway through the array, the entries already
                    // read are still checked.
                    JSONArray jsonArray = json.getJSONArray("node_users");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String users = jsonArray.getString(i);
                        nodeUsers.add(users);
                    }
                }
            }
        } catch (JSONException e) {
            // Invalid JSON or a missing node_users key leaves isMe false unless array entries were
            // already collected.
            e.printStackTrace();
        }
        if (nodeUsers.size() > 0) {
            for (String userId : nodeUsers) {
                if (TextUtils.equals(userId, CoreLib.getCurrentUserId())) {
                    isMe = true;
                    break;
                }
            }
        }
        return isMe;
    }

    private OnApplyClickListener onApplyClickListener;

    public void setOnApplyClickListener(OnApplyClickListener onApplyClickListener) {
        this.onApplyClickListener = onApplyClickListener;
    }

    public interface OnApplyClickListener {
        void apply(int pos);
    }

}
