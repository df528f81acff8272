package intelligent.dorletec.com.contacts.grouplist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.contacts.bean.GroupListBean;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;

import java.util.List;

/**
 * Binds each GroupListBean.DataBean to a name and an avatar in a row, and forwards row clicks to
 * an optional listener. GroupListActivity installs that listener to open a conversation for the
 * tapped position.
 */
public class GroupListAdapter extends CommonAdapter<GroupListBean.DataBean> {
    /**
     * Stays null until setOnItemClickListener is called; clicks before that are ignored.
     */
    OnItemClickListener listener;
    public GroupListAdapter(Context context, int layoutId, List<GroupListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GroupListBean.DataBean dataBean, final int position) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        ImageView headIcon = (ImageView) holder.getView(R.id.iv_avatar);
        // A null item hides both views. A non-null item makes them visible again, undoing the hide
        // on a recycled row.
        if(dataBean != null){
            tv_name.setVisibility(View.VISIBLE);
            headIcon.setVisibility(View.VISIBLE);

            tv_name.setText(dataBean.getName());
            String headUrl = dataBean.getAvatar();
            if(!TextUtils.isEmpty(headUrl)){
                headUrl = ImageUtils.getImageUrl(headUrl);
                ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(headIcon, headUrl));
            }else{
                // With no avatar the drawable is cleared, so a recycled row does not keep the
                // previous group's image.
                headIcon.setImageDrawable(null);
            }

            // A fresh listener is set on every bind. It captures the position at bind time and
            // checks listener only at click time.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemClick(position);
                    }
                }
            });
        }else{
            tv_name.setVisibility(View.GONE);
            headIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
}
