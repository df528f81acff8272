/*
 * Each start method builds an intent with a URL, a title, an app id and either a string list or a
 * RightInfinitudeBean list, and initData turns those extras into a SimpleWebFragment placed in
 * R.id.frameLayout. Back presses go to the fragment first, finishing may post a conversation-list
 * refresh, and activity results go on to AndroidNewInterface.
 */
package com.zenvatra.coreuimodule.base.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.coreuimodule.R;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.RightInfinitudeBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.TTSManager;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;

import java.util.ArrayList;

/**
 * Screen hosting SimpleWebFragment for the URL in extra from_load_url (route
 * /CoreUiModule/SimpleWebActivity). The static describe and urlCanEmpty are set by callers just
 * before a launch and are consumed by the next screen that opens.
 */
@Route(path = "/CoreUiModule/SimpleWebActivity")
public class SimpleWebActivity extends CommonBaseActivity {

    /**
     * Extra keys read in initData; the "strings" and "stringBeans" keys are literals that must
     * match between the start methods and initData.
     */
    public static final String FROM_LOAD_URL = "from_load_url";
    public static final String TITLE_NAME = "title_name";
    public static final String APP_ID = "appId";
    public static final String HAS_TITLE = "has_title";

    /** Right-key description for the next page opened; cleared when that page reads it. */
    public static String describe = "";
    /** Lets the next page open with an empty URL; cleared when that page reads it. */
    public static boolean urlCanEmpty = false;

    private SimpleWebFragment simpleWebFragment;

    public static void startActivity(Context context, String url) {
        startActivity(context, url, "");
    }

    public static void startActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, SimpleWebActivity.class);
        intent.putExtra(FROM_LOAD_URL, url);
        intent.putExtra(TITLE_NAME, title);
        start(context, intent);
    }

    /** @param hasTitle false hides the page's title bar */
    public static void startActivity(Context context, String url, boolean hasTitle) {
        // No title extra is written here, so initData reads a null title.
        Intent intent = new Intent(context, SimpleWebActivity.class);
        intent.putExtra(FROM_LOAD_URL, url);
        intent.putExtra(HAS_TITLE, hasTitle);
        start(context, intent);
    }

    public static void startNewActivity(Context context, String url, String title, String appId, ArrayList<String> strings) {
        Intent intent = new Intent(context, SimpleWebActivity.class);
        intent.putExtra(FROM_LOAD_URL, url);
        intent.putExtra(TITLE_NAME, title);
        intent.putExtra(APP_ID, appId);
        intent.putStringArrayListExtra("strings", strings);
        start(context, intent);
    }

    public static void startNewActivity(Context context, String url, String title, ArrayList<RightInfinitudeBean> stringBeans) {
        Intent intent = new Intent(context, SimpleWebActivity.class);
        intent.putExtra(FROM_LOAD_URL, url);
        intent.putExtra(TITLE_NAME, title);
        intent.putExtra("stringBeans", stringBeans);
        start(context, intent);
    }

    /**
     * A null context falls back to CoreLib.getContext(); any context that is not an Activity needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    private static void start(Context context, Intent intent) {
        if (context == null) {
            context = CoreLib.getContext();
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_web;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        Intent intent = getIntent();
        String url = intent.getStringExtra(FROM_LOAD_URL);
        String title = intent.getStringExtra(TITLE_NAME);
        String appId = intent.getStringExtra(APP_ID);
        ArrayList<String> strings = intent.getStringArrayListExtra("strings");
        ArrayList<RightInfinitudeBean> stringBeans = (ArrayList<RightInfinitudeBean>) intent.getSerializableExtra("stringBeans");
        // Both statics are copied and reset before the empty-URL check, so even a screen that
        // finishes at once uses them up and the next launch starts from the defaults.
        String pageDescribe = describe;
        boolean canBeEmpty = urlCanEmpty;
        describe = "";
        urlCanEmpty = false;
        // Without the static opt-in, an empty or missing URL closes the screen before any fragment
        // is made.
        if (TextUtils.isEmpty(url) && !canBeEmpty) {
            finish();
            return;
        }
        // A null URL gets here only when urlCanEmpty was set, and it becomes the empty string
        // before parameter replacement.
        url = CoreLib.replaceUrlParameters(url == null ? "" : url);
        // A non-empty bean list wins; otherwise the plain string list, which can be null, is
        // passed.
        if (stringBeans != null && stringBeans.size() > 0) {
            simpleWebFragment = SimpleWebFragment.startnewInstance2(url, title, "", appId, stringBeans);
        } else {
            simpleWebFragment = SimpleWebFragment.startnewInstance(url, title, "", appId, strings);
        }
        simpleWebFragment.describe = pageDescribe == null ? "" : pageDescribe;
        // Defaults to true when the extra is absent, as with every start method here except the
        // hasTitle one.
        simpleWebFragment.hasTitle = intent.getBooleanExtra(HAS_TITLE, true);
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, simpleWebFragment).commit();
        // commit() runs the transaction later, so the hint is set on the fragment object itself
        // right after.
        simpleWebFragment.setUserVisibleHint(true);
    }

    @Override
    public void onBackPressed() {
        // Speech is cleared on every back press, even when the fragment then handles it.
        TTSManager.getInstance(this).clearSpeek();
        // A true result means the fragment dealt with back itself, and the activity stays open.
        if (simpleWebFragment != null && simpleWebFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Checked after super.finish() on every finish call; the flag is reset before posting, so
        // one pending refresh is posted once.
        if (CoreLib.needRefreshIM) {
            CoreLib.needRefreshIM = false;
            new UIEvent("event_update_conversation_list").post();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever its request code.
        AndroidNewInterface.settivityResultss(requestCode, resultCode, data);
    }
}
