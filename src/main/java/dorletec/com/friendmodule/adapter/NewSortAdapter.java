/*
 * Binds staff rows in a RecyclerView with an avatar, the true name, a disabled marker and an
 * alphabet header. A row's section is the uppercase code of the first char of its memo spelling.
 * The header appears on the first row whose spelling starts with that char and shows that row's
 * whole memo spelling. Rows where getIsDel is true are dimmed and show the disabled label. Taps on
 * the row and on a loaded avatar go to OnItemContentClickListener. Row height follows the app text
 * size preference.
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
import com.zenvatra.corelib.bean.FriendListDataBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class NewSortAdapter extends CommonAdapter<FriendListDataBean.StaffBean> implements SectionIndexer {
    private String groupId;
    private boolean ischeckBoxShow = true;
    private OnItemContentClickListener onItemContentClickListener;

    public NewSortAdapter(Context context, List<FriendListDataBean.StaffBean> datas) {
        super(context, R.layout.item_friend, datas);
    }

    @Override
    protected void convert(ViewHolder holder, FriendListDataBean.StaffBean staff, final int position) {
        final View llContent = holder.getView(R.id.ll_content);
        // Height grows by 5dp for each text size step above the default of 1; a value of 4 gives
        // 50 + 5 × 3 = 65dp. At 1 or below the height is not changed.
        int textSize = (int) SharedPreferencesUtil.getInstance().get(CommonBaseActivity.APP_TEXT_SIZE, 1);
        if (textSize > 1) {
            ViewGroup.LayoutParams tp = llContent.getLayoutParams();
            tp.height = SizeUtils.dp2px(mContext, 50) + SizeUtils.dp2px(mContext, 5) * (textSize - 1);
            llContent.setLayoutParams(tp);
        }
        ImageView logo = holder.getView(R.id.sdf_photo);
        final LinearLayout llIndex = holder.getView(R.id.ll_index);
        TextView tvIndex = holder.getView(R.id.tv_index);
        TextView tvDisable = holder.getView(R.id.tv_disable);
        // Both branches set alpha and visibility, because a reused row may still carry the dimmed
        // look of an earlier deleted staff member.
        if(staff.getIsDel()){
            llContent.setAlpha((float) 0.6); //禁用好友样式
            tvDisable.setVisibility(View.VISIBLE);
        }else{
            tvDisable.setVisibility(View.GONE);
            llContent.setAlpha(1);
        }
        final TextView userName = holder.getView(R.id.tv_username);
        // Captures this bind's position for the tap callback.
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onItemContentClickListener) {
                    onItemContentClickListener.onItemContentClick(view, position);
                }
            }
        });
        final int section = getSectionForPosition(position);
        String avatar = staff.getAvatar();
        if (!TextUtils.isEmpty(avatar)) {
            final String path = BaseImageUtils.getImageUrl(avatar, 1);
            // The avatar tap reports the resolved image URL, not the row position.
            logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemContentClickListener) {
                        onItemContentClickListener.onIcon(v, path);
                    }
                }
            });
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(logo, path));
        } else {
            // The listener is cleared on rows without an avatar, so a reused view does not report
            // an earlier row's URL.
            logo.setOnClickListener(null);
            logo.setImageResource(CoreLib.isWuYing()? R.drawable.wyr_blue:R.drawable.znr_default);
        }
        // A row with an empty spelling gets section 0. getPositionForSection skips such rows and
        // so never matches 0, which means these rows show no header.
        if (position == getPositionForSection(section)) {
            llIndex.setVisibility(View.VISIBLE);
            // The header shows the full memo spelling as stored, for example "zhang" rather than
            // "Z".
            tvIndex.setText(staff.getMemoSpelling());

        } else {
            llIndex.setVisibility(View.GONE);
        }
        userName.setText(staff.getTrueName());
    }


    /**
     * Takes the given list reference as the data and redraws every row.
     */
    public void updateListView(List<FriendListDataBean.StaffBean> list) {
        mDatas = list;
        notifyDataSetChanged();
    }


    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public boolean isCheckBoxShow() {
        return ischeckBoxShow;
    }

    public void setIsCheckBoxShow(boolean ischeckBoxShow) {
        this.ischeckBoxShow = ischeckBoxShow;
    }

    /**
     * The scan skips rows with an empty spelling and returns -1 when no uppercased initial equals
     * the section.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mDatas.get(i).getMemoSpelling();
            if (TextUtils.isEmpty(sortStr)) {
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

    /**
     * An empty spelling maps to section 0, the "#" group. Otherwise the section is the code of the
     * first char, uppercased.
     */
    @Override
    public int getSectionForPosition(int position) {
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
     * onItemContentClick carries the row position. onIcon carries the URL from
     * BaseImageUtils.getImageUrl and fires only from rows bound with a non-empty avatar.
     */
    public interface OnItemContentClickListener {
        void onItemContentClick(View view, int position);

        void onIcon(View view, String url);
    }
}
