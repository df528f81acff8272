/*
 * Binds HomePlatformBean entries as a list whose first row also carries a section header. The
 * header text comes from setTitle, which rebinds every row, and each row shows a flag icon only
 * when the bean's isShow value is true.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.workmodule.R;

import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MyTopMenuAddAdapter extends CommonAdapter<HomePlatformBean>{

    private String title;

    public MyTopMenuAddAdapter(Context context, List<HomePlatformBean> list) {
        super(context, R.layout.item_top_platform_add, list);
    }

    public void setTitle(String title){
        this.title = title;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, HomePlatformBean homePlatformBean, int position) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView iv_flag = holder.getView(R.id.iv_flag);
        tv_name.setText(homePlatformBean.getTitle());
        //已配置
        if (!homePlatformBean.getIsShow()) {
            //没有用户配置
            iv_flag.setVisibility(View.GONE);
        }else{
            //true,有用户配置
            iv_flag.setVisibility(View.VISIBLE);
        }
        // A null or empty title leaves the header text as the layout or an earlier bind set it.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        //只有第一条显示标题
        if (position == 0) {
            // Every row's layout has the header view, so it is shown or hidden on each bind to
            // keep recycled rows from showing it.
            tv_title.setVisibility(View.VISIBLE);
        }else {
            tv_title.setVisibility(View.GONE);
        }

    }

}
