/*
 * Binds voice-meeting members to cells showing a rounded portrait, the name and a mic-state icon.
 * The portrait comes from the member's photo URL, with a bundled fallback. The icon reflects only
 * whether the member's audio is open.
 */
package dorletec.com.immodule.meet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.MeetMemberBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.widget.rlayout.RCImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @Description: 语音会议成员适配器
 */
public class VoiceMeetMemberAdapter extends CommonAdapter<MeetMemberBean> {


    public VoiceMeetMemberAdapter(Context context, List<MeetMemberBean> data) {
        super(context, R.layout.item_voice_meet_member, data);
    }

    @Override
    protected void convert(ViewHolder viewHolder, MeetMemberBean item, int position) {
        RCImageView ivPortrait = viewHolder.getView(R.id.iv_member_photo);
        TextView tvName = viewHolder.getView(R.id.tv_member_name);
        ImageView ivVoiceSymbol = viewHolder.getView(R.id.iv_meet_voice_symbol);

        //显示头像
        String photoUrl = item.getPhoto();
        // A null or empty photo URL skips the image loader and sets a bundled default picked by
        // CoreLib.isWuYing(); BaseImageUtils.getImageUrl(..., 1) builds the loadable URL.
        if (!TextUtils.isEmpty(photoUrl)) {
            String imageUrl = BaseImageUtils.getImageUrl(photoUrl, 1);
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(ivPortrait, imageUrl));
        } else {
            ivPortrait.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
        }

        // Both branches set an image, so a recycled cell never keeps the previous member's mic
        // state.
        if(item.isAudioOpen()){
            ivVoiceSymbol.setImageResource(R.drawable.im_meet_icon_voice_blue_bg);
        }else {
            ivVoiceSymbol.setImageResource(R.drawable.im_meet_icon_voice_grayl_bg);
        }

        tvName.setText(item.getUserName());
    }
}
