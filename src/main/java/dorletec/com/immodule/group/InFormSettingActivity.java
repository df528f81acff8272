/*
 * Shows and changes the notification settings of one conversation, either a single chat (groupType
 * "3") or a group (groupType "5"), picked by intent extras. initData reads the ids and a flag that
 * chooses which rows are visible. It fills the boxes from the local GroupSettingTable, then
 * overwrites them from the server through the presenters or the friend-module service. The scroll,
 * home and work boxes change only in presenter callbacks, and the pin box waits up to ten seconds
 * for an "event_operate_conv_result" UI event. The no-disturb box and the red dot, bell and shake
 * boxes are kept opposite to each other and sent over HTTP, with the request chosen by groupType
 * and groupcode.
 */
package dorletec.com.immodule.group;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.group.bean.CircleSettingDetailBean;
import dorletec.com.immodule.group.contract.GroupInfoContract;
import dorletec.com.immodule.group.contract.IGroupListSettingDetailContract;
import dorletec.com.immodule.group.presenter.GroupInfoPresenter;
import dorletec.com.immodule.group.presenter.GroupListSettingDetailPresenter;
import dorletec.com.immodule.http.IMHttpUtils;
import dorletec.com.immodule.socket.response.OperateConvResponse;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.CirclePeopleBean;
import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.corelib.db.GroupSettingTable;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IFriendModuleService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.widget.CommonCheckBoxItem;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：群组详情设置
 */
@Route(path = "/IMModule/InFormSettingActivity")
public class InFormSettingActivity extends MyBaseRxActivity<GroupListSettingDetailPresenter>
        implements IGroupListSettingDetailContract.IView, GroupInfoContract.IGroupInfoView, OnClickListener, IFriendModuleService.IFriendInfoProvider {


    /**
     * Intent extra keys: the title shown in the centre, and the flag that picks which rows
     * initData leaves visible ("istop", "msg_no-disturb", "gundongxiaoxi", "tongzhizongshezhi").
     */
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_flag = "key_flag";

    /**
     * Display-location boxes. switchShowAtWorkStatus and onSaveSuccess number them scroll = 1,
     * home = 2, work = 3, and their values are stored together as msgset1..3 of the local group
     * setting.
     */
    private CommonCheckBoxItem itemSettingConvWork, itemSettingConvHome, itemSettingConvScroll;

    private CommonCheckBoxItem itemSettingConvTop;

    /**
     * Its checked state is kept opposite to the three alert boxes below: the server callbacks set
     * red dot, bell and shake off whenever this box is on.
     */
    private CommonCheckBoxItem itemSettingConvMessageNoDisturb;
    /**
     * Alert boxes. A tap flips one at once, and a request goes out only when the no-disturb state
     * they imply (on only when all three are off) differs from the no-disturb box.
     */
    private CommonCheckBoxItem itemSettingRedDot, itemSettingBell, itemSettingShake;

    //跳转其他界面的传递值
    private String groupId, groupType, groupName;

    /**
     * PC-side boxes. Their click handlers only flip the box, and nothing here sends or stores
     * their value. Their container is hidden in each flag branch of initData.
     */
    private CommonCheckBoxItem item_setting_platform_conv_scroll;
    private CommonCheckBoxItem item_setting_platform_red_dot;
    private CommonCheckBoxItem item_setting_platform_bell;
    private CommonCheckBoxItem item_setting_platform_shake;

    /**
     * Empty by default, so TextUtils checks treat a missing extra as no code. The value "jfwhy"
     * routes the no-disturb box through getemaillist and loads its first state from
     * getCirCleUserList.
     */
    private String groupcode = "";

    private TextView tvTypeNotify;
    private LinearLayout ll_platform_setting;

    /**
     * Default texts are read from resources in initView; onGetPageLanguageConstant may replace
     * them with page-language entries.
     */
    private String errorParam, setting, setFailure; //参数错误

    @Override
    protected GroupListSettingDetailPresenter createPresenter() {
        return new GroupListSettingDetailPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify_setting;
    }

    @Override
    protected void initView() {
        // Errors while setting up the title are swallowed, so the rest of initView still runs and
        // finds the other rows.
        try {
            CommonTitle cmeTitle = findViewById(com.common.coreuimodule.R.id.commonTitle);
            cmeTitle.setLeftIvClickWindow(getSupportFragmentManager());
            cmeTitle.setRightIvClickWindow(getSupportFragmentManager());//初始化左右加号始弹窗
        } catch (Exception e) {
        }
        errorParam = getString(R.string.ui_param_error_tip);
        setting = getString(R.string.core_setting_ing);
        setFailure = getString(R.string.setting_failed_please_retry_later);
        tvTypeNotify = findViewById(R.id.tv_type_notify);
        itemSettingConvWork = findViewById(R.id.item_setting_conv_work);
        itemSettingConvHome = findViewById(R.id.item_setting_conv_home);
        itemSettingConvScroll = findViewById(R.id.item_setting_conv_scroll);
        itemSettingConvTop = findViewById(R.id.item_setting_conv_top);
        //消息免打扰
        itemSettingConvMessageNoDisturb = findViewById(R.id.item_setting_conv_message_no_disturb);

        itemSettingRedDot = findViewById(R.id.item_setting_red_dot);

        itemSettingBell = findViewById(R.id.item_setting_bell);
        itemSettingShake = findViewById(R.id.item_setting_shake);
        ll_platform_setting = findViewById(R.id.ll_platform_setting);
        //滚动消息
        item_setting_platform_conv_scroll = findViewById(R.id.item_setting_platform_conv_scroll);
        //Pc端红点
        item_setting_platform_red_dot = findViewById(R.id.item_setting_platform_red_dot);
        //Pc端铃声
        item_setting_platform_bell = findViewById(R.id.item_setting_platform_bell);
        //Pc端震动
        item_setting_platform_shake = findViewById(R.id.item_setting_platform_shake);
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        // Back goes through onBackPressed, home through goMainActivity, and finish through
        // finish(), which also posts the scene-update event.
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
        // Display boxes are not flipped here. switchShowAtWorkStatus sends the new value, and the
        // box changes only when the presenter reports back.
        itemSettingConvWork.setOnCheckOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchShowAtWorkStatus(3);
            }
        });
        itemSettingConvHome.setOnCheckOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchShowAtWorkStatus(2);
            }
        });
        itemSettingConvScroll.setOnCheckOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchShowAtWorkStatus(1);
            }
        });

        // The pin box is likewise not flipped on tap; switchTopStatus sends the request and
        // onUiEvent flips the box when the result arrives.
        itemSettingConvTop.setOnCheckOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTopStatus();
            }
        });
        itemSettingConvMessageNoDisturb.setOnCheckOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Groups (groupType "5") send the new state through messageNoDisturb with
                // chageStatus true, so the alert boxes follow it. Other types go to one of two
                // single-chat requests.
                if (TextUtils.equals(groupType, "5")) {
                    changeMessageDisturb();
                } else {
                    if (!TextUtils.isEmpty(groupcode) && TextUtils.equals(groupcode, "jfwhy")) {
                        // With groupcode "jfwhy" the box flips before the request, and
                        // getemaillist turns it back if the server refuses or fails. Example: box
                        // off, tap, box becomes on and status "1" is sent. Null ids are sent as
                        // "".
                        itemSettingConvMessageNoDisturb.setCheckStatus(!itemSettingConvMessageNoDisturb.getCheckStatus());
                        getemaillist(TextUtils.isEmpty(CoreLib.mnowFId) ? "" : CoreLib.mnowFId, TextUtils.isEmpty(groupId) ? "" : groupId, "", "",
                                itemSettingConvMessageNoDisturb.getCheckStatus() ? "1" : "0", "");
                    } else {
                        // setFriendStar reads the box before any flip, so the value it sends is
                        // the state after the tap.
                        setFriendStar();
                    }

                }
            }
        });
        initViewClickListener();
        initViewPlatFormClickListener();

        setSwipeBackEnable(true);
    }

    private void initViewPlatFormClickListener() {


        // Each tap on a PC-side box only inverts it locally.
        item_setting_platform_conv_scroll.setOnCheckOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (item_setting_platform_conv_scroll.getCheckStatus()) {
                    item_setting_platform_conv_scroll.setCheckStatus(false);
                } else {
                    item_setting_platform_conv_scroll.setCheckStatus(true);
                }
            }
        });


        item_setting_platform_red_dot.setOnCheckOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item_setting_platform_red_dot.getCheckStatus()) {
                    item_setting_platform_red_dot.setCheckStatus(false);
                } else {
                    item_setting_platform_red_dot.setCheckStatus(true);
                }
            }
        });


        item_setting_platform_bell.setOnCheckOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //Pc端消息铃声开关
                if (item_setting_platform_bell.getCheckStatus()) {
                    item_setting_platform_bell.setCheckStatus(false);
                } else {
                    item_setting_platform_bell.setCheckStatus(true);
                }
            }
        });

        //Pc端消息震动开关
        item_setting_platform_shake.setOnCheckOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item_setting_platform_shake.getCheckStatus()) {
                    item_setting_platform_shake.setCheckStatus(false);
                } else {
                    item_setting_platform_shake.setCheckStatus(true);
                }
            }
        });

    }


    private void initViewClickListener() {
        // Alert taps on groups use the changeMessage* variants, which send through
        // messageNoDisturb; other types use the single* variants, which send through
        // singleDistueb.
        itemSettingRedDot.setOnCheckOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(groupType, "5")) {
                    changeMessagereddot();
                } else {
                    singlereddot();
                }
            }
        });
        itemSettingBell.setOnCheckOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(groupType, "5")) {
                    changeMessageBell();
                } else {
                    singleBell();
                }

            }
        });

        itemSettingShake.setOnCheckOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(groupType, "5")) {
                    changeMessageShake();
                } else {
                    singleShake();
                }
            }
        });
    }

    /**
     * Flips the shake box, then compares the implied no-disturb state with the box. Example: red
     * dot off, bell off, shake on, box off. Tapping shake turns all three off, so the implied
     * state is on, which differs from off, and singleDistueb(false) runs after the progress dialog
     * is shown.
     */
    private void singleShake() {
        itemSettingShake.setCheckStatus(!itemSettingShake.getCheckStatus());
        boolean isChang = false; //判断消息是否免打扰状态是否改变
        boolean distueb = false; //计算免打扰状态
        boolean isRemind = itemSettingRedDot.getCheckStatus() || itemSettingBell.getCheckStatus() || itemSettingShake.getCheckStatus();
        distueb = !isRemind;
        if (itemSettingConvMessageNoDisturb.getCheckStatus() == distueb) {
            isChang = false;
        } else {
            isChang = true;
        }
        if (!isChang) { //免打扰状态没有变化
            return;
        } else {
            showProgress(setting);
            singleDistueb(false);
        }

    }

    /**
     * 群聊震动
     */
    private void changeMessageShake() {
        // Same rule as singleShake, but the request goes through messageNoDisturb with the old box
        // value. chageStatus is false, so the alert boxes keep the state set by the tap.
        boolean isChang = false; //判断消息是否免打扰状态是否改变
        boolean distueb = false; //计算免打扰状态
        itemSettingShake.setCheckStatus(!itemSettingShake.getCheckStatus());
        boolean isRemind = itemSettingRedDot.getCheckStatus() || itemSettingBell.getCheckStatus() || itemSettingShake.getCheckStatus();
        distueb = !isRemind;
        boolean isOldDisturb = itemSettingConvMessageNoDisturb.getCheckStatus();
        if (isOldDisturb == distueb) {
            isChang = false;
        } else {
            isChang = true;
        }
        if (!isChang) { //免打扰状态没有变化
            return;
        } else {
            showProgress(setting);
            messageNoDisturb(isOldDisturb, false);
        }
    }

    /**
     * Bell counterpart of singleShake. For example, with the red dot still on, turning the bell
     * off implies no-disturb off; that matches an unchecked box, so nothing is sent.
     */
    private void singleBell() {
        itemSettingBell.setCheckStatus(!itemSettingBell.getCheckStatus());
        boolean isChang = false; //判断消息是否免打扰状态是否改变
        boolean distueb = false; //计算免打扰状态
        boolean isRemind = itemSettingRedDot.getCheckStatus() || itemSettingBell.getCheckStatus() || itemSettingShake.getCheckStatus();
        distueb = !isRemind;
        boolean isOldDisturb = itemSettingConvMessageNoDisturb.getCheckStatus();
        if (isOldDisturb == distueb) {
            isChang = false;
        } else {
            isChang = true;
        }
        if (!isChang) { //免打扰状态没有变化
            return;
        } else {
            showProgress(setting);
            singleDistueb(false);
        }

    }

    /**
     * Group counterpart of singleBell. When a request is needed, messageNoDisturb flips the
     * no-disturb box on success (unless groupcode is set) and stores the show-tip flag.
     */
    private void changeMessageBell() {
        boolean isChang = false; //判断消息是否免打扰状态是否改变
        boolean distueb = false; //计算免打扰状态
        itemSettingBell.setCheckStatus(!itemSettingBell.getCheckStatus());
        boolean isRemind = itemSettingRedDot.getCheckStatus() || itemSettingBell.getCheckStatus() || itemSettingShake.getCheckStatus();
        distueb = !isRemind;
        boolean isOldDisturb = itemSettingConvMessageNoDisturb.getCheckStatus();
        if (isOldDisturb == distueb) {
            isChang = false;
        } else {
            isChang = true;
        }
        if (!isChang) { //免打扰状态没有变化
            return;
        } else {
            showProgress(setting);
            messageNoDisturb(isOldDisturb, false);
        }

    }

    /**
     * Red-dot counterpart of singleShake. Turning the red dot on while the box is on (all alerts
     * were off) makes the implied state off, so a request is sent.
     */
    private void singlereddot() {
        itemSettingRedDot.setCheckStatus(!itemSettingRedDot.getCheckStatus());
        boolean isChang = false; //判断消息是否免打扰状态是否改变
        boolean distueb = false; //计算免打扰状态
        boolean isRemind = itemSettingRedDot.getCheckStatus() || itemSettingBell.getCheckStatus() || itemSettingShake.getCheckStatus();
        distueb = !isRemind;
        boolean isOldDisturb = itemSettingConvMessageNoDisturb.getCheckStatus();
        if (isOldDisturb == distueb) {
            isChang = false;
        } else {
            isChang = true;
        }
        if (!isChang) { //免打扰状态没有变化
            return;
        } else {
            showProgress(setting);
            singleDistueb(false);
        }
    }

    /**
     * Group red-dot variant. isOldDisturb is passed so messageNoDisturb can send its opposite as
     * "1" or "0".
     */
    private void changeMessagereddot() {
        boolean isChang = false; //判断消息是否免打扰状态是否改变
        boolean distueb = false; //计算免打扰状态
        itemSettingRedDot.setCheckStatus(!itemSettingRedDot.getCheckStatus());
        boolean isRemind = itemSettingRedDot.getCheckStatus() || itemSettingBell.getCheckStatus() || itemSettingShake.getCheckStatus();
        distueb = !isRemind;
        boolean isOldDisturb = itemSettingConvMessageNoDisturb.getCheckStatus();//原来免打扰状态
        if (isOldDisturb == distueb) {//判断免打扰状态没有变化
            isChang = false;
        } else {
            isChang = true;
        }
        if (!isChang) { //免打扰状态没有变化
            return;
        } else {
            showProgress(setting);
            messageNoDisturb(isOldDisturb, false);
        }
    }

    @Override
    protected void initData() {
        // Page-text key; the map handled in onGetPageLanguageConstant supplies the labels for this
        // screen.
        getLanguageConstant("guanli/notifydetails");
        // A missing groupId or groupType stays null, and a null groupType matches neither "3" nor
        // "5" in the checks below.
        if (getIntent().hasExtra("groupId")) {
            groupId = getIntent().getStringExtra("groupId");
        }
        if (getIntent().hasExtra("groupName")) {
            groupName = getIntent().getStringExtra("groupName");
        }
        if (getIntent().hasExtra("groupType")) {//区分是圈子还是个人
            groupType = getIntent().getStringExtra("groupType");
        }
        if (getIntent().hasExtra("groupcode")) {
            groupcode = getIntent().getStringExtra("groupcode");
        }
        String title = getIntent().getStringExtra(KEY_TITLE);
        setTitleCenter(title);
        String flag = getIntent().getStringExtra(KEY_flag);
        // For groupcode "jfwhy" the no-disturb box is loaded from the circle member list. The
        // local-table and server paths leave that box alone whenever groupcode is non-empty.
        if (!TextUtils.isEmpty(groupcode) && TextUtils.equals(groupcode, "jfwhy")) {
            getCirCleUserList(TextUtils.isEmpty(CoreLib.mnowFId) ? "" : CoreLib.mnowFId, !TextUtils.isEmpty(groupId) ? groupId : "");
        }
        // Each flag shows only its own rows. Any other flag, including null, keeps the layout's
        // default visibility.
        if (TextUtils.equals(flag, "istop")) { //置顶聊天
            //仅显示置顶聊天
            itemSettingConvTop.setVisibility(View.VISIBLE);
            tvTypeNotify.setVisibility(View.GONE);
            itemSettingConvMessageNoDisturb.setVisibility(View.GONE);
            itemSettingConvScroll.setVisibility(View.GONE);
            itemSettingRedDot.setVisibility(View.GONE);
            itemSettingShake.setVisibility(View.GONE);
            itemSettingBell.setVisibility(View.GONE);
            ll_platform_setting.setVisibility(View.GONE);
        } else if (TextUtils.equals(flag, "msg_no-disturb")) {
            /**仅消息免打扰*/
            itemSettingConvMessageNoDisturb.setVisibility(View.VISIBLE);
            // The custom work and tray rows are hidden only in this branch.
            findViewById(R.id.item_setting_conv_work_zidingyi).setVisibility(View.GONE);
            findViewById(R.id.item_setting_conv_tray).setVisibility(View.GONE);
            itemSettingConvWork.setVisibility(View.GONE);
            itemSettingConvHome.setVisibility(View.GONE);
            /*上面的不需要打开*/
            tvTypeNotify.setVisibility(View.GONE);
            itemSettingConvTop.setVisibility(View.GONE);
            itemSettingConvScroll.setVisibility(View.GONE);
            itemSettingRedDot.setVisibility(View.GONE);
            itemSettingShake.setVisibility(View.GONE);
            itemSettingBell.setVisibility(View.GONE);
            ll_platform_setting.setVisibility(View.GONE);
        } else if (TextUtils.equals(flag, "gundongxiaoxi")) {//滚动消息
            itemSettingConvScroll.setVisibility(View.VISIBLE);
            tvTypeNotify.setVisibility(View.GONE);
            itemSettingConvTop.setVisibility(View.GONE);
            itemSettingConvMessageNoDisturb.setVisibility(View.GONE);
            itemSettingRedDot.setVisibility(View.GONE);
            itemSettingBell.setVisibility(View.GONE);
            itemSettingShake.setVisibility(View.GONE);
            ll_platform_setting.setVisibility(View.GONE);
        } else if (TextUtils.equals(flag, "tongzhizongshezhi")) {
            tvTypeNotify.setVisibility(View.VISIBLE);
            itemSettingConvTop.setVisibility(View.VISIBLE);
            itemSettingConvMessageNoDisturb.setVisibility(View.VISIBLE);
            itemSettingConvScroll.setVisibility(View.VISIBLE);
            itemSettingRedDot.setVisibility(View.VISIBLE);
            itemSettingBell.setVisibility(View.VISIBLE);
            itemSettingShake.setVisibility(View.VISIBLE);
            ll_platform_setting.setVisibility(View.GONE);
        }
        //获取消息提醒
        mPresenter.getNoticeSettingDetail(groupId, groupType);

        // Runs after the flag block and sets the scroll row's visibility again. Single chats
        // always hide it; for other types it is shown unless the flag is an alert or no-disturb
        // flag. So flag "istop" with groupType "1" ends with the scroll row visible.
        if (TextUtils.equals(groupType, "3")) {
            tvTypeNotify.setText(getString(R.string.single_notice_setting));
            itemSettingConvScroll.setVisibility(View.GONE);
        } else {
            tvTypeNotify.setText(getString(R.string.circle_notice_setting));
            if (TextUtils.equals(flag, "hongdian") || TextUtils.equals(flag, "lingsheng") || TextUtils.equals(flag, "zhendong") || TextUtils.equals(flag, "msg_no-disturb")) {
                itemSettingConvScroll.setVisibility(View.GONE);
            } else {
                itemSettingConvScroll.setVisibility(View.VISIBLE);
            }
        }
        // Local values give the first state before the server answers: pin from isTop, all three
        // alerts from isShowTip, and the no-disturb box the opposite. Without a stored row the pin
        // box is just cleared.
        GroupSettingTable groupSettingTable = CmeIM.getGroupSetting(groupId);
        itemSettingConvTop.setCheckStatus(false);
        if (groupSettingTable != null) {
            itemSettingConvTop.setCheckStatus(groupSettingTable.getIsTop());
            if (TextUtils.isEmpty(groupcode)) {
                itemSettingConvMessageNoDisturb.setCheckStatus(!groupSettingTable.getIsShowTip());
            }
            itemSettingRedDot.setCheckStatus(groupSettingTable.getIsShowTip());
            itemSettingBell.setCheckStatus(groupSettingTable.getIsShowTip());
            itemSettingShake.setCheckStatus(groupSettingTable.getIsShowTip());
        }

        //获取状态
        if (TextUtils.equals(groupType, "3")) {

            // Single chats read the disturbed flag through the friend-module service. If the route
            // gives no service, the boxes keep the local values.
            IFriendModuleService serv = (IFriendModuleService) RouteServiceManager.provide("/FriendModule/FriendModuleService");
            if (serv != null) {
                serv.getFriendInfo(groupId, this);
            }
        } else {
            // A separate presenter attached to this activity as its view; its view callbacks here
            // are onGetGroupInfo and onGetLocalGroupSetting.
            GroupInfoPresenter infoPresenter = new GroupInfoPresenter();
            infoPresenter.attachView(this);
            infoPresenter.getGroupInfo(groupId); //获取消息免打扰
            infoPresenter.getLocalGroupSetting(groupId);
        }
    }

    /**
     * Each label is replaced only when its key has a non-empty entry. The three message strings go
     * through getShowText with the current text passed first.
     */
    @Override
    public void onGetPageLanguageConstant(Map<String, String> languageConstant) {
        super.onGetPageLanguageConstant(languageConstant);
        Map<String, String> map = languageConstant;
        if (map != null) {
            errorParam = getShowText(errorParam, map.get("canshucuowu"));
            setting = getShowText(setting, map.get("shezhizhong"));
            setFailure = getShowText(setFailure, map.get("szsbqshcs"));
            setText(tvTypeNotify, map.get("tongzhileixing"));
            if (!TextUtils.isEmpty(map.get("xiaoximiandarao"))) {
                itemSettingConvMessageNoDisturb.setShowText(map.get("xiaoximiandarao"));
            }
            if (!TextUtils.isEmpty(map.get("zAPPgzgdxxqkPCddbgdxxxs"))) {
                itemSettingConvScroll.setShowText(map.get("zAPPgzgdxxqkPCddbgdxxxs"));
            }
            if (!TextUtils.isEmpty(map.get("zAPPgzmkPCdbdbkxs"))) {
                itemSettingConvWork.setShowText(map.get("zAPPgzmkPCdbdbkxs"));
            }
            if (!TextUtils.isEmpty(map.get("zAPPsyhhlbPCdsyxxlbxs"))) {
                itemSettingConvHome.setShowText(map.get("zAPPsyhhlbPCdsyxxlbxs"));
            }
            if (!TextUtils.isEmpty(map.get("zhidingliaotian"))) {
                itemSettingConvTop.setShowText(map.get("zhidingliaotian"));
            }
            if (!TextUtils.isEmpty(map.get("hongdian"))) {
                itemSettingRedDot.setShowText(map.get("hongdian"));
            }
            if (!TextUtils.isEmpty(map.get("lingsheng"))) {
                itemSettingBell.setShowText(map.get("lingsheng"));
            }
            if (!TextUtils.isEmpty(map.get("zhendong"))) {
                itemSettingShake.setShowText(map.get("zhendong"));
            }

        }
    }

    @Override
    public void onSwitchShowAtScrollStatusResult(boolean result) {
        // Stores only msgset1, the scroll setting; -1 is passed for the other two.
        CmeIM.updateLocalConvShowSetting(groupId, CmeIM.getMsgSetValueWithBoolean(result), -1, -1);
        itemSettingConvScroll.setCheckStatus(result);
    }

    /**
     * type selects the box (1 scroll, 2 home, 3 work), and only that value is inverted in the
     * locals. The second argument is "3" for groups (groupType "5") and "1" otherwise, and the
     * type is passed as a string.
     */
    private void switchShowAtWorkStatus(int type) {
        boolean isHomeCheck = itemSettingConvHome.getCheckStatus();
        boolean isConvCheck = itemSettingConvScroll.getCheckStatus();
        boolean isWorkCheck = itemSettingConvWork.getCheckStatus();
        switch (type) {
            case 1:
                isConvCheck = !isConvCheck;
                if (TextUtils.equals("5", groupType)) {
                    mPresenter.switchShowAtScrollStatus(groupId, "3", "1", isConvCheck);
                } else {
                    mPresenter.switchShowAtScrollStatus(groupId, "1", "1", isConvCheck);
                }
                //滚动
                break;
            case 2:
                isHomeCheck = !isHomeCheck;
                if (TextUtils.equals("5", groupType)) {
                    mPresenter.switchShowAtScrollStatus(groupId, "3", "2", isHomeCheck);
                } else {
                    mPresenter.switchShowAtScrollStatus(groupId, "1", "2", isHomeCheck);
                }
                break;
            case 3:
                isWorkCheck = !isWorkCheck;
                if (TextUtils.equals("5", groupType)) {
                    mPresenter.switchShowAtScrollStatus(groupId, "3", "3", isWorkCheck);
                } else {
                    mPresenter.switchShowAtScrollStatus(groupId, "1", "3", isWorkCheck);
                }
                break;
        }
        //获取勾选
        String setValue = "[";
        setValue += (isConvCheck ? "1" : "0") + ",";
        setValue += (isHomeCheck ? "1" : "0") + ",";
        setValue += (isWorkCheck ? "1" : "0") + "]";

        //保存通知
        mPresenter.saveNoticeSetting(type, groupId, setValue, groupType);
    }

    /**
     * Sends a sticky request when the box is unchecked and an unsticky one when it is checked. The
     * box changes only in onUiEvent, and startDelay shows the failure text if no result comes
     * within ten seconds.
     */
    private void switchTopStatus() {

        showProgress(setting);
        if (!itemSettingConvTop.getCheckStatus()) {
            CmeIM.getInstance().getConversationManager()
                    .stickyConversation(groupId, groupType);
        } else {
            CmeIM.getInstance().getConversationManager()
                    .unStickyConversation(groupId, groupType);
        }
        startDelay();
    }

    /**
     * Maps the server's disturbed flag: the box takes it (unless groupcode is set), while the
     * alerts and the stored show-tip flag take its opposite. A null member leaves the local
     * values.
     */
    @Override
    public void onGetGroupInfo(GroupInfo.GroupInfoBean groupInfo, GroupMemberBean member, boolean isAdmin, String adminId) {
        if (member != null) {
            boolean isNoDisturb = member.getDisturbed();
            CmeIM.setGroupShowTip(groupId, !isNoDisturb);
            if (TextUtils.isEmpty(groupcode)) {
                itemSettingConvMessageNoDisturb.setCheckStatus(isNoDisturb);
            }
            itemSettingRedDot.setCheckStatus(!isNoDisturb);
            itemSettingBell.setCheckStatus(!isNoDisturb);
            itemSettingShake.setCheckStatus(!isNoDisturb);

        }

    }

    @Override
    public void onGetLocalGroupSetting(GroupSettingTable groupSettingTable) {
        // Any non-zero msgset value counts as checked; msgset1..3 map to scroll, home and work.
        if (groupSettingTable != null) {
            itemSettingConvTop.setCheckStatus(groupSettingTable.getIsTop());
            if (groupSettingTable.getMsgset1() == 0) {
                itemSettingConvScroll.setCheckStatus(false);
            } else {
                itemSettingConvScroll.setCheckStatus(true);
            }
            if (groupSettingTable.getMsgset2() == 0) {
                itemSettingConvHome.setCheckStatus(false);
            } else {
                itemSettingConvHome.setCheckStatus(true);
            }
            if (groupSettingTable.getMsgset3() == 0) {
                itemSettingConvWork.setCheckStatus(false);
            } else {
                itemSettingConvWork.setCheckStatus(true);
            }
        }
    }

    /**
     * Left empty; this screen does nothing on this callback.
     */
    @Override
    public void exitGroupSuccess() {

    }

    /**
     * Left empty; group settings are read through onGetLocalGroupSetting instead.
     */
    @Override
    public void onGetGroupSetting(GroupInfo info) {

    }

    @Override
    public void onGetDetailSetting(CircleSettingDetailBean bean) {
        CmeIM.updateLocalConvShowSetting(groupId, CmeIM.getMsgSetValueWithBoolean(bean.getMessage1()),
                CmeIM.getMsgSetValueWithBoolean(bean.getMessage2()), CmeIM.getMsgSetValueWithBoolean(bean.getMessage3()));
        LogUtils.logD("获得的数据" + bean.getMessage1() + "||" + bean.getMessage2() + "||" + bean.getMessage3());
        itemSettingConvScroll.setCheckStatus(bean.getMessage1());
        itemSettingConvHome.setCheckStatus(bean.getMessage2());
        itemSettingConvWork.setCheckStatus(bean.getMessage3());

    }

    /**
     * Left empty; this screen shows no member list.
     */
    @Override
    public void onGetMemberList(List<GroupMemberBean> list) {

    }

    @Override
    public void onSaveSuccess(int type) {

        // Confirms the change requested by switchShowAtWorkStatus by flipping the box for type.
        // Any other type flips nothing, but all three values are still stored. The posted event
        // asks listeners to reload conversation messages.
        switch (type) {
            case 1:
                itemSettingConvScroll.setCheckStatus(!itemSettingConvScroll.getCheckStatus());
                break;
            case 2:
                itemSettingConvHome.setCheckStatus(!itemSettingConvHome.getCheckStatus());
                break;
            case 3:
                itemSettingConvWork.setCheckStatus(!itemSettingConvWork.getCheckStatus());
                break;
        }
        boolean isConvCheck = itemSettingConvScroll.getCheckStatus();
        boolean isHomeCheck = itemSettingConvHome.getCheckStatus();
        boolean isWorkCheck = itemSettingConvWork.getCheckStatus();
        CmeIM.updateLocalConvShowSetting(groupId, CmeIM.getMsgSetValueWithBoolean(isConvCheck),
                CmeIM.getMsgSetValueWithBoolean(isHomeCheck),
                CmeIM.getMsgSetValueWithBoolean(isWorkCheck));
        new UIEvent("event_get_conversation_message").post();
    }

    @Override
    public void finish() {
        // Every call here, including the title button and the finish menu item, posts the
        // scene-update event after closing.
        super.finish();
        new UIEvent("event_conversation_scene_update").post();
    }

    private void changeMessageDisturb() {
        // Uses the box state before the tap, so messageNoDisturb sends its opposite and, with
        // chageStatus true, also sets the alerts. Example: box off sends "1"; on success the box
        // turns on and the alerts turn off.
        boolean isNoDisturb = itemSettingConvMessageNoDisturb.getCheckStatus();
        showProgress(setting);
        messageNoDisturb(isNoDisturb, true);

    }

    private void messageNoDisturb(final boolean isNoDisturb, final boolean chageStatus) {
        // Sends "1" when isNoDisturb is false and "0" when it is true. On success the stored
        // show-tip flag becomes isNoDisturb, the box becomes its opposite unless groupcode is set,
        // and the alerts follow only when chageStatus is true. Errors only hide the progress and
        // leave the boxes as they were.
        IMHttpUtils.editNicknameInGroup(groupId, "", !isNoDisturb ? "1" : "0")
                .compose(bind()).subscribe(new MySubscribe<BaseModule>() {

            @Override
            public void onNext(BaseModule baseModule) {
                hideProgress();
                if (baseModule.isSuccess()) {
                    CmeIM.setGroupShowTip(groupId, isNoDisturb);
                    if (TextUtils.isEmpty(groupcode)) {
                        itemSettingConvMessageNoDisturb.setCheckStatus(!isNoDisturb);
                    }
                    if (chageStatus) {
                        itemSettingRedDot.setCheckStatus(isNoDisturb);
                        itemSettingBell.setCheckStatus(isNoDisturb);
                        itemSettingShake.setCheckStatus(isNoDisturb);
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

    private void singleDistueb(final boolean chageStatus) {
        // Single-chat counterpart of messageNoDisturb. It reads the box itself and sends the
        // opposite as a boolean, and its success handling is the same.
        final boolean isNoDisturb = itemSettingConvMessageNoDisturb.getCheckStatus();
        IMHttpUtils.setFriendInfo(groupId, !isNoDisturb).subscribe(new MySubscribe<BaseModule>() {
            @Override
            public void onNext(BaseModule baseModule) {
                hideProgress();
                if (baseModule.isSuccess()) {
                    CmeIM.setGroupShowTip(groupId, isNoDisturb);
                    if (TextUtils.isEmpty(groupcode)) {
                        itemSettingConvMessageNoDisturb.setCheckStatus(!isNoDisturb);
                    }
                    if (chageStatus) {
                        itemSettingRedDot.setCheckStatus(isNoDisturb);
                        itemSettingBell.setCheckStatus(isNoDisturb);
                        itemSettingShake.setCheckStatus(isNoDisturb);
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

    /**
     * Sends the state after the tap as "1"/"0", as singleDistueb does; on success the box flips and
     * the alerts follow it. A failed request leaves it unchanged.
     */
    private void setFriendStar() {
        final boolean isNoDisturb = itemSettingConvMessageNoDisturb.getCheckStatus();
        CommonHttpUtils.setFriendStar1(groupId, !isNoDisturb ? "1" : "0").subscribe(new MySubscribe<BaseModule>() {
            @Override
            public void onNext(BaseModule baseModule) {
                hideProgress();
                if (baseModule.isSuccess()) {
                    // Only the stored show-tip flag and the box change here; the red dot, bell and
                    // shake boxes keep their state.
                    CmeIM.setGroupShowTip(groupId, isNoDisturb);
                    itemSettingConvMessageNoDisturb.setCheckStatus(!isNoDisturb);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 处理置顶
     *
     * @param event
     */
    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        if ("event_operate_conv_result".equals(event.getEvent())) {
            // A result arrived, so the ten-second failure timer is cancelled before anything else.
            if (subscription != null) {
                subscription.unsubscribe();
            }
            hideProgress();
            if (event.getBundle() != null) {
                OperateConvResponse.DataBodyBean dataBean = (OperateConvResponse.DataBodyBean) event.getBundle().getSerializable("dataBean");
                if (null != dataBean && dataBean.isStatus()) {
                    // Only opt types "1" and "2" flip the pin, and only when the status is true.
                    // The stored top flag is set to the new state first, while the box still shows
                    // the old one.
                    if (TextUtils.equals(dataBean.getOptType(), "1") ||
                            TextUtils.equals(dataBean.getOptType(), "2")) {
                        CmeIM.setGroupTop(groupId, !itemSettingConvTop.getCheckStatus());
                        itemSettingConvTop.setCheckStatus(!itemSettingConvTop.getCheckStatus());

                    }
                }
            }
        }
    }

    /**
     * The pending failure timer from startDelay, kept so that a result event or onDestroy can
     * cancel it.
     */
    Subscription subscription;

    private void startDelay() {
        // Replaces any earlier timer, so only the latest pin request can show the failure. After
        // 10 seconds, on the main thread, it shows setFailure and hides the progress.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = Observable.timer(10, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        showError(setFailure);
                        hideProgress();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so it cannot show an error after the activity is gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the right title text is registered with this listener, and it closes the screen.
        if (v.getId() == R.id.tv_title_right) {
            finish();
        }
    }

    @Override
    public void onGetFriendInfo(FriendList friend) {
        // Same mapping as onGetGroupInfo but from the friend record; a null friend leaves the
        // local values.
        if (friend != null) {
            boolean isNoDisturb = friend.getDisturbed();
            CmeIM.setGroupShowTip(groupId, !isNoDisturb);
            if (TextUtils.isEmpty(groupcode)) {
                itemSettingConvMessageNoDisturb.setCheckStatus(isNoDisturb);
            }
            itemSettingRedDot.setCheckStatus(!isNoDisturb);
            itemSettingBell.setCheckStatus(!isNoDisturb);
            itemSettingShake.setCheckStatus(!isNoDisturb);

        }
    }

    /**
     * Sends the no-disturb status for groupcode "jfwhy", where "1" means the box is now on. On
     * success it posts EVENT_MESSAGE_DISTURB with a message such as "u1,g9,disturbed,1". On
     * refusal or error the box is set to the opposite of status, which undoes the flip made before
     * the call.
     */
    public void getemaillist(String userId, final String friendId, String type, String userSource, final String status, String remark) {
        CommonHttpUtils.updateUinfo(userId, friendId, type, userSource, status, remark).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> objectBaseModule) {
                if (objectBaseModule.isSuccess()) {
                    UIEvent uiEvent = new UIEvent("EVENT_MESSAGE_DISTURB");
                    uiEvent.setMessage(CoreLib.mnowFId + "," + friendId + "," + "disturbed" + "," + status);
                    uiEvent.post();

                } else {
                    itemSettingConvMessageNoDisturb.setCheckStatus(!TextUtils.equals(status, "1"));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                itemSettingConvMessageNoDisturb.setCheckStatus(!TextUtils.equals(status, "1"));
            }
        });

    }

    /**
     * Loads the no-disturb state for groupcode "jfwhy" from the first member entry returned. A
     * refused, empty or failed response leaves the box as it is.
     */
    public void getCirCleUserList(String userId, String groupId) {
        CommonHttpUtils.getCirCleUserList2(userId, groupId).subscribe(new MySubscribe<BaseModule<List<CirclePeopleBean>>>() {
            @Override
            public void onNext(BaseModule<List<CirclePeopleBean>> listBaseModule) {
                if (listBaseModule.isSuccess()) {
                    List<CirclePeopleBean> circList = listBaseModule.getData();
                    if (circList != null && circList.size() > 0) {
                        CirclePeopleBean circBean = circList.get(0);
                        if (circBean != null) {
                            itemSettingConvMessageNoDisturb.setCheckStatus(circBean.getDisturbed());
                        }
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
}
