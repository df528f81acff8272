/*
 * Lists AppBean entries in item_my_work_message rows with a name, a logo and a flag image that is
 * always visible, and sends flag taps to OnFlagIvClickListener as a position. Callers can also
 * keep a list of chosen apps here, either by replacing it or by appending one app and asking the
 * RecyclerView to rebind that row. convert reads only the AppBean passed to it.
 */
package intelligent.dorletec.com.work.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;
import intelligent.dorletec.com.work.bean.AppBean;

import java.util.ArrayList;
import java.util.List;

public class AllAppAdapter extends CommonAdapter<AppBean> {

    private OnFlagIvClickListener onFlagIvClickListener;

    //被选择的 app
    private List<AppBean> choosedApp = new ArrayList<>();

    public AllAppAdapter(Context context, List<AppBean> datas) {
        super(context, R.layout.item_my_work_message, datas);
    }

    @Override
    protected void convert(ViewHolder holder, AppBean appBean, int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        ImageView ivFlag = holder.getView(R.id.iv_flag);
        // The layout is shared with other adapters, so the flag is made visible on every bind.
        ivFlag.setVisibility(View.VISIBLE);

        ivFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFlagIvClickListener != null) {
                    onFlagIvClickListener.onFlagIvClick(position);
                }
            }
        });

        tvName.setText(appBean.getAppName());
        String uri = ImageUtils.getImageUrl(appBean.getAppLogo());
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(ivIcon, uri, R.mipmap.ic_launcher));

    }


    /**
     * Keeps the caller's list itself, so later addChoosedApp calls append to that same list; null
     * is accepted here.
     */
    public void setChoosedApp(List<AppBean> choosedApp) {
        this.choosedApp = choosedApp;
    }

    public void addChoosedApp(int position, AppBean appBean) {
        // Rebuilds the list when setChoosedApp was given null; duplicates are not filtered.
        if (choosedApp == null) {
            choosedApp = new ArrayList<>();
        }
        choosedApp.add(appBean);
        // Rebinds only the row the caller names by position.
        notifyItemChanged(position);
    }


    public void setOnFlagIvClickListener(OnFlagIvClickListener onFlagIvClickListener) {
        this.onFlagIvClickListener = onFlagIvClickListener;
    }

    public interface OnFlagIvClickListener {
        void onFlagIvClick(int position);
    }
}
