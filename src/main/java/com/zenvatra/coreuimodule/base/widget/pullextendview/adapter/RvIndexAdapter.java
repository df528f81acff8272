/*
 * Shows a row of circle images whose number is set through setCount rather than taken from a data
 * list, with one position marked as selected. setCount resets the selection to 0 and
 * setSelectIndex moves it. Both call notifyDataSetChanged, so every circle is rebound.
 */
package com.zenvatra.coreuimodule.base.widget.pullextendview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.coreuimodule.R;

public class RvIndexAdapter extends RecyclerView.Adapter<RvIndexAdapter.RvIndexViewHolder> {


    private Context mContext;
    private int count;
    /**
     * This value is not range-checked, so a value outside 0 to count minus 1 matches no position
     * and every circle gets the indexcircleshape background.
     */
    private int selectIndex = 0;

    public RvIndexAdapter(Context mContext) {
        this.mContext = mContext;

    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    public RvIndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.index_rv_llayout, parent, false);
        return new RvIndexViewHolder(item);
    }


    @Override
    public void onBindViewHolder(RvIndexViewHolder holder, final int position) {
        // The selected position takes the drawable named noselect, and all other positions take
        // indexcircleshape.
        if (selectIndex == position) {
            holder.circleView.setBackground(mContext.getDrawable(R.drawable.indexcircleshape_noselect));
        } else {
            holder.circleView.setBackground(mContext.getDrawable(R.drawable.indexcircleshape));
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public int getCount() {
        return count;
    }


    public void setCount(int count) {
        this.count = count;
        // Resetting keeps the selection inside the new range, e.g. with count 5 and position 4
        // selected, setCount(3) selects position 0.
        selectIndex = 0;
        notifyDataSetChanged();
    }

    class RvIndexViewHolder extends RecyclerView.ViewHolder {
        ImageView circleView;

        public RvIndexViewHolder(View itemView) {
            super(itemView);
            circleView = (ImageView) itemView.findViewById(R.id.iv_index_circle);


        }
    }
}
