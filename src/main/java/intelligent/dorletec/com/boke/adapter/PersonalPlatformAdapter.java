package intelligent.dorletec.com.boke.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.boke.bean.CityPlatformData;

import java.util.List;

public class PersonalPlatformAdapter extends CommonAdapter<CityPlatformData.DataBean> {
    /**
     * 初始化
     *
     * @param context  上下文
     * @param layoutId item布局
     * @param mData    数据源
     */
    public PersonalPlatformAdapter(Context context, int layoutId, List<CityPlatformData.DataBean> mData) {
        super(context, layoutId, mData);
    }

    @Override
    protected void convert(ViewHolder holder, CityPlatformData.DataBean data, int position) {
        holder.setText(R.id.tv_name, data.getName());
        ImageView iv_dian = holder.getView(R.id.iv_dian);
        // Position 0 shows the layout's default image. From position 1 on, even positions show red and odd
        // positions show blue, so 1 is blue, 2 red and 3 blue.
        if (position > 0) {
            switch (position%2) {
                case 0:
                    iv_dian.setImageResource(R.drawable.red);
                    break;
                case 1:
                    iv_dian.setImageResource(R.drawable.blue);
                    break;
            }
        } else {
            iv_dian.setImageResource(R.drawable.default_image);
        }
    }

}
