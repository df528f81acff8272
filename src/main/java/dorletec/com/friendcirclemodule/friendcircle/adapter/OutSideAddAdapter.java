/*
 * Shows third-party app entries from item_outside_add, each with its name and a flag icon whose
 * visibility follows the entry's isShow value. A title heading appears only above the first row.
 */
package dorletec.com.friendcirclemodule.friendcircle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.bean.CustomOutSideAddBean;

import com.zenvatra.corelib.utils.LogUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * *  功   能：第三方添加应用适配器
 */
public class OutSideAddAdapter extends CommonAdapter<CustomOutSideAddBean> {
    private String title;
    public OutSideAddAdapter(Context context, List<CustomOutSideAddBean> datas) {
        super(context, R.layout.item_outside_add, datas);
    }

    //设置首项上方显示的标题文字
    public void setTitle(String title) {
        this.title = title;
        LogUtils.i("aijie","adapter中的title是："+title);
        // Rebinds every row so the first row picks up the new title at once.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, CustomOutSideAddBean data, int position) {
        TextView tvName = holder.getView(com.common.coreuimodule.R.id.tv_name);
        ImageView ivFlag = holder.getView(com.common.coreuimodule.R.id.iv_flag);
        TextView tvTitle = holder.getView(R.id.tv_title);
        // A null or empty title leaves the TextView's earlier text in place. The position check
        // below still decides whether the title shows.
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
        if(position == 0){
            tvTitle.setVisibility(View.VISIBLE);
        }else{
            tvTitle.setVisibility(View.GONE);
        }

        tvName.setText(data.getAppName());
        ivFlag.setVisibility(data.getIsShow() ? View.VISIBLE : View.GONE);
    }
}
