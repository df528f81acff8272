/*
 * Shows group members as avatar-and-name cells, where entries with memberId "add" and "del" are
 * action cells rather than people. Tapping an avatar opens MemberListActivity to add or remove
 * members, or FriendInfoActivity for a real member. The add screen receives the ids collected by
 * setMemberList, along with the group id and owner flag given to the four-argument constructor.
 */
package intelligent.dorletec.com.contacts;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.contacts.bean.MemberInfo;
import intelligent.dorletec.com.contacts.choosefriend.MemberListActivity;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;

import java.util.ArrayList;
import java.util.List;

public class MemberInfoAdapter extends CommonAdapter<MemberInfo.DataBean> {
    private String groupId;//群聊的ID
    private boolean isOwner = false;//是否是群主
    private String inviteSwich = "";//是否开启了邀请
    /**
     * Ids of real members, filled by setMemberList and sent to the add screen.
     */
    private ArrayList<String> memberList = new ArrayList<>();

    MemberInfoAdapter.OnItemClickListener onItemClickListener;

    public MemberInfoAdapter(Context context, int layoutId, List<MemberInfo.DataBean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Constructor for group screens; it fixes the item layout to item_memberinfo.
     */
    public MemberInfoAdapter(Context context, List<MemberInfo.DataBean> data, String groupId, boolean isOwner) {
        this(context, R.layout.item_memberinfo, data);
        this.groupId = groupId;
        this.isOwner = isOwner;
    }

    /**
     * 因为增加和删除是虚拟用户，需要保存用户memberid
     */
    public void setMemberList(List<MemberInfo.DataBean> data) {
        // Appends to memberList without clearing it, skipping the "add" and "del" entries.
        for (int i = 0; i < data.size(); i++) {
            String memberId = data.get(i).getMemberId();
            if (!memberId.equals("add") && !memberId.equals("del")) {
                memberList.add(memberId);
            }
        }
    }

    @Override
    protected void convert(ViewHolder holder, final MemberInfo.DataBean data, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_avatar);
        TextView textView = (TextView) holder.getView(R.id.tv_name);
        // A null item leaves the cell's views as the holder last had them.
        if (data != null) {
            if (!TextUtils.isEmpty(data.getNickName())) {
                textView.setText(data.getNickName());
                textView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the name's space in the layout.
                textView.setVisibility(View.INVISIBLE);
            }
            // Fallback image for the avatar: the add or del icon for action cells, otherwise a
            // default photo.
            int defaultImg = R.drawable.icon_chat_default_photo_square;
            if (TextUtils.equals("add", data.getMemberId())) {
                defaultImg = R.drawable.img_group_add;
            } else if (TextUtils.equals("del", data.getMemberId())) {
                defaultImg = R.drawable.img_group_del;
            }
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(imageView,
                    ImageUtils.getImageUrl(data.getAvatar()), defaultImg));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add screen gets memberList with type "add"; the remove screen gets no
                    // member list and type "remove".
                    if (TextUtils.equals("add", data.getMemberId())) {
                        Intent intent = new Intent(mContext, MemberListActivity.class);
                        intent.putExtra("groupid", groupId);
                        intent.putExtra("isowner", isOwner);
                        intent.putStringArrayListExtra("members", memberList);
                        intent.putExtra("type", "add");
                        mContext.startActivity(intent);
                    } else if (TextUtils.equals("del", data.getMemberId())) {
                        Intent intent = new Intent(mContext, MemberListActivity.class);
                        intent.putExtra("groupid", groupId);
                        intent.putExtra("isowner", isOwner);
                        intent.putExtra("type", "remove");
                        mContext.startActivity(intent);
                    } else {
                        // Any other id is treated as a person and opened by its memberId.
                        Intent intent = new Intent(mContext, FriendInfoActivity.class);
                        intent.putExtra("friend_id", data.getMemberId());
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

    public String getInviteSwich() {
        return inviteSwich;
    }

    public void setInviteSwich(String inviteSwich) {
        this.inviteSwich = inviteSwich;
    }

    public void setOnItemClickListener(MemberInfoAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for the three kinds of cell; the add, del and normal cases match the branches in
     * convert.
     */
    interface OnItemClickListener {
        void onAddItemClick();

        void onDelItemClick();

        void onNormalItemClick(String friendId);
    }
}
