/*
 * Binds staff entries of a friend list to rows with an avatar, a display name and a faded look
 * with a label for deleted entries. Taps on the row body and on the avatar go to one
 * OnItemContentClickListener, and the avatar tap passes along the resolved image URL. The
 * SectionIndexer methods map a row to the uppercased first character of its memo spelling and
 * back. updateListView swaps the whole backing list and redraws; the group id and checkbox flag
 * are only stored and returned.
 */
package dorletec.com.friendmodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ArrowSortAdapter extends CommonAdapter<FriendListDataBean.StaffBean> implements SectionIndexer {
    private boolean ischeckBoxShow = true;
    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public boolean isCheckBoxShow() {
        return ischeckBoxShow;
    }

    public void setIsCheckBoxShow(boolean ischeckBoxShow) {
        this.ischeckBoxShow = ischeckBoxShow;
    }

    public ArrowSortAdapter(Context context, List<FriendListDataBean.StaffBean> datas) {
        super(context, R.layout.item_friend_new, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final FriendListDataBean.StaffBean bean, final int position) {
        View ll_content = holder.getView(R.id.ll_content);
        SharedPreferencesUtil.getInstance().get(CommonBaseActivity.APP_TEXT_SIZE, 1);
        ImageView sdv = holder.getView(R.id.sdf_photo);
        int scaleValue = 30;
        // Every row's avatar view is resized with the same fixed scale value before an image is
        // put into it.
        BaseImageUtils.setScaleViewSize(scaleValue, sdv);
        LinearLayout llIndex = (LinearLayout) holder.getView(R.id.ll_index);
        TextView tvIndex = (TextView) holder.getView(R.id.tv_index);

        TextView textView = (TextView) holder.getView(R.id.tv_disable);

        // Deleted entries are drawn at 60% opacity with the disabled label shown; the other
        // entries have alpha reset to 1.0 because a recycled row may still carry the faded state.
        if (bean.getIsDel()) {
            ll_content.setAlpha(0.6f);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
            ll_content.setAlpha(1.0f);
        }

        TextView name = (TextView) holder.getView(R.id.tv_username);
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemContentClickListener != null) {
                    onItemContentClickListener.onItemContentClick(v, position);
                }
            }
        });
        final int index = getSectionForPosition(position);

        final String imagePath = bean.getAvatar();
        // The click listener is cleared first, so a recycled row that had an avatar does not keep
        // a handler with the old URL when this entry has none.
        sdv.setOnClickListener(null);
        // Avatar fallback order: a non-empty avatar path loads from its URL; otherwise friendType
        // 1 and 2 each get a fixed drawable, and any other type gets one chosen by
        // CoreLib.isWuYing().
        if (!TextUtils.isEmpty(imagePath)) {
            // The same URL is loaded into the view and is also passed to onIcon when the avatar is
            // tapped.
            final String downloadUrl = BaseImageUtils.getImageUrl(imagePath, 1);
            sdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemContentClickListener != null) {
                        onItemContentClickListener.onIcon(v, downloadUrl);
                    }
                }
            });
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(sdv, downloadUrl));
        } else if (bean.getFriendType() == 1) {
            sdv.setImageResource(dorletec.com.immodule.R.drawable.wyr_blue);
        } else if (bean.getFriendType() == 2) {
            sdv.setImageResource(dorletec.com.immodule.R.drawable.znr_default);
        } else {
            if (CoreLib.isWuYing()) {
                sdv.setImageResource(dorletec.com.immodule.R.drawable.wyr_blue);
            } else {
                sdv.setImageResource(dorletec.com.immodule.R.drawable.znr_default);
            }
        }
        // The index header is hidden on every row, so this list never shows letter headers.
        llIndex.setVisibility(View.GONE);
        // Name precedence is true name, then platform name, then empty text, so a recycled row
        // never keeps a stale name.
        if (TextUtils.isEmpty(bean.getTrueName())) {
            if (TextUtils.isEmpty(bean.getPlatformName())) {
                name.setText("");
            } else {
                name.setText(bean.getPlatformName());
            }
        } else {
            name.setText(bean.getTrueName());
        }

    }

    /* 更新页面显示最新的列表 */
    public void updateListView(List<FriendListDataBean.StaffBean> base) {
        // Assigns the caller's list object rather than a copy, so later changes to that list
        // appear on the next redraw.
        this.mDatas = base;
        this.notifyDataSetChanged();
    }

    /**
     * A linear scan that returns the first row whose memo spelling, once uppercased, starts with
     * the character whose code equals sectionIndex. Rows with an empty spelling are skipped, and
     * -1 means no row matched. Example: sectionIndex 66 matches a row spelled "bao", because 'B'
     * is 66.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getItemCount(); i++) {
            String pinyin = mDatas.get(i).getMemoSpelling();

            if (TextUtils.isEmpty(pinyin)) {
                continue;
            }
            if (TextUtils.isEmpty(pinyin.toUpperCase())) {
                return -1;
            }
            char firstChar = pinyin.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the uppercased first character of a memo spelling as an int, or 0 when the spelling
     * is empty. For any position above 0 it reads the previous row: position 3 gives the section
     * of row 2, while positions 0 and 1 both read row 0.
     */
    @Override
    public int getSectionForPosition(int position) {
        if (position > 0) {
            position = position - 1;
        }
        if (TextUtils.isEmpty(mDatas.get(position).getMemoSpelling())) {
            return 0;
        }

        return mDatas.get(position).getMemoSpelling().toUpperCase().charAt(0);
    }


    /**
     * Returns null, so no array of section labels is offered.
     */
    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * onItemContentClick receives the tapped row view and its position; onIcon receives the avatar
     * view and its image URL and fires only for entries that have an avatar path.
     */
    public interface OnItemContentClickListener {
        void onItemContentClick(View v, int position);

        void onIcon(View v, String url);
    }

    private OnItemContentClickListener onItemContentClickListener;

    public void setOnItemContentClickListener(OnItemContentClickListener listener) {
        this.onItemContentClickListener = listener;
    }
}
