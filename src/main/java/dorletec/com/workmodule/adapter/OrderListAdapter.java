/*
 * Binds order rows: the app picture, name, type, version, unit price and count, plus three money
 * lines. It then sets the state text and shows buttons according to orderState. Cancel and delete
 * both send the order id through OnOrderItemClickListener.clickOrder, and the show icon sends the
 * row position through clickShow. The listener must be set with setOnOrderItemClickListener before
 * a cancel or delete button is tapped.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.bean.OrderListBean;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单列表adapter
 */
public class OrderListAdapter extends CommonAdapter<OrderListBean> {
    private OnOrderItemClickListener onOrderItemClickListener;

    public OrderListAdapter(Context context, List<OrderListBean> datas) {
        super(context, R.layout.item_shopping_car_details, datas);
    }

    @Override
    protected void convert(ViewHolder holder, OrderListBean bean, final int position) {
        ImageView order_list_icon = holder.getView(R.id.order_list_icon);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_type = holder.getView(R.id.tv_type);
        TextView tv_copyright = holder.getView(R.id.tv_copyright);
        TextView tv_unit_price = holder.getView(R.id.tv_unit_price);
        TextView tv_counts = holder.getView(R.id.tv_counts);
        TextView tv_state = holder.getView(R.id.tv_state);
        TextView tv_original_price = holder.getView(R.id.tv_original_price);
        TextView tv_discount_price = holder.getView(R.id.tv_discount_price);
        TextView tv_final_price = holder.getView(R.id.tv_final_price);
        Button btn_cancel = holder.getView(R.id.btn_cancel_order);
        Button btn_delete = holder.getView(R.id.btn_delete_order);
        Button btn_pay = holder.getView(R.id.btn_pay_order);
        ImageView iv_show_item = holder.getView(R.id.iv_show_item);
        final String orderId = bean.getId();
        // Without a picture the icon is not touched, so it keeps whatever image the view already
        // holds.
        if (!TextUtils.isEmpty(bean.getAppPicture())) {
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(order_list_icon, BaseImageUtils.getImageUrl(bean.getAppPicture(), 1)));
        }
        tv_name.setText(bean.getAppName());
        tv_type.setText("类型:" + bean.getProType());
        tv_copyright.setText(bean.getAppVersion());


        // getUnitPrice must hold text that Double.parseDouble accepts; the label prints the
        // double, so "10" shows as "¥:10.0".
        double price = Double.parseDouble(bean.getUnitPrice());
        int count = bean.getCounts();
        tv_unit_price.setText("¥:" + price);
        tv_counts.setText("×" + count);

        String orderState = bean.getOrderState();
        // BigDecimal.valueOf goes through the double's decimal text, so a unit price of 9.9 times
        // 3 prints 29.7 rather than the 29.700000000000003 a plain double product gives.
        tv_original_price.setText("原价:¥" + BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(count)).toPlainString());
        // Discount and final amounts are shown as the bean supplies them, not derived from the
        // original price.
        tv_discount_price.setText("优惠:¥" + bean.getPreferentialFee());
        tv_final_price.setText("¥" + bean.getPayMoneys());
        // "0" means pending and shows cancel and pay; "1" (paid) and "3" (closed) show delete
        // only. Any other value leaves the state text and buttons as the view already had them.
        if (TextUtils.equals(orderState, "0")) {
            //未付款
            tv_state.setText("待支付");
            tv_state.setTextColor(ContextCompat.getColor(this.mContext, R.color.shopping_car_ready_pay));
            btn_cancel.setVisibility(View.VISIBLE);
            btn_delete.setVisibility(View.GONE);
            btn_pay.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(orderState, "1")) {
            tv_state.setText("已付款");
            tv_state.setTextColor(ContextCompat.getColor(this.mContext, R.color.shopping_car_state));
            btn_cancel.setVisibility(View.GONE);
            btn_delete.setVisibility(View.VISIBLE);
            btn_pay.setVisibility(View.GONE);
        } else if (TextUtils.equals(orderState, "3")) {
            tv_state.setText("交易关闭");
            tv_state.setTextColor(ContextCompat.getColor(this.mContext, R.color.shopping_car_ready_pay));
            btn_cancel.setVisibility(View.GONE);
            btn_delete.setVisibility(View.VISIBLE);
            btn_pay.setVisibility(View.GONE);
        }
        // Cancel and delete make the same call, so the receiver gets only the id captured from
        // this bind, with no action kind.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOrderItemClickListener.clickOrder(orderId);
            }
        });
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOrderItemClickListener.clickOrder(orderId);
            }
        });
        iv_show_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this click checks for a null listener before calling it.
                if (onOrderItemClickListener != null) {
                    onOrderItemClickListener.clickShow(position);
                }
            }
        });
    }

    public void setOnOrderItemClickListener(OnOrderItemClickListener onOrderItemClickListener) {
        this.onOrderItemClickListener = onOrderItemClickListener;
    }

    public interface OnOrderItemClickListener {
        void clickOrder(String orderId);

        void clickShow(int postion);
    }
}
