/*
 * Shows a small popup menu of up to five text rows near a touch point or a view's center, and
 * reports the tapped row's index to a listener. The constructor only stores the context, optional
 * title and items. init creates and shows the inner dialog, swaps in the custom layout, sizes and
 * positions the window, then fills and wires the rows. Each tap calls the listener before
 * cancelling the dialog.
 */
package dorletec.com.immodule.widget;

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

import dorletec.com.immodule.R;

import com.zenvatra.corelib.utils.SizeUtils;

import java.util.List;

/**
 * desc : 弹框
 */
public class ChatAlertDialog {
    private Context context;
    private String title;
    private List<String> items;

    public interface OnItemClickListner {
        public void onClick(int id);
    }

    public ChatAlertDialog(Context context, String title, List<String> items) {
        this.context = context;
        this.title = title;
        this.items = items;
    }

    public void init(View locateView, MotionEvent event, final OnItemClickListner listner) {
        RectF locateRect = SizeUtils.calcViewScreenLocation(locateView);

        final MyDialog dialog = new MyDialog(context);
        // The dialog is shown before getWindow and setContentView, so its window already exists
        // when the custom layout replaces the default content.
        dialog.show();
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        window.setContentView(view);

        if (locateView != null) {
            int[] screen = new int[2];
            screen[0] = SizeUtils.getScreenWidth(context);
            screen[1] = SizeUtils.getScreenHeight(context);


            int x = (int) locateRect.left;
            int y = (int) locateRect.top;
            // A touch event's raw screen coordinates take priority. Without one, the anchor is the
            // view's center: a view at left 100, top 400, 200 wide and 80 tall gives x 200, y 440.
            if (event != null) {
                x = (int) event.getRawX();
                y = (int) event.getRawY();
            } else {
                x += locateView.getWidth() / 2;
                y += locateView.getHeight() / 2;
            }

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            int width = 128;
            layoutParams.width = SizeUtils.dp2px(context, width);
            // Height is 60dp per row plus extra room for short lists: one item gives 100dp, two
            // give 140dp, three give 180dp. Width is fixed at 128dp.
            int heightPx = 60 * items.size();
            if (items.size() == 1) {
                heightPx += 40;
            } else if (items.size() == 2) {
                heightPx += 20;
            }
            int height = heightPx;
            layoutParams.height = SizeUtils.dp2px(context, height);

            // The window is pinned to the screen corner of the anchor's quadrant, with offsets
            // measured from that corner's edges. On a 1080x1920 screen, a touch at (900, 1500)
            // gives BOTTOM|END with x 180 and y 420. A point exactly on a midline falls through to
            // the bottom-end case.
            if (x < screen[0] / 2 && y < screen[1] / 2) {
                window.setGravity(Gravity.TOP | Gravity.START);
                layoutParams.x = x;
                layoutParams.y = y;
            } else if (x < screen[0] / 2 && y > screen[1] / 2) {
                window.setGravity(Gravity.BOTTOM | Gravity.START);
                layoutParams.x = x;
                layoutParams.y = screen[1] - y;
            } else if (x > screen[0] / 2 && y < screen[1] / 2) {
                window.setGravity(Gravity.TOP | Gravity.END);
                layoutParams.x = screen[0] - x;
                layoutParams.y = y;
            } else {
                window.setGravity(Gravity.BOTTOM | Gravity.END);
                layoutParams.x = screen[0] - x;
                layoutParams.y = screen[1] - y;
            }
            window.setAttributes(layoutParams);
        }

        if (title != null) {
            window.findViewById(R.id.ll_title).setVisibility(View.VISIBLE);
            ((TextView) window.findViewById(R.id.tv_title)).setText(title);
        }

        // The layout has five fixed rows, so items must hold at most five entries. Rows past
        // items.size() keep the visibility set in the layout.
        LinearLayout[] ll_content = new LinearLayout[]{
                window.findViewById(R.id.ll_content1),
                window.findViewById(R.id.ll_content2),
                window.findViewById(R.id.ll_content3),
                window.findViewById(R.id.ll_content4),
                window.findViewById(R.id.ll_content5)};
        TextView[] tv_content = new TextView[]{
                window.findViewById(R.id.tv_content1),
                window.findViewById(R.id.tv_content2),
                window.findViewById(R.id.tv_content3),
                window.findViewById(R.id.tv_content4),
                window.findViewById(R.id.tv_content5)};

        for (int i = 0; i < items.size(); i++) {
            ll_content[i].setVisibility(View.VISIBLE);
            tv_content[i].setText(items.get(i));
            // Copied to a final local so each anonymous listener captures its own row index.
            final int index = i;
            ll_content[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listner.onClick(index);
                    dialog.cancel();
                }
            });
        }
    }

    /**
     * Dialog subclass whose showDialog sets the window offsets and cancel-on-outside-touch before
     * showing; init calls its plain show instead.
     */
    class MyDialog extends AlertDialog {
        private Window window = null;

        public MyDialog(Context context) {
            super(context);
        }

        /**
         * 给定位置显示自定义的dialog
         *
         * @param x 触点的x
         * @param y 触点的y
         */
        public void showDialog(int x, int y) {
            windowDeploy(x, y); // 设置窗口位置
            setCanceledOnTouchOutside(true); // 点击窗口外取消
            show(); // 显示自定义dialog
        }

        /**
         * 设置窗口显示
         *
         * @param x 触点x
         * @param y 触点y
         */
        public void windowDeploy(int x, int y) {
            window = getWindow(); // 得到对话框
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = x;
            wl.y = y;

            // 设置窗口显示
            window.setAttributes(wl);
        }
    }
}
