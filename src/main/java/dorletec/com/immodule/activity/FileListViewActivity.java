/*
 * Lists the folders and files under the app's external "filelist" directory and lets the user
 * open, forward, rename, recycle, restore or delete an entry, or search stored file records by
 * month, type and keyword. initView binds the views and copies the current message database file
 * into the "消息" backup folder. initData then reads the "filepath" and "isdelete" extras to choose
 * what to list and attaches an adapter whose callbacks lead into dialogitemclick. flowAddBeans is
 * the shown list, rebuilt from the folder in mfile by getlsit or by the search in onClick, while
 * newflowAddBeans keeps the last getlsit result for the type picker. Forwarding uploads through
 * CommonHttpUtils and saves the result with CmeIM, so a later forward of the same file reuses it
 * instead of uploading again.
 */
package dorletec.com.immodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.FlowListNewAdapter;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.FlowAddBean;
import dorletec.com.immodule.chatsign.bean.FileQueryBean;
import dorletec.com.immodule.email.contract.IEmailApplyContract;
import dorletec.com.immodule.email.presenter.EmailApplyPresenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.VideoContentModule;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.PinyinComparator;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.http.DownLoadFileUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.image.ImageBean;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.DateChooseDialogUtils;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The route path lets other modules open this screen by path. What it lists is chosen entirely by
 * the "filepath" and "isdelete" extras read in initData, so a caller must put the folder path
 * under "filepath" and set "isdelete" only for the recycle view.
 */
@Route(path = "/IMModule/FileListViewActivity")
public class FileListViewActivity extends MyBaseRxActivity<EmailApplyPresenter> implements View.OnClickListener, IEmailApplyContract.IView {
    private static final String TAG = "FileListViewActivity";
    private TextView new_search_type, new_search_time, new_search_search;
    private EditText new_search_keywords;
    private RelativeLayout new_top_search_ll, rl1, rl2;
    private CheckBox iv_checkall;
    private RecyclerView mrlv;
    private TextView tvstart;
    private LinearLayout ll_1, ll_no, ll_time;
    /**
     * mtype holds the raw "filepath" extra. mtime and searchtxt hold the month text and keyword
     * read when the search button is pressed.
     */
    private String mtype, mendtime, mstarttime, mtime, searchtxt;
    /**
     * The field has the same name as its class. Java resolves a plain name to the variable first,
     * so every FlowListNewAdapter.setnotify() in this class calls the instance. Names used where
     * only a type can stand, such as new FlowListNewAdapter(...) and
     * FlowListNewAdapter.OnItemContentClickListener, still resolve to the class.
     */
    private FlowListNewAdapter FlowListNewAdapter;
    /**
     * This is the list handed to the adapter. It is only cleared and refilled in place, never
     * reassigned, and each refill is followed by setnotify so the adapter redraws from this same
     * instance.
     */
    private ArrayList<FlowAddBean> flowAddBeans = new ArrayList<>();
    /**
     * Snapshot of the sorted folder listing, taken at the end of getlsit. The search branch of
     * onClick clears flowAddBeans but leaves this list alone, so the type picker still offers the
     * types of the whole folder after a search has narrowed the shown list.
     */
    private ArrayList<FlowAddBean> newflowAddBeans = new ArrayList<>();
    /**
     * Set from the "isdelete" extra. When true, the item menu offers only the two recycle-bin
     * actions, the search panel stays closed, and deletefile also prunes the "filedelete"
     * preference list.
     */
    private boolean isdelete = false;
    //下面是通讯数据相关
    private File mfile = null;
    /**
     * imgid holds the thumbnail id of the video being forwarded, empty until its upload succeeds.
     * murl holds the path awaiting a rename result.
     */
    private String imgid = "", murl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_item_fileselect;
    }

    @Override
    protected void onClickTopMenuFinish() {
        // Closing from the top menu just ends this screen; no list state is saved.
        finish();
    }

    @Override
    protected void initView() {
        // Any exception in the title setup is swallowed, so the list views below are still bound
        // even if the title bar lacks the search icon.
        try {
            // 设置标题
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
            ImageView blogHome = commonTitle.findViewById(R.id.iv_title_search_right);
            blogHome.setVisibility(View.VISIBLE);
            blogHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The panel opens only outside recycle mode, and then only when the list is
                    // empty or its first entry has a non-empty size. Folder entries built in this
                    // class pass "" as their last argument, while file entries from getlsit pass a
                    // formatted size, so a list that starts with a folder keeps the panel shut.
                    if ((flowAddBeans.size() > 0 && !TextUtils.isEmpty(flowAddBeans.get(0).getFilesize()) && !isdelete)
                            || (flowAddBeans.size() == 0 && !isdelete)) {
                        // Each allowed tap flips the panel between shown and gone.
                        new_top_search_ll.setVisibility((new_top_search_ll.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {
        }
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        iv_checkall = (CheckBox) findViewById(R.id.iv_checkall);
        ll_no = (LinearLayout) findViewById(R.id.ll_no);
        tvstart = (TextView) findViewById(R.id.tvstart);
        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        rl2 = (RelativeLayout) findViewById(R.id.rl2);
        ll_time.setOnClickListener(this);
        tvstart.setOnClickListener(this);
        //隐藏日期筛选
        rl1.setVisibility(View.GONE);
        rl2.setVisibility(View.GONE);
        mrlv = (RecyclerView) findViewById(R.id.rlv);
        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        ll_1.setVisibility(View.GONE);
        new_top_search_ll = findViewById(R.id.new_top_search_ll);
        new_search_search = findViewById(R.id.new_search_search);
        new_search_keywords = (EditText) findViewById(R.id.new_search_keywords);
        new_search_type = (TextView) findViewById(R.id.new_search_type);
        new_search_time = (TextView) findViewById(R.id.new_search_time);
        new_search_search.setOnClickListener(this);
        new_search_type.setOnClickListener(this);
        new_search_time.setOnClickListener(this);
        //通讯数据备份处理操作
        String baseurl = "";
        // The views are all bound before this point, so the early return below only skips the
        // backup copy; initData can still use every view.
        try {
            baseurl = CoreLib.getBaseUrl();
        } catch (Exception e) {
            LogUtils.e(e.getMessage() + "========useDb============");
            return;
        }
        // The message database is first looked for under a name built from user id, app id and
        // base URL joined together. If that file does not exist, the name made from the user id
        // alone is tried instead.
        File messagefile = FileUtils.getfilepath(CoreLib.getCurrentUserId() + CoreLib.getCurrentAppID() + baseurl);
        File filefiles;
        if (messagefile.exists()) {
            filefiles = new File(getExternalFilesDir(null) + "/filelist/通讯数据/对话管理数据/消息");
            try {
                // The folder is created if missing and an earlier backup is replaced.
                filefiles.mkdirs();
                // java.nio.file.Files exists on Android only from API level 26, so this copy needs
                // such a device. The copy keeps the source file's name inside the backup folder,
                // and REPLACE_EXISTING means each visit overwrites the previous backup.
                Files.copy(Paths.get(messagefile.toURI()), Paths.get(filefiles.toString() + File.separator + messagefile.getName()), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                // A failed copy is only printed; the screen still opens and lists whatever the
                // backup folder already holds.
                e.printStackTrace();
            }
        } else {
            // Fallback to the database file named by the user id alone, copied the same way into
            // the same backup folder.
            File messageoldfile = FileUtils.getfilepath(CoreLib.getCurrentUserId());
            if (messageoldfile.exists()) {
                filefiles = new File(getExternalFilesDir(null) + "/filelist/通讯数据/对话管理数据/消息");
                try {
                    filefiles.mkdirs();
                    Files.copy(Paths.get(messageoldfile.toURI()), Paths.get(filefiles.toString() + File.separator + messageoldfile.getName()), StandardCopyOption.REPLACE_EXISTING);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    @Override
    protected void initData() {
        super.initData();
        // A null or empty value means the top level. Any other value is a folder path to list, or
        // one of the two exact paths that get a fixed list of subfolders.
        mtype = getIntent().getStringExtra("filepath");
        isdelete = getIntent().getBooleanExtra("isdelete", false);
        new_search_time.setText(FormatUtils.getFormat(System.currentTimeMillis(), "yyyy/MM"));
        // The recycle folder is created up front so the "回收删除" copy in dialogitemclick always has
        // a target directory.
        File file = new File(getExternalFilesDir(null) + "/filedelete");
        if (!file.exists()) {
            file.mkdirs();
        }
        if (!TextUtils.isEmpty(mtype)) {
            mfile = new File(mtype);
            String filepath = mfile.getPath();
            // Only an exact string match on this absolute path shows the six fixed category
            // folders below; any other spelling of the same folder goes to getlsit instead.
            if (TextUtils.equals(filepath, "/storage/emulated/0/Android/data/com.dorletec.intelligent.preview/files/filelist/通讯数据/通讯交付物数据")) {
                // mfile is pointed at the filelist root here, and that root is what getlsit and
                // the search read later in this session.
                mfile = new File(getExternalFilesDir(null) + "/filelist");
                File wenfile = new File(getExternalFilesDir(null) + "/filelist//通讯数据/通讯交付物数据/文档");
                File picfile = new File(getExternalFilesDir(null) + "/filelist//通讯数据/通讯交付物数据/图片");
                File voicefile = new File(getExternalFilesDir(null) + "/filelist//通讯数据/通讯交付物数据/音频");
                File videofile = new File(getExternalFilesDir(null) + "/filelist//通讯数据/通讯交付物数据/视频");
                File appfile = new File(getExternalFilesDir(null) + "/filelist//通讯数据/通讯交付物数据/应用");
                File zipfile = new File(getExternalFilesDir(null) + "/filelist//通讯数据/通讯交付物数据/压缩包");
                // The true flag marks each entry as a folder, so a tap opens its path as a new
                // list (see onItemContentClick) rather than opening a file. CoreLib.gettime
                // supplies the date text shown for the entry.
                flowAddBeans.add(new FlowAddBean("文档", CoreLib.gettime(wenfile), true, wenfile.getPath(), ""));
                flowAddBeans.add(new FlowAddBean("图片", CoreLib.gettime(picfile), true, picfile.getPath(), ""));
                flowAddBeans.add(new FlowAddBean("音频", CoreLib.gettime(voicefile), true, voicefile.getPath(), ""));
                flowAddBeans.add(new FlowAddBean("视频", CoreLib.gettime(videofile), true, videofile.getPath(), ""));
                flowAddBeans.add(new FlowAddBean("应用", CoreLib.gettime(appfile), true, appfile.getPath(), ""));
                flowAddBeans.add(new FlowAddBean("压缩包", CoreLib.gettime(zipfile), true, zipfile.getPath(), ""));
            } else if (TextUtils.equals(mfile.getPath(), "/storage/emulated/0/Android/data/com.dorletec.intelligent.preview/files/filelist/通讯数据/对话管理数据")) {
                mfile = new File(getExternalFilesDir(null) + "/filelist");
                File messagefile = new File(getExternalFilesDir(null) + "/filelist/通讯数据/对话管理数据/缓存");
                File picfile = new File(getExternalFilesDir(null) + "/filelist/通讯数据/对话管理数据/消息");
                FlowAddBean messagefileBean = new FlowAddBean("缓存", CoreLib.gettime(messagefile), true, messagefile.getPath(), "");
                FlowAddBean picfileBean = new FlowAddBean("消息", CoreLib.gettime(picfile), true, picfile.getPath(), "");
                flowAddBeans.add(messagefileBean);
                flowAddBeans.add(picfileBean);
            } else {
                // Every other path is listed straight from disk. getlsit also fills
                // newflowAddBeans, which the two fixed-list branches above leave empty.
                getlsit();
            }
        } else {
            // With no path given, the top level shows four fixed folders under the filelist root,
            // each opened as a nested list when tapped.
            mfile = new File(getExternalFilesDir(null) + "/filelist");
            File chuangfile = new File(getExternalFilesDir(null) + "/filelist/创建数据");
            File yunfile = new File(getExternalFilesDir(null) + "/filelist/运营数据");
            File tongfile = new File(getExternalFilesDir(null) + "/filelist/通讯数据");
            File zhffile = new File(getExternalFilesDir(null) + "/filelist/业务数据");
            FlowAddBean chuangBean = new FlowAddBean("创建数据", CoreLib.gettime(chuangfile), true, chuangfile.getPath(), "");
            FlowAddBean yunBean = new FlowAddBean("运营数据", CoreLib.gettime(yunfile), true, yunfile.getPath(), "");
            FlowAddBean tongBean = new FlowAddBean("通讯数据", CoreLib.gettime(tongfile), true, tongfile.getPath(), "");
            FlowAddBean zhfBean = new FlowAddBean("业务数据", CoreLib.gettime(zhffile), true, zhffile.getPath(), "");
            flowAddBeans.add(chuangBean);
            flowAddBeans.add(yunBean);
            flowAddBeans.add(tongBean);
            flowAddBeans.add(zhfBean);
        }
        // The list is filled before the adapter is created, so the first draw already shows every
        // entry without a setnotify call.
        mrlv.setLayoutManager(new LinearLayoutManager(this));
        mrlv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        FlowListNewAdapter = new FlowListNewAdapter(FileListViewActivity.this, flowAddBeans);
        mrlv.setAdapter(FlowListNewAdapter);
        //列表点击记录信息
        FlowListNewAdapter.setOnItemContentClickListener(new FlowListNewAdapter.OnItemContentClickListener() {
            @Override
            public void onItemContentClick(View view, int position) {
                // Folder entries reopen this kind of list with the folder path. File entries are
                // opened by extension below.
                if (flowAddBeans.get(position).isCheak()) {
                    ARouterUtils.getIMARouter().goFileListViewActivity(flowAddBeans.get(position).getUrl());
                } else {
                    String url = flowAddBeans.get(position).getUrl();
                    // Matching is case-sensitive apart from the paired ".mp4"/".MP4" and
                    // ".mov"/".MOV" checks. For example "photo.JPG" matches none of these suffixes
                    // and is not ".zjs", so it falls through to the generic file intent at the
                    // end.
                    if (url.endsWith(".mp4") || url.endsWith(".MP4") || url.endsWith(".avi") || url.endsWith(".flv") || url.endsWith(".mkv")
                            || url.endsWith(".mov") || url.endsWith(".MOV") || url.endsWith(".wmv") || url.endsWith(".asf") || url.endsWith(".m4v")
                            || url.endsWith(".rm") || url.endsWith(".rmvb") || url.endsWith(".3gp") || url.endsWith(".mp3") || url.endsWith(".amr")
                            || url.endsWith(".wav") || url.endsWith(".aac") || url.endsWith(".wma") || url.endsWith(".ogg") || url.endsWith(".ape")
                            || url.endsWith(".aiff") || url.endsWith(".flac") || url.endsWith(".m4a") || url.endsWith(".caf") || url.endsWith(".png")
                            || url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".gif") || url.endsWith(".bmp") || url.endsWith(".tiff")
                            || url.endsWith(".svg") || url.endsWith(".heic") || url.endsWith(".psd")) {
                        // The authority is the package name plus ".fileProvider" and must match
                        // the provider declared for the app. The resulting content URI, not the
                        // raw path, is what the web view screen receives.
                        Uri contentUri = FileProvider.getUriForFile(FileListViewActivity.this, getPackageName() + ".fileProvider", new File(url));
                        ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(contentUri.toString(), false);
                    } else if (url.endsWith(".zjs")) {
                        String id = "";
                        // Records are looked up by path and name together, so a record saved for
                        // the same file under another path is not found.
                        FileQueryBean messagefile = CmeIM.getMessage(flowAddBeans.get(position).getUrl(), flowAddBeans.get(position).getName());
                        if (messagefile != null) {
                            id = messagefile.getFileid();
                            fileDownloadUrl(flowAddBeans.get(position).getName(), id);
                        } else {
                            // The upload runs on an IO thread and its result arrives on the main
                            // thread, where the record is saved and the download started.
                            CommonHttpUtils.uploadFile(url, "500001")
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new MySubscribe<String>() {
                                        @Override
                                        public void onNext(String o) {
                                            hideProgress();
                                            ImageBean bean = GsonUtils.parseJsonWithGson(o, ImageBean.class);
                                            if (bean != null && bean.isSuccess()) {
                                                List<ImageBean.DataBean> data = bean.getData();
                                                // Only the first returned item is used. Its id
                                                // becomes the record's file id, and the whole
                                                // returned list is stored as JSON so a later forward
                                                // can reuse it.
                                                if (data != null && data.get(0) != null) {
                                                    ImageBean.DataBean dataBean = data.get(0);
                                                    File file = new File(url);
                                                    FileQueryBean fileQueryBean = new FileQueryBean();
                                                    fileQueryBean.setFileid(dataBean.getId());
                                                    fileQueryBean.setFilejson(GsonUtils.parseClassToJson(bean.getData()));
                                                    fileQueryBean.setFilename(file.getName());
                                                    fileQueryBean.setFilepath(file.getPath());
                                                    fileQueryBean.setFiletime(CoreLib.gettime(file));
                                                    fileQueryBean.setFiletype(dataBean.getFileType());
                                                    fileQueryBean.setFilesize(dataBean.getShowSize());
                                                    // The record is saved under this file's path and
                                                    // name, which is the key the lookup above uses, so
                                                    // the next tap skips the upload.
                                                    CmeIM.resaveMessage(fileQueryBean, file.getPath(), file.getName());
                                                    // The entry's display name is the local name the
                                                    // downloaded file is saved under.
                                                    fileDownloadUrl(flowAddBeans.get(position).getName(), dataBean.getId());
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            hideProgress();
                                        }
                                    });
                        }
                    } else {
                        // All other files are handed to FileUtils.getFileIntent and started like
                        // any other activity.
                        File file = new File(url);
                        commonStartActivity(FileUtils.getFileIntent(file));
                    }
                }
            }

            @Override
            public void onItemimgClick(View view, final int position) {
                // position is the tapped row and is captured for the menu callback. The menu
                // itself reports its own index in position1, which is ignored because
                // dialogitemclick dispatches on the label text.
                if (isdelete) {
                    // Recycle mode offers only permanent delete and restore. Both labels must
                    // match the strings compared in dialogitemclick exactly.
                    TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(),
                            "永久删除", "撤回删除")

                            .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                                @Override
                                public void onLeftItemClick(int position1, String text) {
                                    dialogitemclick(position, text);
                                }
                            });
                } else {
                    // Normal mode offers five actions. "永久删除" has no branch of its own in
                    // dialogitemclick and reaches deletefile through the final else.
                    TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(),
                            "使用其他应用打开", "转发", "重命名", "回收删除", "永久删除")
                            .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                                @Override
                                public void onLeftItemClick(int position1, String text) {
                                    dialogitemclick(position, text);
                                }
                            });

                }
            }
        });
        // 列表为空时显示提示
        if (flowAddBeans.size() > 0)
            ll_no.setVisibility(View.GONE);
        else
            ll_no.setVisibility(View.VISIBLE);
    }

    /**
     * 文件操作点击事件
     *
     * @param position
     * @param title
     */
    public void dialogitemclick(int position, String title) {
        // Dispatch is by exact label text. Any label that matches none of the named branches,
        // including "永久删除", ends in deletefile, so a new menu entry needs its own branch here or
        // it will delete the file.
        String url = flowAddBeans.get(position).getUrl();
        if (TextUtils.equals(title, "使用其他应用打开")) {
            File file = new File(url);
            commonStartActivity(FileUtils.getFileIntent(file));
        } else if (TextUtils.equals(title, "重命名")) {//文件重名  打开文件修改名字界面
            // murl is kept because the rename screen returns only the new name, and
            // onActivityResult needs the old path to find both the file and its record.
            murl = url;
            Intent renamefileint = new Intent(FileListViewActivity.this, FileReNameActivity.class);
            renamefileint.putExtra("fileurl", url);
            // Request code 1001 is the only one onActivityResult acts on.
            startActivityForResult(renamefileint, 1001);
        } else if (TextUtils.equals(title, "转发")) {//文件转发
            File file = new File(url);
            // When a record with upload JSON already exists, the file is forwarded with that JSON
            // and nothing is uploaded again.
            FileQueryBean messageBean2 = CmeIM.getMessage(file.getPath(), file.getName());
            if (messageBean2 != null && !TextUtils.isEmpty(messageBean2.getFilejson())) {
                ChatMessageBean chatMessageBean1;
                // This video list is shorter than the one used for opening files: ".mov" and
                // ".mkv" are missing, so those files are forwarded as plain file messages. Only
                // ".png" and ".jpg" count as images here.
                if (url.endsWith(".mp4") || url.endsWith(".MP4") || url.endsWith(".avi") || url.endsWith(".flv")
                        || url.endsWith(".wmv") || url.endsWith(".asf") || url.endsWith(".m4v") || url.endsWith(".rm") || url.endsWith(".rmvb") || url.endsWith(".3gp")) {
                    chatMessageBean1 = ChatMessageBean.createVideoSendMessage("", false, url);
                } else if (url.endsWith(".png") || url.endsWith(".jpg")) {
                    chatMessageBean1 = ChatMessageBean.createImageSendMessage("", false, url);
                } else {
                    chatMessageBean1 = ChatMessageBean.createFileSendMessage("", false, url);
                }
                // The forward screen gets the message bean as a Serializable under
                // "key_message_bean", with the stored JSON as its content.
                chatMessageBean1.setContent(messageBean2.getFilejson());
                ARouter.getInstance().build("/IMModule/NewForwardMessageActivity")
                        .withSerializable("key_message_bean", chatMessageBean1)
                        .navigation();
            } else {
                ChatMessageBean chatMessageBean;
                // The default Observable.just("") emits at once, so for images and other files the
                // delaySubscription below starts the main upload without waiting.
                Observable<String> thumbnailUpload = Observable.just("");
                if (url.endsWith(".mp4") || url.endsWith(".MP4") || url.endsWith(".avi") || url.endsWith(".flv")
                        || url.endsWith(".wmv") || url.endsWith(".asf") || url.endsWith(".m4v") || url.endsWith(".rm") || url.endsWith(".rmvb") || url.endsWith(".3gp")) {
                    File imgfile = new File(url);
                    // A 512 by 384 MINI_KIND frame is taken from the video to serve as the
                    // thumbnail.
                    Bitmap one = BaseImageUtils.getVideoThumbnail(url, 512, 384, MediaStore.Video.Thumbnails.MINI_KIND);
                    String video_url;
                    if (imgfile.exists()) {
                        // The thumbnail is saved as a JPEG named by the current time in
                        // milliseconds, inside the same cache folder that initData lists as "缓存".
                        video_url = BaseImageUtils.saveBitmap(one, CoreLib.getContext().getExternalFilesDir(null).toString() + "/filelist/通讯数据/对话管理数据/缓存", System.currentTimeMillis() + ".jpg", false);
                    } else {
                        video_url = "";
                    }
                    chatMessageBean = ChatMessageBean.createVideoSendMessage("", false, url);
                    // The thumbnail is uploaded separately from the video. Its returned id is kept
                    // in imgid for the video content built below; the video upload waits for it.
                    imgid = "";
                    // cache() makes the thumbnail upload run once even though it is subscribed
                    // twice: by the subscriber below and by delaySubscription on the video upload.
                    // Without it, the thumbnail would be uploaded twice.
                    thumbnailUpload = CommonHttpUtils.uploadFile(video_url, "500001")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .cache();
                    // This subscriber is attached first and the cached result is delivered on the
                    // main thread, so imgid is set before the delayed video upload is triggered by
                    // the same result.
                    thumbnailUpload.subscribe(new MySubscribe<String>() {
                                @Override
                                public void onNext(String o) {
                                    ImageBean bean = GsonUtils.parseJsonWithGson(o, ImageBean.class);
                                    if (bean != null && bean.isSuccess()) {
                                        // The first returned item's id becomes the thumbnail id
                                        // that the video content needs.
                                        imgid = bean.getData().get(0).getId();
                                    } else {
                                        // On a failed result imgid stays empty. The video upload
                                        // still runs, but no video content or record is built from
                                        // it.
                                        UiUtil.showToast("上传失败");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // With an upload error, delaySubscription passes the error on
                                    // as well, so the video upload is not started and its onError
                                    // shows the toast again.
                                    UiUtil.showToast("上传失败");
                                }
                            });
                } else if (url.endsWith(".png") || url.endsWith(".jpg")) {
                    chatMessageBean = ChatMessageBean.createImageSendMessage("", false, url);
                } else {
                    chatMessageBean = ChatMessageBean.createFileSendMessage("", false, url);
                }
                // The progress dialog is hidden in both callbacks of the main upload below.
                newshowProgress("加载中");
                // A final copy is needed because the anonymous subscriber below can only capture
                // effectively final locals.
                ChatMessageBean finalChatMessageBean = chatMessageBean;
                CommonHttpUtils.uploadFile(url, "500001")
                        .subscribeOn(Schedulers.io())
                        .delaySubscription(thumbnailUpload)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MySubscribe<String>() {
                            @Override
                            public void onNext(String o) {
                                hideProgress();
                                ImageBean bean = GsonUtils.parseJsonWithGson(o, ImageBean.class);
                                if (bean != null && bean.isSuccess()) {
                                    // The same ten video suffixes as above; a video whose upload
                                    // returns an empty data list takes the non-video branch.
                                    if ((url.endsWith(".mp4") || url.endsWith(".MP4") || url.endsWith(".avi") || url.endsWith(".flv")
                                            || url.endsWith(".wmv") || url.endsWith(".asf") || url.endsWith(".m4v") || url.endsWith(".rm") || url.endsWith(".rmvb") || url.endsWith(".3gp"))
                                            && bean.getData().size() > 0) {
                                        ImageBean.DataBean dataBean = bean.getData().get(0);
                                        // 以秒为单位
                                        long duration = getVideoDuration(url);
                                        // The size check uses the server-reported size. When it
                                        // rejects the file, no content is set and no record is
                                        // saved here.
                                        if (FileUtils.isSendFileTooLarge(Integer.valueOf(dataBean.getFilesSize()))) {
                                            showError(getShowText(getString(R.string.im_video_too_large), "shipinwenjiantaida"));
                                        } else if (!TextUtils.isEmpty(imgid)) {
                                            // The video content bundles the uploaded video id, the
                                            // thumbnail id from imgid and the duration in seconds.
                                            // It is stored both as the message content and as the
                                            // record JSON that a later forward reuses.
                                            VideoContentModule videoContent = new VideoContentModule();
                                            videoContent.setVideoId(dataBean.getId());
                                            videoContent.setVideoThumbnailId(imgid);
                                            videoContent.setVideoDuration(duration + "");
                                            finalChatMessageBean.setContent(GsonUtils.parseClassToJson(videoContent));
                                            File file = new File(url);
                                            FileQueryBean fileQueryBean = new FileQueryBean();
                                            fileQueryBean.setFileid(videoContent.getVideoId());
                                            fileQueryBean.setFilejson(GsonUtils.parseClassToJson(videoContent));
                                            fileQueryBean.setFilename(file.getName());
                                            fileQueryBean.setFilepath(file.getPath());
                                            fileQueryBean.setFiletime(CoreLib.gettime(file));
                                            // The record's type comes from CoreLib.isendswith on
                                            // the file name, the same mapping the type picker in
                                            // onClick uses.
                                            fileQueryBean.setFiletype(CoreLib.isendswith(file.getName()));
                                            fileQueryBean.setFilesize(videoContent.getVideoDuration());
                                            CmeIM.resaveMessage(fileQueryBean, file.getPath(), file.getName());
                                        }
                                    } else {
                                        // For non-video files the first returned item supplies the
                                        // record, and the whole data list becomes both the record
                                        // JSON and the message content.
                                        List<ImageBean.DataBean> data = bean.getData();
                                        if (data != null && data.get(0) != null) {
                                            ImageBean.DataBean dataBean = data.get(0);
                                            File file = new File(url);
                                            FileQueryBean fileQueryBean = new FileQueryBean();
                                            fileQueryBean.setFileid(dataBean.getId());
                                            fileQueryBean.setFilejson(GsonUtils.parseClassToJson(bean.getData()));
                                            fileQueryBean.setFilename(file.getName());
                                            fileQueryBean.setFilepath(file.getPath());
                                            fileQueryBean.setFiletime(CoreLib.gettime(file));
                                            fileQueryBean.setFiletype(dataBean.getFileType());
                                            fileQueryBean.setFilesize(dataBean.getShowSize());
                                            CmeIM.resaveMessage(fileQueryBean, file.getPath(), file.getName());
                                        }
                                        finalChatMessageBean.setContent(GsonUtils.parseClassToJson(bean.getData()));
                                    }
                                    // A video is forwarded only with both its video and thumbnail ids.
                                    if (!TextUtils.isEmpty(finalChatMessageBean.getContent())) {
                                        ARouter.getInstance().build("/IMModule/NewForwardMessageActivity")
                                                .withSerializable("key_message_bean", finalChatMessageBean)
                                                .navigation();
                                    }
                                } else {
                                    // An unsuccessful result only shows a toast; nothing is saved
                                    // and nothing is forwarded.
                                    UiUtil.showToast("上传失败");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                hideProgress();
                                UiUtil.showToast("上传失败");
                            }
                        });
            }
        } else if (TextUtils.equals(title, "撤回删除")) {//撤回删除
            // Restore copies the recycled file back and then deletes the recycled copy through
            // deletefile, which also drops its name from the "filedelete" list.
            File file = new File(url);
            String copyurl;
            // The name "testhead.jpg" is always restored into the cache folder. Any other name
            // gets its target folder from FileUtils.getFilePathByName, which works from the name
            // alone.
            if (TextUtils.equals(file.getName(), "testhead.jpg")) {
                copyurl = getExternalFilesDir(null) + "/filelist/通讯数据/对话管理数据/缓存/" + file.getName();
            } else {
                String filename = FileUtils.getFilePathByName(file.getName());
                copyurl = filename + "/" + file.getName();
            }
            FileUtils.CopySdcardFile(url, copyurl);
            // deletefile also removes any CmeIM record stored under the recycled copy's path and
            // name.
            deletefile(url);
        } else if (TextUtils.equals(title, "回收删除")) {
            // Recycling copies the file into the filedelete folder under its own name, records the
            // original full path in the "filedelete" preference, then deletes the original.
            File file = new File(url);
            File deletefile = new File(getExternalFilesDir(null) + "/filedelete");
            if (!deletefile.exists()) {
                deletefile.mkdirs();
            }
            FileUtils.CopySdcardFile(file.getPath() + "/", getExternalFilesDir(null) + "/filedelete/" + file.getName());
            // The preference is one comma-joined string of original paths. For example, "" becomes
            // "/a/x.txt", and that becomes "/a/x.txt,/b/y.pdf" after a second recycle.
            String filelist = SharedPreferencesUtil.getInstance().get("filedelete", "");
            String lastfile;
            if (!TextUtils.isEmpty(filelist)) {
                lastfile = filelist + "," + url;
            } else {
                lastfile = url;
            }
            SharedPreferencesUtil.getInstance().put("filedelete", lastfile);
            // The list is rebuilt only when the original still existed; otherwise the preference
            // entry is added but the view is left unchanged.
            if (file.exists()) {
                file.delete();
                getlsit();
                FlowListNewAdapter.setnotify();
            }
        } else {
            // Reached for "永久删除" in both menus, and for any other unmatched label.
            deletefile(url);
        }

    }

    /**
     * 删除文件
     *
     * @param url
     */
    public void deletefile(String url) {
        // In recycle mode, every path in the "filedelete" list whose file name equals this file's
        // name is dropped, because only names are compared. For example,
        // "/a/x.txt,/b/y.pdf,/c/x.txt" with ".../filedelete/x.txt" leaves "/b/y.pdf". Outside
        // recycle mode the preference is left untouched.
        String filelist = SharedPreferencesUtil.getInstance().get("filedelete", "");
        String lastfile = "";
        File file = new File(url);
        if (!TextUtils.isEmpty(filelist) && isdelete) {
            String[] fileaframes = filelist.split(",");
            for (int i = 0; i < fileaframes.length; i++) {
                File filea = new File(fileaframes[i]);
                if (!TextUtils.equals(file.getName(), filea.getName())) {
                    if (TextUtils.isEmpty(lastfile)) {
                        lastfile = fileaframes[i];
                    } else {
                        lastfile = lastfile + "," + fileaframes[i];
                    }
                }
            }
            SharedPreferencesUtil.getInstance().put("filedelete", lastfile);
        }
        // The stored record is removed even when the file is already gone.
        CmeIM.deleteMessage(file.getPath(), file.getName());
        // The list is refreshed only if a file was actually there to delete.
        if (file.exists()) {
            file.delete();
            getlsit();
            FlowListNewAdapter.setnotify();
        }
    }

    /**
     * Static, so it touches no activity state. It downloads the file for the given id, saves it
     * under fileName, reads it as text and expects a JSON object with a "url" key, which is
     * expanded by CoreLib.getTransferFullUrl and opened in the web view screen.
     */
    public static void fileDownloadUrl(String fileName, String fileId) {
        String fileDownloadUrl = BaseImageUtils.getFileDownloadUrl(fileId);
        DownLoadFileUtils.downLoadFile(fileDownloadUrl, fileName, new DownLoadFileUtils.DownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                String result = FileUtils.readFile(file.getAbsolutePath());
                try {
                    // An empty download opens nothing. A missing "url" key makes getString throw a
                    // JSONException, which is caught and only printed.
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String url = jsonObject.getString("url");
                        if (!TextUtils.isEmpty(url)) {
                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDownLoadFail(String errMsg) {
                // A failed download is only logged together with the URL; the user sees no
                // message.
                LogUtils.e("文件下载失败：" + errMsg + "   " + fileDownloadUrl);
            }

            // Progress updates are ignored, so no progress is shown while downloading.
            @Override
            public void onDownloading(int progress) {

            }
        });
    }

    /**
     * 获取视频文件时长
     *
     * @param url 视频文件的路径
     * @return 视频时长（秒），获取失败返回 -1
     */
    public static long getVideoDuration(String url) {
        // METADATA_KEY_DURATION gives milliseconds, and integer division truncates to whole
        // seconds: 65432 ms gives 65. A file with no duration makes parseLong throw, which is
        // caught, so -1 is returned.
        long duration = -1;
        // 获取视频文件的时长
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(url);
            String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = Long.parseLong(durationStr) / 1000;
        } catch (Exception re) {
            re.printStackTrace();
        } finally {
            try {
                // The retriever is released in all cases, and an exception while releasing is
                // ignored so it cannot replace the return value.
                mmr.release();
            } catch (Exception re) {
            }
        }
        return duration;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no intent, as when the rename screen closes without one, is ignored before
        // the request code is checked.
        if (data == null) {
            return;
        }
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // The new name comes back as the "filename" extra; murl still holds the old full path
            // set in dialogitemclick.
            String filename = data.getStringExtra("filename");
            File file = new File(murl);
            File filepath = new File(murl);
            // An unchanged name skips the record update, the rename and the refresh.
            if (!TextUtils.equals(filename, file.getName())) {
                // The record is found under the old path and name. It is saved again with the old
                // path and name passed as the key, carrying the new name and, where it applies,
                // the new path.
                FileQueryBean fileQueryBean = CmeIM.getMessage(file.getPath(), file.getName());
                if (fileQueryBean != null) {
                    // Only the stored path's last part, when it is the old name, is swapped.
                    // For example, "/docs/a.txt" renamed to "b.txt" becomes "/docs/b.txt".
                    if (TextUtils.equals(new File(fileQueryBean.getFilepath()).getName(), fileQueryBean.getFilename())) {
                        fileQueryBean.setFilepath(new File(new File(fileQueryBean.getFilepath()).getParentFile(), filename).getPath());
                    }
                    fileQueryBean.setFilename(filename);
                    CmeIM.resaveMessage(fileQueryBean, file.getPath(), file.getName());
                }
                // The new path keeps the old parent folder, so a rename never moves a file to
                // another folder.
                String replacefilepath = new File(filepath.getParentFile(), filename).getPath();
                file.renameTo(new File(replacefilepath));
                getlsit();
                FlowListNewAdapter.setnotify();
            }
        }
    }

    /**
     * Rebuilds both lists from the direct children of mfile. A null from listFiles, which happens
     * when the folder is missing or is not a directory, is treated as empty. Callers must call
     * setnotify afterwards, because this method does not.
     */
    public void getlsit() {
        flowAddBeans.clear();
        newflowAddBeans.clear();
        File newlist[] = mfile.listFiles();
        if (newlist == null) {
            newlist = new File[0];
        }
        for (int i = 0; i < newlist.length; i++) {
            File allfile = new File(newlist[i].getPath() + "/");
            // Folders get a date and no size, so they are opened as nested lists. Files also get a
            // formatted size, and their last-modified time is passed as the sort key.
            if (allfile.isDirectory()) {
                String name = allfile.getName();
                long time = allfile.lastModified();
                // Dates use the device's default time zone and are shown as year, month and day
                // joined by slashes.
                SimpleDateFormat day = new SimpleDateFormat("yyyy/MM/dd");
                String date = day.format(new Date(time));
                FlowAddBean bean = new FlowAddBean(name, date, true, newlist[i].getPath(), "");
                flowAddBeans.add(bean);
            } else {
                String name = allfile.getName();
                long time = allfile.lastModified();
                SimpleDateFormat day = new SimpleDateFormat("yyyy/MM/dd");
                String date = day.format(new Date(time));
                String filesize = FileUtils.formatFileSize(FileListViewActivity.this, allfile.length());
                FlowAddBean bean = new FlowAddBean(name, date, false, newlist[i].getPath(), filesize, time);
                flowAddBeans.add(bean);
            }
        }
        //列表排序
        PinyinComparator comparator = new PinyinComparator<FlowAddBean>() {
            @Override
            public int compare(FlowAddBean o1, FlowAddBean o2) {
                // Entries with a zero sort time sort after all others and tie with each other.
                // Otherwise the larger sort time sorts first, so the newest files lead. For
                // example, 300 against 200 gives -1, so the 300 entry comes first.
                if (o1.getTimesort() == 0 || o2.getTimesort() == 0) {
                    return Integer.compare(o1.getTimesort() == 0 ? 1 : 0, o2.getTimesort() == 0 ? 1 : 0);
                } else if (o1.getTimesort() > o2.getTimesort()) {
                    return -1;
                } else if (o1.getTimesort() == o2.getTimesort()) {
                    return 0;
                }
                return 1;
            }
        };
        // Collections.sort is stable, so entries that compare equal keep the order listFiles
        // returned them in, and that order is not defined.
        Collections.sort(flowAddBeans, comparator);
        // The snapshot is taken after sorting, so the type picker lists types in the order the
        // files are shown.
        newflowAddBeans.addAll(flowAddBeans);
        if (flowAddBeans.size() > 0)
            ll_no.setVisibility(View.GONE);
        else
            ll_no.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Searches the stored CmeIM records, not the disk. The month text and mfile's path are
        // passed to CmeIM.getAllFileTimeBean, and the results are then filtered by type and
        // keyword.
        if (view.getId() == R.id.new_search_search) {
            mtime = new_search_time.getText().toString();
            String typestring = "";
            // The "请选择" placeholder means no type has been picked, so all types pass.
            if (!TextUtils.equals(new_search_type.getText().toString(), "请选择")) {
                typestring = new_search_type.getText().toString();
            }
            // An empty keyword matches every name, since String.contains("") is always true.
            searchtxt = new_search_keywords.getText().toString();
            List<FileQueryBean> messagelist = CmeIM.getAllFileTimeBean(mtime, mfile.getPath());
            flowAddBeans.clear();
            if (messagelist != null && messagelist.size() > 0) {
                for (int i = 0; i < messagelist.size(); i++) {
                    FileQueryBean fileQueryBean = messagelist.get(i);
                    FlowAddBean bean;
                    if (!TextUtils.isEmpty(typestring)) {
                        // A picked type must equal the record's stored type exactly; the picker
                        // fills it from CoreLib.isendswith, the same mapping used when video
                        // records are saved.
                        if (TextUtils.equals(fileQueryBean.getFiletype(), typestring)) {
                            // Search results are always built as file entries, so tapping one
                            // opens the file rather than a folder.
                            bean = new FlowAddBean(fileQueryBean.getFilename(), fileQueryBean.getFiletime(), false,
                                    fileQueryBean.getFilepath(), fileQueryBean.getFilesize());
                            if (fileQueryBean.getFilename().contains(searchtxt)) {
                                flowAddBeans.add(bean);
                            }
                        }
                    } else {
                        bean = new FlowAddBean(fileQueryBean.getFilename(), fileQueryBean.getFiletime(), false,
                                fileQueryBean.getFilepath(), fileQueryBean.getFilesize());
                        if (fileQueryBean.getFilename().contains(searchtxt)) {
                            flowAddBeans.add(bean);
                        }
                    }
                }
                ll_no.setVisibility(View.GONE);
            } else {
                ll_no.setVisibility(View.VISIBLE);
            }
            FlowListNewAdapter.setnotify();
            // The panel closes after each search, and the shown list holds only the matches until
            // getlsit rebuilds it.
            new_top_search_ll.setVisibility(View.GONE);
        } else if (view.getId() == R.id.new_search_type) {
            // The choices are the distinct results of CoreLib.isendswith over the last folder
            // listing, in first-seen order. If three names map to X, Y and X, the choices are X
            // and Y. With no listing, no dialog opens.
            if (newflowAddBeans != null && newflowAddBeans.size() > 0) {
                ArrayList<String> strings = new ArrayList<>();
                for (int i = 0; i < newflowAddBeans.size(); i++) {
                    String type = CoreLib.isendswith(newflowAddBeans.get(i).getName());
                    if (!strings.contains(type)) {
                        strings.add(type);
                    }
                }
                // Each count from one to eleven uses its own showBottomChooseDialog overload. More
                // than eleven distinct types opens no dialog at all.
                if (strings.size() == 1) {
                    CommonDialogUtils.showBottomChooseDialog(strings.get(0), FileListViewActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Picking a choice only sets the button text; the search reads that
                            // text when the search button is pressed.
                            new_search_type.setText(strings.get(0));
                        }
                    });
                } else if (strings.size() == 2) {
                    // The two-choice overload takes "取消" as its third label.
                    CommonDialogUtils.showBottomChooseDialog(strings.get(0), strings.get(1), "取消", FileListViewActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new_search_type.setText(strings.get(0));
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new_search_type.setText(strings.get(1));
                        }
                    });
                } else if (strings.size() == 3) {
                    // Three choices, each listener writing its own string back into the type
                    // button.
                    CommonDialogUtils.showBottomChooseDialog(FileListViewActivity.this, strings.get(0), strings.get(1), strings.get(2), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new_search_type.setText(strings.get(0));
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new_search_type.setText(strings.get(1));
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new_search_type.setText(strings.get(2));
                        }
                    });
                } else if (strings.size() == 4) {
                    // Four choices, handled the same way.
                    CommonDialogUtils.showBottomChooseDialog(FileListViewActivity.this, strings.get(0), strings.get(1), strings.get(2), strings.get(3), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new_search_type.setText(strings.get(0));
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new_search_type.setText(strings.get(1));
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new_search_type.setText(strings.get(2));
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new_search_type.setText(strings.get(3));
                        }
                    });
                } else if (strings.size() == 5) {
                    // Five choices, handled the same way.
                    CommonDialogUtils.showBottomChooseDialog(FileListViewActivity.this, strings.get(0), strings.get(1), strings.get(2), strings.get(3), strings.get(4), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new_search_type.setText(strings.get(0));
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new_search_type.setText(strings.get(1));
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new_search_type.setText(strings.get(2));
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new_search_type.setText(strings.get(3));
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new_search_type.setText(strings.get(4));
                        }
                    });
                } else if (strings.size() == 6) {
                    // The six- to eleven-choice cases share one eleven-slot overload. Unused slots
                    // get "" as the label and a listener that does nothing; here five slots are
                    // padding.
                    CommonDialogUtils.showBottomChooseDialog(FileListViewActivity.this, strings.get(0), strings.get(1), strings.get(2), strings.get(3), strings.get(4), strings.get(5), "", "", "", "", "",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(0));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(1));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(2));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(3));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(4));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(5));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                } else if (strings.size() == 7) {
                    // Seven choices fill the first seven slots; the last four get empty labels and
                    // no-op listeners.
                    CommonDialogUtils.showBottomChooseDialog(FileListViewActivity.this, strings.get(0), strings.get(1), strings.get(2), strings.get(3), strings.get(4), strings.get(5), strings.get(6), "", "", "", "",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(0));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(1));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(2));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(3));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(4));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(5));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(6));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                } else if (strings.size() == 8) {
                    // Eight choices; the last three slots are padding.
                    CommonDialogUtils.showBottomChooseDialog(FileListViewActivity.this, strings.get(0), strings.get(1), strings.get(2), strings.get(3), strings.get(4),
                            strings.get(5), strings.get(6), strings.get(7), "", "", "",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(0));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(1));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(2));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(3));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(4));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(5));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(6));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(7));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                } else if (strings.size() == 9) {
                    // Nine choices; the last two slots are padding.
                    CommonDialogUtils.showBottomChooseDialog(FileListViewActivity.this, strings.get(0), strings.get(1), strings.get(2), strings.get(3), strings.get(4),
                            strings.get(5), strings.get(6), strings.get(7), strings.get(8), "", "",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(0));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(1));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(2));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(3));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(4));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(5));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(6));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(7));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(8));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                } else if (strings.size() == 10) {
                    // Ten choices; only the last slot is padding.
                    CommonDialogUtils.showBottomChooseDialog(FileListViewActivity.this, strings.get(0), strings.get(1), strings.get(2), strings.get(3), strings.get(4),
                            strings.get(5), strings.get(6), strings.get(7), strings.get(8), strings.get(9), "",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(0));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(1));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(2));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(3));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(4));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(5));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(6));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(7));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(8));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(9));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                } else if (strings.size() == 11) {
                    // Eleven choices fill every slot, the most this picker can show.
                    CommonDialogUtils.showBottomChooseDialog(FileListViewActivity.this, strings.get(0), strings.get(1), strings.get(2), strings.get(3), strings.get(4),
                            strings.get(5), strings.get(6), strings.get(7), strings.get(8), strings.get(9), strings.get(10),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(0));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(1));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(2));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(3));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(4));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(5));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(6));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(7));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(8));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(9));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new_search_type.setText(strings.get(10));
                                }
                            });
                }
            }
        } else if (view.getId() == R.id.new_search_time) {//选择日期
            // The picked value has its dashes changed to slashes so it matches the yyyy/MM text
            // that initData writes and the search then passes to CmeIM.
            DateChooseDialogUtils.showChoseDateDialog(this, new DateChooseDialogUtils.OnDateSelectedListener() {
                @Override
                public void onDateSelected(String date) {
                    date = date.replace("-", "/");
                    new_search_time.setText(date);
                    // The picker is dismissed through the utility class after every selection.
                    DateChooseDialogUtils.dismissDialog();
                }
            }, false, false);
        }
    }

    @Override
    protected EmailApplyPresenter createPresenter() {
        // The base activity needs a presenter. This screen makes no presenter calls of its own, so
        // its callback below has no work to do.
        return new EmailApplyPresenter();
    }


    /**
     * Required by IEmailApplyContract.IView and left empty, because this screen never saves
     * through the presenter.
     */
    @Override
    public void onEmaliApplySave() {

    }
}
