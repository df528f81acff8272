/*
 * Receives a file pushed from another device on the same network and shows the progress of the
 * transfer. initData splits the intent's "ipAddress" string into the sender's address, port, SSID
 * and user id. It checks that both devices report the same SSID and user. It then finds a free
 * port on a background thread, starts a ServerManager on the UI thread and sends a verify GET to
 * the sender. handle, the AndServer RequestHandler method, parses a multipart request, writes each
 * file part under the app's external files directory and pushes progress and the result to the
 * views through runOnUiThread. The complete flag decides whether an error screen is shown on
 * "fileexit" and whether onDestroy tells the sender to exit.
 */
package dorletec.com.immodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.os.Build;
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
import dorletec.com.immodule.email.presenter.EmailApplyPresenter;
import dorletec.com.immodule.meet.sevice.ServerManager;

import com.bumptech.glide.Glide;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.yanzhenjie.andserver.RequestHandler;
import com.yanzhenjie.andserver.upload.HttpFileUpload;
import com.yanzhenjie.andserver.upload.HttpUploadContext;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.ProgressListener;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.httpcore.HttpEntityEnclosingRequest;
import org.apache.httpcore.HttpRequest;
import org.apache.httpcore.HttpResponse;
import org.apache.httpcore.entity.StringEntity;
import org.apache.httpcore.protocol.HttpContext;

import retrofit2.HttpException;

/**
 * Views are kept in static fields, and the current instance is kept in mcontent, so that static
 * seterror can reach them; each new instance's initView overwrites them.
 */
@Route(path = "/IMModule/FileReceiverActivity")
public class FileReceiverActivity extends MyBaseRxActivity<EmailApplyPresenter> implements RequestHandler, View.OnClickListener {
    private TextView tv_retry;
    private String mfilecount;
    private static ImageView iv_migrate;
    private static RelativeLayout rl_qrcode;
    private static TextView tv_data;
    private static TextView tv_no_app;
    private static TextView tv_text;
    private static TextView tv_no_pc;
    private static ProgressBar iv_seek;
    private String mfilesize;
    private static TextView tv_migrate_record;
    /**
     * Context for Glide and ContextCompat calls in seterror and in the UI runnables posted from
     * handle; set in initView.
     */
    private static FileReceiverActivity mcontent;
    private String mappname;
    private String mapptype;
    private String mappver;
    private String hotspotIpAddress;
    private static LinearLayout ll_item_migrate_backups;
    private File mfile;
    /**
     * Sender's SSID from the intent; static because seterror shows it as the sender's network.
     */
    private static String mwifiname;
    private String mdvi;
    /**
     * Stays empty if the intent carries no "port=" segment, so the request URL then has no port
     * digits after the colon.
     */
    private String mport = "";
    private static TextView tv_content;
    private String murl;
    private String mdvt;
    private String mdvn;
    private String muserId;
    private String ipAddress;
    private boolean isback = false;
    private ServerManager mserverManager;
    private String mip="";
    private static int REQUEST_PERMISSION_CODE = 111;
    private static LinearLayout ll_bar;
    /**
     * Written only on the UI thread after an upload ends: true after at least one file was saved,
     * false after a failed request; onUiEvent and onDestroy read it.
     */
    private boolean complete=false;

    @Override
    protected EmailApplyPresenter createPresenter() {
        return new EmailApplyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_item_migrate_backups;
    }

    @Override
    public void handle(HttpRequest request, HttpResponse response, HttpContext context) throws HttpException, IOException {
        // All received files go into this fixed subfolder of the app's external files directory.
        String path = CoreLib.getContext().getExternalFilesDir(null) + "/filelist/通讯数据/通讯交付物数据/压缩包";
        File uploadDir = new File(path);
        if (!uploadDir.exists()) {
            uploadDir.mkdir();
        }
        // Uploaded items up to 10 * 1024 * 1024 = 10485760 bytes stay in memory; larger ones are
        // buffered as temporary files in uploadDir before part.write moves or copies them.
        DiskFileItemFactory factory = new DiskFileItemFactory(10 * 1024 * 1024, uploadDir);
        //文件上传转换器
        HttpFileUpload fileUpload = new HttpFileUpload(factory);

        // isSuccess turns true once any file part is written; partName carries a form field's name
        // over to the next file part; errorMessage feeds the failure response.
        boolean isSuccess = false;
        String partName = "";
        String errorMessage;
        // Switches the bottom button to its cancel style as soon as a request arrives, before any
        // bytes are parsed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_migrate_record.setVisibility(View.VISIBLE);
                tv_migrate_record.setText(R.string.video_text_cancel);
                tv_migrate_record.setTextColor(ContextCompat.getColor(mcontent, R.color.black));
                tv_migrate_record.setBackground(ContextCompat.getDrawable(mcontent, R.drawable.bg_round_solid_ef));

            }
        });
        try {
            // Percent is bytes read over total length as a float, then truncated to int; 2,500,000
            // of 10,000,000 bytes gives 25, and the same value drives both the bar and the label.
            fileUpload.setProgressListener(new ProgressListener() {
                @Override
                public void update(final long pBytesRead, final long pContentLength, final int pItems) {
                    Log.d("TAGhandle", "文件：" + pBytesRead + "-----" + pContentLength + "-----" + pItems);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ll_bar.setVisibility(View.VISIBLE);
                            iv_seek.setProgress((int) ((pBytesRead / (float) pContentLength) * 100));
                            tv_text.setText((int) ((pBytesRead / (float) pContentLength) * 100) + "%");

                        }
                    });
                }
            });
            // A request without a body fails this cast; the exception is caught below, so the
            // sender gets the failure text with the exception message.
            List<FileItem> parts = fileUpload.parseRequest(new HttpUploadContext((HttpEntityEnclosingRequest) request));
            for (FileItem part : parts) {
                // A form field is not saved; its name is remembered so that the following file
                // part is stored under it.
                if (part.isFormField()) {
                    //处理文件中携带的其他参数
                    partName = part.getName();
                    String value = part.getString();
                    System.out.println("上送的参数名：" + partName + ",参数值：" + value);

                } else {
                    // 字段名称
                    String name = part.getFieldName();
                    //文件大小
                    long size = part.getSize();
                    //文件类型
                    String type = part.getContentType();

                    // A null name or a name shorter than two characters falls back to the file
                    // part's own name; for example, "" or "a" is replaced by the uploaded file's
                    // name.
                    if (partName == null || partName.length() < 2) {
                        partName = part.getName();
                    }
                    Log.d("TAGhandle", "文件大小：" + size + "字节,文件名：" + partName);
                    //将上传的文件保存到本地
                    File fileLocal = new File(uploadDir, partName);
                    // Rejecting the name throws into the catch below, but if an earlier part was
                    // already written, isSuccess stays true and the response still reports
                    // success.
                    if (!isInsideDir(uploadDir, fileLocal)) {
                        throw new IOException("Invalid file name: " + partName);
                    }
                    part.write(fileLocal);
                    // Cleared so that the next file part does not reuse the same stored name.
                    partName = "";
                    isSuccess = true;
                }
            }
            // Reached only when every part was processed without an exception.
            errorMessage = "";
        } catch (Exception e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
        }
        // complete is set inside the UI runnable, so onDestroy reads true only after this runnable
        // has run; this skips the exit request.
        if (isSuccess) {
            //文件上传成功
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    complete=true;
                    UiUtil.showToast("文件上传成功");
                    tv_content.setText("迁移已结束");
                    tv_data.setText("可在本地浏览文件");

                    Glide.with(mcontent).load(R.drawable.import_completed).into(iv_migrate);
                    tv_migrate_record.setVisibility(View.VISIBLE);
                    tv_migrate_record.setText("完成");
                    tv_migrate_record.setTextColor(ContextCompat.getColor(mcontent, R.color.white));
                    tv_migrate_record.setBackground(ContextCompat.getDrawable(mcontent, R.drawable.bg_round_blue));

                }
            });
            //文件上传成功提示
            final StringEntity entity = new StringEntity("文件上传完成！", "utf-8");
            response.setEntity(entity);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    complete=false;
                    UiUtil.showToast("文件接收失败");
                    tv_data.setText("文件接收失败");
                }
            });
            final StringEntity entity = new StringEntity("文件上传失败,服务器未接收到任何文件！错误信息：" + errorMessage, "utf-8");
            response.setEntity(entity);
        }
        // The header is set on both branches, so either reply is read as UTF-8 text.
        response.setHeader("Content-Type", "text/html;charset=utf-8");

    }


    @Override
    protected void initView() {
        // A layout without this title view throws here; the exception is swallowed, and setup
        // continues with the static views.
        try {
            CommonTitle ctsTitleBar = findViewById(com.common.coreuimodule.R.id.commonTitle);

            ctsTitleBar.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }
        // Every static view and mcontent must be assigned before handle, seterror or onUiEvent use
        // them.
        mcontent = this;
        tv_data = findViewById(R.id.tv_data);
        tv_retry = findViewById(R.id.tv_retry);
        tv_no_app = findViewById(R.id.tv_no_app);
        tv_no_pc = findViewById(R.id.tv_no_pc);
        iv_migrate = findViewById(R.id.iv_migrate);
        tv_content = findViewById(R.id.tv_content);
        tv_text = findViewById(R.id.tv_text);
        iv_seek = findViewById(R.id.iv_seek);
        tv_migrate_record = findViewById(R.id.tv_migrate_record);
        ll_item_migrate_backups = findViewById(R.id.ll_item_migrate_backups);
        ll_bar = findViewById(R.id.ll_bar);
        rl_qrcode = findViewById(R.id.rl_qrcode);
        tv_migrate_record.setOnClickListener(this);
        tv_migrate_record.setVisibility(View.GONE);
        tv_retry.setOnClickListener(this);
        // Raised for the lifetime of this screen; the back, home, finish and button paths clear it
        // only when CoreLib.istype88 is set, and they post the login event before finishing.
        CoreLib.ismigrate = true;

        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {

            @Override
            public void onBackClick() {
                super.onBackClick();
                if (CoreLib.istype88) {
                    CoreLib.ismigrate = false;
                    new UIEvent("event_account_login_in_other_phone").post();
                    finish();
                } else {
                    onBackPressed();
                }
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();

                if (CoreLib.istype88) {
                    CoreLib.ismigrate = false;
                    new UIEvent("event_account_login_in_other_phone").post();
                    finish();
                } else {
                    goMainActivity();
                }
            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();
                onBackClick();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        ipAddress = getIntent().getStringExtra("ipAddress");
        if (!TextUtils.isEmpty(ipAddress)) {
            String[] data = ipAddress.split("&");
            if (data.length > 0) {
                for (int i = 0; i < data.length; i++) {
                    // Tests use contains and run in this order, so a segment matching several keys
                    // is taken by the first match. "userId=".split("userId=") yields an empty
                    // array, so an empty id leaves muserId null.
                    if (data[i].contains("userId=")) {
                        String[] dat = data[i].split("userId=");
                        if (dat.length > 0) {
                            muserId = dat[1];
                        }
                    } else if (data[i].contains("dvt=")) {
                        mdvt = data[i].substring(4);
                    } else if (data[i].contains("dvi=")) {
                        mdvi = data[i].substring(4);
                    } else if (data[i].contains("port=")) {
                        mport = data[i].substring(5);
                    } else if (data[i].contains("dvn=")) {
                        mdvn = data[i].substring(4);
                    } else if (data[i].contains("wifiname=")) {
                        mwifiname = data[i].substring(9);
                    } else if (data[i].contains("filesize=")) {
                        mfilesize = data[i].substring(9);
                    } else if (data[i].contains("apptype=")) {
                        mapptype = data[i].substring(8);
                    } else if (data[i].contains("appver=")) {
                        mappver = data[i].substring(7);
                    } else if (data[i].contains("filecount=")) {
                        mfilecount = data[i].substring(10);
                    } else if (data[i].contains("appname=")) {
                        mappname = data[i].substring(8);
                    }
                }
            }
        }
        CmeIM.mfile = new File("/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/image.zip");
        // Runs on API 22 and above; requestPermissions does not block, so the checks and server
        // start below proceed before the user answers.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.CHANGE_NETWORK_STATE,
                            Manifest.permission.ACCESS_NETWORK_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_WIFI_STATE,
                            Manifest.permission.CHANGE_WIFI_STATE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                    },
                    REQUEST_PERMISSION_CODE);
        }
        // This device's address is used both as the host probed for a free port and as the dvi
        // value sent to the sender.
        hotspotIpAddress = UiUtil.getLocalIPAddress().getHostAddress();
        String wifiSSID = UiUtil.getConnectedSSID(this);
        Glide.with(this).load(R.drawable.migrate_phone_ydt).into(iv_migrate);
        iv_seek.setMax(100);
        ll_item_migrate_backups.setVisibility(View.VISIBLE);
        rl_qrcode.setVisibility(View.GONE);
        tv_content.setText("正在准备迁移");
        tv_data.setText(R.string.item_migrate_app_content2);
        //检查wifi
        String st = mwifiname;
        // TextUtils.equals treats two nulls as equal, so a missing wifiname passes when no SSID is
        // reported; the user check behaves the same way.
        if (TextUtils.equals(st, wifiSSID)) {
            //检查是否同一个账号
            if (TextUtils.equals(muserId, CoreLib.getCurrentUserId())) {
                // Port probing blocks on socket connects of up to one second each, so it runs off
                // the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                    setport();
                    }
                }).start();
            } else {
                seterror("请登录同一账号接收文件");
            }
        } else {
            seterror("请保持两台设备在同一网络");
        }

    }
    /**
     * Returns only after the probe finds CmeIM.PORT free, then starts the server and sends the
     * verify request on the UI thread.
     */
    public void setport(){
        //端口冲突
        boolean isPortUse=true;
        // isPortInUse bumps CmeIM.PORT on each successful connect; if 8080 answers and 8081
        // refuses, the loop ends with PORT at 8081, and that value is sent to the sender.
        while (isPortUse) {
            isPortUse=isPortInUse(hotspotIpAddress,CmeIM.PORT);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //启动server
                mserverManager = new ServerManager();
                mserverManager.startServer();
                migrateqrcode("verify");
            }
        });
    }
    @Override
    public void onUiEvent(UIEvent eventMsg) {
        super.onUiEvent(eventMsg);
        switch (eventMsg.getEvent()) {
            // The sender's exit notice turns into the network error screen only while no upload
            // has finished.
            case "fileexit":
                if (!complete) {
                    seterror("请保持两台设备在同一网络");
                }
                break;
        }
    }

    /**
     * 发送文件请求
     *
     * @param op verify 为验证
     */
    private void migrateqrcode(String op) {
        String apptype, appname;
        // apptype and appname depend on which CoreLib mode check passes first; appname is also
        // echoed in the receiving hint.
        if (CoreLib.isWuYing()) {
            apptype = "1";
            appname = "灵魂人";
        } else if (CoreLib.isZhiNeng()) {
            apptype = "2";
            appname = "智能人";
        } else {
            apptype = "3";
            appname = "智三宝";
        }
        String url = "";
        // Any op other than "verify" targets the exit endpoint; onDestroy uses "exit".
        if (TextUtils.equals("verify", op)) {
            url = "/migrate/verify";
        } else {
            url = "/migration/exit";
        }
        // Reports this device's SSID, IP, CmeIM.PORT, model and version back to the sender,
        // repeats the received filesize and fixes filecount at 1.
        Request request = new Request.Builder()
                .url("http://" + mdvi + ":" + mport + url + "?userId=" + CoreLib.getCurrentUserId() +
                        "&dvt=a&wifiname=" + UiUtil.getConnectedSSID(this) + "&dvi=" + hotspotIpAddress +
                        "&port=" + CmeIM.PORT + "&dvn=" + Build.MODEL + "&filesize=" +
                        mfilesize + "&apptype=" + apptype + "&appver=" + CommonUtils.getVersionCode() + "&appname=" + appname + "&filecount=1")
                .get()
                .build();
        final String finalAppname = appname;
        // A new client is built on every call, with a 100-second connect timeout and a 150-second
        // write timeout.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(150, TimeUnit.SECONDS)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Both callbacks run on OkHttp's background thread, which is why view changes are
                // posted with runOnUiThread.
                if (TextUtils.equals("verify", op)) {
                    UiUtil.showToast("验证失败");
                }
                Log.d("FileReceiverActivity", "onFailure: " + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (TextUtils.equals("verify", op)) {
                    String result = response.body().string();
                    // Any text before the first "{" is skipped; for example, "ok{\"state\":1}"
                    // parses as {"state":1}, and a body without "{" leaves baseModule null, so
                    // nothing is shown.
                    int start = result.indexOf("{");
                    BaseModule baseModule = start >= 0 ? GsonUtils.parseJsonWithGson(result.substring(start), BaseModule.class) : null;
                    // Only state 1 switches the screen to the receiving texts.
                    if (baseModule != null && baseModule.getState() == 1) {
                        runOnUiThread(() -> {
                            UiUtil.showToast("验证成功");

                            tv_content.setText("正在接收");
                            tv_data.setText("为保证迁移顺利进行，请保持手机" + finalAppname + "打开");
                        });
                    }
                    Log.d("FileReceiverActivity", "onResponse: " + result);
                } else {
                    // The exit reply's body is not read, only closed to release the connection.
                    response.close();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_migrate_record) {
            if (CoreLib.istype88) {
                CoreLib.ismigrate = false;
                new UIEvent("event_account_login_in_other_phone").post();
                finish();
            } else {
                onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mserverManager != null) {
            mserverManager.stopServer();
        }
        // If no file arrived, the sender is told to stop through the exit endpoint.
        if (!complete) {
            migrateqrcode("exit");
        }
    }

    @Override
    public void onBackPressed() {
        // While isback is true, back restores the migration panel and hides the QR panel instead
        // of leaving the screen.
        if (isback) {
            isback = false;
            ll_item_migrate_backups.setVisibility(View.VISIBLE);
            rl_qrcode.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 设置异常提示
     *
     * @param content
     */
    public static void seterror(String content) {
        rl_qrcode.setVisibility(View.GONE);
        ll_item_migrate_backups.setVisibility(View.VISIBLE);
        ll_bar.setVisibility(View.GONE);
        tv_content.setText(R.string.item_migrate_app_content4);
        tv_data.setText(content);
        Glide.with(mcontent).load(R.drawable.not_found_migrate).into(iv_migrate);
        tv_no_pc.setVisibility(View.VISIBLE);
        tv_no_app.setVisibility(View.VISIBLE);
        tv_no_app.setText("手机网络：" + UiUtil.getConnectedSSID(mcontent));
        tv_no_pc.setText("电脑网络：" + mwifiname);
        tv_migrate_record.setText(R.string.video_text_cancel);
        tv_migrate_record.setTextColor(ContextCompat.getColor(mcontent, R.color.black));
        tv_migrate_record.setBackground(ContextCompat.getDrawable(mcontent, R.drawable.bg_round_solid_ef));
    }

    /**
     * Canonical paths resolve ".." and symbolic links; requiring the trailing separator rejects
     * siblings that share a prefix, such as "压缩包2", and the directory itself, which is what an
     * empty name resolves to.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        return target.startsWith(base + File.separator);
    }

    /**
     * A connect that succeeds within 1000 ms means something is listening; the port counter is
     * then advanced, and true tells setport to probe again.
     */
    private boolean isPortInUse(String server, int port){
        boolean result = false;
        Socket socket = null;
        try {
            socket = new Socket();
            SocketAddress socketAddress = null;
            // Binding to a null address picks an ephemeral local port before connecting.
            socket.bind(socketAddress);
            socketAddress = new InetSocketAddress(server, port);
            socket.connect(socketAddress, 1000);
            socket.close();
            CmeIM.PORT=CmeIM.PORT+1;
            result = true;
        } catch (Exception e) {
            // 连接失败说明端口未被占用
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
        return result;
    }
}
