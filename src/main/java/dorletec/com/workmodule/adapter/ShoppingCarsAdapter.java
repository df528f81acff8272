/*
 * Shopping-cart rows with an editable quantity. The count in each ShoppingCarsBean is changed by
 * the plus and minus buttons, by typing, and by the keyboard's search action. Plus, minus and the
 * search action write the bean and then pass the new count and item id to JiaJianListener.getNum;
 * typing only writes the bean. The more icon opens a TopRightListDialogFragment whose delete and
 * submit entries call the hosting ShoppingCarsActivity's presenter with the item id. The adapter
 * registers itself as its own item click listener.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.activity.ShoppingCarsActivity;
import dorletec.com.workmodule.bean.ShoppingCarsBean;

import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车列表页面适配器
 */
public class ShoppingCarsAdapter extends CommonAdapter<ShoppingCarsBean> implements MultiItemTypeAdapter.OnItemClickListener {

    private JiaJianListener jiaJianListener;
    /**
     * Shared by all rows; it is refilled on each more-icon tap and handed to the dialog, so it
     * holds the entries from the latest tap.
     */
    final ArrayList<TopRightContentBean> rightList = new ArrayList<>();
    /**
     * The same list object that is passed to super, so a position indexes the same bean as in
     * mDatas.
     */
    private List<ShoppingCarsBean> shoppingCarsBeans;

    public ShoppingCarsAdapter(Context context, List<ShoppingCarsBean> datas) {
        super(context, R.layout.item_shopping_car, datas);

        this.shoppingCarsBeans = datas;
        setOnItemClickListener(this);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    protected void convert(final ViewHolder holder, final ShoppingCarsBean bean, final int position) {
        ImageView shopping_car_icon = holder.getView(R.id.shopping_car_icon);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_type = holder.getView(R.id.tv_type);
        TextView tv_copyright = holder.getView(R.id.tv_copyright);
        TextView tv_unit_price = holder.getView(R.id.tv_unit_price);
        TextView tv_jia = holder.getView(R.id.tv_jia);
        TextView tv_jian = holder.getView(R.id.tv_jian);
        final EditText et_count = holder.getView(R.id.et_count);
        ImageView iv_show_item = holder.getView(R.id.iv_show_item);
        // The watcher added by this view's earlier bind holds that bind's bean, so it is removed
        // before setText.
        et_count.removeTextChangedListener((TextWatcher) et_count.getTag());
        // setText runs before the new watcher is attached, so showing the bean's count does not
        // write back into it; for example, a count of 2 simply shows "2".
        et_count.setText(bean.getCounts() + "");

        if (!TextUtils.isEmpty(bean.getAppPicture())) {
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(shopping_car_icon,
                    BaseImageUtils.getImageUrl(bean.getAppPicture(), 1)));
        }
        tv_name.setText(bean.getAppName());
        tv_type.setText("类型:" + bean.getProType());
        if (!TextUtils.isEmpty(bean.getAppVersion()) && !TextUtils.equals("null", bean.getAppVersion())) {
            tv_copyright.setText("版本:" + bean.getAppVersion());
        } else {
            tv_copyright.setText("版本:");
        }
        tv_unit_price.setText("¥:" + bean.getUnitPrice());
        // Only IME_ACTION_SEARCH commits the typed count, and it is consumed by returning true.
        // The listener is told only when the text differs from the bean's count. A number past the
        // int range is not taken.
        et_count.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String tvNum = et_count.getText().toString().trim();
                    String counts1 = String.valueOf(bean.getCounts());
                    if (!TextUtils.isEmpty(tvNum) && !TextUtils.equals(tvNum, counts1)) {
                        try {
                            bean.setCounts(Integer.parseInt(tvNum));
                        } catch (NumberFormatException e) {
                            return true;
                        }
                        if (jiaJianListener != null) {
                            jiaJianListener.getNum(bean.getCounts(), bean.getId());
                        }
                    }
                    return true;
                }

                return false;
            }
        });
        TextWatcher countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, or a number past the int range, leaves the bean's count unchanged, so
                // clearing the field keeps the last number.
                if (!TextUtils.isEmpty(s)) {
                    String trim = s.toString().trim();
                    try {
                        bean.setCounts(Integer.parseInt(trim));
                    } catch (NumberFormatException e) {
                    }
                }
            }
        };
        et_count.addTextChangedListener(countWatcher);
        // The tag keeps this watcher so the next bind of this view can remove it.
        et_count.setTag(countWatcher);
        tv_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus has no upper bound, and the field text is not updated by this click.
                bean.setCounts(bean.getCounts() + 1);
                if (jiaJianListener != null) {
                    jiaJianListener.getNum(bean.getCounts(), bean.getId());
                }
            }
        });
        tv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a count of 1 becomes 0, the toast shows and the count goes back to
                // 1, and the listener is still told 1.
                bean.setCounts(bean.getCounts() - 1);
                if (bean.getCounts() <= 0) {
                    UiUtil.showToast("已是最小购买数量");
                    bean.setCounts(1);
                }
                if (jiaJianListener != null) {
                    jiaJianListener.getNum(bean.getCounts(), bean.getId());
                }
            }
        });

        iv_show_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                rightList.clear();
                rightList.add(new TopRightContentBean("删除"));
                rightList.add(new TopRightContentBean("提交订单"));
                // position is the value captured at bind time, and the dialog opens only when the
                // context is a ShoppingCarsActivity.
                ShoppingCarsBean shoppingCarsBean = shoppingCarsBeans.get(position);
                if (mContext instanceof ShoppingCarsActivity)
                    showRightPopupWindow(shoppingCarsBean);

            }
        });
    }

    /**
     * Registered in the constructor; a row tap takes no action here, and long click returns false.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    public interface JiaJianListener {
        void getNum(int num, String id);
    }

    public void setJiaJianListener(JiaJianListener jiaJianListener) {
        this.jiaJianListener = jiaJianListener;
    }

    /**
     * Casts mContext to ShoppingCarsActivity for the fragment manager and the presenter, so it is
     * only reached after the instanceof check in the click.
     */
    private void showRightPopupWindow(ShoppingCarsBean shoppingCarsBean) {
        TopRightListDialogFragment fragment = TopRightListDialogFragment.newFragment(rightList, "0");
        fragment.show(((ShoppingCarsActivity) mContext).getSupportFragmentManager(), "");


        fragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String item) {

                // Matches on the entry text, so these labels must stay identical to the ones added
                // to rightList.
                switch (item) {
                    case "删除":
                        //执行删除操作

                        ((ShoppingCarsActivity) mContext).mPresenter.onDeleteOrder(shoppingCarsBean.getId());

                        break;
                    case "提交订单":
                        //创建订单
                        ((ShoppingCarsActivity) mContext).mPresenter.onCreateOrder(shoppingCarsBean.getId());
                        break;
                }
            }
        });
    }
}
