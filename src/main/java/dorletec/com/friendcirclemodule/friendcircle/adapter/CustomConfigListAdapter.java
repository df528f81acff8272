/*
 * Adapts a list of CustomBean groups to an ExpandableListView. Each top-level bean is a group row,
 * and the beans in its childList are that group's child rows. Group rows use the platform's simple
 * expandable item layout and show only the title. Child rows use the platform's multiple-choice
 * layout: the CheckedTextView shows the title, a left icon from drawableRes and the bean's
 * checkState. The adapter keeps the caller's list reference rather than a copy, so edits to that
 * list or to a bean's checkState show only after notifyDataSetChanged.
 */
package dorletec.com.friendcirclemodule.friendcircle.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.friendcircle.bean.CustomBean;

import java.util.List;

/**
 * Groups of the custom-page menu with their pages; a page shows its icon and whether it is checked.
 */
public class CustomConfigListAdapter extends BaseExpandableListAdapter {
    private final List<CustomBean> mGroups;

    /**
     * Stores the list reference as given. Every count and lookup call reads it, so callers pass at
     * least an empty list, never null.
     */
    public CustomConfigListAdapter(List<CustomBean> groups) {
        this.mGroups = groups;
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List children = mGroups.get(groupPosition).getChildList();
        // A title bean without children keeps a null childList. Reporting 0 here means the list
        // never asks getChild or getChildView for that group.
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mGroups.get(groupPosition).getChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group, so they are unique only within one group;
        // hasStableIds returns false to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is offered and inflates only on null, so scrolling does
        // not build a new view per row.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mGroups.get(groupPosition).getTitle());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // simple_list_item_multiple_choice holds a CheckedTextView with id text1, which the
            // typed findViewById below relies on.
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        }
        CustomBean child = (CustomBean) getChild(groupPosition, childPosition);
        CheckedTextView textView = convertView.findViewById(android.R.id.text1);
        textView.setText(child.getTitle());
        // A drawableRes of 0 means no drawable, so such a page shows no icon; the top, right and
        // bottom drawables are always cleared.
        textView.setCompoundDrawablesWithIntrinsicBounds(child.getDrawableRes(), 0, 0, 0);
        // Set on every bind because a recycled row may still carry the previous bean's check mark.
        textView.setChecked(child.isCheckState());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true for every child lets the list deliver a click for any page row.
        return true;
    }
}
