/*
 * Binds ExperienceMenuBean entries whose title type is anything other than -1 as menu rows,
 * writing the title into tv_name and a local drawable into iv_image. It is the counterpart of
 * WorkHeaderDelegateTitle, which takes the -1 entries, so a MultiItemTypeAdapter holding both
 * sends every item to exactly one of them.
 */
package dorletec.com.workmodule.adapter.delegate;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import dorletec.com.workmodule.R;

import com.zenvatra.corelib.bean.work.ExperienceMenuBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class WorkHeaderDelegateContent implements ItemViewDelegate<ExperienceMenuBean> {
    private Context mContext;
    private OnItemRootViewListener onItemRootViewListener;
    public WorkHeaderDelegateContent( Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_work_header;
    }

    @Override
    public boolean isForViewType(ExperienceMenuBean item, int position) {
        // This is the complement of WorkHeaderDelegateTitle.isForViewType, so title types such as
        // 0 or 5 land here.
        return item.getTitleType() != -1;
    }

    @Override
    public void convert(ViewHolder holder, ExperienceMenuBean menuItem, final int position) {
        holder.getView(R.id.rl_rootView);
        ImageView mImage = holder.getView(R.id.iv_image);
        holder.setText(R.id.tv_name,menuItem.getTitle());
        // getResIcon is used directly as a drawable resource id, so it must hold a valid id; no
        // image loader is involved.
        mImage.setImageResource(menuItem.getResIcon());
    }

    public interface OnItemRootViewListener{
        void onclickRootViewListener(View view,int position);
    }

    public OnItemRootViewListener getOnItemClickListerner() {
        return onItemRootViewListener;
    }

    public void setOnItemClickListerner(OnItemRootViewListener onItemRootViewListerner) {
        this.onItemRootViewListener = onItemRootViewListerner;
    }

}
