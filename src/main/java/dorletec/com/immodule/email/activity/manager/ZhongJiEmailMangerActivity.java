/*
 * Lists the "interim" email accounts returned by IntelligentEmailPresenter, and lets the user
 * edit, delete or toggle one through a popup menu. initView sets up the title callbacks, the list
 * and the adapter before initData issues the presenter request. The reply lands in
 * getEmailManagerList, which logs it and replaces the list contents. A long press saves the
 * pressed item's emailId and state in fields that the popup's actions read. After a delete or
 * state change succeeds, a refresh event is posted, and onUiEvent answers that tag by clearing the
 * list and fetching it again.
 */
package dorletec.com.immodule.email.activity.manager;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.email.activity.config.EmailConfigActivity;
import dorletec.com.immodule.email.adapter.EmailMangerAdapter;
import dorletec.com.immodule.email.bean.EmailMangerBean;
import dorletec.com.immodule.email.bean.NewEmailBean;
import dorletec.com.immodule.email.contract.IIntelligentEmailContract;
import dorletec.com.immodule.email.presenter.IntelligentEmailPresenter;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/IMModule/ZhongJiEmailMangerActivity")
public class ZhongJiEmailMangerActivity extends MyBaseRxActivity<IntelligentEmailPresenter> implements IIntelligentEmailContract.IView,MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Adapter built over mangerBeanList, so refills show up after notifyDataSetChanged.
     */
    private EmailMangerAdapter mAdapter;
    /**
     * Shared with the adapter; after initView it is only cleared and refilled, never replaced.
     */
    private ArrayList<EmailMangerBean> mangerBeanList;
    /**
     * Set only in onItemLongClick; null until the first long press, then it holds the last pressed
     * item's id.
     */
    private String emailId;
    /**
     * State of the last long-pressed item (0 before any press); it selects the third popup label.
     */
    private int state;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhong_ji_email_manger;
    }

    @Override
    protected void initView() {
        // Exceptions from this title lookup are swallowed so the rest of initView still runs.
        try {
            CommonTitle commonTitle = findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception ex) {
        }
        ImageView ivRight=findViewById(R.id.iv_title_right);
        ivRight.setOnClickListener(this);
        // Back leaves through onBackPressed, and home asks the main router to open the main
        // activity; both first run the listener's default behaviour.
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener(){
            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                ARouterUtils.getMainARouter().goMainActivity(ZhongJiEmailMangerActivity.this);
            }
        });
        RecyclerView rlv=findViewById(R.id.rlv_zj);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        this.mangerBeanList=new ArrayList<>();
        mAdapter = new EmailMangerAdapter(this,mangerBeanList);
        rlv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }
    @Override
    protected void initData() {
        super.initData();
        // "interim" selects this page's set of accounts; onUiEvent repeats the same request.
        mPresenter.getEmailManager("interim");
    }
    @Override
    protected IntelligentEmailPresenter createPresenter() {
        return new IntelligentEmailPresenter();
    }

    @Override
    public void getEmailManagerList(List<EmailMangerBean> emailMangerList) {
        // Logs the raw list, which may be null, before it is copied.
        LogUtil.i("zyd", "中机邮箱：" + emailMangerList);
        mangerBeanList.clear();
        // Null or empty input leaves the list empty, but the adapter is still notified so stale
        // rows go away.
        if (emailMangerList != null && emailMangerList.size()>0){
            mangerBeanList.addAll(emailMangerList);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEmailSave() {

    }

    @Override
    public void onEmailState() {
        // Success of a state change shows the message through showError, then posts the tag that
        // onUiEvent handles with a reload.
        showError("操作成功");
        new UIEvent("event_refresh_email_congig_page").post();
    }

    @Override
    public void onDeleteEmail() {
        showError("操作成功");
        new UIEvent("event_refresh_email_congig_page").post();
    }

    @Override
    public void onNewEmail(NewEmailBean emailBean) {

    }

    @Override
    public void onSetEmailReadSuccess(String status) {

    }
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_title_right) {
            // With -1 the menu opens without a selected row, and its third label uses whatever
            // state the last long press stored.
            showRightPopupWindow(-1);
        }
    }

    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        String tag = event.getEvent();
        switch (tag){
            case "event_refresh_email_congig_page":
                // Clearing before the request keeps rows from the old data off screen while the
                // reload is pending.
                mangerBeanList.clear();
                mAdapter.notifyDataSetChanged();
                mPresenter.getEmailManager("interim");
                break;
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // This is the only place emailId and state are filled; delete and toggle read them later.
        emailId = mangerBeanList.get(position).getEmailId();
        state = mangerBeanList.get(position).getState();
        showRightPopupWindow(position);
        // Returning true consumes the long press so no further handling follows.
        return true;
    }
    private void showRightPopupWindow(final int fPosition) {
        // If state is 1 the third entry reads "启用" and choosing it sends "0"; any other value,
        // such as 0, shows "禁用" and sends "1".
        TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(),
                "编辑", "删除", state == 1? "启用":"禁用",
                "通知设置"
        ).setOnLeftItemClickListener((position1, title) -> {
            // Opened from the title bar without a selected item: no action applies
            if (fPosition==-1)return;
            switch (position1){
                case 0:
                    // Edit builds a new bean holding only user name, site and initial password,
                    // then opens EmailConfigActivity with title "编辑" and mode "edit".
                    EmailMangerBean bean = mangerBeanList.get(fPosition);
                    String userName = bean.getUserName();
                    String emailSite = bean.getEmailSite();
                    String password = bean.getEinitialPassword();
                    EmailMangerBean bean1 = new EmailMangerBean(userName, emailSite, password);
                    EmailConfigActivity.startPage(this,bean1,"编辑", "edit");
                    break;
                case 1:
                    mPresenter.onDeleteEmail(emailId);
                    break;
                case 2:
                    // The branch compares the displayed title, not state, so the value sent
                    // follows the label the user chose.
                    if (TextUtils.equals(title,"禁用")){
                        mPresenter.onEmailState(emailId,"1");
                    }else if (TextUtils.equals(title,"启用")){
                        mPresenter.onEmailState(emailId,"0");
                    }
                    break;
                // The fourth entry ("通知设置") triggers nothing here.
                case 3:
                    break;
            }
        });
    }
}
