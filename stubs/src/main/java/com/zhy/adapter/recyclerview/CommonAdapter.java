// Stand-in for hongyang base-rvadapter (com.zhy.adapter.recyclerview.CommonAdapter): a one-layout RecyclerView adapter; subclasses bind each item in convert()
// (older adapters of the app name it a(), and read the context and the items as a and c).
package com.zhy.adapter.recyclerview;

import android.content.Context;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;
    protected Context a;
    protected List<T> c;

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
        a = context;
        c = datas;
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return mLayoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected void convert(ViewHolder holder, T t, int position) {
        a(holder, t, position);
    }

    protected void a(ViewHolder holder, T t, int position) {
    }
}
