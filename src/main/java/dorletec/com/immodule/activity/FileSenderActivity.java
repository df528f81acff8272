/*
 * Runs the sending side of a chat-history migration to another device on the same Wi-Fi network.
 * The file to send goes into mfile: a zip of the external-files "filelist" folder, a path from the
 * "files" intent extra, or a file-picker result. For the first two, getqrcode shows a QR code URL
 * that encodes this device's IP, CmeIM.PORT, the user id, model, SSID, file size and app type, and
 * starts a ServerManager. A "filesender" UI event whose SSID matches CmeIM.wifiname calls
 * filepost, which uploads mfile to CmeIM.mip and CmeIM.mport and shows the progress. If the screen
 * is destroyed after an upload started but before it succeeded, migrateqrcode sends an exit
 * request to the receiver.
 */
package dorletec.com.immodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.chathistory.utils.FileZipUtils;
import dorletec.com.immodule.email.contract.IEmailApplyContract;
import dorletec.com.immodule.email.presenter.EmailApplyPresenter;
import dorletec.com.immodule.meet.sevice.ServerManager;
import dorletec.com.immodule.meet.utils.ProgressRequestBody;

import com.bumptech.glide.Glide;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.zxing.QRUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Registered under this router path; onBackPressed reopens the same path through ARouterUtils to
 * reset the screen.
 */
@Route(path = "/IMModule/FileSenderActivity")
public class FileSenderActivity extends MyBaseRxActivity<EmailApplyPresenter> implements View.OnClickListener, IEmailApplyContract.IView {
    /**
     * Request code that onActivityResult matches to handle a file-picker result.
     */
    private static final int CODE_CHOOSE_FILE = 0x64;
    private static final String TAG = "FileSenderActivity";
    /**
     * Passed to requestPermissions in initData and checked again in onRequestPermissionsResult.
     */
    private static int REQUEST_PERMISSION_CODE = 0x6F;
    private static final int KB = 1024;
    private static final int MB = 1048576;
    private static final int GB = 1073741824;
    private TextView tv_message1, tv_retry, tv_no_pc, tv_no_app, tv_data, tv_text, tv_content, tv_migrate_record;
    private ImageView iv_migrate, iv_qrcode;
    /**
     * Set to true when a matching "filesender" event starts an upload, and set back to false on
     * success or when a QR panel is shown again. While it is true, a "fileexit" event switches to
     * the error screen.
     */
    private boolean isback = false;
    private ProgressBar iv_seek;
    private LinearLayout ll_item_migrate_backups, ll_bar;
    private RelativeLayout rl_qrcode;
    /**
     * Holds the QR code bitmap that getqrcode creates for iv_qrcode.
     */
    private Bitmap mbitmap;
    /**
     * The file that filepost uploads. getqrcode or onActivityResult must set it before any upload
     * starts.
     */
    private File mfile;
    /**
     * The intent's "type" extra. The values "go_app", "fileselect" and "go_pc" choose the branches
     * in initData, onClick and onBackPressed.
     */
    private String mtype;
    /**
     * Created on the UI thread with each QR code in getqrcode, and stopped in onDestroy when it is
     * non-null.
     */
    private ServerManager mserverManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_item_migrate_backups;
    }

    @Override
    protected void onClickTopMenuFinish() {
        onBackPressed();
    }

    @Override
    protected void initView() {
        // Any exception from the title lookup is swallowed, so a missing or different title view
        // does not stop the remaining view binding.
        try {

            CommonTitle commonTitle = findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        tv_data = findViewById(R.id.tv_data);
        tv_message1 = findViewById(R.id.tv_message1);
        tv_retry = findViewById(R.id.tv_retry);
        tv_no_app = findViewById(R.id.tv_no_app);
        tv_no_pc = findViewById(R.id.tv_no_pc);
        iv_migrate = findViewById(R.id.iv_migrate);
        tv_content = findViewById(R.id.tv_content);
        tv_text = findViewById(R.id.tv_text);
        iv_seek = findViewById(R.id.iv_seek);
        iv_qrcode = findViewById(R.id.iv_qrcode);
        tv_migrate_record = findViewById(R.id.tv_migrate_record);
        ll_item_migrate_backups = findViewById(R.id.ll_item_migrate_backups);
        ll_bar = findViewById(R.id.ll_bar);
        rl_qrcode = findViewById(R.id.rl_qrcode);
        tv_migrate_record.setOnClickListener(this);
        tv_retry.setOnClickListener(this);
        // The maximum of 100 matches the whole-number percentage that the upload progress listener
        // computes.
        iv_seek.setMax(100);

    }

    @Override
    protected void initData() {
        super.initData();
        mtype = getIntent().getStringExtra("type");
        tv_retry.setVisibility(View.VISIBLE);
        // These button labels also act as state: onClick compares the text of both buttons to
        // decide what a click does.
        tv_retry.setText("迁移全部聊天记录");
        tv_migrate_record.setText("迁移部分聊天记录");
        if (TextUtils.equals(mtype, "go_app")) {
            tv_content.setText(R.string.item_migrate_app);
            tv_data.setText(R.string.item_migrate_app_content);
            Glide.with(this).load(R.drawable.migrate_phone_ydt).into(iv_migrate);
        } else if (TextUtils.equals(mtype, "fileselect")) {
            tv_content.setText(R.string.item_migrate_app);
            tv_data.setText(R.string.item_migrate_app_content);
            Glide.with(this).load(R.drawable.migrate_phone_ydt).into(iv_migrate);
            // With a non-empty "files" path the screen goes straight to the QR panel for that
            // file, and no zip is built.
            String files = getIntent().getStringExtra("files");
            if (!TextUtils.isEmpty(files)) {
                isback = false;
                ll_item_migrate_backups.setVisibility(View.GONE);
                rl_qrcode.setVisibility(View.VISIBLE);
                getqrcode(files);
            }
        } else if (TextUtils.equals(mtype, "go_pc")) {
            // Shows the total size of the message folder under filelist. The size is cast to int
            // before FileUtils.setSize formats it.
            tv_data.setText("共" + FileUtils.setSize((int) CoreLib.getFolderSize(CoreLib.getContext().getExternalFilesDir(null).toString() + "/filelist/通讯数据/对话管理数据/消息")) + "聊天数据");
        }
        //动态申请网络权限
        if (Build.VERSION.SDK_INT > 21) {
            // Requested only above API 21. A denial only produces a toast in
            // onRequestPermissionsResult and does not block the flow.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CHANGE_NETWORK_STATE
                    , Manifest.permission.ACCESS_NETWORK_STATE
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.ACCESS_WIFI_STATE
                    , Manifest.permission.CHANGE_WIFI_STATE
                    , Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION_CODE);
        }
        // Uses the same CoreLib checks as the type in getqrcode. mapptype and mappname feed the
        // exit request and the "keep the app open" text in filepost.
        if (CoreLib.isWuYing()) {
            mapptype = "1";
            mappname = "灵魂人";
        } else if (CoreLib.isZhiNeng()) {
            mapptype = "2";
            mappname = "智能人";
        } else {
            mapptype = "3";
            mappname = "智三宝";
        }

    }

    /**
     * 生成二维码
     *
     * @param files
     */
    private void getqrcode(String files) {
        // The local address is used twice: as the URL host and again as the dvi parameter.
        String localIPAddress = UiUtil.getLocalIPAddress().getHostAddress();
        mfile = new File(files);
        // Formats the byte length of mfile as readable text for the filesize parameter. A path
        // that does not exist gives a length of 0.
        String size = FileUtils.formatFileSize(this, mfile.length());
        String type;
        if (CoreLib.isWuYing()) {
            type = "1";
        } else if (CoreLib.isZhiNeng()) {
            type = "2";
        } else {
            type = "3";
        }
        // The QR payload is a URL served by this device on CmeIM.PORT. filecount is always 1
        // because only a single file or zip is sent.
        String qrcode = "http://" + localIPAddress + ":" + CmeIM.PORT + "/migrate/qrcode?userId=" + CoreLib.getCurrentUserId() + "&dvt=a&dvi=" + localIPAddress + "&port=" + CmeIM.PORT + "&dvn=" + Build.MODEL + "&wifiname=" + UiUtil.getConnectedSSID(this) + "&filesize=" + size + "&apptype=" + type + "&appver=" + CommonUtils.getVersionCode() + "&filecount=1";
        // getqrcode is also called from the zipping worker thread in onClick, so the bitmap and
        // the server start are posted to the UI thread. Any exception is only printed, which
        // leaves the QR view empty.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The 240 dp width is converted to pixels, so the QR code is the same physical
                    // size on any screen density.
                    mbitmap = QRUtils.encodeToQRWidth(qrcode, SizeUtils.dp2px(FileSenderActivity.this, 240));
                    iv_qrcode.setImageBitmap(mbitmap);
                    mserverManager = new ServerManager();
                    mserverManager.startServer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 判断端口是否使用
     *
     * @param ip
     * @param port
     * @return
     */
    private boolean isPortInUse(String ip, int port) {
        // A connect that succeeds within one second means something is listening, so the port
        // counts as taken. As a side effect CmeIM.PORT is advanced. For example, if port P
        // answers, PORT becomes P+1 and the caller's loop probes P+1 next. Any exception,
        // including a refusal or a timeout, counts the port as free.
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(ip, port), 1000);// 1秒超时
            socket.close();
            CmeIM.PORT++;
            return true; // 端口被占用，则返回true
        } catch (Exception e) {
            return false; // 端口没有被占用，则返回false
        }
    }


    /**
     * 权限回调处理
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first non-granted result shows a single toast and stops the loop. Results for other
        // request codes are ignored.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    UiUtil.showToast("缺少权限，请先授予权限");
                    return;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The action depends on the view id and on the text now shown on the buttons, which
        // initData, seterror and filepost change.
        int id = v.getId();
        if (id == R.id.tv_migrate_record) {
            // "取消", "完成" and "我知道了" all close the screen. Any other label opens file selection, or
            // shows a toast for go_pc.
            if (TextUtils.equals(tv_migrate_record.getText(), "取消")) {
                finish();
            } else if (TextUtils.equals(tv_migrate_record.getText(), "完成") || TextUtils.equals(tv_migrate_record.getText(), "我知道了")) {
                finish();
            } else {
                if (TextUtils.equals(mtype, "go_pc")) {
                    UiUtil.showToast("开发中");
                } else {
                    ARouterUtils.getIMARouter().goFileSelectActivity();
                }
            }
        } else if (id == R.id.tv_retry) {
            // seterror sets the "再试" label. Retrying only shows the QR panel again and reuses the
            // current mfile and server.
            if(TextUtils.equals(tv_retry.getText(),"再试")){
                isback=false;
                ll_item_migrate_backups.setVisibility(View.GONE);
                rl_qrcode.setVisibility(View.VISIBLE);
                return;
            }
            if (TextUtils.equals(mtype, "go_app")) {
                // In go_app, when the record button reads "取消", the retry button restores the
                // first go_app layout instead of closing the screen.
                if (TextUtils.equals(tv_migrate_record.getText(), "取消")) {
                    isback = false;
                    ll_item_migrate_backups.setVisibility(View.VISIBLE);
                    rl_qrcode.setVisibility(View.GONE);
                    ll_bar.setVisibility(View.GONE);
                    tv_no_pc.setVisibility(View.GONE);
                    tv_no_app.setVisibility(View.GONE);
                    tv_retry.setVisibility(View.GONE);
                    tv_content.setText(R.string.item_migrate_app);
                    tv_migrate_record.setText(R.string.item_migrate_title2);
                    tv_migrate_record.setTextColor(ContextCompat.getColor(this, R.color.white));
                    tv_migrate_record.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_round_blue));
                    tv_data.setText(R.string.item_migrate_app_content);
                    Glide.with(this).load(R.drawable.migrate_phone_ydt).into(iv_migrate);
                } else if (TextUtils.equals(tv_migrate_record.getText(), "完成")) {
                    finish();
                } else {
                    // Otherwise the whole chat-data folder is packed and shared. A loading dialog
                    // covers the work, which runs on a worker thread.
                    isback = false;
                    ll_item_migrate_backups.setVisibility(View.GONE);
                    rl_qrcode.setVisibility(View.VISIBLE);
                    newshowProgress("加载中");
                    // Port probing and zipping both block, so they run off the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String localIPAddress = UiUtil.getLocalIPAddress().getHostAddress();
                            boolean isused = true;
                            // The loop ends at the first port that does not accept a connection,
                            // and CmeIM.PORT keeps that value for the QR code.
                            while (isused) {
                                isused = isPortInUse(localIPAddress, CmeIM.PORT);
                            }
                            // The timestamp is precise to the second, so an existing file with the
                            // same name is deleted before writing.
                            String format = FormatUtils.getFormat(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss");
                            String zipfile = CoreLib.getContext().getExternalFilesDir(null) + "/" + format + ".zip";
                            String file = CoreLib.getContext().getExternalFilesDir(null) + "/filelist";
                            try {
                                File mout = new File(zipfile);
                                if (mout.isFile()) {
                                    mout.delete(); //删除
                                }
                                // Zips everything under filelist into the new file. Any failure
                                // hides the dialog, returns to the backups panel, and skips the QR
                                // step.
                                FileZipUtils.toZip(file, new FileOutputStream(new File(zipfile)), null);
                                hideProgress();
                            } catch (Exception e) {
                                e.printStackTrace();
                                hideProgress();
                                runOnUiThread(() -> {
                                    UiUtil.showToast("聊天数据打包失败");
                                    ll_item_migrate_backups.setVisibility(View.VISIBLE);
                                    rl_qrcode.setVisibility(View.GONE);
                                });
                                return;
                            }
                            // Runs only after a successful zip, so mfile always points at a
                            // complete archive.
                            getqrcode(zipfile);
                        }
                    }).start();
                }
            } else if (TextUtils.equals(mtype, "go_pc")) {
                UiUtil.showToast("开发中");
            } else if (TextUtils.equals(tv_migrate_record.getText(), "取消")) {
                finish();
            }
        }
    }

    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        // Events arrive through the base activity. Event names other than these two are ignored.
        switch (event.getEvent()) {
            case "filesender":
                //判断当前wifi名称是否和接收方的名称是否相同
                if (!TextUtils.equals(UiUtil.getConnectedSSID(this), CmeIM.wifiname)) {
                    seterror();
                    return;
                }
                isback = true;
                filepost();
                break;
            // Only matters while an upload is running, which isback tracks.
            case "fileexit":
                if (isback) {
                    seterror();
                }
                break;
        }
    }

    /**
     * Starts as true, so onDestroy sends no exit request unless an upload has started and not yet
     * succeeded.
     */
    private boolean isok = true;

    /**
     * 文件上传
     * 迁移文件上传
     */
    public void filepost() {
        // Cleared before the request is built, so leaving the screen from here on triggers
        // migrateqrcode.
        isok = false;
        ll_item_migrate_backups.setVisibility(View.VISIBLE);
        ll_bar.setVisibility(View.VISIBLE);
        tv_retry.setVisibility(View.GONE);
        tv_migrate_record.setVisibility(View.GONE);
        rl_qrcode.setVisibility(View.GONE);
        tv_no_app.setVisibility(View.GONE);
        tv_content.setText("正在迁移");
        tv_data.setText("为保证迁移顺利进行，请保持手机" + mappname + "打开");
        Glide.with(this).load(R.drawable.migrate_phone_ydt).into(iv_migrate);
        try {
            // Wraps mfile in a file part named "file" inside a multipart form body.
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), mfile);
            RequestBody requestBody1 = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", mfile.getName(), fileBody)
                    .build();
            // ProgressRequestBody reports bytes written. The listener turns them into a
            // percentage, for example 512 of 2048 bytes gives 25, and posts it to the bar and
            // label.
            ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestBody1, new ProgressRequestBody.ProgressListener() {
                @Override
                public void onProgress(long progress, long total) {
                    // 更新上传进度
                    int percentage = (int) (progress * 100 / total);
                    // 在UI线程上更新进度
                    runOnUiThread(() -> {
                        iv_seek.setProgress(percentage);
                        tv_text.setText(percentage + "%");

                    });
                }
            });

            // The receiver address comes from the shared CmeIM.mip and CmeIM.mport fields.
            Request request = new Request.Builder()
                    .url("http://" + CmeIM.mip + ":" + CmeIM.mport + "/migration/upload")
                    .post(progressRequestBody)
                    .build();

            // Connect and write timeouts are 500 seconds to allow large archives. The read timeout
            // keeps the OkHttp default.
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(500, TimeUnit.SECONDS)
                    .writeTimeout(500, TimeUnit.SECONDS).build();
            // OkHttp runs these callbacks on a background thread, so every view change is posted
            // with runOnUiThread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    UiUtil.showToast("文件上传失败" + e.toString());
                    // Clearing the address makes migrateqrcode in onDestroy return early, so no
                    // exit request follows a failed upload.
                    CmeIM.mip = "";
                    CmeIM.mport = "";
                    isok = false;
                    runOnUiThread(() -> {
                        // The error screen appears only if the progress bar is still visible,
                        // meaning the upload layout is showing.
                        if (ll_bar.getVisibility() == View.VISIBLE) {
                            seterror();
                        }
                    });
                    Log.d("FileReceiverActivity", "onFailure: " + e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-2xx status goes through onFailure, so it gets the same cleanup and
                    // error screen as a network error.
                    if (!response.isSuccessful()) {
                        response.close();
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // Success ends the tracked upload: later "fileexit" events are ignored and
                    // onDestroy sends no exit request.
                    isback = false;
                    isok = true;
                    runOnUiThread(() -> {
                        Glide.with(FileSenderActivity.this).load(R.drawable.import_completed).into(iv_migrate);
                        UiUtil.showToast("文件上传成功");
                        tv_migrate_record.setVisibility(View.VISIBLE);
                        // This label makes the next click on the record button close the screen.
                        tv_migrate_record.setText("我知道了");
                        tv_migrate_record.setTextColor(ContextCompat.getColor(FileSenderActivity.this, R.color.white));
                        tv_migrate_record.setBackground(ContextCompat.getDrawable(FileSenderActivity.this, R.drawable.bg_round_blue));
                        tv_content.setText("迁移已完成");
                        tv_data.setText("可在另一台设备上浏览已迁移的聊天记录");
                    });
                    CmeIM.mip = "";
                    CmeIM.mport = "";
                    Log.d("FileReceiverActivity", "onResponse: " + response.body().string());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null or empty resolved path, or a file that does not exist, only shows a toast.
        // Otherwise the chosen file is uploaded directly, without a QR step.
        switch (requestCode) {
            case CODE_CHOOSE_FILE:
                if (resultCode == RESULT_OK) {//选择文件回调
                    Uri uri1 = data.getData();
                    String path = FileUtils.getPath(this, uri1);
                    if (!TextUtils.isEmpty(path)) {
                        mfile = new File(path);
                        if (FileUtils.isFileExit(path)) {
                            filepost();
                        } else {
                            UiUtil.showToast("无法读取该文件路径");
                        }
                    } else {
                        UiUtil.showToast("无法读取该文件路径");
                    }
                }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The server is always stopped. The exit request is sent only while isok is false.
        if (mserverManager != null) {
            mserverManager.stopServer();
        }
        if (!isok) {
            migrateqrcode();
        }
    }

    /**
     * Set in initData and used by filepost and migrateqrcode.
     */
    private String mapptype = "";
    private String mappname = "";


    /**
     * 通知接收端退出迁移
     */
    private void migrateqrcode() {
        // 上传失败后地址已被清空，无法通知接收端
        if (TextUtils.isEmpty(CmeIM.mip)) {
            return;
        }
        // Built like the QR URL but aimed at the receiver's /migration/exit path, with filesize 0
        // and an added appname.
        String qrcode = "http://" + CmeIM.mip + ":" + CmeIM.mport + "/migration/exit?userId=" + CoreLib.getCurrentUserId() + "&dvt=a&wifiname=" + UiUtil.getConnectedSSID(this) + "&dvi=" + CmeIM.mip + "&port=" + CmeIM.PORT + "&dvn=" + Build.MODEL + "&filesize=0&apptype=" + mapptype + "&appver=" + CommonUtils.getVersionCode() + "&appname=" + mappname + "&filecount=1";

        Request request = new Request.Builder()
                .url(qrcode)
                .get()
                .build();

        // Fire and forget: it is sent after the activity is destroyed, and both outcomes are only
        // logged.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(150, TimeUnit.SECONDS).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("FileReceiverActivity", "onFailure: " + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d("FileReceiverActivity", "onResponse: " + response.message().toString());
                response.close();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the QR panel is visible, except in fileselect mode, back reopens this activity
        // with the same mode and closes this instance, so it lands on a fresh start screen.
        if (rl_qrcode != null && rl_qrcode.getVisibility() == View.VISIBLE && !TextUtils.equals(mtype,"fileselect")) {
            ARouterUtils.getIMARouter().goFileSenderActivity(mtype);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onEmaliApplySave() {

    }

    /**
     * 显示迁移失败界面
     */

    public void seterror() {
        // Switches to the failure layout and shows both SSIDs. It sets the "再试" label that onClick
        // checks to show the QR panel again.
        tv_no_app.setVisibility(View.VISIBLE);
        tv_content.setText(R.string.item_migrate_app_content4);
        tv_data.setText("请保持接收端和发送端在同一网络");
        rl_qrcode.setVisibility(View.GONE);
        ll_item_migrate_backups.setVisibility(View.VISIBLE);
        ll_bar.setVisibility(View.GONE);
        Glide.with(this).load(R.drawable.not_found_migrate).into(iv_migrate);
        tv_retry.setVisibility(View.VISIBLE);
        tv_migrate_record.setVisibility(View.VISIBLE);
        tv_retry.setText("再试");
        tv_no_app.setText(MessageFormat.format("手机网络：{0} \n对方网络：{1}", UiUtil.getConnectedSSID(this), CmeIM.wifiname));
        tv_migrate_record.setText(R.string.video_text_cancel);
        tv_migrate_record.setTextColor(ContextCompat.getColor(this, R.color.black));
        tv_migrate_record.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_round_solid_ef));
    }

    /**
     * Supplies the presenter that the base activity's generic type requires.
     */
    @Override
    protected EmailApplyPresenter createPresenter() {
        return new EmailApplyPresenter();
    }

}
