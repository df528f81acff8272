/*
 * Binds a mixed list of work rows for a RecyclerView in three forms: a row whose app name is
 * "titlegl" shows one platform's title over a four-column grid of its items; a row named "title"
 * shows every work platform as a paged grid of eight per page, with page dots and the selected
 * platform kept highlighted; any other row shows either a tree node with an expand arrow or a
 * three-field detail card whose labels depend on the type string given to the constructor. convert
 * reassigns the shared view fields before calling initviewPager and initRlvIndex, which read them,
 * so those helpers only work inside convert after that step. All taps go to one
 * OnCheckChangeListener, which must be set before any click.
 */
package dorletec.com.workmodule.adapter;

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

import dorletec.com.workmodule.R;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkMyBean;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.coreuimodule.base.widget.DraggableGridViewPager;
import com.zenvatra.coreuimodule.base.widget.pullextendview.adapter.RvIndexAdapter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Each bound row uses R.layout.layout_item_newlist, and convert picks which of its sub-views to
 * show from the bean's app name and the adapter's type string.
 */
public class InfinitudenewListAdapter extends CommonAdapter<WorkMyBean> {
    private final Context mcontext;
    private WorkNewAdapter mworkAdapter;
    private WorkTextAdapter mworktextAdapter;
    private String mtype;
    private OnCheckChangeListener onCheckChangeListener;
    private LinearLayout ll_index;
    private RecyclerView rlv_horizontal;
    private RecyclerView rlv_index;
    /**
     * The constructor replaces this initial list with the caller's reference. Click flags set on
     * the grid items therefore change the same HomePlatformBean objects the caller holds.
     */
    private ArrayList<HomePlatformBean> workPlatformBeanList=new ArrayList<>();
    /**
     * When this list is non-empty, "titlegl" rows read it with a one-row offset instead of reading
     * workPlatformBeanList.
     */
    private ArrayList<HomePlatformBean> PlatformBeanListall;
    /**
     * Points at the view pager of whichever row was bound last. initviewPager and initRlvIndex act
     * on this field rather than on a parameter.
     */
    private DraggableGridViewPager viewPager;
    /**
     * The item click listener reads this field when a click happens, not when the row is bound.
     */
    private ArrayAdapter<HomePlatformBean> madapter;

    /**
     * Keeps references to both platform lists and the type string, without copying them. The type
     * string later chooses the label set for the detail rows.
     */
    public InfinitudenewListAdapter(Context context, List<WorkMyBean> datas, ArrayList<HomePlatformBean> workPlatformBeanList, ArrayList<HomePlatformBean> PlatformBeanListall, String type) {
        super(context, R.layout.layout_item_newlist, datas);
        mcontext = context;
        this.workPlatformBeanList = workPlatformBeanList;
        this.PlatformBeanListall = PlatformBeanListall;
        mtype = type;
    }

    /**
     * Starts by hiding every optional section. It then shows only what the row kind needs, so a
     * recycled view does not keep sections from its previous binding. Title rows return early;
     * detail and tree rows fall through to the click wiring at the end.
     */
    @Override
    protected void convert(ViewHolder holder, WorkMyBean bean, int position) {
        TextView tv_plat_from = (TextView) holder.getView(R.id.tv_plat_from);
        TextView tv_flow_name = (TextView) holder.getView(R.id.tv_flow_name);
        TextView tv_note_name = (TextView) holder.getView(R.id.tv_note_name);
        ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);
        ImageView iv_arrow_no = (ImageView) holder.getView(R.id.iv_arrow_no);
        ImageView iv_arrow = (ImageView) holder.getView(R.id.iv_arrow);
        TextView tv_1 = (TextView) holder.getView(R.id.tv_1);
        TextView tv_2 = (TextView) holder.getView(R.id.tv_2);
        TextView tv_5 = (TextView) holder.getView(R.id.tv_5);
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        TextView tv_order = (TextView) holder.getView(R.id.tv_order);
        TextView tv_ = (TextView) holder.getView(R.id.tv_);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        LinearLayout ll_1 = (LinearLayout) holder.getView(R.id.ll_1);
        LinearLayout ll_2 = (LinearLayout) holder.getView(R.id.ll_2);
        // These four views are stored in fields, not locals, because initviewPager and
        // initRlvIndex read them later in this same call.
        rlv_horizontal = (RecyclerView) holder.getView(R.id.rlv_horizontal);
        rlv_index = (RecyclerView) holder.getView(R.id.rlv_index);
        ll_index = (LinearLayout) holder.getView(R.id.ll_index);
        viewPager = (DraggableGridViewPager) holder.getView(R.id.vp_topmenu);
        // Resets visibility first, because ViewHolders are reused. A row bound as "title" earlier
        // could otherwise still show its pager when it is rebound as a plain row.
        ll_index.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        rlv_horizontal.setVisibility(View.GONE);
        ll_1.setVisibility(View.GONE);
        ll_2.setVisibility(View.GONE);
        tv_name.setVisibility(View.GONE);
        tv_.setVisibility(View.GONE);
        iv_icon.setVisibility(View.GONE);
        if (TextUtils.equals(bean.getAppName(),"titlegl")){
            tv_name.setVisibility(View.VISIBLE);
            rlv_horizontal.setVisibility(View.VISIBLE);
            final HomePlatformBean s;
            // With the combined list the platform index is the row position minus one: row 3 reads
            // element 2. Without it, the row position indexes workPlatformBeanList directly.
            if (PlatformBeanListall!=null&&PlatformBeanListall.size()>0){
                 s = PlatformBeanListall.get(position - 1);
            }else {
                 s = workPlatformBeanList.get(position);
            }

            tv_name.setText(s.getTitle());
            // A fresh WorkNewAdapter is built on every bind, laying out the platform's items in a
            // four-column grid.
            rlv_horizontal.setLayoutManager(new GridLayoutManager(mContext, 4));
            mworkAdapter = new WorkNewAdapter(mcontext, s.getItems(), mtype);
            rlv_horizontal.setAdapter(mworkAdapter);
            mworkAdapter.setOnItemViewListener(new WorkNewAdapter.OnItemViewListener() {
                @Override
                public void onItemCheckChange(HomePlatformBean homePlatformBean, int clickposition) {
                    // Forwards the clicked platform bean, but with the outer row position instead
                    // of the inner grid's clickposition.
                    onCheckChangeListener.onItemCheckChange(homePlatformBean,position);

                }
            });
            // Returns before the click wiring at the end, so this row gets no iv_icon or row click
            // listener from this bind.
            return;
        }else if (TextUtils.equals(bean.getAppName(),"title")) {
            // addAll makes a new list that holds the same bean objects. Selection flags changed
            // through it are therefore visible in workPlatformBeanList too.
            ArrayList<HomePlatformBean> PlatformList = new ArrayList<>();
            tv_.setVisibility(View.VISIBLE);
            // With no platforms, both the pager and ll_1 stay hidden and no adapter is attached.
            if(workPlatformBeanList==null||workPlatformBeanList.size()==0){
                ll_1.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
            }else {
                ll_1.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                PlatformList.addAll(workPlatformBeanList);
                mworkAdapter = new WorkNewAdapter(mcontext, PlatformList, mtype);
                // Must run before the adapter and index are attached: it sizes the pager and sets
                // its row and column counts, and it reveals ll_index when there are more than
                // eight platforms.
                initviewPager(PlatformList);
                //1.构造Adapter
                madapter = new ArrayAdapter<HomePlatformBean>(this.viewPager.getContext(), 0, PlatformList) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        final HomePlatformBean item = getItem(position);
                        // Inflates item_workplatform only when the grid has no view to reuse.
                        // Otherwise it refills the recycled view.
                        convertView = convertView == null ? LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workplatform, null) : convertView;
                        if (item == null) {
                            return convertView;   //注意这里一定要处理null的情况，在加载到最后一页时，加载了最后一页的item不够8个的话就会产生null
                        }
                        ImageView iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
                        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                        RelativeLayout rl_rootView=(RelativeLayout)convertView.findViewById(R.id.rl_rootView);
                        // The selected platform gets the gray background and all others white. The
                        // click handler below keeps exactly one item flagged.
                        if(item.isClick()){
                            rl_rootView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_gray));;
                        }else{
                            rl_rootView.setBackground(ContextCompat.getDrawable(mContext, R.color.white));;
                        }
                        // A resource id of 0 means the bean has no icon, so the default blue
                        // platform icon is shown.
                        if(item.getResIcon()==0){
                            iv_image.setImageResource(R.drawable.icon_pingtaixz_blue);
                        }else {
                            iv_image.setImageResource(item.getResIcon());
                        }
                        tv_name.setText(item.getTitle());
                        return convertView;
                    }
                };
                //2.绑定到DraggableGridViewPager
                this.viewPager.setAdapter(madapter);
                //3.绑定到rv_index
                initRlvIndex(rlv_index, viewPager, (int) Math.ceil(PlatformList.size() / (double)8));

                //每页8个，选中项不在第一页时跳转到其所在页
                int selected=0;
                // Finds the first platform flagged as clicked. If none is flagged, selected stays
                // 0 and the pager stays on the first page.
                for (int i = 0; i < PlatformList.size(); i++) {
                    if (PlatformList.get(i).isClick()){
                        selected=i;
                        break;
                    }
                }
                // Only selections past index 7 sit beyond the first eight-item page. Example:
                // selected = 9 gives ceil(10 / 8) = 2, so setCurrentItem(1) opens the second page.
                if (PlatformList.size() > 8&&selected>7) {
                    int selectP = (int) Math.ceil((selected+1) / (double)8);
                    if(selectP>1){
                        viewPager.setCurrentItem(selectP-1);
                    }
                }
                //set item on click listener
                viewPager.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    //如果DraggableGridViewPager补全了8个就不会有null,在加载到最后一页时(若最后一页的item不够8个)，会加载了最后一页的item不够8个的话就会产生null
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position is the cell index across all pages, which is why it also
                        // indexes PlatformList directly below.
                        final HomePlatformBean item = madapter.getItem(position);
                        // Clears every flag first, so at most one platform stays highlighted after
                        // the click.
                        for (int i = 0; i < PlatformList.size(); i++) {
                            PlatformList.get(i).setClick(false);
                        }
                        item.setClick(true);
                        // Any exception from indexing PlatformList with the grid position is
                        // caught and ignored, so the click still refreshes the grid and notifies
                        // the listener.
                        try {
                            PlatformList.get(position).setClick(true);
                        } catch (Exception e) {

                        }
                        // Redraws the grid so the gray background moves to the new selection
                        // before the listener is told.
                        madapter.notifyDataSetChanged();
                        onCheckChangeListener.onItemCheckChange(item,position);
                    }
                });
            }
            return;
        }else {
            // Tree rows show the name and current order text and hide both detail sections.
            if (bean.isInfinitude()) {
                ll_1.setVisibility(View.GONE);
                ll_2.setVisibility(View.GONE);
                tv_content.setText(bean.getAppName());
                tv_order.setText(bean.getCurrentOrderName());
                // Parent nodes show a right arrow when collapsed and a down arrow when expanded.
                // Leaf nodes show iv_arrow_no instead, so exactly one of the two arrow views is
                // visible.
                if (bean.isHasChildren()) {
                    iv_arrow.setVisibility(View.VISIBLE);
                    iv_arrow_no.setVisibility(View.GONE);
                    if (!bean.isExpanded()) {
                        iv_arrow.setImageResource(R.drawable.core_ui_arrow_right_gray);
                    } else {
                        iv_arrow.setImageResource(R.drawable.core_ui_arrow_down_gray);
                    }
                } else {
                    iv_arrow.setVisibility(View.GONE);
                    iv_arrow_no.setVisibility(View.VISIBLE);
                }
            } else {
                // Detail rows show ll_1 with three label and value pairs. Each branch below sets
                // the labels tv_1, tv_2 and tv_5 and the values tv_plat_from, tv_flow_name and
                // tv_note_name.
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.GONE);
                iv_arrow.setVisibility(View.GONE);
                iv_arrow_no.setVisibility(View.GONE);
                // Only tv_note_name is cleared before branching. A status code that matches no
                // branch therefore leaves it blank, not holding a previous row's text.
                tv_note_name.setText("");

                // mtype selects the label set and the meaning of status codes. For the work types,
                // "0"/"1"/"4" mean in progress, done and not started; for the meeting types and
                // the default branch, "0"/"1"/"2" mean not started, in progress and ended. Any
                // other code leaves tv_note_name empty.
                if (TextUtils.equals(mtype, "gzwdgz")) {
                    // Within this type, the bean's remarks type picks the layout. iv_icon is made
                    // visible only for "work_yw" rows.
                    if (TextUtils.equals(bean.getRemarkstype(), "work_yw")) {
                        tv_1.setText("项目名称：");
                        tv_2.setText("办理人：");
                        // When CoreLib.mMessage is "1", the third field shows the start count
                        // instead of a status, and an empty count is shown as "1".
                        if (TextUtils.equals(CoreLib.mMessage,"1")){
                            tv_5.setText("发起次数：");
                            tv_note_name.setText(!TextUtils.isEmpty(bean.getProStartNum()) ? bean.getProStartNum() : "1");
                        }else {
                            tv_5.setText("完成状态：");
                            if (TextUtils.equals(bean.getStatus(),"0")){
                                tv_note_name.setText("进行中");
                            }else if (TextUtils.equals(bean.getStatus(),"1")){
                                tv_note_name.setText("已完成");
                            }else if (TextUtils.equals(bean.getStatus(),"4")){
                                tv_note_name.setText("未开始");
                            }
                        }
                        // These two setters are shared by both modes of the "work_yw" row. They
                        // show the profession name and the operator through
                        // StringUtils.getNoEmptyText.
                        tv_plat_from.setText(StringUtils.getNoEmptyText(bean.getProfessionName()));
                        tv_flow_name.setText(StringUtils.getNoEmptyText(bean.getOperator()));
                        iv_icon.setVisibility(View.VISIBLE);
                    } else if(TextUtils.equals(bean.getRemarkstype(),"work_zx")) {
                        tv_1.setText("交付物名称：");
                        tv_2.setText("发布人：");
                        tv_5.setText("完成状态：");
                        tv_plat_from.setText(StringUtils.getNoEmptyText(bean.getAppName()));
                        tv_flow_name.setText(StringUtils.getNoEmptyText(bean.getPublisher()));
                        if (TextUtils.equals(bean.getStatus(),"0")){
                            tv_note_name.setText("进行中");
                        }else if (TextUtils.equals(bean.getStatus(),"1")){
                            tv_note_name.setText("已完成");
                        }else if (TextUtils.equals(bean.getStatus(),"4")){
                            tv_note_name.setText("未开始");
                        }
                    }else if(TextUtils.equals(bean.getRemarkstype(),"work_tp")){
                        tv_1.setText("会议名称：");
                        tv_2.setText("主持人：");
                        tv_5.setText("同屏状态：");
                        tv_plat_from.setText(StringUtils.getNoEmptyText(bean.getAppName()));
                        tv_flow_name.setText(StringUtils.getNoEmptyText(bean.getUserName()));
                        if (TextUtils.equals(bean.getStatus(),"0")){
                            tv_note_name.setText("未开始");
                        }else if (TextUtils.equals(bean.getStatus(),"1")){
                            tv_note_name.setText("进行中");
                        }else if (TextUtils.equals(bean.getStatus(),"2")){
                            tv_note_name.setText("已结束");
                        }
                    }
                } else if (TextUtils.equals(mtype, "gzywpt")) {
                    tv_1.setText("项目名称：");
                    tv_2.setText("办理人：");
                    tv_5.setText("完成状态：");
                    tv_plat_from.setText(StringUtils.getNoEmptyText(bean.getProfessionName()));
                    tv_flow_name.setText(StringUtils.getNoEmptyText(bean.getOperator()));
                    if (TextUtils.equals(bean.getStatus(),"0")){
                        tv_note_name.setText("进行中");
                    }else if (TextUtils.equals(bean.getStatus(),"1")){
                        tv_note_name.setText("已完成");
                    }else if (TextUtils.equals(bean.getStatus(),"4")){
                        tv_note_name.setText("未开始");
                    }
                } else if (TextUtils.equals(mtype, "gzzxpt")) {
                    // The id prefixes are tested in order and the first match wins. getId must not
                    // be null for this type, since startsWith is called on it directly.
                    if (bean.getId().startsWith("sjyjfb")||bean.getId().startsWith("ywyjfb")) {
                        tv_1.setText("平台名称：");
                        tv_2.setText("发布交付物：");
                        tv_5.setText("发布时间：");
                        // This group puts the profession name first and the app name second. The
                        // next group swaps the two.
                        tv_plat_from.setText(StringUtils.getNoEmptyText(bean.getProfessionName()));
                        tv_flow_name.setText(StringUtils.getNoEmptyText(bean.getAppName()));
                        tv_note_name.setText(StringUtils.getNoEmptyText(bean.getCreateTime()));
                    } else if (bean.getId().startsWith("sjdxfa") || bean.getId().startsWith("ywdxfb") || bean.getId().startsWith("sbdxfb") || bean.getId().startsWith("zxyxfb")) {
                        tv_1.setText("平台名称：");
                        tv_2.setText("发布人：");
                        tv_5.setText("发布时间：");
                        tv_plat_from.setText(StringUtils.getNoEmptyText(bean.getAppName()));
                        tv_flow_name.setText(StringUtils.getNoEmptyText(bean.getProfessionName()));
                        tv_note_name.setText(StringUtils.getNoEmptyText(bean.getCreateTime()));
                    } else if(bean.getId().startsWith("zdglpt")){
                        tv_1.setText("交付物名称：");
                        tv_2.setText("发送人：");
                        tv_5.setText("接收人：");
                        tv_plat_from.setText(StringUtils.getNoEmptyText(bean.getCircleName()));
                        tv_flow_name.setText(StringUtils.getNoEmptyText(bean.getSender()));
                        // userCount is turned into text by concatenating it with an empty string
                        // before getNoEmptyText formats it.
                        tv_note_name.setText(StringUtils.getNoEmptyText(bean.getUserCount() + ""));
                    } else if(bean.getId().startsWith("tbfxpt")){
                        tv_1.setText("交付物名称：");
                        tv_2.setText("发送人：");
                        tv_5.setText("接收平台：");
                        tv_plat_from.setText(StringUtils.getNoEmptyText(bean.getCircleName()));
                        tv_flow_name.setText(StringUtils.getNoEmptyText(bean.getSender()));
                        tv_note_name.setText(StringUtils.getNoEmptyText(bean.getUserName()));
                    }else if(TextUtils.equals(bean.getApplicationType(),"41")){
                        tv_1.setText("平台名称：");
                        tv_2.setText("版本号：");
                        tv_5.setText("创建人：");
                        tv_plat_from.setText(StringUtils.getNoEmptyText(bean.getAppName()));
                        tv_flow_name.setText(StringUtils.getNoEmptyText(bean.getVersionNumber()));
                        tv_note_name.setText(StringUtils.getNoEmptyText(bean.getUserName()));
                    } else {
                        tv_1.setText("项目名称：");
                        tv_2.setText("办理人：");
                        tv_5.setText("完成状态：");
                        tv_plat_from.setText(StringUtils.getNoEmptyText(bean.getProfessionName()));
                        tv_flow_name.setText(StringUtils.getNoEmptyText(bean.getOperator()));
                        if (TextUtils.equals(bean.getStatus(),"0")){
                            tv_note_name.setText("进行中");
                        }else if (TextUtils.equals(bean.getStatus(),"1")){
                            tv_note_name.setText("已完成");
                        }else if (TextUtils.equals(bean.getStatus(),"4")){
                            tv_note_name.setText("未开始");
                        }
                    }
                } else if (TextUtils.equals(mtype, "gztppt")) {
                    // "meet_sb" rows show a creator field with no status. Every other remarks type
                    // in this mode uses the meeting status codes.
                    if (TextUtils.equals(bean.getRemarkstype(), "meet_sb")) {
                        tv_1.setText("项目名称：");
                        tv_2.setText("地址：");
                        tv_5.setText("创建人：");
                        tv_plat_from.setText(StringUtils.getNoEmptyText(bean.getAppName()));
                        tv_flow_name.setText(StringUtils.getNoEmptyText(bean.getUserName()));
                        tv_note_name.setText(StringUtils.getNoEmptyText(bean.getCircleName()));
                    } else {
                        tv_1.setText("会议名称：");
                        tv_2.setText("主持人：");
                        tv_5.setText("同屏状态：");
                        tv_plat_from.setText(StringUtils.getNoEmptyText(bean.getAppName()));
                        tv_flow_name.setText(StringUtils.getNoEmptyText(bean.getUserName()));
                        if (TextUtils.equals(bean.getStatus(),"0")){
                            tv_note_name.setText("未开始");
                        }else if (TextUtils.equals(bean.getStatus(),"1")){
                            tv_note_name.setText("进行中");
                        }else if (TextUtils.equals(bean.getStatus(),"2")){
                            tv_note_name.setText("已结束");
                        }
                    }
                } else if (TextUtils.equals(mtype, "gzyyxm")) {
                    // Shows three plain values with no status mapping.
                    tv_1.setText("账户名称：");
                    tv_2.setText("用户名称：");
                    tv_5.setText("三宝标识：");
                    tv_plat_from.setText(StringUtils.getNoEmptyText(bean.getAppName()));
                    tv_flow_name.setText(StringUtils.getNoEmptyText(bean.getUserName()));
                    tv_note_name.setText(StringUtils.getNoEmptyText(bean.getSanbaoId()));
                }else {
                    tv_1.setText("平台名称：");
                    tv_2.setText("项目名称：");
                    tv_5.setText("完成状态：");
                    tv_plat_from.setText(StringUtils.getNoEmptyText(bean.getAppName()));
                    tv_flow_name.setText(StringUtils.getNoEmptyText(bean.getProfessionName()));
                    if (TextUtils.equals(bean.getStatus(),"0")){
                        tv_note_name.setText("未开始");
                    }else if (TextUtils.equals(bean.getStatus(),"1")){
                        tv_note_name.setText("进行中");
                    }else if (TextUtils.equals(bean.getStatus(),"2")){
                        tv_note_name.setText("已结束");
                    }
                }
            }
        }
        // Only tree and detail rows reach this point. The icon reports onCheckChange and the whole
        // row reports onviewClick, both with the bind-time position.
        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCheckChangeListener.onCheckChange(view, position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCheckChangeListener.onviewClick(view, position);
            }
        });
    }

    /**
     * 设置ViewPager的高度、和自定义菜单的行列数
     */
    private void initviewPager(ArrayList<HomePlatformBean> PlatformList) {
        //根据pageSize，动态构造ViewPager的高度。
        ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
        // Defaults to two rows of four cells, the eight per page that the paging maths in convert
        // assumes.
        int rowCount = 2;
        if (PlatformList != null && PlatformList.size() > 0) {
            // Reads the user's text size setting (default 1) to pick one of three heights, so
            // larger text gets a taller pager.
            int textSize = SharedPreferencesUtil.getInstance().get("app_text_size", 1);
            int pageSize = PlatformList.size();
            // More than eight platforms need a second page, so the dot indicator container is
            // shown.
            if (pageSize > 8) {
                ll_index.setVisibility(View.VISIBLE);
            }
            // Never taken here, because the enclosing check already requires a non-empty list.
            if (pageSize == 0) {
                rowCount = 1;
                lp.height = 0;
            } else if (pageSize < 5) {
                rowCount = 1;
                if (textSize < 2) {
                    lp.height = ScreenUtils.dip2px(100);
                } else if (textSize < 4) {
                    lp.height = ScreenUtils.dip2px(105);
                } else {
                    lp.height = ScreenUtils.dip2px(110);
                }
            } else {
                // Five or more platforms use two rows: 190 dp below text size 2, 195 dp below 4,
                // otherwise 220 dp.
                if (textSize < 2) {
                    lp.height = ScreenUtils.dip2px(190);
                } else if (textSize < 4) {
                    lp.height = ScreenUtils.dip2px(195);
                } else {
                    lp.height = ScreenUtils.dip2px(220);
                }
            }
        } else {
            // A null or empty list collapses the pager to zero height while keeping two rows.
            lp.height = 0;
        }
        // The height must be applied before the row and column counts below, since together they
        // set the size of each grid cell.
        viewPager.setLayoutParams(lp);    //给viewpager适配布局参数

        // Always four columns. Combined with one or two rows this gives four or eight cells per
        // page.
        viewPager.setColCount(4);
        viewPager.setRowCount(rowCount);
        viewPager.setGridGap(0);   //一屏之间的边界间隔。不包含上下左右边界。
        //如果想固定高度，rowCount设置为2，lp.height设置为自定义高度即可。
    }

    /**
     * 给viewPager绑定对应的指示点rv_index
     *
     * @param rv_index
     * @param viewPager
     * @param pageNum   总页数
     */
    private void initRlvIndex(RecyclerView rv_index, final DraggableGridViewPager viewPager, int pageNum) {
        // Lays the page dots out horizontally under the pager. A new RvIndexAdapter is attached on
        // every call.
        LinearLayoutManager lm = new LinearLayoutManager(mcontext);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_index.setLayoutManager(lm);
        final RvIndexAdapter indexAdapter = new RvIndexAdapter(mcontext);
        rv_index.setAdapter(indexAdapter);
        // pageNum is ceil(platform count / 8) from convert: 17 platforms give 3 pages. With one
        // page no count is set and no page listener is added.
        if (pageNum > 1) {
            //有多页才显示指示器
            indexAdapter.setCount(pageNum);
            viewPager.setOnPageChangeListener(new DraggableGridViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Moves the highlighted dot to the page the pager has just settled on.
                    indexAdapter.setSelectIndex(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Must be called before any click reaches the handlers in convert, which call this listener
     * without a null check.
     */
    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }


    /**
     * Receives every tap from this adapter. The row position passed in is the position at bind
     * time.
     */
    public interface OnCheckChangeListener {
        /**
         * Called when iv_icon is tapped on a tree or detail row.
         */
        void onCheckChange(View view, int position);

        /**
         * Called when the whole row is tapped on a tree or detail row.
         */
        void onviewClick(View view, int position);

        /**
         * Called from both title grids. From "titlegl" rows the position is the outer row's; from
         * the paged grid it is the cell index across all pages.
         */
        void onItemCheckChange(HomePlatformBean homePlatformBean,int position);

        void onTitleItemCheckChange(HomePlatformBean homePlatformBean,int position);
    }
}
