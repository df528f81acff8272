/*
 * Backs an expandable list where each role is a group and the users holding that role are its
 * children. Group rows show the role name with an arrow; child rows show the user's photo, or a
 * default avatar, together with the user name. Both row kinds reuse inflated views through holders
 * stored in the view tags. Group and child IDs are their positions, hasStableIds reports false,
 * and children are reported as not selectable.
 */
package dorletec.com.immodule.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.WorkAuthorizationBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;

import java.util.List;

public class WorkPermiterAdapter extends BaseExpandableListAdapter{

    private Context mcontext;
    /**
     * Held by reference, so changes to the caller's list appear after the list view refreshes.
     */
    private List<WorkAuthorizationBean> workAuthList;

    public WorkPermiterAdapter(Context mcontext,List<WorkAuthorizationBean> workAuthList){
        this.mcontext = mcontext;
        this.workAuthList = workAuthList;
    }

    @Override
    public int getGroupCount() {
        return workAuthList.size();
    }

    /**
     * A null role or a null user list counts as zero children, so such a group expands to nothing.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        if(workAuthList.get(groupPosition)!=null&&workAuthList.get(groupPosition).getUserList()!=null){
            count = workAuthList.get(groupPosition).getUserList().size();
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return workAuthList.get(groupPosition);
    }

    /**
     * Returns null when the role at that index is null or when the user at the child index is
     * null.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        WorkAuthorizationBean.UserListBean imageBean = null;
        if(workAuthList.get(groupPosition)!=null&&workAuthList.get(groupPosition).getUserList().get(childPosition)!=null){
            imageBean = workAuthList.get(groupPosition).getUserList().get(childPosition);
        }
        return imageBean;
    }

    /**
     * The IDs are the positions themselves, which is why hasStableIds reports false.
     */
    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * A convertView passed back in already carries its GroupViewHolder in its tag, so the child
     * views are looked up only when a view is first inflated.
     */
    @Override
    public View getGroupView(int position, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView==null){
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.core_ui_item_group_pot,parent, false);
            holder = new GroupViewHolder();
            holder.iv_arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        }else {
            holder = (GroupViewHolder)convertView.getTag();
        }
        if (workAuthList!=null){
            String roleName = workAuthList.get(position).getRoleName();
            List<WorkAuthorizationBean.UserListBean> userList = workAuthList.get(position).getUserList();
            // A role with a null user list still shows its name, and its arrow is fixed pointing
            // down.
            if (userList!=null){
                //获取组名称
                holder.tv_name.setText(roleName);
                //根据组的展开状态来设置箭头
                if (isExpanded){
                    holder.iv_arrow.setImageResource(R.drawable.core_ui_arrow_down_gray);
                }else{
                    holder.iv_arrow.setImageResource(R.drawable.core_ui_arrow_right_gray);
                }
                // An empty user list overrides the expanded state and forces the down arrow, so a
                // role with no users never shows the collapsed arrow.
                if (userList.size()==0){
                    holder.iv_arrow.setImageResource(R.drawable.core_ui_arrow_down_gray);
                }
            }else{
                holder.iv_arrow.setImageResource(R.drawable.core_ui_arrow_down_gray);
                holder.tv_name.setText(roleName);
            }

        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        // Child rows inflate their own layout and cache the avatar and name views in a
        // ChildViewHolder.
        if (convertView==null){
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_im_workauthorization_child,parent, false);
            holder = new ChildViewHolder();
            holder.iv_arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
            holder.iv_group= (ImageView) convertView.findViewById(R.id.iv_group);
            holder.tv_child_name = (TextView) convertView.findViewById(R.id.tv_child_name);
            convertView.setTag(holder);
        }else {
            holder = (ChildViewHolder)convertView.getTag();
        }
        //子list
        if (workAuthList.get(groupPosition)!=null){
            // If the role or its user list is null or empty, a reused child view keeps its
            // previous photo and name.
            if (workAuthList.get(groupPosition).getUserList()!=null && workAuthList.get(groupPosition).getUserList().size()>0){
                List<WorkAuthorizationBean.UserListBean> childList = workAuthList.get(groupPosition).getUserList();
                String photo = childList.get(childPosition).getPhoto();
                String userName = childList.get(childPosition).getUserName();
                // A null photo skips the load and shows the default image instead.
                if (photo != null) {
                    // The same default drawable, chosen by CoreLib.isWuYing(), serves as the
                    // loader's placeholder and as the image shown when there is no photo.
                    ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(holder.iv_group, BaseImageUtils.getImageUrl(photo, 1),
                            CoreLib.isWuYing()?R.drawable.wyr_blue:R.drawable.znr_default));
                } else {
                    holder.iv_group.setImageResource(CoreLib.isWuYing()?R.drawable.wyr_blue:R.drawable.znr_default);
                }
                holder.tv_child_name.setText(userName);
            }

        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }

    /**
     * Caches the group row's views so that rebinding a reused row skips findViewById.
     */
    private static class GroupViewHolder {
        TextView tv_name;
        ImageView iv_arrow;
    }

    /**
     * Caches the child row's views so that rebinding a reused row skips findViewById.
     */
    private static class ChildViewHolder {
        ImageView iv_group;
        ImageView iv_arrow;
        TextView tv_child_name;
    }
}
