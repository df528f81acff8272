/*
 * Shows one file attachment from a chat message and lets the user download it, open it with
 * another app, or preview it online. startActivity packs the message's first file into intent
 * extras, and initView reads them back and decides whether a local copy already exists. It checks
 * the message's stored path first, then looks for the same file name in a cache folder chosen by
 * file type. The download and preview buttons share the isclick flag, which decides whether
 * progress appears on the button or in a progress dialog. When the presenter reports the result,
 * onDownLoadResult records the file, updates the stored message, posts a UI event and opens the
 * file.
 */
package dorletec.com.immodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.chatsign.bean.FileQueryBean;
import dorletec.com.immodule.utils.ChatUtils;
import dorletec.com.immodule.widget.IMDialog;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.ChatMessageContentFile;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.http.DownLoadFileUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.bigimage.DownLoadFileContract;
import com.zenvatra.coreuimodule.base.bigimage.DownLoadFilePresenter;
import com.zenvatra.coreuimodule.base.filechoose.FileType;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Registered under this router path, so it can also be opened by path; initView then depends on
 * the extras named below being present in the intent.
 */
@Route(path = "/IMModule/DownLoadFileActivity")
public class DownLoadFileActivity extends MyBaseRxActivity<DownLoadFilePresenter>
        implements DownLoadFileContract.IDownLoadFileView, View.OnClickListener {
    //文件名
    private String fileName = "";

    //文件id
    private String fileId = "";
    //是否已下载
    private boolean isDownLoad = false;
    private TextView tvDownload;
    private TextView tv_preview;
    //是否由下载按钮触发（否则为预览）
    private boolean isclick = true;
    private String fileType;
    private ChatMessageContentFile file_chatmessage;
    /**
     * Compared with "2" in onDownLoadResult; when equal, the stored chat message is not updated
     * after a download.
     */
    private String filterType;//用来过滤如果是file2
    private ChatMessageBean chatMessageBean;
    /**
     * Stays null until a local copy is found or a download succeeds; startPreview builds a File
     * from it, so it is only called once isDownLoad is true.
     */
    private String localFilePath;
    public static final String FILE_NAME = "file_name";
    public static final String FILE_ID = "file_id";
    public static final String FILE_TYPE = "file_type";
    public static final String FILE_CHATMESSAGE = "file_chatmessage";
    public static final String FILE_MESSAGE_BEAN = "file_message_bean";
    public static final String FILE_MSG_FILTER_TYPE = "file_msg_filter_type";

    /**
     * The message content may be a single JSON object or a JSON array, so both parses are tried. A
     * lone object is wrapped in a one-item list. Only the first file is used, and nothing starts
     * if neither parse gives a file. For example, an array holding two files opens the screen for
     * the first one only.
     */
    public static void startActivity(Activity activity, ChatMessageBean chatMessageBean) {
        ChatMessageContentFile file = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), ChatMessageContentFile.class);
        List<ChatMessageContentFile> files = GsonUtils.parseJsonArrayWithGson(chatMessageBean.getContent(), ChatMessageContentFile.class);
        if (files == null && file != null) {
            files = new ArrayList<>();
            files.add(file);
        }
        if (files != null && files.size() > 0) {
            ChatMessageContentFile file1 = files.get(0);
            Intent intent = new Intent(activity, DownLoadFileActivity.class);
            intent.putExtra(FILE_NAME, file1.getOriginalName());
            intent.putExtra(FILE_ID, file1.getId());
            intent.putExtra(FILE_TYPE, file1.getFileType());
            intent.putExtra(DownLoadFileActivity.FILE_CHATMESSAGE, file1);
            intent.putExtra(FILE_MESSAGE_BEAN, chatMessageBean);
            intent.putExtra(FILE_MSG_FILTER_TYPE, chatMessageBean.getMsgFilterType());
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_down_load_file;
    }

    @Override
    protected void initView() {
        ImageView iv_file_type = findViewById(R.id.iv_file_type);
        TextView tv_file_name = findViewById(R.id.tv_file_name);
        tvDownload = findViewById(R.id.tv_download);
        tv_preview = findViewById(R.id.tv_preview);

        findViewById(R.id.iv_title_right).setOnClickListener(this);

        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                goMainActivity();
            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();
            }
        });

        tvDownload.setOnClickListener(this);
        tv_preview.setOnClickListener(this);
        fileName = getIntent().getStringExtra(FILE_NAME);
        fileId = getIntent().getStringExtra(FILE_ID);
        fileType = getIntent().getStringExtra(FILE_TYPE);
        file_chatmessage = (ChatMessageContentFile) getIntent().getSerializableExtra(FILE_CHATMESSAGE);
        filterType = getIntent().getStringExtra(FILE_MSG_FILTER_TYPE);
        tv_file_name.setText(fileName);
        chatMessageBean = (ChatMessageBean) getIntent().getSerializableExtra(FILE_MESSAGE_BEAN);

        // A path saved on the message wins; the cache folder is scanned only when that path is
        // missing or empty.
        if (chatMessageBean != null && !TextUtils.isEmpty(chatMessageBean.getLocalFilePath())) {
            localFilePath = chatMessageBean.getLocalFilePath();
        } else {// 遍历缓存目录文件判斷服务器文件是否已经下载过
            String fileTypeName;
            // The file type picks the cache subfolder passed to CoreLib.getfilepath. For example,
            // "zip" maps to "压缩包", "exe" to "应用", and any other type, including null, to "文档".
            if (TextUtils.equals(fileType, "apk")
                    || TextUtils.equals(fileType, "app")
                    || TextUtils.equals(fileType, "ipa")
                    || TextUtils.equals(fileType, "dmg")
                    || TextUtils.equals(fileType, "exe")) {
                fileTypeName = "应用";
            } else if (TextUtils.equals(fileType, "rar")
                    || TextUtils.equals(fileType, "zip")
                    || TextUtils.equals(fileType, "7z")) {
                fileTypeName = "压缩包";
            } else {
                fileTypeName = "文档";
            }
            // listFiles gives null when the folder is missing, and that case is skipped. The loop
            // has no break, so if several names matched, the last one would win.
            File[] files = new File(CoreLib.getfilepath(fileTypeName)).listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    if (TextUtils.equals(files[i].getName(), fileName)) {
                        localFilePath = files[i].getPath();
                        isDownLoad = true;
                    }
                }
            }
        }

        // Rechecks the chosen path on disk. A stored path whose file has since been deleted turns
        // isDownLoad back to false, so the button offers a download again.
        if (!TextUtils.isEmpty(localFilePath)) {
            File f = new File(localFilePath);
            isDownLoad = f.exists() && f.isFile();
        }

        iv_file_type.setImageResource(ChatUtils.getFileDrawableResource(fileType));
        initDownLoad();
    }

    /**
     * Called by the presenter when a download ends. It always re-enables the button, hides the
     * progress dialog and refreshes the label. Only on success does it save a FileQueryBean
     * through CmeIM, update and announce the message, and open the file.
     */
    @Override
    public void onDownLoadResult(boolean isDownLoad, String localFilePath) {

        tvDownload.setEnabled(true);
        this.isDownLoad = isDownLoad;
        hideProgress();
        if (this.isDownLoad) {
            this.localFilePath = localFilePath;
            File file = new File(localFilePath);
            FileQueryBean fileQueryBean = new FileQueryBean();
            fileQueryBean.setFileid(fileId);
            fileQueryBean.setFilejson(chatMessageBean == null ? "" : chatMessageBean.getContent());
            fileQueryBean.setFilename(file.getName());
            fileQueryBean.setFilepath(file.getPath());
            fileQueryBean.setFiletime(CoreLib.gettime(file));
            // File type and size come from the message's file info when there is one. Otherwise
            // they are derived from the downloaded file's name and its size on disk.
            fileQueryBean.setFiletype(file_chatmessage != null ? file_chatmessage.getFileType() : CoreLib.isendswith(file.getName()));
            fileQueryBean.setFilesize(file_chatmessage != null ? file_chatmessage.getShowSize() + "" : FileUtils.setSize2((int) (CoreLib.getFolderSize(localFilePath))));
            CmeIM.resaveMessage(fileQueryBean, file.getPath(), file.getName());
            if (chatMessageBean != null) {
                chatMessageBean.setLocalFilePath(localFilePath);
                if (!TextUtils.equals(filterType, "2")) {
                    CmeIM.updateMessage(chatMessageBean);
                }
                // Broadcasts the message id and new local path so other screens showing this
                // message can pick up the downloaded copy.
                new UIEvent("event_download_message_file")
                        .putExtra("msgId", chatMessageBean.getMsgId())
                        .putExtra("localFilePath", chatMessageBean.getLocalFilePath())
                        .post();
            }
            startPreview();
        }

        initDownLoad();
    }

    /**
     * Wraps the label update in runOnUiThread, so the presenter may report from any thread. For
     * example, progress 512 of total 1024 shows the downloading text followed by 50.0%.
     */
    @Override
    public void downLoadProgress(final float progress, final long total) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isclick) {
                    tvDownload.setText(getString(R.string.downloading) + (progress / total) * 100 + "%");
                }
            }
        });
    }

    @Override
    protected DownLoadFilePresenter createPresenter() {
        return new DownLoadFilePresenter();
    }

    /**
     * The download button doubles as the "open" button, so its label follows isDownLoad.
     */
    private void initDownLoad() {
        if (!isDownLoad) {
            tvDownload.setText(R.string.start_download);
        } else {
            tvDownload.setText(R.string.thirdOpen);

        }
    }

    /**
     * The download button downloads, or opens the file if it is already local. The preview
     * button's path depends on whether the file is local and whether message file info exists.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_download) {
            isclick = true;
            if (!isDownLoad) {
                startDown();
            } else {
                startPreview();
            }
        } else if (v.getId() == R.id.iv_title_right) {
            TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());

        } else if (v.getId() == R.id.tv_preview) {
            // Online preview is tried only when the file is not local and its message info exists.
            // The return keeps this path from ever starting a download.
            if (file_chatmessage != null && !isDownLoad) {
                if (FileUtils.isSupport365(fileName)) {
                    // Files of 5000000 or more, as measured by getFilesSize, are refused for
                    // online preview.
                    if (file_chatmessage.getFilesSize() < 5000000F) {
                        // The online viewer receives the file's download URL appended as its furl
                        // parameter, and the page is shown with the file name as title.
                        String downloadDocUrl = "https://ow365.cn/?i=YOUR_OW365_ID&ssl=1&furl=" + BaseImageUtils.getFileDownloadUrl(fileId);
                        SimpleWebActivity.startActivity(DownLoadFileActivity.this, downloadDocUrl, fileName);
                    } else {
                        UiUtil.showToast("文件太大，暂无法预览，请下载后查看");
                    }
                } else {
                    UiUtil.showToast("不支持的文件类型，暂无法预览，请下载后查看");
                }
                return;
            }
            isclick = false;
            if (!isDownLoad) {
                // This point is reached without a local copy only when file_chatmessage is null. A
                // "zjs" file, matched by both name ending and type, is then downloaded separately.
                // Its content is read as JSON, and its "url" field is opened as an H5 page instead
                // of the file itself. Failures here are only logged.
                if (!TextUtils.isEmpty(fileName) && fileName.endsWith("zjs") && TextUtils.equals("zjs", fileType)) {
                    String downUrl = BaseImageUtils.getFileDownloadUrl(fileId);
                    DownLoadFileUtils.downLoadFile(downUrl, fileName, new DownLoadFileUtils.DownloadListener() {
                        @Override
                        public void onDownloading(int progress) {
                        }

                        @Override
                        public void onDownloadSuccess(File file) {
                            String content = FileUtils.readFile(file.getAbsolutePath());
                            try {
                                if (!TextUtils.isEmpty(content)) {
                                    JSONObject jsonObject = new JSONObject(content);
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
                        public void onDownLoadFail(String downloadUrl) {
                            LogUtils.e("文件下载失败：" + downloadUrl + "   " + downUrl);
                        }
                    });
                } else {
                    startDown();
                }
            } else {
                startPreview();
            }
        }
    }

    /**
     * Only a successful result for request code 1001 with data is handled, and it is just logged
     * as a path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
                LogUtil.e("-----onActivityResult-----" + FileType.getPath(this, data.getData()));
            }
        }
    }

    /**
     * Starts at once when write-storage permission is already granted. Otherwise a dialog explains
     * the need and, on confirm, requests the permission. A grant runs the same start steps, while
     * a refusal shows a dialog pointing the user to permission settings.
     */
    private void startDown() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (isclick) {
                tvDownload.setEnabled(false);
                tvDownload.setText(R.string.downloading);
            } else {
                newshowProgress("加载中");
            }
            mPresenter.downLoadFile(BaseImageUtils.getFileDownloadUrl(fileId), fileName);
        } else {
            CommonDialogUtils.showConfirmDialog(this, "取消", "确定", "开启存储权限，用于保存文件到本地或读取本地文件", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RxPermissions rxPermissions = new RxPermissions(DownLoadFileActivity.this);
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Subscriber<Boolean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(Boolean granted) {
                                    if (granted) {
                                        if (isclick) {
                                            tvDownload.setEnabled(false);
                                            tvDownload.setText(R.string.downloading);
                                        } else {
                                            newshowProgress("加载中");
                                        }
                                        mPresenter.downLoadFile(BaseImageUtils.getFileDownloadUrl(fileId), fileName);
                                    } else {
                                        IMDialog.showSetPermissionDialog(DownLoadFileActivity.this,
                                                DownLoadFileActivity.this.getString(R.string.downloadPermissionTip));

                                    }
                                }
                            });
                }
            });
        }
    }


    /**
     * Hands the local file to whatever app FileUtils.getFileIntent targets.
     */
    private void startPreview() {
        LogUtil.e("-----startPreview-----" + localFilePath);
        Intent intent = FileUtils.getFileIntent(new File(localFilePath));
        commonStartActivity(intent);
    }
}
