/*
 * Binds each GroupMemberBean to an item_im_friend_power row: a letter header, the name, the
 * avatar, a check box and a row click that passes the position to OnItemClick. The letters come
 * from firstNameList, which the caller sets separately and which is matched to the data by
 * position, so it must stay in the same order as the rows.
 */
package dorletec.com.immodule.group.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;

import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Friends with a permission (types 1, 2) or friends to pick (types 3, 4, with a check box).
 * Rows whose name starts a new letter show that letter as a header.
 */
public class FriendPowerListAdapter extends CommonAdapter<GroupMemberBean> {
    /**
     * Type 3 or 4 shows the check box, and any other value hides it; setType takes effect only on
     * the next bind.
     */
    private int type;
    private List<String> firstNameList;
    private OnItemClick onItemClick;

    public FriendPowerListAdapter(Context context, List<GroupMemberBean> datas, int type) {
        super(context, R.layout.item_im_friend_power, datas);
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFirstNameList(List<String> firstNameList) {
        this.firstNameList = firstNameList;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void convert(ViewHolder holder, GroupMemberBean bean, final int position) {
        TextView letter = holder.getView(R.id.tv_first_letter);
        TextView name = holder.getView(R.id.tv_name);
        ImageView avatar = holder.getView(R.id.iv_avatar);
        CheckBox check = holder.getView(R.id.cb_check);
        // A null or shorter firstNameList gives an empty letter, which hides the header.
        String first = firstNameList != null && position < firstNameList.size() ? firstNameList.get(position) : "";
        // A header shows only where the letter differs from the previous row's; for example,
        // ["A","A","B"] gives headers on rows 0 and 2.
        boolean newLetter = !TextUtils.isEmpty(first) && (position == 0 || !TextUtils.equals(first, firstNameList.get(position - 1)));
        letter.setVisibility(newLetter ? View.VISIBLE : View.GONE);
        letter.setText(first);
        name.setText(bean.getTrueName());
        // The avatar is cleared when empty because row views are reused and would otherwise keep
        // an earlier row's image.
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(avatar, BaseImageUtils.getImageUrl(bean.getAvatar(), 1)));
        } else {
            avatar.setImageDrawable(null);
        }
        check.setVisibility(type == 3 || type == 4 ? View.VISIBLE : View.GONE);
        check.setChecked(bean.isCheck());
        // The listener is replaced on every bind, so it reports this bind's position; with no
        // OnItemClick set, a click does nothing.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onPersonDetailsClick(position);
                }
            }
        });
    }

    public interface OnItemClick {
        void onPersonDetailsClick(int position);
    }
}
