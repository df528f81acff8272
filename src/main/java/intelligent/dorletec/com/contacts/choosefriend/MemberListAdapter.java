/*
 * Draws each member as a row with an optional index letter, an avatar, a name and a check box, and
 * reports taps to the activity. Rows are grouped by the first character of simpleSpell:
 * getSectionForPosition gives that character upper-cased as an int, getPositionForSection finds
 * the first row with it, and convert shows the header only on that row, which assumes the list is
 * sorted by simpleSpell. Two id lists set by the activity control the check box.
 */
package intelligent.dorletec.com.contacts.choosefriend;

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
import intelligent.dorletec.com.contacts.bean.MemberInfo;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;

import java.util.List;

public class MemberListAdapter extends CommonAdapter<MemberInfo.DataBean> {
    OnItemClickListener itemClickListener;
    /**
     * Ids already in the group; these rows are drawn checked and get no click listener.
     */
    private List<String> selectedMember;
    /**
     * The activity's live selection list; the adapter only reads it, to decide whether a row is
     * checked.
     */
    private List<String> selectedMembers;

    public MemberListAdapter(Context context, int layoutId, List<MemberInfo.DataBean> datas) {
        super(context, layoutId, datas);
    }

    public void setSelectedMember(List<String> selectedMember) {
        this.selectedMember = selectedMember;
    }

    public void setSelectedMembers(List<String> selectedMembers) {
        this.selectedMembers = selectedMembers;
    }

    @Override
    protected void convert(ViewHolder holder, final MemberInfo.DataBean item, final int position) {
        View contentLayout = holder.getView(R.id.ll_content);
        LinearLayout indexLayout = holder.getView(R.id.ll_index);
        TextView tvIndex = holder.getView(R.id.tv_index);
        ImageView sdfPhoto = holder.getView(R.id.sdf_photo);
        TextView tvUserName = holder.getView(R.id.tv_username);
        final CheckBox checkBox = holder.getView(R.id.checkBox);
        checkBox.setVisibility(View.VISIBLE);
        // 分组的第一项显示索引字母
        if (position == getPositionForSection(getSectionForPosition(position)))
        {
            indexLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getSimpleSpell()))
            {
                tvIndex.setText(String.valueOf(item.getSimpleSpell().charAt(0)));
            }
        } else
        {
            indexLayout.setVisibility(View.GONE);
        }
        String name = "";
        if (!TextUtils.isEmpty(item.getNickName())) {
            name = item.getNickName();
        }

        tvUserName.setText(name);
        String headImgUrl = "";
        if (!TextUtils.isEmpty(item.getAvatar())) {
            headImgUrl = item.getAvatar();
            String photoUrl = ImageUtils.getImageUrl(headImgUrl);
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(sdfPhoto, photoUrl));
        } else {
            sdfPhoto.setImageResource(R.drawable.icon_chat_default_photo_square);
        }
        // Locked rows have their listener set to null because row views are reused; without that,
        // a recycled view could keep the listener of an earlier, tappable row.
        if (selectedMember != null && selectedMember.contains(item.getMemberId()))
        {
            checkBox.setChecked(true);
            contentLayout.setOnClickListener(null);
        } else
        {
            if (selectedMembers != null && selectedMembers.contains(item.getMemberId()))
            {
                checkBox.setChecked(true);
            } else
            {
                checkBox.setChecked(false);
            }
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box flips at once as feedback, and the activity's listener updates the
                    // shared lists that the next redraw reads.
                    checkBox.setChecked(!checkBox.isChecked());
                    if (itemClickListener != null)
                    {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }


    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    /**
     * Replaces the backing list on this adapter in place of building a new one.
     */
    public void updateListView(List<MemberInfo.DataBean> list) {
        this.mDatas = list;
        notifyDataSetChanged();
    }

    /**
     * Returns -1 when simpleSpell is empty. No character equals -1, so such a row is never a
     * section start and shows no header.
     */
    public int getSectionForPosition(int position) {
        return TextUtils.isEmpty(mDatas.get(position).getSimpleSpell()) ? -1 : (int) mDatas.get(position).getSimpleSpell().toUpperCase().charAt(0);
    }

    /**
     * Scans rows in order and returns the first whose upper-cased simpleSpell begins with the
     * given character, or -1 when none does. For example, the side bar's 'B' (66) returns the
     * first row starting with B.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++)
        {
            String sortStr = mDatas.get(i).getSimpleSpell();
            if (!TextUtils.isEmpty(sortStr) && !TextUtils.isEmpty(sortStr.toUpperCase()))
            {
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section)
                {
                    return i;
                }
            }
        }
        return -1;
    }

    public List<String> getSelectPosition() {
        return selectedMembers;
    }
}
