/*
 * Shows a file attachment from a chat message and lets the user download it or, once a local copy
 * exists, open it in another app. startActivity takes the first file record from the message
 * content and passes its name, id and type, plus the whole message, as extras. initView reads them
 * back and checks whether the message already points at a downloaded file. The isDownLoad flag
 * decides both the button label and what a click does. After a successful download through the
 * presenter, the new path is written into the message, stored through CmeIM and announced with a
 * UI event.
 */
package intelligent.dorletec.com.chat.file;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.bean.ChatMessageBean;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.tbruyelle.rxpermissions.RxPermissions;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.ShowQrCodeDialog;
import intelligent.dorletec.com.utils.ImageUtils;

import java.io.File;
import java.util.List;

import rx.Subscriber;

public class DownLoadFileActivity extends MyBaseRxActivity implements DownLoadFileContract.IDownLoadFileView {

    public static final String FILE_NAME = "file_name";
    public static final String FILE_ID = "file_id";
    public static final String FILE_TYPE = "file_type";
    /**
     * Extra keys shared by startActivity and initView; the names used to put and read each value
     * must match.
     */
    public static final String FILE_MESSAGE_BEAN = "file_message_bean";

    @BindView(R.id.iv_file_type)
    ImageView iv_file_type;

    @BindView(R.id.tv_file_name)
    TextView tv_file_name;

    @BindView(R.id.tv_download)
    TextView tv_download;

    private String fileName = "";
    private String fileId = "";
    private String fileType = "";

    /**
     * True when localFilePath names an existing regular file, either from the start or after a
     * successful download; it switches the button between downloading and opening.
     */
    private boolean isDownLoad = false;
    private ChatMessageBean chatMessageBean;

    /**
     * 本地文件路径
     */
    private String localFilePath;

    public static void startActivity(Activity entity, ChatMessageBean chatMessageBean) {
        // The content is a JSON array of file records. Only the first is used, and nothing is
        // started when the array is missing or empty.
        List<ChatMessageContentFile> files = GsonUtils.parseJsonArrayWithGson(chatMessageBean.getContent(), ChatMessageContentFile.class);
        if (files != null && files.size() > 0) {
            ChatMessageContentFile chatMessageContentFile = files.get(0);
            Intent intent = new Intent(entity, DownLoadFileActivity.class);
            intent.putExtra(FILE_NAME, chatMessageContentFile.getOriginalName());
            intent.putExtra(FILE_ID, chatMessageContentFile.getId());
            intent.putExtra(FILE_TYPE, chatMessageContentFile.getFileType());
            intent.putExtra(FILE_MESSAGE_BEAN, chatMessageBean);
            entity.startActivity(intent);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_down_load_file;
    }

    @Override
    protected void initView() {
        fileName = getIntent().getStringExtra(FILE_NAME);
        fileId = getIntent().getStringExtra(FILE_ID);
        fileType = getIntent().getStringExtra(FILE_TYPE);
        chatMessageBean = (ChatMessageBean) getIntent().getSerializableExtra(FILE_MESSAGE_BEAN);
        tv_file_name.setText(fileName);
        // The whole message is passed so its local path can be checked here and replaced after a
        // download.
        localFilePath = chatMessageBean.getLocalFilePath();

        if (!TextUtils.isEmpty(localFilePath)) {
            File file = new File(localFilePath);
            // A path that is set but points at a missing file or a directory counts as not
            // downloaded, so the button offers the download again.
            if (file.exists() && file.isFile()) {
                isDownLoad = true;
            }
        }

        // Chooses the icon from the extension string: xls/xlsx, doc/docx and ppt/pptx each have
        // their own, and anything else, including null, gets the generic icon.
        if (TextUtils.equals("xlsx", fileType)
                || TextUtils.equals("xls", fileType)) {
            iv_file_type.setImageResource(R.drawable.icon_file_preview_excel);
        } else if (TextUtils.equals("docx", fileType)
                || TextUtils.equals("doc", fileType)) {
            iv_file_type.setImageResource(R.drawable.icon_file_preview_word);
        } else if (TextUtils.equals("pptx", fileType)
                || TextUtils.equals("ppt", fileType)) {
            iv_file_type.setImageResource(R.drawable.icon_file_preview_ppt);
        } else {
            iv_file_type.setImageResource(R.drawable.icon_file_preview_question);
        }
        initDownLoad();
    }

    @Override
    public void onDownLoadResult(boolean result, String fileDir) {
        // Re-enables the button that startDown disabled, whether the download succeeded or failed.
        tv_download.setEnabled(true);
        isDownLoad = result;
        if (isDownLoad) {
            // On success the message record is updated with the new path through
            // CmeIM.updateMessage, and the event carries msgId and localFilePath to its listeners.
            DownLoadFileActivity.this.localFilePath = fileDir;
            chatMessageBean.setLocalFilePath(localFilePath);
            CmeIM.updateMessage(chatMessageBean);
            new UIEvent("event_download_message_file")
                    .putExtra("msgId", chatMessageBean.getMsgId())
                    .putExtra("localFilePath", chatMessageBean.getLocalFilePath())
                    .post();
        }
        initDownLoad();
    }

    @Override
    public void downLoadProgress(float cur, long total) {
        // The label change is posted to the main thread, so this callback may arrive on any
        // thread. Because cur is a float, the division gives a fraction: 512 of 1024 shows
        // 下载中...0.5.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_download.setText("下载中..." + cur / total);
            }
        });
    }

    @Override
    protected RxPresenter providePresenter() {
        // createPresenter's return type keeps the cast of mPresenter to DownLoadFilePresenter in
        // startDown valid, including in an override.
        return createPresenter();
    }

    protected DownLoadFilePresenter createPresenter() {
        return new DownLoadFilePresenter();
    }

    private void initDownLoad() {
        if (!isDownLoad) {
            tv_download.setText(R.string.start_download);
        } else {
            tv_download.setText(R.string.open_by_other_app);
        }
    }

    @OnClick({R.id.tv_download})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_download: {
                // Before a download the button starts one; afterwards it opens the file.
                if (!isDownLoad) {
                    startDown();
                } else {
                    startPreview();
                }
                break;
            }
            default:
                break;
        }
    }

    public void startDown() {

        // Storage write permission is requested before each download, and the grant result arrives
        // in onNext.
        new RxPermissions(DownLoadFileActivity.this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // Disabling the button blocks a second download until onDownLoadResult
                            // turns it back on.
                            tv_download.setEnabled(false);
                            tv_download.setText(R.string.downloading);
                            ((DownLoadFilePresenter) mPresenter).downLoadFile(ImageUtils.getDownloadUrl(fileId), fileName);
                        } else {
                            // On refusal no download starts; a dialog with the download permission
                            // tip is shown instead.
                            ShowQrCodeDialog.showSetPermissionDialog(DownLoadFileActivity.this,getString(R.string.downloadPermissionTip));
                        }
                    }
                });
    }

    private void startPreview() {
        File file = new File(localFilePath);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);//设置打开的动作或者事件
        // The MIME type is derived from the file so the system can match apps that handle it;
        // FLAG_ACTIVITY_NEW_TASK starts the viewer in a new task.
        intent.setDataAndType(Uri.fromFile(file), FileUtils.getMIMEType(file));
        commonStartActivity(intent);
    }

}
