/*
 * Shows a small popup menu near an anchor view or a touch point, fills it from six fixed rows in
 * the dialog_alert layout, and reports which row was tapped. The constructor only stores the
 * context, the optional title and the item texts, and all the work happens in init. init shows a
 * MyDialog and swaps its content for the inflated layout. When an anchor view is given, it sizes
 * the window and places it by screen quadrant. It then shows the title and one row per item, and
 * wires each row's click to the callback followed by cancel.
 */
package com.zenvatra.coreuimodule.base.widget.dialog;

import android.content.Context;
import android.graphics.RectF;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.SizeUtils;
import com.common.coreuimodule.R;

import java.util.List;

public class ChatAlertDialog {
    /**
     * AlertDialog subclass that can place its window at given offsets; init only uses its plain
     * show(), not showDialog.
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
            // Offsets are written into the window attributes before show(), so the dialog opens at
            // x, y measured from the window's gravity corner.
            windowDeploy(x, y);
            // set dialog exited when touch outside of dialog
            setCanceledOnTouchOutside(true);
            show();
        }

        public MyDialog(Context context) {
            super(context);
        }

        public void windowDeploy(int x, int y) {
            // Keeps the window handle in the field so later calls reuse the same window.
            window = getWindow(); // get handle of window
            android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.x = x;
            layoutParams.y = y;
            window.setAttributes(layoutParams);
        }

    }

    private Context context;
    private String title;
    private List<String> items;

    public ChatAlertDialog(Context context, String title, List<String> items) {
        this.context = context;
        this.title = title;
        this.items = items;
    }

    public void init(View view, MotionEvent e, final OnItemClickListner onItemClickListner) {
        SizeUtils.calcViewScreenLocation(view);
        final MyDialog dialog = new MyDialog(context);
        // The dialog is shown before its window content is replaced, so the inflated layout, not
        // the AlertDialog's own layout, is what appears.
        dialog.show();
        Window window = dialog.getWindow();
        View dialogW = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        window.setContentView(dialogW);


        // With no anchor view the window keeps its default size, gravity and position.
        if (null != view) {
            int widths = ScreenUtils.getScreenWidth(context);
            int heights = ScreenUtils.getScreenHeight(context);
            RectF toRectF = SizeUtils.calcViewScreenLocation(view);
            int startX = (int) toRectF.left;
            int startY = (int) toRectF.top;

            int x;
            int y;

            // Raw coordinates are screen-absolute. Without a touch event the anchor is the view's
            // center; a 200x80 view at left 100, top 400 gives (200, 440).
            if (null != e) {
                x = (int) e.getRawX();
                y = (int) e.getRawY();
            } else {
                x = startX + view.getWidth() / 2;
                y = startY + view.getHeight() / 2;
            }

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = SizeUtils.dp2px(context, 180); // Width
            int size;

            // Rows count as 60dp each, and one or two items get 20dp extra: 1 item gives 80dp, 2
            // give 140dp, 3 give 180dp, and an empty list gives 0.
            if (items.size() == 1 || items.size() == 2) {
                size = items.size() * 60;
                size += 20;
            } else {
                size = items.size() * 60;
            }

            layoutParams.height = SizeUtils.dp2px(context, size); // Height
            // Gravity picks the screen corner the offsets are measured from, so the popup grows
            // toward the screen center. On a 1080x1920 screen a touch at (900, 1500) takes the
            // bottom-end branch with x = 180 and y = 420. A point exactly on either midline fails
            // the first three tests and uses bottom-end.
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

        // With a null title, the title row keeps whatever visibility the layout gives it.
        if (null != title) {
            window.findViewById(R.id.ll_title).setVisibility(View.VISIBLE);
            TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);
            tvTitle.setText(title);
        }

        // Row containers and text views are paired by index, so item i always lands in row i.
        LinearLayout[] linearLayouts = new LinearLayout[]{
                (LinearLayout) window.findViewById(R.id.ll_content1),
                (LinearLayout) window.findViewById(R.id.ll_content2),
                (LinearLayout) window.findViewById(R.id.ll_content3),
                (LinearLayout) window.findViewById(R.id.ll_content4),
                (LinearLayout) window.findViewById(R.id.ll_content5),
                (LinearLayout) window.findViewById(R.id.ll_content6)
        };

        TextView[] textView = new TextView[]{
                (TextView) window.findViewById(R.id.tv_content1),
                (TextView) window.findViewById(R.id.tv_content2),
                (TextView) window.findViewById(R.id.tv_content3),
                (TextView) window.findViewById(R.id.tv_content4),
                (TextView) window.findViewById(R.id.tv_content5),
                (TextView) window.findViewById(R.id.tv_content6)
        };

        // Rows past the item count are left untouched. A tap passes the 0-based row index to the
        // callback, then cancels the dialog.
        for (int i = 0; i < items.size(); i++) {
            linearLayouts[i].setVisibility(View.VISIBLE);
            textView[i].setText(items.get(i));
            // Copies the loop index into a final local so the anonymous listener captures that
            // row's value.
            final int finalI = i;
            linearLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListner.onClick(finalI);
                    dialog.cancel();
                }
            });
        }
    }

    /**
     * Receives the 0-based index of the tapped item in the list passed to the constructor.
     */
    public interface OnItemClickListner {
        void onClick(int position);
    }
}
