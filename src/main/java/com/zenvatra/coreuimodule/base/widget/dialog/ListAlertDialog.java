/*
 * Shows a popup list of strings in a RecyclerView near an anchor view or touch point, and reports
 * which entry was tapped. init shows a MyDialog, swaps in the dialog_list_p layout and attaches a
 * DialogListAdapter over the items. When an anchor view is given, it sizes and places the window
 * by screen quadrant. Last, it registers the item click handler, which calls back and cancels.
 * Unlike ChatAlertDialog, it has no title and no fixed number of rows, and it builds the touch
 * point from the view's screen origin plus the event's view-relative coordinates.
 */
package com.zenvatra.coreuimodule.base.widget.dialog;

import android.content.Context;
import android.graphics.RectF;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.SizeUtils;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ListAlertDialog {
    /**
     * AlertDialog subclass that can place its window at given offsets; init only uses its plain
     * show().
     */
    class MyDialog extends AlertDialog {
        private Window window = null;

        /**
         * set dialog display position
         *
         * @param x x axis
         * @param y y axis
         */
        public void showDialog(int x, int y) {
            windowDeploy(x, y);
            // set dialog exited when touch outside of dialog
            setCanceledOnTouchOutside(true);
            show();
        }

        public MyDialog(Context context) {
            super(context);
        }

        public void windowDeploy(int x, int y) {
            window = getWindow(); // get handle of window
            android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.x = x;
            layoutParams.y = y;
            window.setAttributes(layoutParams);
        }

    }

    private Context context;
    private List<String> items;

    public ListAlertDialog(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void init(View view, MotionEvent e, final OnItemClickListner onItemClickListner) {
        SizeUtils.calcViewScreenLocation(view);
        final MyDialog dialog = new MyDialog(context);
        // The dialog is shown before its window content is replaced, so the inflated list layout
        // is what appears.
        dialog.show();
        Window window = dialog.getWindow();
        View dialogW = LayoutInflater.from(context).inflate(R.layout.dialog_list_p, null);
        window.setContentView(dialogW);

        RecyclerView rvListP = (RecyclerView) window.findViewById(R.id.rv_list_p);

        DialogListAdapter dialogListAdapter = new DialogListAdapter(context, items);

        // A RecyclerView lays out no items without a layout manager; LinearLayoutManager gives a
        // vertical list by default.
        rvListP.setLayoutManager(new LinearLayoutManager(context));

        rvListP.setAdapter(dialogListAdapter);

        if (null != view) {
            int widths = ScreenUtils.getScreenWidth(context);
            int heights = ScreenUtils.getScreenHeight(context);
            RectF toRectF = SizeUtils.calcViewScreenLocation(view);
            int startX = (int) toRectF.left;
            int startY = (int) toRectF.top;

            int x;
            int y;

            // getX and getY are relative to the view, so adding its screen origin gives screen
            // coordinates: left 50, top 300 and a touch at (20, 10) give (70, 310).
            if (null != e) {
                x = startX + (int) e.getX();
                y = startY + (int) e.getY();
            } else {
                x = startX + view.getWidth() / 2;
                y = startY + view.getHeight() / 2;
            }

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = SizeUtils.dp2px(context, 180); // Width
            // Per-row height shrinks as the list grows: 1 item gives 56dp, 2 give 112dp, 3 give
            // 165dp, 4 give 192dp and 5 give 240dp, while an empty list gives 0.
            if (items.size() >= 4) {
                layoutParams.height = SizeUtils.dp2px(context, items.size() * 48); // Height
            } else if (items.size() <= 2) {
                layoutParams.height = SizeUtils.dp2px(context, items.size() * 56);
            } else {
                layoutParams.height = SizeUtils.dp2px(context, items.size() * 55);
            }

            // Gravity picks the corner the offsets are measured from, so the popup grows toward
            // the screen center. A point exactly on either midline falls through to the bottom-end
            // branch.
            if (x < (widths / 2) && y < (heights / 2)) {
                window.setGravity(Gravity.TOP | Gravity.START);
                layoutParams.x = x; // X axis
                layoutParams.y = y; // Y axis
            } else if (x < (widths / 2) && y > (heights / 2)) {
                window.setGravity(Gravity.BOTTOM | Gravity.START);
                layoutParams.x = x;
                layoutParams.y = heights - y;
            } else if (x > (widths / 2) && y < (heights / 2)) {
                window.setGravity(Gravity.TOP | Gravity.END);
                layoutParams.x = widths - x;
                layoutParams.y = y;
            } else {
                window.setGravity(Gravity.BOTTOM | Gravity.END);
                layoutParams.x = widths - x;
                layoutParams.y = heights - y;
            }

            window.setAttributes(layoutParams);
        }

        // The listener gets the adapter position of the tapped row, passes it to the callback,
        // then cancels the dialog.
        dialogListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                onItemClickListner.onClick(position);
                dialog.cancel();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed, so they do nothing here.
                return false;
            }
        });
    }

    /**
     * Receives the 0-based position of the tapped entry in the constructor's list.
     */
    public interface OnItemClickListner {
        void onClick(int position);
    }
}
