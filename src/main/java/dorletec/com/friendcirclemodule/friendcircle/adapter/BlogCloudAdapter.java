/*
 * Binds each WorkSpecialBean.ListBean into one shared row layout that takes one of three forms. A
 * row whose app name is "mbeanlisttitle" becomes a header holding a paged four-column grid of the
 * platform list given to the constructor. A row flagged infinitude becomes a titled group with a
 * four-column grid of its children. Every other row shows three label/value pairs chosen by the
 * type string and the bean's fields, and may open a web page, show a toast or call back on tap.
 * Header and group selections, and taps on some ordinary rows, reach the host through
 * OnItemViewListener. The header's selected item is held in the click flags of the shared platform
 * item objects, so it survives rebinding.
 */
package dorletec.com.friendcirclemodule.friendcircle.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.CustomDropDownBoxBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkSpecialBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.widget.DraggableGridViewPager;
import com.zenvatra.coreuimodule.base.widget.pullextendview.adapter.RvIndexAdapter;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class BlogCloudAdapter extends CommonAdapter<WorkSpecialBean.ListBean> {

    /**
     * Used by header-grid selections, group-child selections and some ordinary-row taps, so it
     * must be set before any of those can run.
     */
    private OnItemViewListener onItemViewListener;
    /**
     * Compared against "sqsjyxglzpt" and "zdydcxm" to pick the labels and tap action of ordinary
     * rows; any other value falls through to checks on the bean's own fields.
     */
    private String mtype;
    /**
     * The header copies these references, not the objects, so click flags set there land on these
     * items. Ordinary rows iterate it when the type is "sqsjyxglzpt", so it must be non-null then.
     */
    private List<CustomDropDownBoxBean.ItemsBean> workPlatformBeanList;
    private Context mContext;
    private CloudTextAdapter mworktextAdapter;
    /**
     * Every row inflates item_textplatform; the form is picked per bind in convert rather than by
     * view type.
     */
    public BlogCloudAdapter(Context context, List<WorkSpecialBean.ListBean> list,List<CustomDropDownBoxBean.ItemsBean> workPlatformBeanList,String type) {
        super(context, R.layout.item_textplatform, list);
        mtype=type;
        this.mContext=context;
        this.workPlatformBeanList=workPlatformBeanList;
    }

    /**
     * Chooses the form from the bean in a fixed order: header first, then infinitude group, then
     * ordinary row.
     */
    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, WorkSpecialBean.ListBean beanItem, int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_1 = holder.getView(R.id.tv_1);
        TextView tv_2 = holder.getView(R.id.tv_2);
        TextView tv_3 = holder.getView(R.id.tv_3);
        TextView tv_plat_from = holder.getView(R.id.tv_plat_from);
        TextView tv_flow_name = holder.getView(R.id.tv_flow_name);
        TextView tv_note_name = holder.getView(R.id.tv_note_name);
        RecyclerView rlv_platform = holder.getView(R.id.rlv_platform);
        RecyclerView rlv_horizontal = holder.getView(R.id.rlv_horizontal);
        RecyclerView rlv_index=holder.getView(R.id.rlv_index);
        LinearLayout ll_show1 = holder.getView(R.id.ll_show1);
        LinearLayout ll_show2 = holder.getView(R.id.ll_show2);
        LinearLayout ll_index=holder.getView(R.id.ll_index);
        LinearLayout ll_1 = holder.getView(R.id.ll_1);
        LinearLayout ll_2 = holder.getView(R.id.ll_2);
        TextView tv_order = holder.getView(R.id.tv_order);
        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_ = holder.getView(R.id.tv_);
        ImageView iv_arrow_no=holder.getView(R.id.iv_arrow_no);
        ImageView iv_arrow = holder.getView(R.id.iv_arrow);
        DraggableGridViewPager vp_topmenu=holder.getView(R.id.vp_topmenu);
        // Reset before branching: only the header shows tv_ and only ordinary rows get an item
        // click listener, so a recycled holder must not keep either from its previous row.
        tv_.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(null);


        // Tested before the infinitude flag, so a header bean is never drawn as a group.
        if (TextUtils.equals(beanItem.getAppName(),"mbeanlisttitle")){
            tv_.setVisibility(View.VISIBLE);
            ll_show1.setVisibility(View.GONE);
            ll_show2.setVisibility(View.VISIBLE);
            ll_1.setVisibility(View.GONE);
            ll_2.setVisibility(View.GONE);
            vp_topmenu.setVisibility(View.VISIBLE);
            // A new list per bind holding the same item objects as workPlatformBeanList, so
            // selection flags set through it are seen by workPlatformBeanList and by later binds.
            ArrayList<CustomDropDownBoxBean.ItemsBean> PlatformList = new ArrayList<>();
            rlv_horizontal.setVisibility(View.GONE);  //隐藏原来的适配器
            if (workPlatformBeanList!=null&&workPlatformBeanList.size()>0){
                PlatformList.addAll(workPlatformBeanList);
            }
            // Sizes the pager to one or two rows of four before its adapter is set.
            initviewPager(vp_topmenu,PlatformList);
            // Stored in the field so the click listener below can read items; each header bind
            // replaces it. Resource id 0 is passed because getView inflates its own layout.
            adapter = new ArrayAdapter<CustomDropDownBoxBean.ItemsBean>(vp_topmenu.getContext(), 0, PlatformList) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    CustomDropDownBoxBean.ItemsBean itemsBean = getItem(position);
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workplatform, null);
                    }
                    // A null item returns the view unfilled.
                    if (itemsBean == null)
                        return convertView;
                    ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_image);
                    TextView tv_name =  (TextView) convertView.findViewById(R.id.tv_name);
                    RelativeLayout rl_rootView=(RelativeLayout) convertView.findViewById(R.id.rl_rootView);
                    // Unselected items are set back to white so a reused view does not keep an old
                    // highlight.
                    if (itemsBean.isClick()){
                        rl_rootView.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_gray));
                    }else {
                        rl_rootView.setBackground(ContextCompat.getDrawable(mContext,R.color.white));
                    }

                    if (!TextUtils.isEmpty(itemsBean.getAppLogo())) {
                        String url = itemsBean.getAppLogo();
                        ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(imageView,
                                BaseImageUtils.getImageUrl(url, 1)));
                    } else {
                        imageView.setImageResource(R.drawable.icon_pingtaixz_blue);
                    }
                    tv_name.setText(itemsBean.getTitle());

                    return convertView;
                }
            };
            vp_topmenu.setAdapter(adapter);

            // A page holds eight items (four columns by two rows from initviewPager), so the page
            // index appears only past eight; e.g. 17 items give ceil(17/8f) = 3 pages.
            if (PlatformList.size()>8){
                ll_index.setVisibility(View.VISIBLE);
                int count = (int) Math.ceil(PlatformList.size() / 8f);
                initRlvIndex(rlv_index,vp_topmenu,count);
            }else {
                ll_index.setVisibility(View.GONE);
            }

            //设置vp当前页面到当前点击位置
            int index = 0;
            // Takes the first selected item; with none selected index stays 0 and the first page
            // is kept.
            for (int i=0;i<PlatformList.size();i++){
                if (PlatformList.get(i).isClick()){
                    index=i;
                    break;
                }
            }
            // Indexes 0 to 7 sit on page 0, so only later ones move the pager; e.g. index 17 gives
            // ceil(18/8f) = 3, so page 2 is shown.
            if (PlatformList.size()>8&&index>7){
                int cIndex = (int) Math.ceil((index+1)/8f);
                if (cIndex>1){
                    vp_topmenu.setCurrentItem(cIndex-1);
                }
            }

            // Single-select: clears every flag, marks the tapped item, redraws the grid and then
            // reports the item with its position in the platform list.
            vp_topmenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    CustomDropDownBoxBean.ItemsBean itemsBean = adapter.getItem(position);
                    for (int i = 0; i < PlatformList.size(); i++) {
                        PlatformList.get(i).setClick(false);
                    }
                    itemsBean.setClick(true);
                    adapter.notifyDataSetChanged();
                    onItemViewListener.onItemCheckChange(itemsBean, position);
                }
            });




        }else if (beanItem.isInfinitude()){
            // Children are converted to ItemsBean so the group grid and the listener receive the
            // same item type as the header grid.
            ll_show1.setVisibility(View.VISIBLE);
            ll_show2.setVisibility(View.GONE);
            tv_name.setVisibility(View.VISIBLE);
            rlv_platform.setVisibility(View.VISIBLE);
            List<CustomDropDownBoxBean.ItemsBean> ItemsBeanlist=new ArrayList<>();
            // A null or empty child list yields an empty grid. App name becomes title, URL becomes
            // param and user name becomes group name.
            if (beanItem.getChildList()!=null&&beanItem.getChildList().size()>0){
                for (int i=0;i<beanItem.getChildList().size();i++){
                    WorkSpecialBean.ListBean listbean=beanItem.getChildList().get(i);
                    CustomDropDownBoxBean.ItemsBean itemsBean=new CustomDropDownBoxBean.ItemsBean();
                    itemsBean.setTitle(listbean.getAppName());
                    itemsBean.setParam(listbean.getUrl());
                    itemsBean.setAppId(listbean.getAppId());
                    itemsBean.setFlowId(listbean.getFlowId());
                    itemsBean.setGroupName(listbean.getUserName());
                    itemsBean.setRemarks(listbean.getRemarks());
                    itemsBean.setFlowEnName(listbean.getFlowEnName());
                    itemsBean.setInfinitude(listbean.isInfinitude());
                    ItemsBeanlist.add(itemsBean);
                }

            }

            tv_name.setText(beanItem.getAppName());
            // A new layout manager and adapter are made on every bind.
            rlv_platform.setLayoutManager(new GridLayoutManager(mContext,4));
            BlogTextAdapter adapter=new BlogTextAdapter(mContext,ItemsBeanlist);
            rlv_platform.setAdapter(adapter);
            // Child selections are forwarded unchanged, with the position inside this group's
            // grid.
            adapter.setOnItemViewListener(new BlogTextAdapter.OnItemViewListener() {
                @Override
                public void onItemCheckChange(CustomDropDownBoxBean.ItemsBean itemsBean, int position) {

                    onItemViewListener.onItemCheckChange(itemsBean,position);
                }
            });
        }else {
            // Labels and values come from the first matching rule: type string, then appId prefix,
            // then file type, then application type "41" with non-empty types, then the default.
            ll_1.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.GONE);
            ll_show1.setVisibility(View.GONE);
            ll_show2.setVisibility(View.VISIBLE);
            ll_index.setVisibility(View.GONE);
            vp_topmenu.setVisibility(View.GONE);
            rlv_horizontal.setVisibility(View.GONE);
            if(TextUtils.equals(mtype,"sqsjyxglzpt")){
                boolean selctFlowName=false;
                // The flag turns true if any platform item with flow name "oamid" has its click
                // flag set; that swaps the layout so types come first and theme second.
                for (int i=0;i<workPlatformBeanList.size();i++){
                    //当前为选择主题工作平台
                    if (TextUtils.equals(workPlatformBeanList.get(i).getFlowEnName(),"oamid")&&workPlatformBeanList.get(i).isClick()){
                        selctFlowName=true;
                    }
                }
                if (selctFlowName){
                    tv_1.setText("平台名称：");
                    tv_2.setText("主题：");
                    tv_3.setText("收件人：");
                    tv_plat_from.setText(StringUtils.getNoEmptyText(beanItem.getTypes()));
                    tv_flow_name.setText(beanItem.getTheme());
                    tv_note_name.setText(beanItem.getNames());
                }else {
                    tv_1.setText("平台名称：");
                    tv_2.setText("发布交付物：");
                    tv_3.setText("主题：");
                    tv_plat_from.setText(beanItem.getTheme());
                    tv_flow_name.setText(StringUtils.getNoEmptyText(beanItem.getTypes()));
                    tv_note_name.setText(beanItem.getNames());
                }

            }
            else if (TextUtils.equals(mtype,"zdydcxm")){
                tv_1.setText("项目名称：");
                tv_2.setText("办理人：");
                tv_3.setText("完成状态：");
                tv_plat_from.setText(StringUtils.getNoEmptyText(beanItem.getAppName()));
                tv_flow_name.setText(StringUtils.getNoEmptyText(beanItem.getUserName()));
                // Only states "0", "1" and "4" set text here. Any other state clears tv_note_name.
                if (TextUtils.equals(beanItem.getState(),"0")){
                    tv_note_name.setText("进行中");
                }else if (TextUtils.equals(beanItem.getState(),"1")){
                    tv_note_name.setText("已完成");
                }else if (TextUtils.equals(beanItem.getState(),"4")){
                    tv_note_name.setText("未开始");
                }else {
                    tv_note_name.setText("");
                }
            }else if (!TextUtils.isEmpty(beanItem.getAppId())&&(beanItem.getAppId().startsWith("xysppt"))){  //素材
                tv_1.setText("名称：");
                tv_2.setText("类型：");
                tv_3.setText("创建人：");
                tv_plat_from.setText(StringUtils.getNoEmptyText(beanItem.getSourceMaterialMap().getOriginalName()));
                tv_flow_name.setText(StringUtils.getNoEmptyText(beanItem.getSourceMaterialMap().getFileType()));
                tv_note_name.setText(StringUtils.getNoEmptyText(beanItem.getUserName()));
            }else if (!TextUtils.isEmpty(beanItem.getAppId())&&(beanItem.getAppId().startsWith("xytppt"))){   //会议
                tv_1.setText("会议名称：");
                tv_2.setText("主持人：");
                tv_3.setText("同屏状态：");
                tv_plat_from.setText(StringUtils.getNoEmptyText(beanItem.getName()));
                tv_flow_name.setText(StringUtils.getNoEmptyText(beanItem.getUserName()));
                if (TextUtils.equals(beanItem.getState(),"0")){
                    tv_note_name.setText("未开始");
                }else if (TextUtils.equals(beanItem.getState(),"1")){
                    tv_note_name.setText("进行中");
                }else if (TextUtils.equals(beanItem.getState(),"2")){
                    tv_note_name.setText("已结束");
                }else {
                    tv_note_name.setText("");
                }
            }else if (!TextUtils.isEmpty(beanItem.getFileType())){
                if (TextUtils.equals(beanItem.getFileType(),"excel")||TextUtils.equals(beanItem.getFileType(),"doc")
                ||TextUtils.equals(beanItem.getFileType(),"scroll")){
                    tv_1.setText("名称：");
                    tv_2.setText("创建人：");
                    tv_3.setText("创建时间：");
                    tv_plat_from.setText(StringUtils.getNoEmptyText(beanItem.getAppName()));
                    tv_flow_name.setText(StringUtils.getNoEmptyText(beanItem.getUserName()));
                    tv_note_name.setText(StringUtils.getNoEmptyText(beanItem.getCreateTime()));
                }else {
                    tv_1.setText("平台名称：");
                    tv_2.setText("版本号：");
                    tv_3.setText("创建人：");
                    tv_plat_from.setText(StringUtils.getNoEmptyText(beanItem.getAppName()));
                    tv_flow_name.setText(StringUtils.getNoEmptyText(beanItem.getVersionNumber()));
                    tv_note_name.setText(StringUtils.getNoEmptyText(beanItem.getUserName()));
                }
            }else if (TextUtils.equals(beanItem.getApplicationType(),"41")&&!TextUtils.isEmpty(beanItem.getTypes())){  //工作平台 web链接
                tv_1.setText("平台名称：");
                tv_2.setText("项目名称：");
                tv_3.setText("时间：");
                tv_plat_from.setText(StringUtils.getNoEmptyText(beanItem.getTypes()));
                tv_flow_name.setText(StringUtils.getNoEmptyText(beanItem.getTheme()));
                tv_note_name.setText(StringUtils.getNoEmptyText(beanItem.getNames()));
            }else {   //工作平台
                tv_1.setText("平台名称：");
                tv_2.setText("项目名称：");
                tv_3.setText("时间：");
                tv_plat_from.setText(StringUtils.getNoEmptyText(beanItem.getAppName()));
                tv_flow_name.setText(StringUtils.getNoEmptyText(beanItem.getVersionNumber()));
                tv_note_name.setText(StringUtils.getNoEmptyText(beanItem.getCreateTime()));
            }
            // Bean fields are read at tap time, in this order: type string, infinitude, appId
            // prefixes, then application type "41"; a row matching none does nothing. Unlike the
            // display rule, the "41" check here does not need non-empty types.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(TextUtils.equals(mtype,"sqsjyxglzpt")){
                        // An empty URL shows a toast instead of opening the web view.
                        if (!TextUtils.isEmpty(beanItem.getUrl())){
                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(beanItem.getUrl()));
                        }else {
                            UiUtil.showToast("暂未配置链接");
                        }

                    }
                    else if(TextUtils.equals(mtype,"zdydcxm")){
                        // Null or empty values become empty strings, so the query always carries
                        // all three keys; e.g. appId "a1" with no professionId gives
                        // "?appId=a1&professionId=&pfId=" plus the platform ID, then the whole URL
                        // passes through getBaseFullUrl and getTransferFullUrl.
                        String appID = TextUtils.isEmpty(beanItem.getAppId()) ? "" : beanItem.getAppId();
                        String ProcessId = TextUtils.isEmpty(beanItem.getProfessionId()) ? "" : beanItem.getProfessionId();
                        String pfId = CoreLib.getPlatformID();

                        String FRIENDSR5H5URL = CoreLib.getBaseFullUrl("/zciid-deliverable/app/tj/my/flow/work" +
                                "?appId=" + appID + "&professionId=" + ProcessId + "&pfId=" + pfId);
                        FRIENDSR5H5URL = CoreLib.getTransferFullUrl(FRIENDSR5H5URL);
                        ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(FRIENDSR5H5URL);

                    }
                    else if (beanItem.isInfinitude()){
                        onItemViewListener.onTitleItemCheckChange(beanItem, position);
                    }
                    else if (!TextUtils.isEmpty(beanItem.getAppId())&&(beanItem.getAppId().startsWith("xysppt"))){
                        onItemViewListener.onTitleItemCheckChange(beanItem, position);
                    }else if (!TextUtils.isEmpty(beanItem.getAppId())&&(beanItem.getAppId().startsWith("xytppt"))){  //会议详情
                           // Only state "1" opens the meeting URL; "0" shows a not-started toast
                           // and every other state, null included, shows the ended toast.
                           if (TextUtils.equals(beanItem.getState(),"1")){
                               ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(beanItem.getUrl()));
                           }else if (TextUtils.equals(beanItem.getState(),"0")){
                               UiUtil.showToast("会议未开始");
                           }else {
                               UiUtil.showToast("会议已结束");
                           }
                    }else if (TextUtils.equals(beanItem.getApplicationType(),"41")){  //工作平台外链
                        if (!TextUtils.isEmpty(beanItem.getUrl())){
                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(beanItem.getUrl()));
                        }else {
                            UiUtil.showToast("暂未配置链接");
                        }
                    }

                }
            });
        }
    }

    /**
     * Shows one indicator per grid page in a horizontal list, replacing the previous indicator
     * adapter on every header bind. Its caller passes ceil(size/8f) only for more than eight
     * items, so count is at least 2 there; e.g. 9 items give 2.
     */
    private void initRlvIndex(RecyclerView rlv_index, DraggableGridViewPager vpTopmenu, int count) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_index.setLayoutManager(layoutManager);
        RvIndexAdapter rvIndexAdapter = new RvIndexAdapter(mContext);
        rlv_index.setAdapter(rvIndexAdapter);
        // With count 1 or less no count and no page listener are set, so no indicator tracks the
        // pager.
        if (count>1){
            rvIndexAdapter.setCount(count);
            vpTopmenu.setOnPageChangeListener(new DraggableGridViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the highlighted indicator on the page the pager shows.
                    rvIndexAdapter.setSelectIndex(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Sets the pager height from item count and the "app_text_size" preference (default 1), and
     * fixes the grid at four columns. E.g. three items at size 3 give one row 105 dp high; nine
     * items at size 5 give two rows 220 dp high.
     */
    private void initviewPager(DraggableGridViewPager vpTopmenu, ArrayList<CustomDropDownBoxBean.ItemsBean> platformList) {
        ViewGroup.LayoutParams layoutParams = vpTopmenu.getLayoutParams();
        // Two rows unless the list has one to four items; a null or empty list gets height 0 and
        // keeps two rows.
        int maxRow = 2;
        if (platformList != null && platformList.size()>0) {
            int asphaltSize = SharedPreferencesUtil.getInstance().get("app_text_size", 1);
            switch (platformList.size()) {
                case 0:
                    layoutParams.height = 0;
                    break;
                case 1:
                case 2:
                case 3:
                case 4:

                    maxRow = 1;
                    // Sizes below 2, below 4, and 4 or more map to three heights.
                    if (asphaltSize < 2) {
                        layoutParams.height = ScreenUtils.dip2px(100);
                    } else if (asphaltSize < 4) {
                        layoutParams.height = ScreenUtils.dip2px(105);
                    } else {
                        layoutParams.height = ScreenUtils.dip2px(110);
                    }
                    break;
                default:
                    if (asphaltSize < 2) {
                        layoutParams.height = ScreenUtils.dip2px(190);
                    } else if (asphaltSize < 4) {
                        layoutParams.height = ScreenUtils.dip2px(195);
                    } else {
                        layoutParams.height = ScreenUtils.dip2px(220);
                    }
                    break;

            }
        }else {
            layoutParams.height = 0;
        }
        // Height is written back through setLayoutParams so it takes effect; with two rows of four
        // a page holds eight items, the figure convert divides by.
        vpTopmenu.setLayoutParams(layoutParams);
        vpTopmenu.setColCount(4);
        vpTopmenu.setRowCount(maxRow);
        vpTopmenu.setGridGap(0);
    }

    /**
     * Latest header grid adapter; the header's item click listener reads items through this field.
     */
    private ArrayAdapter<CustomDropDownBoxBean.ItemsBean> adapter;

    public OnItemViewListener getOnItemViewListener() {
        return onItemViewListener;
    }

    public void setOnItemViewListener(OnItemViewListener onItemViewListener) {
        this.onItemViewListener = onItemViewListener;
    }

    /**
     * onItemCheckChange carries a platform or group-child item with its grid position;
     * onTitleItemCheckChange carries an ordinary row's bean with its adapter position, sent when
     * its appId starts with "xysppt" or it is flagged infinitude at tap time.
     */
    public interface OnItemViewListener {
        void onItemCheckChange(CustomDropDownBoxBean.ItemsBean itemsBean, int position);
        void onTitleItemCheckChange(WorkSpecialBean.ListBean itemsBean, int position);

    }
}
