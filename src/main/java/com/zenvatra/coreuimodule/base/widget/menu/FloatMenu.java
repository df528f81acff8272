/*
 * Pop-up list of text entries, rebuilt on each show from the strings last passed to arrayItems.
 * Tapping an entry closes the pop-up and then reports that entry's index to the click listener.
 * arrayItems copies the given list, so later changes to the caller's list do not reach the menu
 * until arrayItems is called again.
 */
package com.zenvatra.coreuimodule.base.widget.menu;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Small pop-up menu shown at a touch point (long press on a list row).
 */
public class FloatMenu extends PopupWindow {

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    private final Activity activity;
    private final List<String> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public FloatMenu(Activity activity) {
        super(activity);
        this.activity = activity;
        setOutsideTouchable(true);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public FloatMenu arrayItems(List<String> menuItems) {
        items.clear();
        // Null leaves the menu empty, so show then displays only the rounded background.
        if (menuItems != null) items.addAll(menuItems);
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void show(Point point) {
        // Sizes below are dp scaled by density: at density 2 each row gets 32px padding on the
        // sides and 20px above and below, and the corners get an 8px radius.
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(4 * density);
        layout.setBackground(bg);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView tv = new TextView(activity);
            tv.setText(items.get(i));
            tv.setTextSize(15);
            tv.setTextColor(0xFF333333);
            tv.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
            // Each row captures its own index, and the menu is dismissed before the listener runs,
            // so it is already closed when the listener is called.
            tv.setOnClickListener(v -> {
                dismiss();
                if (onItemClickListener != null) onItemClickListener.onClick(v, position);
            });
            layout.addView(tv);
        }
        setContentView(layout);
        // The menu's top-left corner is placed at point, taken in the window of the activity's
        // decor view.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, point.x, point.y);
    }
}
