package dorletec.com.immodule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.coreuimodule.base.zxing.NewScanActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import dorletec.com.friendmodule.Accounts;
import dorletec.com.friendmodule.Ui;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.chatsign.GroupSignActivity;
import dorletec.com.immodule.chatsign.PublishSignActivity;
import dorletec.com.mapmodule.bean.LocationDataBean;
import intelligent.dorletec.com.host.Host;
import intelligent.dorletec.com.host.UiHelp;

/** The IM office jobs against the backend stand-in: location and sign-in in a chat, LAN migration. */
@RunWith(RobolectricTestRunner.class)
public class ImOfficeJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private final List<Service> services = new ArrayList<>();

    @After
    public void stopServices() {
        ImService.stop(services);
    }

    // The map in a chat: its "+" location entry sends the place picked on the map. Its sign entry opens
    // the sign screen on the group with the phone's fix as a place; fine-tuning opens around that fix;
    // without the face photo nothing is sent. A taken picture without the user's stored face is refused;
    // with it the sign-in reaches the server, and its card in the chat opens its details, to another member too.
    @Test
    public void signInWantsTheUsersFaceAndSendsThePlace() throws Exception {
        ImService.phoneAt(34.765, 113.68);
        Accounts a = Accounts.register("签到人"), b = Accounts.register("同事");
        a.befriend(b);
        Activity main = ImService.signIn(a.account, Accounts.PASSWORD, services);
        String group = ImService.createGroup(a.userId + "," + b.userId);
        String name = CmeIM.getConversation(group).getSessionName();
        RecyclerView rows = main.findViewById(R.id.rv_conversation);
        assertTrue(Host.idleUntil(() -> UiHelp.findText(rows, name) != null, 5000));
        UiHelp.clickText(rows, name);
        Activity chat = Host.follow(3000);
        // the face the user entered before (mine tab, 录入我的人脸) as the server holds it; face.jpg is
        // the head of astronaut.png (Eileen Collins, NASA, public domain) of Debian's python3-skimage
        File face = new File(app.getCacheDir(), "face.jpg");
        try (InputStream in = getClass().getResourceAsStream("/face.jpg")) {
            Files.copy(in, face.toPath());
        }
        Accounts.call("/esbserver/brushface/brushfacedata/brushFaceDataSaveOrUpdate", a.token, "avatar", upload(face));

        ImService.plus(chat, "位置");
        Activity map = Host.follow(3000);
        RecyclerView places = map.findViewById(dorletec.com.mapmodule.R.id.listView);
        assertTrue(Host.idleUntil(() -> Host.texts(places).contains("郑州火车站"), 8000));
        places.getChildAt(1).performClick();
        map.findViewById(dorletec.com.mapmodule.R.id.tv_title_right).performClick();
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        assertTrue(Host.idleUntil(() -> ImService.contents(chat).stream().anyMatch(c -> c.contains("郑州火车站")), 8000));
        ListView messages = chat.findViewById(R.id.listView);
        int at = messages.getAdapter().getCount() - 1; // the location message, the last one
        while (!(messages.getAdapter().getItem(at) instanceof ChatMessageBean)) at--;
        ChatMessageBean sent = (ChatMessageBean) messages.getAdapter().getItem(at);
        LocationDataBean place = GsonUtils.parseJsonWithGson(sent.getContent(), LocationDataBean.class);
        assertEquals(List.of("7", "郑州火车站", "郑州市二七区二马路"), List.of(String.valueOf(sent.getType()), place.getLocation_detail(), place.getLocation_des()));
        assertEquals(34.7525, Double.parseDouble(place.getLatitude()), 1e-9);
        assertEquals(113.6587, Double.parseDouble(place.getLongitude()), 1e-9);
        // a finger's tap on its shown bubble shows the place on the map view
        UiHelp.touch(chat, UiHelp.shownRow(messages, ChatMessageBean.class, m -> m == sent).findViewById(R.id.rl_content), 50);
        Activity shown = Host.follow(3000);
        assertTrue(Host.texts(shown.getWindow().getDecorView()).containsAll(List.of("郑州火车站", "郑州市二七区二马路")));

        ImService.plus(chat, "签到");
        UiHelp.clickText(UiHelp.latestDialog(), "内勤打卡");
        Activity sign = Host.follow(3000);
        assertTrue(sign instanceof GroupSignActivity);
        TextView where = sign.findViewById(R.id.tv_location);
        assertTrue(Host.idleUntil(() -> "人民公园".contentEquals(where.getText()), 8000));
        assertTrue(Host.texts(sign.getWindow().getDecorView()).contains("当前圈子：" + name));
        sign.findViewById(R.id.tv_submit).performClick();
        assertEquals("请拍摄人脸照片", Ui.toast());
        sign.findViewById(R.id.tv_location_turn).performClick();
        Intent tune = shadowOf(sign).getNextStartedActivity();
        assertEquals(34.765, tune.getDoubleExtra("key_latitude", 0), 1e-9);

        RecyclerView media = sign.findViewById(R.id.rv_phone);
        File wall = new File(app.getCacheDir(), "wall.jpg");
        try (FileOutputStream out = new FileOutputStream(wall)) {
            Bitmap.createBitmap(240, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        takeFacePhoto(sign, media, wall);
        assertTrue(Host.idleUntil(() -> sign.getString(R.string.im_face_pic_error_tip).equals(Ui.toast()), 20000));
        takeFacePhoto(sign, media, face);
        View taken = media.getChildAt(0).findViewById(R.id.iv_delete);
        assertTrue(Host.idleUntil(() -> taken.getVisibility() == View.VISIBLE, 20000));
        sign.findViewById(R.id.tv_submit).performClick();
        assertTrue(Host.idleUntil(sign::isFinishing, 10000));
        List<String> signs = Host.server().saved("esbserver/sys/bsyssign", "signId");
        JsonObject stored = Accounts.call("/esbserver/sys/bsyssign/info", a.token, "signId", signs.get(signs.size() - 1)).getAsJsonObject();
        assertEquals(group, stored.get("circleId").getAsString());
        assertEquals("人民公园", stored.get("interestPoint").getAsString());
        assertEquals(34.765, stored.get("latitude").getAsDouble(), 1e-9);
        assertEquals(1, new JSONArray(stored.get("images").getAsString()).length());
        // the group's chat shows its card; a tap on it opens the sign-in's details: its day and time, the user and the group,
        // to the signer and to another member of the group
        signCardOpensItsDetails(chat, name);
        RecyclerView theirs = ImService.signIn(b.account, Accounts.PASSWORD, services).findViewById(R.id.rv_conversation);
        assertTrue(Host.idleUntil(() -> UiHelp.findText(theirs, name) != null, 5000));
        UiHelp.clickText(theirs, name);
        signCardOpensItsDetails(Host.follow(3000), name);
    }

    /** The group chat's sign-in card shows the group; tapped, it opens the details: the card's day and time, 签到人 and the group. */
    private static void signCardOpensItsDetails(Activity chat, String group) {
        View card = UiHelp.shownRow(chat.findViewById(R.id.listView), ChatMessageBean.class, m -> m.getContent().contains("人民公园"));
        assertEquals(group, ((TextView) card.findViewById(R.id.tv_sign_circle)).getText().toString());
        String signed = ((TextView) card.findViewById(R.id.tv_sign_time)).getText().toString();
        UiHelp.touch(chat, card.findViewById(R.id.rl_content), 50);
        Activity details = Host.follow(3000);
        TextView day = details.findViewById(R.id.tv_day), time = details.findViewById(R.id.tv_time);
        assertTrue(Host.idleUntil(() -> signed.equals(day.getText() + " " + time.getText()), 5000));
        assertEquals(List.of("签到人", group), List.of(((TextView) details.findViewById(R.id.tv_name)).getText().toString(),
                ((TextView) details.findViewById(R.id.tv_group_name)).getText().toString()));
    }

    // Field sign-in (外勤打卡): after the face slot an add tile shows its picture; a picture taken from it
    // shows in its own tile, and the add tile moves after it.
    @Test
    public void theFieldSignInsAddTileShowsAndThePictureTakenShows() throws Exception {
        Accounts a = Accounts.register("外勤人"), b = Accounts.register("客户");
        a.befriend(b);
        Activity main = ImService.signIn(a.account, Accounts.PASSWORD, services);
        String name = CmeIM.getConversation(ImService.createGroup(a.userId + "," + b.userId)).getSessionName();
        RecyclerView rows = main.findViewById(R.id.rv_conversation);
        assertTrue(Host.idleUntil(() -> UiHelp.findText(rows, name) != null, 5000));
        UiHelp.clickText(rows, name);
        ImService.plus(Host.follow(3000), "签到");
        UiHelp.clickText(UiHelp.latestDialog(), "外勤打卡");
        Activity sign = Host.follow(3000);
        RecyclerView media = sign.findViewById(R.id.rv_phone);
        assertTrue(Host.idleUntil(() -> media.getChildCount() == 2 && UiHelp.showsPicture(media, 1), 3000));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File wall = new File(app.getCacheDir(), "site.jpg");
        try (FileOutputStream out = new FileOutputStream(wall)) {
            Bitmap.createBitmap(240, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        takePhoto(sign, media, 1, wall);
        assertTrue(Host.idleUntil(() -> media.getChildCount() == 3 && UiHelp.showsPicture(media, 1) && UiHelp.showsPicture(media, 2), 10000));
    }

    /** The front camera of the face slot gives this picture; the watermark step saves it. */
    private static void takeFacePhoto(Activity sign, RecyclerView media, File picture) {
        takePhoto(sign, media, 0, picture);
    }

    /** The camera the tile opens gives this picture; the watermark step saves it. */
    private static void takePhoto(Activity sign, RecyclerView media, int tile, File picture) {
        while (shadowOf(sign).getNextStartedActivityForResult() != null) ; // the screens opened before
        UiHelp.tapRow(media, tile);
        IntentForResult camera = shadowOf(sign).getNextStartedActivityForResult();
        shadowOf(sign).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("flag_is_pic", true).putExtra("result_path", picture.getPath()));
        IntentForResult mark = shadowOf(sign).getNextStartedActivityForResult();
        Activity marker = Host.launch(mark.intent);
        marker.findViewById(com.common.coreuimodule.R.id.tv_sure).performClick();
        shadowOf(sign).receiveResult(mark.intent, shadowOf(marker).getResultCode(), shadowOf(marker).getResultIntent());
    }

    /** Uploads the file to the file server as another client of it would; the stored entries. */
    static String upload(File file) throws Exception {
        okhttp3.RequestBody body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/jpeg"), file))
                .build();
        try (okhttp3.Response answer = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(Host.serverUrl() + "/upload/upload-file.json").post(body).build()).execute()) {
            return new com.google.gson.JsonParser().parse(answer.body().string()).getAsJsonObject().get("data").toString();
        }
    }

    // LAN migration: the sending phone zips its files, shows a code with its address and
    // serves; the phone that scans the code (same account, same Wi-Fi) verifies and is sent the zip. A partial
    // migration (迁移部分聊天记录) zips only the folders ticked on its list.
    @Test
    public void migrationSendsTheZipToThePhoneThatScansTheCode() throws Exception {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("office");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        Activity main = Host.signIn(Accounts.register("迁移人").account, Accounts.PASSWORD);
        Files.write(new File(CoreLib.getfilepath("文档"), "notes.txt").toPath(), "notes".getBytes("UTF-8"));

        // the mine tab's settings: 聊天记录迁移与备份
        Host.showTab(main, 4);
        Host.page(main).findViewById(dorletec.com.personalinfomodule.R.id.item_notify_setting).performClick();
        Host.follow(3000).findViewById(dorletec.com.personalinfomodule.R.id.item_migrate_backups).performClick();
        Activity menu = Host.follow(3000);
        menu.findViewById(R.id.rl_migrate).performClick();
        menu.findViewById(R.id.rl_go_app).performClick();
        Activity sender = Host.follow(3000);
        sender.findViewById(R.id.tv_retry).performClick();
        ImageView code = sender.findViewById(R.id.iv_qrcode);
        assertTrue(Host.idleUntil(() -> code.getDrawable() != null, 10000));
        Bitmap b = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String scanned = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        // the sender serves at the address and port its code shows
        android.net.Uri at = android.net.Uri.parse(scanned);
        assertTrue(Host.idleUntil(() -> {
            try (java.net.Socket s = new java.net.Socket(at.getQueryParameter("dvi"), Integer.parseInt(at.getQueryParameter("port")))) {
                return true;
            } catch (java.io.IOException e) {
                return false;
            }
        }, 10000));

        // the other phone scans it (the mine tab's scan; the camera's decoder reports the code)
        Host.page(main).findViewById(dorletec.com.personalinfomodule.R.id.item_personal_scan).performClick();
        ((NewScanActivity) Host.follow(3000)).onScanQRCodeSuccess(scanned);
        Activity receiver = Host.follow(3000);
        TextView state = sender.findViewById(R.id.tv_content);
        assertTrue(Host.idleUntil(() -> "迁移已完成".contentEquals(state.getText()), 30000));
        File[] zips = app.getExternalFilesDir(null).listFiles((d, n) -> n.endsWith(".zip"));
        assertEquals(1, zips.length);
        File got = new File(CoreLib.getfilepath("压缩包"), zips[0].getName());
        assertArrayEquals(Files.readAllBytes(zips[0].toPath()), Files.readAllBytes(got.toPath()));

        // 迁移部分聊天记录: the folder ticked on the list (通讯交付物数据) is zipped, not the others (a draft folder)
        File drafts = new File(app.getExternalFilesDir(null), "filelist/创建数据/草稿");
        drafts.mkdirs();
        Files.write(new File(drafts, "draft.txt").toPath(), "draft".getBytes("UTF-8"));
        while (Host.nextStarted() != null) ; // the sender's permission request
        Host.leave(receiver);
        Host.leave(sender);
        menu.findViewById(R.id.rl_go_app).performClick();
        Host.follow(3000).findViewById(R.id.tv_migrate_record).performClick();
        Activity select = Host.follow(3000);
        Ui.row(UiHelp.findText(select.findViewById(R.id.rlv), "通讯交付物数据")).performClick();
        while (Host.nextStarted() != null) ;
        select.findViewById(R.id.tvstart).performClick();
        Activity part = Host.follow(10000);
        List<String> entries = new ArrayList<>();
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(part.getIntent().getStringExtra("files"))) {
            zip.stream().forEach(e -> entries.add(e.getName()));
        }
        assertTrue(entries.toString(), entries.contains("filelist/通讯数据/通讯交付物数据/文档/notes.txt"));
        assertTrue(entries.toString(), entries.stream().allMatch(e -> e.startsWith("filelist/通讯数据/通讯交付物数据/")));
    }

    // 迁移部分聊天记录: its time filter 三个月内 lists a folder of this month, not one of last year.
    @Test
    public void thePartialMigrationsLastThreeMonthsLeaveLastYearOut() throws Exception {
        Activity main = Host.signIn(Accounts.register("迁移人").account, Accounts.PASSWORD);
        File old = new File(app.getExternalFilesDir(null), "filelist/创建数据/去年");
        File recent = new File(app.getExternalFilesDir(null), "filelist/创建数据/本月");
        assertTrue(old.mkdirs() && recent.mkdirs());
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        assertTrue(old.setLastModified(yearAgo.getTimeInMillis()));
        Host.showTab(main, 4);
        Host.page(main).findViewById(dorletec.com.personalinfomodule.R.id.item_notify_setting).performClick();
        Host.follow(3000).findViewById(dorletec.com.personalinfomodule.R.id.item_migrate_backups).performClick();
        Activity menu = Host.follow(3000);
        menu.findViewById(R.id.rl_migrate).performClick();
        menu.findViewById(R.id.rl_go_app).performClick();
        Activity sender = Host.follow(3000);
        while (Host.nextStarted() != null) ; // the sender's permission request
        sender.findViewById(R.id.tv_migrate_record).performClick();
        Activity select = Host.follow(3000);
        select.findViewById(R.id.ll_time).performClick();
        UiHelp.clickListText(select, "三个月内");
        List<String> shown = Host.texts(select.findViewById(R.id.rlv));
        assertTrue(shown.toString(), shown.contains("本月") && !shown.contains("去年"));
    }

    // Field sign-in (外勤打卡): its 日常打卡 opens the punch screen once the place is known; a face photo
    // deleted and taken again still lets the face and a picture taken from the add tile be sent.
    @Test
    public void theFieldSignInsPunchOpensAndARetakenFaceStillSends() throws Exception {
        ImService.phoneAt(34.765, 113.68);
        Accounts a = Accounts.register("外勤人"), b = Accounts.register("客户");
        a.befriend(b);
        Activity main = ImService.signIn(a.account, Accounts.PASSWORD, services);
        String name = CmeIM.getConversation(ImService.createGroup(a.userId + "," + b.userId)).getSessionName();
        RecyclerView rows = main.findViewById(R.id.rv_conversation);
        assertTrue(Host.idleUntil(() -> UiHelp.findText(rows, name) != null, 5000));
        File face = new File(app.getCacheDir(), "face.jpg");
        try (InputStream in = getClass().getResourceAsStream("/face.jpg")) {
            Files.copy(in, face.toPath());
        }
        Accounts.call("/esbserver/brushface/brushfacedata/brushFaceDataSaveOrUpdate", a.token, "avatar", upload(face));
        UiHelp.clickText(rows, name);
        ImService.plus(Host.follow(3000), "签到");
        UiHelp.clickText(UiHelp.latestDialog(), "外勤打卡");
        Activity sign = Host.follow(3000);
        TextView where = sign.findViewById(R.id.tv_location);
        assertTrue(Host.idleUntil(() -> "人民公园".contentEquals(where.getText()), 8000));
        while (Host.nextStarted() != null) ;
        sign.findViewById(R.id.tv_punch).performClick();
        Activity punch = Host.follow(3000);
        assertTrue(punch instanceof PublishSignActivity);
        Host.leave(punch);

        RecyclerView media = sign.findViewById(R.id.rv_phone);
        File wall = new File(app.getCacheDir(), "site.jpg");
        try (FileOutputStream out = new FileOutputStream(wall)) {
            Bitmap.createBitmap(240, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        takePhoto(sign, media, 1, wall);
        assertTrue(Host.idleUntil(() -> media.getChildCount() == 3 && UiHelp.showsPicture(media, 1), 10000));
        takeFacePhoto(sign, media, face);
        assertTrue(Host.idleUntil(() -> media.getChildAt(0).findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE, 20000));
        media.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        assertTrue(Host.idleUntil(() -> media.getChildAt(0).findViewById(R.id.iv_delete).getVisibility() != View.VISIBLE, 3000));
        takeFacePhoto(sign, media, face);
        assertTrue(Host.idleUntil(() -> media.getChildAt(0).findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE, 20000));
        sign.findViewById(R.id.tv_submit).performClick();
        assertTrue(Host.idleUntil(sign::isFinishing, 10000));
        List<String> signs = Host.server().saved("esbserver/sys/bsyssign", "signId");
        JsonObject stored = Accounts.call("/esbserver/sys/bsyssign/info", a.token, "signId", signs.get(signs.size() - 1)).getAsJsonObject();
        assertEquals(2, new JSONArray(stored.get("images").getAsString()).length());
    }
}
