/*
 * Renders an ordered list of process entries, each with a checkbox, a name, and up and down
 * arrows. All clicks are passed to one ClickLinsenter that the host sets, identified by the
 * adapter position captured when the row is bound. The adapter itself never reorders or changes
 * mDatas; the listener must do that and refresh the adapter. The up and down arrows refuse moves
 * past either end of the list and show a toast instead.
 */
package dorletec.com.workmodule.workplatform.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.workplatform.bean.PlatformChooseBean;

import com.zenvatra.corelib.utils.UiUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ProcessAdapter extends CommonAdapter<PlatformChooseBean.AppFunListBean> {

    /**
     * Stays null until setClickLinsenter is called; every handler checks for null, so events
     * before then are dropped silently.
     */
    private ClickLinsenter clickLinsenter;
    public ProcessAdapter(Context context,List<PlatformChooseBean.AppFunListBean> data) {
        super(context, R.layout.item_process, data);
    }

    @Override
    protected void convert(ViewHolder holder, PlatformChooseBean.AppFunListBean data, int position) {
        LinearLayout layout = holder.getView(R.id.ll_item_process);
        CheckBox checkBox = holder.getView(R.id.cb_check_process);
        TextView text = holder.getView(R.id.tv_process_name);
        // getShowType turns an empty value into 0, so only a value of 1 checks the box. Every case
        // sets the state explicitly because the row may be recycled.
        int showType = data.getShowType();
        switch (showType){
            case 0:
                checkBox.setChecked(false);
                break;
            case 1:
                checkBox.setChecked(true);
                break;
            default:
                checkBox.setChecked(false);
        }
        // A null or empty name becomes "", which clears any text left over from a recycled row.
        text.setText(TextUtils.isEmpty(data.getName())?"":data.getName());
        ImageView imgUp = holder.getView(R.id.iv_process_up);
        ImageView imgDown = holder.getView(R.id.iv_process_down);
        // position is the value captured at bind time, so the listener receives the index as it
        // was when this row was last bound.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickLinsenter!=null){
                    clickLinsenter.itemClick(position);
                }
            }
        });
        layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(clickLinsenter!=null){
                    clickLinsenter.itemLongClick(v,position);
                }
                // Returning true consumes the long press, so the plain click handler does not fire
                // as well.
                return true;
            }
        });
        imgUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first row cannot move up, so the listener's up is never called with 0.
                if(position==0){
                    UiUtil.showToast(R.string.WorkModule_up_fail);
                    return;
                }
                if(clickLinsenter!=null){
                    clickLinsenter.up(position);
                }
            }
        });

        imgDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last row cannot move down. For a list of 4 items, position 3 shows the
                // toast, while positions 0 to 2 reach down.
                if(position == mDatas.size()-1){
                    UiUtil.showToast(R.string.WorkModule_down_fail);
                    return;
                }
                if(clickLinsenter!=null){
                    clickLinsenter.down(position);
                }
            }
        });

    }

    public void setClickLinsenter(ClickLinsenter clickLinsenter) {
        this.clickLinsenter = clickLinsenter;
    }

    /**
     * The host implements this interface to perform moves, opens and context actions. The adapter
     * only reports the position.
     */
    public interface ClickLinsenter{

        void up(int position);

        void down(int position);

        void itemClick(int position);

        void itemLongClick(View v,int position);

    }

}
