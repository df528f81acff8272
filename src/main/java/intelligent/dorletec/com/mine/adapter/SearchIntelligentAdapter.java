/*
 * Renders people found by a search: each row shows a nickname, an address or blank, an avatar
 * loaded from a URL with a square default photo, and a sex icon. Two tap targets report the
 * person's account id through one TextClickLinster, the add text calling click and the content
 * area calling contentClick. Both taps are ignored while no listener is set.
 */
package intelligent.dorletec.com.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.mine.bean.IntelligentData;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;

import java.util.List;

public class SearchIntelligentAdapter extends CommonAdapter<IntelligentData> {
    private TextClickLinster textClickLinster;

    public SearchIntelligentAdapter(Context context, int layoutId, List<IntelligentData> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final IntelligentData data, int position) {
        RelativeLayout rvContent = holder.getView(R.id.rv_content);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvLocation = holder.getView(R.id.tv_location);
        TextView tvAdd = holder.getView(R.id.tv_add);
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        ImageView ivSex = holder.getView(R.id.iv_sex);
        tvName.setText(data.getNickName());

        // A null address becomes an empty string, so a row without an address shows blank.
        tvLocation.setText(data.getAddress() == null ? "" : data.getAddress());

        String url = ImageUtils.getImageUrl(data.getAvatar());
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(ivIcon, url, R.drawable.icon_chat_default_photo_square));
        String sex = data.getSex();
        // The icon is hidden on every bind because view holders are reused and may still show an
        // earlier item's icon; only a recognised sex value makes it visible again.
        ivSex.setVisibility(View.GONE);
        // An empty or null sex skips the switch, since switching on a null String throws
        // NullPointerException. Values other than "0" and "1" leave the icon hidden.
        if (!TextUtils.isEmpty(sex)) {
            switch (sex) {
                // "0" selects the male icon and "1" the female icon, each then making the icon
                // visible.
                case "0":
                    ivSex.setImageResource(R.drawable.find_icon_sex_men);
                    ivSex.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    ivSex.setImageResource(R.drawable.find_icon_sex_women);
                    ivSex.setVisibility(View.VISIBLE);
                    break;
            }
        }

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textClickLinster != null) textClickLinster.click(data.getAccId());
            }
        });
        // The content area and the add text have separate listeners, so a tap on add goes to click
        // while other taps on the row go to contentClick, both with the same account id.
        rvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textClickLinster != null) textClickLinster.contentClick(data.getAccId());
            }
        });
    }

    public interface TextClickLinster {

        void click(String accid);

        void contentClick(String accid);
    }

    public void setTextClickLinster(TextClickLinster textClickLinster) {
        this.textClickLinster = textClickLinster;
    }
}
