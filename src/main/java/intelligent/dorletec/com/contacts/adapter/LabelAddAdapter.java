/*
 * Binds each contact member to a list row with an alphabet header, avatar, memo name and a check
 * box, reading two caller-supplied lists of friend ids to decide the box state. Ids in the fixed
 * list show checked and get no click handler. Ids in the temporary list show checked but stay
 * clickable. A click toggles the box and reports the position to the listener. The header is shown
 * only on the first row of each initial, found with getSectionForPosition and
 * getPositionForSection over mDatas, which updateListView can replace.
 */
package intelligent.dorletec.com.contacts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.contacts.bean.Label;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;

import java.util.List;

public class LabelAddAdapter extends CommonAdapter<Label.DateBean.Members> {
    public LabelAddAdapter(Context context, int layoutId, List<Label.DateBean.Members> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Friend ids whose rows are locked: checked and without a click listener. The list is held by
     * reference and its contents are read again on every bind.
     */
    private List<String> selectedMember;
    public void setSelectedMember(List<String> memberList) {
        selectedMember = memberList;
    }

    /**
     * Friend ids shown as checked on clickable rows. The adapter never writes to this list, so the
     * caller must update it, for example in onItemClick, or a later rebind restores the old check
     * state.
     */
    private List<String> selectedMemberTemp;
    public void setSelectedMembersTemp(List<String> memberListTemp) {
        selectedMemberTemp = memberListTemp;
    }

    @Override
    protected void convert(ViewHolder holder, Label.DateBean.Members members, final int position) {
        final View ll=holder.getView(R.id.ll_content);
        final LinearLayout ll_index = holder.getView(R.id.ll_index);
        TextView tv_index = holder.getView(R.id.tv_index);
        ImageView sdf_photo = holder.getView(R.id.sdf_photo);
        TextView tv_username = holder.getView(R.id.tv_username);
        final CheckBox checkBox=holder.getView(R.id.checkBox);
        // Every view state is set on each bind because the holder's views may be reused for
        // another member.
        checkBox.setVisibility(View.VISIBLE);
        int cur_pos = position;
        //拿到首字母的ascii
        int section_int = getSectionForPosition(position);
        //拿到首字母第一次出现的位置
        int position_int = getPositionForSection(section_int);
        // The header shows only on the first row of its initial. With jianPin "an", "bo", "bi",
        // row 2 has section 'B' (66), whose first position is 1, so its header is hidden. An empty
        // jianPin gives section -1, which no position matches, so no header.
        if (cur_pos == position_int) {
            ll_index.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(members.getJianPin())) {
                tv_index.setText(String.valueOf(members.getJianPin().charAt(0)));
            }
        } else {
            ll_index.setVisibility(View.GONE);
        }
        //设置姓名
        tv_username.setText(!TextUtils.isEmpty(members.getMemoName()) ? members.getMemoName() : "");

        //设置头像
        String avatar = members.getAvatar();
        // With no avatar the default image is set, so the previous member's photo is replaced.
        if (!TextUtils.isEmpty(avatar)) {
            String avatar_url = ImageUtils.getImageUrl(avatar);
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(sdf_photo, avatar_url));
        } else {
            sdf_photo.setImageResource(R.drawable.icon_chat_default_photo_square);
        }

        // A locked row clears its listener, so a reused row cannot keep a handler from an earlier,
        // clickable member.
        if (selectedMember!=null && selectedMember.contains(members.getFriendId())) {
            checkBox.setChecked(true);
            ll.setOnClickListener(null);
        } else {
            if (selectedMemberTemp!=null && selectedMemberTemp.contains(members.getFriendId())) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box is toggled before the listener runs. The listener receives only the
                    // position and must update the selection lists itself.
                    checkBox.setChecked(!checkBox.isChecked());
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    /**
     * Null until set. A click then only toggles the box.
     */
    OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list reference and redraws. Later section lookups and positions refer to the
     * new list.
     */
    public void updateListView(List<Label.DateBean.Members> data) {
        mDatas = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the character code of the upper-cased first letter of jianPin, for example "zhang"
     * gives 'Z' = 90, or -1 when jianPin is null or empty.
     */
    public int getSectionForPosition(int position) {
        if (TextUtils.isEmpty(mDatas.get(position).getJianPin()))
            return -1;
        return (int) mDatas.get(position).getJianPin().toUpperCase().charAt(0);
    }

    /**
     * Scans from index 0 and returns the first row whose upper-cased initial equals section, or -1
     * if none does. Each call walks the list again.
     */
    public int getPositionForSection(int section) {
        for (int index = 0; index < getCount(); index++) {
            String sortStr = mDatas.get(index).getJianPin();
            if (!TextUtils.isEmpty(sortStr))
                if (!TextUtils.isEmpty(sortStr.toUpperCase()))
                    if (sortStr.toUpperCase().charAt(0) == section) {
                        return index;
                    }
        }
        return -1;
    }

    private List<Label.DateBean.Members> selectPositions;

    public List<Label.DateBean.Members> getSelectPositions() {
        return selectPositions;
    }
}
