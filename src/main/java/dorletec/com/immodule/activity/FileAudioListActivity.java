/*
 * Lists the user's audio or video files, fetched from the server page by page, and lets each one
 * be played, opened in another app, forwarded or sent for speech-to-text. The intent's type extra
 * picks the category and is sent as the query keyword. Each page request increments pageNum and
 * appends its items to flowAddBeans, which the adapter shows through the load-more wrapper.
 * Opening a file first looks for a local record through CmeIM.getMessage2 and uses the stored file
 * if it still exists. Otherwise downloadFile fetches the file, saves a new record through
 * CmeIM.resaveMessage and then opens it, so later taps reuse the local copy.
 */
package dorletec.com.immodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.FlowAudioListAdapter;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.chatsign.bean.FileQueryBean;
import dorletec.com.immodule.email.contract.IEmailApplyContract;
import dorletec.com.immodule.email.presenter.EmailApplyPresenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.AudioFileBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.http.DownLoadFileUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.layoutmanager.WrapperLinearLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reached by route path through ARouter; the screen reads the "type" extra, where "voice" takes
 * the first folder branch in initData and any other value takes the second.
 */
@Route(path = "/IMModule/FileAudioListActivity")
public class FileAudioListActivity extends MyBaseRxActivity<EmailApplyPresenter> implements  View.OnClickListener, IEmailApplyContract.IView {

    private static final String TAG = "FileAudioListActivity";
    private RecyclerView mrlv;
    private FlowAudioListAdapter flowAudioListAdapter;
    /**
     * Backing list shared with the adapter by reference; requestAudioList appends each page to it
     * and a refresh clears it, so adapter positions index straight into it.
     */
    private ArrayList<AudioFileBean.AudioBean> flowAddBeans = new ArrayList<>();
    private LinearLayout ll_no;
    /**
     * Value of the "type" extra; it is sent as the keyword of every page request and checked
     * against "video" before speech-to-text.
     */
    private String mtype;
    /**
     * Item last tapped or chosen from the menu; both click paths overwrite it before using it.
     */
    private AudioFileBean.AudioBean nowBean;
    /**
     * Folder picked in initData from the type. A downloaded file's record stores its own folder instead.
     * Local variables named mfile in the click handlers shadow it.
     */
    private File mfile=null;


    /**
     * Last page requested. It starts at 0 and requestAudioList increments it before each call, so
     * the first request asks for page 1, and a refresh that resets it to 0 starts over at page 1.
     */
    private int pageNum = 0;
    /**
     * Page size sent to the server; paging stops once a page returns 5 or fewer items, not when it
     * returns fewer than 12.
     */
    private int pageSize = 12;

    @Override
    protected int getLayoutId() {
        // The layout must contain the commonTitle, tv_no_data and recyclerView ids that initView
        // looks up.
        return R.layout.activity_single_chat_history_list;
    }


    @Override
    protected void onClickTopMenuFinish() {
        finish();
    }

    @Override
    protected void initView() {
        // Title setup is wrapped so that a failure there is ignored and the list and empty view
        // below are still bound.
        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
            commonTitle.setVisibility(View.VISIBLE);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());

        } catch (Exception e) {
        }
        ll_no = (LinearLayout) findViewById(R.id.tv_no_data);
        mrlv = (RecyclerView) findViewById(R.id.recyclerView);

        // The empty view stays hidden until the first response decides whether any items exist.
        ll_no.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        mtype=getIntent().getStringExtra("type");
        if (TextUtils.equals(mtype,"voice")){
            mfile=new File(getExternalFilesDir(null)+"/filelist//"+"\u901A\u8BAF\u6570\u636E"+"/"+"通讯交付物数据"+"/"+"音频"+"/");
        }else {
            mfile=new File(getExternalFilesDir(null)+"/filelist//"+"\u901A\u8BAF\u6570\u636E"+"/"+"通讯交付物数据"+"/"+"视频"+"/");
        }
        WrapperLinearLayoutManager wrapperLinearLayoutManager = new WrapperLinearLayoutManager(this);
        mrlv.setLayoutManager(wrapperLinearLayoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mrlv.addItemDecoration(divider);
        flowAudioListAdapter = new FlowAudioListAdapter(this, flowAddBeans);
        // The recycler view is given loadMoreWrapper, not the adapter itself, and the
        // notifications in requestAudioList go through that wrapper.
        initLoadMoreWrapper(flowAudioListAdapter);
        //单列表
        mrlv.setAdapter(loadMoreWrapper);
        flowAudioListAdapter.setOnItemContentClickListener(new FlowAudioListAdapter.OnItemContentClickListener() {
            @Override
            public void onItemContentClick(View v, final int mposition) {
                // Content tap: look up a saved record by the file id taken from fileInfo plus the
                // item name, and open the local file in the web viewer if it is still on disk;
                // otherwise download it and open it the same way.
                nowBean=flowAddBeans.get(mposition);
                FileQueryBean fileQueryBean=CmeIM.getMessage2(BaseImageUtils.getImageId(nowBean.getFileInfo()),nowBean.getName());
                if (fileQueryBean!=null){
                    File mfile = new File(fileQueryBean.getFilepath() + "/" + fileQueryBean.getFilename());
                    // If the stored folder already ends with the file name, the stored path is
                    // taken as the full file path; e.g. folder a/b with name b gives a/b instead
                    // of a/b/b.
                    if (fileQueryBean.getFilepath().endsWith(fileQueryBean.getFilename())) {
                        mfile = new File(fileQueryBean.getFilepath());
                    }
                    if (mfile.exists()) {
                        // The file is exposed as a content URI under the app's fileProvider
                        // authority before it is handed to the viewer.
                        Uri uri = FileProvider.getUriForFile(FileAudioListActivity.this, getPackageName() + ".fileProvider", mfile);
                        ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(uri.toString(), false);
                    }else {
                        downloadFile(nowBean,true);
                    }
                }else {
                    downloadFile(nowBean,true);
                }

            }

            @Override
            public void onItemimgClick(View v, final int mposition) {
                // The menu callback passes on the adapter position mposition, not the dialog's own
                // position, so dialogitemclick acts on the tapped row.
                TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "使用其他应用打开", "转发", "转为文字会议记录")
                        .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                            @Override
                            public void onLeftItemClick(int position, String title) {
                                dialogitemclick(mposition,title);
                            }
                        });
            }
        });

        requestAudioList(mtype);
    }

    @Override
    protected void onLayoutRefresh() {
        // Resetting to 0 and clearing the list before the request makes the next call fetch page 1
        // into an empty list.
        pageNum = 0;
        flowAddBeans.clear();
        requestAudioList(mtype);
    }

    @Override
    public void onLoadMoreRequested() {
        // canLoadMore is set by the last response, so after a short page, a failed response or an
        // error, further load-more callbacks do nothing until a later response sets it again.
        if (canLoadMore) {
            requestAudioList(mtype);
        }
    }


    private void requestAudioList(String keyWord) {
        // Because of the pre-increment, pageNum holds the page just requested even if that request
        // fails.
        CommonHttpUtils.getAudioList(keyWord, ++pageNum, pageSize).subscribe(new MySubscribe<BaseModule<AudioFileBean>>() {
            @Override
            public void onNext(BaseModule<AudioFileBean> module) {
                if (module.isSuccess() && module.getData() != null) {
                    if (module.getData().getList() != null) {
                        List<AudioFileBean.AudioBean> addBaens = module.getData().getList();
                        if (pageNum == 0) {
                            flowAddBeans.clear();
                        }
                        flowAddBeans.addAll(addBaens);
                        // More than 5 items is taken to mean another page may follow; with
                        // pageSize 12, a page of 12 or 6 keeps paging on, while a page of 5 ends
                        // it.
                        if (addBaens != null && addBaens.size() > 5) {
                            loadMoreWrapper.notifyDataSetChanged();
                            hasMore(true, flowAddBeans);
                            canLoadMore = true;
                        } else {
                            canLoadMore = false;
                            hasMore(false);
                        }
                        // The empty view follows the whole accumulated list, not this page, so an
                        // empty later page keeps earlier items visible.
                        if (flowAddBeans.size() > 0) {
                            ll_no.setVisibility(View.GONE);
                        }else {
                            ll_no.setVisibility(View.VISIBLE);
                        }
                    }else {
                        canLoadMore = false;
                        hasMore(false);
                        if (flowAddBeans.size() > 0) {
                            ll_no.setVisibility(View.GONE);
                        }else {
                            ll_no.setVisibility(View.VISIBLE);
                        }
                    }
                }else {
                    canLoadMore = false;
                    hasMore(false);
                    if (flowAddBeans.size() > 0) {
                        ll_no.setVisibility(View.GONE);
                    }else {
                        ll_no.setVisibility(View.VISIBLE);
                    }
                }
                // The refresh indicator is hidden on every response path; onError does the same.
                hideRefresh();
            }

            @Override
            public void onError(Throwable e) {
                // An error also stops paging and keeps whatever items were already loaded.
                canLoadMore = false;
                hasMore(false);
                hideRefresh();
                if (flowAddBeans.size() > 0) {
                    ll_no.setVisibility(View.GONE);
                }else {
                    ll_no.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Handles the three menu entries by comparing title text, so these strings must match the ones
     * given to createCommonRightListDialog exactly. The first entry opens the file in an external
     * app, the second forwards it and the third opens speech-to-text.
     */
    public void  dialogitemclick(int mposition, String title){
            nowBean=flowAddBeans.get(mposition);
            final String fileName = nowBean.getName();
            if (TextUtils.equals(title, "使用其他应用打开")) {
                // Same local-record lookup as a content tap, but the file is launched through
                // FileUtils.getFileIntent. A missing file is downloaded with isDakai false, so the
                // download also ends in that external-app launch.
                FileQueryBean fileQueryBean=CmeIM.getMessage2(BaseImageUtils.getImageId(nowBean.getFileInfo()),fileName);
                if (fileQueryBean!=null){
                    File mfile = new File(fileQueryBean.getFilepath() + "/" + fileQueryBean.getFilename());
                    if (fileQueryBean.getFilepath().endsWith(fileQueryBean.getFilename())) {
                        mfile = new File(fileQueryBean.getFilepath());
                    }
                    if (mfile.exists()) {
                        commonStartActivity(FileUtils.getFileIntent(mfile));
                    }else {
                        downloadFile(nowBean,false);
                    }
                }else {
                    downloadFile(nowBean,false);
                }
            } else if (TextUtils.equals(title, "转发")) {
                FileQueryBean fileQueryBean=CmeIM.getMessage2(BaseImageUtils.getImageId(nowBean.getFileInfo()),nowBean.getName());
                // Forwarding prefers the filejson saved with a local record and falls back to the
                // server item's fileInfo. Either way the JSON becomes the content of a blank file
                // message, which is passed as key_message_bean.
                if (fileQueryBean!=null&&!TextUtils.isEmpty(fileQueryBean.getFilejson())){
                    ChatMessageBean bean = ChatMessageBean.createFileSendMessage("", false, "");
                    bean.setContent(fileQueryBean.getFilejson());
                    ARouter.getInstance().build("/IMModule/NewForwardMessageActivity")
                            .withSerializable("key_message_bean", bean)
                            .navigation();
                }else {
                    ChatMessageBean bean = ChatMessageBean.createFileSendMessage("", false, "");
                    bean.setContent(nowBean.getFileInfo());
                    ARouter.getInstance().build("/IMModule/NewForwardMessageActivity")
                            .withSerializable("key_message_bean", bean)
                            .navigation();
                }
            } else if (TextUtils.equals(title, "转为文字会议记录")) {
                // Only video is refused here; any other type, including "voice", goes on to
                // conversion.
                if (TextUtils.equals(mtype,"video")){
                    UiUtil.showToast("暂不支持视频转换");
                    return;
                }
                // Conversion needs a non-empty file id extracted from fileInfo; without one, the
                // choice does nothing.
                if (nowBean!=null&&!TextUtils.isEmpty(nowBean.getFileInfo())){
                    final String fId=BaseImageUtils.getImageId(nowBean.getFileInfo());
                    if (!TextUtils.isEmpty(fId)){
                        ARouterUtils.getIMARouter().goFileAudioTextActivity(fId);
                    }
                }

            }
        }

    /**
     * Downloads the item's file by id and, on success, records it locally and opens it. With
     * isDakai true it opens the web viewer like a content tap; with false it launches an external
     * app.
     */
    private void downloadFile(AudioFileBean.AudioBean bean, final boolean isDakai) {
        final String fileName = bean.getName();
        final String fileId =BaseImageUtils.getImageId(bean.getFileInfo());
        final String url = BaseImageUtils.getFileDownloadUrl(fileId);
        DownLoadFileUtils.downLoadFile(url, fileName, new DownLoadFileUtils.DownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                // A download whose content reads back empty is neither recorded nor opened.
                if (!TextUtils.isEmpty(FileUtils.readFile(file.getAbsolutePath()))) {
                    FileQueryBean bean1 = new FileQueryBean();
                    bean1.setFileid(fileId);
                    bean1.setFilejson(bean.getFileInfo());
                    bean1.setFilename(file.getName());
                    // The record pairs the downloaded file's folder with its name, which the
                    // open handlers later join into a path.
                    bean1.setFilepath(file.getParent());
                    bean1.setFiletime(CoreLib.gettime(file));
                    bean1.setFiletype(bean.getFileType());
                    // The size comes from getFolderSize on the file path and is cast to int before
                    // formatting.
                    bean1.setFilesize(FileUtils.setSize2((int) CoreLib.getFolderSize(file.getAbsolutePath())));
                    // Saving this record is what lets getMessage2 find the file on the next tap,
                    // so later opens skip the download.
                    CmeIM.resaveMessage(bean1);
                    if (isDakai){
                        Uri uri = FileProvider.getUriForFile(FileAudioListActivity.this, getPackageName() + ".fileProvider", file);
                        ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(uri.toString(), false);
                    }else {
                        commonStartActivity(FileUtils.getFileIntent(file));
                    }
                }
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownLoadFail(String failMsg) {
                // A failed download is only logged; no record is saved and nothing opens.
                LogUtils.e("文件下载失败：" + failMsg + "   " + url);
            }
        });
    }

    /**
     * The presenter and the empty callbacks below meet the base class and contract; list loading
     * goes straight through CommonHttpUtils instead.
     */
    @Override
    protected EmailApplyPresenter createPresenter() {
        return new EmailApplyPresenter();
    }

    @Override
    public void onEmaliApplySave() {
    }

    @Override
    public void onClick(View v) {
    }
}
