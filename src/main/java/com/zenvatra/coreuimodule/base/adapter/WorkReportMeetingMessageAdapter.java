/*
 * Binds flowing-record items to the same row layout as the work-message adapter, but for
 * work-report meeting messages parsed by Gson into a WorkReportMeetingBean. convert fills the
 * avatar, sender name, message text and time, and sets the button label from the accept, handle
 * and state flags. Taps on the button alone are passed to the listener set through
 * setOnApplyClickListener, using the row position.
 */
package com.zenvatra.coreuimodule.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.corelib.bean.work.WorkReportMeetingBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 功能：工作报备消息
 */

public class WorkReportMeetingMessageAdapter extends CommonAdapter<FlowingRecordBean.ListBean> {

    private String dataJson;
    private Context ctx;

    public WorkReportMeetingMessageAdapter(Context context, List<FlowingRecordBean.ListBean> datas, String dataJson) {
        super(context, R.layout.layout_item_workmessage, datas);
        this.dataJson = dataJson;
        ctx = context;
    }

    @Override
    protected void convert(ViewHolder holder, FlowingRecordBean.ListBean bean, final int position) {
        TextView tv_work_content = (TextView) holder.getView(R.id.tv_work_content);
        ImageView iv = (ImageView) holder.getView(R.id.iv);
        BaseImageUtils.setScaleViewSize(20, iv);
        TextView tv_group_name = (TextView) holder.getView(R.id.tv_group_name);
        TextView tv_publish_time = (TextView) holder.getView(R.id.tv_publish_time);
        TextView apply = (TextView) holder.getView(R.id.apply);

        // A null parse result blanks the message, time and button label, while the avatar and
        // sender name are still set from the list item.
        WorkReportMeetingBean workReportMeetingBean = GsonUtils.parseJsonWithGson(bean.getContent(), WorkReportMeetingBean.class);
        ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(iv,
                BaseImageUtils.getImageUrl(bean.getCreateHead(), 1)));
        // No maximum width or ellipsizing is applied to the name here.
        tv_group_name.setText(bean.getCreateName());
        if (workReportMeetingBean != null) {
            tv_work_content.setText(workReportMeetingBean.getMsgInfo());
            Long createTime = bean.getCreateTime();
            try {
                String cureentTime = workReportMeetingBean.getTime();
                // Null is tested before 0 because the Long is unboxed for the comparison. A null
                // or zero time falls back to the content's time string, as does a formatter that
                // throws.
                tv_publish_time.setText(createTime == null || createTime == 0 ? cureentTime : FormatUtils.convertTimeNotYearToString(createTime));
            } catch (Exception e) {
                tv_publish_time.setText(workReportMeetingBean.getTime());
            }
            // When neither flag nor state is 1, the label is cleared.
            if (workReportMeetingBean.getIsaccept() == 1
                    || workReportMeetingBean.getIshandle() == 1) {
                // An accept or handle flag equal to 1 wins over state 1, which only yields 查看.
                apply.setText("办理");
            } else if (workReportMeetingBean.getState() == 1) {
                apply.setText("查看");
            } else {
                apply.setText("");
            }
        } else {
            tv_work_content.setText("");
            tv_publish_time.setText("");
            apply.setText("");
        }
        // Only the button view takes the tap, and it reports the position this row was bound with.
        // Nothing happens until a listener has been set.
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onApplyClickListener != null) {
                    onApplyClickListener.apply(position);
                }
            }
        });
    }
    private OnApplyClickListener onApplyClickListener;

    public void setOnApplyClickListener(OnApplyClickListener onApplyClickListener) {
        this.onApplyClickListener = onApplyClickListener;
    }

    /**
     * Receives the adapter position of the row whose button was tapped.
     */
    public interface OnApplyClickListener {
        void apply(int pos);
    }

}
