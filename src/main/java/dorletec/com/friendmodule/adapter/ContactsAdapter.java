/*
 * Binds phone contacts to list rows that show a letter header, an avatar, a name and a mobile
 * number, plus an action that depends on the contact's type and on the mode chosen in the
 * constructor. In normal mode, type "2" offers an invite button that turns into a disabled invited
 * state once addInvitedMobile records the number, type "1" offers an add button and type "0" shows
 * the already-added marker; taps go to OnItemContentClickListener. In start mode the action views
 * and the avatar are hidden, and a checkbox writes its state into the PhoneData bean. Button
 * captions can be replaced through setMap.
 */
package dorletec.com.friendmodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.friendmodule.R;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.PhoneData;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContactsAdapter extends CommonAdapter<PhoneData> {
    private String groupId;
    /**
     * Mobiles already invited. Row binding checks this list with contains, so any number in it
     * shows the disabled invited state, and a duplicate entry changes nothing.
     */
    private List<String> invitedList = new ArrayList<>();
    /**
     * Optional captions looked up under the keys "yaoqing", "yiyaoqing" and "tianjia"; a null map
     * or an empty value falls back to the string resources.
     */
    private Map<String, String> map;
    /**
     * Selection mode flag, set only in the constructor: when true the type switch is skipped,
     * checkboxes are shown, and action buttons and avatars are hidden.
     */
    private boolean isStart;

    public ContactsAdapter(Context context, List<PhoneData> mList, boolean isStart) {
        super(context, R.layout.item_contacts, mList);
        this.isStart = isStart;
    }

    @Override
    protected void convert(final ViewHolder holder, final PhoneData bean, final int position) {

        TextView tv_add = (TextView) holder.getView(R.id.tv_add);
        final TextView tv_index = (TextView) holder.getView(R.id.tv_index);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_phone = (TextView) holder.getView(R.id.tv_phone);
        TextView tv_has_add = (TextView) holder.getView(R.id.tv_has_add);
        ImageView sdv = holder.getView(R.id.sdf_photo);
        LinearLayout ll_index = (LinearLayout) holder.getView(R.id.ll_index);
        final CheckBox checkBox = holder.getView(R.id.checkBox);
        // Hidden by default and shown again only in start mode; the checked state is restored from
        // the bean because recycled rows keep their old check.
        checkBox.setVisibility(View.GONE);
        checkBox.setChecked(bean.isCheck());
        final int index = getSectionForPosition(position);
        String imagePath = bean.getAvatar();
        if (!TextUtils.isEmpty(imagePath)) {
            String url = BaseImageUtils.getImageUrl(imagePath);
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(sdv, url));
        } else {
            sdv.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
        }

        // The header shows only on the first row of a section. The lookup compares the uppercased
        // first letter with this row's uppercased first character, so "abc" and "Abc" both give
        // section 65.
        if (position == getPositionForSection(index)) {
            ll_index.setVisibility(View.VISIBLE);
            // The header text is the row's whole memo spelling, not just its first letter. A row
            // with an empty spelling gets section 0, which no row matches, so it shows no header.
            tv_index.setText(bean.getMemoSpelling());
        } else {
            ll_index.setVisibility(View.GONE);
        }
        // An empty nick name or mobile clears the text, so a recycled row shows nothing stale.
        if (!TextUtils.isEmpty(bean.getNickName())) {
            tv_name.setText(bean.getNickName());
        } else {
            tv_name.setText("");
        }
        if (!TextUtils.isEmpty(bean.getMobile())) {
            tv_phone.setText(bean.getMobile());
        } else {
            tv_phone.setText("");
        }

        String status = bean.getType();
        // The switch runs only outside start mode. An empty type, or a value other than "0", "1"
        // and "2", leaves the action views as the recycled row had them.
        if (!TextUtils.isEmpty(status) && !isStart) {
            switch (status) {
                case "2":
                    // 手机联系人，可邀请
                    tv_add.setVisibility(View.VISIBLE);
                    if (map != null && !TextUtils.isEmpty(map.get("yaoqing"))) {
                        tv_add.setText(map.get("yaoqing"));
                    } else {
                        tv_add.setText(mContext.getString(R.string.invite));
                    }
                    tv_has_add.setVisibility(View.GONE);
                    // The caption is set again in both branches: an invited mobile disables the
                    // button and shows the invited caption, and any other mobile enables it with
                    // the invite caption.
                    if (invitedList.contains(bean.getMobile())) {
                        tv_add.setEnabled(false);
                        if (map != null && !TextUtils.isEmpty(map.get("yiyaoqing"))) {
                            tv_add.setText(map.get("yiyaoqing"));
                        } else {
                            tv_add.setText(mContext.getString(R.string.invited));
                        }

                    } else {
                        tv_add.setEnabled(true);
                        if (map != null && !TextUtils.isEmpty(map.get("yaoqing"))) {
                            tv_add.setText(map.get("yaoqing"));
                        } else {
                            tv_add.setText(mContext.getString(R.string.invite));
                        }
                    }
                    // The listener captures this row's position and mobile and is replaced on
                    // every bind, so a recycled view never reports another row.
                    tv_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemContentClickListener != null) {
                                onItemContentClickListener.invite(position, bean.getMobile());
                            }
                        }
                    });
                    break;
                case "0":
                    // 已是好友
                    tv_add.setVisibility(View.GONE);
                    tv_has_add.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    // 非好友，可添加
                    tv_add.setVisibility(View.VISIBLE);
                    tv_add.setEnabled(true);
                    if (map != null && !TextUtils.isEmpty(map.get("tianjia"))) {
                        tv_add.setText(map.get("tianjia"));
                    } else {
                        tv_add.setText(mContext.getString(R.string.add));
                    }
                    tv_has_add.setVisibility(View.GONE);
                    tv_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemContentClickListener != null) {
                                // A missing user id is passed to the listener as an empty string
                                // rather than null.
                                onItemContentClickListener.add(position, TextUtils.isEmpty(bean.getUserId()) ? "" : bean.getUserId());
                            }
                        }
                    });
                    break;
            }
        }
        // Runs after the switch and overrides any action visibility. Because isStart is fixed for
        // the adapter instance, hiding the avatar here never has to be undone for this adapter.
        if (isStart) {
            checkBox.setVisibility(View.VISIBLE);
            tv_add.setVisibility(View.GONE);
            tv_has_add.setVisibility(View.GONE);
            sdv.setVisibility(View.GONE);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the state after the click has toggled it and stores it on the bean, so
                    // setChecked above restores it when the row is rebound after scrolling.
                    boolean isChecked = checkBox.isChecked();
                    bean.setCheck(isChecked);
                }
            });
        }
    }

    /**
     * Records a mobile and redraws so that its row switches to the invited state; invitedList is
     * created at declaration and never reassigned, so the null check is always true.
     */
    public void addInvitedMobile(String mobile) {
        if (invitedList != null) {
            invitedList.add(mobile);
            notifyDataSetChanged();
        }
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Returns the first row whose memo spelling, once uppercased, starts with the character whose
     * code is sectionIndex. Empty spellings are skipped, and -1 means no row matched. Example:
     * rows "abc" and "Abd" with sectionIndex 65 return 0.
     */
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            String pinyin = mDatas.get(i).getMemoSpelling();

            if (TextUtils.isEmpty(pinyin)) {
                continue;
            }
            if (TextUtils.isEmpty(pinyin.toUpperCase())) {
                return -1;
            }
            char firstChar = pinyin.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads the row itself: an empty memo spelling maps to section 0, and any other spelling maps
     * to the code of its uppercased first character, so "lee" gives 76.
     */
    public int getSectionForPosition(int position) {
        if (TextUtils.isEmpty(mDatas.get(position).getMemoSpelling())) {
            return 0;
        }

        return mDatas.get(position).getMemoSpelling().toUpperCase().charAt(0);
    }


    //邀请接口
    public interface OnItemContentClickListener {
        void invite(int position, String mobile);

        void add(int position, String userId);
    }

    private OnItemContentClickListener onItemContentClickListener;

    public void setOnItemContentClickListener(OnItemContentClickListener onItemContentClickListener) {
        this.onItemContentClickListener = onItemContentClickListener;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }


}
