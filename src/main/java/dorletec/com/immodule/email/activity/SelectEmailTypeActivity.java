/*
 * Shows the mailbox folder list with unread and count badges, and routes taps to each folder or to
 * a right-hand action menu. On start, and again when the "event_email_list" UI event arrives, it
 * reads the current address from shared preferences and asks the presenter for the "inbox" list.
 * The presenter answers through onGetNewEmail with a box name, and a switch on that name picks
 * which badge to update. The same box-name strings are passed to NewInboxEmailActivity in onClick,
 * so a name changed in one place must be changed in both.
 */
package dorletec.com.immodule.email.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.email.bean.EmailSwitchBean;
import dorletec.com.immodule.email.bean.InboxBean;
import dorletec.com.immodule.email.bean.NewInboxEmailBean;
import dorletec.com.immodule.email.bean.OutboxBean;
import dorletec.com.immodule.email.contract.IInboxContract;
import dorletec.com.immodule.email.presenter.InboxPresenter;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.RightKeyListNewWork;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/IMModule/SelectEmailTypeActivity")
public class SelectEmailTypeActivity extends MyBaseRxActivity<InboxPresenter>
        implements IInboxContract.IView, MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener {

    private RelativeLayout item_inbox;
    /**
     * Dot on the inbox row, visible while at least one reported inbox email is unread.
     */
    private ImageView iv_inbox_pot;
    private TextView tv_inbox_num;
    private RelativeLayout item_sent;
    private TextView tv_sent_num;
    private RelativeLayout item_drafts;
    private TextView tv_drafts_num;
    private RelativeLayout item_deleted_email;
    private TextView tv_deleted_email_num;
    private RelativeLayout item_junk_email;
    private TextView tv_junk_email_num;
    /**
     * Right-hand buttons from the last successful fetch; null until then, and kept as they were
     * when a later fetch returns no data.
     */
    private List<RightHandButtonBean> rightKeyList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_email_type;
    }

    @Override
    protected void initView() {
        try {
            // Both title icons get the support fragment manager so the title can open its own
            // windows.
            CommonTitle commonTitle = (CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
            commonTitle.setRightIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }

        //收件箱
        item_inbox = (RelativeLayout) findViewById(R.id.item_inbox);
        iv_inbox_pot = (ImageView) findViewById(R.id.iv_inbox_pot);
        tv_inbox_num = (TextView) findViewById(R.id.tv_inbox_num);

        //已发送
        item_sent = (RelativeLayout) findViewById(R.id.item_sent);
        tv_sent_num = (TextView) findViewById(R.id.tv_sent_num);

        //草稿箱
        item_drafts = (RelativeLayout) findViewById(R.id.item_drafts);
        tv_drafts_num = (TextView) findViewById(R.id.tv_drafts_num);

        //已删除的邮件
        item_deleted_email = (RelativeLayout) findViewById(R.id.item_deleted_email);
        tv_deleted_email_num = (TextView) findViewById(R.id.tv_deleted_email_num);

        //垃圾邮件
        item_junk_email = (RelativeLayout) findViewById(R.id.item_junk_email);
        tv_junk_email_num = (TextView) findViewById(R.id.tv_junk_email_num);

        // Each row and the title's right icon share this activity's onClick, which tells them
        // apart by view id.
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        item_inbox.setOnClickListener(this);
        item_sent.setOnClickListener(this);
        item_drafts.setOnClickListener(this);
        item_deleted_email.setOnClickListener(this);
        item_junk_email.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        // Whatever address is stored under this key is passed unchecked; the same read is repeated
        // in onUiEvent so a refresh uses the address current at that moment.
        String emaliCode = SharedPreferencesUtil.getInstance().get("currentEmailAdress");

        // Only the inbox is requested here, so only the inbox case of onGetNewEmail is reached
        // from this call; the other cases depend on the presenter reporting those box names.
        mPresenter.getNewInboxList("inbox", emaliCode, "");
    }

    @Override
    protected InboxPresenter createPresenter() {
        return new InboxPresenter();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onDelSuccess() {

    }

    @Override
    public void onGetInboxList(List<InboxBean.InfoInboxBean.ListBean> inboxList) {

    }

    @Override
    public void onGetOutboxList(List<OutboxBean.InfoOutboxBean.ListBean> outboxList) {

    }

    @Override
    public void onSentInboxList(List<InboxBean.InfoInboxBean.ListBean> sentList) {

    }

    @Override
    public void onGetEmailSwitch(List<EmailSwitchBean> emailSwitch) {

    }

    @Override
    public void onSetEmailReadSuccess(String emailId) {

    }

    @Override
    public void onGetNewEmail(List<NewInboxEmailBean> newInboxEmails, String statr, int emailCount) {
        if (newInboxEmails != null) {
            switch (statr) {
                case "inbox":
                    // An empty list leaves this true, so the dot is hidden when there are no
                    // emails.
                    boolean isAllRead = true;
                    for (NewInboxEmailBean email : newInboxEmails) {
                        if (!email.isRead()) {
                            isAllRead = false;
                        }
                    }
                    // One unread email is enough to show the dot; the loop keeps scanning but
                    // cannot set the flag back to true.
                    iv_inbox_pot.setVisibility(isAllRead ? View.GONE : View.VISIBLE);
                    // The count comes from emailCount, not from the list size; with emailCount 0
                    // the badge is hidden though its text is still set to "0".
                    tv_inbox_num.setVisibility(emailCount > 0 ? View.VISIBLE : View.GONE);
                    tv_inbox_num.setText(String.valueOf(emailCount));
                    break;
                case "outbox":
                    tv_sent_num.setVisibility(emailCount > 0 ? View.VISIBLE : View.GONE);
                    tv_sent_num.setText(String.valueOf(emailCount));
                    break;
                case "editbox":
                    tv_drafts_num.setVisibility(emailCount > 0 ? View.VISIBLE : View.GONE);
                    tv_drafts_num.setText(String.valueOf(emailCount));
                    break;
                case "delbox":
                    tv_deleted_email_num.setVisibility(emailCount > 0 ? View.VISIBLE : View.GONE);
                    tv_deleted_email_num.setText(String.valueOf(emailCount));
                    break;
                case "RBbox":
                    tv_junk_email_num.setVisibility(emailCount > 0 ? View.VISIBLE : View.GONE);
                    tv_junk_email_num.setText(String.valueOf(emailCount));
                    break;

            }

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.item_inbox) {
            // Each row opens the same activity, told which folder to show by the box name also
            // used in onGetNewEmail.
            NewInboxEmailActivity.startPage(this, "inbox");
        } else if (id == R.id.item_sent) {
            NewInboxEmailActivity.startPage(this, "outbox");
        } else if (id == R.id.item_drafts) {
            NewInboxEmailActivity.startPage(this, "editbox");
        } else if (id == R.id.item_deleted_email) {
            NewInboxEmailActivity.startPage(this, "delbox");
        } else if (id == R.id.item_junk_email) {
            NewInboxEmailActivity.startPage(this, "RBbox");
        } else if (id == R.id.iv_title_right) {
            // The menu is shown only after this asynchronous fetch reports success; on failure
            // nothing appears.
            RightKeyListNewWork.getNEWFlowRightKeyList("", CoreConstant.RightKeyTypes.emailRightFLowId, "", "1", "", new RightKeyListNewWork.RightKeyListNewWorkCallBack() {
                @Override
                public void listCallback(BaseModule<List<RightHandButtonBean>> baseModule) {
                    if (baseModule.isSuccess()) {
                        if (baseModule.getData() != null) {
                            rightKeyList = baseModule.getData();
                            // The list is also published to the shared static field in
                            // CommonUtils, replacing whatever another screen put there.
                            CommonUtils.mFriendRightList = rightKeyList;
                        }
                        // Runs on success even when the data was null, in which case the previous
                        // rightKeyList is shown or, if none, an empty menu.
                        showRightPopupWindow(getSupportFragmentManager());
                    }
                }
            });
        }
    }

    private void showRightPopupWindow(FragmentManager fragmentManager) {
        ArrayList<TopRightContentBean> list = new ArrayList<>();

        LogUtils.i("mingyu", "rightKeyList 是否未null : " + (rightKeyList == null));

        // Converted entries are added only for a non-empty list; otherwise the dialog is built
        // from an empty list.
        if (rightKeyList != null && rightKeyList.size() > 0) {
            addListData(rightKeyList, list);
        }

        TopRightListDialogFragment newFragment = TopRightListDialogFragment.newFragment(list,
                "1");
        // Receives both the raw buttons (possibly null) and the converted entries, along with the
        // email flow id and this activity.
        newFragment.initNewTopData(rightKeyList, list, "",
                CoreConstant.RightKeyTypes.emailRightFLowId, this, 1);
        newFragment.show(fragmentManager, "");
    }

    //上下结构对应的方法
    private void addListData(List<RightHandButtonBean> contentBeanList, ArrayList<TopRightContentBean> list) {
        // One display entry per button, in the buttons' order.
        for (RightHandButtonBean b : contentBeanList) {
            TopRightContentBean bean = new TopRightContentBean();
            bean.setFunUrl(b.getRedirectUrl());
            bean.setVerticalUrl(b.getVerticalUrl());
            bean.setDescribe(b.getDescribes());
            bean.setButtonId(b.getButtonId());
            bean.setTypeList(b.getTypeList());
            bean.setPriority(b.getPriority());
            bean.setName(b.getButtonName());
            // The numeric sort value is stored as its decimal string, e.g. 3 becomes "3".
            bean.setSort(String.valueOf(b.getSort()));
            // Only a subordinate value of exactly 1 marks the entry as having children; any other
            // value leaves the bean's default.
            if (b.getSubordinate() == 1) {
                bean.setHasChild(true);
            }
            list.add(bean);
        }
    }

    @Override
    public void onUiEvent(UIEvent uiEvent) {
        // The base class handles the event first; only "event_email_list" triggers a badge refresh
        // here.
        super.onUiEvent(uiEvent);
        String event = uiEvent.getEvent();
        switch (event) {
            case "event_email_list":

                String emaliCode = SharedPreferencesUtil.getInstance().get("currentEmailAdress");
                mPresenter.getNewInboxList("inbox", emaliCode, "");

                break;
        }
    }
}
