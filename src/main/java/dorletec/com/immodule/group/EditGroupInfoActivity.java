/*
 * Lets the user rename a group. It reads the group id, current name and invite switch from the
 * intent, prefills the input, and shows the finish button only while the typed text differs from
 * `name`. Tapping finish, or "ensure" in the top-right menu, first asks a routed permission
 * service whether the user holds one of a fixed list of role codes in this group. Only when that
 * check passes does chooseCircleName send the new name. On success it renames the local
 * conversation, posts an update event carrying the name and closes the page. `name` is shared
 * state: the text watcher compares against it, and chooseCircleName overwrites it before each
 * request.
 */
package dorletec.com.immodule.group;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.inter.EnvironmentConfig;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 修改商圈名称(群资料)
 */
@Route(path = "/IMModule/EditGroupInfoActivity")
public class EditGroupInfoActivity extends MyBaseRxActivity implements View.OnClickListener {
    /**
     * Intent extra keys: the group id, the current name used to prefill the input, and the invite
     * switch value, which is sent back unchanged with the rename.
     */
    public static final String GROUPID = "groupid";
    public static final String CONTENT = "content";
    public static final String INVITE_SWITCH = "invite_switch";
    
    private String groupId = "";
    private TextView tvTitleRight;
    private TextView tvTitle;
    /**
     * Kept non-null: a missing extra is replaced with "" before it is passed to setGroupInfo.
     */
    private String inviteSwitch = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editgroupinfo;
    }

    @Override
    protected void initView() {
        mEtContent = (EditText) findViewById(R.id.et_content);
        tvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("商圈名称");
        visible(tvTitle);
        findViewById(R.id.iv_delete).setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
        findViewById(R.id.iv_title_left).setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);

        // Prefill happens only when a group id is supplied; otherwise `name` keeps its ""
        // initializer and the finish button is not hidden here.
        groupId = getIntent().getStringExtra(GROUPID);
        if (!TextUtils.isEmpty(groupId)) {
            String content = getIntent().getStringExtra(CONTENT);
            inviteSwitch = getIntent().getStringExtra(INVITE_SWITCH);
            if(TextUtils.isEmpty(inviteSwitch))
                inviteSwitch = "";
            if (!TextUtils.isEmpty(content)) {
                mEtContent.setText(content);
                // Puts the cursor after the prefilled text so typing appends to it.
                mEtContent.setSelection(mEtContent.getText().toString().length());
            }
            // Baseline for the watcher below: with content "A", typing "AB" shows the finish
            // button and deleting back to "A" hides it again.
            name = content;
            gone(tvTitleRight);
        }
        // In the demo version no watcher is attached, so typing never toggles the finish button.
        if (!EnvironmentConfig.Companion.getInstance().isDemoVersion()) {
            RxTextView.textChanges(mEtContent).subscribe(new MySubscribe<CharSequence>() {
                @Override
                public void onNext(CharSequence charSequence) {
                    if (TextUtils.equals(charSequence, name)) {
                        gone(tvTitleRight);
                    } else {
                        visible(tvTitleRight);
                    }
                }
            });
        }

        setSwipeBackEnable(true);
    }
    @Override
    public void onGetPageLanguageConstant(Map<String, String> data) {
        super.onGetPageLanguageConstant(data);
        // Each label is set from a local string resource together with a page key; nothing changes
        // when no constants arrived.
        if(data!=null){
            setTitleCenter(getShowText(getString(R.string.im_change_group_name),"xiugaiqunmingcheng"));
            tvTitleRight.setText(getShowText(getString(R.string.finish),"wancheng"));
            mEtContent.setHint(getShowText(getString(R.string.ImModule_no_nick),"qsrqlmc"));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests this page's language constants; they are delivered to
        // onGetPageLanguageConstant.
        getLanguageConstant("qunliao/updateGroupName");

    }

    /**
     * Last known name: the initial intent value, or the text most recently submitted by
     * chooseCircleName.
     */
    private String name = "";

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_delete) {
            mEtContent.setText("");
        } else if (i == R.id.tv_title_right) {//右上角的完成
        	// The progress indicator is hidden in the permission callback, not on this path.
        	showProgress();
        	IPermissionService permissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
        	if(permissionService != null){
        		// The fixed list of role codes is passed as is; the service's boolean answer alone
        		// decides whether the rename proceeds.
        		List<String> rollList = new ArrayList<>();
        		rollList.add("6");
				rollList.add("5");
				rollList.add("4");
				rollList.add("3");
        		permissionService.getGroupConfigRollPermission(groupId,rollList,new IPermissionService.IPermissionCallBack() {
        			
        			@Override
        			public void isRollPermission(boolean permission) {
        				hideProgress();
        				if(permission){
        					chooseCircleName();
        				}else{
        					showError(getString(R.string.alter_group_permission_error));
        				}
        			}
        		});
        	}
        }  else if (v.getId() == R.id.iv_title_left) {//左上角不处理
            
        } else if (v.getId() == R.id.iv_title_right) {//右上角的更多
            // Menu with a single "ensure" entry; picking it runs the same permission check through
            // onClickTopMenuFinish.
            ArrayList<TopRightContentBean> list = new ArrayList<>();
            list.add(new TopRightContentBean(getString(R.string.ensure)));
    
            TopRightListCreator.createCustomRightListDialog(getSupportFragmentManager(), list, new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String text) {
                    if (TextUtils.equals(text, getString(R.string.ensure))) {
                        onClickTopMenuFinish();
                    }
                }
            });
        }
    }

    /**
     * Repeats the finish button's permission check: progress, role-code lookup, then
     * chooseCircleName or an error message.
     */
    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        showProgress();
        IPermissionService permissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
        if(permissionService != null){
            List<String> rollList = new ArrayList<>();
            rollList.add("6");
            rollList.add("5");
            rollList.add("4");
            rollList.add("3");
            permissionService.getGroupConfigRollPermission(groupId,rollList,new IPermissionService.IPermissionCallBack() {

                @Override
                public void isRollPermission(boolean permission) {
                    hideProgress();
                    if(permission){
                        chooseCircleName();
                    }else{
                        showError(getString(R.string.alter_group_permission_error));
                    }
                }
            });
        }
    }

    @Override
    protected RxPresenter createPresenter() {
        return new RxPresenter();
    }


    /**
     * Reads the input into `name` before the request so the success handler uses the submitted
     * text; empty input shows a toast and sends nothing.
     */
    private void chooseCircleName() {
        name = mEtContent.getText().toString();
        if (TextUtils.isEmpty(name)) {
            UiUtil.showToast(getShowText(getString(R.string.ImModule_no_nick),"qsrqlmc"));
            return;
        }
        showProgress();
        //修群名
        IMHttpUtils.setGroupInfo(groupId, name, "",inviteSwitch)
                .compose(bind())
                .subscribe(new Action1<BaseModule<GroupInfo.GroupInfoBean>>() {
                    @Override
                    public void call(BaseModule<GroupInfo.GroupInfoBean> basePageListModule) {
                        hideProgress();
                        // On a successful response, the local conversation title and any listeners
                        // of "event_update_group_info" get the new name before the page closes; a
                        // failed response shows the server message and keeps the page open.
                        if (basePageListModule.isSuccess()) {
                            CmeIM.updateConversationName(groupId,name);
                            new UIEvent("event_update_group_info").setMessage(name).post();
                            finish();
                        } else {
                            showError(basePageListModule.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing errors show the exception message and leave the input
                        // as typed.
                        hideProgress();
                        showError(throwable.getMessage());
                    }
                });
    }

    private EditText mEtContent;

    @Override
    protected void onPause() {
        super.onPause();
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEtContent.getWindowToken(), 0);
        }
    }
}
