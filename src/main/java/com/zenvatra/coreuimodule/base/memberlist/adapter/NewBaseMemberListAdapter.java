/*
 * Binds member beans to picker rows that show an alphabetical index letter, a name, an avatar and
 * a checkbox, in one of three modes picked by the public flags. With fromAtActivity set, clicks
 * are only forwarded. With fromFilter set, a single row index is tracked as the choice. Otherwise
 * pre-selected IDs and a current selection list decide the checks, with pre-selected rows locked
 * unless isOriginalCanClick is true. Headers come from comparing a row with the first row sharing
 * its upper-cased spelling initial, and the OnItemClickListener's boolean answer gates checkbox
 * toggles.
 */
package com.zenvatra.coreuimodule.base.memberlist.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.common.coreuimodule.R;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class NewBaseMemberListAdapter extends CommonAdapter<BaseMemberListBean> {


    private List<BaseMemberListBean> selectedMemberList;

    private List<String> originalSelectedList;

    private boolean isOriginalCanClick = false;

    private boolean isUserOriginalList = false;

    /**
     * Checked first in convert, so it overrides fromFilter: the checkbox is made invisible and
     * every click is forwarded whatever the listener returns.
     */
    public boolean fromAtActivity=false;

    /**
     * Used only when fromAtActivity is false; it tracks a single chosen row through selectFilter
     * and ignores both selection lists.
     */
    public boolean fromFilter=false;

    /**
     * Index of the chosen row in filter mode; -1 matches no position, so no box starts checked.
     */
    private int  selectFilter=-1;


    private boolean singleChooseState = false;

    public NewBaseMemberListAdapter(Context context, List<BaseMemberListBean> data, List<String> originalSelectedList) {
        super(context, R.layout.item_base_member_list_new, data);
        this.originalSelectedList = originalSelectedList;
    }

    public NewBaseMemberListAdapter(Context context, List<BaseMemberListBean> data, boolean isCanClick) {
        this(context, data, null);
        this.isOriginalCanClick = isCanClick;
    }



    public void setSelectedMemberList(List<BaseMemberListBean> selectedMemberList) {
        this.selectedMemberList = selectedMemberList;
        notifyDataSetChanged();
    }

    public void setOriginalCanClick(boolean originalCanClick) {
        isOriginalCanClick = originalCanClick;
    }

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
        TextView mTvLetters = holder.getView(R.id.tv_index);
        ImageView icon = holder.getView(R.id.sdf_photo);
        BaseImageUtils.setScaleViewSize(40,icon);
        TextView name = holder.getView(R.id.tv_username);
        ImageView icon_arrow_right = holder.getView(R.id.icon_arrow_right);
        CheckBox checkBox = holder.getView(R.id.checkBox);
        checkBox.setVisibility(View.VISIBLE);

        // Same first-of-letter rule as getPositionForSection, but here the index TextView itself
        // is shown or hidden.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            mTvLetters.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(userInfoBeanList.getSimpleSpelling())) {
                // Shows the stored first character, not the upper-cased one used for grouping.
                mTvLetters.setText(String.valueOf(userInfoBeanList.getSimpleSpelling().charAt(0)));
            }
        } else {
            mTvLetters.setVisibility(View.GONE);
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
            // A portrait equal to this literal marker is drawn from a bundled drawable instead of
            // being loaded by URL.
            if (TextUtils.equals("at_bottom_everyone",headLogo)) {
                icon.setImageResource(R.drawable.at_bottom_everyone);
            } else {
                String thumUrl = BaseImageUtils.getImageUrl(headLogo, 1);
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(icon, thumUrl));
            }
        } else {

            // The fallback is set explicitly so a recycled view never keeps another member's
            // avatar.
            icon.setImageResource(R.drawable.weixin20240823164320);

        }
        LogUtils.i("aijie", "isOriginalCanClick:  " + isOriginalCanClick);


        if(fromAtActivity){
            // INVISIBLE keeps the checkbox's space in the row layout, unlike GONE.
            checkBox.setVisibility(View.INVISIBLE);
            parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null ) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });

        }else if(fromFilter){

            checkBox.setVisibility(View.VISIBLE);
            // The check comes only from the stored index, so it stays right when views are
            // recycled.
            if (selectFilter==position) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

            parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectFilter changes before the listener is asked, so it moves even when the
                    // listener returns false; other rows redraw only after notifyDataSetChanged.
                    selectFilter=position;
                    if (mOnItemClickListener != null && mOnItemClickListener.onItemClick(position)) {
                        checkBox.setChecked(!checkBox.isChecked());
                        // Rebinding recomputes every check from selectFilter: picking row 3 after
                        // row 1 checks 3 and unchecks 1.
                        notifyDataSetChanged();
                    }
                }
            });

        }
        else {

            // Locked branch: a pre-selected ID is checked and its listener cleared, since a reused
            // view may carry one from an earlier bind.
            if (originalSelectedList != null && originalSelectedList.contains(userInfoBeanList.getId()) && !isOriginalCanClick) {
                checkBox.setChecked(true);
                parentView.setOnClickListener(null);
            } else {
                // Membership uses List.contains, so it follows the bean's equals; both outcomes
                // are set because views are reused.
                if (selectedMemberList != null && selectedMemberList.contains(userInfoBeanList)) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }

                parentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle happens only when a listener is set and returns true, letting
                        // the caller refuse the click.
                        if (mOnItemClickListener != null && mOnItemClickListener.onItemClick(position)) {
                            checkBox.setChecked(!checkBox.isChecked());
                        }
                    }
                });
            }
        }


    }

    /**
     * 提取首字母
     *
     * @param position
     * @return
     */
    public int getSectionForPosition(int position) {
        if (TextUtils.isEmpty(mDatas.get(position).getSimpleSpelling())) {
            // No spelling gives -1, which no char equals, so the lookup returns -1 and the row
            // gets no header.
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
        // Scans from the top for the first row whose upper-cased initial equals section; each
        // bound row runs this scan once.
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

    /**
     * Stores the flag and redraws every row.
     */
    public void setSingleChooseState(boolean singleChooseState) {
        this.singleChooseState = singleChooseState;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        /**
         * Returning true accepts the click; the standard and filter modes then flip the checkbox,
         * while fromAtActivity mode ignores the result.
         */
        boolean onItemClick(int position);

    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
