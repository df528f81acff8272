/*
 * Shows a conversation tree in which item types 0 and 3 are expandable headers and type 1 rows are
 * creation circles. Headers show the session name with a down or right arrow depending on their
 * expanded flag. Circle rows show the circle name, an icon and a checkbox. One row at a time can
 * be highlighted. setSelectPosition stores the index and redraws all rows, and convert compares
 * each row's position with it to choose the background.
 */
package dorletec.com.immodule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.ConversationBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.CreationCircleBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FormerUniverseTopAdapter extends CommonAdapter<ConversationBean> {

    public FormerUniverseTopAdapter(Context context, List<ConversationBean> datas) {
        super(context, R.layout.item_infinitude_im, datas);
    }

    /**
     * -1 is never a real position, so by default no row is highlighted.
     */
    private int selectPosition = -1;

    @Override
    protected void convert(ViewHolder holder, ConversationBean conversationBean, int position) {
        View rootView = holder.getView(R.id.ll_rootView);
        // This white background is always replaced by the highlight check at the end of convert.
        rootView.setBackgroundColor(Color.WHITE);
        ImageView iv_arrow_no = holder.getView(R.id.iv_arrow_no);
        ImageView iv_arrow = holder.getView(R.id.iv_arrow);
        TextView tv_content = holder.getView(R.id.tv_content);
        ImageView iv_group_icon = holder.getView(R.id.iv_group_icon);
        RelativeLayout rl_check_box = holder.getView(R.id.rl_checkBox);
        CheckBox mCheck = holder.getView(R.id.cb_check);
        // The checkbox is forced to checked on every bind; its state is not read from the bean.
        mCheck.setChecked(true);
        iv_arrow_no.setVisibility(View.GONE);
        iv_arrow.setVisibility(View.VISIBLE);
        // Types 0 and 3 share the header layout, and the checkbox space is made INVISIBLE so it
        // still takes room. Other types set neither text nor icon here.
        switch (conversationBean.getItemType()) {
            case 0:
            case 3:
                iv_group_icon.setVisibility(View.GONE);
                rl_check_box.setVisibility(View.INVISIBLE);
                tv_content.setText(conversationBean.getSessionName());
                //箭头
                if (conversationBean.isExpend()) {
                    iv_arrow.setImageResource(R.drawable.core_ui_arrow_down_gray);
                } else {
                    iv_arrow.setImageResource(R.drawable.core_ui_arrow_right_gray);
                }
                break;
            case 1:

                iv_group_icon.setVisibility(View.VISIBLE);
                rl_check_box.setVisibility(View.VISIBLE);
                CreationCircleBean creationCircleBean = conversationBean.getCreationCircleBean();
                iv_arrow.setImageResource(R.drawable.core_ui_arrow_right_gray);
                // A null circle bean or a loader failure is swallowed. The row then shows the
                // circle name, or no text, and the default icon.
                try {
                    tv_content.setText(creationCircleBean.getCircleName());
                    String faceUrl = creationCircleBean.getCircleIcon();
                    // A non-empty icon id is turned into an image URL with size argument 1 and
                    // loaded as a portrait. An empty id gets a default drawable chosen by
                    // CoreLib.isWuYing().
                    if (!TextUtils.isEmpty(faceUrl))
                        ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(iv_group_icon, BaseImageUtils.getImageUrl(faceUrl, 1)));
                    else
                        iv_group_icon.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);

                } catch (Exception e) {
                    tv_content.setText(creationCircleBean == null ? "" : creationCircleBean.getCircleName());
                    iv_group_icon.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
                }
                break;
        }
        // Only the row whose bound position equals selectPosition gets the highlight colour; every
        // other row is painted white.
        if (selectPosition == position) {
            rootView.setBackgroundColor(mContext.getResources().getColor(com.common.coreuimodule.R.color.core_ui_high_light, null));
        } else {
            rootView.setBackgroundColor(mContext.getResources().getColor(com.common.coreuimodule.R.color.white, null));
        }
    }

    /**
     * The whole list is redrawn, so the previously highlighted row is repainted white as well.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }


}
