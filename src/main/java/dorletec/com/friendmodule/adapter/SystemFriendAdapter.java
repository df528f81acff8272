/*
 * Lists system-suggested friends from SystemFriends.ListBean entries in item_system_friends rows,
 * each showing the nickname, a default avatar and an add button. The caption of that button can be
 * overridden by a string map set through setMapData, and its clicks report the row position to an
 * optional TextOnClick callback. The add view is always hidden and the agree view is always shown,
 * so the agree view acts as the add button.
 */
package dorletec.com.friendmodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.bean.SystemFriends;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Map;

public class SystemFriendAdapter extends CommonAdapter<SystemFriends.ListBean> {

    public SystemFriendAdapter(Context context, List<SystemFriends.ListBean> datas) {
        super(context, R.layout.item_system_friends, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SystemFriends.ListBean bean, final int position) {
        TextView name = holder.getView(R.id.tv_name);
        // A null or empty nickname is shown as an empty string instead of being passed through.
        name.setText(TextUtils.isEmpty(bean.getNickName()) ? "" : bean.getNickName());

        ImageView imageView = holder.getView(R.id.iv_avatar);
        String photo = "";
        if (!TextUtils.isEmpty(photo)) {
            photo = BaseImageUtils.getImageUrl(photo);
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(imageView, photo, CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default));
        } else {
            imageView.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
        }

        TextView agree = holder.getView(R.id.tv_agree);
        TextView add = holder.getView(R.id.tv_add);
        add.setVisibility(View.GONE);
        agree.setVisibility(View.VISIBLE);
        // The caption comes from the map's "tianjia" value when the map is set and that value is
        // not empty; otherwise it comes from the add string resource, so a null map gives the
        // resource text.
        agree.setText(map == null || TextUtils.isEmpty(map.get("tianjia")) ? mContext.getString(R.string.add) : map.get("tianjia"));
        //点击添加事件
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textOnClick != null) {
                    textOnClick.click(position);
                }
            }
        });
    }

    private TextOnClick textOnClick;
    private Map<String, String> map;

    public void setTextOnClick(TextOnClick textOnClick) {
        this.textOnClick = textOnClick;
    }

    public void setMapData(Map<String, String> map) {
        this.map = map;
    }

    public interface TextOnClick {
        void click(int position);
    }

}
