/*
 * Opens a web page in a full-screen activity that wraps a SupportH5WebFragment. The static
 * launchers pack the URL, title, back flag, right-title text and optional lists or ids into Intent
 * extras. initData reads them back, rewrites the URL through CoreLib.replaceUrlParameters,
 * finishes at once on an empty URL, and otherwise builds the fragment, copies the remaining values
 * into its fields and commits it into R.id.frameLayout. Back presses are gated by canBack, trim
 * the shared CoreLib.mstrings list and go to the fragment first. finish resets the static metaFlag
 * and may post a conversation-list refresh event.
 */
package com.zenvatra.coreuimodule.base.web;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.RightInfinitudeBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.TTSManager;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.tintstatus.StatusBarUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.common.coreuimodule.R;

import java.util.ArrayList;
import java.util.Map;

@Route(path = "/CoreUiModule/SupportH5WebActivity")
public class SupportH5WebActivity extends CommonBaseActivity {

    /**
     * 加载链接
     */
    public static final String FROM_LOAD_URL = "from_load_url";
    

    /*****h5元数据*****/
    public static final String META_APPID = "META_APPID";
    /**
     * Static, so every instance shares it; initData copies it into the fragment and finish sets it
     * back to false.
     */
    public static boolean metaFlag = false;

    /**
     * 标题
     */
    public static final String TITLE_NAME = "title_name";
    /**
     * 描述文案
     */
    public static final String DESCRIBE_KEY = "describe";
    public static final String TITLE_RIGHT="title_right";
    public static final String HIDDEN_TITLE="HIDDEN_TITLE";
    
    /**
     * 是否显示返回键
     */
    public static final String CAN_BACK = "can_back";

    /**
     * The shorter overloads chain down with defaults: an empty title, canBack true and an empty
     * right title.
     */
    public static void startActivity(Activity activity, String fromUrl) {
        startActivity(activity, fromUrl, "");
    }

    public static void startActivity(Activity activity, String fromUrl, String title) {
        startActivity(activity, fromUrl, title, true,"");
    }
    public static void startActivity(Activity activity, String fromUrl, String title,String title_right) {
        startActivity(activity, fromUrl, title, true,title_right);
    }
    public static void startActivity(Activity activity, String fromUrl, String title, boolean canBack,String title_right) {
        Intent intent = new Intent(activity, SupportH5WebActivity.class);
        intent.putExtra(FROM_LOAD_URL, fromUrl);
        intent.putExtra(TITLE_NAME, title);
        intent.putExtra(CAN_BACK, canBack);
        intent.putExtra(TITLE_RIGHT, title_right);
        activity.startActivity(intent);
    }

    /**
     * isShow is stored under HIDDEN_TITLE and becomes hiddenTitle; a non-empty strings list makes
     * initData pick SupportH5WebFragment.newInstance.
     */
    public static void startActivity(Activity activity, String fromUrl, String title, boolean canBack,String title_right, boolean isShow,ArrayList<String> strings) {
        Intent intent = new Intent(activity, SupportH5WebActivity.class);
        intent.putExtra(FROM_LOAD_URL, fromUrl);
        intent.putExtra(TITLE_NAME, title);
        intent.putExtra(CAN_BACK, canBack);
        intent.putExtra(TITLE_RIGHT, title_right);
        intent.putExtra(HIDDEN_TITLE,isShow);
        intent.putStringArrayListExtra("strings",strings);
        activity.startActivity(intent);
    }
    /**
     * appId, types and frameType reach the fragment only when appId is non-empty, so types and
     * frameType are dropped when no appId is given.
     */
    public static void startActivity(Activity activity, String fromUrl, String title, boolean canBack,String title_right, boolean isShow, ArrayList<String> strings, String appId, String types, String frameType) {
        Intent intent = new Intent(activity, SupportH5WebActivity.class);
        intent.putExtra(FROM_LOAD_URL, fromUrl);
        intent.putExtra(TITLE_NAME, title);
        intent.putExtra(CAN_BACK, canBack);
        intent.putExtra(TITLE_RIGHT, title_right);
        intent.putExtra(HIDDEN_TITLE,isShow);
        intent.putStringArrayListExtra("strings",strings);
        intent.putExtra("appId",appId);
        intent.putExtra("types",types);
        intent.putExtra("frameType",frameType);
        activity.startActivity(intent);
    }
    /**
     * Back stays enabled and the right title is empty; describe ends up in the fragment's describe
     * field.
     */
    public static void startActivityWithDescribe(Activity activity, String fromUrl, String title, String describe, ArrayList<String> strings) {
        Intent intent = new Intent(activity, SupportH5WebActivity.class);
        intent.putExtra(FROM_LOAD_URL, fromUrl);
        intent.putExtra(TITLE_NAME, title);
        intent.putExtra(CAN_BACK, true);
        intent.putExtra(TITLE_RIGHT, "");
        intent.putExtra(DESCRIBE_KEY, describe);
        intent.putStringArrayListExtra("strings",strings);
        activity.startActivity(intent);
    }
    /**
     * The bean list travels as a Serializable extra and is read back with getSerializableExtra.
     * Because no "strings" extra is set, initData takes the newInstance2 path with these beans.
     */
    public static void startActivityWithDescribe2(Activity activity, String fromUrl, String title, String describe, ArrayList<RightInfinitudeBean> strings) {
        Intent intent = new Intent(activity, SupportH5WebActivity.class);
        intent.putExtra(FROM_LOAD_URL, fromUrl);
        intent.putExtra(TITLE_NAME, title);
        intent.putExtra(CAN_BACK, true);
        intent.putExtra(TITLE_RIGHT, "");
        intent.putExtra(DESCRIBE_KEY, describe);
        intent.putExtra("stringBeans",strings);

        activity.startActivity(intent);
    }

    /**
     * 对于需要传递多个参数的，推荐使用Map的方式
     *          SupportH5WebActivity.startActivity(activity, url）  //无参数时
     *          Map<String, String> param = new HashMap<String, String>()
     *          SupportH5WebActivity.startActivity(activity, url, param)
     * @param activity
     * @param url
     * @param param
     */
    public static void startActivity(Activity activity, String url, Map<String, String> param){
        // The Map form carries only the URL and appId; no title is sent, so fromTitle keeps its
        // empty default.
        Intent intent = new Intent(activity, SupportH5WebActivity.class);
        intent.putExtra(FROM_LOAD_URL, url);
        intent.putExtra(CAN_BACK, true);
        // A null map makes param.get throw, and the catch swallows it, so the activity still
        // starts, just without META_APPID.
        try{
            String id = param.get("appId");
            if (!TextUtils.isEmpty(id)){
                intent.putExtra(META_APPID, id);
            }
        }catch (Exception e){
        }
        activity.startActivity(intent);
    }

    /**
     * These defaults stay in force whenever the matching extra is absent.
     */
    private SupportH5WebFragment simpleWebFragment;
    private String fromUrl = "";
    private String fromTitle = "";
    private String tirtle_right="";
    private boolean canBack = true;
    private boolean hiddenTitle=false;
    private ArrayList<String> strings;
    private ArrayList<RightInfinitudeBean> stringBeans;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_web;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void afterSetContentView(Bundle savedInstanceState) {
        // The status bar is made fully transparent and the root view drawn beneath it, so the page
        // fills the screen.
        super.afterSetContentView(savedInstanceState);
        //设置状态栏透明
        StatusBarUtil.setRootViewFitsSystemWindows(this,false);
        //设置状态栏全透明
        StatusBarUtil.setTranslucentStatus(this);
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        // The URL is rewritten by CoreLib.replaceUrlParameters only when the extra is present;
        // without it fromUrl stays empty and the check further down closes the screen.
        if (intent != null && intent.hasExtra(FROM_LOAD_URL)) {
            fromUrl = intent.getStringExtra(FROM_LOAD_URL);
            fromUrl=CoreLib.replaceUrlParameters(fromUrl);
        }
        
        if (getIntent().hasExtra(TITLE_NAME)) {
            fromTitle = getIntent().getStringExtra(TITLE_NAME);
        }
        if (getIntent().hasExtra(CAN_BACK)) {
            canBack = getIntent().getBooleanExtra(CAN_BACK, true);
        }
        if (getIntent().hasExtra(TITLE_RIGHT)) {
            tirtle_right = getIntent().getStringExtra(TITLE_RIGHT);
        }
        if (getIntent().hasExtra(HIDDEN_TITLE)) {
            hiddenTitle = getIntent().getBooleanExtra(HIDDEN_TITLE, false);
        }
        if (getIntent().hasExtra("strings")) {
            strings = getIntent().getStringArrayListExtra("strings");
        }
        if (getIntent().hasExtra("stringBeans")) {
            stringBeans = (ArrayList<RightInfinitudeBean>) getIntent().getSerializableExtra("stringBeans");
        }
        String appId = "";
        if (getIntent().hasExtra("appId")) {
            appId = getIntent().getStringExtra("appId");
        }
        String types = "";
        if (getIntent().hasExtra("types")) {
            types = getIntent().getStringExtra("types");
        }
        String frameType = "";
        if (getIntent().hasExtra("frameType")) {
            frameType = getIntent().getStringExtra("frameType");
        }
        // The return stops fragment creation, so an empty URL leaves the activity with no
        // fragment; onBackPressed copes with that through its null check.
        if (TextUtils.isEmpty(fromUrl)) {
            finish();
            return;
        }
        // A non-empty strings list picks newInstance; otherwise newInstance2 receives stringBeans,
        // which is null when neither list was passed.
        if(null!=strings&& strings.size()>0) {
            simpleWebFragment = SupportH5WebFragment.newInstance(fromUrl, fromTitle, tirtle_right, strings);
        }else{
            simpleWebFragment = SupportH5WebFragment.newInstance2(fromUrl, fromTitle, tirtle_right, stringBeans);
        }
        simpleWebFragment.setHiddenTitle(hiddenTitle);

        // commit() schedules the transaction rather than running it at once; the assignments that
        // follow set fields on the same fragment object.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, simpleWebFragment).commit();
        simpleWebFragment.setUserVisibleHint(true);
        simpleWebFragment.metaFlag = metaFlag;
        // getStringExtra returns null when no describe was passed, so describe may be null.
        simpleWebFragment.describe = getIntent().getStringExtra(DESCRIBE_KEY);
        if (getIntent().hasExtra(META_APPID)) {
            //携带参数
            String metaAppId = getIntent().getStringExtra(META_APPID);
            simpleWebFragment.metaAppId = metaAppId;
        }

        // With an empty appId the fragment's right* fields keep whatever values it started with.
        if (!TextUtils.isEmpty(appId)) {
            simpleWebFragment.rightAppId = appId;
            simpleWebFragment.rightTypes = types;
            simpleWebFragment.rightFrameType = frameType;
        }

        simpleWebFragment.setTitleRightClick(new SupportH5WebFragment.TitleRightClick() {
            @Override
            public void click() {
                // A tap on the fragment's right title opens the screen reached through the work
                // router's goTimeActivity.
                ARouterUtils.getWorkARouter().goTimeActivity();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When back is disabled the press is swallowed completely, including the TTS clear and the
        // list trimming below.
        if (!canBack) {
            return;
        }

        TTSManager.getInstance(this).clearSpeek();

        if(null!=strings&& strings.size()>0) {
            // When this screen was given strings, the shared list drops its last entry while it
            // holds more than two, otherwise it is emptied: a size of 3 becomes 2, but a size of 2
            // becomes 0.
            if (CoreLib.mstrings.size() > 2) {
                CoreLib.mstrings.remove(CoreLib.mstrings.size() - 1);
            } else {
                CoreLib.mstrings.clear();
            }
        }
        if (simpleWebFragment != null) {
            // If the fragment reports it handled the press by returning true, the activity stays
            // open.
            if (simpleWebFragment.onBackPressed()) {
                return;
            }
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void finish() {
        super.finish();
        // metaFlag is reset after super.finish(), so the next launch starts from false unless
        // something sets it again.
        metaFlag = false;
        if (CoreLib.needRefreshIM) {
            // The flag is cleared before the event is posted, so one request triggers only one
            // refresh even if finish runs twice.
            CoreLib.needRefreshIM = false;
            new UIEvent("event_update_conversation_list").post();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also forwarded to the static
        // AndroidNewInterface.settivityResultss after the base handling.
        AndroidNewInterface.settivityResultss(requestCode, resultCode, data);
    }
}
