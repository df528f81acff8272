/*
 * Renders alarm-style chat message cards. It parses the message content JSON into a
 * CommonDetailsBean and fills the card's title, body, labelled detail lines, time and action
 * button. Messages of type 108 or 109 get a card in the work scene colour with platform, fence
 * point, fence name and checker lines, plus an optional tip footer with its own link. Every other
 * type gets a yellow alarm card with device name and model lines. Each action button opens its
 * link in SimpleWebActivity after passing it through CoreLib.getTransferFullUrl.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.NewChatAdapter;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.CommonDetailsBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.TimeUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;

import java.util.List;

/**
 * Holds no state of its own; every value shown comes from the ChatMessageBean passed to convert
 * and the shared mContext from the base delegate.
 */
public abstract class BaseAlarmMessageDelegate extends CommonMessageDelegate {
    protected BaseAlarmMessageDelegate(Context context, int layoutId, List<ChatMessageBean> list, String userId, NewChatAdapter adapter) {
        super(context, layoutId, list, userId, adapter);
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        super.convert(holder, chatMessageBean, position);
        LinearLayout ll_title = holder.getView(R.id.ll_title);
        TextView tv_title = holder.getView(R.id.tv_title);
        ImageView iv_look = holder.getView(R.id.iv_look);
        TextView tv_note_content = holder.getView(R.id.tv_note_content);
        TextView tv_note_time = holder.getView(R.id.tv_note_time);
        TextView tv_look_detail = holder.getView(R.id.tv_look_detail);
        TextView tv_already_complete = holder.getView(R.id.tv_already_complete);
        TextView tv_project_name = holder.getView(R.id.tv_project_name);
        TextView tv_person_name = holder.getView(R.id.tv_person_name);
        TextView tv_project_manage = holder.getView(R.id.tv_project_manage);
        TextView tv_check = holder.getView(R.id.tv_check);
        TextView tv_note_name = holder.getView(R.id.tv_note_name);
        LinearLayout item_chat_filling_bottom_ll = holder.getView(R.id.item_chat_filling_bottom_ll);
        TextView tv_bottom_tv = holder.getView(R.id.tv_bottom_tv);
        TextView tv_nickName = holder.getView(R.id.tv_nickName);
        TextView tv_bottom_look_detail = holder.getView(R.id.tv_bottom_look_detail);


        // Optional views start hidden on every bind, and each branch below shows only what it
        // needs. This way a holder bound earlier to another message does not keep that message's
        // footer, icon or nickname visible.
        item_chat_filling_bottom_ll.setVisibility(View.GONE);
        iv_look.setVisibility(View.GONE);
        tv_note_name.setVisibility(View.GONE);
        tv_nickName.setVisibility(View.GONE);


        LinearLayout chat_bottom_rightkey_ll = holder.getView(R.id.chat_bottom_rightkey_ll);
        chat_bottom_rightkey_ll.setVisibility(View.GONE);
        // The parse result can be null. Both branches check for that before reading any field.
        CommonDetailsBean message = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), CommonDetailsBean.class);
        // Types 108 and 109 share the work-card layout; every other type falls through to the
        // alarm layout in the else branch.
        if (chatMessageBean.getMsgType() == 108 || chatMessageBean.getMsgType() == 109) {
            // With no parsed content, the title and body are blanked and the button listener is
            // removed, so a tap cannot open a link left over from an earlier bind. The method
            // returns before any other view is set.
            if (message == null) {
                tv_title.setText("");
                tv_note_content.setText("");
                tv_look_detail.setOnClickListener(null);
                return;
            }
            // These two rows are made visible again because the alarm branch hides them on a
            // holder that may be reused.
            tv_project_manage.setVisibility(View.VISIBLE);
            tv_check.setVisibility(View.VISIBLE);
            ll_title.setBackgroundColor(mContext.getResources().getColor(R.color.color_scene_work, null));
            tv_look_detail.setTextColor(mContext.getResources().getColor(R.color.color_scene_work));
            tv_title.setText(StringUtils.getNoEmptyText(message.getTitle()));
            tv_note_content.setText(StringUtils.getNoEmptyText(message.getMsgInfo()));
            tv_already_complete.setText("平台名称：" + StringUtils.getNoEmptyText(message.getAppName()));
            tv_project_name.setText("围栏点：" + StringUtils.getNoEmptyText(message.getName()));
            tv_project_manage.setText("围栏名称：" + StringUtils.getNoEmptyText(message.getEnclosureName()));
            tv_check.setText("验收人：" + StringUtils.getNoEmptyText(message.getCheckName()));

            // The shown time falls back in order: time, then sendTime, then the unconfigured-time
            // string resource.
            if (!TextUtils.isEmpty(message.getTime())) {
                tv_note_time.setText(TimeUtils.deleteYear(message.getTime()));
            } else if (!TextUtils.isEmpty(message.getSendTime())) {
                tv_note_time.setText(TimeUtils.deleteYear(message.getSendTime()));
            } else {
                tv_note_time.setText(R.string.im_Unconfigured_time);
            }
            // The button label is the message's btn text. When that comes out empty, the fixed
            // label "办理" is used instead.
            if (!TextUtils.isEmpty(StringUtils.getNoEmptyText(message.getBtn()))) {
                tv_look_detail.setText(StringUtils.getNoEmptyText(message.getBtn()));
            } else {
                tv_look_detail.setText("办理");
            }
            // The listener captures this bind's message. An empty link makes the tap do nothing,
            // and the cast means mContext must be an Activity.
            tv_look_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(message.getLink())) {
                        SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(message.getLink()));
                    }
                }
            });

            // The tip footer is shown only when a tip exists; otherwise it stays hidden from the
            // reset above. Its button opens tipLink, not link.
            if (!TextUtils.isEmpty(message.getTip())) {
                item_chat_filling_bottom_ll.setVisibility(View.VISIBLE);
                tv_bottom_tv.setText(message.getTip());

                tv_bottom_look_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(message.getTipLink())) {
                            SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(message.getTipLink()));
                        }
                    }
                });
            }
        } else {
            // The person, manager and check rows are unused in the alarm layout, so they are
            // hidden here.
            tv_person_name.setVisibility(View.GONE);
            tv_project_manage.setVisibility(View.GONE);
            tv_check.setVisibility(View.GONE);

            // The nickname row appears only when fourLevel is exactly "showNickName"; otherwise it
            // stays hidden from the reset.
            if (TextUtils.equals("showNickName", chatMessageBean.getFourLevel())) {
                tv_nickName.setVisibility(View.VISIBLE);
                tv_nickName.setText(chatMessageBean.getNickName());
            }

            if (message != null) {
                ll_title.setBackgroundColor(mContext.getResources().getColor(R.color.alarm_yellow, null));
                tv_look_detail.setTextColor(mContext.getResources().getColor(R.color.alarm_yellow));

                // The title is always the fixed "报警消息" text, and the body comes from text rather
                // than msgInfo as in the work card.
                tv_title.setText("报警消息");
                tv_note_content.setText(StringUtils.getNoEmptyText(message.getText()));
                tv_project_name.setText("设备名称：" + StringUtils.getNoEmptyText(message.getName()));
                tv_already_complete.setText("规格型号：" + StringUtils.getNoEmptyText(message.getPlatName()));

                if (!TextUtils.isEmpty(message.getTime())) {
                    tv_note_time.setText(TimeUtils.deleteYear(message.getTime()));
                } else {
                    tv_note_time.setText(R.string.im_Unconfigured_time);
                }

                // In the alarm card the button opens url instead of link; nothing happens when url
                // is empty.
                tv_look_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(message.getUrl())) {
                            SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(message.getUrl()));
                        }
                    }
                });

            } else {
                // Without parsed content, the fixed title is still shown, and the body and click
                // listener are cleared.
                tv_title.setText("报警消息");
                tv_note_content.setText("");
                tv_look_detail.setOnClickListener(null);
            }
        }
    }
}
