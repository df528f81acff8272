/*
 * Lets the user edit a friend's memo name, phone number and description, and shows the friend's
 * labels as chips in a flow layout. Starting values come from intent extras in initView. Tapping
 * the label area opens MarkActivity for a result, which rebuilds the chips. Finishing checks the
 * phone and submits the edits with FriendHttpUtils.setFriendInfo on an IO thread. On success it
 * posts a UIEvent, then closes every open FriendInfoSettingActivity and this screen. Page strings
 * fetched in initData can later replace titles, hints and the phone error text.
 */
package dorletec.com.friendmodule.friendinfo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.http.FriendHttpUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.db.Label;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.RegularUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.filter.MyEmojiEditText;
import com.zenvatra.coreuimodule.base.widget.flowLayout.FlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeNickNameActivity extends CommonBaseActivity implements View.OnClickListener{
    public static final String FRIENDID = "friendid";
    public static final String NICKNAME = "nickname";
    public static final String PHONE = "phone";
    public static final String DESCRIPTION = "description";
    public static final String IS_LOOK_FRIEND_CIRCLE = "isLookFriendCircle";
    public static final String IS_FRIEND_LOOKMI_CIRCLE = "isFriendLookMiCircle";
    public static final String LABELS = "labels";
    public static final String START = "start";
    private String nickname;
    private String friendId;
    private String description = "";
    /**
     * Both circle flags start true and keep that value unless the caller supplies the matching
     * extra; they are sent back unchanged with each submit.
     */
    private boolean isLookFriendCircle = true;
    private boolean isFriendLookMiCircle = true;
    private String phone;
    private TextView etNickname;
    private MyEmojiEditText etPhone;
    private MyEmojiEditText etInformation;
    private TextView tv_name;
    private TextView tvPhone;
    private TextView tvDes;
    /**
     * Toast text shown when a non-empty phone fails the mobile check; the language map can replace
     * it.
     */
    private String checkPhone ;
    /**
     * Passed straight through as the fourth argument of setFriendInfo.
     */
    private boolean isStart = false;
    private FlowLayout fl_mark;
    /**
     * Labels currently shown; this same list object is handed to MarkActivity on each tap, and
     * stays null if the caller sent no labels extra.
     */
    private List<Label> labelses;
    /**
     * Shared layout params: addLabel reads this field instead of taking a parameter, so it must be
     * assigned before addLabel runs.
     */
    private LinearLayout.LayoutParams params;
    private TextView tvLabel;
    /**
     * Placeholder hint view made by initLabel; kept in a field so a later language string can
     * update its hint.
     */
    TextView text;

    private final static int REQUEST_CODE_ADD_MARK = 1;
    /**
     * Text size in sp, derived from the stored app size setting.
     */
    int textSize;
    /**
     * Label hint from the language map, used for placeholders built after MarkActivity returns.
     */
    private String label;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_nick_name;
    }

    @Override
    protected void initView() {
        // A failure while wiring the title's left button is swallowed, so the rest of initView
        // still runs.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }
        checkPhone = getString(R.string.friend_input_phone);
        // Maps the stored setting to a size as setting * 2 + 10: the default 1 gives 12, and a
        // setting of 3 gives 18.
        textSize = SharedPreferencesUtil.getInstance().get(APP_TEXT_SIZE, 1) * 2 + 10;
        etNickname = (TextView) findViewById(R.id.et_nickname);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tvLabel = (TextView) findViewById(R.id.tv_label_circle);
        tvPhone = (TextView) findViewById(R.id.tv_phone_friend);
        tvDes = (TextView) findViewById(R.id.tv_des_friend);
        fl_mark = (FlowLayout) findViewById(R.id.fl_mark);
        etPhone = (MyEmojiEditText) findViewById(R.id.et_phone);
        etInformation = (MyEmojiEditText) findViewById(R.id.et_information);
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        fl_mark.setOnClickListener(this);
        tv_name.setText(getString(R.string.friend_mark));

        if (getIntent().hasExtra(FRIENDID)) {
            friendId = getIntent().getStringExtra(FRIENDID);
        }
        if (getIntent().hasExtra(NICKNAME)) {
            nickname = getIntent().getStringExtra(NICKNAME);
            etNickname.setText(nickname);
        }
        if (getIntent().hasExtra(PHONE)) {
            phone = getIntent().getStringExtra(PHONE);
            etPhone.setText(phone);
            if (!TextUtils.isEmpty(phone)) {
                etPhone.setSelection(phone.length());
            }
        }
        if (getIntent().hasExtra(DESCRIPTION)) {
            description = getIntent().getStringExtra(DESCRIPTION);
            etInformation.setText(description);
        }
        if (getIntent().hasExtra(IS_LOOK_FRIEND_CIRCLE)) {
            // The false default is never reached, because hasExtra was checked first.
            isLookFriendCircle = getIntent().getBooleanExtra(IS_LOOK_FRIEND_CIRCLE, false);
        }
        if (getIntent().hasExtra(IS_FRIEND_LOOKMI_CIRCLE)) {
            isFriendLookMiCircle = getIntent().getBooleanExtra(IS_FRIEND_LOOKMI_CIRCLE, false);
        }
        if (getIntent().hasExtra(START)) {
            isStart = getIntent().getBooleanExtra(START, false);
        }
        // Assigns labelses inside the condition. An extra holding an empty list leaves labelses as
        // that empty list and shows the placeholder. A missing extra leaves labelses null.
        if (getIntent().hasExtra(LABELS)&&(labelses = (List<Label>) getIntent().getSerializableExtra(LABELS))!= null&& labelses.size() >0) {
            // Must be set here, because addLabel reads the params field.
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(20, 25, 10, 0);
            addLabel(labelses);
        }else{
            initLabel();
        }
        setSwipeBackEnable(true);

        findViewById(R.id.iv_title_right).setOnClickListener(this);
    }

    /**
     * Adds one full-width hint view in place of chips, for when there are no labels to show.
     */
    private void initLabel() {
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(20, 30, 20, 30);
        text = new TextView(this);
        text.setHint(getString(R.string.friend_label_hint));
        text.setTextSize(textSize);
        text.setLayoutParams(params);
        fl_mark.addView(text);
    }

    /**
     * Adds one blue chip per label, in list order, all sharing the current params.
     */
    private void addLabel(List<Label> labels) {
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getApplicationContext());
            label.setTextSize(textSize);
            label.setBackgroundResource(R.drawable.label_normal);
            label.setTextColor(getResources().getColor(R.color.global_blue));
            label.setText(labels.get(i).getLabelName());
            label.setLayoutParams(params);
            fl_mark.addView(label);
        }
    }

    /**
     * Reads all three inputs at tap time. An empty phone is sent as "" with no check. A non-empty
     * phone must pass RegularUtils.isMobileSimple, otherwise only the toast is shown and nothing
     * is submitted. The nickname is not validated.
     */
    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        String nickname = etNickname.getText().toString();
        String description = etInformation.getText().toString();
        String phone = etPhone.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            if (RegularUtils.isMobileSimple(phone)) {
                changeMemo(nickname,phone, description);
            } else {
                UiUtil.showToast(checkPhone);
            }
        } else {
            changeMemo(nickname, "", description);
        }
    }

    @Override
    public void onClick(View v) {
        // Both the title text button and the dialog item end in onClickTopMenuFinish; only the
        // label area starts another screen.
        int id = v.getId();
        if (id == R.id.tv_title_right) {
            onClickTopMenuFinish();
        } else if (id == R.id.fl_mark) {
            Intent addMark = new Intent(this, MarkActivity.class);
            // labelses can be null here if the caller sent no labels.
            addMark.putExtra("labels", (Serializable) labelses);
            addMark.putExtra("friend_id", friendId);
            startActivityForResult(addMark, REQUEST_CODE_ADD_MARK);
        } else if (id == R.id.iv_title_right) {
            //选择
            TopRightListDialogFragment commonRightListDialog = TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定");
            // Only the item whose text equals the literal given to the creator triggers a submit;
            // other items do nothing.
            commonRightListDialog.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String text) {
                    if(TextUtils.equals(text,"确定")){
                        onClickTopMenuFinish();
                    }
                }
            });
        }
    }

    /**
     * Sends the edited fields plus isStart and the two circle flags; the three literal false
     * arguments are fixed, and labels are not part of this request. The request runs on the IO
     * scheduler and its result is delivered on the main thread, where the progress and error UI is
     * updated.
     */
    private void changeMemo(String nickname, String phone, String description) {
        showProgress();
        FriendHttpUtils.setFriendInfo(friendId, nickname, phone, isStart, false, false, false, description, isLookFriendCircle, isFriendLookMiCircle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bind())
                .subscribe(new MySubscribe<BaseModule>() {
                    @Override
                    public void onNext(BaseModule baseModule) {
                        // Hides progress before the success check, so both branches clear it.
                        hideProgress();
                        if (baseModule.isSuccess()) {
                            // Posted only on success; it carries friendId as an extra and the new
                            // nickname as the message.
                            new UIEvent("event_change_friend_memo")
                                    .putExtra("friendId", friendId)
                                    .setMessage(nickname)
                                    .post();

                            // Closes every FriendInfoSettingActivity in the shared activity list
                            // before this screen finishes itself.
                            for (Activity activity : CoreLib.activityList) {
                                if (activity instanceof FriendInfoSettingActivity) {
                                    activity.finish();
                                }
                            }
                            ChangeNickNameActivity.this.finish();
                        } else {
                            showError(baseModule.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs the base error handling first, then clears progress and shows the
                        // throwable's message.
                        super.onError(e);
                        hideProgress();
                        showError(e.getMessage());
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled MarkActivity leaves the shown labels untouched.
        if (RESULT_OK == resultCode ) {
            // Only the MarkActivity request code is handled; other results fall through untouched.
            if (requestCode == REQUEST_CODE_ADD_MARK) {
                List<Label> labels= (List<Label>) data.getSerializableExtra("mark_result");
                // Old chips or the placeholder are removed before any branch runs, so each branch
                // rebuilds the area from scratch.
                fl_mark.removeAllViews();
                if(labels !=null&&labels.size()>0) {
                    // labelses is created only when no labels extra arrived. Clearing and
                    // refilling keeps the same list object, which MarkActivity receives on the
                    // next tap.
                    if (labelses == null) {
                        labelses = new ArrayList<>();
                    }
                    labelses.clear();
                    labelses.addAll(labels);
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(20, 25, 10, 25);
                    for (int i = 0; i < labels.size(); i++) {
                        TextView label = new TextView(getApplicationContext());
                        label.setTextSize(textSize);
                        label.setBackgroundResource(R.drawable.label_normal);
                        label.setTextColor(getResources().getColor(R.color.global_blue));
                        label.setText(labels.get(i).getLabelName());
                        label.setLayoutParams(params);
                        fl_mark.addView(label);
                    }
                }else if(labels != null){
                    if (labelses != null) {
                        labelses.clear();
                    }
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(20, 30, 20, 30);
                    // This placeholder is local, not the text field, so later language updates
                    // don't reach it; it reads label instead.
                    TextView text = new TextView(this);
                    // Uses the language string when one has arrived, otherwise the resource hint.
                    text.setHint(TextUtils.isEmpty(label) ? getString(R.string.friend_label_hint) : label);
                    text.setLayoutParams(params);
                    text.setTextSize(textSize);
                    fl_mark.addView(text);
                }else{
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(20, 30, 20, 30);
                    TextView text = new TextView(this);
                    text.setHint(TextUtils.isEmpty(label) ? getString(R.string.friend_label_hint) : label);
                    text.setTextSize(textSize);
                    text.setLayoutParams(params);
                    fl_mark.addView(text);
                }
            }

        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests this page's strings under the given key; the map is handled by
        // onGetPageLanguageConstant below.
        getLanguageConstant("tongxunlu/xiugaibeizhu");
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> map) {
        super.onGetPageLanguageConstant(map);
        // Each key replaces its text only when the value is non-empty, so any missing key keeps
        // the resource default.
        if (map != null) {
            if(!TextUtils.isEmpty(map.get("xiugaibeizhu"))){
                setTitleCenter(map.get("xiugaibeizhu"));
            }
            if(!TextUtils.isEmpty(map.get("wancheng"))){
                ((TextView)findViewById(R.id.tv_title_right)).setText(map.get("wancheng"));
            }
            if(!TextUtils.isEmpty(map.get("beizhu"))){
                tv_name.setText(map.get("beizhu"));
            }
            if(!TextUtils.isEmpty(map.get("biaoqian"))){
                tvLabel.setText(map.get("biaoqian"));
            }
            if(!TextUtils.isEmpty(map.get("tjbqdlxrjxfl"))){
                // Stored for placeholders built later in onActivityResult; the current hint is
                // updated only if initLabel created the text view.
                label=  map.get("tjbqdlxrjxfl");
                 if(text != null){
                    text.setHint(map.get("tjbqdlxrjxfl"));
                 }
            }
            if(!TextUtils.isEmpty(map.get("dianhuahaoma"))){
                tvPhone.setText(map.get("dianhuahaoma"));
            }
            if(!TextUtils.isEmpty(map.get("tianjiashoujihaoma"))){
                etPhone.setHint(map.get("tianjiashoujihaoma"));
            }
            if(!TextUtils.isEmpty(map.get("miaoshu"))){
                tvDes.setText(map.get("miaoshu"));
            }
            if(!TextUtils.isEmpty(map.get("tjgdbzms"))){
                etInformation.setHint(map.get("tjgdbzms"));
            }
            if(!TextUtils.isEmpty(map.get("qsrzqsjh"))){
                // Replaces the toast text used when onClickTopMenuFinish rejects a phone number.
                checkPhone = map.get("qsrzqsjh");
            }
        }
    }
}
