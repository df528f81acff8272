/*
 * Shows one notification setting row (red dot, bell or shake) for a chat, loads its current state
 * and sends each toggle to the server. initData reads the intent extras, picks the visible row,
 * loads the state and then installs the click listeners, so groupType is set before any click is
 * handled. The initial state comes from the local group setting when groupType is "3" and from the
 * server's member "disturbed" value otherwise. On a click, groupType "5" takes the
 * changeGroupStatus/messageNoDisturb path and every other type takes the
 * singleDistueb/singleNoDisturb path. In both paths a row changes its check state only after the
 * server reports success.
 */
package dorletec.com.immodule.group;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.text.TextUtils;
import android.view.View;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.db.GroupSettingTable;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonCheckBoxItem;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import rx.functions.Action1;

/**
 *
 * 消息提醒
 */
@Route(path = "/IMModule/NotifitionStatusActivity")
public class NotifitionStatusActivity extends CommonBaseActivity implements View.OnClickListener {

    /**
     * Chooses the single visible row: "hongdian" shows red dot, "lingsheng" bell, "zhendong"
     * shake; a missing or other value leaves all three rows as the layout set them.
     */
    public static final String KEY_FLAG = "key_flag";
    /**
     * A non-empty value replaces the centre title; null or empty keeps the default.
     */
    public static final String KEY_TITLE = "key_title";

    private CommonCheckBoxItem itemSettingRedDot;
    private CommonCheckBoxItem itemSettingBell;
    private CommonCheckBoxItem itemSettingShake;
    private String groupId;
    private String groupName;
    /**
     * Stays null when the "groupType" extra is absent, which sends loading to the server path and
     * clicks to the single-chat path.
     */
    private String groupType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notifition_status;
    }

    @Override
    protected void initView() {
        // The title lookup uses the core UI module's id; any failure is swallowed so the rest of
        // the screen is still built.
        try {
            CommonTitle title = (CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle);
            title.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception ignored) {
        }
        itemSettingRedDot = (CommonCheckBoxItem) findViewById(R.id.item_setting_platform_red_dot);
        itemSettingBell = (CommonCheckBoxItem) findViewById(R.id.item_setting_platform_bell);
        itemSettingShake = (CommonCheckBoxItem) findViewById(R.id.item_setting_platform_shake);
        // The right text button only closes the screen, through onClick at the end of the class.
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a one-entry list dialog; choosing "确定" closes the screen, any other
                // callback does nothing.
                TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                        .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                            @Override
                            public void onLeftItemClick(int position, String item) {
                                if (TextUtils.equals(item, "确定")) {
                                    finish();
                                }
                            }
                        });
            }
        });
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                goMainActivity();
            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Uses the three rows assigned in initView, so initView must already have run.
        super.initData();

        String flag = getIntent().getStringExtra(KEY_FLAG);

        String title = getIntent().getStringExtra(KEY_TITLE);
        if (getIntent().hasExtra("groupId")) {
            groupId = getIntent().getStringExtra("groupId");
        }
        if (getIntent().hasExtra("groupName")) {
            groupName = getIntent().getStringExtra("groupName");
        }

        if (getIntent().hasExtra("groupType")) {
            groupType = getIntent().getStringExtra("groupType");
        }

        // TextUtils.equals is null-safe, so a missing flag matches no branch and nothing throws.
        if (TextUtils.equals(flag, "hongdian")) {
            itemSettingRedDot.setVisibility(View.VISIBLE);
            itemSettingBell.setVisibility(View.GONE);
            itemSettingShake.setVisibility(View.GONE);
        } else if (TextUtils.equals(flag, "lingsheng")) {
            itemSettingBell.setVisibility(View.VISIBLE);
            itemSettingRedDot.setVisibility(View.GONE);
            itemSettingShake.setVisibility(View.GONE);

        } else if (TextUtils.equals(flag, "zhendong")) {

            itemSettingShake.setVisibility(View.VISIBLE);
            itemSettingBell.setVisibility(View.GONE);
            itemSettingRedDot.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(title)) {
            setTitleCenter(title);
        }

        // With groupType "3" no request is made; a missing local setting leaves all rows at their
        // layout check state.
        if (TextUtils.equals(groupType, "3")) {
            GroupSettingTable groupSetting = CmeIM.getGroupSetting(groupId);
            if (groupSetting!=null){
                // All three rows get the same show-tip value even though only one is visible, so
                // the hidden rows stay consistent with it.
                itemSettingRedDot.setCheckStatus(groupSetting.getIsShowTip());
                itemSettingBell.setCheckStatus(groupSetting.getIsShowTip());
                itemSettingShake.setCheckStatus(groupSetting.getIsShowTip());
            }

        } else {
            getPageData(groupId);
        }

        // Listeners go on last so no click can run before groupType and groupId are read.
        initViewClick();
    }

    private void getPageData(String groupId) {
        // On success, a row is checked when the member is not disturbed: disturbed true gives
        // unchecked, false gives checked. The error callback does nothing, so a failed load leaves
        // the rows unchanged.
        CommonHttpUtils.getGroupInfo(groupId)
                .subscribe(new Action1<BaseModule<GroupInfo>>() {
                    @Override
                    public void call(BaseModule<GroupInfo> groupInfo) {
                        if (groupInfo.getData().getGroupInfo() != null) {
                            boolean disturbed =
                                    groupInfo.getData().getMemberInfo().getDisturbed();
                            itemSettingRedDot.setCheckStatus(!disturbed);
                            itemSettingBell.setCheckStatus(!disturbed);
                            itemSettingShake.setCheckStatus(!disturbed);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }

    /**
     * Each row's click sends its own type string; only groupType "5" uses the group request, every
     * other value (including null) uses the single-chat request.
     */
    private void initViewClick(){
        itemSettingRedDot.setOnCheckOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(groupType, "5")) {
                    changeGroupStatus("reddotType");

                }else {
                    singleDistueb("reddotType");
                }

            }
        });

        itemSettingBell.setOnCheckOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(groupType, "5")) {
                    changeGroupStatus("bellType");

                }else {
                    singleDistueb("bellType");
                }
            }
        });

        itemSettingShake.setOnCheckOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(groupType, "5")) {
                    changeGroupStatus("shakeType");
                }else {
                    singleDistueb("shakeType");
                }
            }
        });
    }

    //单聊时设置的
    private void singleDistueb(String type) {
        // Reads the clicked row's current check state and sends it; an unknown type shows no
        // progress and sends nothing.
        switch (type) {
            case "reddotType":
                boolean checkStatusN =  itemSettingRedDot.getCheckStatus();
                // The progress shown here is hidden in both onNext and onError of the request
                // below.
                showProgress("设置中");
                singleNoDisturb(checkStatusN,type);
                break;
            case "bellType":
                boolean checkStatusN1 =  itemSettingBell.getCheckStatus();
                showProgress("设置中");
                singleNoDisturb(checkStatusN1,type);
                break;
            case "shakeType":
                boolean checkStatusN2 =  itemSettingShake.getCheckStatus();
                showProgress("设置中");
                singleNoDisturb(checkStatusN2,type);
                break;
        }
    }


    private void singleNoDisturb(final boolean isChecked, final String type) {

        // groupId is sent as the id for this request together with the row's current state.
        IMHttpUtils.setFriendInfo(groupId, isChecked)
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> baseModule) {
                        hideProgress();
                        // A response that is not a success only hides the progress; the row and
                        // stored values stay as they were.
                        if (baseModule.isSuccess()) {

                            // Both the shared show-tip value and the row end up as the opposite of
                            // what was sent: a checked row sends true, then show-tip becomes false
                            // and the row becomes unchecked.
                            CmeIM.setGroupShowTip(groupId, !isChecked);
                            switch (type) {
                                case "reddotType":
                                    itemSettingRedDot.setCheckStatus(!isChecked);
                                    // The key is groupId followed by a fixed suffix, so "g1" gives
                                    // "g1single_redpot_disturb_status"; each row type has its own
                                    // suffix.
                                    SharedPreferencesUtil.getInstance().put(groupId + "single_redpot_disturb_status", !isChecked);

                                    break;
                                case "bellType":
                                    itemSettingBell.setCheckStatus(!isChecked);
                                    SharedPreferencesUtil.getInstance().put(groupId + "single_bell_disturb_status", !isChecked);

                                    break;
                                case "shakeType":
                                    itemSettingShake.setCheckStatus(!isChecked);
                                    SharedPreferencesUtil.getInstance().put(groupId + "single_shake_disturb_status", !isChecked);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgress();
                    }
                });
    }


    private void changeGroupStatus(String type) {

        switch (type) {
            case "reddotType":

                // Same state reading as singleDistueb, but the result goes to the group request
                // instead.
                boolean checkStatusN =  itemSettingRedDot.getCheckStatus();
                showProgress("设置中");
                messageNoDisturb(checkStatusN,type);
                break;
            case "bellType":
                boolean checkStatusN1 =  itemSettingBell.getCheckStatus();
                showProgress("设置中");
                messageNoDisturb(checkStatusN1,type);
                break;
            case "shakeType":
                boolean checkStatusN2 =  itemSettingShake.getCheckStatus();
                showProgress("设置中");
                messageNoDisturb(checkStatusN2,type);
                break;
        }
    }

    private void messageNoDisturb(final boolean isChecked, final String type) {

        // The row state becomes a string flag: checked sends "1", unchecked sends "0"; the
        // nickname argument is always empty.
        String flag = "";
        if (isChecked) {
            flag = "1";
        } else {
            flag = "0";
        }
        IMHttpUtils.editNicknameInGroup(groupId, "", flag)
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> baseModule) {
                        hideProgress();
                        if (baseModule.isSuccess()) {

                            // Unlike the single-chat path, success here changes only the row; no
                            // show-tip or preference value is written.
                            switch (type) {
                                case "reddotType":
                                    itemSettingRedDot.setCheckStatus(!isChecked);
                                    break;
                                case "bellType":
                                    itemSettingBell.setCheckStatus(!isChecked);
                                    break;
                                case "shakeType":
                                    itemSettingShake.setCheckStatus(!isChecked);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgress();
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // Only the right text button is routed here; the right icon has its own listener in
        // initView.
        if (v.getId() == R.id.tv_title_right) {
            finish();
        }
    }
}
