/*
 * Binds call participants, held as FriendList records, to cells showing a square portrait, a
 * display name and a waiting indicator. The portrait comes from the avatar URL, with a bundled
 * fallback. The waiting indicator is shown, and loaded through Glide, only while the participant
 * is marked as waiting.
 */
package dorletec.com.immodule.meet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.widget.image.SquareWidthImageView;

import com.bumptech.glide.Glide;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class VoipMembersAdapter extends CommonAdapter<FriendList> {

    public VoipMembersAdapter(Context context, List<FriendList> datas) {
        super(context, R.layout.layout_voip_members, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, FriendList item, int position) {
        SquareWidthImageView ivPortrait = viewHolder.getView(R.id.member_portrait);
        TextView tvName = viewHolder.getView(R.id.member_name);
        ImageView ivWaiting = viewHolder.getView(R.id.member_wait_iv);

        //显示头像
        String photoUrl = item.getAvatar();
        // A null or empty avatar falls back to the bundled default chosen by CoreLib.isWuYing();
        // otherwise the built URL goes to the shared image loader.
        if (!TextUtils.isEmpty(photoUrl)) {
            String imageUrl = BaseImageUtils.getImageUrl(photoUrl, 1);
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(ivPortrait, imageUrl));
        } else {
            ivPortrait.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
        }

        // Visibility is set in both branches, so a recycled cell does not keep a previous
        // participant's waiting state. The drawable is loaded through Glide only while the
        // indicator is visible.
        if (item.isWaiting()) {
            ivWaiting.setVisibility(View.VISIBLE);
            Glide.with(ivWaiting).load(R.drawable.voip_member_waiting).into(ivWaiting);
        } else {
            ivWaiting.setVisibility(View.GONE);
        }

        String memoName = item.getMemoName();
        String showName = item.getShowName();
        // The memo name wins when it is non-empty; otherwise the show name is used, for example an
        // empty memo with show name "Li" displays "Li".
        tvName.setText(TextUtils.isEmpty(memoName) ? showName : memoName);
    }
}
