/*
 * Binds friend request rows: nickname, request message, avatar, and an action area driven by the
 * row's status string. Status "0" shows the agree button, and a tap on it goes to TextOnClick with
 * the row position. Status "1" shows the added marker instead. The text of both comes from
 * setButtonText when that was given non-empty strings, and from the layout otherwise.
 */
package dorletec.com.friendmodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.bean.NewsFriendBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class NewsFriendAdapter extends CommonAdapter<NewsFriendBean> {

    /**
     * Empty means the layout's own button text is kept; setButtonText fills these.
     */
    private String agreeText="";
    private String addedText="";

    public NewsFriendAdapter(Context context, List<NewsFriendBean> datas) {
        super(context, R.layout.item_newfriend, datas);
    }

    @Override
    protected void convert(ViewHolder holder, NewsFriendBean newsFriendBean, final int position) {

        TextView name = holder.getView(R.id.tv_name);
        TextView message = holder.getView(R.id.tv_message);
        name.setText(newsFriendBean.getNickName());
        message.setText(newsFriendBean.getDescription());
        ImageView icon = holder.getView(R.id.iv_avatar);
        if (!TextUtils.isEmpty(newsFriendBean.getAvatar())) {
            String imagePath = BaseImageUtils.getImageUrl(newsFriendBean.getAvatar());
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(icon, imagePath, CoreLib.isWuYing()? R.drawable.wyr_blue:R.drawable.znr_default));
        } else {
            icon.setImageResource(CoreLib.isWuYing()? R.drawable.wyr_blue:R.drawable.znr_default);
        }
        TextView agree = holder.getView(R.id.tv_agree);
        TextView add = holder.getView(R.id.tv_add);

        // Empty strings leave whatever text the view already holds.
        if(!TextUtils.isEmpty(agreeText)){
            agree.setText(agreeText);
        }
        if(!TextUtils.isEmpty(addedText)){
            add.setText(addedText);
        }

        String status = newsFriendBean.getStatus();
        // A null, empty or unknown status changes neither view, so both keep the visibility the
        // reused row had.
        if (!TextUtils.isEmpty(status)) {
            switch (status) {
                case "0":
                    add.setVisibility(View.GONE);
                    agree.setVisibility(View.VISIBLE);
                    // Only status "0" rows get the agree listener. The position passed is the one
                    // from this bind.
                    agree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (null != textOnClick) {
                                textOnClick.click(position);
                            }
                        }
                    });

                    break;
                case "1":
                    add.setVisibility(View.VISIBLE);
                    agree.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    private TextOnClick textOnClick;

    public void setTextOnClick(TextOnClick textOnClick) {
        this.textOnClick = textOnClick;
    }

    /**
     * Stores both labels and redraws every row so visible rows pick them up. Passing an empty
     * string keeps that button's current text.
     */
    public void setButtonText(String agreeText,String addedText){
        this.agreeText=agreeText;
        this.addedText=addedText;
        notifyDataSetChanged();

    }

    /**
     * Called with the position of the row whose agree button was tapped. With no listener set,
     * taps do nothing.
     */
    public interface TextOnClick {
        void click(int position);
    }
}
