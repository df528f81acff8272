/*
 * Shows a label's members in a ListView, each row with an avatar, a display name and an optional
 * alphabet header. getSectionForPosition maps a row to the uppercase initial of its memo spelling.
 * convert shows the header only on the row that getPositionForSection finds first for that
 * initial. Rows with the same initial therefore share one header on the first of them, so headers
 * group cleanly only when the list is ordered by spelling. Row height follows the app text size
 * preference. Taps and long presses go to OnItemContentClickListener with the row position.
 */
package dorletec.com.friendmodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import dorletec.com.friendmodule.R;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.db.Label;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class LabelMemberAdapter extends CommonAdapter<Label.Members> implements SectionIndexer {
    private String labelId;

    private boolean ischeckBoxShow = true;
    private OnItemContentClickListener onItemContentClickListener;

    public LabelMemberAdapter(Context context, List<Label.Members> datas) {
        super(context, R.layout.item_friend, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final Label.Members member, final int position) {
        final View llContent = holder.getView(R.id.ll_content);
        // The preference defaults to 1, and each step above 1 adds 5dp to a 50dp base; a value of
        // 3 gives 50 + 5 × 2 = 60dp. At 1 or below the height is not touched.
        int textSize = (int) SharedPreferencesUtil.getInstance().get(CommonBaseActivity.APP_TEXT_SIZE, 1);
        if (textSize > 1) {
            ViewGroup.LayoutParams tp = llContent.getLayoutParams();
            tp.height = SizeUtils.dp2px(mContext, 50) + SizeUtils.dp2px(mContext, 5) * (textSize - 1);
            llContent.setLayoutParams(tp);
        }
        ImageView logo = holder.getView(R.id.sdf_photo);
        final LinearLayout llIndex = holder.getView(R.id.ll_index);
        TextView tvIndex = holder.getView(R.id.tv_index);
        TextView userName = holder.getView(R.id.tv_username);
        // Listeners are set again on every bind and capture this bind's position, so the callbacks
        // get the row's index into the current data.
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onItemContentClickListener) {
                    onItemContentClickListener.onItemContentClick(view, position);
                }
            }
        });
        llContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (null != onItemContentClickListener) {
                    onItemContentClickListener.del(view, position);
                }
                // The long press is consumed, so releasing the touch does not also deliver the
                // normal click.
                return true;
            }
        });
        // The section is worked out first so the header check below can compare this row with the
        // first row of its section.
        final int section = getSectionForPosition(position);
        String avatar = member.getAvatar();
        if (!TextUtils.isEmpty(avatar)) {
            String path = BaseImageUtils.getImageUrl(avatar, 1);
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(logo, path));
        } else {
            // With no avatar, the default drawable chosen by CoreLib.isWuYing() is set at once and
            // no load is issued.
            logo.setImageResource(CoreLib.isWuYing()? R.drawable.wyr_blue:R.drawable.znr_default);
        }
        // The header shows only on the row that getPositionForSection reports for this section.
        // Its text is the section's initial, or "#" for an empty spelling.
        if (position == getPositionForSection(section)) {
            llIndex.setVisibility(View.VISIBLE);
            tvIndex.setText(section == 0 ? "#" : String.valueOf((char) section));

        } else {
            llIndex.setVisibility(View.GONE);
        }
        // A non-empty memo name wins. Otherwise the nickname is shown, or empty text when the
        // nickname is null or empty.
        String remark = member.getMemoName();
        String nickName = member.getUserNickName();
        if(TextUtils.isEmpty(nickName)){
            nickName = "";
        }
        userName.setText(TextUtils.isEmpty(remark) ? nickName : remark);
    }


    /**
     * Takes the given list reference as the data and redraws. Later changes to that same list show
     * up on the next redraw.
     */
    public void updateListView(List<Label.Members> list) {
        mDatas = list;
        notifyDataSetChanged();
    }


    public String getGroupId() {
        return labelId;
    }

    public void setGroupId(String labelId) {
        this.labelId = labelId;
    }

    public boolean isCheckBoxShow() {
        return ischeckBoxShow;
    }

    public void setIsCheckBoxShow(boolean ischeckBoxShow) {
        this.ischeckBoxShow = ischeckBoxShow;
    }

    /**
     * Scans from the top, treating a row with an empty spelling as section 0, returning -1 when
     * nothing matches. For example, with spellings "AN" and "BO", section 'B' gives 1.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mDatas.get(i).getMemoSpelling();
            if (TextUtils.isEmpty(sortStr)) {
                if (section == 0) {
                    return i;
                }
                continue;
            }
            if (TextUtils.isEmpty(sortStr.toUpperCase())) {
                return -1;
            }
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // An empty spelling maps to section 0, the "#" group. Otherwise the section is the first
        // char's upper-case code, for example "zhang" gives 'Z' (90).
        if (TextUtils.isEmpty(mDatas.get(position).getMemoSpelling())) {
            //#
            return 0;
        } else {
            return mDatas.get(position).getMemoSpelling().toUpperCase().charAt(0);
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    public void setOnItemContentClickListener(OnItemContentClickListener onItemContentClickListener) {
        this.onItemContentClickListener = onItemContentClickListener;
    }

    /**
     * del is sent on a long press and onItemContentClick on a normal tap, each with the row
     * position from the last bind.
     */
    public interface OnItemContentClickListener {
        void del(View view, int position);
        void onItemContentClick(View view, int position);
    }
}
