/*
 * Binds group members into avatar rows and routes taps on them: the add placeholder opens the
 * invite screen, the delete placeholder opens the removal screen, and any other member opens that
 * user's profile. Member ids are collected at construction, so the invite screen can be given the
 * current roster when isAllMember is set. The invite switch and owner flags are plain fields that
 * callers set, and they are read only when the add placeholder is tapped, so they must be set
 * before that tap.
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

/**
 * 群成员列表
 */

public class GroupMemberListAdapter extends CommonAdapter<GroupMemberBean> {
    private String groupId;
    /**
     * True when the list holds the whole group. The collected roster goes to the invite screen
     * only in that case.
     */
    private boolean isAllMember;
    /**
     * User ids of real members, with the add and delete placeholders left out. setMemberList fills
     * it.
     */
    private ArrayList<String> memberList = new ArrayList<>();
    private OnItemClick onItemClick;

    private boolean inviteSwitch;
    private boolean isOwner;

    public GroupMemberListAdapter(Context context, List<GroupMemberBean> datas, String groupId) {
        // isAllMember defaults to true.
        this(context, datas, groupId, true);
    }

    public GroupMemberListAdapter(Context context, List<GroupMemberBean> datas, String groupId, boolean isAllMember) {
        this(context, R.layout.core_ui_item_organization, datas);
        this.groupId = groupId;
        this.isAllMember = isAllMember;
        setMemberList(datas);
    }

    /**
     * Unlike the other constructors, this one sets neither groupId nor the roster, so setGroupId
     * must be called before a tap on add or delete reads the id.
     */
    public GroupMemberListAdapter(Context context, int layoutId, List<GroupMemberBean> datas) {
        super(context, layoutId, datas);
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public List<GroupMemberBean> getDatas() {
        return mDatas;
    }

    /**
     * Appends ids to memberList without clearing it. For example, the entries [u1, add
     * placeholder, delete placeholder] add only u1.
     */
    public void setMemberList(List<GroupMemberBean> datas) {
        for (GroupMemberBean memberBean : datas) {
            if (!memberBean.isAdd() && !memberBean.isDel()) {
                memberList.add(memberBean.getUserId());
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

    public void setOwner(boolean isOwner) {
        this.isOwner = isOwner;
    }

    @Override
    protected void convert(final ViewHolder holder, final GroupMemberBean friendInfo, final int position) {
        ImageView iv_group_avatar = holder.getView(R.id.iv_group);
        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView iv_next = holder.getView(R.id.icon_arrow_right);
        // This listener is attached before the null check, so even a row with no member reports
        // its position to the detail callback. The position is the one captured when the row was
        // bound.
        iv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read when the tap happens, so it may be set after the list is
                // already shown.
                if (onItemClick != null) {
                    onItemClick.onPersonDetailsClick(position);
                }
            }
        });

        if (friendInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(friendInfo.getUserNick())) {
            tv_name.setText(friendInfo.getUserNick());
            tv_name.setVisibility(View.VISIBLE);
        } else {
            tv_name.setVisibility(View.INVISIBLE);
        }
        // Add wins over delete when both flags are set.
        int defImg = friendInfo.isAdd() ? R.drawable.img_group_add : friendInfo.isDel() ? R.drawable.img_group_del : CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default;
        ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(iv_group_avatar, BaseImageUtils.getImageUrl(friendInfo.getAvatar(), 1), defImg));
        iv_group_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (friendInfo.isAdd()) {
                    Intent intent = new Intent(mContext, AddGroupMemberActivity.class);
                    intent.putExtra("key_group_id", groupId);
                    intent.putExtra("key_inviteswitch", inviteSwitch);
                    intent.putExtra("key_owner", isOwner);
                    // The roster extra is left out when the list holds only part of the group.
                    if (isAllMember) {
                        intent.putExtra("key_original_member_list", memberList);
                    }
                    mContext.startActivity(intent);
                } else if (friendInfo.isDel()) {
                    Intent intent = new Intent(mContext, RemoveGroupMemberActivity.class);
                    // The removal screen receives the id under a different key from the one the
                    // invite screen uses.
                    intent.putExtra("groupId", groupId);
                    mContext.startActivity(intent);
                } else {
                    ARouterUtils.getFriendARouter().goFriendInfoActivity(friendInfo.getUserId());
                }
            }
        });
    }

    public interface OnItemClick {
        void onPersonDetailsClick(int position);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
