/*
 * Shows the shopping cart, lets the user change item counts and opens the order list. initData
 * asks the presenter for the cart, and onGetBuyCarList refills the list the adapter draws from.
 * Each count change from the adapter is sent to the server, and the onUpdateOrder callback that
 * follows hides the keyboard and reloads the cart. The delete and order-creation callbacks also
 * reload the cart, the latter after opening OrderListActivity. Leaving through the top menu first
 * sends every item's current count.
 */
package dorletec.com.workmodule.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.adapter.ShoppingCarsAdapter;
import dorletec.com.workmodule.bean.OrderListBean;
import dorletec.com.workmodule.bean.ShoppingCarsBean;
import dorletec.com.workmodule.contract.IBuyCarContract;
import dorletec.com.workmodule.presenter.ShoppingCarPresenter;

import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：购物车
 */
public class ShoppingCarsActivity extends MyBaseRxActivity<ShoppingCarPresenter> implements IBuyCarContract.IView, View.OnClickListener {
    private List<ShoppingCarsBean> list;
    private ShoppingCarsAdapter adapter;
    private ArrayList<TopRightContentBean> rightList;
    /**
     * Kept as a field so onUpdateOrder can use it to hide the keyboard.
     */
    private RecyclerView rec;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_cars;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){
        }
        list = new ArrayList<>();
        rightList = new ArrayList<>();
        ImageView ivTItleRigh = (ImageView) findViewById(R.id.iv_title_right);
        rec = (RecyclerView) findViewById(R.id.rec_shopping_cars);
        rec.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShoppingCarsAdapter(this, list);
        rec.setAdapter(adapter);
        ivTItleRigh.setOnClickListener(this);
        // The adapter reports pos and an item id; pos is sent as a string with that id, for
        // example 3 becomes "3".
        adapter.setJiaJianListener(new ShoppingCarsAdapter.JiaJianListener() {
            @Override
            public void getNum(int pos, String id) {
                LogUtils.e("lmz","数量是："+pos + "id是："+id);
                mPresenter.onUpdateOrder(id,String.valueOf(pos));
            }
        });
    }

    /**
     * Static, so it works with any view; the view's window token picks the window whose keyboard
     * is closed, and a missing input service is skipped.
     */
    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.getBuyCarList();
    }

    @Override
    protected ShoppingCarPresenter createPresenter() {
        return new ShoppingCarPresenter();
    }

    @Override
    public void onGetBuyCarList(List<ShoppingCarsBean> list) {
        // Cleared first so that a null or empty cart shows no rows.
        this.list.clear();
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onGetShoppingCarDetails(List<OrderListBean> list) {

    }


    @Override
    public void onDeleteShoppingOrder() {
        UiUtil.showToast("删除成功");
        mPresenter.getBuyCarList();
    }

    @Override
    public void onUpdateOrder() {
        // Hides the keyboard through the list view, then reloads the cart so it shows the updated
        // counts.
        hideKeyboard(rec);
        mPresenter.getBuyCarList();
    }

    @Override
    public void onCreateOrder() {
        // After an order is submitted, the order list opens and the cart reloads behind it.
        UiUtil.showToast("订单提交成功");
        Intent intent = new Intent(this, OrderListActivity.class);
        startActivity(intent);
        mPresenter.getBuyCarList();
    }

    @Override
    public void onCancelOrder() {

    }

    @Override
    public void onDeleteOrder() {

    }

    @Override
    public void onGetPayInfo(String info) {

    }

    /**
     * The menu holds only the all-orders label; choosing it opens OrderListActivity, and any other
     * label does nothing.
     */
    private void showRightPopupWindow() {
        TopRightListDialogFragment mTopRightListDialogFragment =
                TopRightListDialogFragment.newFragment(rightList, "1");

        mTopRightListDialogFragment.show(getSupportFragmentManager(), "");
        mTopRightListDialogFragment.useCurrent = 1;
        mTopRightListDialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String txt) {
                switch (txt){
                    case "全部订单":
                        Intent intent = new Intent(ShoppingCarsActivity.this,OrderListActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.iv_title_right){
            rightList.clear();
            rightList.add(new TopRightContentBean("全部订单"));
            showRightPopupWindow();
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        // Sends each item's current count to the server before finishing, so the server receives
        // the counts held in the list; with an empty cart nothing is sent.
        for (ShoppingCarsBean shoppingCarsBean:list){
            LogUtils.d("测试",shoppingCarsBean.getAppName()+"||"+shoppingCarsBean.getCounts());
            mPresenter.onUpdateOrder(shoppingCarsBean.getId(), String.valueOf(shoppingCarsBean.getCounts()));
        }
        finish();
    }
}
