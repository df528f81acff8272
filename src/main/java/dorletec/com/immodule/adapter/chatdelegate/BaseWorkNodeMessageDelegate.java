/*
 * Renders a chat row for a work-node message and wires its buttons: convert parses the message
 * content JSON into a ChatNoteMessageBean, fills the labels, colors the title badge by role and
 * priority, and attaches click handlers. The receipt line under the card works as a loop: tapping
 * "收到" calls clickReceive, which acknowledges on the server and then calls requestReceiveList.
 * That method rebuilds the names text, writes it back into the message content JSON and draws it
 * with showReceives. The handle and detail buttons first check access through approvePromiss, then
 * either open a web page or go to goDoneWorkPage, which dispatches on markers in the node URL.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.activity.ReportWorkActivity;
import dorletec.com.immodule.adapter.NewChatAdapter;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.ChatNoteMessageBean;
import dorletec.com.immodule.chatsign.GroupSignActivity;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.AllAtBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.work.WorkMessageContentBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.TimeUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base for work-node delegates; subclasses supply the layout and row position type
 * through the constructor, and this class does all the binding for the shared view ids.
 */
public abstract class BaseWorkNodeMessageDelegate extends CommonMessageDelegate {

    /**
     * Width copied from the parsed message on bind and written back into the message JSON after a
     * receipt refresh, so it survives a rebind.
     */
    private int bottomWidth;
    /**
     * Receipt list mode kept per delegate instance, not per row: 1000 means the expanded list and
     * 15 the collapsed one. It is overwritten by each bind that carries receipt text and by each
     * click, so it reflects the last row that set it.
     */
    private int pageSize = 15;
    /**
     * Cleared while an acknowledge request is in flight and restored on both success and error, so
     * a second tap during the request is ignored.
     */
    private boolean canClickReceive = true;

    protected BaseWorkNodeMessageDelegate(Context mContext, int layoutId, List<ChatMessageBean> mDatas, String positionType, NewChatAdapter adapter) {
        super(mContext, layoutId, mDatas, positionType, adapter);
    }

    /**
     * Binds one row. If the content JSON does not parse into a ChatNoteMessageBean, only the base
     * binding, the action strip and the card container are set up, and the bottom section stays
     * hidden. The steps run in order: texts, receipt line, buttons, node-user check, badge colors,
     * time, share override, and finally localized labels. Later steps deliberately overwrite
     * earlier ones.
     */
    @Override
    public void convert(ViewHolder holder, final ChatMessageBean messageBean, int position) {
        super.convert(holder, messageBean, position);
        TextView tvNoteType = holder.getView(R.id.tv_note_type);
        final TextView tvNoteContent = holder.getView(R.id.tv_note_content);

        TextView tvNoteTime = holder.getView(R.id.tv_note_time);
        TextView tvWorkRemark = holder.getView(R.id.tv_work_remark);
        TextView tvWorkRemarkDetail = holder.getView(R.id.tv_work_remark_detail);
        LinearLayout llWorkRemark = holder.getView(R.id.ll_work_remark);

        TextView tvLookDetail = holder.getView(R.id.tv_look_detail);
        TextView tvDone = holder.getView(R.id.tv_done);
        TextView tvNoteName = holder.getView(R.id.tv_note_name);

        TextView tvAlreadyComplete = holder.getView(R.id.tv_already_complete);
        TextView tvProjectName = holder.getView(R.id.tv_project_name);
        TextView tvProjectManage = holder.getView(R.id.tv_project_manage);
        TextView tvCheck = holder.getView(R.id.tv_check);

        LinearLayout chat_bottom_rightkey_ll = holder.getView(R.id.chat_bottom_rightkey_ll);
        // The action strip is shown on every work row; of its icons, fabulous, collection and
        // download are hidden, and only forward and delete get listeners further down.
        chat_bottom_rightkey_ll.setVisibility(View.VISIBLE);
        holder.getView(R.id.iv_fabulous).setVisibility(View.GONE);
        holder.getView(R.id.iv_collection).setVisibility(View.GONE);
        holder.getView(R.id.iv_download).setVisibility(View.GONE);
        ImageView iv_forward = holder.getView(R.id.iv_forward);
        ImageView iv_delete = holder.getView(R.id.iv_delete);

        holder.getView(R.id.rl_item_type4).setVisibility(View.VISIBLE);


        final ChatNoteMessageBean messageContent = GsonUtils.parseJsonWithGson(messageBean.getContent(), ChatNoteMessageBean.class);
        // Hidden by default; it is shown again only in the active state for group messages, or
        // when a localized handle label is applied to a group message.
        holder.getView(R.id.bottom_ll).setVisibility(View.GONE);
        if (messageContent != null) {
            tvAlreadyComplete.setText("平台名称：" + StringUtils.getNoEmptyText(messageContent.getAppName()));
            tvProjectName.setText("项目名称：" + StringUtils.getNoEmptyText(messageContent.getProfessionName()));
            tvProjectManage.setText("项目经理：" + StringUtils.getNoEmptyText(messageContent.getProjectManager()));
            tvCheck.setText("验收人：" + StringUtils.getNoEmptyText(messageContent.getAcceptor()));
            tvNoteName.setText("流程块名称：" + StringUtils.getNoEmptyText(messageContent.getNodeName()));


            final LinearLayout bottom_opera_ll = holder.getView(R.id.bottom_opera_ll);
            final TextView bottom_content_tv = holder.getView(R.id.bottom_content_tv);
            final TextView bottom_receive_content_tv = holder.getView(R.id.bottom_receive);
            final TextView bottom_divider_content_tv = holder.getView(R.id.bottom_divider);
            final TextView bottom_divider_content_tv2 = holder.getView(R.id.bottom_divider2);
            final TextView bottom_reply_content_tv = holder.getView(R.id.bottom_reply);

            // Hidden first so a recycled view does not keep another row's receipt text;
            // showReceives makes it visible again only when stored receipt text exists.
            bottom_content_tv.setVisibility(View.GONE);
            if (messageContent != null && !TextUtils.isEmpty(messageContent.getReceiveStr())) {
                // Restores the width and list mode saved by an earlier requestReceiveList, so a
                // rebound row draws the same collapsed or expanded state it had.
                bottomWidth = messageContent.getBottomWidth();
                pageSize = messageContent.getPageSize();
                showReceives(messageContent.getReceiveStr(), messageContent.getEndStr(), bottom_content_tv, messageBean);
            }
            // Toggles the receipt list. Text ending in "人已收到 ]" is the collapsed form, so it
            // fetches all names with 1000. Text ending in "收起 ]" is expanded, so it collapses back
            // to 15. Any other text, such as a short list with no marker, ignores the tap.
            bottom_content_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String bottomContent = bottom_content_tv.getText().toString();
                    if (bottomContent.endsWith("收起 ]") || bottomContent.endsWith("人已收到 ]")) {
                        if (bottomContent.endsWith("人已收到 ]")) {
                            pageSize = 1000;
                        } else {
                            pageSize = 15;
                        }
                        requestReceiveList(pageSize, messageBean.getMsgId(), bottom_content_tv, messageBean, messageContent);
                    }
                }
            });


            bottom_opera_ll.setVisibility(View.VISIBLE);
            bottom_divider_content_tv.setVisibility(View.VISIBLE);
            bottom_divider_content_tv2.setVisibility(View.VISIBLE);

            // The leading "[" character is covered by the check-mark image, so the button shows
            // the icon followed by the label.
            SpannableString spanString = new SpannableString("[ 收到");
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.at_bottom_ok);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
            spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            bottom_receive_content_tv.setText(spanString);

            // A tap does nothing while canClickReceive is false. If the current user id is already
            // in the stored receiveIds, only a toast is shown and no request is sent.
            bottom_receive_content_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canClickReceive) {
                        if (messageContent != null && messageContent.getReceiveIds() != null) {
                            // receiveIds is one comma-joined string, so it is split and each id
                            // is compared exactly.
                            if (Arrays.asList(messageContent.getReceiveIds().split(",")).contains(CoreLib.getCurrentUserId())) {
                                UiUtil.showToast("已收到");
                                return;
                            }
                        }
                        clickReceive(messageBean, messageContent, bottom_content_tv);
                    }
                }
            });


            // Normalised once and captured by the reply, handle and detail listeners below.
            final String nodeId = StringUtils.getNoEmptyText(messageContent.getNodeId());
            final String workId = StringUtils.getNoEmptyText(messageContent.getWorkId());
            bottom_reply_content_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goDoneWorkPage(messageContent, nodeId, workId, messageBean);
                }
            });

            List<String> userList = new ArrayList<>();
            // The raw content is parsed a second time with org.json because node_users can be a
            // string or an array, which the bean does not capture.
            String content = StringUtils.getNoEmptyText(messageBean.getContent());
            boolean showDetail = false;
            // whether the current user is one of the node's users
            boolean isNodeUser = false;
            boolean fromYk = messageContent.isFromYK();
            // On a JSONException, showDetail and isNodeUser keep their false defaults and userList
            // stays empty, so the row renders in the inactive, view-only state.
            try {
                JSONObject object = new JSONObject(content);
                // Only the presence of the urlType key matters here; its value is checked later,
                // in the detail click handler.
                if (object.has("urlType")) {
                    showDetail = true;
                } else {
                    showDetail = false;
                }
                // node_users arrives either as one comma-joined string, split and matched exactly
                // here, or as a JSON array, whose entries are matched exactly further down.
                if (object.has("node_users")) {
                    if (object.get("node_users") instanceof String) {
                        String nodeUser = object.getString("node_users");
                        if (!TextUtils.isEmpty(nodeUser)) {
                            if (Arrays.asList(nodeUser.split(",")).contains(CoreLib.getCurrentUserId())) {
                                isNodeUser = true;
                            }
                        }
                    } else {
                        // Array entries are collected here and compared with the current user id
                        // after the remark section, at the loop further down.
                        JSONArray jsonArray = object.getJSONArray("node_users");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            userList.add(jsonArray.getString(i));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            boolean isShareMessage = messageContent.isShareMessage();
            // The remark block is shown only when a remark exists; its detail link depends on
            // showDetail.
            if (TextUtils.isEmpty(messageContent.getRemark())) {
                llWorkRemark.setVisibility(View.GONE);
            } else {
                llWorkRemark.setVisibility(View.VISIBLE);
                if (showDetail) {
                    tvWorkRemarkDetail.setVisibility(View.VISIBLE);
                    // Chooses the detail URL by precedence. An explicit openUrl wins. Next comes
                    // urlType "9", an acceptance-check page whose acceptanceUrl and previewUrl are
                    // URL-encoded as query values. Next, for YK messages, detailurl is used.
                    // Otherwise a share message uses its link and any other message uses the
                    // flow-work page. An empty result, where the code checks for it, opens
                    // nothing.
                    tvWorkRemarkDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(messageContent.getOpenUrl())) {
                                String url = CoreLib.getTransferFullUrl(messageContent.getOpenUrl());
                                SimpleWebActivity.startActivity((Activity) mContext, url, StringUtils.getNoEmptyText(messageContent.getTitle()));
                            } else if (TextUtils.equals(messageContent.getUrlType(), "9")) {
                                String url = "";
                                try {
                                    String baseUrl = CoreLib.getBaseUrl();
                                    // Built by string concatenation. sceneGroupId and sceneId are
                                    // inserted without encoding, while the two nested URLs are
                                    // encoded so their own query characters do not split this
                                    // query.
                                    url = CoreLib.getTransferFullUrl(baseUrl + "/acnid-project-approve/acceptcheck/check/list?sceneGroupId="
                                            + messageContent.getSceneGroupId()
                                            + "&workId=" + workId
                                            + "&sceneId=" + messageContent.getSceneId()
                                            + "&acceptanceUrl=" + URLEncoder.encode(StringUtils.getNoEmptyText(messageContent.getAcceptanceUrl()), "UTF-8")
                                            + "&previewUrl=" + URLEncoder.encode(StringUtils.getNoEmptyText(messageContent.getPreviewUrl()), "UTF-8")
                                            + "&isNotType=no");
                                } catch (UnsupportedEncodingException e) {
                                    LogUtils.e(e.getMessage());
                                }
                                SimpleWebActivity.startActivity((Activity) mContext, url, StringUtils.getNoEmptyText(messageContent.getTitle()));
                            } else if (fromYk) {
                                String url = messageContent.getDetailurl();
                                if (!TextUtils.isEmpty(url)) {
                                    url = CoreLib.getTransferFullUrl(url);
                                    SimpleWebActivity.startActivity((Activity) mContext, url, StringUtils.getNoEmptyText(messageContent.getTitle()));
                                } else {
                                    return;
                                }
                            } else {
                                String url = "";
                                if (isShareMessage) {
                                    url = StringUtils.getNoEmptyText(messageContent.getLink());
                                    url = CoreLib.getTransferFullUrl(url);
                                } else {
                                    String baseUrl = CoreLib.getBaseUrl();
                                    // The "#appId" and "#pfId" placeholders are replaced in the
                                    // two lines below. pfId falls back to CoreLib.getPlatformID()
                                    // when the message has none, and professionId is appended at
                                    // the end.
                                    String subUrl = baseUrl + "/zciid-deliverable//app/tj/my/flow/work?appId=#appId&pfId=#pfId&professionId=";
                                    subUrl = subUrl.replace("#appId", TextUtils.isEmpty(StringUtils.getNoEmptyText(messageContent.getAppId())) ? url : messageContent.getAppId());
                                    subUrl = subUrl.replace("#pfId", TextUtils.isEmpty(StringUtils.getNoEmptyText(messageContent.getPfId())) ? CoreLib.getPlatformID() : messageContent.getPfId());
                                    url = subUrl + StringUtils.getNoEmptyText(messageContent.getProfessionId());
                                    url = CoreLib.getTransferFullUrl(url);
                                }
                                if (!TextUtils.isEmpty(url)) {
                                    SimpleWebActivity.startActivity((Activity) mContext, url, StringUtils.getNoEmptyText(messageContent.getTitle()));
                                } else {
                                    return;
                                }
                            }
                        }
                    });
                } else {
                    tvWorkRemarkDetail.setVisibility(View.GONE);
                }
                // Formats the remark into a string resource; LinkMovementMethod lets any link
                // spans in that text respond to taps.
                tvWorkRemark.setText(mContext.getString(R.string.jiedian_done_remark, StringUtils.getNoEmptyText(messageContent.getRemark())));
                tvWorkRemark.setMovementMethod(LinkMovementMethod.getInstance());
            }

            // Completes the node-user check for the array form of node_users, matching ids exactly
            // against the current user.
            if (userList.size() > 0) {
                for (String user : userList) {
                    if (TextUtils.equals(user, CoreLib.getCurrentUserId())) {
                        isNodeUser = true;
                        break;
                    }
                }
            }

            String priority = StringUtils.getNoEmptyText(messageContent.getPriority());
            // mutate() gives this row its own copy of the drawable state, so setting a color here
            // does not recolor the badge in other rows that load the same resource.
            GradientDrawable shape = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.im_chat_work_message_title).mutate();

            // Active state: the user is a node user and the node is in progress. The handle button
            // is shown and the plain detail link is hidden. The button reads "验收" when workType is
            // "2" and the current user is the acceptor, and "办理" otherwise.
            if (isNodeUser && messageContent.isDoing()) {
                shape.setColor(ContextCompat.getColor(mContext, R.color.color_scene_work));
                tvNoteType.setBackground(shape);
                tvDone.setVisibility(View.VISIBLE);
                if (TextUtils.equals("2", messageContent.getWorkType()) && TextUtils.equals(messageContent.getAccUserId(), CoreLib.getCurrentUserId())) {
                    tvDone.setText("验收");
                    if (messageBean.isGroup()) {
                        holder.getView(R.id.bottom_ll).setVisibility(View.VISIBLE);
                    }
                } else {
                    tvDone.setText("办理");
                    if (messageBean.isGroup()) {
                        holder.getView(R.id.bottom_ll).setVisibility(View.VISIBLE);
                    }
                }
                tvLookDetail.setVisibility(View.GONE);

                // Priority picks the accent color: empty or "1" uses the work color, "2" orange,
                // "3" red. Any other value keeps the work color set just above on the badge and
                // leaves the text colors of the two buttons unchanged.
                if (TextUtils.isEmpty(priority)) {
                    shape.setColor(ContextCompat.getColor(mContext, R.color.color_scene_work));
                    tvNoteType.setBackground(shape);
                    tvDone.setTextColor(ContextCompat.getColor(mContext, R.color.color_scene_work));
                    tvLookDetail.setTextColor(ContextCompat.getColor(mContext, R.color.color_scene_work));
                } else if (TextUtils.equals(priority, "1")) {
                    shape.setColor(ContextCompat.getColor(mContext, R.color.color_scene_work));
                    tvNoteType.setBackground(shape);
                    tvDone.setTextColor(ContextCompat.getColor(mContext, R.color.color_scene_work));
                    tvLookDetail.setTextColor(ContextCompat.getColor(mContext, R.color.color_scene_work));
                } else if (TextUtils.equals(priority, "2")) {
                    shape.setColor(ContextCompat.getColor(mContext, R.color.color_orange_bac));
                    tvNoteType.setBackground(shape);
                    tvDone.setTextColor(ContextCompat.getColor(mContext, R.color.color_orange_bac));
                    tvLookDetail.setTextColor(ContextCompat.getColor(mContext, R.color.color_orange_bac));
                } else if (TextUtils.equals(priority, "3")) {
                    shape.setColor(ContextCompat.getColor(mContext, R.color.color_red_urgent));
                    tvNoteType.setBackground(shape);
                    tvDone.setTextColor(ContextCompat.getColor(mContext, R.color.color_red_urgent));
                    tvLookDetail.setTextColor(ContextCompat.getColor(mContext, R.color.color_red_urgent));
                }
            } else {
                // Inactive state: a disabled badge color and only the detail link, with its text
                // color still chosen by priority.
                shape.setColor(ContextCompat.getColor(mContext, R.color.color_scene_work_disable));
                tvNoteType.setBackground(shape);
                tvDone.setVisibility(View.GONE);
                tvLookDetail.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(priority)) {
                    tvLookDetail.setTextColor(ContextCompat.getColor(mContext, R.color.color_scene_work));
                } else if (TextUtils.equals(priority, "1")) {
                    tvLookDetail.setTextColor(ContextCompat.getColor(mContext, R.color.color_scene_work));
                } else if (TextUtils.equals(priority, "2")) {
                    tvLookDetail.setTextColor(ContextCompat.getColor(mContext, R.color.color_orange_bac));
                } else if (TextUtils.equals(priority, "3")) {
                    tvLookDetail.setTextColor(ContextCompat.getColor(mContext, R.color.color_red_urgent));
                }
            }


            // For YK messages in the active state, both buttons are shown, overriding the hidden
            // detail link set above.
            if (isNodeUser && messageContent.isDoing() && fromYk) {
                tvDone.setVisibility(View.VISIBLE);
                tvLookDetail.setVisibility(View.VISIBLE);
            }

            // A YK message with no detailurl has nothing to view, so the detail link is hidden,
            // even in the active state.
            if (fromYk && TextUtils.isEmpty(messageContent.getDetailurl())) {
                tvLookDetail.setVisibility(View.GONE);
            }

            tvNoteType.setText(StringUtils.getNoEmptyText(messageContent.getTitle()));
            tvNoteContent.setText(StringUtils.getNoEmptyText(messageContent.getMsgInfo()));
            // A positive time2 is formatted with the "MM-dd HH:mm:ss" pattern; otherwise the
            // string time is used as it is. Both pass through TimeUtils.deleteYear.
            if (messageContent.getTime2() > 0) {
                tvNoteTime.setText(TimeUtils.deleteYear(FormatUtils.getFormat(messageContent.getTime2(), "MM-dd HH:mm:ss")));
            } else {
                tvNoteTime.setText(TimeUtils.deleteYear(messageContent.getTime()));
            }

            // A full node range replaces whichever time was set above. Each end is cut to its
            // first ten characters and has "-" replaced by ".", then the two are joined with "~".
            if (!TextUtils.isEmpty(messageContent.getNodeBeginTime()) && !TextUtils.isEmpty(messageContent.getNodeEndTime())) {
                String nodeBeginTime = messageContent.getNodeBeginTime();
                String nodeEndTime = messageContent.getNodeEndTime();
                if (nodeBeginTime.length() > 10) {
                    nodeBeginTime = nodeBeginTime.substring(0, 10);
                }
                if (nodeEndTime.length() > 10) {
                    nodeEndTime = nodeEndTime.substring(0, 10);
                }
                nodeBeginTime = nodeBeginTime.replace("-", ".");
                nodeEndTime = nodeEndTime.replace("-", ".");
                tvNoteTime.setText(nodeBeginTime + "~" + nodeEndTime);
            }

            // Shown only when there is no positive time2, no string time and no full range.
            if (messageContent.getTime2() <= 0 && TextUtils.isEmpty(messageContent.getTime()) && (TextUtils.isEmpty(messageContent.getNodeBeginTime()) || TextUtils.isEmpty(messageContent.getNodeEndTime()))) {
                tvNoteTime.setText("时间未配置");
            }

            // Runs after the priority branch, so for share messages the share color replaces any
            // priority color on the badge and on both buttons.
            if (isShareMessage) {
                shape.setColor(ContextCompat.getColor(mContext, R.color.im_chat_message_work_share_title));
                tvNoteType.setBackground(shape);
                tvDone.setTextColor(ContextCompat.getColor(mContext, R.color.im_chat_message_work_share_title));
                tvLookDetail.setTextColor(ContextCompat.getColor(mContext, R.color.im_chat_message_work_share_title));
            }

            tvLookDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // approvePromiss takes the message type, profession, data and app ids and
                    // reports whether access is granted. If it is, the URL-decoded nodeurl opens
                    // in the web page. If not, an openUrl it returns, when present, opens in the
                    // H5 page instead.
                    approvePromiss(String.valueOf(messageBean.getType()), messageContent.getProfessionId(), messageContent.getDataId(), messageContent.getAppId(), new PromissResultListener() {
                        @Override
                        public void onResult(boolean success, String openUrl) {
                            if (success) {
                                // The default title comes from resources and is replaced by the
                                // "changjinggongzuo" entry of the adapter's language map when that
                                // entry is non-empty.
                                String title = mContext.getString(R.string.work_scene);
                                Map<String, String> languageConstantMap = ((NewChatAdapter) adapter).getLanguageConstantMap();
                                if (languageConstantMap != null) {
                                    String s = languageConstantMap.get("changjinggongzuo");
                                    if (!TextUtils.isEmpty(s)) {
                                        title = s;
                                    }
                                }
                                String url = messageContent.getNodeurl();
                                // If decoding throws, url keeps the raw nodeurl assigned just
                                // above.
                                try {
                                    url = URLDecoder.decode(messageContent.getNodeurl(), "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }

                                SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(url), title);
                            } else {
                                if (!TextUtils.isEmpty(openUrl)) {
                                    ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(openUrl));
                                }
                            }
                        }
                    });

                }
            });
            tvDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same access check as the detail link; on success it goes to the handle flow
                    // in goDoneWorkPage with the ids captured during this bind.
                    approvePromiss(String.valueOf(messageBean.getType()), messageContent.getProfessionId(), messageContent.getDataId(), messageContent.getAppId(), new PromissResultListener() {
                        @Override
                        public void onResult(boolean success, String openUrl) {
                            if (success) {
                                goDoneWorkPage(messageContent, nodeId, workId, messageBean);
                            } else {
                                if (!TextUtils.isEmpty(openUrl)) {
                                    ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(openUrl));
                                }
                            }
                        }
                    });
                }
            });

            // Localized labels run last, so they replace the resource remark text and whichever
            // handle label, "验收" or "办理", was set above. A non-empty "banli" entry also shows
            // bottom_ll for group messages, even in the inactive state.
            if (adapter instanceof NewChatAdapter) {
                Map<String, String> languageConstantMap = ((NewChatAdapter) adapter).getLanguageConstantMap();
                if (languageConstantMap != null) {
                    String s = languageConstantMap.get("jiedianwanchengbeizhu");
                    if (!TextUtils.isEmpty(s)) {
                        tvWorkRemark.setText(s);
                        tvWorkRemark.append(StringUtils.getNoEmptyText(messageContent.getRemark()));
                    }
                    s = languageConstantMap.get("banli");
                    if (!TextUtils.isEmpty(s)) {
                        tvDone.setText(s);
                        tvDone.append(mContext.getString(R.string.core_ui_double_arrow_right));
                        if (messageBean.isGroup()) {
                            holder.getView(R.id.bottom_ll).setVisibility(View.VISIBLE);
                        }
                    }

                    s = languageConstantMap.get("xiangqing");
                    if (!TextUtils.isEmpty(s)) {
                        tvWorkRemarkDetail.setText(s);
                        tvLookDetail.setText(s);
                        tvLookDetail.append(mContext.getString(R.string.core_ui_double_arrow_right));
                    }
                }
            }
            // Forward and delete only post UI events that carry the message; whatever handles
            // those events does the actual work.
            iv_forward.setOnClickListener(view -> {
                new UIEvent("event_jiaofuwu_message_show_url").putExtra("message",messageBean).post();
            });

            iv_delete.setOnClickListener(view -> {
                new UIEvent("event_jiaofuwu_message_delete_url").putExtra("message",messageBean).post();
            });

        }
    }

    /**
     * Draws the receipt line as "[ " + receiveStr + " ]", with the "[" at index 0 replaced by the
     * check image. When receiveStr ends with the collapse or count marker, the "]" at index
     * length+3 becomes an up arrow (pageSize 1000) or a right arrow. Otherwise the last three
     * characters are dropped. For receiveStr "A，B，" the text "[ A，B， ]" becomes "[ A，B", removing
     * the trailing comma and the bracket.
     */
    private void showReceives(String receiveStr, String endStr, TextView tvContent, ChatMessageBean message) {
        tvContent.setVisibility(View.VISIBLE);

        SpannableString spanString = new SpannableString("[ " + receiveStr + " ]");
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.at_bottom_ok);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (receiveStr.endsWith("收起") || receiveStr.endsWith("人已收到")) {
            Drawable drawableright;
            if (pageSize == 1000) {
                drawableright = ContextCompat.getDrawable(mContext, R.drawable.at_bottom_top);
            } else {
                drawableright = ContextCompat.getDrawable(mContext, R.drawable.at_bottom_right);
            }
            drawableright.setBounds(0, 0, drawableright.getIntrinsicWidth(), drawableright.getIntrinsicHeight());
            ImageSpan spanright = new ImageSpan(drawableright, DynamicDrawableSpan.ALIGN_BASELINE);
            // Offset 3 counts the two-character "[ " prefix plus the space before "]", so this
            // span covers exactly the closing bracket.
            spanString.setSpan(spanright, receiveStr.length() + 3, receiveStr.length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spanString = SpannableString.valueOf(spanString.subSequence(0, spanString.length() - 3));
        }

        // endStr is colored by its position in receiveStr plus the two-character prefix offset.
        // The shade depends on the message direction, with direct == 2 using the darker blue.
        if (receiveStr.contains(endStr)) {
            if (message.getDirect() == 2) {
                spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#0D78CF")), receiveStr.indexOf(endStr) + 2, receiveStr.indexOf(endStr) + 2 + endStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#2F8EED")), receiveStr.indexOf(endStr) + 2, receiveStr.indexOf(endStr) + 2 + endStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        tvContent.setText(spanString);
    }

    /**
     * Fetches all receipts and keeps only the entry whose message group id matches msgGroupId,
     * stopping at the first match. Empty or failed responses change nothing. The built text, ids,
     * end marker, page size and width are saved into messageContent and serialized back into the
     * message, so the next convert of this row restores the same view without a request.
     */
    private void requestReceiveList(final int pageSize, final String msgGroupId, final TextView content, final ChatMessageBean message, final ChatNoteMessageBean messageContent) {
        CommonHttpUtils.requestAllReceives(msgGroupId)
                .subscribe(new MySubscribe<BaseModule<List<AllAtBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<AllAtBean>> listBaseModule) {
                        if (listBaseModule.isSuccess() && listBaseModule.getData() != null && listBaseModule.getData().size() > 0) {
                            for (AllAtBean allAtBean : listBaseModule.getData()) {
                                if (TextUtils.equals(allAtBean.getMessageGroupId(), msgGroupId)) {
                                    if (allAtBean.getData() != null && allAtBean.getData().size() > 0) {
                                        int numbers = allAtBean.getNum();
                                        int index = 0;
                                        String nickNameStr = "";
                                        String receiveIds = "";
                                        String receiveStr = "";
                                        String endStr = "";
                                        // Names are joined with full-width commas and skip empty
                                        // nicknames, while every entry adds its receiveId to
                                        // receiveIds and counts toward index.
                                        for (AllAtBean.ListBean atUserBean : allAtBean.getData()) {
                                            if (!TextUtils.isEmpty(atUserBean.getNickName())) {
                                                nickNameStr += atUserBean.getNickName() + "，";
                                            }
                                            receiveIds += atUserBean.getReceiveId() + ",";
                                            index++;
                                        }
                                        // numbers is the server's total count, which can differ
                                        // from the number of entries returned.
                                        endStr = "等" + numbers + "人已收到";
                                        nickNameStr += endStr;
                                        // Collapsed with more than ten entries: the text is cut to
                                        // ten names plus endStr. With 12 named users, the split
                                        // gives 12 names and endStr, so items 0 to 9 are kept and
                                        // endStr is appended at i == 10. Fewer than ten names can
                                        // remain if some nicknames were empty.
                                        if (index > 10 && pageSize != 1000) {
                                            // show only the first ten names followed by the total count
                                            String[] split = nickNameStr.split("，");
                                            for (int i = 0; i < split.length; i++) {
                                                if (i == 10) {
                                                    receiveStr += endStr;
                                                    break;
                                                }
                                                receiveStr += split[i] + "，";
                                            }
                                        } else if (pageSize == 1000) {
                                            receiveStr = nickNameStr.replace(endStr, "收起");
                                            endStr = "收起";
                                        } else {
                                            // Ten entries or fewer when collapsed: the marker is
                                            // removed, leaving a trailing comma, which
                                            // showReceives then strips because no marker suffix
                                            // remains.
                                            receiveStr = nickNameStr.replace(endStr, "");
                                        }
                                        messageContent.setReceiveStr(receiveStr);
                                        messageContent.setReceiveIds(receiveIds);
                                        messageContent.setEndStr(endStr);
                                        messageContent.setPageSize(pageSize);
                                        messageContent.setBottomWidth(bottomWidth);
                                        message.setContent(GsonUtils.parseClassToJson(messageContent));
                                        // The parameter shadows the field, so the field is set
                                        // explicitly; showReceives reads the field to pick the
                                        // arrow icon.
                                        BaseWorkNodeMessageDelegate.this.pageSize = pageSize;
                                        showReceives(receiveStr, endStr, content, message);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Acknowledges receipt for the current user and then refreshes the list. Unlike the tap
     * toggle, the refresh keeps the mode currently shown: text ending in "人已收到 ]" stays collapsed
     * at 15, text ending in "收起 ]" stays expanded at 1000, and text with no marker uses 15. A
     * failed response shows its server message, if there is one.
     */
    private void clickReceive(final ChatMessageBean message, final ChatNoteMessageBean item, final TextView bottom_content_tv) {
        canClickReceive = false;
        CommonHttpUtils.atReceive(CoreLib.getCurrentUserId(), message.getMsgId(), message.getMainId(), message.getGroupId()).subscribe(new MySubscribe<BaseModule<Object>>() {

            @Override
            public void onNext(BaseModule<Object> objectBaseModule) {
                canClickReceive = true;
                if (objectBaseModule != null && objectBaseModule.isSuccess()) {
                    String bottomContent = bottom_content_tv.getText().toString();
                    if (bottomContent.endsWith("收起 ]") || bottomContent.endsWith("人已收到 ]")) {
                        if (bottomContent.endsWith("人已收到 ]")) {
                            pageSize = 15;
                        } else {
                            pageSize = 1000;
                        }
                        requestReceiveList(pageSize, message.getMsgId(), bottom_content_tv, message, item);
                    } else {
                        pageSize = 15;
                        requestReceiveList(pageSize, message.getMsgId(), bottom_content_tv, message, item);
                    }
                } else {
                    if (objectBaseModule != null && !TextUtils.isEmpty(objectBaseModule.getMessage())) {
                        UiUtil.showToast(objectBaseModule.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Restores the guard on error so the button can be tapped again; no message is
                // shown.
                canClickReceive = true;
            }

        });

    }

    /**
     * Opens the handle flow, chosen by substrings of nodeurl in a fixed order. "type_sign" and
     * "type_attendance" open the group sign screen with the matching type and the node bean.
     * "type_report" opens the report screen with the group id. Anything else routes through
     * ARouterUtils.clickNewWorkList with the message content parsed as a WorkMessageContentBean.
     * nodeurl must be non-null, because contains is called on it.
     */
    private void goDoneWorkPage(ChatNoteMessageBean workNodeBean, String nodeId, String workId, ChatMessageBean message) {

        String url = workNodeBean.getNodeurl();
        boolean isHandle = workNodeBean.getIshandle() == 1;
        boolean isAccept = workNodeBean.getIsaccept() == 1;
        StringBuilder urlSb = new StringBuilder(workNodeBean.getNodeurl());
        String sceneGroupId = workNodeBean.getSceneGroupId();
        // Checked first, so a URL containing both "type_sign" and another marker opens the sign
        // flow.
        if (url.contains("type_sign")) {
            Intent intent = new Intent(mContext, GroupSignActivity.class);
            intent.putExtra("key_group_id", message.getGroupId());
            intent.putExtra("key_group_name", CmeIM.chatTargetName);
            intent.putExtra("key_sign_or_attention_type", "type_sign");
            intent.putExtra("key_work_node_bean", workNodeBean);
            mContext.startActivity(intent);
        } else if (url.contains("type_report")) {
            Intent intent = new Intent(mContext, ReportWorkActivity.class);
            intent.putExtra("key_group_id", message.getGroupId());
            mContext.startActivity(intent);
        } else if (url.contains("type_attendance")) {
            Intent intent = new Intent(mContext, GroupSignActivity.class);
            intent.putExtra("key_group_id", message.getGroupId());
            intent.putExtra("key_group_name", CmeIM.chatTargetName);
            intent.putExtra("key_sign_or_attention_type", "type_attendance");
            intent.putExtra("key_work_node_bean", workNodeBean);
            mContext.startActivity(intent);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("nodeId", nodeId);
            if (!TextUtils.isEmpty(sceneGroupId)) {
                params.put("sceneGroupId", sceneGroupId);
            }
            params.put("workId", workId);
            params.put("msgGroupId", message.getMsgId());
            params.put("circleId", message.getTargetId());
            if (!TextUtils.isEmpty(workNodeBean.getSceneId())) {
                params.put("sceneId", workNodeBean.getSceneId());
            }
            // If the content does not parse into a WorkMessageContentBean, nothing is opened.
            WorkMessageContentBean workMessageContentBean = GsonUtils.parseJsonWithGson(message.getContent(), WorkMessageContentBean.class);
            if (workMessageContentBean != null) {
               ARouterUtils.clickNewWorkList(workMessageContentBean);
            }
        }
    }
}
