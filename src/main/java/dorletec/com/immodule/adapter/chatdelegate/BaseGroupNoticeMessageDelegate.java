/*
 * Renders a group notice chat message on top of the shared base binding. It tints the type label
 * with an orange badge and hides the time, detail and done views. It then fills the content line
 * from the message JSON. The label shows the string resource unless the adapter's language map
 * holds a non-empty "gonggao" entry, which replaces it.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.NewChatAdapter;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.AtMessageContent;
import dorletec.com.immodule.bean.ChatMessageBean;

import com.zenvatra.corelib.utils.GsonUtils;

import java.util.List;
import java.util.Map;

public abstract class BaseGroupNoticeMessageDelegate extends CommonMessageDelegate {

	protected BaseGroupNoticeMessageDelegate(Context context, int viewType, List<ChatMessageBean> msgList, String userId, BaseAdapter adapter) {
		super(context, viewType, msgList, userId, adapter);
	}

	@Override
	public void convert(ViewHolder holder, ChatMessageBean item, int position) {
		super.convert(holder, item, position);
		TextView tvNoteType = holder.getView(R.id.tv_note_type);
		TextView tvNoteContent = holder.getView(R.id.tv_note_content);
		TextView tvNoteTime = holder.getView(R.id.tv_note_time);
		TextView tvLookDetail = holder.getView(R.id.tv_look_detail);
		TextView tvDone = holder.getView(R.id.tv_done);

		// mutate() gives this row its own drawable state, so setColor does not tint other views
		// that share the same resource drawable.
		GradientDrawable drawable = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.im_chat_work_message_title).mutate();
		drawable.setColor(ContextCompat.getColor(mContext, R.color.color_orange_bac));
		tvNoteType.setBackground(drawable);
		tvNoteType.setText(R.string.im_group_platform_tool_notice);
		// These views are hidden on every bind, so a recycled row always shows this card without
		// time, detail or done controls.
		tvNoteTime.setVisibility(View.GONE);
		tvLookDetail.setVisibility(View.GONE);
		tvDone.setVisibility(View.GONE);

		// The adapter is cast without a check, so it must be a NewChatAdapter or binding throws
		// ClassCastException. A null map or a missing key keeps the resource label.
		Map<String, String> languageConstantMap = ((NewChatAdapter) adapter).getLanguageConstantMap();
		if (languageConstantMap != null && !TextUtils.isEmpty(languageConstantMap.get("gonggao"))) {
			tvNoteType.setText(languageConstantMap.get("gonggao"));
		}

		// The content is parsed as AtMessageContent. If parsing yields null or empty text, the
		// content view is cleared.
		AtMessageContent atMessage = GsonUtils.parseJsonWithGson(item.getContent(), AtMessageContent.class);
		if (atMessage != null && !TextUtils.isEmpty(atMessage.getText())) {
			// The parsed text is passed as the format argument of im_chat_type_at_all_member
			// rather than shown as it is.
			tvNoteContent.setText(mContext.getString(R.string.im_chat_type_at_all_member, atMessage.getText()));
		} else {
			tvNoteContent.setText("");
		}
	}
}
