/*
 * Binds meeting members to list rows showing portrait, name, a media-state icon and a "more"
 * button. Two flags, set through setters, pick the icon kind (video or voice) and whether the
 * "more" button appears. Both flags are read inside convert, so a change reaches only rows bound
 * after it. Taps on the "more" button go to an optional listener along with the row's bind
 * position.
 */
package dorletec.com.immodule.meet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.MeetMemberBean;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class InviteMemberInMeetAdapter extends CommonAdapter<MeetMemberBean> {

    /**
     * Defaults to false (voice mode) in the constructor; decides both which icon is drawn and
     * which member flag controls its visibility.
     */
    private boolean isVideo;//是否为视频会议
    private boolean isHost;

    private OnMoreClickListener onMoreClickListener;

    public InviteMemberInMeetAdapter(Context context, List<MeetMemberBean> data) {
        super(context, R.layout.item_invite_meet_member_in_meet, data);
        this.isVideo = false;
        this.isHost = false;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final MeetMemberBean item, final int position) {
        ImageView ivPhoto = viewHolder.getView(R.id.iv_member_photo);
        TextView tvName = viewHolder.getView(R.id.tv_member_name);
        ImageView ivType = viewHolder.getView(R.id.iv_meet_type);
        ImageView ivMore = viewHolder.getView(R.id.iv_more);

        // In video mode the icon shows only while the member's video is on; in voice mode it shows
        // only while the member's audio is on.
        if (isVideo) {
            ivType.setImageResource(R.drawable.im_meet_video_icon);
            ivType.setVisibility(item.isVideoOpen()?View.VISIBLE:View.GONE);
        }else {
            ivType.setImageResource(R.drawable.im_meet_voice_icon);
            ivType.setVisibility(item.isAudioOpen()?View.VISIBLE:View.GONE);
        }

        // Only the host sees the "more" button.
        ivMore.setVisibility(isHost ? View.VISIBLE : View.GONE);

        ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(ivPhoto, BaseImageUtils
                .getImageUrl(item.getPhoto(), 1)));
        tvName.setText(item.getUserName());
        // A fresh listener is set on every bind, replacing the one left on a recycled row, so the
        // position it captures is this bind's position.
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No listener registered means the tap is ignored.
                if (null != onMoreClickListener) {
                    onMoreClickListener.onMoreClick(position, v);
                }
            }
        });
    }


    public void setVideo(boolean video) {
        isVideo = video;
    }

    public void setHost(boolean host) {
        isHost = host;
    }

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    public interface OnMoreClickListener {

        public void onMoreClick(int position, View view);
    }
}
