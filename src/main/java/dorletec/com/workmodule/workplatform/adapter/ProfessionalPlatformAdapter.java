/*
 * Binds professional platform entries into list rows: the selection icon is shown and the label is
 * marked selected only when check equals "1". The app name is always set as the label text.
 */
package dorletec.com.workmodule.workplatform.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.workplatform.bean.ProfessionalPlatformBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 专业平台adapter
 */
public class ProfessionalPlatformAdapter extends CommonAdapter<ProfessionalPlatformBean> {

    /**
     * The layout id comes from the caller and must contain iv_select_professional_platform and
     * tv_professional_platform.
     */
    public ProfessionalPlatformAdapter(Context context, int layoutId, List<ProfessionalPlatformBean> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, ProfessionalPlatformBean bean, int position) {
        ImageView selectImg = holder.getView(R.id.iv_select_professional_platform);

        TextView textView = holder.getView(R.id.tv_professional_platform);

        // equals is called on getCheck(), so check must be set on every bean. Values such as "0"
        // or "" leave the row unselected.
        if (bean.getCheck().equals("1")) {

            selectImg.setVisibility(View.VISIBLE);
            textView.setSelected(true);
        } else {

            selectImg.setVisibility(View.GONE);
            textView.setSelected(false);

        }

        textView.setText(bean.getAppName());
    }


}
