/*
 * Renders an intelligent pay notification card using the same layout ids as the email card. The
 * title, text, platform name, project name, amount and sender fill the fields, and the
 * email-content view is hidden. Content is parsed as IntelligentPayMessage; when that yields null,
 * the text fields and detail listener are not touched in this method. Tapping the detail link
 * takes the "id" value from the message's link URL, posts "event_email_list", then routes to the
 * email details screen with that id.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.NewChatAdapter;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.IntelligentPayMessage;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.TimeUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;

import java.util.List;

/**
 * 智能支付消息
 */
public abstract class BaseIntelligentPayMessageDelegate extends CommonMessageDelegate {

	protected BaseIntelligentPayMessageDelegate(Context context, int viewType, List<ChatMessageBean> msgList,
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
		// The email-content view is hidden on every bind, whatever the parse result.
		holder.getView(R.id.tv_email_content).setVisibility(View.GONE);
		TextView tvNoteTime = holder.getView(R.id.tv_note_time);
		TextView tvLookDetail = holder.getView(R.id.tv_look_detail);
		tvLookDetail.setTextColor(Color.parseColor("#4C9DFB"));

		IntelligentPayMessage intelligentEmailMessage = GsonUtils.parseJsonWithGson(item.getContent(), IntelligentPayMessage.class);
		if (intelligentEmailMessage != null) {
			// getTitle feeds both the card title and the project-name line below.
			tvTitle.setText(StringUtils.getNoEmptyText(intelligentEmailMessage.getTitle()));
			tvNoteContent.setText(StringUtils.getNoEmptyText(intelligentEmailMessage.getText()));
			tvSendName.setText("平台名称：" + StringUtils.getNoEmptyText(intelligentEmailMessage.getName()));
			tvReceiverName.setText("项目名称：" + StringUtils.getNoEmptyText(intelligentEmailMessage.getTitle()));
			tvCopyName.setText("订单金额：" + StringUtils.getNoEmptyText(intelligentEmailMessage.getMoneys()));
			tvTheme.setText("发送人：" + StringUtils.getNoEmptyText(intelligentEmailMessage.getSendName()));
			// createTime is passed through TimeUtils.deleteYear before display, as in the email
			// card.
			tvNoteTime.setText(StringUtils.getNoEmptyText(TimeUtils.deleteYear(intelligentEmailMessage.getCreateTime())));

			tvLookDetail.setOnClickListener(new View.OnClickListener() {
				                                @Override
				                                public void onClick(View v) {
					                                // The id is read at tap time from the linkUrl
					                                // captured at bind, as the value of its "id" query
					                                // parameter.
					                                String emailId = StringUtils.getValueByNameFromUrl(StringUtils.getNoEmptyText(intelligentEmailMessage.getLinkUrl()), "id");
					                                // The list event is posted before navigation starts;
					                                // "messageEmailType" is passed as the route's type
					                                // argument.
					                                new UIEvent("event_email_list").post();
					                                ARouterUtils.getIMARouter().goEmailDetailsActivity("messageEmailType", emailId);
				                                }
			                                }
			);
		}
	}
}
