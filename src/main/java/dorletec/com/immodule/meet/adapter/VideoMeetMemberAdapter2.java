/*
 * Binds video-meeting members to cells of the alternate type1 layout, which has only a video
 * container, a photo and a name. It attaches each member's StarPlayer, found by user id in a
 * separately set ViewPosition list, moving it out of any previous parent. The photo is always
 * shown, whatever the member's video state.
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

public class VideoMeetMemberAdapter2 extends CommonAdapter<MeetMemberBean> {

    private List<ViewPosition> viewPositionList;

    public VideoMeetMemberAdapter2(Context context, List<MeetMemberBean> data) {
        super(context, R.layout.item_video_meet_member_type1, data);
    }

    /**
     * Stored by reference and read on each bind; while it is null every cell's video container is
     * left empty.
     */
    public void setViewPositionList(List<ViewPosition> viewPositionList) {
        this.viewPositionList = viewPositionList;
    }

    @Override
    protected void convert(ViewHolder viewHolder, MeetMemberBean item, int position) {
        RelativeLayout rlVideoParent = viewHolder.getView(R.id.rl_video_parent);
        ImageView ivMemberPhoto = viewHolder.getView(R.id.iv_member_photo);
        TextView tvName = viewHolder.getView(R.id.tv_member_name);


        //显示视频
        ViewPosition viewPosition = null;
        if (null != viewPositionList) {
            // Takes the first entry with an equal user id; TextUtils.equals treats two null ids as
            // equal.
            for (ViewPosition vp : viewPositionList) {
                if (TextUtils.equals(item.getUserId(), vp.getUserId())) {
                    viewPosition = vp;
                    break;
                }
            }
        }
        // Clearing the container first stops a recycled cell from showing the previous member's
        // player.
        rlVideoParent.removeAllViews();
        if (null != viewPosition) {
            StarPlayer starPlayer = viewPosition.getVideoPlayer();
            if (null != starPlayer) {
                // The player must be detached before addView, which throws if the view already has
                // a parent. removeAllViews removes all of the old parent's children, not only the
                // player.
                if (starPlayer.getParent() != null) {
                    ((ViewGroup) starPlayer.getParent()).removeAllViews();
                }
                rlVideoParent.addView(starPlayer);

            }
        }

        // Made visible on every bind, so a recycled cell never stays hidden.
        ivMemberPhoto.setVisibility(View.VISIBLE);

        //显示头像
        String photoUrl = item.getPhoto();
        // Loads the remote portrait when a URL is present; otherwise shows the bundled default
        // chosen by CoreLib.isWuYing().
        if (!TextUtils.isEmpty(photoUrl)) {
            String imageUrl = BaseImageUtils.getImageUrl(photoUrl, 1);
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(ivMemberPhoto, imageUrl));
        } else {
            ivMemberPhoto.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
        }

        tvName.setText(item.getUserName());
    }
}
