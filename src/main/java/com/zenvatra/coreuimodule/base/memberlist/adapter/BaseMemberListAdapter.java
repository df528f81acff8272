/*
 * Binds member beans to rows of a ListView-style picker, each row showing an alphabetical index
 * header, a name, an avatar and a checkbox. A row shows its header only when it is the first row
 * whose upper-cased spelling initial matches its own; getSectionForPosition and
 * getPositionForSection work this out together. Checked state is rebuilt on every bind from two
 * caller-supplied collections: previously chosen IDs, which lock their rows unless
 * isOriginalCanClick is set, and the current selection. Row clicks go to the registered
 * OnItemClickListener, and its boolean answer decides whether the checkbox flips.
 */
package com.zenvatra.coreuimodule.base.memberlist.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.common.coreuimodule.R;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class BaseMemberListAdapter extends CommonAdapter<BaseMemberListBean> {


    /**
     * Current selection supplied by the caller; membership is tested with List.contains, so the
     * result follows the bean's equals.
     */
    private List<BaseMemberListBean> selectedMemberList;

    /**
     * IDs compared against each bean's getId(); a matching row is drawn checked and, while
     * isOriginalCanClick is false, cannot be clicked.
     */
    private List<String> originalSelectedList;

    private boolean isOriginalCanClick = false;

    private boolean isUserOriginalList = false;

    private boolean singleChooseState = false;

    public BaseMemberListAdapter(Context context, List<BaseMemberListBean> data, List<String> originalSelectedList) {
        super(context, R.layout.item_base_member_list, data);
        this.originalSelectedList = originalSelectedList;
    }

    /**
     * Starts with no pre-selected IDs, so isCanClick only has an effect once
     * setOriginalSelectedList supplies a list.
     */
    public BaseMemberListAdapter(Context context, List<BaseMemberListBean> data, boolean isCanClick) {
        this(context, data, null);
        this.isOriginalCanClick = isCanClick;
    }



    public void setSelectedMemberList(List<BaseMemberListBean> selectedMemberList) {
        this.selectedMemberList = selectedMemberList;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list; the new value applies only to rows bound afterwards.
     */
    public void setOriginalCanClick(boolean originalCanClick) {
        isOriginalCanClick = originalCanClick;
    }

    /**
     * Besides storing the flag, this unlocks pre-selected rows by forcing isOriginalCanClick to
     * true; rows already on screen change only when rebound.
     */
    public void setUserOriginalList(boolean userOriginalList) {
        isUserOriginalList = userOriginalList;
        isOriginalCanClick = true;
    }

    public void setOriginalSelectedList(List<String> originalSelectedList) {
        this.originalSelectedList = originalSelectedList;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, BaseMemberListBean userInfoBeanList, int position) {
        View parentView = holder.getView(R.id.ll_content);
        LinearLayout mLlLetters = holder.getView(R.id.ll_index);
        TextView mTvLetters = holder.getView(R.id.tv_index);
        ImageView icon = holder.getView(R.id.sdf_photo);
        TextView name = holder.getView(R.id.tv_username);
        CheckBox checkBox = holder.getView(R.id.checkBox);
        checkBox.setVisibility(View.VISIBLE);
        // The later call decides, so the checkbox is hidden whenever setSingleChooseState has
        // turned the state on.
        checkBox.setVisibility(singleChooseState ? View.GONE : View.VISIBLE);

        // Header rule, traced with spellings "ann", "Bob", "bill": row 2 gives section 'B', the
        // scan finds row 1 first, 2 != 1, so the header is hidden; row 1 matches itself and shows
        // it.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            mLlLetters.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(userInfoBeanList.getSimpleSpelling())) {
                // The header shows the first character as stored, so "bob" shows "b" even though
                // grouping is case-insensitive.
                mTvLetters.setText(String.valueOf(userInfoBeanList.getSimpleSpelling().charAt(0)));
            }
        } else {
            mLlLetters.setVisibility(View.GONE);
        }
        String mUserName;
        if (!TextUtils.isEmpty(userInfoBeanList.getName())) {
            mUserName = userInfoBeanList.getName();
        } else {
            mUserName = "";
        }
        name.setText(mUserName);
        String headLogo = userInfoBeanList.getPortrait();
        if (!TextUtils.isEmpty(headLogo)) {
            String thumUrl = BaseImageUtils.getImageUrl(headLogo, 1);
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(icon, thumUrl));
        } else {
            if (CoreLib.isWuYing()) {
                icon.setImageResource(R.drawable.wyr_blue);
            } else {
                icon.setImageResource(R.drawable.znr_default);
            }
        }
        LogUtils.i("aijie", "isOriginalCanClick:  " + isOriginalCanClick);
        // Locked branch: the row is checked and its click listener is cleared, because a recycled
        // row view may still hold a listener from an earlier bind.
        if (originalSelectedList != null && originalSelectedList.contains(userInfoBeanList.getId()) && !isOriginalCanClick) {
            checkBox.setChecked(true);
            parentView.setOnClickListener(null);
        } else {
            // Both outcomes set the checkbox explicitly since the view may be reused from another
            // member's row.
            if (selectedMemberList != null && selectedMemberList.contains(userInfoBeanList)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle happens only when a listener is set and returns true; position is
                    // the value captured when this row was bound.
                    if (mOnItemClickListener != null && mOnItemClickListener.onItemClick(position)) {
                        checkBox.setChecked(!checkBox.isChecked());
                    }
                }
            });
        }
    }

    /**
     * 提取首字母
     *
     * @param position
     * @return
     */
    public int getSectionForPosition(int position) {
        // Returns the char code of the upper-cased first letter.
        if (TextUtils.isEmpty(mDatas.get(position).getSimpleSpelling())) {
            // No spelling gives -1, which no char can equal, so getPositionForSection returns -1
            // and this row never shows a header.
            return -1;
        }
        return mDatas.get(position).getSimpleSpelling().toUpperCase().charAt(0);
    }

    /**
     * 获取首字母下标
     *
     * @param section
     * @return
     */
    public int getPositionForSection(int section) {
        // Linear scan from the top that returns the first row whose upper-cased initial equals
        // section; every bound row runs one such scan.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mDatas.get(i).getSimpleSpelling();
            if (!TextUtils.isEmpty(sortStr)) {
                if (!TextUtils.isEmpty(sortStr.toUpperCase())) {
                    char firstChar = sortStr.toUpperCase().charAt(0);
                    if (firstChar == section) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    public void setSingleChooseState(boolean singleChooseState) {
        this.singleChooseState = singleChooseState;
        notifyDataSetChanged();
    }

    /**
     * Returning true accepts the click and lets the adapter flip that row's checkbox.
     */
    public interface OnItemClickListener {
        boolean onItemClick(int position);

    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
