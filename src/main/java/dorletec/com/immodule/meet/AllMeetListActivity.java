/*
 * Shows the full meeting list on top of the shared meeting-list screen, with the bottom layout
 * hidden and the title set to the all-meetings label. A tap opens a meeting only while it is still
 * running, and long presses are left unhandled.
 */
package dorletec.com.immodule.meet;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import dorletec.com.immodule.R;

//全部会议列表
public class AllMeetListActivity extends BaseMeetListActivity {


    @Override
    protected void initView() {
        try {
            ((CommonTitle)findViewById(com.common.coreuimodule.R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){

        }
        super.initView();
        // The title and bottom-bar visibility are set after the base setup runs.
        setTitleCenter(R.string.im_meet_all_meet);
        findViewById(R.id.ll_bottom_layout).setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
        // A meeting that has ended shows an error message instead of opening its detail page.
        if(meetList.get(pos).isIng()){
            goMeetDetailPage(meetList.get(pos));
        }else{
            showError("当前会议已结束，无法进入");
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int pos) {
        // Returning false leaves the long press unconsumed.
        return false;
    }


}
