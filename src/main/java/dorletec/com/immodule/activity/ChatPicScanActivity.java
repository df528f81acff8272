/*
 * Shows a swipeable full-screen viewer for chat images and videos. initView wires the buttons and
 * calls initViewPager, which takes a message list from the intent (or one synthetic message for
 * the "isblog" launch) and builds one page per image or video message. It records each page's
 * message position in pageMessageIndexes, because text and other message types get no page. A
 * download request, from the button or the "event_download_file" UI event, either copies a local
 * file into the picture folder or asks the presenter to fetch a URL. onDownLoadResult then reports
 * the outcome and, on success, stores the file record for the current page's message.
 */
package dorletec.com.immodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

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

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.chatsign.bean.FileQueryBean;
import dorletec.com.immodule.fragment.BigPicFragment;
import dorletec.com.immodule.fragment.PlayVideoFragment;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.ChatMessageContentFile;
import com.zenvatra.corelib.bean.VideoContentModule;
import com.zenvatra.corelib.bean.VideoLocalModule;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.secret.Sha1;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.adapter.ViewPagerAdapter;
import com.zenvatra.coreuimodule.base.bigimage.DownLoadFileContract;
import com.zenvatra.coreuimodule.base.bigimage.DownLoadFilePresenter;
import com.zenvatra.coreuimodule.base.bigimage.ViewPagerImageAdapter;
import com.zenvatra.coreuimodule.base.widget.CircleIndicator;
import com.zenvatra.coreuimodule.base.widget.ReportBottomDialog;
import com.zenvatra.coreuimodule.base.widget.ScrollControlViewPager;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看界面
 */
@Route(path = "/IMModule/ChatPicScanActivity")
public class ChatPicScanActivity extends MyBaseRxActivity<DownLoadFilePresenter> implements DownLoadFileContract.IDownLoadFileView,View.OnClickListener {

    /**
     * Intent extra keys: FROM_CHAT_MESSAGES holds the Serializable message list, and IMAGE_INDEX
     * holds a position in that list, not a page number.
     */
    public static final String FROM_CHAT_MESSAGES = "from_chat_messages";
    public static final String IMAGE_INDEX = "image_index";

    /**
     * Replaced in initViewPager by the intent list or the CmeIM.picMessageList fallback, so it can
     * end up null when the extra holds no list.
     */
    private List<ChatMessageBean> messageBeanList = new ArrayList<>();
    /**
     * One fragment per page, in page order and parallel to pageMessageIndexes; it stays null when
     * neither launch extra is present.
     */
    ArrayList<Fragment> fragmentList;
    /**
     * Position in messageBeanList of the message shown on each page.
     */
    private List<Integer> pageMessageIndexes = new ArrayList<>();
    private ScrollControlViewPager viewPager;
    private CircleIndicator circleIndicator;
    private int page = 0;
    /**
     * File names of downloads still in flight, so a repeated request for the same URL is refused
     * until its result arrives.
     */
    private List<String> downingFileNames;

    //viewpager点击事件回调
    ViewPagerImageAdapter.OnImageClickListener onImageClickListener = new ViewPagerImageAdapter.OnImageClickListener() {
        @Override
        public void onImageClick(View view, int position) {
            // A single tap on any page closes the viewer.
            ChatPicScanActivity.this.finish();
        }

        @Override
        public void onDownLoadIvClick(String url) {

        }

        @Override
        public void onLongClick(int position, View view) {
            // Here position is the message index i given to BigPicFragment.newFragment, so it
            // indexes messageBeanList directly, and only image messages (type 2) open the report
            // dialog.
            if(messageBeanList.get(position).getType() == 2){
                //显示长按dialog
                BigPicFragment picFragment = (BigPicFragment) fragmentList.get(viewPager.getCurrentItem());
                String imageUrl = picFragment.getImageUrl();
                // A null or empty image URL is passed as "", so the dialog always gets a non-null
                // "content" argument.
                String qrCode = TextUtils.isEmpty(imageUrl)?"":imageUrl;
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                ReportBottomDialog reportBottomDialog = new ReportBottomDialog();
                Bundle bundle = new Bundle();
                bundle.putString("content",qrCode);
                reportBottomDialog.setArguments(bundle);
                reportBottomDialog.show(supportFragmentManager,"qrcode");
            }
        }

        @Override
        public void onShowAllClick(int position, View view) {

        }
    };

    /**
     * 查看大图
     * @param activity 上下文
     * @param view 查看大图动画始终view
     * @param imageMessages 图片消息结合
     */
    public static void startActivity(Activity activity, View view, ArrayList<ChatMessageBean> imageMessages, int index){
        // The list travels as a Serializable extra, and index is a message position that
        // initViewPager later maps to a page.
        Intent intent = new Intent(activity,ChatPicScanActivity.class);
        intent.putExtra(FROM_CHAT_MESSAGES, imageMessages);
        intent.putExtra(IMAGE_INDEX, index);
        // On API 21 and above the clicked view animates into the viewer through the shared element
        // name "shareTransition"; older versions use a zoom-in animation instead.
        if(Build.VERSION.SDK_INT>=21){
            ActivityOptions options =
                    ActivityOptions.makeSceneTransitionAnimation(activity, view, "shareTransition");
            activity.startActivity(intent,options.toBundle());
        }else{
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.zoomin, 0);
        }

    }

    @Override
    protected void beforeSetContentView() {
        // requestFeature only works before the content view is set, which is why it sits in this
        // hook rather than in initView.
        if(Build.VERSION.SDK_INT>=21)
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_pic_scan;
    }

    @Override
    protected void initView() {
        viewPager = (ScrollControlViewPager) findViewById(R.id.viewPager);
        circleIndicator = (CircleIndicator)findViewById(R.id.circleIndicator);
        findViewById(R.id.iv_all_pic).setOnClickListener(this);
        findViewById(R.id.iv_downLoad).setOnClickListener(this);
        // The "all pictures" and download buttons are wired but start hidden.
        findViewById(R.id.iv_all_pic).setVisibility(View.GONE);
        findViewById(R.id.iv_downLoad).setVisibility(View.GONE);
        initViewPager();
        downingFileNames = new ArrayList<>();
    }

    private void initViewPager() {

        // There are two launch forms, a chat message list or an "isblog" single file, and with
        // neither one no pages or adapter are set up.
        if (getIntent().hasExtra(ChatPicScanActivity.FROM_CHAT_MESSAGES)||getIntent().hasExtra("isblog")) {
            fragmentList = new ArrayList<>();

            List<ChatMessageBean> temp;

            // Builds one message from "filepath" and "type", defaulting to type 2 (image), so it
            // passes through the same page-building loop.
            if(getIntent().hasExtra("isblog")){
                messageBeanList.clear();
                ChatMessageBean chatMessageBean = new ChatMessageBean();
                int type = getIntent().getIntExtra("type",2);
                chatMessageBean.setLocalFilePath(getIntent().getStringExtra("filepath"));
                chatMessageBean.setType(type);
                messageBeanList.add(chatMessageBean);
            }else {
                //获取消息列表
                temp = (List<ChatMessageBean>) getIntent().getSerializableExtra(FROM_CHAT_MESSAGES);
                messageBeanList = temp;
                // An empty list extra falls back to the static CmeIM.picMessageList, which is then
                // cleared so it is used only once.
                if(messageBeanList != null && messageBeanList.size() == 0) {
                    if(CmeIM.picMessageList!=null){
                        messageBeanList = CmeIM.picMessageList;
                        CmeIM.picMessageList = null;
                    }
                }

            }

            // Only type 2 (image) and type 4 (video) messages get pages. Other types are skipped,
            // which is why page numbers and message positions can differ.
            if (messageBeanList != null && messageBeanList.size() > 0) {
                for (int i = 0; i < messageBeanList.size(); i++) {
                    ChatMessageBean bean = messageBeanList.get(i);

                    if (bean.getType() == 2) {
                        //即时消息图片
                        String localFilePath = bean.getLocalFilePath();
                        // A local file is shown when it exists; otherwise the image URL is built
                        // from the message content.
                        if (FileUtils.isFileExit(localFilePath)) {
                            //从本地获取，发送图片消息
                            fragmentList.add(BigPicFragment.newFragment(localFilePath, i, onImageClickListener));
                            pageMessageIndexes.add(i);
                        } else {
                            //从网络下载，接收的图片消息或发送时出错
                            String content = bean.getContent();
                            fragmentList.add(BigPicFragment.newFragment(BaseImageUtils.getImageUrl(content), i, onImageClickListener));
                            pageMessageIndexes.add(i);
                        }
                    } else if (bean.getType() == 4) {
                        PlayVideoFragment playVideoFragment = null;
                        // For video messages the local path field holds JSON for a
                        // VideoLocalModule, whose thumbnail is used if that file exists; otherwise
                        // the content is parsed as a VideoContentModule.
                        VideoLocalModule videoLocalModule = GsonUtils.parseJsonWithGson(bean.getLocalFilePath(), VideoLocalModule.class);
                        String content = bean.getContent();
                        if (videoLocalModule != null && FileUtils.isFileExit(videoLocalModule.getVideoThumbnail())) {
                            //从本地获取，发送视频消息
                            playVideoFragment = PlayVideoFragment.newFragment(videoLocalModule.getVideoThumbnail());
                        } else if (!TextUtils.isEmpty(content)) {
                            VideoContentModule videoContentModule = GsonUtils.parseJsonWithGson(bean.getContent(), VideoContentModule.class);
                            if (videoContentModule != null) {
                                playVideoFragment = PlayVideoFragment.newFragment(videoContentModule);
                            }
                        }
                        // A video with neither an existing local thumbnail nor parseable content
                        // gets no page, and no entry is added to pageMessageIndexes.
                        if (playVideoFragment != null) {
                            fragmentList.add(playVideoFragment);
                            pageMessageIndexes.add(i);
                        }
                    }
                }
            }

            if(getIntent().hasExtra(ChatPicScanActivity.IMAGE_INDEX)){
                // Example: the messages are [image, text, video, image], so pageMessageIndexes is
                // [0, 2, 3], and IMAGE_INDEX 3 maps to page 2. An index with no page, such as 1,
                // is kept as the raw page number.
                page = getIntent().getIntExtra(ChatPicScanActivity.IMAGE_INDEX, 0);
                // The index is a position in messageBeanList; its page is looked up.
                if (pageMessageIndexes.contains(page)) {
                    page = pageMessageIndexes.indexOf(page);
                }
            }
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);

            // The indicator observer is registered before the adapter is attached so it sees the
            // initial page count.
            viewPagerAdapter.registerDataSetObserver(circleIndicator.getDataSetObserver());
            viewPager.setAdapter(viewPagerAdapter);
            // Keeps up to three pages on each side alive, so nearby image and video fragments are
            // not recreated while swiping.
            viewPager.setOffscreenPageLimit(3);
            circleIndicator.setViewPager(viewPager);

            viewPager.setCurrentItem(page,false);

            // The dots appear only when there are at least two pages.
            if(fragmentList.size()>1){
                circleIndicator.setVisibility(View.VISIBLE);
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onDownLoadResult(boolean result, String path) {
        // Clears the in-flight entry by the file name of the result path, so this works only when
        // that name matches the one added in downloadImage.
        downingFileNames.remove(new File(path).getName());
        if (result) {
            UiUtil.showToast("图片已保存到本地");
            // Maps the current page back to its message through pageMessageIndexes.
            ChatMessageBean messageBean = messageBeanList.get(pageMessageIndexes.get(viewPager.getCurrentItem()));
            //文件下载成功后,保存文件对象到数据库
            File file = new File(path);
            FileQueryBean fileQueryBean = new FileQueryBean();
            List<ChatMessageContentFile> chatMessageContentFiles = GsonUtils.parseJsonArrayWithGson(messageBean.getContent(), ChatMessageContentFile.class);

            // The message content is parsed as a JSON array of file descriptors, and only the
            // first entry feeds the stored record. Content with no entries is saved to disk but
            // not recorded.
            if (chatMessageContentFiles != null && chatMessageContentFiles.size() > 0) {
                ChatMessageContentFile messageContentFile = chatMessageContentFiles.get(0);
                fileQueryBean.setFileid(messageContentFile.getId());
                fileQueryBean.setFilejson(messageBean.getContent());
                fileQueryBean.setFilename(file.getName());
                fileQueryBean.setFilepath(file.getPath());
                fileQueryBean.setFiletime(CoreLib.gettime(file));
                fileQueryBean.setFiletype(messageContentFile.getFileType());
                fileQueryBean.setFilesize(messageContentFile.getFilesSize() + "");
                //更新对应文件消息的文件路径
                CmeIM.resaveMessage(fileQueryBean, file.getPath(), file.getName());
            }
        } else {
            UiUtil.showToast(R.string.CoreUiModule_fail_download_picture);
        }
    }

    @Override
    protected DownLoadFilePresenter createPresenter() {
        return new DownLoadFilePresenter();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_all_pic) {
            //查看所有图片
            AllChatPicActivity.startActivity(this, (ArrayList) messageBeanList);
        } else if (id == R.id.iv_downLoad) {
            //下载图片
            BigPicFragment picFragment = (BigPicFragment) fragmentList.get(viewPager.getCurrentItem());
            // The current page is cast to BigPicFragment, so this path expects the current page to
            // be an image page.
            downloadImage(picFragment.getImageUrl());
        }
    }

    /**
     * 事件回调
     */
    @Override
    public void onUiEvent(UIEvent uiEvent) {
        super.onUiEvent(uiEvent);
        switch (uiEvent.getEvent()){
            // Does the same as the download button, but checks first that pages exist.
            case "event_download_file":
                //下载图片
                if(fragmentList!=null&&fragmentList.size()>0) {
                    BigPicFragment picFragment = (BigPicFragment) fragmentList.get(viewPager.getCurrentItem());
                    downloadImage(picFragment.getImageUrl());
                }
                break;
        }
    }

    /**
     * Copies the file in 1 KB chunks. It returns 0 on success and -1 when any exception occurs,
     * and downloadImage turns that code into the boolean for onDownLoadResult.
     */
    public int copyFile(String oldPath, String newPath) {
        InputStream inStream = null;
        OutputStream fs = null;
        try {
            int byteread;
            inStream = new FileInputStream(oldPath); //读入原文件
            fs = new FileOutputStream(newPath);
            byte[] buffer = new byte[1024];
            // read returns -1 at end of stream, and 0 cannot occur with a non-empty buffer, so ">
            // 0" ends the loop at end of file.
            while ( (byteread = inStream.read(buffer)) > 0) {
                fs.write(buffer, 0, byteread);
            }
            inStream.close();
            fs.close();
            return 0;
        } catch (Exception e) {
            return -1;
        } finally {
            // Runs on both paths, so the streams are closed even when the copy throws.
            closeQuietly(inStream);
            closeQuietly(fs);
        }
    }

    /**
     * Null streams, from a constructor that failed, are skipped, and close errors are swallowed so
     * cleanup never hides the copy's result.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void downloadImage(String url) {
        //本地
        if (!url.startsWith("http")) {
            File file = new File(url);
            // The copy keeps the source file name inside the picture folder, so an existing file
            // of that name only shows the saved message and nothing is copied.
            File saveFile = new File(CoreLib.getfilepath("图片"), file.getName());
            if (saveFile.exists() && saveFile.isFile()) {
                UiUtil.showToast("图片已保存到本地");
            } else {
                onDownLoadResult(copyFile(url, saveFile.getPath()) == 0, saveFile.getPath());
            }
        }
        //网络
        else {
            String sha1 = Sha1.shaEncrypt(url);
            String fileName;
            if (!TextUtils.isEmpty(sha1)) {
                // The name is the first 10 characters of the URL's SHA-1 string plus ".jpg", so
                // the same URL always maps to the same name. When no hash is returned, a timestamp
                // name is used instead, and it cannot be matched by a later request.
                fileName = sha1.substring(0, 10) + ".jpg";
            } else {
                fileName = System.currentTimeMillis() + ".jpg";
            }
            if (downingFileNames.contains(fileName)) {
                UiUtil.showToast(R.string.ImModule_downloading_picture);
                return;
            }
            downingFileNames.add(fileName);
            mPresenter.downLoadImage(url, fileName);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent returns the new extras.
        setIntent(intent);
        if (getIntent().hasExtra(ChatPicScanActivity.IMAGE_INDEX)) {
            int index = getIntent().getIntExtra(ChatPicScanActivity.IMAGE_INDEX, 0);
            // Unlike initViewPager, the index is used as the page number without mapping through
            // pageMessageIndexes.
            page = index;
            if(viewPager!=null)
                viewPager.setCurrentItem(index,false);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Uses a fade-out as the exit animation for every close path, since each one goes through
        // finish.
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Download progress is not shown.
     */
    @Override
    public void downLoadProgress(float progress, long total) {

    }

}
