/*
 * Lists group join invitations. Each one is stored as JSON text and parsed on every bind into the
 * fields the row shows. A row shows the inviter's avatar, name and message, plus either an agree
 * button or an agreed label, depending on whether the invitation is confirmed. A tap on agree only
 * reports the row position to a callback, so the accept action itself is up to the caller.
 */
package dorletec.com.immodule.group.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.GroupInviteJoinBean;
import dorletec.com.immodule.group.bean.InviteJoinGroupListWrapper;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class InviteJoinGroupListAdapter extends CommonAdapter<InviteJoinGroupListWrapper.ListBean> {


    private OnItemViewClickListener onItemViewClickListener;

    public InviteJoinGroupListAdapter(Context context, List<InviteJoinGroupListWrapper.ListBean> datas) {
        super(context, R.layout.im_item_invite_join_group_list, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final InviteJoinGroupListWrapper.ListBean bean, final int position) {
        ImageView iv_avatar = holder.getView(R.id.iv_avatar);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_message = holder.getView(R.id.tv_message);
        TextView tv_agree = holder.getView(R.id.tv_agree);
        TextView tv_has_agree = holder.getView(R.id.tv_has_agree);

        // Parsing happens every time the row is bound, not once per item. If it yields null, the
        // row's views are left untouched.
        GroupInviteJoinBean inviteJoinBean = GsonUtils.parseJsonWithGson(bean.getContent(), GroupInviteJoinBean.class);

        if (inviteJoinBean != null) {
            String url = inviteJoinBean.getUser_photo();
            // An empty photo URL skips the loader and sets the default drawable directly, so the
            // view doesn't keep an avatar from a recycled row.
            if (!TextUtils.isEmpty(url)) {
                String imageUrl = BaseImageUtils.getImageUrl(url);
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(iv_avatar, imageUrl, CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default));
            } else {
                int defId = CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default;
                iv_avatar.setImageResource(defId);
            }
            tv_name.setText(inviteJoinBean.getUser_name());
            tv_message.setText(inviteJoinBean.getContent());
            // Exactly one of the two views is visible: confirmed invitations show the agreed label
            // and the rest show the agree button.
            if (inviteJoinBean.isConfirm()) {
                tv_agree.setVisibility(View.GONE);
                tv_has_agree.setVisibility(View.VISIBLE);
            } else {
                tv_agree.setVisibility(View.VISIBLE);
                tv_has_agree.setVisibility(View.GONE);
            }

            // The listener is attached even when the button is hidden, and it reports the position
            // captured at this bind.
            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the tap happens, so it can be set after the list
                    // is already shown.
                    if (onItemViewClickListener != null)
                        onItemViewClickListener.onAgreeClick(position);
                }
            });

        }
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    public interface OnItemViewClickListener {
        void onAgreeClick(int pos);
    }
}
