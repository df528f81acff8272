/*
 * RecyclerView adapter for a top-menu editor list that mixes title rows and menu rows through two
 * item delegates and supports drag reordering. A drag move is accepted only within the same title
 * section and the same group type. An accepted move is passed to the page delegate, animated,
 * renumbered by list index and saved through TopMenuDbUtils. Edit and add flags are kept here, and
 * changing either one forces a full rebind.
 */
package com.zenvatra.coreuimodule.base.top;

import android.content.Context;
import android.text.TextUtils;

import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean;
import com.zenvatra.coreuimodule.base.top.delegate.TopMenuPageDelegateV2;
import com.zenvatra.coreuimodule.base.top.delegate.TopMenuTitleDelegate;
import com.zenvatra.coreuimodule.base.top.utils.TopMenuDbUtils;
import com.zenvatra.coreuimodule.base.widget.dragrecyclerview.OnItemChangeListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class TopMenuAdapter extends MultiItemTypeAdapter<MyTopMenuBean> implements OnItemChangeListener {


    private boolean isEditState;

    private boolean isAddState;

    private String tabFlag;

    public void setTabFlag(String tabFlag) {
        this.tabFlag = tabFlag;
    }

    public String getTabFlag() {
        return tabFlag;
    }

    private TopMenuPageDelegateV2 topMenuContentDelegate;
    /**
     * The title delegate is registered before the page delegate. tabFlag is passed to the page
     * delegate but not stored in the field; only setTabFlag writes that field.
     */
    public TopMenuAdapter(Context context, List<MyTopMenuBean> datas,String tabFlag) {
        super(context, datas);
        addItemViewDelegate(new TopMenuTitleDelegate(this));
        //注册常用菜单
        topMenuContentDelegate = new TopMenuPageDelegateV2(this,context,tabFlag);
        addItemViewDelegate(topMenuContentDelegate);

        isEditState = false;
    }

    public boolean isEditState() {
        return isEditState;
    }

    /**
     * notifyDataSetChanged rebinds every row, so each row is drawn again with the new flag.
     */
    public void setEditState(boolean editState) {
        isEditState = editState;
        notifyDataSetChanged();
    }

    public boolean isAddState() {
        return isAddState;
    }

    public void setAddState(boolean addState) {
        isAddState = addState;
        notifyDataSetChanged();
    }

    @Override
    public boolean onItemDrag(int position) {
        // 类型为-1的条目不可拖动
        if(mDatas.get(position).getType() == -1){
            return false;
        }
        return true;
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        MyTopMenuBean bean = mDatas.get(fromPosition);
        //此处toposition 是拖动后后面一个item，而不是等同于上面办的判断中去除了title的toposition
        String defaultParentKey = "";
        // The target group key comes from the row just before toPosition, or from row 0 when
        // toPosition is 0.
        if(toPosition -1 < 0){
            defaultParentKey = mDatas.get(0).getGroupType();
        }else {
            defaultParentKey = mDatas.get(toPosition - 1).getGroupType();
        }
        String beforeParentName = null;
        // Walks back from each position to the nearest title row, counting the row itself if it is
        // a title; the result stays null if no title is found. For rows [TitleA, x, y, TitleB, z],
        // moving 2 to 3 finds A and then B, so the move is refused. Moving 1 to 2 finds A both
        // times, so the checks continue.
        for(int n=fromPosition;n>=0;n--){
            if(mDatas.get(n).isTitle()){
                beforeParentName = mDatas.get(n).getName();
                break;
            }
        }
        String afterParentName = null;
        for(int n=toPosition;n>=0;n--){
            if(mDatas.get(n).isTitle()){
                afterParentName = mDatas.get(n).getName();
                break;
            }
        }
        // A refused move returns before the delegate, notifyItemMoved or saving run, so the list
        // and the stored order stay as they were.
        if(!TextUtils.equals(beforeParentName, afterParentName)){
            return;
        }
        // 同一级才能拖动移动
        if(!TextUtils.equals(bean.getGroupType(), defaultParentKey)){
            return;
        }
        if(null != topMenuContentDelegate){
            topMenuContentDelegate.onItemMoved(fromPosition, toPosition);
        }
        notifyItemMoved(fromPosition,toPosition);
        // itemOrder is rewritten from each row's current index, title rows included, and the whole
        // list is then saved. The stored order therefore follows whatever order mDatas has after
        // the delegate's move.
        for (int i = 0 ; i < mDatas.size() ; i++){
            mDatas.get(i).setItemOrder(i);
        }

        TopMenuDbUtils.saveTopMenuList(mDatas);
    }

    @Override
    public boolean onItemDrop(int dropPosition) {
        // Drops are always accepted; every check happens in onItemDrag and onItemMoved.
        return true;
    }

    public interface OnItemViewListener {
        void onItemCheckChange(MyTopMenuBean item,boolean isChecked);
        void onItemCheckedChange(MyTopMenuBean item);
    }

    private OnItemViewListener onItemViewListener;

    public OnItemViewListener getOnItemViewListener() {
        return onItemViewListener;
    }

    public void setOnItemViewListener(OnItemViewListener onItemViewListener) {
        this.onItemViewListener = onItemViewListener;
    }
}
