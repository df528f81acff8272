/*
 * Binds each staff entry of the friend list to an item_remark row: the avatar view is sized with
 * 43 and filled from a URL built from the entry's avatar, or with a drawable chosen by
 * CoreLib.isWuYing() when there is no avatar, and the true name fills the username text. Clicks on
 * the row's content layout are passed on with the bound position to a listener that may be
 * registered at any time.
 */
package dorletec.com.friendmodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.friendmodule.R;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.FriendListDataBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.widget.RoundRectImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RemarkAdapter extends CommonAdapter<FriendListDataBean.StaffBean> {

    public RemarkAdapter(Context context, List<FriendListDataBean.StaffBean> data) {
        super(context, R.layout.item_remark, data);
    }

    @Override
    protected void convert(ViewHolder holder, FriendListDataBean.StaffBean bean, int position) {
        RelativeLayout group = holder.getView(R.id.ll_content);

        SharedPreferencesUtil.getInstance().get(CommonBaseActivity.APP_TEXT_SIZE, 1);
        //获取显示头像的布局控件
        RoundRectImageView imageView = holder.getView(R.id.sdf_photo);
        //第一个参数是控件大小 第二个参数是控件
        BaseImageUtils.setScaleViewSize(43, imageView);

        //显示用户名的控件
        TextView textView = (TextView) holder.getView(R.id.tv_username);
        String photo = bean.getAvatar();
        // Both branches write to the image view, so a recycled row never keeps the avatar of the
        // entry it showed before; a null or empty avatar gets the local drawable.
        if (!TextUtils.isEmpty(photo)) {
            photo = BaseImageUtils.getImageUrl(photo, 1);
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(imageView, photo));
        } else {
            imageView.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
        }

        //设置好友备注名称
        textView.setText(bean.getTrueName());

        // A new listener is set on every bind so that it captures this bind's position; while no
        // listener has been registered, the click does nothing.
        group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemContentClickListener != null) {
                    onItemContentClickListener.onItemContentClick(v, position);
                }
            }
        });

    }

    /**
     * This is read only when a click happens, so it may be registered before or after the list is
     * shown.
     */
    private OnItemContentClickListener onItemContentClickListener;

    public void setOnItemContentClickListener(OnItemContentClickListener onItemContentClickListener) {
        this.onItemContentClickListener = onItemContentClickListener;
    }

    /**
     * 条目点击的监听
     */
    public interface OnItemContentClickListener {
        void onItemContentClick(View view, int position);
    }

}
