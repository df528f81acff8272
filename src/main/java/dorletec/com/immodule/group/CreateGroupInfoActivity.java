/*
 * Creates a group from a typed name. For the tempCircle type it also sends two extra choices
 * picked on a separate chooser screen. circleType and memberId come from the intent, and chooser
 * results come back through onActivityResult into circleTypeBean and userTypeBean, which
 * createCircle reads. The right text, a dropdown entry and the top menu finish all call
 * createCircle. On success it sends the HTTP request, posts two refresh events, opens the new
 * conversation and closes.
 */
package dorletec.com.immodule.group;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.group.bean.GroupSingleChooseBean;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.inter.EnvironmentConfig;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.FixCommonItem;
import com.jakewharton.rxbinding.widget.RxTextView;

/**
 * 创建群信息
 **/
@Route(path = "/IMModule/CreateGroupInfoActivity")
public class CreateGroupInfoActivity extends MyBaseRxActivity implements View.OnClickListener {

    /**
     * Intent key for the circle type; it is the same literal as CreateGroupActivity.CIRCLE_TYPE.
     */
    public static final String CIRCLETYPE = "circleType";
    private TextView tvTitle;
    private TextView tvTitleRight;
    private EditText mEtContent;
    /**
     * Set from the input on each createCircle call and reused as the conversation title on
     * success.
     */
    private String name = "";
    private String circleType;
    private String memberId;
    private FixCommonItem circleTypeView;
    /**
     * Chosen circle sub type; while null, createCircle sends an empty type.
     */
    private GroupSingleChooseBean circleTypeBean;
    private FixCommonItem userTypeView;
    /**
     * Chosen user type; while null, createCircle sends an empty user type.
     */
    private GroupSingleChooseBean userTypeBean;

    @Override
    protected RxPresenter createPresenter() {
        return new RxPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editgroupinfo;
    }

    @Override
    protected void initView() {
        mEtContent = findViewById(R.id.et_content);

        tvTitle = findViewById(R.id.tv_title);
        visible(tvTitle);

        tvTitleRight = findViewById(R.id.tv_title_right);

        findViewById(R.id.iv_delete).setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dropdown with one entry whose hard-coded label is also the string compared on
                // tap, so both must change together.
                TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                        .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                            @Override
                            public void onLeftItemClick(int position, String leftClickTitle) {
                                if (TextUtils.equals("确定", leftClickTitle)) {
                                    createCircle();
                                }
                            }
                        });
            }
        });

        if (!EnvironmentConfig.Companion.getInstance().isDemoVersion()) {
            RxTextView.textChanges(mEtContent)
                    .subscribe(new MySubscribe<CharSequence>() {
                        @Override
                        public void onNext(CharSequence sequence) {

                        }
                    });
        }

        setSwipeBackEnable(true);

        // initData changes these rows for tempCircle, so they must be looked up here first.
        circleTypeView = findViewById(R.id.item_circle_sub_type);
        circleTypeView.setOnClickListener(this);
        userTypeView = findViewById(R.id.item_user_type);
        userTypeView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        circleType = getIntent().getStringExtra(CIRCLETYPE);
        // Member id string from the caller, sent unchanged to createNewGroup.
        memberId = getIntent().getStringExtra("memberId");

        // TextUtils.equals accepts a null circleType, which leaves both rows untouched.
        boolean showTempCircle = TextUtils.equals(circleType, "tempCircle");
        if (showTempCircle) {
            circleTypeView.setVisibility(View.VISIBLE);
            circleTypeView.setRightText("请选择");
            userTypeView.setVisibility(View.VISIBLE);
            userTypeView.setRightText("请选择");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_delete) {
            mEtContent.setText("");
        } else if (id == R.id.tv_title_right) {
            createCircle();
        } else if (id == R.id.item_circle_sub_type) {
            // The 1 and 2 passed here are the numbers onActivityResult compares with key_type to
            // decide which row to fill.
            TempGroupChooseActivity.startActivity(this, "临时商圈类型", 1);
        } else if (id == R.id.item_user_type) {
            TempGroupChooseActivity.startActivity(this, "身份类型", 2);
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        createCircle();
    }

    private void createCircle() {
        // An empty name stops with a toast and no request; names are not trimmed, so
        // whitespace-only text passes.
        name = mEtContent.getText().toString();
        if (TextUtils.isEmpty(name)) {
            UiUtil.showToast(getShowText(getString(R.string.ImModule_no_nick), "qsrqlmc"));
            return;
        }
        boolean showTempCircle = TextUtils.equals(circleType, "tempCircle");
        if (showTempCircle) {
            // Missing choices are sent as empty strings, so a tempCircle group can be created
            // without picking either type.
            String type = "";
            if (circleTypeBean != null) {
                type = circleTypeBean.getType();
            }
            String userType = "";
            if (userTypeBean != null) {
                userType = userTypeBean.getType();
            }

            showProgress();

            IMHttpUtils.createNewGroup(name, circleType, memberId, type, userType)
                    .subscribe(new MySubscribe<BaseModule<Object>>() {
                        @Override
                        public void onNext(BaseModule<Object> data) {
                            hideProgress();

                            // On success the payload is cast to the conversation id, both UI
                            // events are posted, the conversation opens and the screen closes;
                            // otherwise the server message is shown.
                            if (data.isSuccess()) {
                                String conversationId = (String) data.getData();

                                new UIEvent("event_refresh_main_platform").post();
                                new UIEvent("event_delete_conversation_and_message").post();

                                ARouterUtils.getIMARouter().goConversationActivity("5", conversationId, name);
                                CreateGroupInfoActivity.this.finish();
                            } else {
                                showError(data.getMessage());
                            }
                        }
                    });

        } else {
            // For every type except tempCircle, both extra fields are sent empty.
            showProgress();

            IMHttpUtils.createNewGroup(name, circleType, memberId, "", "")
                    .subscribe(new MySubscribe<BaseModule<Object>>() {
                        @Override
                        public void onNext(BaseModule<Object> data) {
                            hideProgress();
                            if (data.isSuccess()) {
                                String conversationId = (String) data.getData();

                                new UIEvent("event_refresh_main_platform").post();

                                new UIEvent("event_delete_conversation_and_message").post();

                                ARouterUtils.getIMARouter().goConversationActivity("5", conversationId, name);
                                CreateGroupInfoActivity.this.finish();
                            } else {
                                showError(data.getMessage());
                            }
                        }
                    });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard tied to the name input whenever the screen leaves the
        // foreground.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(mEtContent.getWindowToken(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this exact request and result code pair is handled; a missing intent or bean
        // changes nothing, and so does a key_type other than 1 or 2, which reads 0 when absent.
        if (requestCode == 110 && resultCode == 120) {
            if (data == null) {
                return;
            }

            int keyType = data.getIntExtra("key_type", 0);
            GroupSingleChooseBean singleChooseBean = (GroupSingleChooseBean) data.getSerializableExtra("key_choose_bean");
            if (singleChooseBean == null) {
                return;
            }
            if (keyType == 1) {
                circleTypeBean = singleChooseBean;
                // Keeps the bean for createCircle and shows its name in the row.
                circleTypeView.setRightText(singleChooseBean.getName());

            } else if (keyType == 2) {
                userTypeBean = singleChooseBean;
                userTypeView.setRightText(singleChooseBean.getName());
            }
        }
    }
}
