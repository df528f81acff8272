/*
 * Builds one page per PushDetails entry for a LoopView subclass, inflating the push-header layout
 * for each and filling source label, avatar, name, time, title and body, with fallbacks for empty
 * values. setContent first calls the inherited removeView, then hands each filled page to
 * addViewItem. Each page's config and data-source views forward clicks to the one ClickListener
 * kept in a field, which is read at click time, so it can be set before or after setContent.
 */
package dorletec.com.friendcirclemodule.friendcircle.cloud;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.R;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;
import com.zenvatra.coreuimodule.base.utils.bean.PushDetails;
import com.zenvatra.coreuimodule.base.widget.loopview.LoopView;

import java.util.List;

public class CloudPushView extends LoopView {

    /**
     * Shared by every page's click handlers; while it is null, taps do nothing.
     */
    private ClickListener clickListener;

    public CloudPushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CloudPushView(Context context) {
        super(context);
    }


    /**
     * Expects a non-null list; an empty list adds no pages after removeView. Each entry gets a
     * freshly inflated view, so no widget state carries over between entries or between calls.
     */
    public void setContent(List<PushDetails> data) {
        removeView();
        for (final PushDetails push : data) {
            View contentView = View.inflate(getContext(), R.layout.layout_friend_circle_push_header, null);
            ImageView ivAvatar = (ImageView) contentView.findViewById(R.id.iv_avatar);
            View rl1 = contentView.findViewById(R.id.rl_1);
            TextView tvPushFrom = (TextView) contentView.findViewById(R.id.tv_push_from);
            TextView tvName = (TextView) contentView.findViewById(R.id.tv_name);
            TextView tvTime = (TextView) contentView.findViewById(R.id.tv_time);
            TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
            TextView tvNotice = (TextView) contentView.findViewById(R.id.tv_notice);
            TextView tvPeiZhi = (TextView) contentView.findViewById(R.id.tv_peizhi);
            final TextView tv_data_source = (TextView) contentView.findViewById(R.id.tv_data_source);



            // The source label falls back to the push_title string when the platform name is
            // empty.
            tvPushFrom.setText(TextUtils.isEmpty(push.getPfName()) ? getContext().getString(R.string.push_title) : push.getPfName());
            String imageUrl = push.getPhoto();
            // A non-empty photo path is turned into a full URL and shown through
            // ImageLoaderManager with R.mipmap.ic_launcher_man in the options. An empty path uses
            // the bitmap from CommonUtils, and if that is null the layout's own image stays.
            if (!TextUtils.isEmpty(imageUrl)) {
                imageUrl = BaseImageUtils.getImageUrl(imageUrl);
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(ivAvatar, imageUrl, R.mipmap.ic_launcher_man));
            } else {
                Bitmap bitmap = CommonUtils.getBitmap(getContext());
                if (bitmap != null) {
                    ivAvatar.setImageBitmap(bitmap);
                }
            }

            String pfName = push.getPfName();
            if (TextUtils.isEmpty(pfName)) {
                pfName = "";
            }
            // Shows trueName and pfName joined by a dash, so trueName "X" with no platform name
            // gives "X-". An empty trueName gives empty text and also hides rl1 below.
            tvName.setText(TextUtils.isEmpty(push.getTrueName()) ? "" : push.getTrueName() + "-" + pfName);

            if (TextUtils.isEmpty(push.getTrueName())) {
                rl1.setVisibility(View.GONE);
            } else {
                rl1.setVisibility(View.VISIBLE);
            }
            // createTime is read as seconds. Values under 1000, such as 0, show no time. Any other
            // value is multiplied by 1000 into milliseconds for FormatUtils, so 1000 becomes
            // 1000000.
            long createTime = push.getCreateTime();
            if (createTime < 1000) {
                tvTime.setText("");
            } else {
                String textDateFormat = FormatUtils.getFormat(createTime * 1000L, "yyyy-MM-dd HH:mm");
                tvTime.setText(textDateFormat);
            }
            // Title and body each fall back to the no_data1 string when empty.
            if (!TextUtils.isEmpty(push.getMediaTitle())) {
                tvTitle.setText(push.getMediaTitle());
            } else {
                tvTitle.setText(getContext().getString(R.string.no_data1));
            }
            if (!TextUtils.isEmpty(push.getMediaContent())) {
                tvNotice.setText(push.getMediaContent());
            } else {
                tvNotice.setText(getContext().getString(R.string.no_data1));
            }

            tvPeiZhi.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.click();
                    }
                }
            });

            // push is final per loop iteration, so each page reports its own media id together
            // with the tapped view.
            tv_data_source.setOnClickListener(new OnClickListener() {//数据来源
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.dataSourceClick(tv_data_source,push.getMediaId());
                    }
                }
            });

            addViewItem(contentView);
        }
    }

    /**
     * Callbacks for a page's config view and its data-source view; the second one receives the
     * tapped view and that entry's media id.
     */
    public interface ClickListener {

        public void click();

        public void dataSourceClick(View view, String id);
    }


    /**
     * Only stores the reference; pages already built use the new listener on their next click,
     * because they read the field then.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
