/*
 * Lists the user's own friend-circle posts in item_moments_me rows as a dated timeline. For each
 * row, convert decides whether to show day, month and year labels by comparing the post's creation
 * time with an earlier entry in mDatas. It then picks a text, text-with-image or text-only layout
 * from the content type and parses the picture field into ids for a thumbnail and a count. Taps on
 * the content, the thumbnail and the plain text go to an optional ClickListener along with the
 * position and post id.
 */
package dorletec.com.friendcirclemodule.friendcircle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendCircleDomain;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.image.ImageBean;
import com.zenvatra.coreuimodule.base.utils.TextCommon;
import com.dorletec.intelligent.emojimodule.widget.textAndEmj.textview.view.QDQQFaceView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DynamicListAdapter extends CommonAdapter<FriendCircleDomain.ListBean> {
    /**
     * Null until setClickListener is called; each click handler checks it, so taps made before
     * then are ignored.
     */
    public ClickListener clickListener;

    public DynamicListAdapter(Context context, List<FriendCircleDomain.ListBean> datas) {
        super(context, R.layout.item_moments_me, datas);
    }

    @Override
    protected void convert(ViewHolder holder, FriendCircleDomain.ListBean bean, final int position) {
        TextView tvYear = holder.getView(R.id.tv_year);
        TextView tvMonth = holder.getView(R.id.tv_month);
        TextView tvDay = holder.getView(R.id.tv_day);
        long createTime = bean.getCreateTime();
        String day = FormatUtils.getDay(createTime);
        String moth = FormatUtils.getMoth(createTime);

        // Position 1 is handled as the first dated row: day and month are always shown, and the
        // year appears only when FormatUtils.isThisYear returns false.
        if (position == 1) {
            tvDay.setVisibility(View.VISIBLE);
            tvMonth.setVisibility(View.VISIBLE);
            tvYear.setVisibility(View.GONE);
            tvDay.setText(day);// 设置天
            tvMonth.setText(moth + mContext.getString(R.string.CoreLibModule_month));//设置月份
            boolean thisYear = FormatUtils.isThisYear(createTime);
            if (thisYear) {
                tvYear.setVisibility(View.GONE);
            } else {
                tvYear.setVisibility(View.VISIBLE);
                tvYear.setText(FormatUtils.getYearTime(createTime, "yyyy年"));
            }
        } else {
            // Other rows compare with the entry at position - 2 in mDatas, e.g. position 4
            // compares against mDatas index 2.
            long oldLargTime = mDatas.get(position - 2).getCreateTime();
            String oldDay = FormatUtils.getDay(oldLargTime);
            String oldMoth = FormatUtils.getMoth(oldLargTime);
            boolean day1 = day.equals(oldDay);
            boolean moth1 = moth.equals(oldMoth);
            // Day and month are hidden only when both strings match the earlier entry, so a post
            // with the same day number in a different month still shows its date.
            if (day1 && moth1) {
                tvDay.setVisibility(View.GONE);
                tvMonth.setVisibility(View.GONE);
            } else {
                tvDay.setVisibility(View.VISIBLE);
                tvMonth.setVisibility(View.VISIBLE);
                tvDay.setText(day);// 设置天
                tvMonth.setText(moth + mContext.getString(R.string.CoreLibModule_month));//设置月份
            }
            // The year label appears whenever FormatUtils.isOneYear returns false for this time
            // and the earlier one, regardless of the day and month result.
            boolean oneYear = FormatUtils.isOneYear(createTime, oldLargTime);
            if (oneYear) {
                tvYear.setVisibility(View.GONE);
            } else {
                tvYear.setVisibility(View.VISIBLE);
                tvYear.setText(FormatUtils.getYearTime(createTime, "yyyy年"));
            }
        }
        ImageView ivImage1 = holder.getView(R.id.image_1);
        QDQQFaceView tvContent = holder.getView(R.id.tv_content);
        String content = bean.getContentText();
        content = TextCommon.getAndroidText(content);
        int type = bean.getContentType();
        QDQQFaceView tvType1 = holder.getView(R.id.tv_type_1);
        RelativeLayout rlType2 = holder.getView(R.id.rl_type_2);
        // Type 1 is text only, type 2 is text with images, and type 3 shows text only when it is
        // non-empty. In type 3 with empty content, tvType1 is hidden.
        switch (type) {
            case 1://文本
                tvType1.setVisibility(View.VISIBLE);
                rlType2.setVisibility(View.GONE);
                tvType1.setText(content);
                break;
            case 2://图文
                tvType1.setVisibility(View.GONE);
                rlType2.setVisibility(View.VISIBLE);
                tvContent.setText(content);
                TextView tvNum = holder.getView(R.id.tv_num);
                // The picture field comes in three shapes, and each is reduced to a list of image
                // ids in pics.
                String contentPic = bean.getContentPic();
                ArrayList<String> pics = new ArrayList<>();
                if (!TextUtils.isEmpty(contentPic)) {
                    boolean nums = contentPic.contains("[");
                    boolean nums1 = contentPic.contains("]");
                    // A bracket marks a JSON array; a trailing comma before the closing bracket is
                    // removed first, e.g. [{...},] becomes [{...}], before parsing into DataBean
                    // entries whose ids are collected.
                    if (nums || nums1) {
                        if (contentPic.contains("},]")) {
                            contentPic = contentPic.replace("},]", "}]");
                        }
                        List<ImageBean.DataBean> dataBeans = GsonUtils.parseJsonArrayWithGson(contentPic, ImageBean.DataBean.class);
                        if (dataBeans != null && dataBeans.size() > 0) {
                            for (ImageBean.DataBean dataBean : dataBeans) {
                                String id = dataBean.getId();
                                pics.add(id);
                            }
                        }
                    } else {
                        StringBuffer jsonString = new StringBuffer();
                        LogUtils.i("原" + contentPic);
                        // Bare objects without brackets are wrapped into an array and cleaned the
                        // same way, e.g. {"id":"a"},{"id":"b"}, becomes [{"id":"a"},{"id":"b"}].
                        if (contentPic.contains("{")) {
                            jsonString.append("[").append(contentPic).append("]");
                            String s = jsonString.toString();
                            LogUtils.i("前" + s);
                            if (s.contains("},]")) {
                                s = s.replace("},]", "}]");
                            }
                            LogUtils.i("后" + s);
                            List<ImageBean.DataBean> dataBeans = GsonUtils.parseJsonArrayWithGson(s, ImageBean.DataBean.class);
                            if (dataBeans != null && dataBeans.size() > 0) {
                                for (ImageBean.DataBean dataBean : dataBeans) {
                                    String id = dataBean.getId();
                                    pics.add(id);
                                }
                            }
                        } else {
                            // Otherwise the field is read as comma-separated ids, e.g. a,b gives
                            // two entries.
                            String[] split = contentPic.split(",");
                            for (int i = 0; i < split.length; i++) {
                                pics.add(split[i]);
                            }
                        }
                    }
                } else {
                    // An empty picture field falls back to the text-only layout, and pics stays
                    // empty, so the thumbnail below is hidden.
                    tvType1.setVisibility(View.VISIBLE);
                    rlType2.setVisibility(View.GONE);
                    tvType1.setText(content);
                }
                // Only the first id becomes the thumbnail, while the count label shows the total,
                // e.g. three ids load the first image and pass 3 to the total-image string.
                if (pics.size() > 0) {
                    ivImage1.setVisibility(View.VISIBLE);
                    String pic = pics.get(0);
                    String imageUrl = BaseImageUtils.getImageUrl(pic, 2);
                    ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(ivImage1, imageUrl, R.drawable.default_image));
                    tvNum.setText(mContext.getString(R.string.FriendCircleModule_total_image, pics.size()));
                } else {
                    tvNum.setText("");
                    ivImage1.setVisibility(View.GONE);
                }
                break;
            // Type 3 never shows the image block and leaves tvContent untouched.
            case 3:
                if (!TextUtils.isEmpty(content)) {
                    tvType1.setVisibility(View.VISIBLE);
                    tvType1.setText(content);
                } else {
                    tvType1.setVisibility(View.GONE);
                }
                rlType2.setVisibility(View.GONE);
                break;
        }

        // Position and id are captured as finals so that each handler reports the row it was bound
        // for; rebinding a recycled holder replaces all three listeners.
        final String id = bean.getId();
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.click(position, id);
                }
            }
        });
        ivImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.ivClick(position, id);
                }
            }
        });
        tvType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.contentClick(position, id);
                }
            }
        });

    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives three kinds of tap: click for the content inside the image block, ivClick for the
     * thumbnail, and contentClick for the plain text line.
     */
    public interface ClickListener {
        void click(int position, String id);

        void ivClick(int position, String id);

        void contentClick(int position, String id);
    }
}
