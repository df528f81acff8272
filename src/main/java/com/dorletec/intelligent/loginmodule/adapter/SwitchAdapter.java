/*
 * Renders member entries as RecyclerView rows with a rounded avatar loaded through Glide and the
 * member's name, marking at most one row as selected. Selection is a single index: the matching
 * row shows its tick icon and one background drawable, and every other row hides the tick and gets
 * the other drawable.
 */
package com.dorletec.intelligent.loginmodule.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 单选Adapter
 */
public class SwitchAdapter extends CommonAdapter<BaseMemberListBean> {
    private Context context;
    /**
     * -1 matches no row, so nothing is selected until setSelPosition is called.
     */
    private int selPosition = -1;

    public SwitchAdapter(Context context, List<BaseMemberListBean> mDatas) {
        super(context, R.layout.item_switch, mDatas);
        this.context = context;
    }


    @Override
    protected void convert(ViewHolder holder, BaseMemberListBean bean, final int position) {
        ImageView iv_avatar = holder.getView(R.id.iv_avatar);
        RelativeLayout rl = holder.getView(R.id.rl);
        ImageView iv_select = holder.getView(R.id.iv_select);
        TextView tv_name = holder.getView(R.id.tv_name);

        // CenterCrop runs before RoundedCorners, so the 20-pixel corner radius is applied to the
        // already cropped image that fills the view.
        Glide.with(mContext).load(bean.getIcon()).transform(new CenterCrop(),new RoundedCorners(20)).into(iv_avatar);
        tv_name.setText(bean.getName());

        if (selPosition == position) {
            iv_select.setVisibility(View.VISIBLE);
            rl.setBackground(ContextCompat.getDrawable(context,R.drawable.black_empty_button5));
        } else {
            iv_select.setVisibility(View.GONE);
            rl.setBackground(ContextCompat.getDrawable(context,R.drawable.black_empty_button6));
        }

    }

    /**
     * Redraws all rows because both the previously selected row and the new one change.
     */
    public void setSelPosition(int refreshFrequencyPosition) {
        this.selPosition = refreshFrequencyPosition;
        notifyDataSetChanged();
    }
}
