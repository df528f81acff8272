/*
 * Edits how a friend appears to the user: a remark name, a phone number, a free-text description
 * and a set of labels. Initial values come from optional intent extras keyed by the constants
 * below. Labels render as chips in a flow layout or, when there are none, as a single hint line.
 * Tapping the flow layout opens MarkActivity with request code 666, and its result redraws the
 * chips and replaces the label list. Saving validates the fields and posts them through
 * HttpUtils.setFriendInfo. On a success message it renames the chat conversation, posts a UI event
 * and closes.
 */
package intelligent.dorletec.com.contacts;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dorletec.com.immodule.CmeIM;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.RegularUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.dorletec.intelligent.emojimodule.activity.HideSoftBaseActivity;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.contacts.bean.ChangeRemarks;
import intelligent.dorletec.com.contacts.bean.Label;
import intelligent.dorletec.com.widget.MyEmojiEditText;
import intelligent.dorletec.com.widget.flowLayout.FlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeNickNameActivity extends HideSoftBaseActivity {

    @BindView(R.id.et_nickname)
    EditText et_nickname;
    @BindView(R.id.fl_mark)
    FlowLayout fl_mark;
    @BindView(R.id.et_phone)
    MyEmojiEditText etPhone;
    @BindView(R.id.et_information)
    MyEmojiEditText etInformation;

    /**
     * Intent extra keys shared with callers; LABELS also names the extra sent to MarkActivity.
     */
    public static final String FRIENDID = "friendid";
    public static final String NICKNAME = "nickname";
    public static final String LABELS = "labels";
    public static final String PHONE = "phone";
    public static final String DESCRIPTION = "description";

    private String friendId;
    /**
     * Current labels. Stays null when no LABELS list arrived, until a non-empty MarkActivity
     * result creates it.
     */
    private List<Label.DateBean> labelses;
    private String nickname;
    private String phone;
    private String description = "";
    /**
     * Layout params shared by every chip or hint view added in one render. Reassigned before each
     * render, so addLabel depends on it being set first.
     */
    private LinearLayout.LayoutParams params;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_nick_name;
    }

    @Override
    protected void initViews() {
        // Each extra is optional; a missing one leaves its field and view at their defaults.
        if (getIntent().hasExtra(FRIENDID)) {
            friendId = getIntent().getStringExtra(FRIENDID);
        }
        if (getIntent().hasExtra(NICKNAME)) {
            nickname = getIntent().getStringExtra(NICKNAME);
            et_nickname.setText(nickname);
        }
        if (getIntent().hasExtra(PHONE)) {
            phone = getIntent().getStringExtra(PHONE);
            etPhone.setText(phone);
        }
        if (getIntent().hasExtra(DESCRIPTION)) {
            description = getIntent().getStringExtra(DESCRIPTION);
            etInformation.setText(description);
        }
        if (getIntent().hasExtra(LABELS)) {
            // Unchecked cast: the caller must put a serializable List of Label.DateBean under
            // LABELS.
            labelses = (List<Label.DateBean>) getIntent().getSerializableExtra(LABELS);
            // A null or empty list shows the hint instead of chips. If the LABELS extra is absent
            // entirely, the flow layout gets no child at all.
            if (labelses != null && labelses.size() > 0) {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(20, 25, 10, 0);
                addLabel(labelses);
            } else {
                LogUtils.i("执行");
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(20, 30, 20, 30);
                TextView view = new TextView(this);
                view.setHint("添加标签对联系人进行分类");
                view.setLayoutParams(params);
                fl_mark.addView(view);
            }
        }
    }

    /**
     * Appends one styled TextView per label in list order, all sharing params, so the caller must
     * set params first.
     */
    private void addLabel(List<Label.DateBean> labels1) {
        for (int i = 0; i < labels1.size(); i++) {
            TextView view1 = new TextView(getApplicationContext());
            view1.setTextSize(12);
            view1.setBackgroundResource(R.drawable.label_normal);
            view1.setTextColor(Color.parseColor("#1870b8"));
            view1.setText(labels1.get(i).getLabelName());
            view1.setLayoutParams(params);
            fl_mark.addView(view1);
        }
    }

    @OnClick({R.id.tv_title_right, R.id.fl_mark,})
    void clickTitleRight(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                // Validation order: an empty remark is rejected first. An empty phone is allowed
                // and sent as "". A non-empty phone must pass isMobileSimple, so a typed but
                // malformed number blocks saving.
                String nickname = et_nickname.getText().toString();
                String inforstion = etInformation.getText().toString();
                String phone = etPhone.getText().toString();
                if (!TextUtils.isEmpty(nickname)) {
                    if (!TextUtils.isEmpty(phone)) {
                        if (RegularUtils.isMobileSimple(phone)) {
                            changeMemo(nickname, phone, inforstion);
                        } else {
                            UiUtil.showToast("请输入正确手机号");
                        }
                    } else {
                        changeMemo(nickname, "", inforstion);
                    }
                } else {
                    UiUtil.showToast("备注不能为空");
                }
                break;
            case R.id.fl_mark:
                //标签选择
                Intent intent = new Intent(this, MarkActivity.class);
                // The list may be null here if no labels arrived; request code 666 is matched in
                // onActivityResult.
                intent.putExtra(LABELS, (Serializable) labelses);
                intent.putExtra("friend_id", friendId);
                startActivityForResult(intent, 666);
                break;
        }
    }

    /**
     * 修改回话名称 备注
     */
    private void changeMemo(String remark, String phone, String information) {
        // The progress indicator is hidden in both onNext and onError, so every response ends it.
        showProgress();
        // The star and circle permissions as the caller handed them, so a remark saved keeps them (else off, on, on).
        HttpUtils.setFriendInfo(friendId, remark, phone, getIntent().getBooleanExtra(FriendInfoSettingActivity.START, false),
                false, false, false, information,
                getIntent().getBooleanExtra(FriendInfoSettingActivity.IS_LOOK_FRIEND_CIRCLE, true),
                getIntent().getBooleanExtra(FriendInfoSettingActivity.IS_FRIEND_LOOKMI_CIRCLE, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<ChangeRemarks>() {
                    @Override
                    public void onNext(ChangeRemarks changeRemarks) {
                        hideProgress();
                        // Success is judged only by an exact message match. Any other message
                        // hides progress and leaves the screen open with no toast.
                        if (changeRemarks.getMessage().equals("请求成功")) {
                            // Both local updates happen only after the server confirmed, so a
                            // failed save changes nothing locally.
                            CmeIM.updateConversationName(friendId, remark);
                            new UIEvent("event_change_friend_memo").setMessage(remark).post();
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgress();
                        LogUtils.i(e.toString());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled MarkActivity leaves the chips and labelses as they were.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 666:
                    //标签回返
                    List<Label.DateBean> labels = (List<Label.DateBean>) data.getSerializableExtra("mark_result");
                    // Cleared before every branch, so old chips or the hint never stay next to the
                    // new content.
                    fl_mark.removeAllViews();
                    if (labels != null && labels.size() > 0) {
                        if (labelses == null) {
                            labelses = new ArrayList<>();
                        }
                        // Cleared and refilled in place, so the same list instance is what the
                        // next MarkActivity launch receives.
                        labelses.clear();
                        labelses.addAll(labels);
                        LogUtils.i(labels.toString());
                        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Unlike initViews, this adds a bottom margin of 25, so chips drawn after
                        // a return sit slightly further apart.
                        params.setMargins(20, 25, 10, 25);
                        for (int i = 0; i < labels.size(); i++) {
                            TextView view1 = new TextView(getApplicationContext());
                            view1.setTextSize(12);
                            view1.setBackgroundResource(R.drawable.label_normal);
                            view1.setTextColor(Color.parseColor("#1870b8"));
                            view1.setText(labels.get(i).getLabelName());
                            view1.setLayoutParams(params);
                            fl_mark.addView(view1);
                        }
                    } else if (labels != null && labels.size() == 0) {
                        LogUtils.i("执行");
                        // labelses may still be null if no labels were ever loaded, hence the
                        // guard.
                        if (labelses != null) {
                            labelses.clear();
                        }
                        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(20, 30, 20, 30);
                        TextView view = new TextView(this);
                        view.setHint("添加标签对联系人进行分类");
                        view.setLayoutParams(params);
                        fl_mark.addView(view);
                    } else {
                        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(20, 30, 20, 30);
                        TextView view = new TextView(this);
                        view.setHint("添加标签对联系人进行分类");
                        view.setLayoutParams(params);
                        fl_mark.addView(view);
                    }
                    break;
            }
        }
    }
}
