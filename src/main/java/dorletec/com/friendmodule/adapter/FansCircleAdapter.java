/*
 * Binds the rows of an expandable list with three kinds of row, chosen by isType(). Type 0 shows
 * only a label. Type 1 shows a circle with its name and icon, plus a check area while isCircle is
 * true. Type 2 shows a member's nickname and avatar with a right arrow. Every row shows an expand
 * arrow that follows isExpanded(), and setSelectItem highlights one row. Taps on the check area
 * and on the right arrow go to OnArrowRightViewClickListener with the row position.
 */
package dorletec.com.friendmodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.FansCircleType;
import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FansCircleAdapter extends CommonAdapter<FansCircleType> {

    /**
     * Position of the highlighted row. Positions start at 0, so the default of -1 matches no row
     * and nothing is highlighted until setSelectItem is called.
     */
    private Integer selectItem=-1;
    /**
     * Read each time a type-1 row is bound. True shows the tv_banli text and the check area; false
     * hides the group image and the check area. A change only shows on rows bound after it,
     * because nothing here refreshes the list.
     */
    public boolean isCircle =true;
    private OnArrowRightViewClickListener onArrowRightViewClickListener;

    /**
     * Redraws every row, so the old row loses its highlight colour and the new one gains it.
     */
    public void setSelectItem(Integer selectItem){
        this.selectItem=selectItem;
        notifyDataSetChanged();
    }


    private int indentionBase;



    public FansCircleAdapter(Context context, List<FansCircleType> datas) {
        super(context, R.layout.core_ui_item_conversation_newgroup, datas);
        indentionBase = SizeUtils.dp2px(mContext,10);
    }

    @Override
    protected void convert(final ViewHolder holder, final FansCircleType fansCircleType, final int position) {
        View llContent = holder.getView(R.id.ll_rootView);
        ImageView icon = holder.getView(R.id.iv_arrow);
        ImageView ivGroup = holder.getView(R.id.iv_group);
        TextView tvGroup = holder.getView(R.id.tv_name);
        View rl_check = holder.getView(R.id.rl_check);
        CheckBox cb = holder.getView(R.id.checkBox);
        TextView tvBanli = holder.getView(R.id.tv_banli);
        ImageView iconArrowRight = holder.getView(R.id.icon_arrow_right);

        // The checkbox is hidden and the expand arrow made visible on every bind, because a reused
        // view may come from a type-2 row that made the arrow invisible.
        cb.setVisibility(View.GONE);
        icon.setVisibility(View.VISIBLE);
        if(selectItem==position){
            // The two-argument getColor exists only from API 23, so on older devices the
            // background is not set in either branch.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                llContent.setBackgroundColor(mContext.getResources().getColor(R.color.core_ui_high_light,null));
            }
        }else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                llContent.setBackgroundColor(mContext.getResources().getColor(R.color.white,null));
            }
        }

        // 是否展开
        if (!fansCircleType.isExpanded()){
            // The arrow state comes from the item's own expanded flag, not from this adapter.
            icon.setImageResource(R.drawable.core_ui_arrow_right_gray);
        }else{
            icon.setImageResource(R.drawable.core_ui_arrow_down_gray);
        }
        // These defaults are set before the type branches, so each branch changes only what
        // differs. A type other than 0, 1 or 2 keeps the defaults and leaves the check area and
        // right arrow as the reused view had them.
        ivGroup.setVisibility(View.VISIBLE);
        tvBanli.setVisibility(View.GONE);
        // Type 0 rows show only the label text, with the image, right arrow and check area hidden.
        if (fansCircleType.isType()==0) { // 默认全量小组
            tvGroup.setText(fansCircleType.getLabel());
            iconArrowRight.setVisibility(View.GONE);
            ivGroup.setVisibility(View.GONE);
            rl_check.setVisibility(View.GONE);


        }else if (fansCircleType.isType()==1){ // 粉丝 粉丝圈

            if(isCircle) {
                tvBanli.setVisibility(View.VISIBLE);
                rl_check.setVisibility(View.VISIBLE);
            }else {
                ivGroup.setVisibility(View.GONE);
                rl_check.setVisibility(View.GONE);
            }

            iconArrowRight.setVisibility(View.GONE);
            // An exception while setting the name or loading the icon is swallowed, so binding
            // goes on and the click listeners below are still attached.
            try {
                String name=fansCircleType.getCircleName();
                tvGroup.setText(name);
                String iconPath = fansCircleType.getCircleIcon();
                // With an empty icon path no load is issued, so the default image is shown
                // instead.
                if(!TextUtils.isEmpty(iconPath)){
                    String url = BaseImageUtils.getImageUrl(fansCircleType.getCircleIcon(), 1);
                    // The same default drawable, picked by CoreLib.isWuYing(), is given to the
                    // loader as its fallback and is set directly in the else branch.
                    ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(ivGroup,url, CoreLib.isWuYing()? dorletec.com.immodule.R.drawable.wyr_blue:dorletec.com.immodule.R.drawable.znr_default));
                }else {
                    ivGroup.setImageResource(CoreLib.isWuYing()? dorletec.com.immodule.R.drawable.wyr_blue:dorletec.com.immodule.R.drawable.znr_default);
                }
            } catch (Exception e) {
                // ignored
            }




        }else if (fansCircleType.isType()==2){ // 粉丝 圈内粉丝

            tvBanli.setVisibility(View.GONE);
            rl_check.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the arrow's space in the layout on member rows.
            icon.setVisibility(View.INVISIBLE);

            iconArrowRight.setVisibility(View.VISIBLE);

            try {
                GroupMemberBean gmb = fansCircleType.getGroupMemberBean();
                tvGroup.setText(gmb.getUserNick());
                String iconPath = gmb.getAvatar();
                if(!TextUtils.isEmpty(iconPath)){
                    String url = BaseImageUtils.getImageUrl(gmb.getAvatar(), 1);
                    ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(ivGroup,url, CoreLib.isWuYing()? dorletec.com.immodule.R.drawable.wyr_blue:dorletec.com.immodule.R.drawable.znr_default));
                }else {
                    ivGroup.setImageResource(CoreLib.isWuYing()? dorletec.com.immodule.R.drawable.wyr_blue:dorletec.com.immodule.R.drawable.znr_default);
                }
            } catch (Exception e) {
                // ignored
            }





        }
        // Both listeners are replaced on every bind and capture this bind's position. Type-0 rows,
        // type-2 rows and type-1 rows outside circle mode hide the check area, so onItemViewClick
        // comes from visible type-1 rows.
        rl_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (null != onArrowRightViewClickListener) {
                    onArrowRightViewClickListener.onItemViewClick(position);
                }
            }
        });
        // Of the three row types, only type 2 shows the right arrow, so onItemCellClick is reached
        // from member rows.
        iconArrowRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (null != onArrowRightViewClickListener) {
                    onArrowRightViewClickListener.onItemCellClick(position);
                }
            }
        });

    }








    public void setOnArrowRightViewClickListener(OnArrowRightViewClickListener onArrowRightViewClickListener) {
        this.onArrowRightViewClickListener = onArrowRightViewClickListener;
    }

    /**
     * Both callbacks get the position captured when the row was bound. With no listener set, taps
     * do nothing.
     */
    public interface OnArrowRightViewClickListener {
        void onItemViewClick(int position);
        void onItemCellClick(int position);
    }
}
