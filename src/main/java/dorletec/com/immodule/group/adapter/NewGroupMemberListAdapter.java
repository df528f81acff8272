/*
 * Binds group members to an alphabetically sectioned list in which each row has an avatar, a
 * nickname, a detail arrow and an optional letter header. Headers come from firstNameList, which
 * must line up with the adapter data by position. A header is shown at position 0 and wherever a
 * row's letter differs from the previous row's letter. Add and delete placeholder avatars open
 * AddGroupMemberActivity and RemoveGroupMemberActivity with extras built from groupId,
 * inviteSwitch and isOwner, plus memberList when isAllMember is set. Other avatars open the friend
 * profile, and the arrow forwards the row position to the OnItemClick callback.
 */
package dorletec.com.immodule.group.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.group.AddGroupMemberActivity;
import dorletec.com.immodule.group.RemoveGroupMemberActivity;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewGroupMemberListAdapter extends CommonAdapter<GroupMemberBean> {

    private boolean isAllMember;
    /**
     * Holds one section letter per data row, in the same order; it must be set before the first
     * bind, because convert reads its size and indexes it by row position.
     */
    private ArrayList<String> firstNameList;

    private String groupId;
    private boolean inviteSwitch;
    private boolean isOwner;
    public void setFirstNameList( ArrayList<String> firstNameList){
        this.firstNameList = firstNameList;
    }

    /**
     * Holds the user IDs of real members; it is sent to the add screen only when isAllMember is
     * true.
     */
    private ArrayList<String> memberList = new ArrayList<>();

    public NewGroupMemberListAdapter(Context context, int layoutId, List<GroupMemberBean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Uses the organization-style row layout and collects real member IDs from the initial data.
     */
    public NewGroupMemberListAdapter(Context context, List<GroupMemberBean> datas, String groupId, boolean isAllMember) {
        this(context, R.layout.core_ui_item_organization_new, datas);
        this.groupId = groupId;
        this.isAllMember = isAllMember;
        setMemberList(datas);
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public List<GroupMemberBean> getDatas() {
        return mDatas;
    }

    /**
     * Appends without clearing and skips add and delete placeholders. Example: [A, add tile] adds
     * only A's user ID.
     */
    public void setMemberList(List<GroupMemberBean> memberList) {

        for (GroupMemberBean memberBean : memberList) {
            if (!memberBean.isAdd() && !memberBean.isDel()) {
                this.memberList.add(memberBean.getUserId());
            }
        }
    }

    public boolean isInviteSwitch() {
        return inviteSwitch;
    }

    public void setInviteSwitch(boolean inviteSwitch) {
        this.inviteSwitch = inviteSwitch;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    @Override
    protected void convert(ViewHolder holder, final GroupMemberBean friendInfo, final int position) {
        ImageView imageView = holder.getView(R.id.iv_group);
        BaseImageUtils.setScaleViewSize(40,imageView);
        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView iv_circle = holder.getView(R.id.icon_arrow_right);

        // The arrow listener is attached before the null check, so even a null bean's row reports
        // its position when the arrow is tapped.
        iv_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback registered, arrow taps are ignored.
                if (onItemClick != null) {
                    onItemClick.onPersonDetailsClick(position);
                }
            }
        });
        if (friendInfo != null) {
            if (TextUtils.isEmpty(friendInfo.getUserNick())) {
                tv_name.setVisibility(View.INVISIBLE);
            } else {
                tv_name.setText(friendInfo.getUserNick());
                tv_name.setVisibility(View.VISIBLE);
            }
            // The placeholder avatar depends on CoreLib.isWuYing(); add and delete tiles override
            // it with their own icons, and add wins if a bean is flagged as both.
            int resId = CoreLib.isWuYing()?R.drawable.wyr_blue:R.drawable.znr_default;
            if (friendInfo.isAdd()) {
                resId = R.drawable.img_group_add;
            } else if (friendInfo.isDel()) {
                resId = R.drawable.img_group_del;
            }
//            通过url获得图片
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(imageView, BaseImageUtils.getImageUrl(friendInfo.getAvatar(), 1), resId));

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (friendInfo.isAdd()) {
                        // The group ID, invite switch and owner flag are read at tap time, so
                        // setter calls made after binding take effect.
                        Intent intent = new Intent(mContext, AddGroupMemberActivity.class);
                        intent.putExtra("key_group_id", groupId);
                        intent.putExtra("key_inviteswitch", inviteSwitch);
                        intent.putExtra("key_owner", isOwner);

                        // The existing member IDs are attached only when the adapter holds the
                        // full member list.
                        if (isAllMember) {
                            intent.putExtra("key_original_member_list", memberList);
                        }
                        mContext.startActivity(intent);
                    } else if (friendInfo.isDel()) {
                        // The remove screen gets only the group ID, under the key "groupId" rather
                        // than the key_ prefix that the add screen uses.
                        Intent intent = new Intent(mContext, RemoveGroupMemberActivity.class);
                        intent.putExtra("groupId", groupId);
                        mContext.startActivity(intent);
                    } else {
                        ARouterUtils.getFriendARouter().goFriendInfoActivity(friendInfo.getUserId());
                    }
                }
            });
        }


        TextView tv_creatGroup1 = holder.getView(R.id.tv_group_name);
        // With an empty letter list, header handling is skipped, and the header keeps whatever
        // visibility the layout or a recycled row left it with.
        if(!(firstNameList.size() > 0))return;
        // The first row always starts a section, so its letter is always shown.
        if (position == 0) {
            tv_creatGroup1.setText(firstNameList.get(position));
            tv_creatGroup1.setVisibility(View.VISIBLE);
        } else {
            String firstLetter = firstNameList.get(position);
            String headerName = firstNameList.get(position - 1);
            // Example: letters [A, A, B] show a header at rows 0 and 2 and hide it at row 1.
            if (!TextUtils.equals(firstLetter,headerName)) {
                //这是首字母
                tv_creatGroup1.setVisibility(View.VISIBLE);
                tv_creatGroup1.setText(firstLetter);
            } else {
                tv_creatGroup1.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Receives arrow taps as row positions, and stays null until setOnItemClick is called.
     */
    private OnItemClick onItemClick;
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick{
        void onPersonDetailsClick(int poistion);//跳转到成员详情
    }
}
