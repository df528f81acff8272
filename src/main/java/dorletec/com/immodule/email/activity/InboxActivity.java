/*
 * Shows the user's mailbox as one list that switches between received and sent mail, and lets the
 * user delete a mail, switch the mailbox address or write a new mail. initData asks the presenter
 * for the switchable addresses and for the received list, and the presenter answers through the
 * IView callbacks, which refill the single list behind the adapter. Picks in the top-right dialog
 * set alreadySend and post a UIEvent, and onUiEvent turns that event into the matching presenter
 * request, so folder changes and reloads after a delete take the same route. A long press stores
 * the row's id and reopens the dialog with only a delete entry.
 */
package dorletec.com.immodule.email.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.email.adapter.InboxAdapter;
import dorletec.com.immodule.email.bean.EmailSwitchBean;
import dorletec.com.immodule.email.bean.InboxBean;
import dorletec.com.immodule.email.bean.NewInboxEmailBean;
import dorletec.com.immodule.email.bean.OutboxBean;
import dorletec.com.immodule.email.contract.IInboxContract;
import dorletec.com.immodule.email.presenter.InboxPresenter;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopLeftListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.CommonTopMenuView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 收件箱-已发送页面
 */

public class InboxActivity extends MyBaseRxActivity<InboxPresenter> implements IInboxContract.IView, View.OnClickListener, MultiItemTypeAdapter.OnItemClickListener {

    private CommonTopMenuView commonTopMenuView;

    private InboxAdapter adapter;
    /**
     * Created once in initView and handed to InboxAdapter as the same instance; the list callbacks
     * clear and refill it in place, which is why the adapter sees new data after
     * notifyDataSetChanged.
     */
    private List<InboxBean.InfoInboxBean.ListBean> inboxBeans;// 邮件列表的数据集合
    /**
     * Read by the delete pick and by onDelSuccess to choose the delete code and the folder to
     * reload; it changes only when the user picks 收件箱 or 已发送.
     */
    private String alreadySend = "0"; // 是否是已经发送标识参数 0--表示收件箱 1--表示发件箱
    /**
     * Set from the first entry in onGetEmailSwitch and null until that callback runs; passed to
     * delete requests and used for new mail when no switched address exists.
     */
    private String emailSite;// 用户的邮箱地址
    public static final String KEY_EMAILSITE = "key_emailSite";// 下一页面实现切换邮箱时，回传参数的key，根据此key，获取邮箱地址
    public static final int SWITCH_REQUEST_CODE = 0x03;//切换用户邮箱
    public static final int SWITCH_RESULT_CODE = 0x04;
    /**
     * Null until EmailSwitchActivity returns with SWITCH_RESULT_CODE; when set, it takes priority
     * over emailSite for 新建邮件.
     */
    private String formEmailSite;//邮箱切换页面回传的邮箱地址
    /**
     * Id of the row last long-pressed, read by the 删除 pick.
     */
    private String emailId;
    /**
     * "long" makes showRightPopupWindow build the delete-only menu; any other value gives the five
     * folder entries.
     */
    private String type;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_inbox;
    }

    @Override
    protected void initView() {
        try {
            // The lookup and cast sit in a try so a layout without this title view, or with
            // another view type, does not stop the rest of initView.
            CommonTitle commonTitle = (CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        findViewById(R.id.iv_line).setVisibility(View.GONE);
        ImageView ivTitleRight = (ImageView) findViewById(R.id.iv_title_right);

        commonTopMenuView = (CommonTopMenuView) findViewById(R.id.top_navigation);
        commonTopMenuView.setOnMenuItemClickListener(simpleMenuItemClickListener);
        CommonTitle commonTitle = getCommonTitle();
        if (commonTitle != null) {
            commonTitle.setSimpleMenuItemClickListener(simpleMenuItemClickListener);
        }
        ivTitleRight.setOnClickListener(this);
        findViewById(R.id.iv_title_left).setOnClickListener(this);
        RecyclerView rlvInbox = (RecyclerView) findViewById(R.id.rlv_inbox);
        rlvInbox.setLayoutManager(new LinearLayoutManager(this));
        // The list must exist before the adapter is built, since the adapter is given this
        // instance and never a later one.
        inboxBeans = new ArrayList<>();
        adapter = new InboxAdapter(this, inboxBeans);
        rlvInbox.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }


    // 顶部的点击
    private SimpleMenuItemClickListener simpleMenuItemClickListener = new SimpleMenuItemClickListener() {
        @Override
        public void onBackClick() {
            InboxActivity.this.onBackPressed();
        }

        @Override
        public void onHomeClick() {
            super.onHomeClick();
            ARouterUtils.getMainARouter().goMainActivity(InboxActivity.this);
        }

        @Override
        public void onFinishClick() {
            super.onFinishClick();
        }
    };

    protected InboxPresenter createPresenter() {
        return new InboxPresenter();
    }

    protected void initData() {
        super.initData();
        commonTopMenuView.getMenuList();
        // Each request answers through its own callback: addresses in onGetEmailSwitch, mails in
        // onGetInboxList.
        mPresenter.getInboxSwitch(); // 获取邮箱切换数据
        mPresenter.getInBoxList(""); // 获取收件箱收件数据
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_right) {
            // Resets any "long" left by an earlier long press, so this tap shows the full menu.
            type = "click";
            showRightPopupWindow();
        } else if (v.getId() == R.id.iv_title_left) {
            //弹出切换账号界面
            TopLeftListCreator.createCircleFriendLeftListDialog(this, true, getSupportFragmentManager());
        }
    }

    // 右上角弹出事件
    private void showRightPopupWindow() {
        ArrayList<TopRightContentBean> rightList = new ArrayList<>();
        if (TextUtils.equals(type, "long")) {//长按时
            rightList.add(new TopRightContentBean("删除"));
        } else {
            rightList.add(new TopRightContentBean("邮箱切换"));
            rightList.add(new TopRightContentBean("新建邮件"));
            rightList.add(new TopRightContentBean("收件箱"));
            rightList.add(new TopRightContentBean("已发送"));
            rightList.add(new TopRightContentBean("草稿箱"));
        }
        TopRightListDialogFragment myTradeRightListDialogFragment = TopRightListDialogFragment.newFragment(rightList, "1");
        myTradeRightListDialogFragment.useCurrent = 1;
        myTradeRightListDialogFragment.show(getSupportFragmentManager(), "");
        myTradeRightListDialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String title) {
                // Picks are matched by title text, so each case string must equal a title added
                // above.
                switch (title) {
                    case "删除":
                        // The id comes from the last long press and the address from
                        // onGetEmailSwitch; which delete code is sent depends only on alreadySend.
                        if (TextUtils.equals(alreadySend, "1")) {
                            mPresenter.onDelEmail(emailId, "5", emailSite); // 已发送阶段删除邮件
                        } else {
                            mPresenter.onDelEmail(emailId, "3", emailSite); // 收件箱阶段删除邮件
                        }
                        break;
                    case "邮箱切换":
                        // 邮箱地址切换--跳转到邮箱切换页面
                        Intent intent = new Intent(InboxActivity.this, dorletec.com.immodule.email.activity.EmailSwitchActivity.class);
                        // The chosen address comes back through onActivityResult under this
                        // request code.
                        startActivityForResult(intent, SWITCH_REQUEST_CODE);
                        break;
                    case "新建邮件":
                        // 新建邮件
                        String emailSiteNew = TextUtils.isEmpty(formEmailSite) ? emailSite : formEmailSite; // 如果切换回传的地址为空，则默认取用户原邮箱地址
                        NewEmailsActivity.startPage(InboxActivity.this, emailSiteNew);
                        break;
                    case "收件箱":
                        // 加载收件箱的数据
                        alreadySend = "0";
                        // Posting an event instead of calling the presenter sends the reload
                        // through onUiEvent, the same path onDelSuccess uses.
                        new UIEvent(EVENT_EMAIL_LIST).post();
                        break;
                    case "已发送":
                        // 加载已发送的数据
                        alreadySend = "1";
                        new UIEvent(EVENT_SEND_EMAIL_LIST).post();
                        break;
                    case "草稿箱":
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onDelSuccess() {
        // The success message is shown through showError.
        showError("删除成功");
        // Reloads the folder that was showing, so the deleted row leaves the list; for example,
        // with alreadySend "1" the sent list is requested again.
        if (TextUtils.equals(alreadySend, "1")) {
            new UIEvent(EVENT_SEND_EMAIL_LIST).post();
        } else{
            new UIEvent(EVENT_EMAIL_LIST).post();
        }
    }

    @Override
    public void onSetEmailReadSuccess(String status) {
    }

    private static final String EVENT_EMAIL_LIST = "event_email_list";
    private static final String EVENT_SEND_EMAIL_LIST = "event_send_email_list";

    @Override
    public void onUiEvent(final UIEvent uiEvent) {
        // The base handles the event first; only the two events of this screen are matched here
        // and others pass without action.
        super.onUiEvent(uiEvent);
        switch (uiEvent.getEvent()) {
            case EVENT_EMAIL_LIST:
                mPresenter.getInBoxList(""); // 请求收件箱邮件
                break;
            case EVENT_SEND_EMAIL_LIST:
                mPresenter.onSentInboxList(); // 请求已发送邮箱的数据
                break;
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        type = "long";
        // Position indexes inboxBeans, which holds whichever folder was loaded last, so the id
        // belongs to the row on screen.
        emailId = inboxBeans.get(position).getId();
        showRightPopupWindow();
        // Returning true consumes the long press.
        return true;
    }

    @Override
    public void onGetNewEmail(List<NewInboxEmailBean> newInboxEmailBeans, String page, int unread_count) {
    }

    // 获取邮箱切换数据，取第一个邮箱地址
    @Override
    public void onGetEmailSwitch(List<EmailSwitchBean> emailSwitchBeans) {
        // A null or empty answer leaves emailSite as it was; with several addresses only the first
        // is kept.
        if (emailSwitchBeans != null && emailSwitchBeans.size() > 0) {
            emailSite = emailSwitchBeans.get(0).getEmailSite();
            LogUtil.i("zyd", "00000002邮箱地址" + emailSite);
        }
    }

    // 获取收件箱收件箱数据
    @Override
    public void onGetInboxList(List<InboxBean.InfoInboxBean.ListBean> inboxBeans) {
        // Clearing before adding makes each load replace the list; a null or empty answer leaves
        // the list empty on screen.
        this.inboxBeans.clear();
        if (inboxBeans != null && inboxBeans.size() > 0) {
            this.inboxBeans.addAll(inboxBeans);
        }
        adapter.notifyDataSetChanged();
    }

    // 获取已发送列表
    @Override
    public void onGetOutboxList(List<OutboxBean.InfoOutboxBean.ListBean> outboxBeanList) {
    }

    // 获取发件箱收件箱数据
    @Override
    public void onSentInboxList(List<InboxBean.InfoInboxBean.ListBean> inboxBeans) {
        // Sent mail goes into the same list as received mail, so the adapter shows whichever
        // folder answered last.
        this.inboxBeans.clear();
        if (inboxBeans != null && inboxBeans.size() > 0) {
            this.inboxBeans.addAll(inboxBeans);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return without data, such as a cancel, is ignored before any code is checked.
        if (null == data) {
            return;
        }
        switch (requestCode) {
            case SWITCH_REQUEST_CODE:// 邮箱切换回传结果
                if (resultCode == SWITCH_RESULT_CODE) {
                    // Example: EmailSwitchActivity returns result code 0x04 with an address under
                    // KEY_EMAILSITE; formEmailSite takes it, and the next 新建邮件 opens with that
                    // address instead of emailSite.
                    formEmailSite = data.getStringExtra(KEY_EMAILSITE);
                    LogUtil.i("zyd", "00000003邮箱地址" + formEmailSite);
                }
                break;
            default:
        }
    }

}
