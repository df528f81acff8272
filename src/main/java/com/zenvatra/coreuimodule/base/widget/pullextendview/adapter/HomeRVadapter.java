/*
 * Binds each string of the list to the nameTV text view of a row inflated from the layout id the
 * caller passes to the constructor.
 */
package com.zenvatra.coreuimodule.base.widget.pullextendview.adapter;

import android.content.Context;

import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HomeRVadapter extends CommonAdapter<String> {
	

	public HomeRVadapter(Context context, int layoutId, List<String> datas) {
		super(context, layoutId, datas);
	}

	@Override
	protected void convert(ViewHolder holder, String s, final int position) {
		holder.setText(R.id.nameTV,s);
	}

}
