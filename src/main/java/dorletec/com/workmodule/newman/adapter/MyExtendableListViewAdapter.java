/*
 * Backs an ExpandableListView whose groups are ChoosePlatformFoot entries and whose children are
 * the PlatformData items of each group's getDataList(). A group row shows the group name with its
 * child count; a child row shows a platform's name, foot name and join name. Views are inflated
 * once and reused through holders kept in the view tags. A null group or a null data list counts
 * as having no children, and the view methods skip binding in those cases.
 */
package dorletec.com.workmodule.newman.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.newman.bean.ChoosePlatformFoot;
import dorletec.com.workmodule.newman.bean.PlatformData;

import java.util.List;

public class MyExtendableListViewAdapter extends BaseExpandableListAdapter {
    /**
     * The constructor keeps the caller's list, not a copy, and every method reads it directly on
     * each call.
     */
    public List<ChoosePlatformFoot> choosePlatformFoots;
    private Context mcontext;

    public MyExtendableListViewAdapter(Context mcontext, List<ChoosePlatformFoot> platformData) {
        this.mcontext = mcontext;
        this.choosePlatformFoots = platformData;
    }

    @Override
    public int getGroupCount() {
        // Requires a non-null list.
        return choosePlatformFoots.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group or a null data list counts as zero children, so the list view never asks
        // getChildView for rows of that group.
        if (choosePlatformFoots.get(groupPosition) == null || choosePlatformFoots.get(groupPosition).getDataList() == null) {
            return 0;
        } else {
            return choosePlatformFoots.get(groupPosition).getDataList().size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return choosePlatformFoots.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (choosePlatformFoots.get(groupPosition) == null || choosePlatformFoots.get(groupPosition).getDataList() == null) {
            return null;
        } else {
            // childPosition must lie inside the data list, or List.get throws.
            return choosePlatformFoots.get(groupPosition).getDataList().get(childPosition);
        }

    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; because hasStableIds returns false, they are not relied on
        // across updates.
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        GroupViewHolder holder;
        // The first use inflates layout_foot_popup and stores the holder in the tag; recycled
        // views reuse that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_foot_popup, parent, false);
            holder = new GroupViewHolder();

            holder.tvTitle = convertView.findViewById(R.id.tv_foot);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        if (choosePlatformFoots != null) {
            ChoosePlatformFoot bean = choosePlatformFoots.get(groupPosition);
            if (bean != null) {
                String footName = bean.getName();
                List<PlatformData> items = bean.getDataList();
                // The count is added only when the data list exists and the name is non-empty. For
                // example, name "A" with three items gives "A(3)", while an empty name gives ""
                // even when items exist.
                if (items != null) {
                    holder.tvTitle.setText(!TextUtils.isEmpty(footName) ? footName + "(" + items.size() + ")" : "");
                } else {
                    holder.tvTitle.setText(TextUtils.isEmpty(footName) ? "" : footName);
                }
            }
        }
        return convertView;
    }


    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_platform_choose, parent, false);
            holder = new ChildViewHolder();

            holder.tvName = convertView.findViewById(R.id.tv_platform_name);
            holder.tvFoot = convertView.findViewById(R.id.tv_type);
            holder.tvJoin = convertView.findViewById(R.id.tv_join);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // With an empty or null outer list, the view is returned with its text unchanged.
        if (choosePlatformFoots == null || choosePlatformFoots.size() <= 0) {

        } else {
            ChoosePlatformFoot data = choosePlatformFoots.get(groupPosition);
            if (data != null) {
                List<PlatformData> items = data.getDataList();
                // childPosition is expected to be valid for this list, as getChildrenCount
                // reported.
                if (items != null && items.size() > 0) {
                    holder.tvName.setText(items.get(childPosition).getName());
                    holder.tvFoot.setText(items.get(childPosition).getFootName());
                    holder.tvJoin.setText(items.get(childPosition).getJoinName());
                }
            }
        }
        return convertView;

    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, so child click listeners fire.
        return true;
    }

    static class GroupViewHolder {
        TextView tvTitle;

    }

    /**
     * Holds the three text views of a child row.
     */
    static class ChildViewHolder {
        TextView tvName;
        TextView tvFoot;
        TextView tvJoin;
    }
}
