/*
 * Lets the user switch the group's invite-confirm setting with one checkbox. initView reads the
 * group id, notice and name from the intent, hides rows of the shared layout, and sets the box
 * from the locally stored setting. Each toggle sends the full group info with the new flag. Only a
 * successful reply updates the local store; otherwise restoreInviteConfirm puts the box back.
 */
package intelligent.dorletec.com.contacts;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import dorletec.com.immodule.CmeIM;
import com.zenvatra.corelib.db.GroupSettingTable;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.contacts.bean.UpdateGroupInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupSettingActivity extends CommonBaseActivity {
    public  static  final String GROUP_ID="group_id";
    public  static  final String NOTICE="notice";
    public  static  final String NAME="name";
    @BindView(R.id.rl_group_owner_setting)
    RelativeLayout rlGroupOwnerSetting;
    @BindView(R.id.cb_group_invest)
    CheckBox cbGroupInvest;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    /**
     * These default to empty when extras are missing. Name and notice are only sent back unchanged
     * with each toggle, because the update call takes every field.
     */
    private String notice="";
    private String group_id="";
    private String name="";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_setting;
    }

    @Override
    protected void initView() {
        if (getIntent().hasExtra(GROUP_ID)){
           group_id = getIntent().getStringExtra(GROUP_ID);
        }
        if (getIntent().hasExtra(NOTICE)){
           notice = getIntent().getStringExtra(NOTICE);
        }
        if (getIntent().hasExtra(NAME)){
            name = getIntent().getStringExtra(NAME);
        }
        // The layout is shared with the IM module's screen; this one shows its own box in place of
        // that screen's rows.
        for (int id : new int[]{R.id.item_group_type, R.id.check_group_invest,
                R.id.tv_group_invite_confirm_tip, R.id.ll_manager_no_show}) {
            findViewById(id).setVisibility(View.GONE);
        }
        GroupSettingTable groupSetting = CmeIM.getGroupSetting(group_id);
        if (groupSetting!=null){
            // Set before the listener is attached, so loading the stored value sends no request.
            // With no stored setting, the box keeps its layout default.
            cbGroupInvest.setChecked(groupSetting.getIsInviteConfirm());
        }
        cbGroupInvest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // Captured so the failure paths can reattach this same listener after the box is
                // restored.
                final CompoundButton.OnCheckedChangeListener listener = this;
                // The flag is sent as a string: "1" when checked, "0" otherwise.
                String confirm="0";
                if (isChecked){
                    confirm="1";
                }
                //联网更新群聊是否需要邀请确认
                HttpUtils.setGroupInfo(group_id, name, notice,confirm)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MySubscribe<UpdateGroupInfo>() {
                            @Override
                            public void onNext(UpdateGroupInfo updateGroupInfo) {
                                hideProgress();
                                // The local flag is stored only after a non-null reply. On failure
                                // the stored value keeps its old state and the checkbox is set back.
                                if (updateGroupInfo != null) {
                                    CmeIM.setGroupInviteConfirm(group_id,isChecked);
                                    new UIEvent("event_update_group_info").post();
                                } else {
                                    restoreInviteConfirm(listener, !isChecked);
                                    showError("返回数据出错");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                hideProgress();
                                restoreInviteConfirm(listener, !isChecked);
                                showError(e.toString());
                            }
                        });
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Example: the user checks the box, the request fails, and this runs with false. The listener
     * is detached first, so setChecked(false) sends no second request, and it is then reattached
     * for later toggles.
     */
    private void restoreInviteConfirm(CompoundButton.OnCheckedChangeListener listener, boolean checked) {
        cbGroupInvest.setOnCheckedChangeListener(null);
        cbGroupInvest.setChecked(checked);
        cbGroupInvest.setOnCheckedChangeListener(listener);
    }
}
