/*
 * Feeds a PinnedHeaderExpandableListView with groups from a list of FBean.DataBean, and with
 * children looked up by group index in a map; each child shows a name and a logo. Besides the
 * usual expandable-list callbacks, it answers the list view's header queries. getHeaderState tells
 * how the pinned header is drawn for a group and child position, configureHeader writes the group
 * name into it, and a SparseIntArray keeps a click status per group. The list view passed in
 * supplies each group's expanded state.
 */
package intelligent.dorletec.com.work.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;
import intelligent.dorletec.com.widget.PinnedHeaderExpandableListView;
import intelligent.dorletec.com.work.bean.FBean;
import intelligent.dorletec.com.work.bean.Test;

import java.util.List;
import java.util.Map;

public class PinnedHeaderExpandableAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.HeaderAdapter
{

    private List<FBean.DataBean> groupData;
    private List<List<Test>> childrenData;
    private LayoutInflater inflater = null;
    /**
     * Per-group click status, set and read by the list view; a group that was never set reads as
     * 0.
     */
    private SparseIntArray groupStatusMap;
    private PinnedHeaderExpandableListView listView;
    private Map<Integer , List<FBean.DataBean>> childrenDatas;


    /**
     * Leaves the children map null, so with this constructor every group reports zero children and
     * getChild returns null.
     */
    public PinnedHeaderExpandableAdapter(List<List<Test>> childrenData , List<FBean.DataBean> groupData , Context context , PinnedHeaderExpandableListView listView){
        groupStatusMap = new SparseIntArray();
        this.groupData = groupData;
        this.childrenData = childrenData;
        this.listView = listView;
        inflater = LayoutInflater.from(context);
    }

    public PinnedHeaderExpandableAdapter(Map<Integer , List<FBean.DataBean>> childrenDatas , List<FBean.DataBean> groupData , Context context , PinnedHeaderExpandableListView listView){
        groupStatusMap = new SparseIntArray();
        this.groupData = groupData;
        this.childrenDatas = childrenDatas;
        this.listView = listView;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when the map is null or the group's list is null or empty.
        if (childrenDatas != null && childrenDatas.get(groupPosition) != null && childrenDatas.get(groupPosition).size() > 0 ){
            return childrenDatas.get(groupPosition).get(childPosition);
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        // A recycled row is reused as given; its name and image are rewritten only when child data
        // exists for this position.
        if (convertView == null){
            convertView = createChildrenView();
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        ImageView mark = (ImageView) convertView.findViewById(R.id.iv_mark);
        if (childrenDatas != null && childrenDatas.get(groupPosition) != null && childrenDatas.get(groupPosition).get(childPosition) != null){

            name.setText(childrenDatas.get(groupPosition).get(childPosition).getName());
            String logo = childrenDatas.get(groupPosition).get(childPosition).getLogo();
            // A null or empty logo sets the default circle directly, without an image load.
            if(!TextUtils.isEmpty(logo)){
                String imgUrl = ImageUtils.getImageUrl(logo);
                ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(mark, imgUrl, R.drawable.icon_circle_default));
            } else {
                mark.setImageResource(R.drawable.icon_circle_default);
            }
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns the group's list size, or 0 when the map is null or empty or the group has no
        // list.
        return childrenDatas != null && childrenDatas.size() > 0 ? childrenDatas.get(groupPosition) != null ? childrenDatas.get(groupPosition).size() : 0 : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupData != null ? groupData.get(groupPosition) : null;
    }

    @Override
    public int getGroupCount() {
        return groupData != null ? groupData.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = createGroupView();
        }
        ImageView mImg = (ImageView) convertView.findViewById(R.id.img);
        // The arrow follows the expanded flag on every bind, since a recycled group view may come
        // from either state.
        if (isExpanded){
            mImg.setImageResource(R.drawable.trade_area_icon_open);
        } else {
            mImg.setImageResource(R.drawable.trade_area_icon_close);
        }
        TextView type = (TextView) convertView.findViewById(R.id.type);
        if (groupData != null){
            // A null group name shows as empty text.
            type.setText(groupData.get(groupPosition).getName() == null ? "" : groupData.get(groupPosition).getName());
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private View createChildrenView(){
        return inflater.inflate(R.layout.group_item, null);
    }

    private View createGroupView(){
        View view = inflater.inflate(R.layout.group_head, null);
        return view;
    }

    // 2: header pushed up, 0: header gone, 1: header visible
    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        // With 3 children, childPosition 2 gives 2, childPosition -1 on a collapsed group gives 0,
        // and positions 0 or 1 give 1. For a group with no children, childPosition -1 equals
        // childCount - 1, so the first branch returns 2 even when the group is collapsed.
        final int childCount = getChildrenCount(groupPosition);
        if(childPosition == childCount -1)
            return 2;
        else if(childPosition == -1 && !listView.isGroupExpanded(groupPosition))
            return 0;
        else
            return 1;
    }

    @Override
    public void configureHeader(View header, int groupPosition,
                                int childPosition, int alpha) {
        // Writes the name of the group at groupPosition into the pinned header's type text;
        // nothing changes when the list or the group entry is null.
        if (groupData != null && groupData.get(groupPosition) != null) {
            String groupData = this.groupData.get(groupPosition).getName();
            ((TextView)header.findViewById(R.id.type)).setText(groupData);
        }
    }

    @Override
    public void setGroupClickStatus(int groupPosition, int status) {
        // Overwrites any earlier status recorded for the same group.
        groupStatusMap.put(groupPosition, status);
    }

    @Override
    public int getGroupClickStatus(int groupPosition) {
        if(groupStatusMap.indexOfKey(groupPosition) >= 0){
            return groupStatusMap.get(groupPosition);
        }else{
            return  0;
        }
    }


}
