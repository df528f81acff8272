package com.zenvatra.coreuimodule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.coreuimodule.base.clipimage.ClipImageActivity;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;

import dorletec.com.mapmodule.ShowMapActivity;
import intelligent.dorletec.com.host.Host;
import intelligent.dorletec.com.host.UiHelp;

/** The web container and its bridge, image tools, scan and QR code, dialogs and right-key menus, the update dialog, and the base screen rules of the core UI. */
@RunWith(RobolectricTestRunner.class)
public class CoreUiJobsTest {

    public static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** What a page's script does: androidAppModel.postMessage(json). */
    public static void postMessage(Object bridge, String handleName, String params) throws Exception {
        String message = new org.json.JSONObject().put("handleName", handleName).put("params", params).toString();
        bridge.getClass().getMethod("postMessage", String.class).invoke(bridge, message);
        Host.idleUntil(() -> false, 500);
    }

    static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            picture.eraseColor(android.graphics.Color.RED);
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * A right-hand button the server offers for the mine page (工作汇报) opens its
     * page in the web container, its title bar naming it; the page's bridge tells the page the text size,
     * opens a screen by its route and picks a picture, which is clipped, uploaded and handed back to the
     * page's script; a scene it pushes shows its breadcrumb.
     */
    @Test
    public void webPageOpensARouteAndPicksAFile() throws Exception {
        Activity main = Host.signIn("demo3", "123456");
        Host.showTab(main, 4);
        android.support.v7.widget.RecyclerView keys = Host.page(main).findViewById(dorletec.com.personalinfomodule.R.id.recyclerView);
        assertTrue(Host.idleUntil(() -> Host.texts(keys).contains("工作汇报"), 5000));
        UiHelp.clickText(keys, "工作汇报");
        Activity web = Host.follow(5000);
        assertTrue(web instanceof SimpleWebActivity);
        // the page's title bar names it
        assertEquals(java.util.Arrays.asList("工作汇报"), Host.texts(web.findViewById(com.common.coreuimodule.R.id.webcommonTitle)));
        WebView view = webView(web.getWindow().getDecorView());
        assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().contains("/work/report/init-edit"));
        Object bridge = shadowOf(view).getJavascriptInterface("androidAppModel");

        // the page asks for the app's text size: the theme's body text, 14sp at the default setting
        postMessage(bridge, "jsGetAppData", "{\"functionName\":\"onSize\",\"type\":\"fontSize\"}");
        String size = shadowOf(view).getLastEvaluatedJavascript();
        assertTrue(size, size.startsWith("javascript:onSize('fontSize'") && size.contains("14.0"));

        postMessage(bridge, "pushNativeVC", "{\"vcName\":\"/address/ShowMapActivity\",\"from_location_content\":\"{}\"}");
        Intent opened = Host.nextStarted();
        assertEquals(ShowMapActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("{}", opened.getStringExtra("from_location_content"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        postMessage(bridge, "selectFile", "{\"type\":\"3\",\"webMethod\":\"onPicked\"}");
        UiHelp.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择图片");
        IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("scan.png"))));
        IntentForResult clip = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(ClipImageActivity.class.getName(), clip.intent.getComponent().getClassName());
        Activity clipper = Host.launch(clip.intent);
        clipper.findViewById(com.common.coreuimodule.R.id.tv_sure).performClick();
        assertTrue(clipper.isFinishing());
        shadowOf(web).receiveResult(clip.intent, shadowOf(clipper).getResultCode(), shadowOf(clipper).getResultIntent());
        assertTrue(Host.idleUntil(() -> String.valueOf(shadowOf(view).getLastEvaluatedJavascript()).contains("onPicked("), 5000));
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("croppedAvatar"));

        // a page the script pushes without a name: its title bar shows the title the page reports
        postMessage(bridge, "pushNativeVC", "{\"vcName\":\"/CoreUiModule/SimpleWebActivity\",\"from_load_url\":\""
                + Host.serverUrl() + "/work/report/list\"}");
        Activity pushed = Host.follow(5000);
        assertTrue(pushed instanceof SimpleWebActivity);
        WebView pushedView = webView(pushed.getWindow().getDecorView());
        shadowOf(pushedView).getWebChromeClient().onReceivedTitle(pushedView, "汇报列表");
        assertEquals(java.util.Arrays.asList("汇报列表"), Host.texts(pushed.findViewById(com.common.coreuimodule.R.id.webcommonTitle)));

        // a new web scene the script pushes with its breadcrumb: the crumbs read side by side, the page's last
        postMessage(bridge, "pushNewWebScene", "{\"link\":\"" + Host.serverUrl() + "/work/report/list\",\"bread\":\"汇报\"}");
        Activity scene = Host.follow(5000);
        View crumbs = scene.findViewById(com.common.coreuimodule.R.id.title_recyclerView);
        assertTrue(Host.texts(crumbs).toString(),
                Host.idleUntil(() -> Host.texts(crumbs).containsAll(java.util.Arrays.asList("共享世界", "汇报")), 3000));
    }

    /** Base screens: the presenter is attached before initView, data loads after the views, and an error shows. */
    public static class ProbeActivity extends com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity<ProbePresenter> {
        final java.util.List<String> calls = new java.util.ArrayList<>();

        @Override
        protected int getLayoutId() {
            return com.common.coreuimodule.R.layout.activity_simple_web;
        }

        @Override
        protected ProbePresenter createPresenter() {
            return new ProbePresenter();
        }

        @Override
        protected void initView() {
            calls.add("initView with " + (mPresenter != null && mPresenter.attached == this ? "its presenter" : "no presenter"));
        }

        @Override
        protected void initData() {
            calls.add("initData");
        }
    }

    public static class ProbeFragment extends com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment<ProbePresenter> {
        final java.util.List<String> calls = new java.util.ArrayList<>();

        @Override
        protected int getLayoutId() {
            return com.common.coreuimodule.R.layout.activity_simple_web;
        }

        @Override
        protected ProbePresenter createPresenter() {
            return new ProbePresenter();
        }

        @Override
        protected void initView() {
            calls.add("initView with " + (mPresenter != null && mPresenter.attached == this ? "its presenter" : "no presenter"));
        }

        @Override
        protected void initData() {
            calls.add("initData");
        }

        @Override
        public void onFirstUserVisible() {
            calls.add("first visible");
        }
    }

    public static class ProbePresenter extends com.zenvatra.coreuimodule.base.mvp.RxPresenter<com.zenvatra.coreuimodule.base.mvp.BaseContract.BaseView> {
        Object attached;

        @Override
        public void attachView(com.zenvatra.coreuimodule.base.mvp.BaseContract.BaseView view) {
            super.attachView(view);
            attached = view;
        }
    }

    @Test
    public void baseScreensOrderTheirStepsAndShowErrors() {
        ProbeActivity activity = org.robolectric.Robolectric.buildActivity(ProbeActivity.class).setup().get();
        assertEquals(java.util.Arrays.asList("initView with its presenter", "initData"), activity.calls);
        ProbeFragment fragment = new ProbeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(com.common.coreuimodule.R.id.frameLayout, fragment).commitNow();
        Host.idleUntil(() -> false, 200);
        assertEquals(java.util.Arrays.asList("initView with its presenter", "initData", "first visible"), fragment.calls);
        activity.showError("网络不可用");
        assertTrue(Host.idleUntil(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null
                && Host.texts(org.robolectric.shadows.ShadowToast.getLatestToast().getView()).contains("网络不可用"), 2000));
    }

    /**
     * A head photo picked from the album is clipped, uploaded and saved; the mine card shows it at
     * once, and big when tapped, and it can be saved.
     */
    @Test
    public void headPhotoIsClippedSavedAndShownBig() throws Exception {
        Activity main = Host.signIn("demo1", "123456");
        Host.showTab(main, 4);
        View mine = Host.page(main);
        android.widget.ImageView card = mine.findViewById(dorletec.com.personalinfomodule.R.id.sdv_head);
        UiHelp.clickText(mine, "张三");
        Activity info = Host.follow(3000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        UiHelp.clickText(info.getWindow().getDecorView(), "个人头像");
        UiHelp.clickText(UiHelp.latestDialog(), info.getString(dorletec.com.personalinfomodule.R.string.PersonalInfoModule_photo));
        IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("face.png"))));
        IntentForResult clip = shadowOf(info).getNextStartedActivityForResult();
        Activity clipper = Host.launch(clip.intent);
        clipper.findViewById(com.common.coreuimodule.R.id.tv_sure).performClick();
        shadowOf(info).receiveResult(clip.intent, shadowOf(clipper).getResultCode(), shadowOf(clipper).getResultIntent());
        assertTrue(Host.idleUntil(() -> {
            try {
                return UiHelp.post("/product/info/get-smart-info", "").getString("avatar").contains("croppedAvatar");
            } catch (Exception e) {
                return false;
            }
        }, 5000));
        // the mine tab's card shows the picture at once: red (opaque, red over 191, green and blue under 64)
        assertTrue(Host.idleUntil(() -> card.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && (((android.graphics.drawable.BitmapDrawable) card.getDrawable()).getBitmap().getPixel(0, 0)
                & 0xffc0c0c0) == 0xffc00000, 5000));

        Activity again = Host.signIn("demo1", "123456");
        Host.showTab(again, 4);
        Host.page(again).findViewById(dorletec.com.personalinfomodule.R.id.sdv_head).performClick();
        Intent big = Host.nextStarted();
        assertEquals(com.zenvatra.coreuimodule.base.bigimage.BigPicScanActivity.class.getName(), big.getComponent().getClassName());
        Activity viewer = Host.launch(big);
        android.support.v4.view.ViewPager pager = viewer.findViewById(com.common.coreuimodule.R.id.viewPager);
        assertEquals(1, pager.getAdapter().getCount());
        // its download key saves the picture to the gallery and says where
        viewer.findViewById(com.common.coreuimodule.R.id.iv_downLoad).performClick();
        assertTrue(Host.idleUntil(() -> String.valueOf(dorletec.com.friendmodule.Ui.toast()).startsWith("图片已保存到"), 8000));
    }

    /**
     * My QR code (the shortcut's route, which the launcher starts), titled 二维码, carries my
     * invitation link and my name. (Another user's scan of the code: MineJobsTest.)
     */
    @Test
    public void myQrCodeCarriesMyInvitation() throws Exception {
        Host.signIn("demo1", "123456");
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/PersonalInfoModule/PersonalQrActivity").navigation();
        assertTrue(Host.follow(3000).isFinishing());
        Activity qr = Host.follow(3000);
        assertTrue(qr instanceof com.zenvatra.coreuimodule.base.zxing.QRCodeActivity);
        android.widget.ImageView code = qr.findViewById(com.common.coreuimodule.R.id.sdf_qrcode);
        assertTrue(Host.idleUntil(() -> code.getDrawable() instanceof android.graphics.drawable.BitmapDrawable, 5000));
        String link = com.telrator.pressscan.ScanTools.scanBitmap(((android.graphics.drawable.BitmapDrawable) code.getDrawable()).getBitmap());
        assertTrue(link, link.startsWith(CoreLib.getBaseUrl() + "/cme-sso-app/joinApply?") && link.contains("inviteId=10001"));
        assertTrue(Host.texts(qr.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("二维码", "张三"))); // its title names it
    }

    /** App update: "check for updates" on the mine tab's about screen shows the newer version and sends its download to the browser. */
    @Test
    public void updateDialogOffersTheNewerVersion() {
        Activity main = Host.signIn("demo1", "123456");
        Host.showTab(main, 4);
        Host.page(main).findViewById(dorletec.com.personalinfomodule.R.id.item_about).performClick();
        Activity about = Host.follow(3000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UiHelp.clickText(about.getWindow().getDecorView(), "检查更新");
        assertTrue(Host.idleUntil(() -> ((android.support.v4.app.FragmentActivity) about).getSupportFragmentManager()
                .findFragmentByTag("update") != null, 5000));
        View dialog = ((android.support.v4.app.DialogFragment) ((android.support.v4.app.FragmentActivity) about)
                .getSupportFragmentManager().findFragmentByTag("update")).getDialog().getWindow().getDecorView();
        assertTrue(Host.texts(dialog).contains("修复已知问题"));
        dialog.findViewById(com.common.coreuimodule.R.id.tv_update_immediate).performClick();
        Intent download = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://download.example/app-3.0.41.apk", download.getDataString());

        // back on the screen, the automatic check offers it again; after "remind later" it stays quiet
        Host.home();
        Host.back();
        assertTrue(Host.idleUntil(() -> update(about) != null, 5000));
        update(about).getDialog().findViewById(com.common.coreuimodule.R.id.tv_set_update_time).performClick();
        assertTrue(Host.idleUntil(() -> update(about) == null, 3000));
        Host.home();
        Host.back();
        Host.idleUntil(() -> false, 2000);
        assertNull(update(about));
    }

    private static android.support.v4.app.DialogFragment update(Activity activity) {
        return (android.support.v4.app.DialogFragment) ((android.support.v4.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag("update");
    }
}
