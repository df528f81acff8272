/*
 * Binds a voice-message row. It works out the clip length in seconds, sizes the bubble from that
 * length, shows or hides the transcription area and unread markers, and picks a static or animated
 * play icon. Playback state comes from the static playMsgId and isPlaying fields of
 * VoicePlayClickListener, so each rebind of a row shows whichever message is playing at that
 * moment. A tap on the transcription prompt is published as a UIEvent rather than handled here. A
 * message flagged for autoplay starts playing during binding.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.voice.listener.VoicePlayClickListener;
import dorletec.com.immodule.voice.module.SendVoiceBean;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.SizeUtils;

import java.util.List;

/**
* @Description: 语音消息通用设置
 */
public abstract class BaseVoiceMessageDelegate extends CommonMessageDelegate {
    public BaseVoiceMessageDelegate(Context context, int layoutId, List<ChatMessageBean> messageBeans, String convType, BaseAdapter adapter) {
        super(context, layoutId, messageBeans, convType, adapter);
    }

    /**
     * Calls the base binding first, then only adjusts views inside the row. Rows are recycled, so
     * each visibility this method sets overwrites what an earlier message left.
     */
    @Override
    public void convert(ViewHolder holder, final ChatMessageBean messageBean, final int position) {
        super.convert(holder, messageBean, position);
        View rlContent = holder.getView(R.id.rl_content);
        //语音时长
        TextView tvVoiceLength = holder.getView(R.id.tv_length);
        //语音播放按钮
        ImageView voicePlayBtn = holder.getView(R.id.iv_voice);
        //语音未读标志
        ImageView unReadView = holder.getView(R.id.iv_unread_voice);
        //语音转字
        LinearLayout voiceTxtLL = holder.getView(R.id.voice_txt_ll);
        TextView voiceTxtTv = holder.getView(R.id.tv_text_content);

        //查看翻译文字
        TextView ivVoiceTextView = holder.getView(R.id.iv_voiceText);
        ProgressBar progressBar = holder.getView(R.id.progress_bar);
        String content = messageBean.getContent();
        tvVoiceLength.setVisibility(View.VISIBLE);
        // Stays zero when neither the bean nor the JSON content carries a length, and zero falls
        // into the 80dp default width below.
        int voiceLength=0;
        //判断messageBean的时长从哪里取
        if (messageBean.getVoiceLength() > 0) {
            //获取时长
            voiceLength = messageBean.getVoiceLength();
        } else if (!TextUtils.isEmpty(content)) {
            // Runs only when the stored length is not positive: the content is read as
            // SendVoiceBean JSON, and a null parse result keeps the length at zero.
            SendVoiceBean bean = GsonUtils.parseJsonWithGson(content, SendVoiceBean.class);
            if (bean != null) {
                voiceLength = bean.getVoiceLength();
            }
        }
        // Shown as seconds followed by a double quote, so a length of 7 displays as 7".
        holder.setText(R.id.tv_length, voiceLength + "\"");
        //根据时长设置宽度
        //1-2秒
        int lengthPx =0;
        // Width grows with length: 1 to 2 seconds use 80dp, and each second from 3 to 9 adds 9dp
        // (5 seconds gives 80 + 9 × 3 = 107dp, 9 seconds gives 143dp). 10 to 19 seconds jump to
        // 152dp, and 20 or more stay at 161dp. Each dp term is converted to pixels on its own, so
        // rounding applies per term.
        if (voiceLength >= 1 && voiceLength <= 2) {
            lengthPx= SizeUtils.dp2px(mContext, 80f);
        } else if (voiceLength >= 3 && voiceLength <= 9) {   //3-9秒
            lengthPx= SizeUtils.dp2px(mContext, 80f) + SizeUtils.dp2px(mContext, 9f) * (voiceLength - 2);
        } else if (voiceLength >= 10 && voiceLength <= 19) {    //10-19秒
            lengthPx= SizeUtils.dp2px(mContext, 152f);
        } else if (voiceLength >= 20) {                       //20-N秒
            lengthPx= SizeUtils.dp2px(mContext, 161f);
        }else {
            // Zero or negative lengths land here and get the same 80dp as a one-second clip.
            lengthPx=SizeUtils.dp2px(mContext, 80f);
        }

        //显示语音转字内容
        ivVoiceTextView.setVisibility(View.GONE);
        // A non-empty transcription sets a fixed 220dp width, replacing the length-based width
        // computed above.
        if (!TextUtils.isEmpty(messageBean.getVoiceText())) {
            voiceTxtLL.setVisibility(View.VISIBLE);
            lengthPx=SizeUtils.dp2px(mContext, 220f);

            voiceTxtTv.setText(messageBean.getVoiceText());
        } else {
            voiceTxtLL.setVisibility(View.GONE);

            //显示语音转字未读标志
            if (messageBean.getDirect() == 1) {
                // For direction-1 messages the transcription prompt shows only while the voice is
                // unread. It was hidden just above, so other directions keep it hidden.
                if (messageBean.getIsVoiceRead()) {
                    ivVoiceTextView.setVisibility(View.GONE);
                } else {
                    ivVoiceTextView.setVisibility(View.VISIBLE);
                }
            }
        }
        // Applies the chosen width by changing the bubble's existing layout params in place.
        rlContent.getLayoutParams().width = lengthPx;
        //显示语音未读
        if (messageBean.getDirect() == 1) {
            // The unread dot follows the read flag, and only direction-1 messages change it here.
            if (messageBean.getIsVoiceRead()) {
                unReadView.setVisibility(View.GONE);
            } else {
                unReadView.setVisibility(View.VISIBLE);
            }
        }

        //播放动画
        if (VoicePlayClickListener.playMsgId != null
                && VoicePlayClickListener.playMsgId.equals(messageBean.getMsgId())
                && VoicePlayClickListener.isPlaying) {
            // Direction 1 uses the "from" animation and any other direction the "to" animation.
            if (messageBean.getDirect() == 1) {
                voicePlayBtn.setBackgroundResource(R.drawable.voice_from_icon);
            } else {
                voicePlayBtn.setBackgroundResource(R.drawable.voice_to_icon);
            }
            // The cast needs both animated backgrounds to be AnimationDrawable resources; start
            // then runs their frames.
            AnimationDrawable voiceAnimation = (AnimationDrawable) voicePlayBtn.getBackground();
            voiceAnimation.start();
        } else {
            // Any row that is not the one currently playing gets the static icon, which replaces
            // an animated background left on a recycled view.
            if (messageBean.getDirect() == 1) {
                voicePlayBtn.setBackgroundResource(R.drawable.voice_large_right);
            } else {
                voicePlayBtn.setBackgroundResource(R.drawable.voice_large_left);
            }
        }
        //点击进行语音转文字
        ivVoiceTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click only publishes an event carrying the row position, the message type
                // and the code "text"; no conversion happens in this method.
                UIEvent event = new UIEvent("event_voicetext");
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putInt("type", messageBean.getType());
                bundle.putString("code", "text");
                event.setBundle(bundle);
                event.post();
            }
        });

        // Autoplay flag: it is cleared before playing, so a later rebind of the same row does not
        // start playback again.
        if(messageBean.isVoiceplay()){
            messageBean.setVoiceplay(!messageBean.isVoiceplay());
            // The listener is built from the mDatas entry at this position, and its onClick is
            // called directly with the bubble view, so playback begins during binding without a
            // touch.
            VoicePlayClickListener voicePlayClickListener=new VoicePlayClickListener(mDatas.get(position), mDatas.get(position).getTargetId(),voicePlayBtn
                    , unReadView, adapter, (Activity) mContext,progressBar,position,true,mDatas);
            voicePlayClickListener.onClick(rlContent);
        }

    }
}
