/*
 * Binds lock durations to list rows. Only the chosen row shows the flag icon and the skin color;
 * every other row hides the flag and uses grey text. The activity reads and sets the chosen
 * position.
 */
package dorletec.com.personalinfomodule.mine.lockapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.personalinfomodule.R;
import dorletec.com.personalinfomodule.mine.lockapp.bean.AutoLockDurationBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AutoLockTimeChooseAdapter extends CommonAdapter<AutoLockDurationBean> {

    private final Context mcontext;

    public AutoLockTimeChooseAdapter(Context context, List<AutoLockDurationBean> datas) {
        super(context, R.layout.item_auto_lock_time_choose, datas);
        this.mcontext = context;

    }

    /**
     * Starts at 0, so the first row is marked until the activity sets another; it is not checked
     * against the row count.
     */
    private int choosePosition = 0;

    @Override
    protected void convert(ViewHolder holder, AutoLockDurationBean s, int position) {
        TextView tvDurationSetting = holder.getView(R.id.tv_duration_setting);
        ImageView ivFlag = holder.getView(R.id.iv_flag);

        // The flag and the text color both follow the same test, so exactly one row looks
        // selected, and other rows drop the flag with GONE.
        ivFlag.setVisibility(position == choosePosition ? View.VISIBLE : View.GONE);
        tvDurationSetting.setText(s.getName());

        if (position == choosePosition){
            tvDurationSetting.setTextColor(mcontext.getResources().getColor(R.color.skin_default_color));
        }else {
            tvDurationSetting.setTextColor(mcontext.getResources().getColor(R.color.global_text_333));
        }
    }

    public int getChoosePosition() {
        return choosePosition;
    }

    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
        // Rebinds every row, so the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged();
    }
}
