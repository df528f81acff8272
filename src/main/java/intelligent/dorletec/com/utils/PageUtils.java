/*
 * Maps a points total to a grade icon and to a grade label with its colour for the profile screen.
 * Both methods use the same boundaries, so changing a threshold in one method without the other
 * makes the icon and the text disagree.
 */
package intelligent.dorletec.com.utils;

import android.graphics.Color;
import android.widget.TextView;

import intelligent.dorletec.com.R;

public class PageUtils {

    /**
     * 说明：（我的界面）设置等级图标
     */
    public static int getGradeImage(int integral) {
        int imageId;
        // Checks run in ascending order, so the first range that matches wins. For example, 100
        // gives bronze, 101 gives silver and 500 still gives silver. Negative totals also fall
        // into this first branch.
        if (integral <= 100) {
            //青铜
            imageId = R.drawable.my_icon_grade_bronze;
        } else if (integral > 100 && integral <= 500) {
            //白银
            imageId = R.drawable.my_icon_grade_silver;
        } else if (integral > 500 && integral <= 3000) {
            //黄金
            imageId = R.drawable.my_icon_grade_gold;
        } else if (integral > 3000 && integral <= 10000) {
            //白金
            imageId = R.drawable.my_icon_grade_platinum;
        } else if (integral > 10000 && integral <= 30000) {
            // Totals above 10000 get the diamond icon whether or not they exceed 30000.
            imageId = R.drawable.my_icon_grade_diamond;
        } else if (integral > 30000) {
            imageId = R.drawable.my_icon_grade_diamond;
        } else {
            imageId = R.drawable.my_icon_grade_bronze;
        }
        return imageId;
    }

    /**
     * 说明：（我的界面）设置等级
     */
    public static void getGradeText(TextView mTvLevel, int integral) {
        // Every branch sets both the text and the colour. The effective ranges are up to 100,
        // 101–500, 501–3000, 3001–10000, 10001–29999, and 30000 or more. Exactly 500 is caught by
        // the second branch, so the third branch's lower bound is not reached at 500.
        if (integral <= 100) {
            //青铜
            mTvLevel.setText("智人");
            mTvLevel.setTextColor(Color.parseColor("#34FF9D"));

        } else if (integral > 100 && integral <= 500) {
            //白银
            mTvLevel.setText("圈主");
            mTvLevel.setTextColor(Color.parseColor("#34FF9D"));
        } else if (integral >= 500 && integral <= 3000) {
            //黄金
            mTvLevel.setText("宗主");
            mTvLevel.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (integral > 3000 && integral <= 10000) {
            //白金
            mTvLevel.setText("盟主");
            mTvLevel.setTextColor(Color.parseColor("#FFD259"));
        } else if (integral > 10000 && integral < 30000) {
            mTvLevel.setText("酋长");
            mTvLevel.setTextColor(Color.parseColor("#FFD259"));
        } else if (integral >= 30000) {
            mTvLevel.setText("酋长");
            mTvLevel.setTextColor(Color.parseColor("#00F0FF"));
        }
    }
}
