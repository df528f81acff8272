/*
 * Shows HomePlatformBean tiles in item_workplatform with a title, an icon, a beta badge for type
 * "3", and an add flag when relationId is at least 1. The three-argument constructor also sets a
 * column count and captures the screen width. onViewHolderCreated uses these to size each new
 * item.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.workmodule.R;

import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class WorkPlatformAdapter extends CommonAdapter<HomePlatformBean> {

    /**
     * 0 means the layout width is kept; only the three-argument constructor sets it.
     */
    int count = 0 ;
    int screenWidth ;
    public WorkPlatformAdapter(Context context, List<HomePlatformBean> datas) {
        super(context, R.layout.item_workplatform, datas);
    }
    public WorkPlatformAdapter(Context context, List<HomePlatformBean> datas,int c) {
        super(context, R.layout.item_workplatform, datas);
        count = c ;
        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    /**
     * Splits the screen width evenly among count items when count is set.
     */
    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        if(count > 0){
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Example: 1080 px across 7 columns gives 154.28, truncated to 154 px by the cast.
            layoutParams.width = (int) (screenWidth*1.0f/count);
            itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void convert(ViewHolder holder, HomePlatformBean s , int position) {
        ImageView ivImage = holder.getView(R.id.iv_image);
        TextView tvName = holder.getView(R.id.tv_name);
        ImageView ivAddFlag = holder.getView(R.id.iv_add_flag);
        ImageView ivBeta = holder.getView(R.id.iv_beta);
        if(TextUtils.equals(s.getType(),"3")){
            ivBeta.setVisibility(View.VISIBLE);
        }else {
            ivBeta.setVisibility(View.GONE);
        }
        tvName.setText(s.getTitle());
        ivImage.setImageResource(s.getResIcon());
        // Hidden first so a reused row does not keep the flag; a non-empty relationId must parse
        // as an integer or parseInt throws.
        ivAddFlag.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(s.getRelationId())) {
            if (Integer.parseInt(s.getRelationId()) >= 1) {
                ivAddFlag.setVisibility(View.VISIBLE);
            } else {
                ivAddFlag.setVisibility(View.GONE);
            }
        }
    }
}
