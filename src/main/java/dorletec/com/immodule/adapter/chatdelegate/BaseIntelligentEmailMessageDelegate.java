/*
 * Renders an intelligent email notification card. After base binding it hides the reaction buttons
 * and wires forward and delete to UI events. It then parses the content as IntelligentEmailMessage
 * and fills the sender, receiver, copy, theme and time fields plus two action links. A parsed
 * message shows the bottom bar and opens its links in SimpleWebActivity. A failed parse clears
 * every text and detaches both link listeners, so a recycled row keeps no stale text or clicks.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import dorletec.com.immodule.bean.IntelligentEmailMessage;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.TimeUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;

import java.util.List;

/**
 * 智能邮箱消息
 */
public abstract class BaseIntelligentEmailMessageDelegate extends CommonMessageDelegate {

	protected BaseIntelligentEmailMessageDelegate(Context context, int viewType, List<ChatMessageBean> msgList,
	                                              String userId, NewChatAdapter adapter) {
		super(context, viewType, msgList, userId, adapter);
	}

	@Override
	public void convert(ViewHolder holder, ChatMessageBean item, int position) {
		super.convert(holder, item, position);
		LinearLayout llTitle = holder.getView(R.id.ll_title);
		TextView tvTitle = holder.getView(R.id.tv_title);
		TextView tvNoteContent = holder.getView(R.id.tv_note_content);
		TextView tvSendName = holder.getView(R.id.tv_send_name);
		TextView tvReceiverName = holder.getView(R.id.tv_receiver_name);
		TextView tvCopyName = holder.getView(R.id.tv_copy_name);
		TextView tvTheme = holder.getView(R.id.tv_theme);
		TextView tvEmailContent = holder.getView(R.id.tv_email_content);
		TextView tvNoteTime = holder.getView(R.id.tv_note_time);
		TextView tvLookDetail = holder.getView(R.id.tv_look_detail);
		// The link colour is set on every bind, before the parse result is known.
		tvLookDetail.setTextColor(Color.parseColor("#4C9DFB"));

		LinearLayout itemChatFillingBottomLl = holder.getView(R.id.item_chat_filling_bottom_ll);
		ImageView tvBottomIv = holder.getView(R.id.tv_bottom_iv);
		TextView tvBottomTv = holder.getView(R.id.tv_bottom_tv);
		TextView tvBottomLookDetail = holder.getView(R.id.tv_bottom_look_detail);
		// The bottom bar starts hidden and is shown only after a successful parse, so rows whose
		// content fails to parse never show it.
		itemChatFillingBottomLl.setVisibility(View.GONE);

		// The nickname is made visible only for the "showNickName" marker; this method never hides
		// it in other cases.
		if (TextUtils.equals("showNickName", item.getFourLevel())) {
			holder.getView(R.id.tv_nickName).setVisibility(View.VISIBLE);
		}

		LinearLayout chatBottomRightkeyLl = holder.getView(R.id.chat_bottom_rightkey_ll);
		// Like, collect and download icons are always hidden for this card type; only forward and
		// delete remain.
		holder.getView(R.id.iv_fabulous).setVisibility(View.GONE);
		holder.getView(R.id.iv_collection).setVisibility(View.GONE);
		holder.getView(R.id.iv_download).setVisibility(View.GONE);
		ImageView ivForward = holder.getView(R.id.iv_forward);
		ImageView ivDelete = holder.getView(R.id.iv_delete);

		// Forward and delete post UI events that carry the whole message, parsed or not. Listeners
		// must use these exact event names.
		ivForward.setOnClickListener(v -> new UIEvent("event_jiaofuwu_message_show_url")
				.putExtra("message", item).post());

		// Both listeners capture the bound item, so they are replaced on every bind and always
		// refer to the current row's message.
		ivDelete.setOnClickListener(v -> new UIEvent("event_jiaofuwu_message_delete_url")
				.putExtra("message", item).post());

		IntelligentEmailMessage intelligentEmailMessage = GsonUtils.parseJsonWithGson(item.getContent(), IntelligentEmailMessage.class);
		// The title is fixed and does not depend on the parse result.
		tvTitle.setText("智能邮箱平台");
		if (intelligentEmailMessage != null) {
			tvNoteContent.setText(StringUtils.getNoEmptyText(intelligentEmailMessage.getMsgInfo()));
			tvSendName.setText("发件人：" + StringUtils.getNoEmptyText(intelligentEmailMessage.getSendUserName()));
			tvReceiverName.setText("收件人：" + StringUtils.getNoEmptyText(intelligentEmailMessage.getJjName()));
			tvCopyName.setText("抄送人：" + StringUtils.getNoEmptyText(intelligentEmailMessage.getCcName()));
			tvTheme.setText("主题：" + StringUtils.getNoEmptyText(intelligentEmailMessage.getTheme()));
			// The description has its HTML stripped and is formatted through im_jfw_desc, but the
			// view is then hidden, so the text is set without being displayed.
			tvEmailContent.setText(mContext.getString(R.string.im_jfw_desc, StringUtils.getNoHtmlStr(intelligentEmailMessage.getDescription())));
			tvEmailContent.setVisibility(View.GONE);
			// TimeUtils.deleteYear is applied to the raw time before display.
			tvNoteTime.setText(StringUtils.getNoEmptyText(TimeUtils.deleteYear(intelligentEmailMessage.getTime())));
			tvLookDetail.setText("答复");
			tvLookDetail.setOnClickListener(new View.OnClickListener() {
				                                @Override
				                                public void onClick(View v) {
					                                // An empty link makes the reply tap do nothing.
					                                // Otherwise the link is expanded by
					                                // CoreLib.getTransferFullUrl, and mContext is cast
					                                // to Activity, which must hold for the launch to
					                                // work.
					                                if (!TextUtils.isEmpty(intelligentEmailMessage.getLink())) {
						                                SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(intelligentEmailMessage.getLink()));
					                                }
				                                }
			                                }

			);

			itemChatFillingBottomLl.setVisibility(View.VISIBLE);
			// An empty openTitle falls back to the fixed label "已发送".
			tvBottomTv.setText(TextUtils.isEmpty(intelligentEmailMessage.getOpenTitle()) ? "已发送" : intelligentEmailMessage.getOpenTitle());
			tvBottomLookDetail.setTextColor(Color.parseColor("#4C9DFB"));
			tvBottomLookDetail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same rule as the reply link, applied to openUrl: an empty value ignores the
					// tap.
					if (!TextUtils.isEmpty(intelligentEmailMessage.getOpenUrl())) {
						SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(intelligentEmailMessage.getOpenUrl()));
					}
				}
			});
		} else {
			tvNoteContent.setText("");
			tvSendName.setText("");
			tvReceiverName.setText("");
			tvCopyName.setText("");
			tvTheme.setText("");
			tvEmailContent.setText("");
			tvNoteTime.setText("");
			tvLookDetail.setText("");
			tvBottomTv.setText("");
			// Both listeners are cleared so a row reused from a parsed message cannot open that
			// message's links.
			tvLookDetail.setOnClickListener(null);
			tvBottomLookDetail.setOnClickListener(null);
		}
	}
}
