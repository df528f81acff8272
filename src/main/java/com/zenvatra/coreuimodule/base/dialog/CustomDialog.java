/*
 * Builds a centered dialog sized as fractions of the screen. create makes a new CustomDialog with
 * the Dialog style and sets the given view. It then computes width, optional height and vertical
 * offset from the host activity's display metrics.
 */
package com.zenvatra.coreuimodule.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.common.coreuimodule.R;

public class CustomDialog extends Dialog {
    private static TextView tv_des;
    private Activity context;

    public CustomDialog(Activity context, int styleResId) {
        super(context, styleResId);
        this.context = context;
    }

    public CustomDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public void setDes(String des) {
        tv_des.setText(des);
    }

    /**
     * widthRate and heightRate are fractions of the screen size, and a heightRate of 0 or less
     * keeps the window's existing height. yRate takes a share of the free vertical space: a 2000
     * px screen, an 800 px dialog and yRate 0.1 give y = 120, shifted from the centered position.
     */
    public CustomDialog create(View popup, boolean isCanceledOnTouchOutside, float widthRate, float heightRate, float yRate) {
        CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        dialog.setContentView(popup);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // 使用DisplayMetrics获取屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        layoutParams.width = (int) (screenWidth * widthRate);
        if (heightRate > 0) {
            layoutParams.height = (int) (screenHeight * heightRate);
        }
        // A negative height is a wrap or match constant rather than pixels. The content is
        // therefore measured at the chosen width, capped by the screen height, to get a real
        // height for the offset.
        int dialogHeight = layoutParams.height;
        if (dialogHeight < 0) {
            popup.measure(View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
            dialogHeight = popup.getMeasuredHeight();
        }
        layoutParams.y = (int) ((screenHeight - dialogHeight) * yRate);
        dialogWindow.setAttributes(layoutParams);
        return dialog;
    }
}
