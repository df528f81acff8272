/*
 * Renders the circle list shown when forwarding a message, where each bean is either a section
 * header row or a circle row with an icon. A dataType of 0 shows the header view and hides the
 * content layout; any other value shows the circle row. The circle icon is loaded from circleIcon
 * when one is present, and otherwise a default drawable is chosen from type and friendType. The
 * arrow reflects the bean's expanded state on both kinds of row.
 */
package dorletec.com.immodule.group.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.GroupTypeAndGroupBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewForwardMessageAdapter  extends CommonAdapter<GroupTypeAndGroupBean.CircleArrBean> {

    private List<GroupTypeAndGroupBean.CircleArrBean> list = new ArrayList<>();
    private int groupFilterType;

    public NewForwardMessageAdapter(Context context, List<GroupTypeAndGroupBean.CircleArrBean> datas) {
        // Every row inflates item_newforward_list, and visibility toggling decides which half of
        // that layout is shown.
        super(context, R.layout.item_newforward_list, datas);
        this.list = datas;
    }
    public void setGroupType(int type) {
        this.groupFilterType = type;
    }
    @Override
    protected void convert(ViewHolder holder, final GroupTypeAndGroupBean.CircleArrBean fristBean, int position) {
        TextView tv_createGroup = holder.getView(R.id.tv_context);
        TextView tv_creatGroup1 = holder.getView(R.id.tv_group_name);
        View tv_view = holder.getView(R.id.rl_rootView);
        ImageView iv_arrow = holder.getView(R.id.iv_arrow);
        ImageView cicleIcon = holder.getView(R.id.iv_img);
        LinearLayout llContent = holder.getView(R.id.llayout_conv);

        // Collapsed beans show a right arrow and expanded ones a down arrow; this runs before the
        // dataType split, so header rows and circle rows both get it.
        if (!fristBean.isExpanded()) {
            iv_arrow.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_right_gray);
        } else {
            iv_arrow.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_down_gray);
        }

        BaseImageUtils.setScaleViewSize(35, cicleIcon);
        // dataType 0 marks a header; every other value is rendered as a selectable circle row.
        if(fristBean.getDataType() != 0){
            tv_view.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            tv_createGroup.setText(fristBean.getCircleName());
            // A non-empty icon URL is loaded with portrait options; otherwise the default drawable
            // is chosen by the branches below.
            if (!TextUtils.isEmpty(fristBean.getCircleIcon())) {
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(cicleIcon, BaseImageUtils.getImageUrl(fristBean.getCircleIcon(), 1)));
            } else {
                // Type "5", and any type other than "3", falls back to circle_default. For type
                // "3", friendType "1" gives wyr_blue, "2" gives znr_default, and any other value
                // lets CoreLib.isWuYing() decide between those two.
                if(TextUtils.equals(fristBean.getType(),"5")){
                    cicleIcon.setImageResource(R.drawable.circle_default);

                } else if(TextUtils.equals(fristBean.getType(),"3")){
                    if(TextUtils.equals(fristBean.getFriendType(),"1")){
                        cicleIcon.setImageResource(R.drawable.wyr_blue);
                    }else if(TextUtils.equals(fristBean.getFriendType(),"2")){
                        cicleIcon.setImageResource(R.drawable.znr_default);
                    }else if(CoreLib.isWuYing()){
                        cicleIcon.setImageResource(R.drawable.wyr_blue);
                    }else{
                        cicleIcon.setImageResource(R.drawable.znr_default);
                    }

                }else{
                    cicleIcon.setImageResource(R.drawable.circle_default);
                }
            }
        }else{
            // The name is written to both text views, so a header row has the right text even if
            // the content layout is reused later.
            tv_creatGroup1.setText(fristBean.getCircleName());
            tv_view.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
            tv_createGroup.setText(fristBean.getCircleName());
        }
    }
}
