/*
 * Shows the picture urls or local paths passed in the launching Intent as swipeable pages, one
 * BigPicFragment per picture, with dots shown only for two or more pictures. initView builds the
 * pages and opens the requested index, and a tap on a picture closes the screen. The download icon
 * hands the current picture to DownLoadFilePresenter unless it is already an existing local file.
 * isDownLoading is set before each request and cleared in onDownLoadResult, so a second request
 * cannot start while one is pending.
 */
package intelligent.dorletec.com.chat.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.adapter.ViewPagerAdapter;
import com.zenvatra.coreuimodule.base.bigimage.ViewPagerImageAdapter;
import com.zenvatra.coreuimodule.base.widget.ScrollControlViewPager;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.chat.contract.DownLoadFileContract;
import intelligent.dorletec.com.chat.fragment.BigPicFragment;
import intelligent.dorletec.com.chat.presenter.DownLoadFilePresenter;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.secret.Sha1;
import intelligent.dorletec.com.widget.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer of pictures: the urls or local paths in extra "from_images", opened at
 * "image_index". A tap closes it; the download icon saves the current picture.
 */
public class BigPicScanActivity extends MyBaseRxActivity<DownLoadFilePresenter> implements DownLoadFileContract.IDownLoadFileView {

    public static final String FROM_IMAGES = "from_images";
    public static final String IMAGE_INDEX = "image_index";

    /**
     * initView dereferences these views, so they must be bound before it runs.
     */
    ScrollControlViewPager viewPager;
    CircleIndicator circleIndicator;
    ImageView iv_all_pic;
    ImageView iv_downLoad;

    /**
     * Filled once in initView. Page i shows images.get(i), which the download button relies on to
     * map the current page back to its picture.
     */
    private final List<String> images = new ArrayList<>();
    private boolean isDownLoading;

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
        // Unchecked cast: the extra must be a Serializable list of strings. A missing extra leaves
        // images empty, so there are no pages.
        List<String> extra = (List<String>) getIntent().getSerializableExtra(FROM_IMAGES);
        if (extra != null) {
            images.addAll(extra);
        }
        ViewPagerImageAdapter.OnImageClickListener listener = new ViewPagerImageAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(View view, int position) {
                // Any tap on a picture closes the viewer; the other callbacks do nothing.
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
        };
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            fragments.add(BigPicFragment.newFragment(images.get(i), i, listener));
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        // Lets the indicator redraw its dots when the adapter's data set changes.
        adapter.registerDataSetObserver(circleIndicator.getDataSetObserver());
        viewPager.setAdapter(adapter);
        circleIndicator.setViewPager(viewPager);
        circleIndicator.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
        iv_all_pic.setVisibility(View.GONE);
        // false jumps straight to the page with no scroll animation. ViewPager clamps the index to
        // the pages it has, so with 5 pictures an index of 7 opens page 4.
        viewPager.setCurrentItem(getIntent().getIntExtra(IMAGE_INDEX, 0), false);
        iv_downLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no pages getCurrentItem returns 0, and images.get(0) on an empty list would
                // throw, hence this guard.
                if (!images.isEmpty()) {
                    downloadImage(images.get(viewPager.getCurrentItem()));
                }
            }
        });
    }

    /** A local picture counts as saved already; a url is saved under a name derived from it. */
    private void downloadImage(String url) {
        // A path that does not start with http and names an existing file is reported as saved in
        // place, with no download. A non-http path to a missing file falls through and goes to the
        // presenter like a url.
        if (!url.startsWith("http") && ImageUtils.isLocalFileExist(url)) {
            Toast.makeText(this, "图片已保存至" + url, Toast.LENGTH_SHORT).show();
        } else if (!isDownLoading) {
            isDownLoading = true;
            // The file name is the first ten characters returned by Sha1.shaEncrypt for the url,
            // followed by .jpg. That result needs at least ten characters, or substring throws.
            mPresenter.downLoadImage(url, Sha1.shaEncrypt(url).substring(0, 10) + ".jpg");
        }
    }

    @Override
    public void onDownLoadResult(boolean result, String fileDir) {
        // Cleared first, on success and failure alike, so the next tap can start a new download.
        isDownLoading = false;
        if (result) {
            Toast.makeText(this, "图片已保存至" + fileDir, Toast.LENGTH_SHORT).show();
        } else {
            UiUtil.showToast("下载失败，请重试");
        }
    }

    @Override
    public void downLoadProgress(float cur, long total) {
    }
}
