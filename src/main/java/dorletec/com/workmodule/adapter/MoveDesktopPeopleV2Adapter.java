/*
 * Binds MoveDesktopPeopleBean.UserInfo rows for a two-level list in which an entry with an empty
 * parent id is drawn as an expandable top node and any other entry as a child. A tap on a row's
 * check-box area flips the box and reports the bound position and new state through
 * OnCheckChangeListener, leaving the caller to update the bean. setSelectItem stores one
 * highlighted position and rebinds every row. The shown rows are the adapter's own data list,
 * returned by getTopNodes, while setAllNodes and getAllNodes only hold a second list for the
 * caller.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.workmodule.R;

import com.zenvatra.corelib.bean.MoveDesktopPeopleBean;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MoveDesktopPeopleV2Adapter extends CommonAdapter<MoveDesktopPeopleBean.UserInfo> {

    private String[] nameItems = {"普通管理员","被委托者","分管负责人","项目经理","办理人","验收人"};
    /**
     * -1 matches no adapter position, so no row is highlighted until setSelectItem is called.
     */
    private Integer selectItem = -1;
    private OnCheckChangeListener onCheckChangeListener;
    /**
     * Public flag set by the caller; when true, convert hides every check box whatever the other
     * rules decide.
     */
    public boolean fromSearch;
    private ArrayList<MoveDesktopPeopleBean.UserInfo> allNodes;
    private int indentionBase = SizeUtils.dp2px(mContext,10);

    public MoveDesktopPeopleV2Adapter(Context context, List<MoveDesktopPeopleBean.UserInfo> datas) {
        super(context, R.layout.item_infinitude, datas);
    }

    public void setSelectItem(Integer selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, MoveDesktopPeopleBean.UserInfo userInfo, final int position) {
        View rootLayout = holder.getView(R.id.ll_rootView);
        ImageView ivExpand = holder.getView(R.id.iv_arrow);
        ImageView ivExpandNo = holder.getView(R.id.iv_arrow_no);
        TextView tvContent = holder.getView(R.id.tv_content);
        final CheckBox cb = holder.getView(R.id.cb_check);
        RelativeLayout rl_checkBox = holder.getView(R.id.rl_checkBox);
        TextView tv_buy_state = holder.getView(R.id.tv_buy_state);
        tv_buy_state.setVisibility(View.GONE);
        tvContent.setText(userInfo.getTrueName());
        // The box is reset from the bean on each bind because a recycled row view still carries
        // the previous row's state.
        cb.setChecked(userInfo.isChecked());
        boolean hasParent = !TextUtils.isEmpty(userInfo.getParentId());
        rl_checkBox.setVisibility(hasParent?View.VISIBLE:View.GONE);
        // The handler captures this bind's position, toggles the view first and then reports the
        // new value, so the listener must write it back to the bean or the next rebind restores
        // the old state.
        rl_checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb.setChecked(!cb.isChecked());
                if (onCheckChangeListener != null) {
                    onCheckChangeListener.onCheckChange(position, cb.isChecked());
                }
            }
        });
        // isParent is always the negation of hasParent, so exactly one of the two arrow views is
        // visible.
        boolean isParent = TextUtils.isEmpty(userInfo.getParentId());

        ivExpand.setVisibility(isParent ? View.VISIBLE : View.GONE);
        ivExpandNo.setVisibility(hasParent ? View.VISIBLE : View.GONE);
        if (selectItem == position) {
            // The two-argument getColor exists only from API 23, so on older versions the
            // background is left as it was, including on recycled rows.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.core_ui_high_light,null));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white,null));
            }
        }

        if (!userInfo.isExpanded()) {
            ivExpand.setImageResource(R.drawable.core_ui_arrow_right_gray);
        } else {
            ivExpand.setImageResource(R.drawable.core_ui_arrow_down_gray);
        }

        // This overrides the visibility set from hasParent: any name equal to one of the nameItems
        // labels loses its box and any other name gets one, top nodes included; for example a top
        // node with an empty parent id is hidden above and shown again here.
        List<String> strs = Arrays.asList(nameItems);
        if (strs.contains(userInfo.getTrueName())){
            rl_checkBox.setVisibility(View.GONE);
        }else {
            rl_checkBox.setVisibility(View.VISIBLE);
        }

        // Applied last so that search results never show a check box.
        if (fromSearch) {
            rl_checkBox.setVisibility(View.GONE);
        }

    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    public interface OnCheckChangeListener {
        void onCheckChange(int position, boolean isChecked);
    }

    public List<MoveDesktopPeopleBean.UserInfo> getTopNodes() {
        return mDatas;
    }

    public ArrayList<MoveDesktopPeopleBean.UserInfo> getAllNodes() {
        return allNodes;
    }

    public void setAllNodes(ArrayList<MoveDesktopPeopleBean.UserInfo> allNodes) {
        this.allNodes = allNodes;
    }
}
