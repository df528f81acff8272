/*
 * Binds a list of MoreItem entries to grid cells. A cell is inflated from the item layout only
 * when no recycled one is passed in, then shows the item's icon and label. The list is held by
 * reference, so changes to it appear once the adapter is told to refresh.
 */
package com.dorletec.intelligent.emojimodule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletec.intelligent.emojimodule.R;
import com.dorletec.intelligent.emojimodule.bean.MoreItem;

import java.util.List;

/**
 * Icon-and-label cells of one page of the chat "more" panel.
 */
public class ChatMoreGridViewAdapter extends BaseAdapter {
    private final Context context;
    private final List<MoreItem> items;

    public ChatMoreGridViewAdapter(Context context, List<MoreItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell skips inflation, but its two views are looked up again below, so every
        // cell must come from the same layout.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_chat_more, null);
        }
        MoreItem item = items.get(position);
        ImageView icon = convertView.findViewById(R.id.iv_icon);
        TextView name = convertView.findViewById(R.id.tv_name);
        // Only a positive resource id is set; with zero or less, the image view keeps whatever it
        // already shows.
        if (item.res > 0) {
            icon.setImageResource(item.res);
        }
        name.setText(item.name);
        return convertView;
    }
}
