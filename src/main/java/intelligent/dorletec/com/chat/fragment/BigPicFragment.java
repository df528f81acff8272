/*
 * Shows one zoomable picture in a full-size image pager, with a loading view while the image is
 * fetched, and passes taps and long presses to a listener along with the picture's index.
 * newFragment puts the URL and index into the arguments bundle, and initView reads them back after
 * the layout is inflated. The listener is kept only in a field, not in the bundle, so both click
 * handlers check it for null before using it.
 */
package intelligent.dorletec.com.chat.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.bm.library.PhotoView;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.image.listener.ImageLoaderListener;
import com.zenvatra.coreuimodule.base.fragment.BaseFragment;

import intelligent.dorletec.com.R;
import com.zenvatra.coreuimodule.base.bigimage.ViewPagerImageAdapter;
import intelligent.dorletec.com.utils.MyImageOptions;

public class BigPicFragment extends BaseFragment {

    public static final String PIC_URL = "pic_url";

    public static final String PIC_POSITION = "pic_position";

    private PhotoView photoView;

    private LinearLayout ll_loading;

    private String imageUrl;

    private int position;

    private ViewPagerImageAdapter.OnImageClickListener onImageClickListener;

    /**
     * The URL and index travel in the arguments so initView can read them once the view exists;
     * the listener is set directly on the new instance.
     */
    public static BigPicFragment newFragment(String url, int position, ViewPagerImageAdapter.OnImageClickListener onImageClickListener) {
        BigPicFragment fragment = new BigPicFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString(PIC_URL, url);
        mBundle.putInt(PIC_POSITION, position);
        fragment.setArguments(mBundle);
        fragment.setOnImageClickListener(onImageClickListener);
        return fragment;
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
        photoView = (PhotoView) rootView.findViewById(R.id.iv_image);
        ll_loading = (LinearLayout) rootView.findViewById(R.id.ll_loading);
        // With no arguments, imageUrl stays null and position keeps its default 0, so no image is
        // loaded and clicks report index 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            imageUrl = arguments.getString(PIC_URL);
            position = arguments.getInt(PIC_POSITION);
        }
        photoView.enable();
        // Allows zooming up to three times the fitted size.
        photoView.setMaxScale(3f);
        // A null or empty URL skips loading entirely, so the loading view stays as the layout
        // defines it.
        if (!TextUtils.isEmpty(imageUrl)) {
            // The gray placeholder shows while loading and the large fail drawable on error; the
            // listener shows ll_loading on start and hides it on finish.
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(photoView, imageUrl, R.drawable.bg_loading_image_gray, R.drawable.chat_image_loading_fail_big), new ImageLoaderListener() {
                @Override
                public void onLoadStart() {
                    showViews(new View[]{ll_loading});
                }

                @Override
                public void onLoadFinish() {
                    hideViews(new View[]{ll_loading});
                }
            });
        }

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onImageClickListener != null) {
                    onImageClickListener.onImageClick(view, position);
                }
            }
        });


        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returns true only when a listener handled the long press; otherwise the event is
                // left unconsumed.
                boolean consumer = false;
                if (onImageClickListener != null) {
                    onImageClickListener.onLongClick(position, view);
                    consumer = true;
                }
                return consumer;
            }
        });
    }

    /**
     * Returns null until initView has read the arguments.
     */
    public String getImageUrl() {
        return imageUrl;
    }
}
