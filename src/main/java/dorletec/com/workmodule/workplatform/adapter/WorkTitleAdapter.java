/*
 * Renders a breadcrumb-style row of titles. Each entry except the last gets a trailing " >"
 * separator, and checked entries are coloured blue while the rest are dark grey. The icon view in
 * the layout is always hidden.
 */
package dorletec.com.workmodule.workplatform.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.workmodule.R;

import com.zenvatra.coreuimodule.base.utils.bean.TitleList;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class WorkTitleAdapter extends CommonAdapter<TitleList> {


    public WorkTitleAdapter(Context context, List<TitleList> datas) {
        super(context, R.layout.item_work_title, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TitleList item, int position) {

        ImageView imageView = holder.getView(R.id.iv_icon_title);
        TextView textView = holder.getView(R.id.tv_work_name);

        // The icon is hidden on every bind, so no row ever shows it.
        imageView.setVisibility(View.GONE);

        String name = item.getName();

        // Only the final position omits the separator. For names A, B, C the rows read "A >", "B
        // >", "C". With a single item, that item shows no arrow.
        if (position == mDatas.size()-1) {

            textView.setText(name);

        } else {

            textView.setText(name + " >");
        }


        // This uses ContextCompat.getColor, so the colour lookup does not rely on the deprecated
        // Resources.getColor overload.
        if (item.isIschecke()) {
            /*选中*/
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.global_blue));
        } else {

            textView.setTextColor(ContextCompat.getColor(mContext, R.color.global_text_333));
        }
    }


}
