// Stand-in for StickyDecoration (com.gavin.com.library.StickyDecoration): draws a group title band above the first row
// of each group of a vertical RecyclerView list, and keeps the current group's band pinned at the top.
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.gavin.com.library.listener.GroupListener;

public class StickyDecoration extends RecyclerView.ItemDecoration {
    private final GroupListener listener;
    private int groupHeight = 120;
    private int textSideMargin = 30;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    private StickyDecoration(GroupListener listener) {
        this.listener = listener;
        background.setColor(0xFFE0E0E0);
        text.setColor(0xFF333333);
        text.setTextSize(40);
    }

    private String name(int position) {
        return position < 0 ? null : listener.getGroupName(position);
    }

    private boolean isFirstInGroup(int position) {
        String name = name(position);
        return !TextUtils.isEmpty(name) && (position == 0 || !TextUtils.equals(name, name(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) outRect.top = groupHeight;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            String name = name(position);
            if (TextUtils.isEmpty(name)) continue;
            int bottom;
            if (i == 0) {
                // pinned band, pushed up by the next group's band
                bottom = Math.max(groupHeight, child.getTop());
                if (position + 1 < parent.getAdapter().getItemCount() && !TextUtils.equals(name, name(position + 1))) {
                    bottom = Math.min(bottom, child.getBottom());
                }
            } else if (isFirstInGroup(position)) {
                bottom = child.getTop();
            } else {
                continue;
            }
            int top = bottom - groupHeight;
            c.drawRect(left, top, right, bottom, background);
            Paint.FontMetrics fm = text.getFontMetrics();
            float baseline = top + (groupHeight - fm.bottom - fm.top) / 2;
            c.drawText(name, left + textSideMargin, baseline, text);
        }
    }

    /**
     * The library's builder also offers divider and group-click settings, among others; this one
     * sets only the band colour and height, the text colour and size, and the side margin.
     */
    public static class Builder {
        private final StickyDecoration decoration;

        private Builder(GroupListener listener) {
            decoration = new StickyDecoration(listener);
        }

        public static Builder init(GroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupBackground(int color) {
            decoration.background.setColor(color);
            return this;
        }

        public Builder setGroupHeight(int px) {
            decoration.groupHeight = px;
            return this;
        }

        public Builder setGroupTextColor(int color) {
            decoration.text.setColor(color);
            return this;
        }

        public Builder setGroupTextSize(int px) {
            decoration.text.setTextSize(px);
            return this;
        }

        public Builder setTextSideMargin(int px) {
            decoration.textSideMargin = px;
            return this;
        }

        public StickyDecoration build() {
            return decoration;
        }
    }
}
