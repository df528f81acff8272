/*
 * Lets the user pick which mailbox to use from a list fetched through InboxPresenter,
 * pre-selecting the one whose site matches the value passed in at launch. Callers open it with
 * starPageForResult, which sends that site under EMAIL_SITE with request code 3; initData reads it
 * and asks the presenter for the list, and onGetEmailSwitch fills the adapter and marks the match.
 * Tapping a row only moves the adapter's selection. confirm(), reached from the title dialog or
 * from the finish action of either menu, saves the chosen site to shared preferences, returns it
 * with result code 4, posts an event carrying the mailbox type and closes the screen.
 */
package dorletec.com.immodule.email.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.email.adapter.EmailSwitchAdapter;
import dorletec.com.immodule.email.bean.EmailSwitchBean;
import dorletec.com.immodule.email.bean.InboxBean;
import dorletec.com.immodule.email.bean.NewInboxEmailBean;
import dorletec.com.immodule.email.bean.OutboxBean;
import dorletec.com.immodule.email.contract.IInboxContract;
import dorletec.com.immodule.email.presenter.InboxPresenter;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopLeftListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.CommonTopMenuView;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class EmailSwitchActivity extends MyBaseRxActivity<InboxPresenter> implements IInboxContract.IView, View.OnClickListener, MultiItemTypeAdapter.OnItemClickListener {
    /**
     * Intent extra key shared by starPageForResult and initData.
     */
    private static final String EMAIL_SITE = "email_site";

    /**
     * The result of this screen reaches the caller's onActivityResult with request code 3 and,
     * after a confirm with a selection, result code 4.
     */
    public static void starPageForResult(Activity mContext, String emailSite) {
        Intent intent = new Intent(mContext, EmailSwitchActivity.class);
        intent.putExtra(EMAIL_SITE, emailSite);
        mContext.startActivityForResult(intent, 3);
    }

    private EmailSwitchAdapter adapter;
    /**
     * Backing list owned by this activity and handed to the adapter; it is refilled in place, so
     * the adapter keeps the same reference.
     */
    private List<EmailSwitchBean> switchBeanList;
    /**
     * Site to highlight when the list arrives; it is null if the caller sent no extra, in which
     * case TextUtils.equals matches only rows whose site is also null.
     */
    private String emailSite;
    private CommonTopMenuView commonTopMenuView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;

    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        ImageView iv_title_right = findViewById(R.id.iv_title_right);
        commonTopMenuView = findViewById(R.id.top_navigation);
        // The same listener serves the top menu and the shared title; as a field initializer it is
        // already set when initView runs, even though it is declared further down.
        commonTopMenuView.setOnMenuItemClickListener(simpleMenuItemClickListener);
        CommonTitle commonTitle = getCommonTitle();
        if(commonTitle!=null){
            commonTitle.setSimpleMenuItemClickListener(simpleMenuItemClickListener);
        }

        iv_title_right.setOnClickListener(this);
        findViewById(R.id.iv_title_left).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this));
        switchBeanList = new ArrayList<>();
        adapter = new EmailSwitchAdapter(this, switchBeanList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

    }

    @Override
    protected InboxPresenter createPresenter() {
        return new InboxPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        commonTopMenuView.getMenuList();
        // Read before the request is made, so the match in onGetEmailSwitch has a value to compare
        // against.
        emailSite = getIntent().getStringExtra(EMAIL_SITE);
        mPresenter.getInboxSwitch();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_title_right) {//切换
            showRightPopupWindow();
        } else if (view.getId() == R.id.iv_title_left) {
            TopLeftListCreator.createCircleFriendLeftListDialog(this, true, getSupportFragmentManager());
        }
    }
    /**
     * Back and home leave without setting a result; only finish runs confirm().
     */
    private SimpleMenuItemClickListener simpleMenuItemClickListener=new SimpleMenuItemClickListener(){

        @Override
        public void onBackClick() {
            onBackPressed();
        }

        @Override
        public void onHomeClick() {
            super.onHomeClick();
            ARouterUtils.getMainARouter().goMainActivity(EmailSwitchActivity.this);
        }

        @Override
        public void onFinishClick() {
            super.onFinishClick();
            confirm();
        }
    };


    /**
     * Uses the adapter's selected index; a negative value means nothing is selected, and the
     * screen closes without setting a result, saving a preference or posting an event.
     */
    private void confirm() {
        int pos = adapter.getSelPosition();


        if (pos >= 0) {
            String emailofType = switchBeanList.get(pos).getEmailOftype();
            String emailSite = switchBeanList.get(pos).getEmailSite();
            // Saved under this exact key, so readers must use the same spelling.
            SharedPreferencesUtil.getInstance().put("currentEmailAdress", emailSite);
            // Reuses the launching Intent, so the EMAIL_SITE extra goes back too, next to
            // key_emailSite.
            Intent data = getIntent();
            data.putExtra("key_emailSite", emailSite);
            setResult(4, data);
            LogUtil.i("zyd","选中的emailSite"+emailSite);

            // Listeners for event_email_list receive the type of the chosen mailbox as the
            // message, not its site.
            new UIEvent("event_email_list")
                    .setMessage(emailofType)
                    .post();
            finish();
        } else {
            finish();
        }
    }


    /**
     * The dialog has one entry, matched by its label text in the switch below.
     */
    private void showRightPopupWindow() {

        ArrayList<TopRightContentBean> contentList = new ArrayList<>();
        contentList.add(new TopRightContentBean("确定"));
        TopRightListDialogFragment fragment = TopRightListDialogFragment.newFragment(contentList, "15");
        fragment.useCurrent = 1;
        fragment.show(getSupportFragmentManager(), "");
        fragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String item) {
                switch (item) {
                    case "确定":
                        confirm();
                        break;
                }

            }
        });


    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Only marks the row; nothing is returned until confirm runs.
        adapter.setSelPosition(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * This screen only calls getInboxSwitch, so the other IView callbacks are left empty.
     */
    @Override
    public void onGetInboxList(List<InboxBean.InfoInboxBean.ListBean> boxBeanList) {

    }

    @Override
    public void onSetEmailReadSuccess(String ids) {

    }

    @Override
    public void onSentInboxList(List<InboxBean.InfoInboxBean.ListBean> boxBeanList) {

    }

    @Override
    public void onDelSuccess() {

    }

    @Override
    public void onGetOutboxList(List<OutboxBean.InfoOutboxBean.ListBean> listBeanList) {

    }

    @Override
    public void onGetEmailSwitch(List<EmailSwitchBean> list) {
        // Cleared first so a repeated response replaces the list instead of appending to it; null
        // or empty input leaves it empty.
        switchBeanList.clear();
        if(list!=null&&list.size()>0){
            switchBeanList.addAll(list);
        }
        // Marks every row whose site equals emailSite, so with duplicates the last match wins;
        // with no match the adapter's selection is left as it was. Example: with sites a, b, b and
        // emailSite b, index 2 ends up selected.
        for (int i = 0; i < switchBeanList.size(); i++) {
            if (TextUtils.equals(switchBeanList.get(i).getEmailSite(), emailSite)) {
                adapter.setSelPosition(i);
            }
        }
        // One full refresh after both the list and the selection have changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetNewEmail(List<NewInboxEmailBean> list, String newPageType, int totalpages) {

    }
}
