/*
 * Binds the user's chosen professional platforms into a list row: the row shows a selection icon
 * and marks its label as selected when the item is checked, and hides the icon otherwise. The
 * label always gets the app name.
 */
package dorletec.com.workmodule.workplatform.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.workplatform.bean.MyProfessionalPlatformBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 专业平台adapter
 */
public class MyProfessionalPlatformAdapter extends CommonAdapter<MyProfessionalPlatformBean> {

    /**
     * The caller supplies the row layout, and it must contain both view ids looked up in convert.
     */
    public MyProfessionalPlatformAdapter(Context context, int layoutId, List<MyProfessionalPlatformBean> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, MyProfessionalPlatformBean bean, int position) {
        ImageView selectImg = holder.getView(R.id.iv_select_professional_platform);

        TextView textView = holder.getView(R.id.tv_professional_platform);

        // Only the exact string "1" counts as checked; any other value unchecks the row. check
        // must not be null, because equals is called on it.
        if (bean.getCheck().equals("1")) {

            selectImg.setVisibility(View.VISIBLE);
            // Both branches reset the icon and the label, so a recycled row never keeps the
            // previous item's state.
            textView.setSelected(true);
        } else {

            selectImg.setVisibility(View.GONE);
            textView.setSelected(false);

        }

        textView.setText(bean.getAppName());
    }


}
