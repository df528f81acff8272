/*
 * An Android screen for writing and publishing a new group notice, or for showing an existing one
 * passed in the intent. initView reads the intent extras (group context, an optional mode code, an
 * optional notice) and switches to a read-only view mode when a notice is present. initData asks
 * the presenter for group members, the permission list and the organization list, and fills the
 * author header. The presenter callbacks fill chooseMemberIds, orgList and the isLoaded/isApply
 * gate. Publishing runs from a confirm action through the permission check, addOrEditGroupNotice
 * and addNewGroupNotice to the presenter; onUpdateGroupNoticeSuccess then posts UI events and
 * closes the screen.
 */
package dorletec.com.immodule.group;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.WorkAuthorizationBean;
import dorletec.com.immodule.chatsign.bean.CompanyOrgListBean;
import dorletec.com.immodule.group.bean.GroupNoticeBean;
import dorletec.com.immodule.group.bean.GroupNoticePublishBean;
import dorletec.com.immodule.group.contract.GroupInfoContract;
import dorletec.com.immodule.group.contract.IGroupNoticeContract;
import dorletec.com.immodule.group.presenter.GroupNoticePresenter;
import dorletec.com.immodule.utils.AddressUtils;
import dorletec.com.immodule.utils.BottomDialog;
import dorletec.com.mapmodule.location.LocationClient;
import dorletec.com.mapmodule.location.MyLocationListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.UpdateGroupNoticeInnerBean;
import com.zenvatra.corelib.bean.work.FrameWorkListUtils;
import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.corelib.db.GroupSettingTable;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.location.TianAdressBean;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.widget.CommonItem;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.filter.MyEmojiEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 群公告
 */
@Route(path = "/IMModule/GroupNoticeActivity")
public class GroupNoticeActivity extends MyBaseRxActivity<GroupNoticePresenter> implements View.OnClickListener, IGroupNoticeContract.IView, GroupInfoContract.IGroupInfoView {
    /**
     * Intent extra holding a GroupNoticeBean. When it is present and non-null, the screen is in
     * view mode, and most add-mode actions below are skipped.
     */
    public static final String KEY_NOTICE_BEAN = "key_notice_bean";
    private MyEmojiEditText etNotice;
    /**
     * Group context read from the KEY_FROM_BEAN extra. Its group id drives the member and
     * permission requests, the person picker, publishing and the success event. Its owner flag
     * decides whether a viewed notice stays editable.
     */
    private UpdateGroupNoticeInnerBean innerBean;
    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvLocation;
    private TextView tvTime;
    private String finishText;
    private BottomDialog orgDialog;
    /**
     * Flat organization list from onGetOrgList. The chooser dialog builds the tree from it by
     * matching parentCode against orgCode.
     */
    private List<CompanyOrgListBean> orgList;
    /**
     * Organizations tapped in the chooser, from root down to leaf. It is reset each time the
     * chooser opens.
     */
    private List<CompanyOrgListBean> chooseOrgList;
    private CommonItem item_org_jiagou_choose;
    private CommonItem item_person_choose;
    private GroupNoticeBean noticeBean;
    /**
     * Recipient user ids sent with a new notice. Member callbacks replace the whole list, and the
     * picker result replaces it and then appends the current user. Its size is shown as the person
     * count.
     */
    private ArrayList<String> chooseMemberIds;
    /**
     * Matched in onActivityResult to recognise the PersonnalSelectionActivity result.
     */
    private static final int REQUEST_CODE_CHOOSE_MEMBER = 1;
    public static final String KEY_FROM_BEAN = "key_from_bean";
    /**
     * Read from the "mcode" extra and 0 when absent. The person-count label is only refreshed
     * while it is 0, which the callbacks mark as the new-notice case.
     */
    private int mcode;
    /**
     * Set by the first location fix. The 10-second timer checks it to decide whether to show the
     * permission dialog.
     */
    boolean isLocationSuccess=false;
    /**
     * Pending 10-second location timeout. It is cancelled on a fix, before a new timer is armed,
     * and in onDestroy.
     */
    private Subscription locationSubscription;
    /**
     * Formatted address of the current location, passed to the publish bean. It stays null if no
     * fix ever arrives.
     */
    private String locationDesc;
    /**
     * Time of the last accepted or ignored top-menu finish click; 0 means no click has happened
     * yet.
     */
    private long finishTime = 0L;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_notice;
    }

    @Override
    protected void initView() {
        try {
            // Any exception thrown while looking up the title or attaching its window handler is
            // swallowed, so the rest of the view setup still runs.
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }
        TextView tvTitleRight = findViewById(R.id.tv_title_right);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(R.string.ensure);
        tvTitleRight.setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                GroupNoticeActivity.this.onBackPressed();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                ARouterUtils.getMainARouter().goMainActivity(GroupNoticeActivity.this);
            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();
                // Debounce: a click within 1000 ms of the previous one is dropped but still moves
                // finishTime forward. With clicks at 0, 600 and 1500 ms, the first runs. The
                // second is dropped (600 < 1000). The third is also dropped, because only 900 ms
                // have passed since 600.
                if (finishTime != 0 && System.currentTimeMillis() - finishTime < 1000) {
                    finishTime = System.currentTimeMillis();
                    return;
                }
                finishTime = System.currentTimeMillis();
                // Publishing is allowed when the permission list has loaded and contains the
                // current user, or when the global CoreLib.PermissionFlag is set.
                if ((isLoaded && isApply) || CoreLib.PermissionFlag) {
                    addOrEditGroupNotice();
                } else {
                    showError("您不是管理员，暂无法操作");
                }
            }
        });
        finishText = getString(R.string.ensure);
        chooseMemberIds = new ArrayList<>();
        etNotice = findViewById(R.id.et_notice);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvName = findViewById(R.id.tv_name);
        tvTime = findViewById(R.id.tv_time);
        LinearLayout llTip = findViewById(R.id.ll_tip);
        tvLocation = findViewById(R.id.tv_location);
        item_org_jiagou_choose = findViewById(R.id.item_org_jiagou_choose);
        item_person_choose = findViewById(R.id.item_person_choose);
        item_org_jiagou_choose.setOnClickListener(this);
        item_person_choose.setOnClickListener(this);
        BaseImageUtils.setScaleViewSize(35,ivAvatar);
        // Called by the edit text when input exceeds its length limit; it shows the localized
        // too-long tip.
        etNotice.setOnInputContentTooLenthListener(new MyEmojiEditText.OnInputContentTooLenthListener() {
            @Override
            public void onContentTwoLength() {
                showError(getShowText(getString(R.string.im_group_notice_too_length_tip), "ggnrcczsxz"));
            }
        });
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        // innerBean is only assigned when the extra exists and is non-null; otherwise it keeps its
        // null default.
        if (getIntent().hasExtra(KEY_FROM_BEAN) && getIntent().getSerializableExtra(KEY_FROM_BEAN) != null) {
            innerBean = (UpdateGroupNoticeInnerBean) getIntent().getSerializableExtra(KEY_FROM_BEAN);
        }
        if (getIntent().hasExtra("mcode")) {
            mcode = getIntent().getIntExtra("mcode", 0);
        }
        if (getIntent().hasExtra(KEY_NOTICE_BEAN)) {
            //查看模式更改编辑框状态
            noticeBean = (GroupNoticeBean) getIntent().getSerializableExtra(KEY_NOTICE_BEAN);
            if (noticeBean != null) {
                etNotice.setText(noticeBean.getContent());
                // The group owner gets the text re-enabled and the tip hidden. For a non-owner,
                // the tip is shown when someone else wrote the notice. The visible(llTip) call
                // further down runs for every non-null notice, so the tip row ends up shown in
                // view mode whichever branch runs here.
                if (innerBean.isowner()) {
                    //群主允许编辑
                    etNotice.setEnabled(true);
                    gone(llTip);
                } else if (!TextUtils.equals(noticeBean.getNoticeUserId(), CoreLib.getCurrentUserId())) {
                    //不可以管理
                    visible(llTip);
                }
                //设置人员和范围
                item_org_jiagou_choose.setRightText(noticeBean.getOrganizationName());
                // A null or empty id list shows as a count of 0.
                List<String> userIds = noticeBean.getUserIds();
                int size = 0;
                if (userIds != null && userIds.size() > 0) {
                    size = userIds.size();
                }
                item_person_choose.setRightText(size + "人");
                // Removing focusability stops keyboard editing even when the view is enabled.
                // Long-press offers copying the notice text instead.
                etNotice.setFocusable(false);
                etNotice.setFocusableInTouchMode(false);
                etNotice.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showCopyRightDialog(noticeBean.getContent());
                        return true;
                    }
                });
                visible(llTip);
            }
        }
        // Outside view mode the tip row is hidden.
        if (noticeBean == null) {
            gone(llTip);
        }
        etNotice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Enables the swipe-to-go-back gesture for this screen.
        setSwipeBackEnable(true);
    }


    /**
     * True only after the permission list callback returns a non-empty list. Together with isApply
     * it gates publishing.
     */
    private boolean isLoaded=false;


    @Override
    protected void initData() {
        // Uses innerBean read in initView, so the group context extra must have been supplied.
        String groupId = innerBean.getGroupId();
        mPresenter.getAllGroupMember(groupId);
        mPresenter.getGroupPermitMemberList(groupId,CoreLib.getPlatformID(),"");
        initUserInfo();
        // Location starts only when both fine and coarse location are already granted. No
        // permission is requested here, so otherwise locationDesc stays null.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getLocation();
        }
        getLanguageConstant("qungonggao/xinzeng");

        mPresenter.getGroupNoticeOrgList();
    }

    /**
     * Starts a LocationClient with a result listener and a start callback. The start callback
     * shows progress and arms the 10-second timeout.
     */
    private void getLocation() {
        new LocationClient(this).start(this, new MyLocationListener() {
            @Override
            public void onGetLocation(TianAdressBean bean) {
                // Marks success and cancels the timeout, so the permission dialog will not appear
                // after a fix.
                isLocationSuccess=true;
                if(locationSubscription!=null){
                    locationSubscription.unsubscribe();
                }
                hideProgress();
                // In view mode the address shown comes from the notice (set in initUserInfo), so
                // only add mode displays the device address. locationDesc is updated in both
                // modes.
                if (noticeBean == null) {
                    //新增模式,需要设置自己定位自己
                    tvLocation.setText(AddressUtils.getShowAddress(bean));
                }
                locationDesc=AddressUtils.getShowAddress(bean);

            }

            @Override
            public void onError(String error) {
                // An error only hides progress. isLocationSuccess stays false, so the timeout
                // still fires and shows the permission dialog.
                hideProgress();
            }
        }, ()->{
                showProgress(StringUtils.getShowText(R.string.map_location_ing,"dingweizhong",CoreConstant.commonLanguageMap));
                // Cancels any earlier timer first, so at most one timeout is pending.
                if(locationSubscription!=null){
                    locationSubscription.unsubscribe();
                    locationSubscription=null;
                }
                //默认超过10s 定位失败，提示权限要求
                locationSubscription=Observable.timer(10, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // Runs once, 10 seconds after the start callback, on the main thread.
                        // Without a fix by then, it drops the progress and shows the permission
                        // tip.
                        if(!isLocationSuccess){
                            hideProgress();
                            showNeedPermissionTipDialog(getShowText(getString(R.string.im_group_notice_need_permission_tip), "dwsbfbqggxydwqxhhqsjxxqxqqdsfdk"));
                        }
                    }
                });
            });
    }
    /**
     * Shows a two-button permission dialog. The first button only closes this screen; the second
     * opens the app's system settings page and then closes it. Either choice ends the activity.
     */
    void showNeedPermissionTipDialog(String tip){
        CommonDialogUtils.showSetPermissionDialog(this, tip, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = UiUtil.getAppDetailSettingIntent(GroupNoticeActivity.this);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen loses the foreground.
        ScreenUtils.hideSoftInput(etNotice);
    }

    /**
     * 初始化用户信息
     */
    public void initUserInfo() {
        // In view mode the header shows the notice author's avatar, name, address and time. In add
        // mode it shows the current user and the current time as yyyy-MM-dd HH:mm:ss; the location
        // text is filled later by the location listener.
        if (noticeBean != null) {
            String noticeHeadImg = BaseImageUtils.getImageUrl(noticeBean.getNoticeHeadImg());
            // The avatar is center-cropped with 5-pixel rounded corners. On load failure, the
            // fallback drawable is chosen by CoreLib.isWuYing().
            Glide.with(this).load(noticeHeadImg)
                    .transform(new CenterCrop(), new RoundedCorners(5))
                    .error(CoreLib.isWuYing()?R.drawable.wyr_blue:R.drawable.znr_default)
                    .into(ivAvatar);
            // Both branches display noticeName, with an empty string when it is null or empty.
            String noticeName = noticeBean.getNoticeName();
            if (TextUtils.isEmpty(noticeName)) {
                String displayName = noticeBean.getNoticeName();
                tvName.setText(TextUtils.isEmpty(displayName) ? "" : displayName);
            } else {
                tvName.setText(noticeName);
            }
            tvLocation.setText(noticeBean.getAddress());
            tvTime.setText(noticeBean.getNoticeTime());
        } else {
            tvName.setText(CoreLib.getCurrentUserName());
            tvTime.setText(FormatUtils.getFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            String portrait = BaseImageUtils.getImageUrl(CoreLib.getCurrentUserPortrait());
            Glide.with(this).load(portrait).transform(new CenterCrop(), new RoundedCorners(5))
                    .error(CoreLib.isWuYing()?R.drawable.wyr_blue:R.drawable.znr_default)
                    .into(ivAvatar);
        }
    }

    @Override
    protected GroupNoticePresenter createPresenter() {
        return new GroupNoticePresenter();
    }


    @Override
    public void onUpdateGroupNoticeSuccess() {
        // Posts a group-info refresh event, then a notice message event carrying the group id and
        // the trimmed text. The text is read before finish() closes the screen.
        new UIEvent("event_update_group_info").post();
        //发送消息
        new UIEvent("event_group_notice_message").putExtra("targetId",innerBean.getGroupId()).setMessage(etNotice.getText().toString().trim()).post();
        finish();
    }

    @Override
    public void onGetOrgList(List<CompanyOrgListBean> list) {
        // Stored as received; a null list is tolerated by showOrgChooseDialog, which then shows
        // nothing.
        this.orgList = list;
    }

    @Override
    public void onGetAllGroupMember(List<GroupMemberBean> list) {
        // Only a non-empty result replaces the recipients. An empty or null list keeps the
        // previous ids.
        if (list != null && list.size() > 0) {
            //添加的人员
            chooseMemberIds.clear();
            for (GroupMemberBean groupMemberBean : list) {
                chooseMemberIds.add(groupMemberBean.getUserId());
            }
        }
        if (mcode == 0) {//新增群公告
            item_person_choose.setRightText(chooseMemberIds.size() + "人");
        }

    }

    /**
     * Set true once the current user is found in the permission list.
     */
    private boolean isApply = false;


    @Override
    public void onGetAuthorizationMemberList(List<WorkAuthorizationBean> list) {
        // A null or empty list returns early and leaves isLoaded false, so every publish path
        // shows the not-admin error.
        if (list == null || list.size() <= 0) {
            return;
        }

        isLoaded = true;
        // Only entries whose isNotApplyPermission() returns true are scanned. The first match of
        // the current user id in such an entry's user list sets isApply and ends the scan.
        for (WorkAuthorizationBean workAuthorizationBean : list) {
            if (workAuthorizationBean.isNotApplyPermission()) {
                List<WorkAuthorizationBean.UserListBean> userList = workAuthorizationBean.getUserList();
                if (userList != null) {
                    for (WorkAuthorizationBean.UserListBean userListBean : userList) {
                        if (TextUtils.equals(userListBean.getUserId(), CoreLib.getCurrentUserId())) {
                            isApply = true;
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Unlike the top-menu finish path, this confirm check has no CoreLib.PermissionFlag bypass
        // and no debounce.
        int i = v.getId();
        if (i == R.id.tv_title_right) {
            //判断权限
            if (isLoaded && isApply) {
                addOrEditGroupNotice();
            } else {
                showError("您不是管理员，暂无法操作");
            }
        }

        //新增模式
        if ((i == R.id.item_org_jiagou_choose) && noticeBean != null) {
            return;
        }
        if (i == R.id.item_org_jiagou_choose) {
            showOrgChooseDialog();
        }
        if (i == R.id.item_person_choose) {
            // In view mode the person picker does nothing.
            if (noticeBean != null) {
                return;
            }
            String groupId = innerBean.getGroupId();
            // An empty group id stops with a parameter error instead of opening the picker.
            if (TextUtils.isEmpty(groupId)) {
                showError(getString(R.string.ui_param_error_tip));
                return;
            }
            Intent intent = new Intent(GroupNoticeActivity.this, PersonnalSelectionActivity.class);
            intent.putExtra("key_groupid", groupId);
            // The current selection is passed for pre-selection only when it is non-empty.
            if (chooseMemberIds != null && chooseMemberIds.size() > 0) {
                intent.putExtra("key_choose_member", chooseMemberIds);
            }
            startActivityForResult(intent, REQUEST_CODE_CHOOSE_MEMBER);
        } else if (i == R.id.iv_title_right) {
            String content = etNotice.getText().toString().trim();
            if (getIntent().hasExtra(KEY_NOTICE_BEAN)) {
                TopRightListDialogFragment instance = TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
            } else {
                //新增模式
                TopRightListDialogFragment groupNoticeDialog = TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "公告看板");
                //右上角菜单点击事件
                groupNoticeDialog.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                    @Override
                    public void onLeftItemClick(int position, String leftText) {
                        // Matching is done on the item's label text. The confirm label repeats the
                        // permission-gated publish, and the board label opens the notice list for
                        // this group.
                        switch (leftText) {
                            case "确定":
                                //判断权限
                                if (isLoaded && isApply) {
                                    addOrEditGroupNotice();
                                } else {
                                    showError("您不是管理员，暂无法操作");
                                }
                                break;
                            case "公告看板":
                                goGroupNoticePage(innerBean.getGroupId(), innerBean.getGroupName());
                                break;
                        }
                    }
                });
            }
        }
    }


    /**
     * Opens the notice list for the group, passing the id both as an extra and inside a new inner
     * bean whose owner flag is false.
     */
    private void goGroupNoticePage(String groupId, String groupName) {
        Intent intent = new Intent(this, GroupNoticeListActivity.class);
        intent.putExtra("KEY_GROUP_ID", groupId);
        UpdateGroupNoticeInnerBean bean = new UpdateGroupNoticeInnerBean(false, groupId, groupName);
        intent.putExtra(KEY_FROM_BEAN, bean);
        commonStartActivity(intent);
    }


    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
    }

    /**
     * Drill-down chooser. Its first page lists entries whose parentCode is "root". Each tap
     * appends the item to chooseOrgList and shows that item's children; a tapped item with no
     * children writes the path and closes the dialog. With root A, child B and leaf C, tapping A,
     * B and C gives [A, B, C] and the label "A-B-C". If there is no root entry, no dialog opens.
     */
    private void showOrgChooseDialog() {
        chooseOrgList = new ArrayList<>();

        //先有父节点
        ArrayList<CompanyOrgListBean> showList = new ArrayList<>();
        if (orgList != null && orgList.size() > 0) {
            for (CompanyOrgListBean companyOrgListBean : orgList) {
                String parentCode = companyOrgListBean.getParentCode();
                if (TextUtils.equals(parentCode, "root")) {
                    showList.add(companyOrgListBean);
                }
            }
        }
        if (showList.size() > 0) {
            orgDialog = BottomDialog.getInstance(showList);
            orgDialog.setOnItemClickListener(new BottomDialog.OnItemClickListener() {
                @Override
                public void onItemClick(CompanyOrgListBean companyOrgListBean) {
                    //获取子集
                    ArrayList<CompanyOrgListBean> showList = new ArrayList<>();
                    // orgList is non-null here because the first page was built from it.
                    for (CompanyOrgListBean companyOrgListBean1 : orgList) {
                        String parentCode = companyOrgListBean1.getParentCode();
                        if (TextUtils.equals(parentCode, companyOrgListBean.getOrgCode())) {
                            showList.add(companyOrgListBean1);
                        }
                    }
                    chooseOrgList.add(companyOrgListBean);
                    if (showList.size() > 0) {
                        orgDialog.refreshaData(showList);
                    } else {
                        setOrgResult();
                        orgDialog.dismiss();
                    }
                }
            });
            orgDialog.show(getSupportFragmentManager(), "org");
        }
    }

    /**
     * Joins the chosen organization names with "-", root first. An empty or null path leaves the
     * label unchanged.
     */
    private void setOrgResult() {
        if (chooseOrgList != null && chooseOrgList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < chooseOrgList.size(); i++) {
                if (i != 0) {
                    builder.append("-");
                }
                builder.append(chooseOrgList.get(i).getOrgName());
            }
            item_org_jiagou_choose.setRightText(builder.toString());
        }
    }


    @Override
    public void exitGroupSuccess() {

    }

    @Override
    public void onGetGroupSetting(GroupInfo groupInfo) {

    }

    @Override
    public void onGetLocalGroupSetting(GroupSettingTable groupSettingTable) {

    }

    @Override
    public void onGetGroupInfo(GroupInfo.GroupInfoBean groupInfoBean, GroupMemberBean groupMemberBean, boolean isLoadFromLocal, String s) {

    }

    /**
     * The trimmed content must be non-empty. The empty-content tip prefers the page-language text
     * for its key and falls back to the resource string. Non-empty content continues only in add
     * mode; in view mode nothing further happens.
     */
    private void addOrEditGroupNotice() {
        String content = etNotice.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            String tip = getString(R.string.im_group_notice_is_empty_tip);
            showError(pageLanguageMap==null||TextUtils.isEmpty(pageLanguageMap.get("qingshurugonggao"))? tip : pageLanguageMap.get("qingshurugonggao"));
            return;
        }
        if (noticeBean == null) {
            //新增模式
            showAddDialog(content);
        }
    }

    /**
     * The message joins two page-language texts with a newline only when both are present;
     * otherwise it uses the confirm resource string.
     */
    private void showAddOrUpdateDialog(String content) {
        String leftText = getShowText(getString(R.string.im_group_notice_save_edit), "baocunxiugai");
        String rightText = getShowText(getString(R.string.im_group_notice_create_new), "chongxinfabu");
        String confirmText = getString(R.string.im_group_notice_confirm_send_edit);
        String message = pageLanguageMap != null && !TextUtils.isEmpty(pageLanguageMap.get("bcxgzdsbczyyggz")) && !TextUtils.isEmpty(pageLanguageMap.get("cxfbzdszwxdggfb")) ?
                pageLanguageMap.get("bcxgzdsbczyyggz") + "\n" + pageLanguageMap.get("cxfbzdszwxdggfb") : confirmText;
        CommonDialogUtils.showConfirmDialog(this, leftText, rightText, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void showAddDialog(String content) {
        //新增公告
        addNewGroupNotice(content);
    }

    //新增公告
    private void addNewGroupNotice(String content) {
        // locationDesc may be null when no location fix arrived. An empty recipient list shows an
        // error and sends no request.
        GroupNoticePublishBean bean = new GroupNoticePublishBean(innerBean.getGroupId(), content, locationDesc);
        if (chooseMemberIds == null || chooseMemberIds.size() == 0) {
            showError("请选择人员");
            return;
        }
        bean.setUserIdList(chooseMemberIds);
        mPresenter.addGroupNoticeJava(bean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a successful pick, the returned "data" list replaces the recipients and the current
        // user is appended. Picking 3 people shows "4人" when mcode is 0.
        if (requestCode == REQUEST_CODE_CHOOSE_MEMBER && resultCode == RESULT_OK) {
            //获取结果 重新统计人数
            chooseMemberIds = data.getStringArrayListExtra("data");
            //加上自己
            chooseMemberIds.add(CoreLib.getCurrentUserId());
            if (chooseMemberIds != null && mcode == 0) {
                item_person_choose.setRightText(chooseMemberIds.size() + "人");
            }
        }
    }

    @Override
    public void onGetMemberList(List<GroupMemberBean> list) {
        // Same replacement rule as onGetAllGroupMember: only a non-empty list replaces the ids.
        // The list is created here if it is still null.
        if (list != null && list.size() > 0) {
            if (chooseMemberIds == null) {
                chooseMemberIds = new ArrayList<>();
            }
            chooseMemberIds.clear();
            for (GroupMemberBean groupMemberBean : list) {
                chooseMemberIds.add(groupMemberBean.getUserId());
            }
            if (mcode == 0) {//新增群公告
                item_person_choose.setRightText(chooseMemberIds.size() + "人");
            }

        }

    }

    /**
     * Shows a menu with one copy item followed by the standard framework items. Only the copy
     * label acts: it copies the text through the app context and shows a toast.
     */
    private void showCopyRightDialog(String copyContent){
        ArrayList<TopRightContentBean> list = new ArrayList<>();
        list.add(new TopRightContentBean("复制"));
        FrameWorkListUtils frameWorkListUtils = new FrameWorkListUtils();
        list.addAll(frameWorkListUtils.initFrameworkListListNone());
        TopRightListCreator.createCustomRightListDialog(getSupportFragmentManager(), list, new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String leftText) {
                if(TextUtils.equals(leftText,"复制")){
                    UiUtil.copy(CmeIM.getmContext(),copyContent);
                    UiUtil.showToast("已复制");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismisses the chooser and cancels the location timeout, so the timer cannot show the
        // permission dialog after the screen is destroyed.
        super.onDestroy();
        if (orgDialog != null) {
            orgDialog.dismiss();
            orgDialog = null;
        }
        if (locationSubscription != null) {
            locationSubscription.unsubscribe();
            locationSubscription = null;
        }
    }

}
