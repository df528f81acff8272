/*
 * RecyclerView adapter for work message records. Each row's content string is parsed as JSON into
 * a WorkMessageContentBean. The row then shows the creator's photo and name, the message text and
 * a time, plus an action label of "查看", "办理" or "验收". The label is chosen from the content type,
 * the bean's flags, and whether the current user appears in the content's node_users. Tapping a
 * row passes its bind-time position to the registered OnApplyClickListener.
 */
package com.zenvatra.coreuimodule.base.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.corelib.bean.work.WorkMessageContentBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类： 工作通信适配器
 */

public class WorkMessageAdapter extends CommonAdapter<FlowingRecordBean.ListBean>{

    /**
     * Optional; row taps do nothing while it is null.
     */
    private OnApplyClickListener onApplyClickListener;
    private String dataJson;
    private Context ctx;

    public WorkMessageAdapter(Context context, List<FlowingRecordBean.ListBean> datas, String dataJson) {
        super(context, R.layout.layout_item_workmessage, datas);
        this.dataJson = dataJson;
        this.ctx = context;
    }

    /**
     * 选择申请监听器
     */
    public interface OnApplyClickListener {
        void apply(int position);
    }

    /**
     *  保存选择申请监听器
     */
    public void setOnApplyClickListener(OnApplyClickListener onApplyClickListener) {
        this.onApplyClickListener = onApplyClickListener;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, FlowingRecordBean.ListBean listBean, final int position) {
        TextView tv_work_content = holder.getView(R.id.tv_work_content);
        ImageView photo = holder.getView(R.id.iv);
        BaseImageUtils.setScaleViewSize(20,photo);
        TextView tv_group_name = holder.getView(R.id.tv_group_name);
        TextView tv_publish_time = holder.getView(R.id.tv_publish_time);
        TextView apply = holder.getView(R.id.apply);

        // The row content is JSON. If parsing yields null, the content and time are cleared, only
        // the name and photo are set and the button reads "查看".
        WorkMessageContentBean contentBean = GsonUtils.parseJsonWithGson(listBean.getContent(), WorkMessageContentBean.class);

        ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(photo, BaseImageUtils.getImageUrl(listBean.getCreateHead(), 1)));
        tv_group_name.setText(listBean.getCreateName());
        if(contentBean != null) {
            tv_work_content.setText(contentBean.getMsgInfo());

            // A non-null, non-zero createTime is formatted with convertTimeNotYearToString;
            // otherwise the content's own time string is shown. If formatting throws, the catch
            // also falls back to the content time. For example, createTime 0 shows
            // contentBean.getTime().
            Long createTime = listBean.getCreateTime();
            try {
                String time = contentBean.getTime();
                tv_publish_time.setText(createTime != null && createTime != 0 ?
                        FormatUtils.convertTimeNotYearToString(createTime) : time);
            } catch (Exception e) {
                tv_publish_time.setText(contentBean.getTime());
            }
            apply.setText("查看");
            if(TextUtils.equals(listBean.getContentType(), "25") || TextUtils.equals(listBean.getContentType(), "26") ||
                    TextUtils.equals(listBean.getContentType(), "42") ||
                    TextUtils.equals(listBean.getContentType(), "77") ||
                    TextUtils.equals(listBean.getContentType(), "181") ){
                apply.setText("查看");
            }
            //要接受 or 要处理
            if(contentBean.getIsaccept() == 1 || contentBean.getIshandle() == 1) {
                apply.setText("办理");
            } else if(contentBean.getState()==1) {
                apply.setText("查看");
            }

            boolean includeMe = getIncludeMe(listBean.getContent());//是否是选中人员
            // For type "21" rows that list the current user and are in progress, the result is
            // "验收" when workType is "2" and accUserId is the current user, and "办理" otherwise. For
            // example, workType "1" with isaccept 0 and state 1 ends as "办理".
            if (TextUtils.equals(listBean.getContentType(), "21") && includeMe) {
                if (contentBean.isDoing()) {
                    //待验收
                    if (TextUtils.equals("2", contentBean.getWorkType()) && TextUtils.equals(contentBean.getAccUserId(), CoreLib.getCurrentUserId())) {
                        apply.setText("验收");
                    }else{
                        apply.setText("办理");
                    }
                }
            }
        } else {
            tv_work_content.setText("");
            tv_publish_time.setText("");
            apply.setText("查看");
        }

        // The position is captured when the row is bound and is the value handed to the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onApplyClickListener != null) {
                    onApplyClickListener.apply(position);
                }
            }
        });
    }


    /**
     * Parses the raw content a second time with org.json and reports whether the current user id
     * appears in node_users. A missing key or a parse error returns false; the error is printed.
     */
    private boolean getIncludeMe(String data) {
        List<String> lists = new ArrayList<>();
        String dataJson = StringUtils.getNoEmptyText(data);
        boolean includeMe = false;
        try {
            JSONObject jsonObject = new JSONObject(dataJson);
            if(jsonObject.has("node_users")) {
                // node_users 可能是字符串，也可能是数组
                if(jsonObject.get("node_users") instanceof String) {
                    String personId = jsonObject.getString("node_users");
                    // Matching is exact after splitting on commas. For example, "u1,u2" matches
                    // user "u2", but "u1, u2" does not, because the piece is " u2".
                    if(!TextUtils.isEmpty(personId) && Arrays.asList(personId.split(",")).contains(CoreLib.getCurrentUserId())) {
                        includeMe = true;
                    }
                } else {
                    // getJSONArray throws JSONException when node_users is neither a string nor an
                    // array. The catch then leaves the result false.
                    JSONArray dataArray = jsonObject.getJSONArray("node_users");
                    for (int i = 0; i < dataArray.length(); i++) {
                        String personId = dataArray.getString(i);
                        lists.add(personId);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The array case is checked after the try, so ids collected before an exception midway
        // through the array still count.
        if (lists.size() > 0) {
            for (String id : lists) {
                if (TextUtils.equals(id, CoreLib.getCurrentUserId())) {
                    return true;
                }
            }
        }
        return includeMe;
    }
}
