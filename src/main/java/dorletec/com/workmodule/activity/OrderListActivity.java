/*
 * Shows the user's orders in a list and lets them filter the list, or cancel, delete or pay for
 * one order, through a pop-up menu. The presenter fetches orders and calls
 * onGetShoppingCarDetails, which refills the shared list the adapter draws from. The presenter
 * callbacks for updated, created, cancelled and deleted orders, and a successful payment, ask for
 * the full list again with an empty filter. Both menus go through showRightPopupWindow and one
 * listener that switches on the label text, so the contents of rightList decide which actions are
 * on offer. Row actions rely on showOrderRight first storing the chosen order in orderListBean.
 */
package dorletec.com.workmodule.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.adapter.OrderListAdapter;
import dorletec.com.workmodule.bean.OrderListBean;
import dorletec.com.workmodule.bean.ShoppingCarsBean;
import dorletec.com.workmodule.contract.IBuyCarContract;
import dorletec.com.workmodule.presenter.ShoppingCarPresenter;

import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.dorletec.intelligent.pay.AliPayHelper;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：订单列表
 */
public class OrderListActivity extends MyBaseRxActivity<ShoppingCarPresenter> implements IBuyCarContract.IView, MultiItemTypeAdapter.OnItemClickListener,View.OnClickListener {
    /**
     * Backing list owned by the activity and handed to the adapter; it is refilled in place so the
     * adapter keeps the same reference.
     */
    private List<OrderListBean> list;
    private OrderListAdapter adapter;
    /**
     * Labels for whichever pop-up menu is about to open; both menus share it, so it is cleared and
     * refilled before each one opens.
     */
    private ArrayList<TopRightContentBean> rightList;
    /**
     * Order picked by the last row menu tap; the menu listener reads it when cancel, delete or pay
     * is chosen, so it must be set before that menu opens.
     */
    private OrderListBean orderListBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView() {
        // Any exception from setting up the title bar is swallowed, so the list below is still
        // built.
        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){
        }
        list = new ArrayList<>();
        rightList = new ArrayList<>();
        ImageView ivTItleRigh = (ImageView) findViewById(R.id.iv_title_right);
        RecyclerView rec = (RecyclerView) findViewById(R.id.rec_shopping_cars);
        rec.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderListAdapter(this,list);
        rec.setAdapter(adapter);
        ivTItleRigh.setOnClickListener(this);
        adapter.setOnItemClickListener(this);

        // The row's show callback opens the cancel, delete and pay menu for the index it reports;
        // the order-id callback does nothing here.
        adapter.setOnOrderItemClickListener(new OrderListAdapter.OnOrderItemClickListener() {
            @Override
            public void clickOrder(String id) {
            }

            @Override
            public void clickShow(int cId) {
                showOrderRight(cId);
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // An empty status string asks for all orders, the same request the all-orders menu item
        // sends.
        mPresenter.getOrderList("");
    }

    @Override
    protected ShoppingCarPresenter createPresenter() {
        return new ShoppingCarPresenter();
    }

    @Override
    public void onUpdateOrder() {
        mPresenter.getOrderList("");
    }

    @Override
    public void onCreateOrder() {
        mPresenter.getOrderList("");
    }
    @Override
    public void onGetShoppingCarDetails(List<OrderListBean> list) {
        // Clearing before adding means a null or empty result leaves the list empty rather than
        // showing the previous orders.
        this.list.clear();
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetBuyCarList(List<ShoppingCarsBean> list) {

    }

    @Override
    public void onCancelOrder() {
        mPresenter.getOrderList("");
    }

    @Override
    public void onDeleteOrder() {
        mPresenter.getOrderList("");
    }



    @Override
    public void onDeleteShoppingOrder() {
    }

    @Override
    public void onGetPayInfo(String info) {
        // Hands the payment string from the presenter to the Alipay helper; on success a toast
        // reports payment succeeded and all orders are reloaded, while a failure leaves the screen
        // unchanged.
        AliPayHelper.getHelper().tryAliPay(OrderListActivity.this, info, new AliPayHelper.Callback() {
            @Override
            public void onSuccess(String orderNumber) {
                UiUtil.showToast("支付成功");
                mPresenter.getOrderList("");
            }

            @Override
            public void onFail(String orderNumber) {

            }
        });
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Opens the detail page with the tapped order's fields; values joined with an empty string
        // are passed in their string form, for example a count of 2 becomes "2".
        OrderListBean orderListBean = list.get(position);
        orderListBean.getCounts();
        OrderDetailsDetailsActivity.startPageActivity(this,
                orderListBean.getId(),
                orderListBean.getAppPicture(),
                orderListBean.getAppName(),
                orderListBean.getProType(),
                orderListBean.getAppVersion(),
                orderListBean.getUnitPrice() + "",
                orderListBean.getCounts() + "",
                orderListBean.getOrderNum(),
                orderListBean.getOrderTime(),
                orderListBean.getAppMoneys() + "",
                orderListBean.getDealMoneys() + "",
                orderListBean.getPreferentialFee() + "",
                orderListBean.getDealMoneys() + "",
                orderListBean.getConsignee(),
                orderListBean.getAddressName(),
                orderListBean.getDealMoneys() + "",
                orderListBean.getOrderState());
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Fills the menu with the cancel, delete and pay labels and records the order at the given
     * index, so the menu listener knows which order to act on.
     */
    private void showOrderRight(int position){
        rightList.clear();
        rightList.add(new TopRightContentBean("取消订单"));
        rightList.add(new TopRightContentBean("删除订单"));
        rightList.add(new TopRightContentBean("支付"));
        orderListBean = list.get(position);
        showRightPopupWindow();
    }

    private void showRightPopupWindow() {
        // Builds and shows the menu from the current rightList and attaches the listener after
        // showing it; the switch covers the labels of both menus, and an unmatched label does
        // nothing.
        TopRightListDialogFragment mTopRightListDialogFragment =
                TopRightListDialogFragment.newFragment(rightList, "1");

        mTopRightListDialogFragment.show(getSupportFragmentManager(), "");
        mTopRightListDialogFragment.useCurrent = 1;
        mTopRightListDialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String txt) {
                switch (txt){
                    case "取消订单":
                        mPresenter.onOrderCancel(orderListBean.getId());
                        break;
                    case "删除订单":
                        mPresenter.onOrderDelete(orderListBean.getId());
                        break;
                    case "支付":
                        mPresenter.onAliPay(
                                orderListBean.getOrderNum(),
                                orderListBean.getDealMoneys(),
                                orderListBean.getId(),
                                orderListBean.getAppName()
                        );
                        break;
                    // Filter items query the server again with a status string tied to the label:
                    // empty for all orders, then "0", "1" and "3" for the pending, paid and
                    // cancelled labels.
                    case "全部订单":
                        mPresenter.getOrderList("");
                        break;
                    case "待支付订单":
                        mPresenter.getOrderList("0");
                        break;
                    case "已支付订单":
                        mPresenter.getOrderList("1");
                        break;
                    case "已取消订单":
                        mPresenter.getOrderList("3");
                        break;
                }
            }
        });
    }
    @Override
    public void onClick(View view) {
        // The title-bar icon opens the filter menu; since it reuses rightList, the row-menu labels
        // are cleared first.
        if(view.getId() == R.id.iv_title_right){
            rightList.clear();
            rightList.add(new TopRightContentBean("全部订单"));
            rightList.add(new TopRightContentBean("待支付订单"));
            rightList.add(new TopRightContentBean("已支付订单"));
            rightList.add(new TopRightContentBean("已取消订单"));
            showRightPopupWindow();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The dialog class holds a static reference to its instance; dismissing it here closes any
        // menu still open when the activity pauses.
        TopRightListDialogFragment mTopRightListDialogFragment = TopRightListDialogFragment.mTopRightListDialogFragment;
        if (mTopRightListDialogFragment != null) {
            mTopRightListDialogFragment.dismiss();
        }
    }
}
