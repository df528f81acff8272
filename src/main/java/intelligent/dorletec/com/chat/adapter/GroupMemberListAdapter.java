/*
 * Fills ListView rows of group members from a layout chosen by the caller, which must contain
 * iv_avatar and tv_name. Each bind loads the avatar with portrait options through
 * ImageLoaderManager and picks the name to show.
 */
package intelligent.dorletec.com.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.contacts.bean.MemberInfo;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;

import java.util.List;

/**
 * Rows of group members (avatar and nickname, the user name when no nickname is set).
 */
public class GroupMemberListAdapter extends CommonAdapter<MemberInfo.DataBean> {

    public GroupMemberListAdapter(Context context, int layoutId, List<MemberInfo.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MemberInfo.DataBean member, int position) {
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        TextView tvName = holder.getView(R.id.tv_name);
        // A nickname with text wins; a null or empty nickname falls back to the user name. For
        // example, nickname "" with user name "user01" shows "user01".
        tvName.setText(TextUtils.isEmpty(member.getNickName()) ? member.getUserName() : member.getNickName());
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(ivAvatar, ImageUtils.getImageUrl(member.getAvatar())));
    }
}
