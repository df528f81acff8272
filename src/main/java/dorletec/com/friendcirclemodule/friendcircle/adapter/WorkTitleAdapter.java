/*
 * Renders workspace titles as a chain in which every title but the last gets a trailing " >".
 * Checked titles are drawn in blue and the rest in the dark text colour.
 */
package dorletec.com.friendcirclemodule.friendcircle.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.R;

import com.zenvatra.corelib.bean.work.TitleList;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 *  功   能：工作台标题适配器
 */
public class WorkTitleAdapter extends CommonAdapter<TitleList> {

    public WorkTitleAdapter(Context context, List<TitleList> titleList) {
        super(context, R.layout.item_work_title, titleList);
    }

    @Override
    protected void convert(ViewHolder holder, TitleList data, int position) {
        ImageView iv = (ImageView) holder.getView(R.id.iv_icon_title);
        TextView title = (TextView)holder.getView(R.id.tv_work_name);
        // The icon is hidden for every row.
        iv.setVisibility(View.GONE);
        String name = data.getName();

        // For names A, B, C this gives "A >", "B >" and "C". mDatas is the list held by
        // CommonAdapter.
        if(position == mDatas.size()-1){
            title.setText(name);
        }else{
            title.setText(name+" >");
        }

        if(data.isIschecke()){
            title.setTextColor(ContextCompat.getColor(mContext,R.color.global_blue));
        }else {
            title.setTextColor(ContextCompat.getColor(mContext,R.color.global_text_333));
        }

    }
}
