/*
 * Feeds a ListView with contact rows built from a list of PhoneData.DataBean. Each row shows an
 * avatar, a nickname, an optional letter header, and either an add label or an already-added
 * label. getView reuses rows through a ViewHolder kept as the row's tag. It shows the header only
 * when the row's position equals the first position whose memo spelling starts with the same
 * upper-cased letter. Clicks on the row, the avatar and the add label go to one
 * OnItemContentClickListener, set separately, and are ignored while it is null. updateListView
 * swaps in a new list and redraws.
 */
package intelligent.dorletec.com.contacts.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.LogUtils;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.contacts.bean.PhoneData;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;

import java.util.List;

public class ContactsAdapter extends BaseAdapter{
    /**
     * getCount and getItem treat a null list as empty, but getView and the section methods index
     * it directly.
     */
    private List<PhoneData.DataBean> list = null;
    private Activity mActivity;
    private OnItemContentClickListener onItemContentClickListener;
    private boolean ischeckBoxShow = true;
    private String groupId;

    public ContactsAdapter(Activity mActivity, List<PhoneData.DataBean> list) {
        this.mActivity = mActivity;
        this.list = list;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<PhoneData.DataBean> list) {
        // The list is replaced, not copied into, so later changes made by the caller to this list
        // show up on the next redraw.
        this.list = list;
        notifyDataSetChanged();
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String comeFlag) {
        this.groupId = comeFlag;
    }

    public boolean ischeckBoxShow() {
        return ischeckBoxShow;
    }

    public void setIscheckBoxShow(boolean ischeckBoxShow) {
        this.ischeckBoxShow = ischeckBoxShow;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public PhoneData.DataBean getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids carry no identity across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final PhoneData.DataBean bean = list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_contacts, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row keeps the holder set as its tag when it was first inflated, which
            // avoids repeated view lookups.
            holder = (ViewHolder) convertView.getTag();
        }

        // Listeners are set again on every call, because a recycled row would otherwise keep a
        // handler that captured an earlier position.
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemContentClickListener) {
                    onItemContentClickListener.onItemContentClick(v, position);
                }
            }
        });

        // section is the char code of the upper-cased first letter of the memo spelling; for
        // example, "zhao" gives 'Z', which is 90.
        int section = getSectionForPosition(position);// 根据分组显示字母
        String icon_url = bean.getAvatar();
        if (!TextUtils.isEmpty(icon_url)) {
            final String imageUrl = ImageUtils.getImageUrl(icon_url);
            LogUtils.i("头像地址："+imageUrl);
            holder.sdf_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemContentClickListener != null) {
                        onItemContentClickListener.onIcon(imageUrl);
                    }

                }
            });
            // Avatars are loaded only for a non-empty avatar path, after it is turned into a URL
            // by ImageUtils.getImageUrl.
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(holder.sdf_photo, imageUrl));//加载头像
        } else {
            // Clearing the listener and setting the default image stops a recycled row from
            // showing or opening a previous contact's avatar.
            holder.sdf_photo.setOnClickListener(null);
            holder.sdf_photo.setImageResource(R.drawable.icon_chat_default_photo_square);
        }

        // 如果当前位置等于该分组首次出现的位置
        if (position == getPositionForSection(section)) {
            holder.ll_index.setVisibility(View.VISIBLE);
            // The header text is the whole memo spelling of that row, not only its first letter.
            holder.tv_index.setText(bean.getMemoSpelling());
        } else {
            holder.ll_index.setVisibility(View.GONE);
        }
        // Defaulting to an empty string makes sure a recycled row never keeps the previous
        // contact's name.
        String name = "";
        if (!TextUtils.isEmpty(bean.getNickName())) {
            name = bean.getNickName();//名字
        }
        holder.tv_username.setText(name);

        // Exactly one of the two labels is visible: "already added" for friends, "add" otherwise.
        if (bean.isIsFriend()) {
            holder.tv_add.setVisibility(View.GONE);
            holder.tv_has_add.setVisibility(View.VISIBLE);
        } else {
            holder.tv_add.setVisibility(View.VISIBLE);
            holder.tv_has_add.setVisibility(View.GONE);
        }

        holder.tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the row's user id rather than its position.
                if (onItemContentClickListener != null)
                    onItemContentClickListener.add(bean.getUserId());
            }
        });
        return convertView;

    }


    /**
     * An empty memo spelling makes charAt(0) throw, and a null one throws at toUpperCase.
     */
    public int getSectionForPosition(int position) {
        return list.get(position).getMemoSpelling().toUpperCase().charAt(0);
    }

    /**
     * Scans from the start and returns the first index whose upper-cased first letter matches, or
     * -1 if none does. It runs once per getView, so its cost grows with the list length.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getMemoSpelling();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    static final class ViewHolder {
        @BindView(R.id.ll_content)
        RelativeLayout ll_content;
        @BindView(R.id.sdf_photo)
        ImageView sdf_photo;
        @BindView(R.id.ll_index)
        LinearLayout ll_index;
        @BindView(R.id.tv_index)
        TextView tv_index;
        @BindView(R.id.tv_name)
        TextView tv_username;
        @BindView(R.id.tv_intelligent)
        TextView tv_intelligent;
        @BindView(R.id.tv_add)
        TextView tv_add;
        @BindView(R.id.tv_has_add)
        TextView tv_has_add;


        /**
         * bind fills the annotated fields through ContactsAdapter$ViewHolder_ViewBinding.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener onItemContentClickListener) {
        this.onItemContentClickListener = onItemContentClickListener;
    }

    /**
     * Receives row clicks, avatar clicks with the full image URL, and add clicks with the row's
     * user id.
     */
    public interface OnItemContentClickListener {
        /**
         * A line item was selected.
         *
         * @param view     The clicked View of the item.
         * @param position The position of the data.
         */
        void onItemContentClick(View view, int position);

        void onIcon(String url);

        void add(String s);
    }
}
