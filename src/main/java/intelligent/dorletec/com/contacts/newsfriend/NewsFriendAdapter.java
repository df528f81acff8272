/*
 * Binds each friend request to an item_newfriend row: nickname, description and avatar, plus a
 * control chosen by status. Status "1" shows the added marker. Status "0" shows an agree button,
 * and its clicks go to the TextOnClick callback with the row position. The activity sets that
 * callback and decides what agreeing does.
 */
package intelligent.dorletec.com.contacts.newsfriend;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;

import java.util.List;

public class NewsFriendAdapter extends CommonAdapter<NewsFriendBean.DataBean> {

    /**
     * Null until setTextOnClick is called. Agree taps are ignored while it is null.
     */
    private TextOnClick textOnClick;

    public NewsFriendAdapter(Context context, List<NewsFriendBean.DataBean> datas) {
        super(context, R.layout.item_newfriend, datas);
    }

    @Override
    protected void convert(ViewHolder holder, NewsFriendBean.DataBean dataBean, final int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvLeaveMsg = holder.getView(R.id.tv_message);
        tvName.setText(dataBean.getNickName());
        tvLeaveMsg.setText(dataBean.getDescription());
        ImageView ivHead = holder.getView(R.id.iv_avatar);
        String icon = dataBean.getAvatar();
        // An empty avatar skips loading and clears the view. Otherwise the value is turned into a
        // full image URL first.
        if (!TextUtils.isEmpty(icon)) {
            icon = ImageUtils.getImageUrl(icon);
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(ivHead, icon));
        } else {
            // Clearing the image matters because rows are recycled. Without it, a row with no
            // avatar would show the previous occupant's picture.
            ivHead.setImageDrawable(null);
        }

        TextView tvAgree = holder.getView(R.id.tv_agree);
        TextView tvAdd = holder.getView(R.id.tv_add);
        String status = dataBean.getStatus();

        // Status "1" shows tv_add and hides agree. "0" does the reverse and wires the click. Any
        // other value, or an empty one, leaves both views as the recycled row had them.
        if (!TextUtils.isEmpty(status)) {
            switch (status) {
                case "1":
                    tvAdd.setVisibility(View.VISIBLE);
                    tvAgree.setVisibility(View.GONE);
                    break;
                case "0":
                    tvAdd.setVisibility(View.GONE);
                    tvAgree.setVisibility(View.VISIBLE);
                    // A new listener is set on each bind and captures that bind's position. So the
                    // callback gets the index the row had when it was last bound.
                    tvAgree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (textOnClick != null)
                                textOnClick.click(position);

                        }
                    });
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * The activity registers the accept handler here once, right after it creates the adapter.
     */
    public void setTextOnClick(TextOnClick textOnClick) {
        this.textOnClick = textOnClick;
    }

    /**
     * The callback receives the adapter position of the tapped row, which the activity uses as an
     * index into its list.
     */
    public interface TextOnClick {
        void click(int position);
    }
}
