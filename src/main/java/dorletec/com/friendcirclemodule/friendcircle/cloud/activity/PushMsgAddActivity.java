/*
 * Lets the signed-in user compose and send a push message. The header shows the cached user's
 * avatar and nickname and the time the screen opened. Tapping the title row opens
 * MsgPushEditActivity with the current draft, and the edited title, content and images come back
 * through onActivityResult into the draft fields. Both the title-bar right button and the top-menu
 * finish path run verify, which hands the draft and the share checkbox state to the presenter.
 * Localized strings from the page's language map replace labels and toast texts, and pushSuccess
 * closes every open PushMsgDetailsActivity before finishing this one.
 */
package dorletec.com.friendcirclemodule.friendcircle.cloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.cloud.contract.PushMsgAddContract;
import dorletec.com.friendcirclemodule.friendcircle.cloud.presenter.PushMsgAddPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.UserInfoBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonCheckBoxItem;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.Map;

public class PushMsgAddActivity extends MyBaseRxActivity<PushMsgAddPresenter> implements View.OnClickListener, PushMsgAddContract.IView {
    public static String ORG_NAME = "org_name";
    private ImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_time;
    private TextView tv_notice;
    private TextView tv_push_title;
    private TextView tv_quxiao;
    private TextView tv_wancheng;
    private CommonCheckBoxItem check_share;
    /**
     * Request code used both to start the editor and to recognise its result in onActivityResult.
     */
    private final int PUSH_TEXT = 888;
    private TextView tv_fabiaowenzhang;
    /**
     * These stay null until onGetPageLanguageConstant receives a non-empty value for the matching
     * key, so code that reads them must fall back when they are empty, as verify does for the two
     * title and content prompts.
     */
    String quxiao;
    String fabiaowenzhang;
    String wancheng;
    String gongxiang;
    String queding;
    String quedingfasongtuisongxiaoxi;
    String qingshezhiwenzhangbiaoti;
    String qingshezhiwenzhangneirong;
    String dianjishuruwenzhang;
    String jinguanliyuankeyibianji;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_push_msg_add;
    }

    @Override
    protected void initView() {
        // Any exception while wiring the title back button is swallowed so the rest of the view
        // binding still runs.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }

        iv_avatar = findViewById(R.id.iv_avatar);
        tv_name = findViewById(R.id.tv_name);
        tv_time = findViewById(R.id.tv_time);
        tv_notice = findViewById(R.id.tv_notice);
        check_share = findViewById(R.id.check_share);
        tv_push_title = findViewById(R.id.tv_push_title);
        // The same view is also kept as tv_wancheng, so its label is localized while clicks on it
        // run verify.
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        findViewById(R.id.tv_push_title).setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        // The checkbox only flips its own state here; the value is read once, when verify sends
        // the message.
        check_share.setOnCheckOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_share.switchCheckStatus();
            }
        });
        tv_fabiaowenzhang = findViewById(R.id.tv_fabiaowenzhang);
        tv_quxiao = findViewById(R.id.tv_back);
        tv_wancheng = findViewById(R.id.tv_title_right);
        setSwipeBackEnable(true);
    }

    @Override
    protected void initData() {
        // The header is filled only when cached user info exists and a current user id is
        // non-empty; otherwise it keeps its layout defaults.
        UserInfoBean userInfoBean = CoreLib.getUserInfo();
        if (userInfoBean != null && !TextUtils.isEmpty(CoreLib.getCurrentUserId())) {
            getPersonalDataSuccess(userInfoBean);
        }

        setTitleCenter(TextUtils.isEmpty(CoreLib.getPlatformName()) ? "" : CoreLib.getPlatformName());
        // The strings for this page key are applied by onGetPageLanguageConstant below.
        getLanguageConstant("qiyechuanmei/xinzeng");
    }

    /**
     * The draft starts empty, so verify refuses to send until the editor has returned a title and
     * content; it is also passed back into the editor so edits continue from the last result.
     */
    private String push_title = "";
    private String push_content = "";
    private String images = "";

    private void getPersonalDataSuccess(UserInfoBean data) {
        tv_name.setText(data.getNickName());
        ImageLoaderManager.getInstance().showImage(BaseImageOptions.
                getPortraitOptions(iv_avatar, BaseImageUtils.getImageUrl(data.getAvatar())));
        // The time shown is when the screen opened, at minute precision, not when the message is
        // sent.
        tv_time.setText(FormatUtils.getFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_title_right) {
            verify();
        } else if (id == R.id.tv_push_title) {
            // The editor receives the whole current draft, and its result is matched by PUSH_TEXT
            // in onActivityResult.
            Intent intent = new Intent(this, MsgPushEditActivity.class);
            intent.putExtra("title", push_title);
            intent.putExtra("content", push_content);
            intent.putExtra("images", images);
            startActivityForResult(intent, PUSH_TEXT);
        } else if (id == R.id.iv_title_right) {
            TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
        }
    }

    /**
     * The top-menu finish action validates and sends exactly like the title-bar right button.
     */
    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        verify();
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> map) {
        super.onGetPageLanguageConstant(map);
        // Each key is applied only when its value is non-empty, so a missing or blank key leaves
        // the layout text or resource fallback in place; for example, without "gongxiang" the
        // checkbox keeps its layout label.
        if (map != null) {
            String quxiao = map.get("quxiao");
            if (!TextUtils.isEmpty(map.get("quxiao"))) {
                this.quxiao = quxiao;
                tv_quxiao.setText(quxiao);
            }
            String fabiaowenzhang = map.get("fabiaowenzhang");
            if (!TextUtils.isEmpty(map.get("fabiaowenzhang"))) {
                this.fabiaowenzhang = fabiaowenzhang;
                tv_fabiaowenzhang.setText(fabiaowenzhang);
            }
            String wancheng = map.get("wancheng");
            if (!TextUtils.isEmpty(map.get("wancheng"))) {
                this.wancheng = wancheng;
                tv_wancheng.setText(wancheng);
            }
            String gongxiang = map.get("gongxiang");
            if (!TextUtils.isEmpty(map.get("gongxiang"))) {
                this.gongxiang = gongxiang;
                check_share.setShowText(gongxiang);
            }
            String queding = map.get("queding");
            if (!TextUtils.isEmpty(map.get("queding"))) {
                this.queding = queding;
            }
            String quedingfasongtuisongxiaoxi = map.get("quedingfasongtuisongxiaoxi");
            if (!TextUtils.isEmpty(map.get("quedingfasongtuisongxiaoxi"))) {
                this.quedingfasongtuisongxiaoxi = quedingfasongtuisongxiaoxi;
            }
            String qingshezhiwenzhangbiaoti = map.get("qingshezhiwenzhangbiaoti");
            if (!TextUtils.isEmpty(map.get("qingshezhiwenzhangbiaoti"))) {
                this.qingshezhiwenzhangbiaoti = qingshezhiwenzhangbiaoti;
            }
            String qingshezhiwenzhangneirong = map.get("qingshezhiwenzhangneirong");
            if (!TextUtils.isEmpty(map.get("qingshezhiwenzhangneirong"))) {
                this.qingshezhiwenzhangneirong = qingshezhiwenzhangneirong;
            }
            String dianjishuruwenzhang = map.get("dianjishuruwenzhang");
            if (!TextUtils.isEmpty(map.get("dianjishuruwenzhang"))) {
                this.dianjishuruwenzhang = dianjishuruwenzhang;
                tv_push_title.setText(this.dianjishuruwenzhang);
            }
            String jinguanliyuankeyibianji = map.get("jinguanliyuankeyibianji");
            if (!TextUtils.isEmpty(map.get("jinguanliyuankeyibianji"))) {
                this.jinguanliyuankeyibianji = jinguanliyuankeyibianji;
                // The notice is framed by four dashes on each side, so a value "X" is shown as
                // "----X----".
                tv_notice.setText("----" + jinguanliyuankeyibianji + "----");
            }
        }
    }

    /**
     * The title is checked before the content, so when both are empty only the title toast
     * appears. Each toast prefers the localized prompt and falls back to the string resource when
     * that prompt is null or empty.
     */
    private void verify() {
        if (TextUtils.isEmpty(push_title)) {
            UiUtil.showToast(TextUtils.isEmpty(qingshezhiwenzhangbiaoti) ?
                    getString(R.string.friendCircleModule_setPush_title) : qingshezhiwenzhangbiaoti);
            return;
        }
        if (TextUtils.isEmpty(push_content)) {
            UiUtil.showToast(TextUtils.isEmpty(qingshezhiwenzhangneirong) ?
                    getString(R.string.friendCircleModule_setPush_content) : qingshezhiwenzhangneirong);
            return;
        }
        boolean status = check_share.getCheckStatus();
        push(push_title, push_content, images, status);
    }

    /**
     * The presenter performs the send and reports success through pushSuccess.
     */
    private void push(String title, String content, String images, boolean status) {
        mPresenter.push(title, content, images, status);
    }

    @Override
    protected PushMsgAddPresenter createPresenter() {
        return new PushMsgAddPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries extras updates the draft, so a cancelled edit keeps the
        // previous draft. A key the editor omits yields null, and verify treats null the same as
        // empty.
        if (resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras == null) {
                return;
            }
            switch (requestCode) {
                case PUSH_TEXT:
                    this.push_title = extras.getString("title");
                    this.push_content = extras.getString("content");
                    this.images = extras.getString("images");
                    // The title row now shows the draft title in place of the localized prompt.
                    tv_push_title.setText(push_title);
                    break;
            }
        }
    }

    @Override
    public void pushSuccess() {
        // After a successful send, the named UI event is posted and any detail screens in the
        // shared activity list are finished, so going back does not land on a stale detail view.
        UiUtil.showToast(getString(R.string.send_success));
        new UIEvent("event_blob_announcement").post();
        for (Activity activity : CoreLib.activityList) {
            if (activity instanceof PushMsgDetailsActivity) {
                activity.finish();
            }
        }
        finish();
    }
}
