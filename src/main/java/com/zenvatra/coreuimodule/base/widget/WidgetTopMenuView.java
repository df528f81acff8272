/*
 * Shows a searchable four-column grid of top menu entries grouped under full-width title rows, and
 * lets a long press add, hide or reorder entries and save the result through TopMenuDbUtils. Data
 * arrives through setTopPageData but only becomes the visible list in refreshPageData. That runs
 * at once if the view is attached, or else on the first attach. mTopList feeds the adapter,
 * mTempTopList is the snapshot that search filters from, and allHeaderData is the full copy that
 * changes are written into before saving. pageType is read at refresh time, so setPageType must be
 * called before the data is refreshed for it to apply.
 */
package com.zenvatra.coreuimodule.base.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.top.TopMenuAdapter;
import com.zenvatra.coreuimodule.base.top.TopMenuAddActivity;
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean;
import com.zenvatra.coreuimodule.base.top.utils.TopMenuDbUtils;
import com.zenvatra.coreuimodule.base.widget.dragrecyclerview.DragRecyclerView;
import com.zenvatra.coreuimodule.base.widget.menu.FloatMenu;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WidgetTopMenuView extends LinearLayout implements MultiItemTypeAdapter.OnItemClickListener {
    /**
     * mTopList is only assigned in init, which every constructor calls, so it is non-null
     * everywhere else; mTempTopList holds the list as it stood after the last refresh, for search
     * to restore from.
     */
    private List<MyTopMenuBean> mTopList, mTempTopList = new ArrayList();
    /**
     * Last list given to setTopPageData; refreshPageData does nothing while this is null.
     */
    private List<MyTopMenuBean> fromDataList;
    private TopMenuAdapter topMenuAdapter;
    private String pageType;
    /**
     * Together with isLoadPageData this decides whether new data is loaded when it is set or when
     * the view is attached.
     */
    private boolean isAttachToWindow = false;
    private boolean isLoadPageData = false;	//是否加载页面数据
    private int itemCount = 0;//展示的菜单项数量
    /**
     * Replaced by a fresh copy of fromDataList on each refresh; the delete and move actions change
     * it and pass it to TopMenuDbUtils.saveTopMenuList.
     */
    private ArrayList<MyTopMenuBean> allHeaderData; //完整数据

    public WidgetTopMenuView(Context context) {
        this(context, null);
    }

    public WidgetTopMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WidgetTopMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating into this view makes the layout's views its children, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_widget_top_menu_view, this);
        final EditText et_search = findViewById(R.id.view_search);
        DragRecyclerView dragRecyclerView = findViewById(R.id.recyclerView);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-filters from the snapshot, and the text is trimmed, so a query of
                // only spaces shows everything.
                filterData(et_search.getText().toString().trim());
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        // Titles take all 4 spans so each group starts a new row; e.g. a title followed by six
        // entries fills a title row, a row of four and a row of two.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads mTopList, the list handed to the adapter, so positions line up with the
                // adapter's.
                MyTopMenuBean info = mTopList.get(position);
                if (info.isTitle()) {
                    return 4;
                } else {
                    return 1;
                }
            }
        });
        dragRecyclerView.setLayoutManager(layoutManager);

        mTopList = new ArrayList<>();
        allHeaderData = new ArrayList<>();
        // mTopList is passed to the adapter here and is never reassigned afterwards; the code
        // below always changes it in place and then calls notifyDataSetChanged.
        topMenuAdapter = new TopMenuAdapter(getContext(), mTopList, "app_manage");
        dragRecyclerView.setDragAdapter(topMenuAdapter);

        topMenuAdapter.setOnItemClickListener(this);
    }

    /**
     * 根据关键字进行搜索过滤
     */
    private void filterData(String filter) {
        mTopList.clear();
        if (TextUtils.isEmpty(filter)) {
            mTopList.addAll(mTempTopList);
        } else {
            for (MyTopMenuBean bean : mTempTopList) {
                // Titles always pass, so every group header stays visible during a search even
                // when none of its entries match; matching is a case-sensitive substring test.
                if (bean.getName().contains(filter) || bean.isTitle()) {
                    mTopList.add(bean);
                }
            }
        }
        topMenuAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttachToWindow = true;
        // Once a refresh has run, attaching again does not reload the list.
        if (!isLoadPageData) {
            refreshPageData();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttachToWindow = false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Title rows return false, so they get no menu and the long press is not consumed.
        MyTopMenuBean info = mTopList.get(position);
        if (info.isTitle()) {
            return false;
        }
        // A null event makes the menu position itself from the pressed view's place on screen.
        showTopMenuLongPressDialog(null, view, position);
        return true;
    }

    /**
     * 顶部菜单项长按
     */
    private void showTopMenuLongPressDialog(MotionEvent event, View mView, int itemPosition) {
        FloatMenu floatMenu = new FloatMenu((Activity) getContext());
        // Counts the entries that are not titles in the list as currently shown, so an active
        // search narrows the count; delete uses it to refuse removing the last entry.
        itemCount = 0;
        for (MyTopMenuBean menuBean : mTopList) {
            if (!menuBean.isTitle()) {
                itemCount +=  1;
            }
        }
        // The position and entry are captured when the menu opens, and all four actions act on
        // them.
        final MyTopMenuBean data = mTopList.get(itemPosition);
        final ArrayList<String> items = new ArrayList<>();
        items.add("添加");
        items.add("删除");
        items.add("左移");
        items.add("右移");
        floatMenu.arrayItems(items);
        floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
            @Override
            public void onClick(View v, int pos) {
                String title = items.get(pos);
                switch (title) {
                    case "添加":
                        TopMenuAddActivity.startPage((Activity) getContext(), pageType, data.getGroupType(), allHeaderData);
                        break;
                    case "删除":
                        // Deleting hides rather than removes: isShow is cleared on the shown entry
                        // and on the first entry in allHeaderData with the same name, the full
                        // list is saved, and refreshPageData rebuilds the view without hidden
                        // entries.
                        if (itemCount > 1) {
                            mTopList.get(itemPosition).setIsShow(false);
                            for (int i = 0; i < allHeaderData.size(); i++) {
                                if (TextUtils.equals(mTopList.get(itemPosition).getName(), allHeaderData.get(i).getName())) {
                                    allHeaderData.get(i).setIsShow(false);
                                    break;
                                }
                            }
                            TopMenuDbUtils.saveTopMenuList(allHeaderData);
                            refreshPageData();
                        } else {
                            UiUtil.showToast(R.string.core_ui_last_top_menu_can_not_del);
                        }
                        break;
                    case "左移":
                        // Only swaps with a neighbour that is not a title and shares the group
                        // type, so entries never cross a group header. In allHeaderData both
                        // entries are found by name, where the last match wins, and swapped the
                        // same way before saving. For example, with A at 3 and B at 4 in one
                        // group, moving B left swaps 3 and 4 here and swaps A and B in the full
                        // list.
                        if (itemPosition != 0) {
                            MyTopMenuBean bean = mTopList.get(itemPosition - 1);

                            if (!bean.isTitle() && TextUtils.equals(bean.getGroupType(), data.getGroupType())) {
                                //替换集合中顺序
                                Collections.swap(mTopList, itemPosition, itemPosition - 1);
                                //替换缓存中顺序
                                int left = 0, right = 0;
                                for (int i = 0; i < allHeaderData.size(); i++) {
                                    if (TextUtils.equals(bean.getName(), allHeaderData.get(i).getName())) {
                                        left = i;
                                    }
                                    if (TextUtils.equals(data.getName(), allHeaderData.get(i).getName())) {
                                        right = i;
                                    }
                                }
                                Collections.swap(allHeaderData, left, right);

                                TopMenuDbUtils.saveTopMenuList(allHeaderData);
                                topMenuAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    case "右移":
                        // The right move needs a following entry to exist.
                        if (itemPosition + 1 < mTopList.size()) {
                            MyTopMenuBean bean = mTopList.get(itemPosition + 1);
                            // Same rule as the left move, mirrored: the following entry must not
                            // be a title and must share the group type.
                            if (!bean.isTitle() && TextUtils.equals(bean.getGroupType(), data.getGroupType())) {
                                //替换集合中顺序
                                Collections.swap(mTopList, itemPosition, itemPosition + 1);

                                //替换缓存中顺序
                                int left = 0, right = 0;
                                for (int i = 0; i < allHeaderData.size(); i++) {
                                    if (TextUtils.equals(bean.getName(), allHeaderData.get(i).getName())) {
                                        left = i;
                                    }
                                    if (TextUtils.equals(data.getName(), allHeaderData.get(i).getName())) {
                                        right = i;
                                    }
                                }
                                Collections.swap(allHeaderData, left, right);

                                TopMenuDbUtils.saveTopMenuList(allHeaderData);
                                topMenuAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

        });

        if (event != null) {
            // Raw screen coordinates are floats, so they are truncated to int for the Point.
            floatMenu.show(new Point(Float.valueOf(event.getRawX()).intValue(), Float.valueOf(event.getRawY()).intValue()));
        } else {
            // 获取View在屏幕中的位置
            int[] location = new int[2];
            mView.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            // Anchors the menu at the centre of the pressed view's top edge; e.g. a view at screen
            // (100, 300) with width 80 gives (140, 300).
            floatMenu.show(new Point(x + mView.getWidth() / 2, y));
        }
    }

    public void setTopPageData(List<MyTopMenuBean> topPageDatas) {
        // A null list is ignored, which keeps the previous data.
        if (topPageDatas == null) {
            return;
        }
        this.fromDataList = topPageDatas;
        // While detached the list is only stored, and onAttachedToWindow loads it if nothing has
        // been loaded yet.
        if (isAttachToWindow) {
            refreshPageData();
        }
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    private void refreshPageData() {
        if (fromDataList == null) {
            return;
        }

        // The list merged into local storage for this pageType drives what is shown, while
        // allHeaderData is a separate copy of fromDataList used for saving.
        List<MyTopMenuBean> localList = TopMenuDbUtils.refreshNetDataToLocal(pageType, fromDataList, "");
        allHeaderData = new ArrayList<>();
        allHeaderData.addAll(fromDataList);

        mTopList.clear();
        // Add entries are inserted before the isShow filter, so a hidden one is dropped like any
        // other hidden entry.
        localList = TopMenuDbUtils.addAddItem(pageType, localList);       //添加item

        List<MyTopMenuBean> osTopList = new ArrayList<>();
        for (MyTopMenuBean info : localList) {
            if (info.getIsShow()) {
                osTopList.add(info);
            }
        }

        mTopList.addAll(osTopList);
        topMenuAdapter.notifyDataSetChanged();

        // Outside edit state, checkIsEditState decides whether edit state is needed; inside it,
        // the add entries are rebuilt.
        if (!topMenuAdapter.isEditState()) {
            checkIsEditState();
        } else {
            addAddItem();
        }

        // The search snapshot is taken after checkIsEditState or addAddItem has settled the add
        // entry, so filterData restores the list as it stood at this point.
        mTempTopList.clear();
        mTempTopList.addAll(mTopList);

        // Records that a load has happened, so the next attach does not reload.
        isLoadPageData = true;
    }

    /**
     * Strips the current add entries first, so TopMenuDbUtils.addAddItem starts from shown entries
     * only, then keeps only the shown entries of its result.
     */
    private void addAddItem() {
        delAddItem();
        List<MyTopMenuBean> tempList = mTopList;
        tempList = TopMenuDbUtils.addAddItem(pageType, tempList);       //添加item

        mTopList.clear();
        List<MyTopMenuBean> osTopList = new ArrayList<>();
        for (MyTopMenuBean info : tempList) {
            if (info.getIsShow()) {
                osTopList.add(info);
            }
        }
        mTopList.addAll(osTopList);
        topMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Drops hidden entries as well as add entries.
     */
    private void delAddItem() {
        List<MyTopMenuBean> temPData = new ArrayList<>();
        for (MyTopMenuBean info : mTopList) {
            if (info.getIsShow() && !info.isAddItem()) {
                temPData.add(info);
            }
        }
        mTopList.clear();
        mTopList.addAll(temPData);
        topMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Counts entries that are neither titles nor add entries. For example, one title and one add
     * entry give 0, so edit state is switched on and the add entry stays. Any real entry switches
     * edit state off and removes the add entries.
     */
    private void checkIsEditState() {
        int num = 0;
        for (MyTopMenuBean info : mTopList) {
            if (!info.isTitle() && !info.isAddItem()) {
                num++;
            }
        }

        boolean isEditState = num <= 0;
        topMenuAdapter.setEditState(isEditState);
        if (!isEditState) {
            delAddItem();
        }
    }

}
