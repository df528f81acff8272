/*
 * Shows the members of a label as cells in a RecyclerView. Sentinel entries whose friendId is
 * "add", "del" or "white" stand for an add button, a delete button and blank padding cells.
 * convert tags each avatar with its kind, and a tap is handled according to that tag. "add" opens
 * ChooseAddMemberLabelActivity with the current ids and the label id and name. "del" enters delete
 * mode. A friend tap opens FriendInfoActivity, or in delete mode removes that member. "white"
 * leaves delete mode and restores the add and del cells. Each edit changes the list in place and
 * calls updateList, which rebuilds memberList and redraws.
 */
package intelligent.dorletec.com.contacts.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.LogUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.contacts.ChooseAddMemberLabelActivity;
import intelligent.dorletec.com.contacts.FriendInfoActivity;
import intelligent.dorletec.com.contacts.bean.Label;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;

import java.util.ArrayList;
import java.util.List;

public class EditLabelAdapter extends CommonAdapter<Label.DateBean.Members> {
    /**
     * The list given to the constructor; the click handlers add and remove entries directly on it.
     */
    private List<Label.DateBean.Members> list;
    /**
     * Delete mode: while true, every non-white cell shows tv_del, and tapping a friend removes it
     * instead of opening its profile.
     */
    private boolean isdel = false;
    private int index;
    /**
     * Every friendId in the list except the "add" and "del" sentinels, including any "white"
     * entries. It is sent as the "members" extra when the add cell is tapped.
     */
    private ArrayList<String> memberList;
    /**
     * 标签ID
     */
    private String lableID;
    /**
     * 标签名字
     */
    private String lableName;


    public EditLabelAdapter(Context context, int layoutId, List<Label.DateBean.Members> datas) {
        super(context, layoutId, datas);
        this.list = datas;
        memberList = new ArrayList<>();
        // Each entry needs a non-null friendId, since equals is called on it.
        for (int i = 0; i < datas.size(); i++) {
            String friendId = datas.get(i).getFriendId();
            if (!friendId.equals("add") && !friendId.equals("del")) {
                memberList.add(friendId);
            }
        }
    }

    /**
     * Also stores the label id and name that the add cell puts into its intent; the first
     * constructor leaves both null.
     */
    public EditLabelAdapter(Context context, int layoutId, List<Label.DateBean.Members> datas, String lableID, String lableName) {
        super(context, layoutId, datas);
        this.list = datas;
        memberList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            String friendId = datas.get(i).getFriendId();
            if (!friendId.equals("add") && !friendId.equals("del")) {
                memberList.add(friendId);
            }
        }
        this.lableID = lableID;
        this.lableName = lableName;
    }

    @Override
    protected void convert(ViewHolder hodler, final Label.DateBean.Members members, final int position) {
        final ImageView iv_avatar = hodler.getView(R.id.iv_avatar);
        final TextView tv_name = hodler.getView(R.id.tv_name);
        final TextView tv_del = hodler.getView(R.id.tv_del);

        if (members != null) {
            if (!TextUtils.isEmpty(members.getMemoName())) {
                tv_name.setText(members.getMemoName());
                tv_name.setVisibility(View.VISIBLE);
            }

            // The sentinel cases show a fixed image, clear the name and set the tag that the click
            // handler switches on.
            if (TextUtils.equals("add", members.getFriendId())) {
                iv_avatar.setImageResource(R.drawable.img_group_add);
                tv_del.setVisibility(View.GONE);
                tv_name.setText("");
                iv_avatar.setTag("add");
            } else if (TextUtils.equals("del", members.getFriendId())) {
                tv_del.setVisibility(View.GONE);
                iv_avatar.setImageResource(R.drawable.img_group_del);
                iv_avatar.setTag("del");
                tv_name.setText("");
            } else if (TextUtils.equals("white", members.getFriendId())) {
                iv_avatar.setImageResource(R.drawable.bg_white);
                tv_del.setVisibility(View.GONE);
                iv_avatar.setTag("white");
                tv_name.setText("");
            } else {
                // A real member gets its avatar loaded from the URL built by
                // ImageUtils.getImageUrl, and the tag "friend".
                String iconUrl = ImageUtils.getImageUrl(members.getAvatar());
                ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(iv_avatar, iconUrl));//加载头像
                iv_avatar.setTag("friend");
            }

            // The handler branches on the clicked view's tag, which convert set just above, rather
            // than re-reading the member.
            iv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (v.getTag().equals("add")) {
                        Intent intent = new Intent(mContext, ChooseAddMemberLabelActivity.class);
                        intent.putStringArrayListExtra("members", memberList);
                        intent.putExtra("label_id", lableID);
                        intent.putExtra("label_name",lableName);
                        mContext.startActivity(intent);
                    } else if (v.getTag().equals("del")) {
                        isdel = true;
                        // Removes the del cell at position and then the cell just before it, which
                        // is the add cell when the two were appended in that order.
                        list.remove(position);
                        list.remove(position - 1);

                        // Pads with white cells up to the next multiple of five. For example, 7
                        // entries give a = 2 and b = 3, for 10 cells. When the size is already a
                        // multiple of five, a = 0 and b = 5, so a full row of blank cells is
                        // added.
                        int a = list.size() % 5;
                        int b = 5 - a;
                        index = list.size() - 1;
                        LogUtils.i(b + "");
                        for (int i = 0; i < b; i++) {
                            Label.DateBean.Members bean = new Label.DateBean.Members();
                            bean.setFriendId("white");
                            list.add(bean);
                        }
                        updateList(list);
                    } else if (v.getTag().equals("white")) {
                        // Leaving delete mode drops every white cell, appends add then del at the
                        // end, and clears isdel.
                        List<Label.DateBean.Members> wlist = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            if (!list.get(i).getFriendId().equals("white")) {
                                wlist.add(list.get(i));
                            }
                        }

                        list.clear();
                        list.addAll(wlist);

                        Label.DateBean.Members bean = new Label.DateBean.Members();
                        bean.setFriendId("add");
                        list.add(bean);
                        Label.DateBean.Members bean1 = new Label.DateBean.Members();
                        bean1.setFriendId("del");
                        list.add(bean1);
                        isdel = false;
                        updateList(list);
                    } else {
                        if (isdel) {
                            // position is the index captured when convert bound this cell, and
                            // removal happens before the blanks are stripped. For example,
                            // removing one of 4 friends plus 1 blank leaves 3 entries, which are
                            // padded with 2 blanks.
                            list.remove(position);
                            index = position;

                            LogUtils.i(list.size() + "sss");
                            List<Label.DateBean.Members> wlist = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                if (!list.get(i).getFriendId().equals("white")) {
                                    wlist.add(list.get(i));
                                }
                            }
                            list.clear();
                            list.addAll(wlist);

                            LogUtils.i(list.size() + "wwww");

                            int a = list.size() % 5;
                            int b = 5 - a;
                            LogUtils.i(b + "");
                            for (int i = 0; i < b; i++) {
                                Label.DateBean.Members bean = new Label.DateBean.Members();
                                bean.setFriendId("white");
                                list.add(bean);
                            }
                            updateList(list);
                        } else {
                            // Outside delete mode, a friend tap opens the profile with its
                            // friendId as "friend_id".
                            Intent intent = new Intent(mContext, FriendInfoActivity.class);
                            intent.putExtra("friend_id", members.getFriendId());
                            mContext.startActivity(intent);
                        }

                    }
                }
            });

            // Blank cells never show the delete badge, even in delete mode.
            if (isdel) {
                tv_del.setVisibility(View.VISIBLE);
                if (TextUtils.equals("white", members.getFriendId())) {
                    tv_del.setVisibility(View.GONE);
                }
            } else {
                tv_del.setVisibility(View.GONE);
            }
        }
    }

    public boolean isdel() {
        return isdel;
    }

    public void setIsdel(boolean isdel) {
        this.isdel = isdel;
    }

    /**
     * memberList is cleared and refilled from the new list before redrawing, so the next add tap
     * sends ids that match what is shown.
     */
    public void updateList(List<Label.DateBean.Members> list) {
        this.list = list;
        memberList.clear();
        for (int i = 0; i < this.list.size(); i++) {
            String friendId = this.list.get(i).getFriendId();
            if (!friendId.equals("add") && !friendId.equals("del")) {
                memberList.add(friendId);
            }
        }

        notifyDataSetChanged();
    }

    public List<Label.DateBean.Members> getList() {
        return list;
    }

    /**
     * Unlike updateList, this neither rebuilds memberList nor redraws.
     */
    public void setList(List<Label.DateBean.Members> list) {
        this.list = list;
    }

    public String getLableName() {
        return lableName;
    }

    public void setLableName(String lableName) {
        this.lableName = lableName;
    }
}
