/*
 * Binds the middle level of the list. Each ListBeanX row shows its name, an add button labelled by
 * the item's type, and a nested RecyclerView that lists its sub-items through
 * IMPlatformChildChildAdapter. The same listener and this adapter's parentPosition are passed
 * down, so clicks at both levels reach one handler with enough indexes to find the item. Up/down,
 * add and checkbox taps only report positions. The positions held by the click handlers stay as
 * they were until the rows are bound again.
 */
package dorletec.com.immodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.listener.IMPlatformItemClickListener;
import dorletec.com.immodule.bean.IMPlatformBean;

import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.widget.layoutmanager.FullyLinearLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class IMPlatformChildListAdapter extends CommonAdapter<IMPlatformBean.ListBeanX> {

    private IMPlatformItemClickListener imPlatformItemClickListener;
    /**
     * Index of the top-level group this list belongs to, sent with every callback except the
     * add-button one.
     */
    private int parentPosition;

    public IMPlatformChildListAdapter(Context context, List<IMPlatformBean.ListBeanX> datas, int parentPosition, IMPlatformItemClickListener imPlatformItemClickListener) {
        super(context, R.layout.item_im_platofrm_child_item, datas);
        this.parentPosition = parentPosition;
        this.imPlatformItemClickListener = imPlatformItemClickListener;
    }

    @Override
    protected void convert(ViewHolder holder, IMPlatformBean.ListBeanX listBeanX, int position) {
        RelativeLayout rlCheckBox = holder.getView(R.id.rl_checkBox);
        CheckBox cbCheck = holder.getView(R.id.cb_check);
        TextView tvAlreadyComplete = holder.getView(R.id.tv_already_complete);
        ImageView ivUp = holder.getView(R.id.iv_up);
        ImageView ivDown = holder.getView(R.id.iv_down);
        RecyclerView rvProcess = holder.getView(R.id.rv_process);
        TextView tvProcessAdd = holder.getView(R.id.tv_process_add);
        tvAlreadyComplete.setText(listBeanX.getName());
        // Only "frames", "platform" and "circle" set a label. Any other type, or null (which
        // TextUtils.equals accepts), leaves whatever text the layout or a previous bind of this
        // recycled view put there.
        String type=listBeanX.getType();
        if (TextUtils.equals(type,"frames")){
            tvProcessAdd.setText("添加架构");
        }else if (TextUtils.equals(type,"platform")){
            tvProcessAdd.setText("添加平台");
        }else if (TextUtils.equals(type,"circle")){
            tvProcessAdd.setText("添加商圈");
        }
        // Turning off nested scrolling keeps the inner list from scrolling on its own, so drags go
        // to the outer list.
        rvProcess.setNestedScrollingEnabled(false);
        rvProcess.setLayoutManager(new FullyLinearLayoutManager(mContext));
        // A new inner adapter is made on each bind, so a recycled row always gets this row's
        // sub-list and the current position as childPosition.
        rvProcess.setAdapter(new IMPlatformChildChildAdapter(mContext, listBeanX.getList(), parentPosition, position, imPlatformItemClickListener));
        ivUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    UiUtil.showToast("已经是第一个");
                } else {
                    if (imPlatformItemClickListener != null) {
                        imPlatformItemClickListener.onChildUpClick(parentPosition,position);
                    }
                }
            }
        });

        ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same edge check as the arrows in the inner list: on a two-item list, row 1 gets
                // a "last one" toast and row 0 is reported to the listener.
                if (position == mDatas.size() - 1) {
                    UiUtil.showToast("已经是最后一个");
                } else {
                    if (imPlatformItemClickListener != null) {
                        imPlatformItemClickListener.onChildDownClick(parentPosition,position);
                    }
                }
            }
        });

        tvProcessAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imPlatformItemClickListener!=null){
                    // Unlike the other callbacks, this one passes no parentPosition. Instead it
                    // sends the row's type, so the listener can tell which kind of entry to add.
                    imPlatformItemClickListener.onAddPlatformOrCircleClick(position,type);
                }
            }
        });
        rlCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imPlatformItemClickListener!=null){
                    // A tap anywhere in the checkbox area is reported with both indexes. Any
                    // change to the box is left to the listener.
                    imPlatformItemClickListener.onChildAddClick(parentPosition,position);
                }
            }
        });
    }


}
