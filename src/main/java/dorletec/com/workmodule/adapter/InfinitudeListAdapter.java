/*
 * Binds InfinitudeBean tree nodes into rows showing the node name, level indentation, checkbox,
 * buy-state badge, cart icon and expand arrow. Checkbox taps go to an OnCheckChangeListener.
 * Cart-icon taps go through intercept, which for purchasable nodes opens a
 * TopRightListDialogFragment menu when the adapter runs inside InfinitudeListActivity. Choosing
 * "加入购物车" fetches the price through WorkHttpUtils and hands a JSON cart list to that activity's
 * presenter. mDatas holds the shown nodes and can be swapped with setTopList, while allNodes only
 * stores a full list set from outside.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.activity.InfinitudeListActivity;
import dorletec.com.workmodule.activity.OrderListActivity;
import dorletec.com.workmodule.activity.ShoppingCarsActivity;
import dorletec.com.workmodule.http.WorkHttpUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.PlatformPriceBean;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.AddBuyCarBean;
import com.zenvatra.corelib.bean.work.InfinitudeBean;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class InfinitudeListAdapter extends CommonAdapter<InfinitudeBean> {
    /**
     * -1 matches no position, so nothing is highlighted until setSelectItem is called.
     */
    private Integer selectItem = -1;
    private OnCheckChangeListener onCheckChangeListener;
    /**
     * 10dp in pixels, used as the left-padding step per tree level.
     */
    private int indentionBase;
    /**
     * Cart menu entries, cleared and refilled on each purchasable tap so repeated taps do not pile
     * up entries.
     */
    final ArrayList<TopRightContentBean> rightList = new ArrayList<>();
    private String platFormSource;
    /**
     * When true, the arrow choice is skipped: iv_arrow_no is hidden and iv_arrow stays visible.
     */
    public Boolean fromBanli = false;
    public Boolean fromV2 = false;//是否来自V2
    /**
     * The given layout must contain every view id that convert looks up.
     */
    public InfinitudeListAdapter(Context context, int layoutId, List<InfinitudeBean> datas) {
        super(context, layoutId, datas);
        indentionBase = SizeUtils.dp2px(mContext, 10);
    }
    public InfinitudeListAdapter(Context context, List<InfinitudeBean> datas) {
        super(context, R.layout.item_infinitude, datas);
        indentionBase = SizeUtils.dp2px(mContext, 10);
    }


    public void setSelectItem(Integer selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    public void setPlatformSource(String platformSource) {
        this.platFormSource = platformSource;
    }

    /**
     * Swaps the backing list reference without refreshing, so the caller must notify the adapter
     * before the rows change.
     */
    public void setTopList(List<InfinitudeBean> topList) {
        this.mDatas = topList;
    }

    @Override
    protected void convert(ViewHolder holder, final InfinitudeBean item, final int position) {
        View rootView = holder.getView(R.id.ll_rootView);
        ImageView iv_arrow = holder.getView(R.id.iv_arrow);
        TextView tv_content = holder.getView(R.id.tv_content);
        final CheckBox cb_check = holder.getView(R.id.cb_check);
        final RelativeLayout rl_checkBox = holder.getView(R.id.rl_checkBox);

        final TextView tv_buy_state = holder.getView(R.id.tv_buy_state);
        final ImageView iv_shopcar = holder.getView(R.id.iv_shopcar);
        final ImageView iv_arrow_no = holder.getView(R.id.iv_arrow_no);
        // The cart icon starts hidden on every bind. Only isCheckBox 2 with a non-empty appId
        // shows it.
        iv_shopcar.setVisibility(View.GONE);
        // 0 hides the checkbox area, and any other value, 1 or 2, shows it.
        if(item.getIsCheckBox()==0){
            rl_checkBox.setVisibility(View.GONE);
        }else{
            rl_checkBox.setVisibility(View.VISIBLE);
        }









        // buyState 2 shows the purchased badge and 1 the gift badge. Any other value hides the
        // badge and clears its text.
        switch (item.getBuyState()){
            default://无标志
                tv_buy_state.setVisibility(View.GONE);
                tv_buy_state.setText("");
                break;
            case 2://已购
                tv_buy_state.setVisibility(View.VISIBLE);
                tv_buy_state.setBackgroundResource(R.drawable.bg_purchased_round_small);
                tv_buy_state.setText("已购");
                break;
            case 1://赠送
                tv_buy_state.setVisibility(View.VISIBLE);
                tv_buy_state.setBackgroundResource(R.drawable.bg_give_round_small);
                tv_buy_state.setText("赠送");
                break;
        }

        // Binding a purchasable node also sets stopNextFlag on the bean itself, so the data
        // changes once the row has been shown.
        if(item.getIsCheckBox()==2){//可购
            iv_shopcar.setVisibility(View.VISIBLE);
            item.setStopNextFlag(true);
        }
        //如果appId为空，则不显示购物车图标
        if(TextUtils.isEmpty(item.getAppId())){
            iv_shopcar.setVisibility(View.GONE);
        }


        // The box is reset from isSelect on every bind, so the bean's value wins over the view's
        // state.
        cb_check.setChecked(item.getIsSelect()==1);


        // The tap flips the box and reports the new state. The bean's isSelect is not updated
        // here, so the listener must store it, or the next rebind resets the box.
        rl_checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_check.setChecked(!cb_check.isChecked());
                if (onCheckChangeListener != null) {
                    onCheckChangeListener.onCheckChange(position, cb_check.isChecked());
                }
            }
        });

        // Cart taps act only for isCheckBox 2, through intercept.
        iv_shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intercept(item);
            }
        });

        int mIndention = item.getLevel();
        tv_content.setText(item.getNodeName());

        // Indentation is applied only when CoreLib.PermissionFlag is true. Left padding is
        // indentionBase * (level + 1); for example, level 1 at density 2 gives 20 * 2 = 40px.
        if(CoreLib.PermissionFlag){
            rootView.setPadding(indentionBase * (mIndention + 1), rootView.getPaddingTop(), rootView.getPaddingRight(), rootView.getPaddingBottom());
        }


        iv_arrow.setVisibility(View.VISIBLE);

        // Highlighting works as in the platform adapter: only on API 23 and above, otherwise the
        // background is left unchanged.
        if (selectItem.intValue() == position) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rootView.setBackgroundColor(mContext.getResources().getColor(com.common.coreuimodule.R.color.core_ui_high_light, null));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rootView.setBackgroundColor(mContext.getResources().getColor(com.common.coreuimodule.R.color.white, null));
            }
        }


        // Link type 4, or a childless node when fromV2 is set, shows the no-arrow icon in place of
        // iv_arrow. Otherwise the normal arrow shows.
        if(!fromBanli){
            if(item.getLinkType()==4){
                /*链接类型*/
                iv_arrow_no.setVisibility(View.VISIBLE);
                iv_arrow.setVisibility(View.GONE);
            }else if(fromV2 && !item.isHasChild()){
                iv_arrow_no.setVisibility(View.VISIBLE);
                iv_arrow.setVisibility(View.GONE);
            }else{
                iv_arrow_no.setVisibility(View.GONE);
                iv_arrow.setVisibility(View.VISIBLE);
            }
        }else{
            iv_arrow_no.setVisibility(View.GONE);
        }




        // The image is set even when iv_arrow is hidden, so it is already correct if a later bind
        // shows it.
        if (!item.isExpanded()) {

            iv_arrow.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_right_gray);
        } else {

            iv_arrow.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_down_gray);
        }
    }
    /**
     * Returns false only for 1 and true for 0, 2 and any other value. Only 2 builds the menu.
     */
    private boolean intercept(InfinitudeBean item) {
        int isCheckBox = item.getIsCheckBox();
        switch (isCheckBox) {
            case 0:
                return true;
            case 1:
                return false;
            case 2:
                //让跳购物车
                rightList.clear();
                rightList.add(new TopRightContentBean("加入购物车"));
                rightList.add(new TopRightContentBean("我的购物车"));
                rightList.add(new TopRightContentBean("全部订单"));
                // The dialog needs the activity's FragmentManager, so it opens only when the
                // context is InfinitudeListActivity.
                if(mContext instanceof InfinitudeListActivity){
                    addBuyCar(item);
                }
                return true;
        }
        return true;
    }
    private void addBuyCar(final InfinitudeBean item){
        final TopRightListDialogFragment fragment = TopRightListDialogFragment.newFragment(rightList, "0");
        fragment.useCurrent = 1;
        fragment.show(((InfinitudeListActivity) mContext).getSupportFragmentManager(), "");
        fragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String content) {
                // Menu actions are matched by their display text, so these strings must stay equal
                // to the labels added in intercept.
                if (TextUtils.equals(content, "加入购物车")) {
                    WorkHttpUtils.getPlatformPrice(item.getAppId()).subscribe(new MySubscribe<BaseModule<PlatformPriceBean>>() {
                        @Override
                        public void onNext(BaseModule<PlatformPriceBean> pBean) {
                            // The server price is used as both total and unit price because the
                            // count is fixed at 1. An unsuccessful response adds nothing.
                            if(pBean.isSuccess()){
                                String price =pBean.getData().getMoneys();
                                if(mContext instanceof InfinitudeListActivity){
                                    AddBuyCarBean bean = new AddBuyCarBean();
                                    bean.setAppId(item.getAppId());
                                    bean.setAppName(item.getNodeName());
                                    bean.setAppVersion(item.getAppVersion());
                                    bean.setProType(item.getProType());
                                    bean.setProductType(item.getProductType());
                                    bean.setAzbState("0");
                                    bean.setCounts("1");
                                    bean.setMoneys(price);
                                    bean.setUnitPrice(price);
                                    bean.setPfId(CoreLib.getPlatformID());
                                    bean.setUserId(CoreLib.getCurrentUserId());

                                    List<AddBuyCarBean> carList = new ArrayList<>();
                                    carList.add(bean);

                                    // The one-item list is serialized to JSON and passed to the
                                    // activity's presenter, which sends the request.
                                    String jsonStr = GsonUtils.parseClassToJson(carList);
                                    ((InfinitudeListActivity)mContext).mPresenter.addBuyCar(jsonStr);
                                }
                            }
                        }
                    });
                } else if (TextUtils.equals(content, "我的购物车")) {
                   mContext.startActivity(new Intent(mContext, ShoppingCarsActivity.class));
                } else if (TextUtils.equals(content, "全部订单")) {
                    mContext.startActivity(new Intent(mContext, OrderListActivity.class));
                }
            }
        });
    }

    /**
     * Checks the type against the app's package name. For the first listed package only
     * marketString matches, and for the second only the two RightKeyTypes values. For any other
     * package, marketString matches.
     */
    private boolean getFrameworkFlag(String type) {
        String packageName = mContext.getPackageName();
        if(TextUtils.equals(packageName, "com.dorletec.intelligent.preview")){
            if(TextUtils.equals(type, CoreConstant.marketString)){
                return true;
            }
        }else if(TextUtils.equals(packageName,"com.dorletec.intelligent")){
            if(TextUtils.equals(type, CoreConstant.RightKeyTypes.znsbszbywgl) || TextUtils.equals(type,CoreConstant.RightKeyTypes.znsbskbywgl)){
                return true;
            }
        }else if(TextUtils.equals(type, CoreConstant.marketString)){
            return true;
        }
        return false;
    }

    /**
     * Builds a cart entry from fixed version, price and count values instead of fetching a price,
     * and acts only inside InfinitudeListActivity.
     */
    private void clickBuyCar(InfinitudeBean bean) {
        //加购物车
        if(mContext instanceof InfinitudeListActivity){

            AddBuyCarBean buyCarBean = new AddBuyCarBean();
            buyCarBean.setAppId(bean.getAppId());
            buyCarBean.setAppName(bean.getNodeName());
            buyCarBean.setAppVersion("CM1.0");
            buyCarBean.setAzbState("0");
            buyCarBean.setCounts("1");
            buyCarBean.setMoneys("100");
            buyCarBean.setPfId(CoreLib.getPlatformID());
            buyCarBean.setUnitPrice("100");
            buyCarBean.setUserId(CoreLib.getCurrentUserId());

            List<AddBuyCarBean> carList = new ArrayList<>();
            carList.add(buyCarBean);

            String jsonStr = GsonUtils.parseClassToJson(carList);
            ((InfinitudeListActivity)mContext).mPresenter.addBuyCar(jsonStr);
        }

    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    /*全部节点*/
    private ArrayList<InfinitudeBean> allNodes;
    /**
     * The adapter only keeps the reference; the caller owns the list.
     */
    public void setAllNodes(ArrayList<InfinitudeBean> allNodes){
        this.allNodes = allNodes;
    }

    /**
     * Returns the current backing list, either the one given to the constructor or the one from
     * setTopList.
     */
    public List<InfinitudeBean> getTopNodes() {
        return mDatas;
    }
    public ArrayList<InfinitudeBean> getAllNodes(){
        return allNodes;
    }

    /**
     * Receives the tapped position and the checkbox's new state.
     */
    public interface OnCheckChangeListener {
        void onCheckChange(int position, boolean isCheck);
    }
}
