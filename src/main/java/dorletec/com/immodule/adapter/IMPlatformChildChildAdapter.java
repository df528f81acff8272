/*
 * Binds the innermost level of a three-level list. Each row shows one ListBean's name and a
 * checkbox, and turns a long press, a tap on the checkbox area or a tap on an up/down arrow into a
 * listener call. Every callback carries the parent and child positions fixed at construction plus
 * the row's own position, so the listener can locate the item in the nested IMPlatformBean data.
 * The adapter never changes the data itself; selection and reordering are left to the listener.
 */
package dorletec.com.immodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.listener.IMPlatformItemClickListener;
import dorletec.com.immodule.bean.IMPlatformBean;

import com.zenvatra.corelib.utils.UiUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class IMPlatformChildChildAdapter extends CommonAdapter<IMPlatformBean.ListBeanX.ListBean> {

    /**
     * Positions of the enclosing top-level group and of the child group that owns this list, fixed
     * for the adapter's life. They stay current only because IMPlatformChildListAdapter builds a
     * new instance on every bind.
     */
    private int parentPosition;
    private int childPosition;
    private IMPlatformItemClickListener imPlatformItemClickListener;


    public IMPlatformChildChildAdapter(Context context, List<IMPlatformBean.ListBeanX.ListBean> datas, int parentPosition, int childPosition, IMPlatformItemClickListener imPlatformItemClickListener) {
        super(context, R.layout.im_item_platform_process, datas);
        this.parentPosition = parentPosition;
        this.childPosition = childPosition;
        this.imPlatformItemClickListener = imPlatformItemClickListener;
    }

    @Override
    protected void convert(ViewHolder holder, IMPlatformBean.ListBeanX.ListBean bean, int position) {
        View llItemProcess = holder.getView(R.id.ll_item_process);
        RelativeLayout rlCheckBox = holder.getView(R.id.rl_checkBox);
        CheckBox cbCheckProcess = holder.getView(R.id.cb_check_process);
        TextView tvProcessName = holder.getView(R.id.tv_process_name);
        ImageView ivProcessUp = holder.getView(R.id.iv_process_up);
        ImageView ivProcessDown = holder.getView(R.id.iv_process_down);
        tvProcessName.setText(bean.getName());
        // Only state 1 counts as checked; 0 or any other value leaves the box clear.
        cbCheckProcess.setChecked(bean.getState()==1);

        llItemProcess.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (imPlatformItemClickListener!=null){
                    imPlatformItemClickListener.onChildChildLongClick(parentPosition,childPosition,position);
                }
                // Returning true consumes the long press, so no ordinary click is delivered after
                // it.
                return true;
            }
        });

        rlCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imPlatformItemClickListener!=null){
                    imPlatformItemClickListener.onChildChildChooseClick(parentPosition,childPosition,position);
                }
            }
        });

        ivProcessDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound. On a three-item list, tapping
                // down on row 2 shows a "last one" toast, while rows 0 and 1 are passed on to the
                // listener.
                if (position == mDatas.size() - 1) {
                    UiUtil.showToast("已经是最后一个");
                } else {
                    if (imPlatformItemClickListener != null) {
                        imPlatformItemClickListener.onChildChildDownClick(parentPosition, childPosition, position);
                    }
                }
            }
        });

        ivProcessUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row 0 cannot move up, so it only gets a toast. Any other row is reported and the
                // listener decides the move.
                if (position == 0) {
                    UiUtil.showToast("已经是第一个");
                } else {
                    if (imPlatformItemClickListener != null) {
                        imPlatformItemClickListener.onChildChildUpClick(parentPosition, childPosition, position);
                    }
                }
            }
        });

    }

}
