/*
 * Binds a flat list that mixes group header rows and member rows, telling them apart by each
 * item's group flag. Header rows show the group name and an arrow that points down when the item
 * is expanded. Member rows show a name and an avatar, plus a checkbox when hasSelectFlag is on.
 * Checked state lives in adapterSelectList, a list of user ids owned by the caller, which the
 * adapter reads on each bind and edits on each toggle. Both fields must therefore be set before
 * rows are bound.
 */
package dorletec.com.immodule.group.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.GroupPeople;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class GroupSixListAdapter extends CommonAdapter<GroupPeople> {
    /**
     * When this is null, toggling changes only the checkbox and nothing is recorded, and binding
     * leaves the box's checked state as it was.
     */
    public ArrayList<String> adapterSelectList; //本地当前已被选中的联系人列表
    /**
     * A public switch for selection mode that takes effect the next time a row is bound.
     */
    public boolean hasSelectFlag = false;

    public GroupSixListAdapter(Context context, ArrayList<GroupPeople> datas) {
        super(context, R.layout.item_im_group_sixlist_layout, datas);
    }


    @Override
    protected void convert(ViewHolder holder, GroupPeople groupFriendInfoBean, final int position) {
        boolean groupFlag = groupFriendInfoBean.isGroupFlag();
        View mRlContentGroup = holder.getView(R.id.rl_grouplist_group);
        View mRlContentChild = holder.getView(R.id.rl_grouplist_child);
        final CheckBox checkBox = holder.getView(R.id.checkBox);
        TextView mTvName = holder.getView(R.id.tv_name);
        TextView tvName = holder.getView(R.id.tv_child_name);
        ImageView iv_group_avatar = holder.getView(R.id.iv_group);
        ImageView iv_group_right = holder.getView(R.id.iv_arrow_group);
        // Both layouts live in one item view. One is shown and the other set to GONE, so a
        // recycled row never shows both.
        if (groupFlag) {
            mRlContentGroup.setVisibility(View.VISIBLE);
            mRlContentChild.setVisibility(View.GONE);
            mTvName.setText(StringUtils.getNoEmptyText(groupFriendInfoBean.getGropupSixname()));
            if (groupFriendInfoBean.isExpanded()) {
                iv_group_right.setImageResource(R.drawable.core_ui_arrow_down_gray);
            } else {
                iv_group_right.setImageResource(R.drawable.core_ui_arrow_right_gray);
            }
        } else {
            BaseImageUtils.setScaleViewSize(30, iv_group_avatar);
            mRlContentGroup.setVisibility(View.GONE);
            mRlContentChild.setVisibility(View.VISIBLE);
            tvName.setText(StringUtils.getNoEmptyText(groupFriendInfoBean.getTrueName()));

            // Any exception while building or starting the avatar load is ignored, so the rest of
            // the row still binds.
            try {
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(iv_group_avatar, BaseImageUtils.getImageUrl(groupFriendInfoBean.getPhoto(), 1), CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default));
            } catch (Exception e) {
                //头像加载失败时忽略
            }
            if (hasSelectFlag) {
                checkBox.setVisibility(View.VISIBLE);
                // The listener is replaced before setChecked below. The change caused by rebinding
                // a recycled row is therefore recorded for this row's user, not for the user the
                // view showed before.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The current user can't be selected. Their box is reset to unchecked and
                        // a toast says they can't remove themselves.
                        if (TextUtils.equals(groupFriendInfoBean.getUserId(), CoreLib.getCurrentUserId())) {
                            checkBox.setChecked(false);
                            UiUtil.showToast("不能移除自己");
                            return;
                        }
                        if (adapterSelectList != null) {
                            if (isChecked) {
                                // The contains check keeps each id at most once, so checking u1
                                // twice leaves a single u1.
                                if (!adapterSelectList.contains(groupFriendInfoBean.getUserId())){
                                    adapterSelectList.add(groupFriendInfoBean.getUserId());
                                }
                            } else {
                                // Removing an id that isn't in the list does nothing.
                                adapterSelectList.remove(groupFriendInfoBean.getUserId());
                            }
                        }
                    }
                });
                if (adapterSelectList != null) {
                    checkBox.setChecked(adapterSelectList.contains(groupFriendInfoBean.getUserId()));
                }
            } else {
                checkBox.setVisibility(View.GONE);
            }
        }
    }

}
