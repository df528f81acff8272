/*
 * Binds voice-meeting members to cells of the type1 layout, showing only a rounded portrait and
 * the name, with no mic-state indicator.
 */
package dorletec.com.immodule.meet.adapter;

import android.content.Context;
import android.text.TextUtils;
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

public class VoiceMeetMemberAdapter2 extends CommonAdapter<MeetMemberBean> {


    public VoiceMeetMemberAdapter2(Context context, List<MeetMemberBean> data) {
        super(context, R.layout.item_voice_meet_member_type1, data);
    }

    @Override
    protected void convert(ViewHolder viewHolder, MeetMemberBean item, int position) {
        RCImageView ivPortrait = viewHolder.getView(R.id.iv_member_photo);
        TextView tvName = viewHolder.getView(R.id.tv_member_name);

        //显示头像
        String photoUrl = item.getPhoto();
        // With a photo URL, the built image URL goes to the shared image loader; with a null or
        // empty one, a bundled default picked by CoreLib.isWuYing() is set directly.
        if (!TextUtils.isEmpty(photoUrl)) {
            String imageUrl = BaseImageUtils.getImageUrl(photoUrl, 1);
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(ivPortrait, imageUrl));
        } else {
            ivPortrait.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
        }

        tvName.setText(item.getUserName());
    }
}
