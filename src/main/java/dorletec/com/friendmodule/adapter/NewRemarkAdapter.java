/*
 * Binds friend rows, each with a 30-unit scaled avatar and the friend's memo name. A tap on the
 * row goes to OnItemContentClickListener with the row position.
 */
package dorletec.com.friendmodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.friendmodule.R;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class NewRemarkAdapter extends CommonAdapter<FriendList> {

    private OnItemContentClickListener onItemContentClickListener;

    public NewRemarkAdapter(Context context, List<FriendList> datas) {
        super(context, R.layout.item_remark_new, datas);
    }

    @Override
    protected void convert(ViewHolder holder, FriendList friendList, final int position) {
        final RelativeLayout llContent = holder.getView(R.id.ll_content);
        final ImageView logo = (ImageView) holder.getView(R.id.sdf_photo);
        // The avatar view is resized before any image is loaded into it.
        BaseImageUtils.setScaleViewSize(30,logo);
        TextView userName = holder.getView(R.id.tv_username);
        String avatar = friendList.getAvatar();
        // With an empty avatar no load is issued, and the default drawable picked by
        // CoreLib.isWuYing() is set directly.
        if (!TextUtils.isEmpty(avatar)) {
            String path = BaseImageUtils.getImageUrl(avatar, 1);
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(logo, path));
        } else {
            logo.setImageResource(CoreLib.isWuYing()? R.drawable.wyr_blue:R.drawable.znr_default);
        }
        userName.setText(friendList.getMemoName());
        // The listener is replaced on every bind and captures this bind's position. With no
        // listener set, taps do nothing.
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onItemContentClickListener) {
                    onItemContentClickListener.onItemContentClick(view, position);
                }
            }
        });
    }

    public void setOnItemContentClickListener(OnItemContentClickListener onItemContentClickListener) {
        this.onItemContentClickListener = onItemContentClickListener;
    }

    /**
     * Called with the tapped row view and its position from the last bind.
     */
    public interface OnItemContentClickListener {
        void onItemContentClick(View view, int position);
    }
}
