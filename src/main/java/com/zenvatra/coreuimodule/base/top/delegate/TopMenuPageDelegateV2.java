/*
 * Binds one top-menu group to a paged grid of four columns, filled with the group's child entries,
 * inside a RecyclerView row. The grid's height and row count come from the child count and the
 * stored app_text_size, and a horizontal page indicator is added when the children span more than
 * one page. Each child cell shows an icon, a name and a check box whose visibility depends on the
 * add entry, the group and the child's state. Taps on the box or the cell toggle the child's
 * isSelect and twoLevel flags and report them through the listener held by the shared
 * TopMenuAdapter, while some states open a web page or a role user list instead.
 */
package com.zenvatra.coreuimodule.base.top.delegate;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.coreuimodule.base.top.TopMenuAdapter;
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean;
import com.zenvatra.coreuimodule.base.top.bean.UpdateMenuBean;
import com.zenvatra.coreuimodule.base.widget.DraggableGridViewPager;
import com.zenvatra.coreuimodule.base.widget.dragrecyclerview.OnItemChangeListener;
import com.zenvatra.coreuimodule.base.widget.pullextendview.adapter.RvIndexAdapter;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TopMenuPageDelegateV2 implements ItemViewDelegate<MyTopMenuBean> , OnItemChangeListener {

    TopMenuAdapter mAdapter;
    Context context;

    ArrayMap<String, String> giveMap = new ArrayMap<String,String>();

    /**
     * Set from the permission callback started in the constructor, so it stays false until that
     * callback runs, and for good if the route service is not found.
     */
    boolean hasPermission;
    String tabType;

    public TopMenuPageDelegateV2(TopMenuAdapter adapter, Context context,String tabType) {
        mAdapter = adapter;
        this.context = context;
        this.tabType = tabType;

        // The service is looked up by route path and may be absent, in which case no request is
        // made.
        IPermissionService rollUserPermission = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
        if (rollUserPermission != null) {
            rollUserPermission.getUserRollPermission(CoreConstant.RightKeyTypes.platformAppId, new IPermissionService.IPermissionCallBack() {
                @Override
                public void isRollPermission(boolean rollPermission) {
                    hasPermission = rollPermission;
                }
            });
        }
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_draggable_grid_view_pager;
    }


    @Override
    public boolean isForViewType(MyTopMenuBean myTopMenuBean, int position) {
        // Complements TopMenuTitleDelegate, which takes exactly the type -1 header rows, so every
        // bean matches one of the two delegates.
        return myTopMenuBean.getType() != -1;
    }


    @Override
    public void convert(ViewHolder holder, final MyTopMenuBean myTopMenuBean, int position) {
        // A group with this name gets no grid binding: the method returns before sizing or filling
        // the pager.
        if ("右键选择".equals(myTopMenuBean.getName())) {
            return;
        }

        final DraggableGridViewPager pager = holder.itemView.findViewById(R.id.vp_topmenu);
        final ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
        int columnCount = 4;
        int rowCount;
        // Height and rows follow the child count: a null or empty list collapses the pager to 0, 1
        // to 4 children fit one row of four, and 5 or more use two rows. Larger app_text_size
        // values (default 1) add height, so 6 children at text size 3 give 190dp and two rows.
        if (myTopMenuBean.getChildList() == null) {
            layoutParams.height = 0;
            rowCount = 2;
        } else {
            int appTextSize = SharedPreferencesUtil.getInstance().get("app_text_size",1);
            int size = myTopMenuBean.getChildList().size();
            if (size == 0) {
                layoutParams.height = 0;
                rowCount = 1;
            } else  if (size < 5) {
                if (appTextSize < 2){
                    layoutParams.height = ScreenUtils.dip2px(90);
                }else if (appTextSize < 4){
                    layoutParams.height = ScreenUtils.dip2px(100);
                }else {
                    layoutParams.height = ScreenUtils.dip2px(110);
                }
                rowCount = 1;
            } else {
                if (appTextSize < 2){
                    layoutParams.height = ScreenUtils.dip2px(180);
                }else if (appTextSize < 4){
                    layoutParams.height = ScreenUtils.dip2px(190);
                }else {
                    layoutParams.height = ScreenUtils.dip2px(220);
                }

                rowCount = 2;
            }
        }

        pager.setLayoutParams(layoutParams);
        pager.setColCount(columnCount);
        pager.setRowCount(rowCount);
        pager.setGridGap(0);


        // A null child list becomes an empty list, so the adapter and the page count below never
        // see null.
        final List<MyTopMenuBean> childItems = myTopMenuBean.getChildList() != null ? myTopMenuBean.getChildList() : new ArrayList<MyTopMenuBean>();


        // Resource id 0 is passed because getView inflates its own layout rather than using the
        // adapter's.
        final ArrayAdapter adapter = new ArrayAdapter<MyTopMenuBean>(pager.getContext(), 0,
                childItems)
        {
            @Override
            public View getView(final int position, View convertView, final ViewGroup parent) {
                final MyTopMenuBean bean = getItem(position);
                if (convertView == null) {
                    // A recycled view is reused as is, so state set for an earlier child stays
                    // unless the code below overwrites it.
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_menu_header, null);

                }


                if (bean == null) {
                    return convertView;
                }

                final ImageView ivImage = convertView.findViewById(R.id.iv_image);
                TextView tvName = convertView.findViewById(R.id.tv_name);
                ImageView ivTypeIcon = convertView.findViewById(R.id.iv_type_icon);

                tvName.setText(bean.getName());


                final RelativeLayout rlCheckBox = convertView.findViewById(R.id.rl_checkBox);
                final CheckBox cbCheck = convertView.findViewById(R.id.cb_check);


                //是否是添加按钮 是否是第一次提示
                if (!TextUtils.equals(CoreLib.getContext().getString(R.string.add), bean.getName())) {
                    rlCheckBox.setVisibility(View.VISIBLE);

                    // For non-add entries, XMYWTX and XMJSTX children show twoLevel as checked and
                    // all others show isSelect.
                    if (TextUtils.equals(bean.getPlatformSource(), "XMYWTX")|| TextUtils.equals(bean.getPlatformSource(), "XMJSTX")){
                        cbCheck.setChecked(bean.getTwoLevel());
                    }else {
                        cbCheck.setChecked(bean.getIsSelect());
                    }
                } else if (TextUtils.equals(CoreLib.getContext().getString(R.string.add), bean.getName()) && !bean.isFirstAddFlag()) {
                    // The add entry shows a box only once it is no longer the first-time add
                    // entry.
                    rlCheckBox.setVisibility(View.VISIBLE);
                    cbCheck.setChecked(bean.getIsSelect());
                } else {
                    rlCheckBox.setVisibility(View.GONE);

                }
                // Group-level rules run next and can hide a box that was just shown; the 平台优化配置
                // group swaps it for the preview type icon.
                if (rlCheckBox.getVisibility()==View.VISIBLE){
                    if (TextUtils.equals(myTopMenuBean.getName(),"通用管理右键") || TextUtils.equals(myTopMenuBean.getPlatformSource() ,"TYGLYJ") || TextUtils.equals(myTopMenuBean.getPlatformSource() ,"KFZPZ")  || TextUtils.equals(myTopMenuBean.getPlatformSource() ,"SYSPZ") ){
                        rlCheckBox.setVisibility(View.GONE);
                    }else if (TextUtils.equals(myTopMenuBean.getName(),"平台优化配置")){
                        ivTypeIcon.setVisibility(View.VISIBLE);
                        rlCheckBox.setVisibility(View.GONE);
                        ivTypeIcon.setImageDrawable(getContext().getDrawable(R.drawable.icon_preview_app));
                    }
                }

                // Child state is applied last and wins over the rules above: state 0, or a non-add
                // child of sqsjyxglzpt, forces the box visible, and state 1 hides it.
                if (TextUtils.equals(bean.getState(),"0") || (TextUtils.equals("sqsjyxglzpt",bean.getPlatformSource()) && !TextUtils.equals(bean.getName(), CoreLib.getContext().getString(R.string.add)))){
                    rlCheckBox.setVisibility(View.VISIBLE);
                }else if (TextUtils.equals(bean.getState(),"1")){
                    rlCheckBox.setVisibility(View.GONE);

                }


                //工作、自定义、联系人页面以外的页面才可切换选中状态
                if (!TextUtils.equals("app_work",tabType ) && !TextUtils.equals("app_custom",tabType) && !TextUtils.equals("app_contact",tabType)){
                    // The click toggles isSelect and twoLevel together and flips the box. Only
                    // children of the CoreLib.mineTopTitle group or of the friendTopGroup group
                    // type are reported via onItemCheckedChange.
                    rlCheckBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bean.setIsSelect(!bean.getIsSelect());
                            bean.setTwoLevel(!bean.getTwoLevel());
                            cbCheck.setChecked(!cbCheck.isChecked());
                            if (TextUtils.equals(CoreLib.mineTopTitle,myTopMenuBean.getName()) || TextUtils.equals(bean.getGroupType(), CoreLib.friendTopGroup)){
                                mAdapter.getOnItemViewListener().onItemCheckedChange(bean);
                            }

                        }
                    });
                }

                //处理第二层的图标
                if ( !TextUtils.isEmpty(bean.getImageUrl()) && TextUtils.equals(myTopMenuBean.getPlatformSource(),"YYZSQTX")  ||  !TextUtils.isEmpty(bean.getImageUrl()) && TextUtils.equals(myTopMenuBean.getPlatformSource(),"sqsjyxglzpt")){
                    String imageUrl = bean.getImageUrl();

                    int FILE_IMAGE_OSS_PATH = 1;

                    ImageLoaderManager.getInstance().showImage(
                            BaseImageOptions.getPortraitOptions(ivImage,
                                    BaseImageUtils.getImageUrl(imageUrl,FILE_IMAGE_OSS_PATH )));


                    // An unnamed YYZSQTX child gets a fixed label so the cell is not left blank.
                    if (TextUtils.isEmpty(bean.getName())){
                        if ( TextUtils.equals(myTopMenuBean.getPlatformSource(),"YYZSQTX")){
                            tvName.setText("智能人");
                        }
                    }
                }else {
                    if (bean.getDrawableResId() > 0) {
                        ivImage.setImageResource(bean.getDrawableResId());
                    } else {
                        ivImage.setImageResource(R.drawable.core_ui_top_menu_default);
                    }
                }
                // The first-time add entry is given the add icon here, after the general icon
                // choice above.
                if (TextUtils.equals(bean.getName(), CoreLib.getContext().getString(R.string.add)) && bean.isFirstAddFlag()) {
                    ivImage.setImageResource(R.drawable.core_ui_icon_top_add);
                    if (TextUtils.equals(myTopMenuBean.getName(),"平台优化配置")){
                        tvName.setText("优化");
                    }
                }
                return convertView;
            }
        };

        pager.setAdapter(adapter);

        pager.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final MyTopMenuBean item = (MyTopMenuBean) adapter.getItem(position);
                // Taps are dropped for a null item, or while getEditFlag holds.
                if (item == null || getEditFlag(item)){
                    return;
                }

                // Branch order matters. State 1 items from SQZZTX or ZZSQTX open an H5 page. Other
                // state 1 items, except those from sqsjyxglzpt, open the role user list for the
                // adapter's tab flag. Only items outside state 1, or sqsjyxglzpt ones, reach the
                // toggle branches.
                if (item != null && TextUtils.equals(item.getState(),"1") && (TextUtils.equals("SQZZTX",item.getPlatformSource())|| TextUtils.equals("ZZSQTX",item.getPlatformSource()))){
                    ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(item.getUrl()));
                }else if (item != null && TextUtils.equals(item.getState(),"1") && !TextUtils.equals("sqsjyxglzpt",item.getPlatformSource())){
                    ARouterUtils.getWorkARouter().goSearchRoleUserInfoListV3Activity(item.getAppId(),mAdapter.getTabFlag());

                }else if (TextUtils.equals(item.getGroupType(),"右键选择")){
                    // Permission is requested again on each tap with the right-key app id, and
                    // toggling happens only inside the callback. The whole outer adapter is
                    // refreshed there, which rebinds this row through convert.
                    IPermissionService rollUserPermission = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                    if (rollUserPermission != null) {
                        rollUserPermission.getUserRollPermission(CoreConstant.RightKeyTypes.rightKeyAppId, new IPermissionService.IPermissionCallBack() {
                            @Override
                            public void isRollPermission(boolean rollPermission) {
                                if (rollPermission){
                                    //当该用户拥有右键权限时，才可对右键进行配置
                                    item.setIsSelect(!item.getIsSelect());
                                    mAdapter.notifyDataSetChanged();
                                    if (mAdapter.getOnItemViewListener() != null) {
                                        mAdapter.getOnItemViewListener().onItemCheckChange(item, item.getIsSelect());
                                    }
                                }else {
                                    UiUtil.showToast("您不是管理员，暂不能配置右键");
                                }

                            }
                        });
                    }
                }else {

                    // Items flagged isIsmine keep their flags but are still reported. XMYWTX
                    // items, or any item in an XMJSTX group, report twoLevel, and the rest report
                    // isSelect.
                    if (!item.isIsmine()) {
                        item.setIsSelect(!item.getIsSelect());
                        item.setTwoLevel(!item.getTwoLevel());
                    }

                    if (mAdapter.getOnItemViewListener() != null) {
                        if (TextUtils.equals(item.getPlatformSource(), "XMYWTX")|| TextUtils.equals(myTopMenuBean.getPlatformSource(), "XMJSTX")){
                            mAdapter.getOnItemViewListener().onItemCheckChange(item, item.getTwoLevel());
                        }else {
                            mAdapter.getOnItemViewListener().onItemCheckChange(item, item.getIsSelect());
                        }

                    }
                    // Only the inner grid is refreshed, which re-runs getView for its cells.
                    adapter.notifyDataSetChanged();

                }


            }
        });

        RecyclerView rlvIndex = holder.getView(R.id.rlv_index);
        // Pages are counted at 8 cells each (4 columns by 2 rows): 13 children give ceil(1.625) =
        // 2 pages, and 8 or fewer give 1.
        initRlvIndex(rlvIndex,pager,(int)Math.ceil(childItems.size()/8f));
    }

//用于指示图的布局（指示用户当前在viewpager哪一页）
    private void initRlvIndex(RecyclerView recyclerView,DraggableGridViewPager pager,int index) {


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        final RvIndexAdapter rvIndexAdapter = new RvIndexAdapter(context);


        recyclerView.setAdapter(rvIndexAdapter);



        // With one page or none, no count is set and no page listener is attached.
        if (index > 1){
            rvIndexAdapter.setCount(index);

            pager.setOnPageChangeListener(new DraggableGridViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int index) {
                    // Keeps the highlighted indicator entry in step with the pager's selected
                    // page.
                    rvIndexAdapter.setSelectIndex(index);

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }

    }


    /**
     * The drag callbacks ignore their positions: onItemDrag answers true, onItemDrop answers
     * false, and onItemMoved does nothing.
     */
    @Override
    public boolean onItemDrag(int fromPosition) {
        return true;
    }

    @Override
    public boolean onItemDrop(int toPosition) {
        return false;
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
    }


    /**
     * True only for SSSJZSPT entries other than the one named 添加.
     */
    private boolean getZDHFlag(MyTopMenuBean myTopMenuBean){
        if (TextUtils.equals(myTopMenuBean.getPlatformSource(),"SSSJZSPT") && !TextUtils.equals("添加",myTopMenuBean.getName())){
            return true;
        }else {
            return false;
        }
    }

    //是否是编辑状态
    private boolean getEditFlag(MyTopMenuBean myTopMenuBean){
        // True for entries whose isChecked is 0, unless they are the first-time add entry;
        // onItemClick then ignores the tap.
        if (myTopMenuBean.getIsChecked() == 0 && !myTopMenuBean.isFirstAddFlag()){
            return true;
        }else {
            return false;
        }
    }


    /**
     * Returns at once when the positions match. Otherwise a move up reads the button id of the
     * entry after toPosition and a move down reads the one before it, each only when that index is
     * in range; index 0 is excluded on the way down.
     */
    private void updateSort(List<MyTopMenuBean> results, final MyTopMenuBean myTopMenuBean, int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        if (fromPosition > toPosition) {
            if (toPosition + 1 < results.size()) {
                String sortNumber = results.get(toPosition + 1).getButtonId();
            }
        } else {
            if (toPosition - 1 > 0) {
                String sortNumber = results.get(toPosition - 1).getButtonId();
            }
        }
    }

    /**
     * Numbers entries in list order starting at 101, using circle ids or app flow ids depending on
     * isCircle and skipping empty ones. For example, ids A, empty, B become A→101 and B→102, and
     * the list is then turned into JSON with Gson.
     */
    private void updateSort(List<MyTopMenuBean> results, boolean isCircle) {
        List<UpdateMenuBean> updateMenuBeans = new ArrayList<>();
        int sort = 100;
        if (isCircle) {
            for (MyTopMenuBean topMenuBean : results) {
                if (!TextUtils.isEmpty(topMenuBean.getCircleId())) {
                    sort++;
                    UpdateMenuBean updateMenuBean = new UpdateMenuBean(topMenuBean.getCircleId(), String.valueOf(sort));
                    updateMenuBeans.add(updateMenuBean);
                }
            }
        } else {
            for (MyTopMenuBean topMenuBean : results) {
                if (!TextUtils.isEmpty(topMenuBean.getAppFlowId())) {
                    sort++;
                    UpdateMenuBean updateMenuBean = new UpdateMenuBean(topMenuBean.getAppFlowId(), String.valueOf(sort));
                    updateMenuBeans.add(updateMenuBean);
                }
            }
        }
        String json = GsonUtils.parseClassToJson(updateMenuBeans);
    }


}
