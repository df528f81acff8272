/*
 * Feeds an ExpandableListView with ChartFootData groups; each group's getList() supplies the
 * ChartItemData children whose names are shown. Group and child views are inflated once and then
 * reused through holders stored in the view tags. A null group or a null child list counts as
 * having no children: getChildrenCount and getChild both apply that rule, and the view methods
 * skip binding in those cases. The group row picks its arrow image from the expanded state and
 * from whether the group has children, and sets the visibility of two extra views, v1 and v2, by
 * position.
 */
package dorletec.com.workmodule.newman.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.newman.bean.ChartFootData;
import dorletec.com.workmodule.newman.bean.ChartItemData;

import java.util.List;

public class ChartItemAdapter extends BaseExpandableListAdapter {
    /**
     * The constructor keeps the caller's list, not a copy, and every method reads it on each call.
     * Changes to this list therefore appear once the list view refreshes.
     */
    public List<ChartFootData> chartFootData;

    public ChartItemAdapter(List<ChartFootData> chartFootData) {
        this.chartFootData = chartFootData;
    }

    @Override
    public int getGroupCount() {
        // Requires a non-null list.
        return chartFootData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group or a null child list reports 0 children. For example, a group whose
        // getList() is null never shows child rows when expanded.
        if (chartFootData.get(groupPosition) == null || chartFootData.get(groupPosition).getList() == null) {
            return 0;
        } else {
            return chartFootData.get(groupPosition).getList().size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return chartFootData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Applies the same null rule as getChildrenCount; a childPosition past the end of the list
        // still throws from List.get.
        if (chartFootData.get(groupPosition) == null || chartFootData.get(groupPosition).getList() == null) {
            return null;
        } else {
            return chartFootData.get(groupPosition).getList().get(childPosition);
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids; because hasStableIds returns false, the list view does not rely
        // on them across data changes.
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
        // A recycled view already carries its GroupViewHolder in its tag, so findViewById runs
        // only when the view is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_chart_foot, parent, false);
            holder = new GroupViewHolder();

            holder.tvTitle = convertView.findViewById(R.id.tv_foot);
            holder.v1 = convertView.findViewById(R.id.v_1);
            holder.v2 = convertView.findViewById(R.id.v_2);
            holder.iv_jian_tou = convertView.findViewById(R.id.iv_jian_tou);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        if (chartFootData != null) {
            ChartFootData bean1 = chartFootData.get(groupPosition);
            if (bean1 != null) {
                String tag = bean1.getName();
                List<ChartItemData> items = bean1.getList();
                // Only groups with a non-null child list get the expand arrow and the v1/v2
                // updates. A group with a null list gets just its title and the right arrow.
                if (items != null) {
                    holder.tvTitle.setText(TextUtils.isEmpty(tag)?"":tag);

                    // Order matters here: the expanded or collapsed image is set first, then
                    // replaced by the right arrow when the group has no children. For example, an
                    // expanded empty group still shows arrow_right_close.
                    if (isExpanded) {
                        holder.iv_jian_tou.setImageResource(R.drawable.arrow_down_show);
                    } else {
                        holder.iv_jian_tou.setImageResource(R.drawable.arrow_up_close);
                    }

                    if (items.size() == 0) {
                        holder.iv_jian_tou.setImageResource(R.drawable.arrow_right_close);
                    }
                    if (chartFootData.size() == 0) {
                        holder.v2.setVisibility(View.GONE);
                    } else {
                        holder.v1.setVisibility(View.VISIBLE);
                    }
                    // For valid positions this hides v2 on the first group and shows it on every
                    // other group. With three groups, position 0 hides v2 and positions 1 and 2
                    // show it.
                    if (groupPosition == chartFootData.size()||groupPosition==0) {
                        holder.v2.setVisibility(View.GONE);
                    } else {
                        holder.v2.setVisibility(View.VISIBLE);
                    }
                }else{
                    holder.iv_jian_tou.setImageResource(R.drawable.arrow_right_close);
                    holder.tvTitle.setText(TextUtils.isEmpty(tag)?"":tag);
                }
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_chart_child, parent, false);
            holder = new ChildViewHolder();

            holder.tvName = convertView.findViewById(R.id.tv_child);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // With no data, the recycled or newly inflated view is returned without binding.
        if (chartFootData == null || chartFootData.size() <= 0) {
            return convertView;
        }
        ChartFootData data = chartFootData.get(groupPosition);
        if (data != null) {
            List<ChartItemData> items = data.getList();
            // The emptiness check protects the List.get call; childPosition is expected to lie
            // within the count that getChildrenCount reported.
            if (items != null && items.size() > 0) {
                holder.tvName.setText(items.get(childPosition).getName());
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children accept clicks, so child click listeners set on the list view fire.
        return true;
    }

    /**
     * Keeps the group row's views so that rebinding avoids repeated lookups.
     */
    static class GroupViewHolder {
        TextView tvTitle;
        View v1;
        View v2;
        ImageView iv_jian_tou;
    }

    static class ChildViewHolder {
        TextView tvName;

    }

}
