/*
 * Holder for ListView rows. getInstance inflates the layout when there is no recycled view and
 * attaches a new holder as the view's tag. On reuse it takes the holder back from that tag.
 * findViewById caches child lookups per id in a SparseArray.
 */
package com.zenvatra.coreuimodule.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 共用ViewHolder
 */

public class ViewHolder {
    private SparseArray<View> views = new SparseArray<View>();
    private View convertView;

    private ViewHolder(View itemView) {
        this.convertView = itemView;
        // The tag is how getInstance finds this holder again. A recycled view whose tag is not a
        // ViewHolder would fail the cast there.
        convertView.setTag(this);
    }

    public static ViewHolder getInstance(Context context, View convertView, int layoutId) {
        if(convertView == null) {
            // Inflating with a null parent means the root's layout params from the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            ViewHolder viewHodler = new ViewHolder(convertView);
            return viewHodler;
        } else {
            return (ViewHolder) convertView.getTag();
        }
    }

    /**
     * 根据Id获取对应的View
     * @param <T> 子类必须继承View
     */
    public <T extends View> T findViewById(int id) {
        View view = views.get(id);
        // A missing id is cached as null, so later calls for it repeat the findViewById lookup.
        if(view == null) {
            view = convertView.findViewById(id);
            views.append(id, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return this.convertView;
    }
}
