/*
 * Binds one chat row whose message content is JSON, parsed into a YiDongZhuoMianMessage, to a card
 * layout. convert() first hides the optional parts, then colours the title by priority and fills
 * the shared text fields. It then branches on message type (88/89, 40/41 or 90/91) to set labels,
 * the bottom bar and the link that the detail button opens. For types 88/89 it also draws a line
 * listing who has received the message. Tapping that line or the receive button calls the server
 * through requestReceiveList() and clickReceive(), which rebuild the line with showReceives() and
 * write the new state back into the message JSON so later binds restore it. Three fields hold that
 * receive state and are shared by every row this delegate binds.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.NewChatAdapter;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.YiDongZhuoMianMessage;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.AllAtBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.TimeUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;

import java.util.List;

/**
 * Subclasses supply the layout id through the constructor; this base class finds every view by id,
 * so that layout must contain all the ids convert() looks up.
 */
public abstract class BaseYiDongZhuoMianMessageDelegate extends CommonMessageDelegate {

    /**
     * Copied from the message during convert() and written back into it by requestReceiveList();
     * no other shown code reads it.
     */
    private int bottomWidth;
    /**
     * Cleared while an atReceive request is in flight and set again on success or error, so
     * repeated taps on the receive button send only one request at a time.
     */
    private boolean canClickReceive = true;
    /**
     * Receive-list mode: 1000 means the full list is shown with a collapse marker, and anything
     * else means at most ten names are shown. One field serves every row, so convert() reloads it
     * from each message that has a stored receive string.
     */
    private int pageSize = 15;

    /**
     * Passes all arguments straight to CommonMessageDelegate and keeps the field defaults.
     */
    protected BaseYiDongZhuoMianMessageDelegate(Context context,
                                                int topLineLayoutResID,
                                                List<ChatMessageBean> datas,
                                                String targetMemberId,
                                                NewChatAdapter newChatAdapter) {
        super(context, topLineLayoutResID, datas, targetMemberId, newChatAdapter);
    }

    /**
     * Runs after the base binding. Every listener set here closes over this bind's parsed message
     * object, so later setLink calls and the list state written by requestReceiveList() are what a
     * click sees.
     */
    @Override
    public void convert(ViewHolder holder, ChatMessageBean messageBean, final int position) {

        super.convert(holder, messageBean, position);

        LinearLayout llTitle = holder.getView(R.id.ll_title);
        TextView tvTitle = holder.getView(R.id.tv_title);
        ImageView ivLook = holder.getView(R.id.iv_look);

        TextView tvNoteContent = holder.getView(R.id.tv_note_content);
        TextView tvNoteTime = holder.getView(R.id.tv_note_time);
        TextView tvLookDetail = holder.getView(R.id.tv_look_detail);
        TextView tvAlreadyComplete = holder.getView(R.id.tv_already_complete);
        TextView tvProjectName = holder.getView(R.id.tv_project_name);
        TextView tvPersonName = holder.getView(R.id.tv_person_name);
        TextView tvProjectManage = holder.getView(R.id.tv_project_manage);
        TextView tvPlan = holder.getView(R.id.tv_plan);
        TextView tvCheck = holder.getView(R.id.tv_check);
        TextView tvNoteName = holder.getView(R.id.tv_note_name);
        final LinearLayout item_chat_filling_bottom_ll = holder.getView(R.id.item_chat_filling_bottom_ll);
        final TextView tvBottomTv = holder.getView(R.id.tv_bottom_tv);
        final TextView tvBottomLookDetail = holder.getView(R.id.tv_bottom_look_detail);

        // Each bind starts from these defaults, so a branch only has to turn on the parts it needs
        // and a row never keeps a bottom bar or icons from an earlier bind.
        item_chat_filling_bottom_ll.setVisibility(View.GONE);

        ivLook.setVisibility(View.VISIBLE);
        tvPersonName.setVisibility(View.GONE);
        tvPlan.setVisibility(View.GONE);

        LinearLayout chat_bottom_rightkey_ll = holder.getView(R.id.chat_bottom_rightkey_ll);
        ImageView ivFabulous = holder.getView(R.id.iv_fabulous);
        ivFabulous.setVisibility(View.GONE);
        ImageView collectionIv = holder.getView(R.id.iv_collection);
        collectionIv.setVisibility(View.GONE);
        ImageView ivDownload = holder.getView(R.id.iv_download);
        ivDownload.setVisibility(View.GONE);
        ImageView ivForward = holder.getView(R.id.iv_forward);
        ImageView ivDelete = holder.getView(R.id.iv_delete);

        // If the content does not parse, the row keeps only the defaults above: no text is filled
        // and no click listener is set.
        YiDongZhuoMianMessage yiDongZhuoMianMessage = GsonUtils.parseJsonWithGson(messageBean.getContent(), YiDongZhuoMianMessage.class);
        if (yiDongZhuoMianMessage != null) {
            String priority = StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getPriority());

            // Empty or "1" gives the work colour, "2" orange and "3" red. Any other value also
            // gives the work colour.
            if (TextUtils.isEmpty(priority)) {
                llTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_scene_work, null));
                tvLookDetail.setTextColor(mContext.getResources().getColor(R.color.color_scene_work));
            } else if (TextUtils.equals(priority, "1")) {
                llTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_scene_work, null));
                tvLookDetail.setTextColor(mContext.getResources().getColor(R.color.color_scene_work));
            } else if (TextUtils.equals(priority, "2")) {
                llTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_orange_bac, null));
                tvLookDetail.setTextColor(mContext.getResources().getColor(R.color.color_orange_bac));
            } else if (TextUtils.equals(priority, "3")) {
                llTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_red_urgent, null));
                tvLookDetail.setTextColor(mContext.getResources().getColor(R.color.color_red_urgent));
            } else {
                llTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_scene_work, null));
                tvLookDetail.setTextColor(mContext.getResources().getColor(R.color.color_scene_work));
            }

            tvTitle.setText(StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getTitle()));
            tvNoteContent.setText(StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getMsgInfo()));

            // A non-empty time is passed through TimeUtils.deleteYear; an empty or null time shows
            // the unconfigured-time string resource instead.
            if (!TextUtils.isEmpty(yiDongZhuoMianMessage.getTime())) {
                tvNoteTime.setText(TimeUtils.deleteYear(yiDongZhuoMianMessage.getTime()));
            } else {
                tvNoteTime.setText(R.string.im_Unconfigured_time);
            }
            tvAlreadyComplete.setText("平台名称：" + StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getAppName()));

            tvNoteName.setVisibility(View.VISIBLE);

            // Hidden by default; only types 88/89 with sendBugType "1" or "2" show it again, and
            // only in group chats where the current user can reply.
            holder.getView(R.id.bottom_ll).setVisibility(View.GONE);

            // The three type pairs below are exclusive, and any other message type keeps only the
            // common fields bound above.
            if (messageBean.getMsgType() == 88 || messageBean.getMsgType() == 89) {

                final LinearLayout bottom_opera_ll = holder.getView(R.id.bottom_opera_ll);
                final TextView bottom_content_tv = holder.getView(R.id.bottom_content_tv);
                final TextView bottom_receive = holder.getView(R.id.bottom_receive);
                TextView bottom_divider = holder.getView(R.id.bottom_divider);
                TextView bottom_divider2 = holder.getView(R.id.bottom_divider2);
                TextView bottom_reply = holder.getView(R.id.bottom_reply);

                // Stays hidden unless the stored message already has a receive string;
                // showReceives() makes it visible again.
                bottom_content_tv.setVisibility(View.GONE);

                //已收
                if (yiDongZhuoMianMessage != null && !TextUtils.isEmpty(yiDongZhuoMianMessage.getReceiveStr())) {
                    // Restores the mode saved by an earlier requestReceiveList() call, so a
                    // rebound row shows the same collapsed or expanded list.
                    bottomWidth = yiDongZhuoMianMessage.getBottomWidth();
                    pageSize = yiDongZhuoMianMessage.getPageSize();
                    showReceives(yiDongZhuoMianMessage.getReceiveStr(), yiDongZhuoMianMessage.getEndStr(), bottom_content_tv, messageBean);
                }

                bottom_content_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content = bottom_content_tv.getText().toString();
                        // The displayed text ends with "收起 ]" only when expanded and with "人已收到 ]"
                        // only when names were cut. Other text means the list is short, so a tap
                        // does nothing.
                        if (content.endsWith("收起 ]") || content.endsWith("人已收到 ]")) {
                            // Toggles the mode: a cut list asks for the full list (1000) and an
                            // expanded one goes back to 15. The same server list is fetched either
                            // way, and only the formatting changes.
                            if (content.endsWith("人已收到 ]")) {
                                pageSize = 1000;
                            } else {
                                pageSize = 15;
                            }
                            requestReceiveList(pageSize, messageBean.getMsgId(), bottom_content_tv, messageBean, yiDongZhuoMianMessage);
                        }
                    }
                });


                bottom_opera_ll.setVisibility(View.VISIBLE);
                bottom_divider.setVisibility(View.VISIBLE);
                bottom_divider2.setVisibility(View.VISIBLE);
                // The ImageSpan covers index 0, so the icon replaces the "[" and the label reads
                // as an icon followed by the text.
                SpannableString ss = new SpannableString("[ 收到");
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.at_bottom_ok);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                ss.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                bottom_receive.setText(ss);

                bottom_receive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When a request is already running, the tap is ignored with no message.
                        if (canClickReceive) {
                            // receiveIds is the comma-joined id string built in
                            // requestReceiveList, and the user id is matched whole between commas.
                            if (yiDongZhuoMianMessage != null && yiDongZhuoMianMessage.getReceiveIds() != null && ("," + yiDongZhuoMianMessage.getReceiveIds() + ",").contains("," + CoreLib.getCurrentUserId() + ",")) {
                                UiUtil.showToast("已收到");
                            } else {
                                clickReceive(messageBean, yiDongZhuoMianMessage, bottom_content_tv);
                            }
                        }
                    }
                });

                bottom_reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens whatever link the sendBugType branch below assigned, because
                        // getLink() is read at click time and not now.
                        ARouterUtils.getWorkARouter().goMoveDesktopAcceptActivity(yiDongZhuoMianMessage.getLink(), yiDongZhuoMianMessage.getLink());
                    }
                });


                // For these types the priority mapping is reassigned: "1" is red, "2" orange, and
                // "3", "4", empty or any other value keep the work colour set here, overriding the
                // colours chosen above.
                llTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_scene_work, null));
                tvLookDetail.setTextColor(mContext.getResources().getColor(R.color.color_scene_work));

                if (!TextUtils.isEmpty(priority)) {

                    if (TextUtils.equals(priority, "3") || TextUtils.equals(priority, "4")) {
                        llTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_scene_work, null));
                        tvLookDetail.setTextColor(mContext.getResources().getColor(R.color.color_scene_work));
                    } else if (TextUtils.equals(priority, "2")) {
                        llTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_orange_bac, null));
                        tvLookDetail.setTextColor(mContext.getResources().getColor(R.color.color_orange_bac));
                    } else if (TextUtils.equals(priority, "1")) {
                        llTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_red_urgent, null));
                        tvLookDetail.setTextColor(mContext.getResources().getColor(R.color.color_red_urgent));
                    }
                }

                tvNoteContent.setText(StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getBugContent()));
                tvAlreadyComplete.setText("平台名称：" + StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getAppName()));
                tvProjectName.setText("项目名称：" + StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getProfessionName()));
                tvPlan.setVisibility(View.VISIBLE);
                tvPlan.setText("设计人：" + (TextUtils.isEmpty(StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getdUser())) ? "无" : StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getdUser())));

                // sendBugType decides which names fill the sender and receiver lines and whether
                // the current user gets an action label with getUrl() or the read label with
                // getLookUrl(). "4" and unknown values are always read-only.
                if (TextUtils.equals(yiDongZhuoMianMessage.getSendBugType(), "2")) {
                    //发送人
                    tvProjectManage.setText("发送人：" + (TextUtils.isEmpty(StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getSendUserName())) ? "无" : StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getSendUserName())));
                    tvCheck.setText("接收人：" + (TextUtils.isEmpty(StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getaUser())) ? "无" : StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getaUser())));
                    // Ids are matched by substring on the raw id strings, not split on commas, so
                    // this check differs from the one used for receiveIds.
                    if ((!TextUtils.isEmpty((yiDongZhuoMianMessage.getaUserIds())) && yiDongZhuoMianMessage.getaUserIds().contains(CoreLib.getCurrentUserId()))
                            || (!TextUtils.isEmpty(yiDongZhuoMianMessage.getcUserIds()) && yiDongZhuoMianMessage.getcUserIds().contains(CoreLib.getCurrentUserId()))) {
                        tvLookDetail.setText("回复");
                        yiDongZhuoMianMessage.setLink(yiDongZhuoMianMessage.getUrl());
                        if (messageBean.isGroup()) {
                            holder.getView(R.id.bottom_ll).setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvLookDetail.setText("阅读");
                        yiDongZhuoMianMessage.setLink(yiDongZhuoMianMessage.getLookUrl());
                    }

                } else if (TextUtils.equals(yiDongZhuoMianMessage.getSendBugType(), "3")) {
                    //发送人
                    tvProjectManage.setText("发送人：" + (TextUtils.isEmpty(StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getaUser())) ? "无" : StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getaUser())));
                    tvCheck.setText("接收人：" + (TextUtils.isEmpty(StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getSendUserName())) ? "无" : StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getSendUserName())));
                    // In type "3" the sender and receiver names swap places compared with type
                    // "2", and the action is offered to the user in senduserId or the cc ids.
                    if ((!TextUtils.isEmpty((yiDongZhuoMianMessage.getSenduserId())) && yiDongZhuoMianMessage.getSenduserId().contains(CoreLib.getCurrentUserId()))
                            || (!TextUtils.isEmpty(yiDongZhuoMianMessage.getcUserIds()) && yiDongZhuoMianMessage.getcUserIds().contains(CoreLib.getCurrentUserId()))) {
                        tvLookDetail.setText("验收");
                        yiDongZhuoMianMessage.setLink(yiDongZhuoMianMessage.getUrl());
                    } else {
                        tvLookDetail.setText("阅读");
                        yiDongZhuoMianMessage.setLink(yiDongZhuoMianMessage.getLookUrl());
                    }


                } else if (TextUtils.equals(yiDongZhuoMianMessage.getSendBugType(), "1")) {

                    //发送人
                    tvProjectManage.setText("发送人：" + (TextUtils.isEmpty(StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getSendUserName())) ? "无" : StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getSendUserName())));
                    tvCheck.setText("修复人：" + (TextUtils.isEmpty(StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getaUser())) ? "无" : StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getaUser())));

                    // For type "1" the action goes to users in the designer ids or the cc ids, not
                    // the receiver ids that type "2" checks.
                    if ((!TextUtils.isEmpty((yiDongZhuoMianMessage.getdUserIds())) && yiDongZhuoMianMessage.getdUserIds().contains(CoreLib.getCurrentUserId()))
                            || (!TextUtils.isEmpty(yiDongZhuoMianMessage.getcUserIds()) && yiDongZhuoMianMessage.getcUserIds().contains(CoreLib.getCurrentUserId()))) {
                        tvLookDetail.setText("回复");
                        yiDongZhuoMianMessage.setLink(yiDongZhuoMianMessage.getUrl());
                        if (messageBean.isGroup()) {
                            holder.getView(R.id.bottom_ll).setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvLookDetail.setText("阅读");
                        yiDongZhuoMianMessage.setLink(yiDongZhuoMianMessage.getLookUrl());
                    }


                } else if (TextUtils.equals(yiDongZhuoMianMessage.getSendBugType(), "4")) {
                    //发送人
                    tvProjectManage.setText("发送人：" + (TextUtils.isEmpty(StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getSendUserName())) ? "无" : StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getSendUserName())));
                    // Same name lines as type "1", but no id check: everyone gets the read label
                    // and getLookUrl().
                    tvCheck.setText("修复人：" + (TextUtils.isEmpty(StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getaUser())) ? "无" : StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getaUser())));

                    // Read-only for every user, with no group reply bar.
                    tvLookDetail.setText("阅读");
                    yiDongZhuoMianMessage.setLink(yiDongZhuoMianMessage.getLookUrl());

                } else {
                    //发送人
                    tvProjectManage.setText("发送人：" + (TextUtils.isEmpty(StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getSendUserName())) ? "无" : StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getSendUserName())));
                    tvCheck.setText("修复人：" + (TextUtils.isEmpty(StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getaUser())) ? "无" : StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getaUser())));
                    tvLookDetail.setText("阅读");
                    yiDongZhuoMianMessage.setLink(yiDongZhuoMianMessage.getLookUrl());

                }

                // An empty or null cc name shows "无" instead of a blank.
                tvNoteName.setText("抄送人：" + (!TextUtils.isEmpty(StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getcUser())) ? StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getcUser()) : "无"));

                // The bottom bar appears only with a send title, and its detail link only when a
                // file URL is also present; otherwise the listener is cleared so a recycled view
                // cannot open an old URL.
                if (!TextUtils.isEmpty((yiDongZhuoMianMessage.getSendTitle()))) {
                    item_chat_filling_bottom_ll.setVisibility(View.VISIBLE);
                    tvBottomTv.setText(yiDongZhuoMianMessage.getSendTitle());
                    if (!TextUtils.isEmpty(yiDongZhuoMianMessage.getFileUrl())) {
                        tvBottomLookDetail.setVisibility(View.VISIBLE);
                        tvBottomLookDetail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The static describe value is set before each launch because
                                // SimpleWebActivity reads it as shared state. mContext must be an
                                // Activity here, or the cast throws.
                                String fileUrl = StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getFileUrl());
                                SimpleWebActivity.describe = CoreConstant.RightKeyTypes.WorkReportDescribe;
                                SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(fileUrl), messageBean.getSendId());
                            }
                        });
                    } else {
                        tvBottomLookDetail.setVisibility(View.GONE);
                        tvBottomLookDetail.setOnClickListener(null);
                    }

                }


            } else if (messageBean.getMsgType() == 40 || messageBean.getMsgType() == 41) {
                // This branch never calls setLink, so the detail button opens the link carried in
                // the parsed content as received.
                tvProjectName.setText("项目名称：" + StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getProfessionName()));
                tvProjectManage.setText("项目经理：" + (StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getProjectManager())));
                tvCheck.setText("验收人：" + (StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getAcceptorName())));
                tvNoteName.setText("流程块名称：" + (StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getBlockName())));

                // A non-empty send message turns the card into an instruction card: the assistant
                // line is shown, the button becomes "发送指令", and sendMessageType "1" or "2"
                // relabels the check line. Other values keep the acceptor line set above.
                if (!TextUtils.isEmpty(yiDongZhuoMianMessage.getSendMessage())) {
                    tvPersonName.setVisibility(View.VISIBLE);
                    tvPersonName.setText("分管负责人：" + (StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getProjectManagers())));
                    tvLookDetail.setText("发送指令");
                    if (TextUtils.equals("1", yiDongZhuoMianMessage.getSendMessageType())) {
                        tvCheck.setText("办理人：" + (StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getTransactor())));
                    } else if (TextUtils.equals("2", yiDongZhuoMianMessage.getSendMessageType())) {
                        tvCheck.setText("验收人：" + (StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getTransactor())));
                    }
                } else {
                    tvLookDetail.setText("查看");
                }

                // Unlike types 88/89, the bottom bar is always shown here. An empty open title
                // falls back to "已完成，请查看", and the detail link appears only when getOpenUrl() is
                // non-empty.
                item_chat_filling_bottom_ll.setVisibility(View.VISIBLE);
                tvBottomTv.setText(TextUtils.isEmpty((yiDongZhuoMianMessage.getOpenTitle())) ? "已完成，请查看" : yiDongZhuoMianMessage.getOpenTitle());
                if (!TextUtils.isEmpty(yiDongZhuoMianMessage.getOpenUrl())) {
                    tvBottomLookDetail.setVisibility(View.VISIBLE);
                    tvBottomLookDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String fileUrl = StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getOpenUrl());
                            SimpleWebActivity.describe = CoreConstant.RightKeyTypes.WorkReportDescribe;
                            SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(fileUrl), messageBean.getSendId());
                        }
                    });
                } else {
                    tvBottomLookDetail.setVisibility(View.GONE);
                    tvBottomLookDetail.setOnClickListener(null);
                }

            } else if (messageBean.getMsgType() == 90 || messageBean.getMsgType() == 91) {

                // Only the user whose id equals getProjectManagersUserId() gets the enabled colour
                // and the "发起会议" label. Other users get the disabled title colour, and the detail
                // text keeps the colour set by priority.
                if (TextUtils.equals(CoreLib.getCurrentUserId(), yiDongZhuoMianMessage.getProjectManagersUserId())) {
                    llTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_scene_work, null));
                    tvLookDetail.setTextColor(mContext.getResources().getColor(R.color.color_scene_work));
                    tvLookDetail.setText("发起会议");
                } else {
                    llTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_scene_work_disable, null));
                    tvLookDetail.setText("查看");
                }


                tvProjectName.setText("项目名称：" + StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getProfessionName()));
                tvProjectManage.setText("分管负责人：" + (StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getProjectManagers())));
                tvCheck.setText("项目经理：" + (StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getProjectManager())));
                tvNoteName.setText("办理人：" + (StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getTrueName())));

                ivLook.setVisibility(View.GONE);
                // Defaults the button to getUrl(); a non-manager with a work-item URL has it
                // replaced by that URL below.
                yiDongZhuoMianMessage.setLink(yiDongZhuoMianMessage.getUrl());

                // Without a remark the bottom bar stays hidden even if a work-item URL exists.
                if (!TextUtils.isEmpty(yiDongZhuoMianMessage.getRemark())) {

                    item_chat_filling_bottom_ll.setVisibility(View.VISIBLE);
                    tvBottomTv.setText(yiDongZhuoMianMessage.getRemark());

                    if (!TextUtils.isEmpty(yiDongZhuoMianMessage.getWorkItemUrl())) {
                        // The manager opens the work-item URL from the bottom bar. Others get no
                        // bottom link, but their main button is pointed at the same URL.
                        if (TextUtils.equals(CoreLib.getCurrentUserId(), yiDongZhuoMianMessage.getProjectManagersUserId())) {
                            tvBottomLookDetail.setVisibility(View.VISIBLE);
                            tvBottomLookDetail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String fileUrl = StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getWorkItemUrl());
                                    SimpleWebActivity.describe = CoreConstant.RightKeyTypes.WorkReportDescribe;
                                    SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(fileUrl), messageBean.getSendId());
                                }
                            });
                        } else {
                            tvBottomLookDetail.setVisibility(View.GONE);
                            tvBottomLookDetail.setOnClickListener(null);
                            yiDongZhuoMianMessage.setLink(yiDongZhuoMianMessage.getWorkItemUrl());
                        }
                    } else {
                        tvBottomLookDetail.setVisibility(View.GONE);
                        tvBottomLookDetail.setOnClickListener(null);
                    }
                }


            }


            // Both getLink() values are passed to the router at click time, so the link a branch
            // assigned, or the parsed one, is what opens.
            tvLookDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouterUtils.getWorkARouter().goMoveDesktopAcceptActivity(yiDongZhuoMianMessage.getLink(), yiDongZhuoMianMessage.getLink());
                }
            });
            // Forwarding and deleting are only posted as UIEvents carrying the whole message bean
            // under "message"; subscribers to those event names do the work.
            ivForward.setOnClickListener(view -> {
                new UIEvent("event_jiaofuwu_message_show_url").putExtra("message", messageBean).post();
            });

            ivDelete.setOnClickListener(view -> {
                new UIEvent("event_jiaofuwu_message_delete_url").putExtra("message", messageBean).post();
            });

        }
    }

    /**
     * 显示已收到的人员
     */
    private void showReceives(String atStr, String memo, TextView textView, ChatMessageBean messageBean) {
        // The text is laid out as "[ " + atStr + " ]". A receive icon replaces the "[", and memo
        // is the run of atStr drawn in an accent colour.
        textView.setVisibility(View.VISIBLE);

        SpannableString ss = new SpannableString("[ " + atStr + " ]");
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.at_bottom_ok);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        ss.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // A list that was cut or expanded gets a second icon in place of the "]": the top-arrow
        // icon when expanded (pageSize 1000), otherwise the right-arrow icon.
        if (atStr.endsWith("收起") || atStr.endsWith("人已收到")) {
            Drawable drawable2;
            if (pageSize == 1000) {
                drawable2 = ContextCompat.getDrawable(mContext, R.drawable.at_bottom_top);
            } else {
                drawable2 = ContextCompat.getDrawable(mContext, R.drawable.at_bottom_right);
            }
            drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
            ImageSpan imageSpan2 = new ImageSpan(drawable2, ImageSpan.ALIGN_BASELINE);
            // The "]" sits at atStr.length() + 3: two characters for "[ ", then atStr, then one
            // space. With atStr "A，等12人已收到" (length 9) the span covers index 12 of a 13-character
            // string.
            ss.setSpan(imageSpan2, atStr.length() + 3, atStr.length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // A short list keeps only the first atStr.length() + 1 characters, dropping " ]" and
            // the last character of atStr, which is the trailing "，" that requestReceiveList
            // leaves. "A，B，" becomes "[ A，B".
            ss = SpannableString.valueOf(ss.subSequence(0, ss.length() - 3));
        }
        // The colour span is shifted by 2 to skip "[ ". It is chosen by getDirect(), one colour
        // for direct 2 and another for any other value. When atStr does not contain memo, nothing
        // is coloured.
        if (atStr.contains(memo)) {
            if (messageBean.getDirect() == 2) {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0D78CF")), atStr.indexOf(memo) + 2, atStr.indexOf(memo) + memo.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#2F8EED")), atStr.indexOf(memo) + 2, atStr.indexOf(memo) + memo.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        textView.setText(ss);
    }

    /**
     * The pageSize argument shadows the field and only changes the formatting, because
     * requestAllReceives takes just the message id. Callers set the field to the same value first,
     * so showReceives() picks the matching arrow.
     */
    private void requestReceiveList(int pageSize, final String msgId, final TextView bottom_content_tv, final ChatMessageBean messageBean, final YiDongZhuoMianMessage yiDongZhuoMianMessage) {
        CommonHttpUtils.requestAllReceives(msgId).subscribe(new MySubscribe<BaseModule<List<AllAtBean>>>() {

            @Override
            public void onNext(BaseModule<List<AllAtBean>> allAtBeanBaseModule) {
                // A failed response, a null list or an empty list leaves the row unchanged with no
                // message.
                if (allAtBeanBaseModule.isSuccess() && allAtBeanBaseModule.getData() != null && allAtBeanBaseModule.getData().size() > 0) {
                    for (AllAtBean allAtBean : allAtBeanBaseModule.getData()) {
                        // The response can hold entries for several messages, and only the one
                        // whose group id equals msgId is used.
                        if (TextUtils.equals(allAtBean.getMessageGroupId(), msgId)) {
                            if (allAtBean.getData() != null && allAtBean.getData().size() > 0) {

                                String receiveStr = "";
                                // The count in the memo comes from the server's getNum(), while i
                                // counts the entries actually returned, and only i decides whether
                                // names are cut.
                                int accountLike = allAtBean.getNum();
                                String likeIds = "";
                                int i = 0;
                                String likeNames = "";
                                // Entries with an empty nickname add no name but still add their
                                // id and still count toward i.
                                for (AllAtBean.ListBean listBean : allAtBean.getData()) {
                                    String name;
                                    if (!TextUtils.isEmpty(listBean.getNickName())) {
                                        name = listBean.getNickName();
                                        likeNames = likeNames + name + "，";
                                    }
                                    // Each id is followed by a comma, leaving a trailing comma
                                    // that the receive-button check relies on when it wraps the
                                    // string in commas.
                                    likeIds = likeIds + listBean.getReceiveId() + ",";
                                    i += 1;
                                }
                                String memo = "等" + accountLike + "人已收到";
                                String likeName = likeNames + memo;
                                // With more than ten entries and not expanded, the first ten names
                                // plus "等N人已收到" are shown, so twelve receivers with num 12 give
                                // ten names and "等12人已收到". Expanded mode shows every name and
                                // "收起". Ten or fewer show just the names with a trailing comma.
                                if (i > 10 && pageSize != 1000) {
                                    // 只显示前10个名字
                                    String[] allLikeNames = likeName.split("，");
                                    // likeName ends in the memo, so the split gives the names and
                                    // then the memo as the last piece; the loop stops at index 10
                                    // and appends memo whole.
                                    for (int h = 0; h < allLikeNames.length; h++) {
                                        if (h == 10) {
                                            receiveStr = receiveStr + memo;
                                            break;
                                        }
                                        receiveStr = receiveStr + allLikeNames[h] + "，";
                                    }
                                } else if (pageSize == 1000) {
                                    // memo is reassigned so showReceives() colours "收起" instead of
                                    // the count text.
                                    memo = "收起";
                                    receiveStr = likeName.replace("等" + accountLike + "人已收到", memo);
                                } else {
                                    // memo keeps its count text here even though it is removed
                                    // from the string, so showReceives() finds no match and
                                    // colours nothing.
                                    receiveStr = likeName.replace(memo, "");
                                }
                                // Stores the formatted line, ids, memo, mode and width in the
                                // parsed object. Serialising it back into the message content lets
                                // convert() rebuild the same line on the next bind without a
                                // request.
                                yiDongZhuoMianMessage.setReceiveStr(receiveStr);
                                yiDongZhuoMianMessage.setReceiveIds(likeIds);
                                yiDongZhuoMianMessage.setEndStr(memo);
                                yiDongZhuoMianMessage.setPageSize(pageSize);
                                yiDongZhuoMianMessage.setBottomWidth(bottomWidth);
                                messageBean.setContent(GsonUtils.parseClassToJson(yiDongZhuoMianMessage));
                                showReceives(receiveStr, memo, bottom_content_tv, messageBean);
                            }
                            // Stops after the matching entry, even when its list was empty and
                            // nothing was drawn.
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * 点击收到按钮
     */
    private void clickReceive(final ChatMessageBean messageBean, final YiDongZhuoMianMessage yiDongZhuoMianMessage, final TextView bottom_content_tv) {
        // Marks the current user as having received the message, then refreshes the list so the
        // user's name appears.
        canClickReceive = false;
        CommonHttpUtils.atReceive(CoreLib.getCurrentUserId(), messageBean.getMsgId(), messageBean.getMainId(), messageBean.getGroupId()).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> objectBaseModule) {
                // Re-enabled before the success check, so a rejected request can be retried at
                // once.
                canClickReceive = true;
                if (objectBaseModule != null && objectBaseModule.isSuccess()) {
                    String content = bottom_content_tv.getText().toString();
                    if (content.endsWith("收起 ]") || content.endsWith("人已收到 ]")) {//在已展开列表的情况下  重新请求列表即可
                        // Unlike a tap on the list line, this keeps the current mode: a cut list
                        // ("人已收到") stays at 15 and an expanded list ("收起") stays at 1000.
                        if (content.endsWith("人已收到 ]")) {
                            pageSize = 15;
                        } else {
                            pageSize = 1000;
                        }
                        requestReceiveList(pageSize, messageBean.getMsgId(), bottom_content_tv, messageBean, yiDongZhuoMianMessage);
                    } else {
                        // When no list was shown, or it was short and had no marker, a fresh list
                        // is loaded in collapsed mode.
                        pageSize = 15;
                        requestReceiveList(pageSize, messageBean.getMsgId(), bottom_content_tv, messageBean, yiDongZhuoMianMessage);
                    }
                } else {
                    // A failed response shows the server's message only when one is present;
                    // otherwise the tap ends silently.
                    if (objectBaseModule != null && !TextUtils.isEmpty(objectBaseModule.getMessage())) {
                        UiUtil.showToast(objectBaseModule.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the flag is reset on error, so the button works again, but no message is
                // shown.
                canClickReceive = true;
            }
        });
    }

    /**
     * Returns the part before the first space with "-" replaced by ".", so "yyyy-MM-dd HH:mm"
     * gives "yyyy.MM.dd". Null or empty input gives "".
     */
    private String splitDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            // Surrounding spaces are trimmed first so a leading space does not make the date part
            // empty.
            return time.trim().split(" ")[0].replace("-", ".");
        } catch (Exception e) {
            return "";
        }
    }
}
