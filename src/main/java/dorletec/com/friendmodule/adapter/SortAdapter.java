/*
 * Binds a friend list of staff entries to item_friend rows and also acts as a SectionIndexer keyed
 * by the first character of each entry's memo spelling. Binding dims deleted users to 60% opacity
 * and shows their disabled label, loads the avatar or a fallback drawable, hides the letter index
 * bar and sets the true name. Row clicks and avatar clicks go to one optional listener, and the
 * avatar click carries the resolved image URL. updateListView swaps the backing list and redraws
 * it, and getPositionForSection scans that same list so that a side index can jump to a letter.
 */
package dorletec.com.friendmodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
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

public class SortAdapter extends CommonAdapter<FriendListDataBean.StaffBean> implements SectionIndexer {

    private boolean ischeckBoxShow = true;
    private String groupId;

    public SortAdapter(Context context, List<FriendListDataBean.StaffBean> data) {
        super(context, R.layout.item_friend, data);
    }

    @Override
    protected void convert(ViewHolder holder, FriendListDataBean.StaffBean bean, int position) {
        View itemView = holder.getView(R.id.ll_content);

        SharedPreferencesUtil.getInstance().get(CommonBaseActivity.APP_TEXT_SIZE, 1);
        //获取显示头像的布局
        RoundRectImageView imageView = holder.getView(R.id.sdf_photo);
        //获取左边字母控件父类
        LinearLayout llIndex = holder.getView(R.id.ll_index);
        //获取左边字母控件
        TextView indexText = holder.getView(R.id.tv_index);
        //用来显示用户被删除了
        TextView disable = holder.getView(R.id.tv_disable);

        //判断用户被删除了
        if (bean.getIsDel()) {
            // Both branches set the alpha and the label visibility, so a recycled row that last
            // showed a deleted user does not leave a normal user dimmed.
            itemView.setAlpha((float) 0.6);
            disable.setVisibility(View.VISIBLE);
        } else {
            disable.setVisibility(View.GONE);
            itemView.setAlpha(1F);
        }
        //显示用户名的控件
        TextView textView = holder.getView(R.id.tv_username);

        //点击处理事件
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemContentClickListener != null) {
                    onItemContentClickListener.onItemContentClick(v, position);
                }
            }
        });
        //获取字母和位置关系
        getSectionForPosition(position);
        //获得头像的url地址
        String photo = bean.getAvatar();
        //第一个参数是控件大小 第二个参数是控件
        BaseImageUtils.setScaleViewSize(43, imageView);
        if (!TextUtils.isEmpty(photo)) {
            final String downloadUrl = BaseImageUtils.getImageUrl(photo, 1);
            // The handler captures the same final URL that is loaded below, so onIcon receives
            // exactly what getImageUrl(photo, 1) returned for this entry.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemContentClickListener != null) {
                        onItemContentClickListener.onIcon(v, downloadUrl);
                    }
                }
            });
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(imageView, downloadUrl));
        } else {
            // Clearing the listener stops a recycled row that has no avatar from still opening the
            // previous entry's picture.
            imageView.setOnClickListener(null);
            imageView.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
        }

        //字母栏不显示
        llIndex.setVisibility(View.GONE);
        //设置用户名的控件
        textView.setText(bean.getTrueName());
        //显示好友数量
        TextView tvNum = holder.getView(R.id.tv_num);
        if (mDatas != null && mDatas.size() > 0 && mDatas.size() == position) {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(mContext.getString(R.string.friend_count, position));
        } else {
            tvNum.setVisibility(View.GONE);
        }
    }

    /**
     * 更新数据
     */
    public void updateListView(List<FriendListDataBean.StaffBean> mDatas) {
        // Replaces the list that CommonAdapter reads from, so the item count, the binding and both
        // section lookups follow the new list; notifyDataSetChanged redraws every row without
        // comparing old and new items.
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public boolean isCheckBoxShow() {
        return ischeckBoxShow;
    }

    public void setIsCheckBoxShow(boolean isCheckBoxShow) {
        this.ischeckBoxShow = isCheckBoxShow;
    }

    /**
     * 根据当前位置获取分类的首字母的Char ascii值
     *
     * @param position 当前的位置
     * @return 转换成ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // The character is read from the entry before position, except at 0, where the first entry
        // is used. For example, position 3 returns the first character of entry 2's spelling, and
        // an empty spelling returns 0.
        if (position > 0) {
            --position;
        }
        if (TextUtils.isEmpty(mDatas.get(position).getMemoSpelling())) {
            return 0;
        } else {
            // The char widens to its int code, so a spelling starting with 'L' gives 76.
            return mDatas.get(position).getMemoSpelling().charAt(0);
        }
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int section) {
        // Returns the first index whose uppercased first character equals section, e.g. 'Z' (90)
        // matches "zhang". A row with an empty spelling is skipped, so later entries are still
        // reached.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mDatas.get(i).getMemoSpelling();
            if (TextUtils.isEmpty(sortStr)) {
                continue;
            } else {
                if (TextUtils.isEmpty(sortStr.toUpperCase())) {
                    return -1;
                } else {
                    char firstChar = sortStr.toUpperCase().charAt(0);
                    if (firstChar == section) {
                        return i;
                    }
                }
            }
        }
        // This is also returned for an empty list and when no spelling starts with the section
        // character.
        return -1;
    }

    /**
     * One listener serves both the row click and the avatar click, and both are ignored while it
     * is null.
     */
    private OnItemContentClickListener onItemContentClickListener;

    public void setOnItemContentClickListener(OnItemContentClickListener onItemContentClickListener) {
        this.onItemContentClickListener = onItemContentClickListener;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * 设置监听
     */
    public interface OnItemContentClickListener {

        //条目点击 交给接口回调
        void onItemContentClick(View view, int position);

        //选择头像点击 交给接口回调
        void onIcon(View view, String url);
    }
}
