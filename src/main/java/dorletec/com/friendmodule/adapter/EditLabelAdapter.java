/*
 * Drives a grid of label members that mixes plain friends with marker beans for an add icon, a
 * delete icon and white filler cells, told apart by the isAdd, isDel and isWhite flags and by the
 * tag set on each avatar. Tapping the add marker opens ChooseAddMemberLabelActivity for a result,
 * passing the ids of the current entries. Tapping the delete marker enters delete mode, where
 * tapping a friend removes it; tapping a filler leaves delete mode and rebuilds the markers. Every
 * change goes through updateList, which refreshes the member id list and redraws.
 */
package dorletec.com.friendmodule.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.activity.ChooseAddMemberLabelActivity;

import com.zenvatra.corelib.db.Label;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EditLabelAdapter extends CommonAdapter<Label.Members> {
    /**
     * The same list object is handed to the superclass in the constructor. The click handlers edit
     * it in place and pass that same object to updateList, so their changes reach the drawn rows.
     */
    private List<Label.Members> list;
    /**
     * Friend ids of every bean that is neither the add nor the delete marker, so filler beans are
     * included too; the list is sent to the chooser activity as "members".
     */
    private ArrayList<String> memberList;
    /**
     * Delete mode: while true, friend rows show the delete badge and a tap on a friend removes it
     * instead of opening its profile.
     */
    private boolean isdel = false;
    private String lableName;

    public EditLabelAdapter(Context mContext, List<Label.Members> mData, String lableId, String lableName) {
        super(mContext, R.layout.label_icon_del, mData);
        this.list = mData;
        memberList = new ArrayList<>();
        for (Label.Members members : mData) {
            if (!members.isAdd() && !members.isDel()) {
                memberList.add(members.getFriendId());
            }
        }
        this.lableName = lableName;
    }

    @Override
    protected void convert(ViewHolder holder, Label.Members bean, int position) {
        final ImageView imageView = holder.getView(R.id.iv_avatar);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_del = holder.getView(R.id.tv_del);
        if (bean != null) {
            // The memo name takes precedence over the nickname. When both are empty, the name text
            // is cleared.
            if (!TextUtils.isEmpty(bean.getMemoName()) || !TextUtils.isEmpty(bean.getUserNickName())) {
                String userNickName = "";
                if (!TextUtils.isEmpty(bean.getUserNickName())) {
                    userNickName = bean.getUserNickName();
                }
                String memoName = "";
                if (!TextUtils.isEmpty(bean.getMemoName())) {
                    memoName = bean.getMemoName();
                }
                if (!TextUtils.isEmpty(bean.getMemoName())) {
                    tv_name.setText(memoName);
                } else {
                    tv_name.setText(userNickName);
                }
                tv_name.setVisibility(View.VISIBLE);
            } else {
                tv_name.setText("");
            }
            int res;
            // Marker beans get their own drawable, a tag and no name, while a plain friend gets
            // the default photo and the "friend" tag. The click handler below branches on the tag,
            // not on the bean.
            if (bean.isAdd()) {
                res = R.drawable.img_group_add;
                tv_del.setVisibility(View.GONE);
                tv_name.setText("");
                imageView.setTag("add");
            } else if (bean.isDel()) {
                res = R.drawable.img_group_del;
                imageView.setTag("del");
                tv_name.setText("");
                tv_del.setVisibility(View.GONE);
            } else if (bean.isWhite()) {
                res = R.drawable.bg_white;
                tv_del.setVisibility(View.GONE);
                imageView.setTag("white");
                tv_name.setText("");

            } else {
                res = R.drawable.icon_chat_default_photo_square;
                imageView.setTag("friend");
            }
            // res is the placeholder image for this avatar load, so each marker type shows its own
            // drawable.
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(imageView, BaseImageUtils.getImageUrl(bean.getAvatar(), 1), res));

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marker tags are checked first, so in delete mode a tap on a marker still
                    // acts as that marker; only rows tagged "friend" reach the isdel branch.
                    if (v.getTag().equals("add")) {
                        Intent intent = new Intent(mContext, ChooseAddMemberLabelActivity.class);
                        // startActivityForResult needs mContext to be an Activity; the result
                        // comes back to that Activity under request code 1.
                        intent.putStringArrayListExtra("members", memberList);
                        ((Activity) mContext).startActivityForResult(intent, 1);
                    } else if (v.getTag().equals("del")) {
                        isdel = true;

                        // Removes the tapped entry and then the one just before it. Removing the
                        // higher index first means position - 1 still names the same element.
                        list.remove(position);
                        list.remove(position - 1);
                        // Pads with white fillers up to the next multiple of five: 7 entries give
                        // 7 % 5 = 2, so 3 fillers make 10 in all. A size already divisible by
                        // five, such as 10, still gets five fillers.
                        int frequency = list.size() % 5;
                        int num = 5 - frequency;
                        LogUtils.i(num + "");
                        for (int i = 0; i < num; i++) {
                            list.add(Label.Members.getWhiteBean());
                        }
                        updateList(list);
                    } else if (v.getTag().equals("white")) {
                        // Leaving delete mode: fillers are dropped, an add marker is appended when
                        // no entry has the friend id "add", and a delete marker follows unless the
                        // add marker is the only entry.
                        List<Label.Members> membersList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            if (!list.get(i).isWhite()) {
                                membersList.add(list.get(i));
                            }
                        }
                        list.clear();
                        list.addAll(membersList);
                        boolean hasAdd = false;
                        for (int i = 0; i < list.size(); i++) {//检查是否有添加图标
                            if (list.get(i).getFriendId().equals("add")) {
                                hasAdd = true;
                            }
                        }
                        if (!hasAdd) {//添加添加图标
                            list.add(Label.Members.getAddBean());
                        }

                        if (list.size() != 1 || !list.get(0).getFriendId().equals("add")) {//如果只有一条，并且添加，就不加删除按钮，其他都加上删除按钮
                            list.add(Label.Members.getDelBean());
                        }
                        isdel = false;
                        updateList(list);
                    } else if (isdel) {
                        // Delete-mode tap on a friend: the friend is removed, the old fillers are
                        // dropped, an add marker comes back if the list is now empty, and fillers
                        // are padded in again. Example: 4 friends plus the add and delete markers
                        // make 6 entries; removing one leaves 5, the remainder is 0, and five
                        // fillers are appended.
                        list.remove(position);
                        List<Label.Members> membersList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            if (!list.get(i).isWhite()) {
                                membersList.add(list.get(i));
                            }
                        }
                        list.clear();
                        list.addAll(membersList);
                        if (list.size() == 0) {//列表为空时补上添加图标
                            list.add(Label.Members.getAddBean());
                        }

                        int frequency = list.size() % 5;
                        int num = 5 - frequency;
                        LogUtils.i(num + "");
                        for (int i = 0; i < num; i++) {
                            list.add(Label.Members.getWhiteBean());
                        }
                        updateList(list);
                    } else {
                        // Outside delete mode, a tap on a friend opens the profile for that friend
                        // id.
                        ARouterUtils.getFriendARouter().goFriendInfoActivity(bean.getFriendId());
                    }
                }
            });
            // The delete badge shows only in delete mode and only on plain friend rows; it is
            // hidden again for filler, add and delete beans.
            if (isdel) {
                tv_del.setVisibility(View.VISIBLE);
                if (bean.isWhite()) {
                    tv_del.setVisibility(View.GONE);
                }
                if (bean.isAdd()) {
                    tv_del.setVisibility(View.GONE);
                }
                if (bean.isDel()) {
                    tv_del.setVisibility(View.GONE);
                }
            } else {
                tv_del.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Does not redraw; the badge visibility changes on the next bind.
     */
    public void setIsdel(boolean isdel) {
        this.isdel = isdel;
    }

    /**
     * Rebuilds memberList from the new list before redrawing, so the ids sent to the chooser match
     * what is shown. The superclass keeps the list it got in the constructor, so the drawn rows
     * change only when that same object is passed in or edited.
     */
    public void updateList(List<Label.Members> list) {
        this.list = list;
        memberList.clear();
        for (Label.Members members : this.list) {
            if (!members.isAdd() && !members.isDel()) {
                memberList.add(members.getFriendId());
            }
        }
        notifyDataSetChanged();
    }

    public List<Label.Members> getList() {
        return list;
    }

    /**
     * Replaces only the reference used by the click handlers and getList; memberList and the drawn
     * rows are not refreshed.
     */
    public void setList(List<Label.Members> list) {
        this.list = list;
    }

    public String getLableName() {
        return lableName;
    }

    public void setLableName(String lableName) {
        this.lableName = lableName;
    }
}
