/*
 * Shows one chat image full-size on a pager page, with zoom. newFragment puts the URL and page
 * position into the arguments and sets the click listener directly on the instance. initView reads
 * the URL and position back, loads the URL into the PhotoView with Glide, and passes taps and long
 * presses to the listener along with the position, so the owner knows which page was touched.
 */
package dorletec.com.immodule.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import dorletec.com.immodule.R;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenvatra.coreuimodule.base.bigimage.ViewPagerImageAdapter;
import com.zenvatra.coreuimodule.base.fragment.BaseFragment;

/**
 * 聊天大图片
 */
public class BigPicFragment extends BaseFragment {

    /**
     * The zoomable view found in initView; it receives the Glide load and both click handlers.
     */
    private PhotoView photoView;

    private LinearLayout ll_loading;

    /**
     * Kept only as a field, not in the arguments, so it must be set on this instance (newFragment
     * does this). While it is null, taps and long presses are ignored.
     */
    private ViewPagerImageAdapter.OnImageClickListener onImageClickListener;

    private String imageUrl;

    /**
     * Page index read from the arguments and sent back with each click, so the owner can match the
     * event to its image.
     */
    private int position;

    public static final String PIC_URL = "pic_url";

    public static final String PIC_POSITION = "pic_position";

    /**
     * 获取大图片碎片
     *
     * @param url
     * @param onImageClickListener
     * @return
     */
    public static BigPicFragment newFragment(String url, int position, ViewPagerImageAdapter.OnImageClickListener onImageClickListener) {
        BigPicFragment bigPicFragment = new BigPicFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PIC_URL, url);
        bundle.putInt(PIC_POSITION, position);
        bigPicFragment.setArguments(bundle);
        bigPicFragment.setOnImageClickListener(onImageClickListener);
        return bigPicFragment;
    }

    public void setOnImageClickListener(ViewPagerImageAdapter.OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_image_scan;
    }

    @Override
    protected void initView() {
        photoView = rootView.findViewById(R.id.iv_image);
        ll_loading = rootView.findViewById(R.id.ll_loading);

        // Without arguments, imageUrl stays null and position stays 0, so nothing is loaded.
        Bundle bundle = getArguments();
        if (bundle != null) {
            imageUrl = bundle.getString(PIC_URL);
            position = bundle.getInt(PIC_POSITION);
        }
        // Turns on PhotoView's zoom handling, capped at three times the fitted size.
        photoView.enable();
        photoView.setMaxScale(3.0f);
        // A null or empty URL skips the load entirely, so the view shows only what the layout
        // draws.
        if (!TextUtils.isEmpty(imageUrl)) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.error(R.drawable.chat_image_loading_fail_big)//加载失败图片
                    .placeholder(R.drawable.bg_loading_image_gray)//占位图
                    .fitCenter()//与ImageView大小相同
                    .priority(Priority.HIGH)//加载优先级
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);//磁盘缓存策略
            // Glide.with(view) ties the request to the view's lifecycle, so the load stops when
            // the view goes away.
            Glide.with(photoView)
                    .load(imageUrl)//加载图片
                    .apply(requestOptions)//请求配置
                    .into(photoView);//显示的图片控件
        }
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageClickListener != null) {
                    onImageClickListener.onImageClick(v, position);
                }
            }
        });
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns true only when a listener handled the press, which consumes it.
                // Otherwise false lets the event continue to normal handling.
                if (onImageClickListener != null) {
                    onImageClickListener.onLongClick(position, v);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Lets the owner read the URL this page shows; it is null until initView has run.
     */
    public String getImageUrl() {
        return imageUrl;
    }

}
