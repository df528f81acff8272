/*
 * A LinearLayout that inflates the push-header layout into itself once, at construction, and shows
 * a single PushDetails entry. init caches the child views in fields; setContent then fills them,
 * falling back when values are empty, and rebinds four click handlers that forward to a
 * ClickListener. The same views are reused across calls, so anything a call does not set keeps its
 * earlier value. A null entry only hides rl_1, but it still wires clicks, which then pass null or
 * empty values.
 */
package dorletec.com.friendcirclemodule.friendcircle.cloud;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.R;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;
import com.zenvatra.coreuimodule.base.utils.bean.PushDetails;

public class NewPushView extends LinearLayout {

    private ClickListener clickListener;


    /**
     * These are children of the inflated layout, looked up once in init. setContent relies on them
     * being set, which both constructors ensure by calling init.
     */
    LinearLayout ll_foot;
    ImageView iv_avatar;
    View rl_1;
    TextView tv_push_from;
    TextView tv_name;
    TextView tv_kanban;
    TextView tv_time;
    TextView tv_title;
    TextView tv_notice;
    TextView tv_peizhi;
    TextView tv_data_source;

    public NewPushView(Context context) {
        super(context);
        init(context);
    }

    public NewPushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    /**
     * Inflating with this as the root makes the layout's views children of this view, so the
     * findViewById calls below search inside it.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_friend_circle_push_header, this);
        ll_foot = (LinearLayout) findViewById(R.id.ll_foot);
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        rl_1 = findViewById(R.id.rl_1);
        tv_push_from = (TextView) findViewById(R.id.tv_push_from);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_kanban = (TextView) findViewById(R.id.tv_kanban);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_notice = (TextView) findViewById(R.id.tv_notice);
        tv_peizhi = (TextView) findViewById(R.id.tv_peizhi);
        tv_data_source = (TextView) findViewById(R.id.tv_data_source);
    }

    /**
     * May be called repeatedly. Each call replaces all four click handlers, and a null push keeps
     * whatever text and avatar the previous call or the layout left.
     */
    public void setContent(final PushDetails push) {

        if (push != null) {//数据不为空的情况

            tv_push_from.setText(TextUtils.isEmpty(push.getPfName()) ? getContext().getString(R.string.push_title) : push.getPfName());
            // If the photo is empty and CommonUtils returns a null bitmap, iv_avatar is left
            // untouched, so a previous entry's avatar remains.
            String imageUrl = push.getPhoto();
            if (!TextUtils.isEmpty(imageUrl)) {
                imageUrl = BaseImageUtils.getImageUrl(imageUrl);
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(iv_avatar, imageUrl, R.mipmap.ic_launcher_man));
            } else {
                Bitmap bitmap = CommonUtils.getBitmap(getContext());
                if (bitmap != null) {
                    iv_avatar.setImageBitmap(bitmap);
                }
            }

            String pfName = push.getPfName();
            if (TextUtils.isEmpty(pfName)) {
                pfName = "";
            }
            // trueName "X" with an empty platform name gives "X-"; an empty trueName gives empty
            // text and hides rl_1 below.
            tv_name.setText(TextUtils.isEmpty(push.getTrueName()) ? "" : push.getTrueName() + "-" + pfName);

            if (TextUtils.isEmpty(push.getTrueName())) {
                rl_1.setVisibility(View.GONE);
            } else {
                rl_1.setVisibility(View.VISIBLE);
            }
            // Read as seconds: values under 1000 clear the time, and larger values are multiplied
            // by 1000 into milliseconds, so 1000 becomes 1000000.
            long createTime = push.getCreateTime();
            if (createTime < 1000) {
                tv_time.setText("");
            } else {
                String textDateFormat = FormatUtils.getFormat(createTime * 1000L, "yyyy-MM-dd HH:mm");
                tv_time.setText(textDateFormat);
            }
            if (!TextUtils.isEmpty(push.getMediaTitle())) {
                tv_title.setText(push.getMediaTitle());
            } else {
                tv_title.setText(getContext().getString(R.string.no_data1));
            }
            if (!TextUtils.isEmpty(push.getMediaContent())) {
                tv_notice.setText(push.getMediaContent());
            } else {
                tv_notice.setText(getContext().getString(R.string.no_data1));
            }

        } else {//没有数据的情况
            // Only the name row is hidden; the title, notice, time, avatar and source label are
            // not cleared.
            rl_1.setVisibility(View.GONE);
        }

        // Handlers read clickListener at click time, so setClickListener may come before or after
        // setContent; with no listener set, taps are ignored.
        ll_foot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // Both branches pass the same value, so a null entry reaches inDetails as
                    // null.
                    if (push != null) {
                        clickListener.inDetails(push);
                    } else {
                        clickListener.inDetails(null);
                    }
                }
            }
        });

        tv_peizhi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.config();
                }
            }
        });

        tv_kanban.setOnClickListener(new OnClickListener() {//看板
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    if (push != null) {
                        // The name passed is the source label's current text. For a null entry
                        // this is whatever tv_push_from last showed: a previous pfName,
                        // push_title, or the layout's own text.
                        clickListener.kanban(push, tv_push_from.getText().toString());
                    } else {
                        clickListener.kanban(null, tv_push_from.getText().toString());
                    }
                }

            }
        });

        tv_data_source.setOnClickListener(new OnClickListener() {//数据来源
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    if (push != null) {
                        // Here pfName is the raw value and may be empty. A null entry sends empty
                        // strings rather than null for both the id and the platform name.
                        clickListener.dataSourceClick(tv_data_source, push.getMediaId(), push.getPfName());
                    } else {
                        clickListener.dataSourceClick(tv_data_source, "", "");
                    }
                }
            }
        });
    }

    /**
     * Callbacks for the config view, the footer's detail entry, the kanban view with the shown
     * source label, and the data-source view with the media id and platform name.
     */
    public interface ClickListener {

        public void config();

        public void inDetails(PushDetails push);

        public void kanban(PushDetails push, String name);

        //点击数据来源
        public void dataSourceClick(View view, String id, String pfName);
    }


    /**
     * Only stores the reference; existing handlers pick it up on their next click.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
