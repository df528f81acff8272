/*
 * Edits the notification settings of one application, which is identified by the extras set in
 * startActivity. initData asks NoticeSettingPresenter for the stored settings, and the result
 * comes back through onSetPermissionResult. That callback keeps the record and sets seven
 * checkboxes from its "1"/"0" fields. Each row tap flips one of the seven current values and sends
 * all seven. With no record loaded it calls addWorkPermission with the application id and
 * fromType; otherwise it calls updateWorkPermission with the record's own id. onClick does not
 * change the checkboxes itself; only onSetPermissionResult sets them.
 */
package intelligent.dorletec.com.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.mine.bean.WorkPermissionBean;
import intelligent.dorletec.com.mine.contract.NoticeSettingContract;
import intelligent.dorletec.com.mine.persenter.NoticeSettingPresenter;

public class NoticeApplicationSetting extends MyBaseRxActivity implements NoticeSettingContract.INoticeSettingView {

    /**
     * These extra keys are shared by startActivity, which writes them, and initData, which reads
     * them.
     */
    public final static String APPLICATION_NAME = "application_name";
    public final static String APPLICATION_ID = "application_id";
    public final static String FROM_TYPE = "from_type";
    @BindView(R.id.ctv_title)
    CommonTitle ctvTitle;
    @BindView(R.id.cb_agree_notice)
    CheckBox cb_agree_notice;
    @BindView(R.id.cb_voice_notice)
    CheckBox cb_voice_notice;
    @BindView(R.id.cb_shake_notice)
    CheckBox cb_shake_notice;
    @BindView(R.id.cb_application_icon_notice)
    CheckBox cb_application_icon_notice;
    @BindView(R.id.cb_work_notice_center)
    CheckBox cb_work_notice_center;
    @BindView(R.id.cb_chat_list_notice)
    CheckBox cb_chat_list_notice;
    @BindView(R.id.cb_phone_notice)
    CheckBox cb_phone_notice;
    /**
     * name and id start as "", so a missing extra passes "" rather than null to the presenter.
     */
    private String name  ="";
    private String id  ="";
    /**
     * fromType stays null when its extra is absent, and it is sent only on the add path.
     */
    private String fromType;
    /**
     * dataBean is null until a non-null record arrives, and it decides between add and update in
     * onClick.
     */
    private WorkPermissionBean.DataBean dataBean;
    @Override
    protected RxPresenter initPresenter() {
        // initData and onClick cast mPresenter to NoticeSettingPresenter, so this must return that
        // type, which createPresenter guarantees by its signature.
        return createPresenter();
    }
    public static void startActivity(Activity activity, String applicationId, String applicationName, String fromType) {
        Intent intent = new Intent(activity, NoticeApplicationSetting.class);
        intent.putExtra(APPLICATION_ID, applicationId);
        intent.putExtra(APPLICATION_NAME, applicationName);
        intent.putExtra(FROM_TYPE, fromType);
        activity.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_application_setting;
    }

    /**
     * A missing name keeps the default title. An id extra that is present but empty shows a toast
     * and finishes without requesting. A missing id extra leaves id as "". Otherwise the settings
     * are requested with id, and fromType stays null when absent.
     */
    @Override
    protected void initData() {
        if (getIntent().hasExtra(APPLICATION_NAME)) {
            name = getIntent().getStringExtra(APPLICATION_NAME);
            ctvTitle.setTitleCenter(name);
        }
        if (getIntent().hasExtra(APPLICATION_ID)) {
            id = getIntent().getStringExtra(APPLICATION_ID);
            if (TextUtils.isEmpty(id)) {
                UiUtil.showToast("参数错误");
                finish();
                return;
            }
        }
        if (getIntent().hasExtra(FROM_TYPE)) {
            fromType = getIntent().getStringExtra(FROM_TYPE);
        }
        ((NoticeSettingPresenter) mPresenter).getWorkPermission(id);
    }

    protected NoticeSettingPresenter createPresenter() {
        return new NoticeSettingPresenter();
    }

    @OnClick({R.id.rl_agree_notice, R.id.rl_message_no_disturb, R.id.rl_shake_notice, R.id.rl_application_icon_notice,
             R.id.rl_work_notice_center,  R.id.rl_chat_list_notice, R.id.rl_phone_notice})
    public void onClick(View view) {
        // Takes a snapshot of all seven checkboxes, then flips only the tapped row's value. For
        // example, with all seven unchecked, tapping rl_shake_notice sends
        // "0","0","1","0","0","0","0".
        boolean agree = cb_agree_notice.isChecked();
        boolean voice = cb_voice_notice.isChecked();
        boolean shake = cb_shake_notice.isChecked();
        boolean icon = cb_application_icon_notice.isChecked();
        boolean center = cb_work_notice_center.isChecked();
        boolean chatList = cb_chat_list_notice.isChecked();
        boolean phone = cb_phone_notice.isChecked();
        switch (view.getId()) {
            case R.id.rl_agree_notice:
                agree = !agree;
                break;
            // The rl_message_no_disturb row flips the voice value, which is read from
            // cb_voice_notice.
            case R.id.rl_message_no_disturb:
                voice = !voice;
                break;
            case R.id.rl_shake_notice:
                shake = !shake;
                break;
            case R.id.rl_application_icon_notice:
                icon = !icon;
                break;
            case R.id.rl_work_notice_center:
                center = !center;
                break;
            case R.id.rl_chat_list_notice:
                chatList = !chatList;
                break;
            case R.id.rl_phone_notice:
                phone = !phone;
                break;
        }
        // Without a loaded record, the settings are keyed by application id and fromType; with
        // one, by that record's id.
        if (dataBean == null) {
            ((NoticeSettingPresenter) mPresenter).addWorkPermission(id, fromType, booleanToString(agree), booleanToString(voice),
                    booleanToString(shake), booleanToString(icon), booleanToString(center),
                    booleanToString(chatList), booleanToString(phone));
        } else {
            ((NoticeSettingPresenter) mPresenter).updateWorkPermission(dataBean.getId(), booleanToString(agree), booleanToString(voice),
                    booleanToString(shake), booleanToString(icon), booleanToString(center),
                    booleanToString(chatList), booleanToString(phone));
        }

    }

    private String booleanToString(boolean targ) {
        // true becomes "1" and false becomes "0", the reverse of stringToBoolean.
        return targ ?  "1" : "0";
    }

    @Override
    public void onSetPermissionResult(WorkPermissionBean.DataBean value) {
        // A null result is ignored, so both the previous dataBean and the checkbox states stay as
        // they were.
        if (value != null) {
            dataBean = value;
            cb_agree_notice.setChecked(stringToBoolean(value.getIsNotice()));
            cb_voice_notice.setChecked(stringToBoolean(value.getIsSound()));
            cb_shake_notice.setChecked(stringToBoolean(value.getIsShock()));
            cb_application_icon_notice.setChecked(stringToBoolean(value.getIsMarkIcon()));
            cb_work_notice_center.setChecked(stringToBoolean(value.getIsCenterShow()));
            cb_chat_list_notice.setChecked(stringToBoolean(value.getIsConversationShow()));
            cb_phone_notice.setChecked(stringToBoolean(value.getIsBannerShow()));
        }
    }

    private boolean stringToBoolean(String targ){
        // Only the exact string "1" counts as true; null, "0" and any other text give false.
        return TextUtils.equals("1",targ);
    }
}
