/*
 * Binds video-meeting members to cells that show the name, a mic-state icon, a portrait and, when
 * one exists, the member's live video view. Video views come from a separately set list of
 * ViewPosition entries, matched to members by user id. Each bind moves the matching StarPlayer out
 * of its current parent into this cell's video container. The portrait layer is hidden while the
 * member's video is on.
 */
package dorletec.com.immodule.meet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.MeetMemberBean;
import dorletec.com.immodule.meet.listener.view.ViewPosition;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.starrtc.starrtcsdk.core.player.StarPlayer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @Description: 视频会议成员适配器
 */
public class VideoMeetMemberAdapter extends CommonAdapter<MeetMemberBean> {

    /**
     * Video players keyed by user id. A row with no matching entry has its video container
     * cleared.
     */
    private List<ViewPosition> viewPositionList;

    public VideoMeetMemberAdapter(Context context, List<MeetMemberBean> data) {
        super(context, R.layout.item_video_meet_member, data);
    }

    /**
     * The list is kept by reference and read on every bind; while it is null no cell gets a video
     * view.
     */
    public void setViewPositionList(List<ViewPosition> viewPositionList) {
        this.viewPositionList = viewPositionList;
    }

    @Override
    protected void convert(ViewHolder viewHolder, MeetMemberBean item, int position) {
        TextView tvName = viewHolder.getView(R.id.tv_member_name);
        ImageView ivVoiceSymbol = viewHolder.getView(R.id.iv_meet_voice_symbol);
        RelativeLayout rlRootView = viewHolder.getView(R.id.rl_rootView);
        RelativeLayout rlVideoParent = viewHolder.getView(R.id.rl_video_parent);
        RelativeLayout rlPortraitParent = viewHolder.getView(R.id.rl_portrait_parent);
        ImageView ivPortrait = viewHolder.getView(R.id.iv_member_portrait);

        // Blue mic icon while audio is on, gray while it is off.
        if (item.isAudioOpen()) {
            ivVoiceSymbol.setImageResource(R.drawable.im_meet_icon_voice_blue_bg);
        } else {
            ivVoiceSymbol.setImageResource(R.drawable.im_meet_icon_voice_grayl_bg);
        }

        //显示视频
        ViewPosition viewPosition = null;
        if (null != viewPositionList) {
            // Linear scan that takes the first entry whose user id equals the member's;
            // TextUtils.equals also matches when both ids are null.
            for (ViewPosition vp : viewPositionList) {
                if (TextUtils.equals(item.getUserId(), vp.getUserId())) {
                    viewPosition = vp;
                    break;
                }
            }
        }
        // The container is cleared before any player is added, so a recycled cell never keeps
        // another member's video.
        rlVideoParent.removeAllViews();
        if (null != viewPosition) {
            StarPlayer starPlayer = viewPosition.getVideoPlayer();
            if (null != starPlayer) {
                // A view can have only one parent, and addView throws IllegalStateException if the
                // player is still attached elsewhere. Calling removeAllViews on the old parent
                // detaches the player, but it also clears every other child of that parent.
                if (starPlayer.getParent() != null) {
                    ((ViewGroup) starPlayer.getParent()).removeAllViews();
                }
                rlVideoParent.addView(starPlayer);

            }
        }

        //显示头像
        String photoUrl = item.getPhoto();
        // A null or empty photo URL falls back to a bundled default portrait, chosen by
        // CoreLib.isWuYing().
        if (!TextUtils.isEmpty(photoUrl)) {
            String imageUrl = BaseImageUtils.getImageUrl(photoUrl, 1);
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(ivPortrait, imageUrl));
        } else {
            ivPortrait.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
        }

        //视频打开，头像隐藏
        if (item.isVideoOpen()) {
            // With video on, the portrait layer is hidden; with video off, it is shown.
            rlPortraitParent.setVisibility(View.GONE);
        } else {
            rlPortraitParent.setVisibility(View.VISIBLE);
        }

        tvName.setText(item.getUserName());

    }
}
