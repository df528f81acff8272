/*
 * Binds friend entries to recycler rows, showing an avatar loaded from the resolved image URL or a
 * default picture, and the memo name. Clicks on a row's content area are passed to an optional
 * listener with the clicked view and the bound position.
 */
package intelligent.dorletec.com.contacts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.LogUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.home.bean.FriendList;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;

import java.util.List;

public class RemarkAdapter extends CommonAdapter<FriendList> {

    public RemarkAdapter(Context context, int layoutId, List<FriendList> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, FriendList bean, final int position) {
        ImageView sdf_photo = holder.getView(R.id.sdf_photo);
        TextView tv_username = holder.getView(R.id.tv_username);
        RelativeLayout ll_content = holder.getView(R.id.ll_content);

        //设置头像
        String avatar = bean.getAvatar();
        if (!TextUtils.isEmpty(avatar)) {
            String userIconUrl = ImageUtils.getImageUrl(avatar);
            // Logs the resolved URL on every bind that has an avatar.
            LogUtils.i("头像地址：" + userIconUrl);
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(sdf_photo, userIconUrl));
        } else {
            sdf_photo.setImageResource(R.drawable.icon_chat_default_photo_square);
        }
        //设置姓名
        tv_username.setText(!TextUtils.isEmpty(bean.getMemoName()) ? bean.getMemoName() : "");

        // A new listener is attached on each bind. It reports the position captured when the row
        // was bound.
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemContentClickListener != null)
                    onItemContentClickListener.onItemContentClick(v, position);
            }
        });
    }

    /**
     * Null until set, in which case content clicks do nothing.
     */
    private OnItemContentClickListener onItemContentClickListener;

    public interface OnItemContentClickListener {
        void onItemContentClick(View v, int pos);
    }

    public void setOnItemContentClickListener(OnItemContentClickListener onItemContentClickListener) {
        this.onItemContentClickListener = onItemContentClickListener;
    }

}
