/*
 * Full-screen pager for the pictures and videos of a chat. The message list and a start index
 * arrive as intent extras, and initViewPager turns each message of type 2 into a BigPicFragment
 * and each of type 4 into a PlayVideoFragment. A circle indicator follows the pager. Tapping a
 * picture closes the screen, and a long press scans it for a QR code. The download button hands
 * the current picture's URL to DownLoadFilePresenter, whose result comes back through
 * onDownLoadResult. The all-pictures button opens AllChatPicActivity with the same list.
 */
package intelligent.dorletec.com.chat.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import dorletec.com.immodule.bean.ChatMessageBean;

import com.telrator.pressscan.ScanTools;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.widget.ScrollControlViewPager;

import intelligent.dorletec.com.R;
import com.zenvatra.coreuimodule.base.bigimage.ViewPagerImageAdapter;
import intelligent.dorletec.com.chat.contract.DownLoadFileContract;
import intelligent.dorletec.com.chat.fragment.BigPicFragment;
import intelligent.dorletec.com.chat.fragment.PlayVideoFragment;
import intelligent.dorletec.com.chat.presenter.DownLoadFilePresenter;
import intelligent.dorletec.com.chat.video.model.VideoContentModule;
import intelligent.dorletec.com.chat.video.model.VideoLocalModule;
import com.zenvatra.coreuimodule.base.adapter.ViewPagerAdapter;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.secret.Sha1;
import intelligent.dorletec.com.widget.CircleIndicator;
import intelligent.dorletec.com.widget.dialog.ReportBottomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：查看聊天中的图片和视频
 */

public class ChatPicScanActivity extends MyBaseRxActivity implements DownLoadFileContract.IDownLoadFileView {

    public static final String FROM_CHAT_MESSAGES = "from_chat_messages";
    public static final String IMAGE_INDEX = "image_index";

    /**
     * The list as received from the intent. The long-press handler indexes it by the pager
     * position it is given.
     */
    private List<ChatMessageBean> messageBeanList;
    @BindView(R.id.viewPager)
    ScrollControlViewPager viewPager;
    @BindView(R.id.circleIndicator)
    CircleIndicator circleIndicator;

    /**
     * Holds one fragment per message that produced a page, in list order. onClick picks the
     * current one by pager index.
     */
    ArrayList<Fragment> fragments;

    /**
     * Start page, which stays 0 unless IMAGE_INDEX is present.
     */
    private int page = 0;

    /**
     * Set when a download is handed to the presenter and cleared in onDownLoadResult, so repeated
     * taps do not start a second download meanwhile.
     */
    private boolean isDownLoading = false;


    @Override
    protected RxPresenter initPresenter() {
        // downloadImage casts presenter to DownLoadFilePresenter, so createPresenter must keep
        // returning that type.
        return createPresenter();
    }

    /**
     * 启动Activity
     *
     * @param activity activity
     * @param view     共享元素
     * @param list     数据
     * @param index    图片索引
     */
    public static void startActivity(Activity activity, View view, ArrayList<ChatMessageBean> list, int index) {

        // On API 21 and above, the tapped view is used as a shared element named
        // "shareTransition". Older versions start normally and play the zoomin animation instead.
        Intent intent = new Intent(activity, ChatPicScanActivity.class);
        intent.putExtra(FROM_CHAT_MESSAGES, list);
        intent.putExtra(IMAGE_INDEX, index);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            ActivityOptions transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation(activity, view, "shareTransition");
            activity.startActivity(intent, transitionActivityOptions.toBundle());
        } else {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.zoomin, 0);
        }
    }

    @Override
    protected void beforeSetContentView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Window features must be requested before the content view is set, which is why this
            // runs in beforeSetContentView.
            this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_pic_scan;
    }

    @Override
    protected void initView() {
        initViewPager();
    }

    /**
     * 点击图片关闭，图片长按查看二维码
     */
    ViewPagerImageAdapter.OnImageClickListener imageClickListener = new ViewPagerImageAdapter.OnImageClickListener() {
        @Override
        public void onImageClick(View view, int position) {
            finish();
        }

        @Override
        public void onShowAllClick(int position, View view) {

        }

        @Override
        public void onDownLoadIvClick(String path) {

        }

        @Override
        public void onLongClick(int position, View view) {
            // Only messages of type 2 are scanned. A non-empty decoded result is passed to a
            // ReportBottomDialog under the key "content", and an empty result shows nothing.
            if (messageBeanList.get(position).getType() == 2) {
                ScanTools.scanCode(view, new ScanTools.ScanCall() {
                    @Override
                    public void getCode(String content) {
                        if (!TextUtils.isEmpty(content)) {
                            FragmentManager fm = getSupportFragmentManager();
                            ReportBottomDialog reportBottomDialog = new ReportBottomDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("content", content);
                            reportBottomDialog.setArguments(bundle);
                            reportBottomDialog.show(fm, "qrcode");
                        }
                    }
                });
            }
        }
    };

    @Override
    public void onDownLoadResult(boolean success, String path) {
        // Cleared on both success and failure, so the download button becomes usable again either
        // way.
        isDownLoading = false;
        if (success) {
            Toast.makeText(this, "图片已保存至" + path, Toast.LENGTH_SHORT).show();
        } else {
            UiUtil.showToast("下载失败，请重试");
        }
    }

    @Override
    public void downLoadProgress(float progress, long total) {

    }

    protected DownLoadFilePresenter createPresenter() {
        return new DownLoadFilePresenter();
    }

    private void initViewPager() {
        if (getIntent().hasExtra(FROM_CHAT_MESSAGES)) {
            fragments = new ArrayList<>();
            // Each message yields at most one page. Type 2 prefers the local file path and
            // otherwise falls back to the content run through ImageUtils.getImageUrl.
            messageBeanList = (List<ChatMessageBean>) getIntent().getSerializableExtra(FROM_CHAT_MESSAGES);
            if (messageBeanList != null && messageBeanList.size() > 0) {
                for (int i = 0; i < messageBeanList.size(); i++) {

                    ChatMessageBean chatMessageBean = messageBeanList.get(i);
                    if (chatMessageBean.getType() == 2) {

                        String localPath = chatMessageBean.getLocalFilePath();
                        if (FileUtils.isFileExit(localPath)) {
                            fragments.add(BigPicFragment.newFragment(localPath, i, imageClickListener));
                        } else {
                            String url = chatMessageBean.getContent();
                            fragments.add(BigPicFragment.newFragment(ImageUtils.getImageUrl(url), i, imageClickListener));
                        }

                    } else if (chatMessageBean.getType() == 4) {

                        // For videos, the local file path field holds JSON. If its thumbnail file
                        // exists, that thumbnail is used. Otherwise the content is parsed as a
                        // VideoContentModule, and if both fail the message adds no page.
                        VideoLocalModule data = GsonUtils.parseJsonWithGson(chatMessageBean.getLocalFilePath(), VideoLocalModule.class);
                        String localVideoUrl = chatMessageBean.getContent();

                        LogUtils.i("视频本地数据：" + data);
                        PlayVideoFragment fragment = null;
                        if (data != null && FileUtils.isFileExit(data.getVideoThumbnail())){
                            fragment = PlayVideoFragment.newFragment(data.getVideoThumbnail());
                        }else if(!TextUtils.isEmpty(localVideoUrl)){
                            VideoContentModule module = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), VideoContentModule.class);
                            if (module != null){
                                fragment = PlayVideoFragment.newFragment(module);
                            }
                        }
                        if (fragment != null) {
                            fragments.add(fragment);
                        }
                    }
                }
            }
            if (getIntent().hasExtra(IMAGE_INDEX)) {
                page = getIntent().getIntExtra(IMAGE_INDEX, 0);
            }

            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
            // The indicator observer is registered before the adapter is set, so the indicator
            // sees any later change to the page set.
            viewPagerAdapter.registerDataSetObserver(circleIndicator.getDataSetObserver());
            viewPager.setAdapter(viewPagerAdapter);
            // Keeps three pages on each side of the current one alive.
            viewPager.setOffscreenPageLimit(3);
            circleIndicator.setViewPager(viewPager);
            // Jumps without animation, so the viewer opens directly on the requested page.
            viewPager.setCurrentItem(page, false);
        }
    }

    @OnClick({R.id.iv_all_pic, R.id.iv_downLoad})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_all_pic:
                AllChatPicActivity.startActivity(this, (ArrayList<ChatMessageBean>) messageBeanList);
                break;
            case R.id.iv_downLoad:
                // Only picture pages can be downloaded. A video page ignores the tap.
                Fragment current = fragments.get(viewPager.getCurrentItem());
                if (current instanceof BigPicFragment) {
                    downloadImage(((BigPicFragment) current).getImageUrl());
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new extras. Only the page index is applied; the
        // fragments built from the first intent are kept.
        setIntent(intent);
        if (getIntent().hasExtra(IMAGE_INDEX)) {
            page = getIntent().getIntExtra(IMAGE_INDEX, 0);
            if (viewPager != null) {
                viewPager.setCurrentItem(page, false);
            }
        }
    }

    /**
     * 图片下载
     *
     * @param url url
     */
    private void downloadImage(String url) {
        // A URL that does not start with "http" and names an existing local file is reported as
        // already saved. Any other URL is downloaded, unless a download is already running.
        if (!url.startsWith("http") && ImageUtils.isLocalFileExist(url)) {//已下载
            Toast.makeText(this, "图片已保存至" + url, Toast.LENGTH_SHORT).show();
        } else if (!isDownLoading) {//未下载
            ((DownLoadFilePresenter) presenter).downLoadImage(url, Sha1.shaEncrypt(url).substring(0, 10) + ".jpg");
            // The file name is the first ten characters of the SHA-1 hash of the URL plus ".jpg",
            // so the same URL always maps to the same name.
            isDownLoading = true;
        }
    }
}
