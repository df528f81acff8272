/*
 * Renders a user's own friend-circle posts as a timeline. Each row shows a day and month only when
 * its date differs from the row above, then one of three content layouts chosen by contentType.
 * Taps on the text, the first image and the text-only view go to ClickListener. For picture posts,
 * contentPic is parsed into a list of ids from a JSON array, a bare run of JSON objects or a
 * comma-separated list, and the first id is shown together with a picture count.
 */
package intelligent.dorletec.com.friendcircle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.dorletec.intelligent.emojimodule.emojicon.SmileUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.friendcircle.bean.SingleFriendCircles;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;
import intelligent.dorletec.com.utils.bean.PortraitBean;

import java.util.ArrayList;
import java.util.List;

public class DynamicListAdapter extends CommonAdapter<SingleFriendCircles.DataBean.ListBean> {
    /**
     * The listener is read at click time, so one set after binding still receives taps; while it
     * is null, taps are ignored.
     */
    public ClickListener clickListener;
    public interface ClickListener{
        void click(int positions,String id);

        void ivClick(int positions, String id);

        void contentClick(int positions, String id);
    }

    public void setClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
    }

    public DynamicListAdapter(Context context, List<SingleFriendCircles.DataBean.ListBean> datas) {
        super(context, R.layout.item_moments_me, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SingleFriendCircles.DataBean.ListBean listBean, final int positions) {
        TextView tv_month = holder.getView(R.id.tv_month);
        TextView tv_day = holder.getView(R.id.tv_day);
        long time = listBean.getCreateTime();
        String day = FormatUtils.getDay(time);
        String month = FormatUtils.getMoth(time);

        // The code treats positions as one more than the data index. Position 1 (data index 0)
        // always shows its date, and position p compares with data index p-2, the item bound just
        // above it. For example, posts on the 3rd, the 3rd and the 5th at positions 1, 2 and 3
        // show dates on rows 1 and 3 only.
        if (positions == 1){
            tv_day.setVisibility(View.VISIBLE);
            tv_month.setVisibility(View.VISIBLE);
            tv_day.setText(day);
            tv_month.setText(month + "月");
        } else {
            long preTime = getDatas().get(positions - 2).getCreateTime();
            String preDay = FormatUtils.getDay(preTime);
            String preMonth = FormatUtils.getMoth(preTime);
            // Both day and month must match to hide the date, so the same day number in another
            // month still shows it.
            if (day.equals(preDay) && month.equals(preMonth)) {
                tv_day.setVisibility(View.GONE);
                tv_month.setVisibility(View.GONE);
            } else {
                tv_day.setVisibility(View.VISIBLE);
                tv_month.setVisibility(View.VISIBLE);
                tv_day.setText(day);
                tv_month.setText(month + "月");
            }
        }


        ImageView image_1 = holder.getView(R.id.image_1);
        TextView tv_content = holder.getView(R.id.tv_content);
        String contentMsg = listBean.getContentText();
        int contentType = listBean.getContentType();
        TextView tv_type_1 = holder.getView(R.id.tv_type_1);
        RelativeLayout rl_type_2 = holder.getView(R.id.rl_type_2);
        // Type 1 shows only the text view tv_type_1, type 2 shows the rl_type_2 block with its
        // text, first image and count, and type 3 hides both.
        switch (contentType){
            case 1:
                tv_type_1.setVisibility(View.VISIBLE);
                rl_type_2.setVisibility(View.GONE);
                tv_type_1.setText(SmileUtils.getSmiledText(mContext, contentMsg), TextView.BufferType.SPANNABLE);
                break;
            case 2:
                tv_type_1.setVisibility(View.GONE);
                rl_type_2.setVisibility(View.VISIBLE);
                tv_content.setText(SmileUtils.getSmiledText(mContext, contentMsg), TextView.BufferType.SPANNABLE);
                TextView tv_num = holder.getView(R.id.tv_num);
                String contentPic = listBean.getContentPic();
                List<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(contentPic)){
                    // Brackets mean a JSON array of objects whose id fields are collected. A
                    // trailing comma before the closing bracket, as in },], is removed first so
                    // Gson can parse the array.
                    if (contentPic.contains("[") || contentPic.contains("]")){
                        //Gson
                        String tempContentPic = contentPic;
                        if (contentPic.contains("},]")){
                            tempContentPic = contentPic.replace("},]","}]");
                        }
                        List<PortraitBean.DataBean> beanList = GsonUtils.parseJsonArrayWithGson(tempContentPic,PortraitBean.DataBean.class);
                        if (beanList != null && beanList.size() > 0){
                            for (PortraitBean.DataBean dataBean: beanList){
                                list.add(dataBean.getId());
                            }
                        }
                    } else {
                        StringBuffer buffer = new StringBuffer();
                        LogUtils.i("原"+contentPic);
                        // Objects without brackets are wrapped into an array, so {..},{..},
                        // becomes [{..},{..},], and the },] repair then gives [{..},{..}].
                        if (contentPic.contains("{")){
                            String beanStr = buffer.append("[").append(contentPic).append("]").toString();

                            LogUtils.i("前"+beanStr);
                            if(beanStr.contains("},]")){
                                beanStr = beanStr.replace("},]","}]");
                            }
                            LogUtils.i("后"+beanStr);
                            //Gson
                            List<PortraitBean.DataBean> beanList = GsonUtils.parseJsonArrayWithGson(beanStr,PortraitBean.DataBean.class);
                            if (beanList != null && beanList.size() > 0){
                                for (PortraitBean.DataBean dataBean: beanList){
                                    list.add(dataBean.getId());
                                }
                            }
                        } else {
                            // Plain ids are separated by commas, and String.split drops trailing
                            // empty strings, so a,b, yields two ids.
                            String[] pics = contentPic.split(",");
                            for (int i = 0; i < pics.length;i++){
                                list.add(pics[i]);
                            }
                        }
                    }
                }

                // Only the first id is loaded, and the count label carries the total, so three ids
                // give a label containing 3.
                if (list.size() > 0){
                    image_1.setVisibility(View.VISIBLE);
                    String imageUrl = ImageUtils.getImageUrl(list.get(0));
                    ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(image_1,
                            imageUrl,R.drawable.default_image));

                    tv_num.setText("共" + list.size() + "张");
                } else {
                    // Clearing both matters because the holder may still carry a previous row's
                    // image and count.
                    tv_num.setText("");
                    image_1.setVisibility(View.GONE);

                }
                break;
            case 3:
                tv_type_1.setVisibility(View.GONE);
                rl_type_2.setVisibility(View.GONE);
                break;
        }

        // The listeners below capture id and the final positions, so each tap reports the row as
        // it was when it was bound.
        final String id = listBean.getId();
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null){
                    clickListener.click(positions,id);
                }
            }
        });

        image_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null){
                    clickListener.ivClick(positions,id);
                }
            }
        });

        tv_type_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null){
                    clickListener.contentClick(positions,id);
                }
            }
        });
    }


}
