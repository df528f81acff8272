/*
 * Shows one mailbox folder as a list of date-group header rows that expand in place to reveal
 * their mail rows, with a long-press delete menu and a title-bar menu for changing folder,
 * composing mail and switching mailbox. initData reads the folder key from the intent, sets the
 * title and alreadySend, then asks the presenter for the mailbox list. onGetEmailSwitch picks the
 * active address and asks the view model for the folder, whose emailData LiveData feeds onChanged
 * to rebuild the visible rows. Folder changes travel as UIEvent posts that onUiEvent turns into
 * view-model requests, and onResume and onDelSuccess repost the event for emailType to reload.
 */
package dorletec.com.immodule.email.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.email.activity.viewmodel.NewInboxViewModel;
import dorletec.com.immodule.email.adapter.InboxEmailAdapter;
import dorletec.com.immodule.email.adapter.InboxExpanListViewAdapter;
import dorletec.com.immodule.email.bean.EmailFromDateBean;
import dorletec.com.immodule.email.bean.EmailSwitchBean;
import dorletec.com.immodule.email.bean.InboxBean;
import dorletec.com.immodule.email.bean.NewInboxEmailBean;
import dorletec.com.immodule.email.bean.NewParentEmailBean;
import dorletec.com.immodule.email.bean.OutboxBean;
import dorletec.com.immodule.email.contract.IInboxContract;
import dorletec.com.immodule.email.presenter.InboxPresenter;

import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.CommonTopMenuView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewInboxEmailActivity extends MyBaseRxActivity<InboxPresenter> implements IInboxContract.IView, View.OnClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Set to "long" when the menu is opened by a long press on a mail row and "click" when opened
     * from the title icon; showRightPopupWindow reads it to choose between the single delete entry
     * and the folder menu.
     */
    private String type;
    private CommonTopMenuView commonTopMenuView;
    private ExpandableListView elv_chart_email;
    private List<NewInboxEmailBean> newInboxEmailBeanList;
    private InboxExpanListViewAdapter adapter;
    /**
     * Id of the most recently long-pressed mail row, consumed by the delete entry of the popup
     * menu.
     */
    private String emailId;
    public static final String KEY_EMAILTYPE = "key_emailtype";
    /**
     * Folder key taken from the intent; it chooses the title, the box argument of a delete and
     * which reload event is posted.
     */
    private String emailType;
    private String emailSite;
    /**
     * Address returned by the mailbox switch screen; wherever a site is sent, a non-empty value
     * here takes precedence over emailSite.
     */
    private String fromEmailSite;
    /**
     * Filled together with emailSite in onGetEmailSwitch and handed to the detail page.
     */
    private String individuality;
    public static final String KEY_EMAILSITE = "key_emailSite";
    /**
     * 邮箱切换
     */
    public static final int SWITCH_REQUEST_CODE = 3;

    /**
     * onActivityResult stores the returned site only when both this code and SWITCH_REQUEST_CODE
     * match.
     */
    public static final int SWITCH_RESULT_CODE = 4;
    private RecyclerView rv_inbox;
    private NewInboxViewModel inboxViewModel;
    private InboxEmailAdapter inboxEmailAdapter;
    /**
     * "1" while showing the sent folder and "0" otherwise; both adapters receive isReceive as true
     * only when it is "0".
     */
    private String alreadySend = "0";
    /**
     * Every row from the latest view-model delivery: headers have dataType 0 and mail rows
     * dataType 1, and a row belongs to a header when its parent id equals the header's id.
     */
    private ArrayList<NewParentEmailBean> allDataList = new ArrayList<>();
    /**
     * Rows the recycler adapter draws: all headers, each followed by the children of that header
     * while it is expanded. The adapter holds this same list instance, so it is changed in place
     * and never reassigned.
     */
    private ArrayList<NewParentEmailBean> showDataList = new ArrayList<>();
    /**
     * True until the first delivery, which may auto-expand a leading today group; later deliveries
     * restore expansion from the previous rows instead.
     */
    private boolean firstFlag = true;

    /**
     * Only the folder key travels in the intent; the mailbox address is resolved later from the
     * presenter's switch list.
     */
    public static void startPage(Activity startActivity, String emailType) {
        Intent intent = new Intent(startActivity, NewInboxEmailActivity.class);
        intent.putExtra(KEY_EMAILTYPE, emailType);
        startActivity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inbox_expanlistview;
    }

    @Override
    protected void initView() {
        try {
            // Any exception while hooking the title's left icon is swallowed so the rest of the
            // view setup still runs.
            CommonTitle commonTitle = findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }

        ImageView iv_title_right = findViewById(R.id.iv_title_right);
        iv_title_right.setOnClickListener(this);
        commonTopMenuView = findViewById(R.id.top_navigation);
        commonTopMenuView.setOnMenuItemClickListener(simpleMenuItemClickListener);
        CommonTitle commonTitle = getCommonTitle();
        if (commonTitle != null) {
            commonTitle.setSimpleMenuItemClickListener(simpleMenuItemClickListener);
        }
        // The expandable list is configured here but hidden again in initRecyclerView; the
        // recycler view is the list the user sees.
        elv_chart_email = findViewById(R.id.elv_inbox);
        newInboxEmailBeanList = new ArrayList<NewInboxEmailBean>();
        adapter = new InboxExpanListViewAdapter(this, newInboxEmailBeanList);
        elv_chart_email.setAdapter(adapter);
        elv_chart_email.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The group position indexes newInboxEmailBeanList directly, and the child
                // position indexes that group's mail list.
                NewInboxEmailBean newInboxEmailBean = newInboxEmailBeanList.get(groupPosition);
                if (newInboxEmailBean != null) {
                    List<EmailFromDateBean> listBeanList = newInboxEmailBean.getListBeanList();
                    if (listBeanList != null && listBeanList.size() > 0) {
                        String id1 = listBeanList.get(childPosition).getId();
                        EmailDetailsActivity.startPage(NewInboxEmailActivity.this, id1, TextUtils.isEmpty(fromEmailSite) ? emailSite : fromEmailSite, individuality);
                    }
                }
                // Returning true marks the child click as handled.
                return true;
            }
        });
        elv_chart_email.setOnItemLongClickListener(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        elv_chart_email.setVisibility(View.GONE);

        inboxViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(NewInboxViewModel.class);
        // Each delivery rebuilds showDataList from the new rows; expansion is carried over because
        // the adapter only knows what showDataList holds.
        inboxViewModel.emailData.observe(this, new Observer<List<NewParentEmailBean>>() {
            @Override
            public void onChanged(List<NewParentEmailBean> dataList) {
                // remember the parent rows currently shown to keep their expanded state
                ArrayList<NewParentEmailBean> compareList = new ArrayList<>();
                for (NewParentEmailBean bean : showDataList) {
                    if (bean.getDataType() == 0) {
                        compareList.add(bean);
                    }
                }
                // The new header list is matched to the snapshot by index, not by id, so a header
                // that moves position inherits the flag of whatever sat at that index before.
                allDataList.clear();
                showDataList.clear();
                allDataList.addAll(dataList);
                // isReceive follows alreadySend as it stands at delivery time, so it must be set
                // before the folder request is made.
                inboxEmailAdapter.setIsReceive(TextUtils.equals(alreadySend, "0"));
                for (NewParentEmailBean bean : dataList) {
                    if (bean.getDataType() == 0) {
                        showDataList.add(bean);
                    }
                }

                if (firstFlag) {
                    firstFlag = false;
                    if (showDataList.size() > 0) {
                        NewParentEmailBean newParentEmailBean = showDataList.get(0);
                        if (newParentEmailBean.getDataType() == 0) {
                            String title = newParentEmailBean.getTitleBean().getTitle();
                            // Only an exact match with the "今天" title expands the first group; any
                            // other first header leaves everything collapsed.
                            if (TextUtils.equals(title, "今天")) {
                                newParentEmailBean.setExpanded(true);
                                // The header is at index 0, so its children are inserted from
                                // index 1.
                                addChildList(newParentEmailBean, 0);
                            }
                        }
                    }
                } else {
                    // Example: previous headers A expanded and B collapsed, new headers A2, B2,
                    // C2; A2 becomes expanded, B2 collapsed, and C2 keeps the flag it arrived
                    // with.
                    for (int i = 0; i < showDataList.size() && i < compareList.size(); i++) {
                        boolean expanded = compareList.get(i).isExpanded();
                        showDataList.get(i).setExpanded(expanded);
                    }

                    // Walking from the end keeps earlier indexes valid: with headers at 0, 1 and 2
                    // and both 0 and 2 expanded, children go in after 2 first, then after 0, and
                    // header 2 has not been shifted by the time it is handled.
                    for (int i = showDataList.size() - 1; i >= 0; i--) {
                        NewParentEmailBean newParentEmailBean = showDataList.get(i);
                        if (newParentEmailBean.isExpanded()) {
                            addChildList(newParentEmailBean, i);
                        }
                    }
                }

                inboxEmailAdapter.notifyDataSetChanged();
            }
        });
        rv_inbox = findViewById(R.id.rv_inbox);
        rv_inbox.setLayoutManager(new LinearLayoutManager(this));

        inboxEmailAdapter = new InboxEmailAdapter(this, showDataList);
        rv_inbox.setAdapter(inboxEmailAdapter);

        inboxEmailAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // The position is an index into showDataList, which mixes headers and child rows.
                NewParentEmailBean newParentEmailBean = showDataList.get(position);
                if (newParentEmailBean.getDataType() == 0) {
                    changeDataList(position, newParentEmailBean);

                } else {
                    EmailFromDateBean childBean = newParentEmailBean.getDataBean();
                    String id = childBean.getId();
                    EmailDetailsActivity.startPage(NewInboxEmailActivity.this, id, TextUtils.isEmpty(fromEmailSite) ? emailSite : fromEmailSite, individuality);
                }
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                NewParentEmailBean newParentEmailBean = showDataList.get(position);
                switch (newParentEmailBean.getDataType()) {
                    case 0:
                        // A header long press is not consumed, so no menu opens.
                        return false;

                    case 1:
                        // 子item监听
                        type = "long";
                        EmailFromDateBean childBean = newParentEmailBean.getDataBean();
                        emailId = childBean.getId();
                        showRightPopupWindow();
                        return true;
                }

                return false;
            }
        });
    }

    /**
     * Toggles one header and redraws the whole list instead of notifying ranges.
     */
    private void changeDataList(int position, NewParentEmailBean newParentEmailBean) {
        if (newParentEmailBean.isExpanded()) {
            removeChildList(newParentEmailBean);
        } else {
            addChildList(newParentEmailBean, position);
        }

        inboxEmailAdapter.notifyDataSetChanged();
    }

    /**
     * Collects, in allDataList order, every row whose parent id equals this header's id and
     * inserts them right after position, which must be the header's current index. Only direct
     * children are added; a child that is itself expanded does not bring its own rows along.
     */
    private void addChildList(NewParentEmailBean newParentEmailBean, int position) {
        newParentEmailBean.setExpanded(true);
        ArrayList<NewParentEmailBean> beanArrayList = new ArrayList<>();
        for (NewParentEmailBean bean : allDataList) {
            if (TextUtils.equals(bean.getInfinitudeParentId(), newParentEmailBean.getInfinitudeBeanId())) {
                beanArrayList.add(bean);
            }
        }
        showDataList.addAll(position + 1, beanArrayList);
    }

    /**
     * Removes every shown row whose parent id matches, scanning from the end so removals do not
     * skip the next element. Each removed row is then collapsed recursively, so deeper descendants
     * leave the list and lose their expanded flag too; rows with a null parent id are never
     * matched.
     */
    private void removeChildList(NewParentEmailBean newParentEmailBean) {
        newParentEmailBean.setExpanded(false);
        ArrayList<NewParentEmailBean> beanArrayList = new ArrayList<>();
        for (int i = showDataList.size() - 1; i > -1; i--) {
            NewParentEmailBean bean = showDataList.get(i);
            if (bean.getInfinitudeParentId() != null && TextUtils.equals(bean.getInfinitudeParentId(), newParentEmailBean.getInfinitudeBeanId())) {
                beanArrayList.add(bean);
                showDataList.remove(i);
            }
        }
        for (NewParentEmailBean bean : beanArrayList) {
            removeChildList(bean);
        }
    }

    @Override
    protected InboxPresenter createPresenter() {
        return new InboxPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        commonTopMenuView.getMenuList();
        emailType = getIntent().getStringExtra(KEY_EMAILTYPE);
        // the title names the box the page was opened with (the mailbox's rows)
        setTitleCenter(switch (String.valueOf(emailType)) {
            case "outbox" -> "已发送";
            case "editbox" -> "草稿箱";
            case "delbox" -> "已删除邮件";
            case "RBbox" -> "垃圾邮件";
            default -> "收件箱";
        });
        if (TextUtils.equals(emailType, "outbox")) {
            alreadySend = "1";
        } else {
            alreadySend = "0";
        }
        // The result arrives in onGetEmailSwitch, which picks the address and requests the folder
        // list.
        mPresenter.getInboxSwitch();
    }

    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);

        // Each event name maps to one folder key, and alreadySend is set before the request so
        // onChanged passes the right isReceive. These requests leave emailType as read from the
        // intent, and the delete action and onResume still key off that value.
        switch (event.getEvent()) {
            case "event_email_list":
                alreadySend = "0";
                inboxViewModel.getNewInboxList("inbox", TextUtils.isEmpty(fromEmailSite) ? emailSite : fromEmailSite, "");
                break;
            case "event_send_email_list":  // 已发送
                alreadySend = "1";
                inboxViewModel.getNewInboxList("outbox", TextUtils.isEmpty(fromEmailSite) ? emailSite : fromEmailSite, "");
                break;
            case "event_drafts_email_list":
                alreadySend = "0";
                inboxViewModel.getNewInboxList("editbox", TextUtils.isEmpty(fromEmailSite) ? emailSite : fromEmailSite, "");
                break;
            case "event_already_del_email_list":
                alreadySend = "0";
                inboxViewModel.getNewInboxList("delbox", TextUtils.isEmpty(fromEmailSite) ? emailSite : fromEmailSite, "");
                break;
            case "event_spam_email_list":
                alreadySend = "0";
                inboxViewModel.getNewInboxList("RBbox", TextUtils.isEmpty(fromEmailSite) ? emailSite : fromEmailSite, "");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title icon opens the folder menu through this listener.
        if (v.getId() == R.id.iv_title_right) {
            type = "click";
            showRightPopupWindow();
        }
    }

    /**
     * Builds the popup entries from type; the item listener matches entries by their label text,
     * so each label here must equal a case string below.
     */
    private void showRightPopupWindow() {
        ArrayList<TopRightContentBean> data = new ArrayList<>();
        String menuType;
        if (TextUtils.equals(type, "long")) {
            menuType = "16";
            data.add(new TopRightContentBean("删除"));
        } else {
            menuType = "15";
            data.add(new TopRightContentBean("邮箱切换"));
            data.add(new TopRightContentBean("新建邮件"));
            data.add(new TopRightContentBean("收件箱"));
            data.add(new TopRightContentBean("已发送"));
            data.add(new TopRightContentBean("已删除邮件"));
            data.add(new TopRightContentBean("垃圾邮件"));
            data.add(new TopRightContentBean("草稿箱"));
        }

        TopRightListDialogFragment fragment = TopRightListDialogFragment.newFragment(data, menuType);
        fragment.useCurrent = 1;
        fragment.show(getSupportFragmentManager(), "");
        fragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String str) {
                // Dispatch is on the label text, not the position, so reordering the entries does
                // not change what each one does.
                switch (str) {
                    case "收件箱":
                        alreadySend = "0";
                        // Events with these names are the ones onUiEvent turns into folder
                        // requests.
                        new UIEvent("event_email_list").post();
                        break;
                    case "已发送":
                        alreadySend = "1";
                        new UIEvent("event_send_email_list").post();
                        break;
                    case "草稿箱":
                        alreadySend = "0";
                        new UIEvent("event_drafts_email_list").post();
                        break;
                    case "已删除邮件":
                        alreadySend = "0";
                        new UIEvent("event_already_del_email_list").post();
                        break;
                    case "垃圾邮件":
                        alreadySend = "0";
                        new UIEvent("event_spam_email_list").post();
                        break;
                    case "邮箱切换":
                        // The chosen address comes back through onActivityResult.
                        EmailSwitchActivity.starPageForResult(NewInboxEmailActivity.this, TextUtils.isEmpty(fromEmailSite) ? emailSite : fromEmailSite);
                        break;
                    case "新建邮件":
                        NewEmailsActivity.startPage(NewInboxEmailActivity.this, TextUtils.isEmpty(fromEmailSite) ? emailSite : fromEmailSite);
                        break;
                    case "删除":
                        // The inbox sends "1" as the box argument while the other folders send
                        // their own key; for any other emailType no delete is requested.
                        if (TextUtils.equals(emailType, "inbox")) {
                            // 收件箱 删除
                            mPresenter.onDelEmail(emailId, "1", TextUtils.isEmpty(fromEmailSite) ? emailSite : fromEmailSite);
                        } else if (TextUtils.equals(emailType, "outbox")) {
                            // 已发送 删除
                            mPresenter.onDelEmail(emailId, "outbox", TextUtils.isEmpty(fromEmailSite) ? emailSite : fromEmailSite);
                        } else if (TextUtils.equals(emailType, "editbox")) {
                            // 草稿箱
                            mPresenter.onDelEmail(emailId, "editbox", TextUtils.isEmpty(fromEmailSite) ? emailSite : fromEmailSite);
                        } else if (TextUtils.equals(emailType, "delbox")) {
                            // 已删除邮件
                            mPresenter.onDelEmail(emailId, "delbox", TextUtils.isEmpty(fromEmailSite) ? emailSite : fromEmailSite);
                        } else if (TextUtils.equals(emailType, "RBbox")) {
                            // 垃圾邮件
                            mPresenter.onDelEmail(emailId, "RBbox", TextUtils.isEmpty(fromEmailSite) ? emailSite : fromEmailSite);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onGetNewEmail(List<NewInboxEmailBean> newInboxEmailBeanList, String emailNumber, int newMailNumber) {
        // Refills the expandable list's data in place so the adapter, which holds the same list,
        // sees the new groups; a null or empty result leaves it empty.
        adapter.setIsReceive(TextUtils.equals(alreadySend, "0"));
        NewInboxEmailActivity.this.newInboxEmailBeanList.clear();
        if (newInboxEmailBeanList != null && newInboxEmailBeanList.size() > 0) {
            NewInboxEmailActivity.this.newInboxEmailBeanList.addAll(newInboxEmailBeanList);
        }

        adapter.notifyDataSetChanged();
        int groupCount = adapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the folder from the intent every time the page returns to the foreground,
        // including the first time; an unknown folder key posts nothing.
        if (TextUtils.equals(emailType, "inbox")) {
            new UIEvent("event_email_list").post();
        } else if (TextUtils.equals(emailType, "outbox")) {
            new UIEvent("event_send_email_list").post();
        } else if (TextUtils.equals(emailType, "editbox")) {
            new UIEvent("event_drafts_email_list").post();
        } else if (TextUtils.equals(emailType, "delbox")) {
            new UIEvent("event_already_del_email_list").post();
        } else if (TextUtils.equals(emailType, "RBbox")) {
            new UIEvent("event_spam_email_list").post();
        }
    }

    @Override
    public void onGetEmailSwitch(List<EmailSwitchBean> emailSwitchBeanList) {
        if (emailSwitchBeanList != null && emailSwitchBeanList.size() > 0) {
            String currentEmailAdress = SharedPreferencesUtil.getInstance().get("currentEmailAdress");
            for (EmailSwitchBean switchBean : emailSwitchBeanList) {
                String site = switchBean.getEmailSite();
                if (TextUtils.equals(site, currentEmailAdress)) {
                    emailSite = switchBean.getEmailSite();
                    individuality = switchBean.getIndividuality();
                    inboxViewModel.getNewInboxList(emailType, TextUtils.isEmpty(fromEmailSite) ? emailSite : fromEmailSite, "");
                    // Returning here keeps the first-entry fallback from overwriting the matched
                    // address.
                    return;
                }
            }
            emailSite = emailSwitchBeanList.get(0).getEmailSite();
            individuality = emailSwitchBeanList.get(0).getIndividuality();
            inboxViewModel.getNewInboxList(emailType, TextUtils.isEmpty(fromEmailSite) ? emailSite : fromEmailSite, "");
        }
    }

    @Override
    public void onSetEmailReadSuccess(String emailId) {

    }

    @Override
    public void onDelSuccess() {
        // The success text is shown through showError before the folder is reloaded.
        showError("删除成功");
        if (TextUtils.equals(emailType, "inbox")) {
            new UIEvent("event_email_list").post();
        } else if (TextUtils.equals(emailType, "outbox")) {
            new UIEvent("event_send_email_list").post();
        } else if (TextUtils.equals(emailType, "editbox")) {
            new UIEvent("event_drafts_email_list").post();
        } else if (TextUtils.equals(emailType, "delbox")) {
            new UIEvent("event_already_del_email_list").post();
        } else if (TextUtils.equals(emailType, "RBbox")) {
            new UIEvent("event_spam_email_list").post();
        }
    }

    /**
     * Back and home actions for both the top menu view and the common title.
     */
    private SimpleMenuItemClickListener simpleMenuItemClickListener = new SimpleMenuItemClickListener() {

        @Override
        public void onBackClick() {
            onBackPressed();
        }

        @Override
        public void onHomeClick() {
            super.onHomeClick();
            ARouterUtils.getMainARouter().goMainActivity(NewInboxEmailActivity.this);
        }
    };

    /**
     * onActivityResult runs before onResume, so the reload posted there already uses the newly
     * chosen site.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == SWITCH_REQUEST_CODE && resultCode == SWITCH_RESULT_CODE) {
                fromEmailSite = data.getStringExtra(KEY_EMAILSITE);
            }
        }
    }


    @Override
    public void onGetInboxList(List<InboxBean.InfoInboxBean.ListBean> listBeanList) {

    }

    @Override
    public void onSentInboxList(List<InboxBean.InfoInboxBean.ListBean> listBeanList) {

    }

    @Override
    public void onGetOutboxList(List<OutboxBean.InfoOutboxBean.ListBean> listBeanList) {

    }

    /**
     * Long presses on the hidden expandable list use the same menu path as the recycler view. A
     * child row records its mail id and opens the delete menu; a group row returns false so the
     * press is not consumed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ExpandableListView elv = (ExpandableListView) parent;
        long expandableListPosition = elv.getExpandableListPosition(position);
        int groupPosition = ExpandableListView.getPackedPositionGroup(expandableListPosition);
        int childPosition = ExpandableListView.getPackedPositionChild(expandableListPosition);
        if (ExpandableListView.getPackedPositionType(id) == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            type = "long";
            EmailFromDateBean dateBean = newInboxEmailBeanList.get(groupPosition).getListBeanList().get(childPosition);
            emailId = dateBean.getId();
            showRightPopupWindow();
            return true;
        } else if (ExpandableListView.getPackedPositionType(id) == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {

            return false;
        }

        return false;
    }
}
