/*
 * Shows a list of groups, each row with the group's name, its member count and an avatar image
 * loaded from a URL built from the avatar field, with a default group icon in the image options.
 * Tapping the add text hands the group's id, not its position, to a registered TextClickLinster;
 * without one the tap does nothing.
 */
package intelligent.dorletec.com.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.mine.bean.GroupData;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;

import java.util.List;

public class FindCircleAdapter extends CommonAdapter<GroupData> {
    private TextClickLinster textClickLinster;

    public FindCircleAdapter(Context context, int layoutId, List<GroupData> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final GroupData data, int position) {
        TextView tvName = holder.getView(intelligent.dorletec.com.R.id.tv_name);
        TextView tvLocation = holder.getView(intelligent.dorletec.com.R.id.tv_location);
        TextView tvAdd = holder.getView(intelligent.dorletec.com.R.id.tv_add);
        ImageView ivIcon = holder.getView(intelligent.dorletec.com.R.id.iv_icon);
        tvName.setText(data.getName());

        // Appending an empty string turns the count into text, so setText shows the number itself
        // instead of treating a numeric value as a string resource id.
        tvLocation.setText(data.getMemberNum()+"");

        // The raw avatar value goes through ImageUtils.getImageUrl first, and the load options
        // name group_chat_icon_normal as the default image for this view.
        String url = ImageUtils.getImageUrl(data.getAvatar());
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(ivIcon, url, R.drawable.group_chat_icon_normal));

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // data is final so the listener captures this row's group when the row is bound.
                if (textClickLinster != null) textClickLinster.click(data.getId());
            }
        });
    }

    public interface TextClickLinster {
        void click(String id);
    }

    public void setTextClickLinster(TextClickLinster textClickLinster) {
        this.textClickLinster = textClickLinster;
    }
}
