/*
 * Shows a list of pictures in a swipeable pager and lets the user save the current one.
 * startActivity copies the list into the extras. initView then turns each entry into a loadable
 * address, gives the list to ViewPagerImageAdapter, links the dot indicator and jumps to the
 * clamped start index. The download icon uses the presenter that MyBaseRxActivity attaches before
 * initView and shows progress; onDownLoadResult hides it and toasts the outcome.
 */
package com.zenvatra.coreuimodule.base.bigimage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.common.coreuimodule.R;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.widget.CircleIndicator;
import com.zenvatra.coreuimodule.base.widget.ScrollControlViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer of pictures (ids or URLs in extra from_images, first shown at image_index).
 * A tap closes it; the download icon saves the current picture.
 */
public class BigPicScanActivity extends MyBaseRxActivity<DownLoadFilePresenter> implements DownLoadFileContract.IDownLoadFileView {

    public static final String FROM_IMAGES = "from_images";
    public static final String IMAGE_INDEX = "image_index";

    private ScrollControlViewPager viewPager;
    private final List<String> urls = new ArrayList<>();

    public static void startActivity(Activity activity, View view, List<String> images) {
        startActivity(activity, view, images, 0);
    }

    public static void startActivity(Activity activity, View view, List<String> images, int index) {
        Intent intent = new Intent(activity, BigPicScanActivity.class);
        // A null list becomes an empty one, so the extra is always put; the copy keeps later
        // changes to the caller's list out of the intent.
        intent.putStringArrayListExtra(FROM_IMAGES, images == null ? new ArrayList<String>() : new ArrayList<>(images));
        intent.putExtra(IMAGE_INDEX, index);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_pic_scan;
    }

    @Override
    protected DownLoadFilePresenter createPresenter() {
        return new DownLoadFilePresenter();
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.viewPager);
        ArrayList<String> images = getIntent().getStringArrayListExtra(FROM_IMAGES);
        if (images != null) {
            for (String image : images) {
                // Entries starting with http, /, file: or content: are used as they are; any other
                // entry, null included, goes through BaseImageUtils.getImageUrl.
                urls.add(image != null && (image.startsWith("http") || image.startsWith("/") || image.startsWith("file:") || image.startsWith("content:"))
                        ? image : BaseImageUtils.getImageUrl(image));
            }
        }
        // Only a tap on a page does anything here: it closes the viewer.
        viewPager.setAdapter(new ViewPagerImageAdapter(urls, new ViewPagerImageAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(View view, int position) {
                finish();
            }

            @Override
            public void onDownLoadIvClick(String url) {
            }

            @Override
            public void onLongClick(int position, View view) {
            }

            @Override
            public void onShowAllClick(int position, View view) {
            }
        }));
        View indicator = findViewById(R.id.circleIndicator);
        if (indicator instanceof CircleIndicator) {
            ((CircleIndicator) indicator).setViewPager(viewPager);
            // The dots show only with two or more pictures.
            indicator.setVisibility(urls.size() > 1 ? View.VISIBLE : View.GONE);
        }
        // The index is clamped into the list: with 3 pictures an index of 5 gives 2, and with none
        // min gives -1, which max raises to 0.
        viewPager.setCurrentItem(Math.max(0, Math.min(getIntent().getIntExtra(IMAGE_INDEX, 0), urls.size() - 1)));
        View download = findViewById(R.id.iv_downLoad);
        if (download != null) {
            download.setOnClickListener(v -> {
                // With no pictures there is nothing to save.
                if (urls.isEmpty()) return;
                String url = urls.get(viewPager.getCurrentItem());
                showProgress();
                // The file name is the current milliseconds plus .jpg.
                mPresenter.downLoadFile(url, System.currentTimeMillis() + ".jpg");
            });
        }
    }

    @Override
    public void onDownLoadResult(boolean result, String fileDir) {
        hideProgress();
        // On success the toast is the save-to text followed by the saved path.
        UiUtil.showToast(result ? getString(R.string.CoreUiModule_picture_save_to) + fileDir : getString(R.string.coreui_save_failed));
    }

    @Override
    public void downLoadProgress(float cur, long total) {
    }
}
