/*
 * Shows one order's details, all taken from string extras that startPageActivity packs into the
 * launching Intent, and offers order actions from the title's top-right menu. The menu entries
 * depend on orderState, and each chosen entry calls the presenter with the order id kept from the
 * Intent. The cancel and delete view callbacks return to the order list, and the pay-info callback
 * starts a payment. Several other callbacks of the shared cart contract do nothing on this screen.
 */
package dorletec.com.workmodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.bean.OrderListBean;
import dorletec.com.workmodule.bean.ShoppingCarsBean;
import dorletec.com.workmodule.contract.IBuyCarContract;
import dorletec.com.workmodule.presenter.ShoppingCarPresenter;

import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.dorletec.intelligent.pay.AliPayHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsDetailsActivity extends MyBaseRxActivity<ShoppingCarPresenter> implements IBuyCarContract.IView, View.OnClickListener {

    /**
     * Entries for the top-right menu. They are rebuilt on each button press and handed to the
     * dialog, whose clicks are matched on these same texts.
     */
    private ArrayList<TopRightContentBean> rightList;


    /**
     * Extra keys shared by startPageActivity and initData. A value put under one key must be read
     * back under the same key, or it arrives as null.
     */
    public static final String KEY_ID = "key_id";
    public static final String KEY_ICON = "key_icon";
    public static final String KEY_NAME = "key_name";
    public static final String KEY_TYPE = "key_proType";
    public static final String KEY_VERSION = "key_appVersion";
    public static final String KEY_UNIT_PRICE = "key_unitPrice";
    public static final String KEY_COUNTS = "key_counts";
    public static final String KEY_ORDER_NUM = "key_orderNum";
    public static final String KEY_ORDER_TIME = "key_orderTime";
    public static final String KEY_ORIGINAL_PRICE = "key_originalPrice";
    public static final String KEY_FINAL_PRICE = "key_finalPrice";
    public static final String KEY_DISCOUNT_PRICE = "key_discountPrice";
    public static final String KEY_PRICE = "key_price";
    public static final String KEY_CONSIGNEE = "key_consignee";
    public static final String KEY_ADDRESS = "key_address";
    public static final String KEY_TOTAL_PRICE = "key_totalPrice";
    public static final String KEY_ORDER_STATE = "key_order_state";

    private TextView tv_name,tv_type,tv_copyright,tv_unit_price,tv_counts,tv_order_num,tv_order_time,tv_order_original_price;
    private TextView tv_order_final_price,tv_order_discount_price,tv_order_price,tv_order_consignee,tv_order_address,tv_order_count,tv_order_total_price;
    private ImageView order_list_detail_icon;


    /**
     * Values kept from the Intent because menu actions use them after initData. id_2 is used for
     * cancel, delete and pay; orderNum, totalPrice and tradeName are used for pay; orderState
     * builds the menu. counts also feeds two labels.
     */
    private String id_2,tradeName,counts,orderNum,totalPrice,orderState;
    /**
     * Puts every argument into the Intent as a string extra under its matching key and starts this
     * screen from the given activity. Callers must pass the arguments in this order: all of them
     * are Strings, so a swapped pair still compiles.
     */
    public static void startPageActivity(Activity activity, String proId, String icon, String name, String proType, String appVersion, String unitPrice,
                                         String counts, String orderNum, String orderTime, String originalPrice, String finalPrice, String discountPrice,
                                         String price, String consignee, String address, String totalPrice, String orderState) {
        Intent intent = new Intent(activity, OrderDetailsDetailsActivity.class);
        intent.putExtra(KEY_ID, proId);
        intent.putExtra(KEY_ICON, icon);
        intent.putExtra(KEY_NAME, name);
        intent.putExtra(KEY_TYPE, proType);
        intent.putExtra(KEY_VERSION, appVersion);
        intent.putExtra(KEY_UNIT_PRICE, unitPrice);
        intent.putExtra(KEY_COUNTS,counts);
        intent.putExtra(KEY_ORDER_NUM,orderNum);
        intent.putExtra(KEY_ORDER_TIME,orderTime);
        intent.putExtra(KEY_ORIGINAL_PRICE,originalPrice);
        intent.putExtra(KEY_FINAL_PRICE,finalPrice);
        intent.putExtra(KEY_DISCOUNT_PRICE,discountPrice);
        intent.putExtra(KEY_PRICE,price);
        intent.putExtra(KEY_CONSIGNEE,consignee);
        intent.putExtra(KEY_ADDRESS,address);
        intent.putExtra(KEY_TOTAL_PRICE,totalPrice);
        intent.putExtra(KEY_ORDER_STATE,orderState);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_cars_page_details;
    }

    @Override
    protected void initView() {
        // Any exception while wiring the title's left icon is swallowed, so the views below still
        // get bound.
        try {
            ((CommonTitle)findViewById(R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        rightList = new ArrayList<>();
        // This activity is the click listener, and onClick filters by view id.
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        order_list_detail_icon = (ImageView) findViewById(R.id.order_list_detail_icon);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_copyright = (TextView) findViewById(R.id.tv_copyright);
        tv_unit_price = (TextView) findViewById(R.id.tv_unit_price);
        tv_counts = (TextView) findViewById(R.id.tv_counts);
        tv_order_num = (TextView) findViewById(R.id.tv_order_num);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        tv_order_original_price = (TextView) findViewById(R.id.tv_order_original_price);
        tv_order_final_price = (TextView) findViewById(R.id.tv_order_final_price);
        tv_order_discount_price = (TextView) findViewById(R.id.tv_order_discount_price);
        tv_order_price = (TextView) findViewById(R.id.tv_order_price);
        tv_order_consignee = (TextView) findViewById(R.id.tv_order_consignee);
        tv_order_address = (TextView) findViewById(R.id.tv_order_address);
        tv_order_count = (TextView) findViewById(R.id.tv_order_count);
        tv_order_total_price = (TextView) findViewById(R.id.tv_order_total_price);
    }

    @Override
    protected void initData() {
        super.initData();
        // Every extra is read back here. An extra the caller never set comes back as null.
        id_2 = getIntent().getStringExtra(KEY_ID);
        String icon = getIntent().getStringExtra(KEY_ICON);
        tradeName= getIntent().getStringExtra(KEY_NAME);
        String proType= getIntent().getStringExtra(KEY_TYPE);
        String version= getIntent().getStringExtra(KEY_VERSION);
        String unitPrice= getIntent().getStringExtra(KEY_UNIT_PRICE);
        counts= getIntent().getStringExtra(KEY_COUNTS);
        orderNum= getIntent().getStringExtra(KEY_ORDER_NUM);
        String orderTime= getIntent().getStringExtra(KEY_ORDER_TIME);
        String originalPrice= getIntent().getStringExtra(KEY_ORIGINAL_PRICE);
        String finalPrice= getIntent().getStringExtra(KEY_FINAL_PRICE);
        String discountPrice= getIntent().getStringExtra(KEY_DISCOUNT_PRICE);
        String price= getIntent().getStringExtra(KEY_PRICE);
        String consignee= getIntent().getStringExtra(KEY_CONSIGNEE);
        String address= getIntent().getStringExtra(KEY_ADDRESS);
        totalPrice= getIntent().getStringExtra(KEY_TOTAL_PRICE);
        orderState = getIntent().getStringExtra(KEY_ORDER_STATE);

        // The image is requested only for a non-empty icon value. An empty or absent one leaves
        // the view with its layout default.
        if(!TextUtils.isEmpty(icon)){
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(order_list_detail_icon, BaseImageUtils.getImageUrl(icon,1)));
        }

        tv_name.setText(tradeName);
        tv_type.setText(proType);
        tv_copyright.setText(version);
        tv_unit_price.setText(unitPrice);
        // The count appears twice: here as "×2" for a count of "2", and below as "共2件". Prices get
        // a "¥ " prefix, so "30" shows as "¥ 30".
        tv_counts.setText("×"+counts);
        tv_order_num.setText(orderNum);
        tv_order_time.setText(orderTime);
        tv_order_original_price.setText("¥ "+originalPrice);
        tv_order_final_price.setText("¥ "+finalPrice);
        tv_order_discount_price.setText("¥ "+discountPrice);
        tv_order_price.setText("¥ "+price);
        tv_order_consignee.setText(consignee);
        tv_order_address.setText(address);
        tv_order_count.setText("共"+counts+"件");
        tv_order_total_price.setText("¥ "+totalPrice);
    }

    @Override
    protected ShoppingCarPresenter createPresenter() {
        return new ShoppingCarPresenter();
    }

    /**
     * These cart contract callbacks are not used on this screen: the cart list, details, create,
     * cart-delete and update callbacks are all left empty.
     */
    @Override
    public void onGetBuyCarList(List<ShoppingCarsBean> list) {

    }

    @Override
    public void onGetShoppingCarDetails(List<OrderListBean> list) {

    }

    @Override
    public void onCreateOrder() {

    }

    @Override
    public void onDeleteShoppingOrder() {

    }

    @Override
    public void onUpdateOrder() {

    }

    @Override
    public void onCancelOrder() {
        // After a cancel, the order list is opened again and this screen closes, so the details
        // screen is not left on the back stack.
        OrderDetailsDetailsActivity.this.startActivity(new Intent(OrderDetailsDetailsActivity.this, OrderListActivity.class));
        finish();
    }

    @Override
    public void onDeleteOrder() {
        // A delete takes the same return path as a cancel.
        OrderDetailsDetailsActivity.this.startActivity(new Intent(OrderDetailsDetailsActivity.this, OrderListActivity.class));
        finish();
    }

    @Override
    public void onGetPayInfo(String result) {
        // A failed payment is ignored. On success the order list is requested again with an empty
        // argument, and this screen returns to the order list and closes.
        AliPayHelper.getHelper().tryAliPay(this, result, new AliPayHelper.Callback() {
            @Override
            public void onSuccess(String mTargetJump) {
                UiUtil.showToast("支付成功");
                mPresenter.getOrderList("");
                OrderDetailsDetailsActivity.this.startActivity(new Intent(OrderDetailsDetailsActivity.this, OrderListActivity.class));
                finish();
            }

            @Override
            public void onFail(String s) {

            }
        });
    }



    private void showRightPopupWindow() {
        // The dialog is shown before its click listener is attached. It reads rightList, which
        // onClick filled just before calling this method.
        TopRightListDialogFragment fragment = TopRightListDialogFragment.newFragment(rightList, "1");
        fragment.show(getSupportFragmentManager(),"");
        fragment.useCurrent = 1;
        fragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String text) {
                // The case labels must exactly match the texts that onClick adds, or a pick falls
                // through and does nothing. Each action targets id_2, and paying also sends
                // orderNum, totalPrice and tradeName.
                switch (text){
                    case "取消订单":
                        mPresenter.onOrderCancel(id_2);
                        break;
                    case "删除订单":
                        mPresenter.onOrderDelete(id_2);
                        break;
                    case "支付":
                        mPresenter.onAliPay(orderNum, totalPrice, id_2, tradeName);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_right) {
            // The list is cleared first because the same object is refilled on every press and
            // would otherwise collect duplicate entries.
            rightList.clear();
            // orderState "1" gives cancel and delete, "3" gives delete only, and "0" gives cancel,
            // delete and pay. Any other value, or null, leaves the menu empty, but the dialog
            // still opens.
            if(TextUtils.equals(orderState,"1")){
                rightList.add(new TopRightContentBean("取消订单"));
                rightList.add(new TopRightContentBean("删除订单"));
            }else if(TextUtils.equals(orderState,"3")){
                rightList.add(new TopRightContentBean("删除订单"));
            }else if(TextUtils.equals(orderState,"0")){
                rightList.add(new TopRightContentBean("取消订单"));
                rightList.add(new TopRightContentBean("删除订单"));
                rightList.add(new TopRightContentBean("支付"));
            }
            showRightPopupWindow();
        }
    }
}
