/*
 * Renders a horizontal strip of titles in which the last entry is drawn in blue with its icon
 * hidden, and every earlier entry shows its icon in the middle text color. Row clicks are
 * forwarded with their position to a listener. That listener must be set through
 * setOnCheckChangeListener before any row is tapped.
 */
package com.zenvatra.coreuimodule.base.widget.pullextendview.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 工作组、工作项水平滚动条Adapter
 * HorizontalListAdapter
 */

public class HorizontalListAdapter extends CommonAdapter<String> {

	/**
	 * Keeps the list given to the constructor, and its size at bind time decides which position
	 * counts as the last one.
	 */
	private final List<String> mTopNode;

	public HorizontalListAdapter(Context context, List<String> data) {
		super(context, R.layout.item_horizontal_title, data);
		this.mTopNode = data;
	}


	public interface OnCheckChangeListener {
		void onviewClick(View view, int name);
	}

	private OnCheckChangeListener onCheckChangeListener;


	@Override
	protected void convert(ViewHolder holder, String s, final int position) {
		final TextView tv_work_name = (TextView) holder.getView(R.id.tv_work_name);
		ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);
		tv_work_name.setText(s);
		// For example, with three titles only position 2 is blue and iconless, while positions 0
		// and 1 show the icon.
		if (position == mTopNode.size() - 1) {
			tv_work_name.setTextColor(ContextCompat.getColor(mContext,R.color.global_blue));
			iv_icon.setVisibility(View.GONE);
		} else {
			iv_icon.setVisibility(View.VISIBLE);
			tv_work_name.setTextColor(ContextCompat.getColor(mContext,R.color.global_text_color_middle));
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The second argument is the tapped row's position, not a name.
				onCheckChangeListener.onviewClick(v, position);
			}
		});
	}

	public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
		this.onCheckChangeListener = onCheckChangeListener;
	}
}
