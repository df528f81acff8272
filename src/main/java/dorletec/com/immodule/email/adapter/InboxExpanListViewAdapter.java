/*
 * Drives a two-level expandable inbox: each group is a NewInboxEmailBean whose getListBeanList
 * supplies the child messages. Group rows show the title, a count badge and an arrow that points
 * down only when the group is expanded and has a child list. Child rows show the message with a
 * reply or forward prefix, plus sender, time and head image. The isReceive flag decides whether
 * unread dots appear at either level, and rows are recycled through view holders stored as view
 * tags.
 */
package dorletec.com.immodule.email.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.email.bean.EmailFromDateBean;
import dorletec.com.immodule.email.bean.NewInboxEmailBean;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;

import java.util.List;

public class InboxExpanListViewAdapter extends BaseExpandableListAdapter {

    /**
     * The caller's list itself is kept, so changes to it reach the screen only after the owner
     * calls notifyDataSetChanged.
     */
    private List<NewInboxEmailBean> list;
    private Context mContext;
    /**
     * When false, unread dots are hidden on both group and child rows.
     */
    private boolean isReceive = false;

    public InboxExpanListViewAdapter(Context context, List<NewInboxEmailBean> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Does not refresh views; rows already on screen keep their dots until they are bound again.
     */
    public void setIsReceive(boolean isReceive){
        this.isReceive = isReceive;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group and a null child list both count as no children, so no child rows are
        // requested for that group.
        if (list.get(groupPosition) == null || list.get(groupPosition).getListBeanList() == null) {
            return 0;
        } else {
            return list.get(groupPosition).getListBeanList().size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when the group or the child at that index is null; the group's child list
        // itself is expected to be non-null here.
        if (list.get(groupPosition) == null || list.get(groupPosition).getListBeanList().get(childPosition) == null) {
            return null;
        } else {
            return list.get(groupPosition).getListBeanList().get(childPosition);
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so ids do not follow items when
        // the list changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // Inflates and caches the four views once per new row; recycled rows reuse the holder
        // taken from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.core_ui_item_group_pot, parent, false);
            holder = new GroupViewHolder();
            holder.iv_arrow = convertView.findViewById(R.id.iv_arrow);
            holder.iv_pot = convertView.findViewById(R.id.sent_pot);
            holder.tv_date = convertView.findViewById(R.id.tv_name);
            holder.tv_num = convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        if (list.get(groupPosition) != null) {
            List<EmailFromDateBean> childList = list.get(groupPosition).getListBeanList();
            if (isReceive){
                // On the received side, the group dot shows only while the header is not read.
                holder.iv_pot.setVisibility(list.get(groupPosition).isRead() ? View.GONE : View.VISIBLE);
            }else {
                holder.iv_pot.setVisibility(View.GONE);
            }

            holder.tv_date.setText(list.get(groupPosition).getTitle());
            // The badge is hidden for a count of 0 or less, but its text is set either way.
            holder.tv_num.setVisibility(list.get(groupPosition).getNumber() > 0 ? View.VISIBLE : View.GONE);
            holder.tv_num.setText(String.valueOf(list.get(groupPosition).getNumber()));
            // A group without a child list always shows the right arrow, even when the list
            // reports it as expanded.
            if (childList != null){
                if (isExpanded) {
                    holder.iv_arrow.setImageResource(R.drawable.core_ui_arrow_down_gray);
                } else {
                    holder.iv_arrow.setImageResource(R.drawable.core_ui_arrow_right_gray);
                }
            }else {
                holder.iv_arrow.setImageResource(R.drawable.core_ui_arrow_right_gray);
            }
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_inbox_list, parent, false);
            holder = new ChildViewHolder();
            holder.pot = convertView.findViewById(R.id.sent_pot);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            holder.iv_head = convertView.findViewById(R.id.iv_head);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        if (list.get(groupPosition) != null) {
            List<EmailFromDateBean> childList = list.get(groupPosition).getListBeanList();
            if (childList != null && childList.size() > 0) {
                if (isReceive){
                    // The child dot is hidden only when isRead is exactly 1; any other value, such
                    // as 0, shows it.
                    holder.pot.setVisibility(childList.get(childPosition).getIsRead() == 1 ? View.GONE : View.VISIBLE);
                }else {
                    holder.pot.setVisibility(View.GONE);
                }

                EmailFromDateBean bean = childList.get(childPosition);
                String title = "";
                // Desktop types 3 and 5 get the reply prefix and type 4 gets the forward prefix;
                // every other type, including 0, shows the bare theme. For example, type 4 with
                // theme Report gives 转发：Report.
                if (TextUtils.equals(bean.getDesktopType(), "3") || TextUtils.equals(bean.getDesktopType(), "5")) {
                    title = "答复：" + bean.getTheme();
                } else {
                    if (TextUtils.equals(bean.getDesktopType(), "4")) {
                        title = "转发：" + bean.getTheme();
                    } else {
                        if (TextUtils.equals(bean.getDesktopType(), "0")) {
                            title = bean.getTheme();
                        } else {
                            title = bean.getTheme();
                        }
                    }
                }
                holder.tv_title.setText(title);
                // Unlike InboxAdapter, this always parses the description as HTML.
                holder.tv_content.setText(Html.fromHtml(bean.getDescription()));
                holder.tv_name.setText(bean.getTrueName());
                holder.tv_time.setText(bean.getCreateTime());

                BaseImageUtils.setScaleViewSize(22, holder.iv_head);
                String photo = bean.getPhoto();
                // With no photo, no load is started and the head image is reset to the default.
                if (!TextUtils.isEmpty(photo)) {
                    // The stored photo value is turned into an image URL by BaseImageUtils and
                    // loaded into the head view with portrait options.
                    String imageUrl = BaseImageUtils.getImageUrl(photo);
                    ImageLoaderManager.getInstance().showImage(BaseImageOptions
                            .getPortraitOptions(holder.iv_head, imageUrl));
                } else {
                    holder.iv_head.setImageResource(R.drawable.icon_head_portrait_normal);
                }
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows be clicked, so ExpandableListView passes child clicks to
        // its listener.
        return true;
    }

    /**
     * Caches the group row's views so findViewById runs only when a row is inflated.
     */
    private static class GroupViewHolder {
        ImageView iv_arrow, iv_pot;
        TextView tv_date;
        TextView tv_num;
    }

    private static class ChildViewHolder {
        ImageView pot, iv_head;
        TextView tv_title, tv_content, tv_name, tv_time;
    }

}
