/*
 * Composes and sends a new email. The screen collects recipients, cc recipients, attachments, a
 * subject, a body and a priority, then passes them to the presenter's onEmailSave. Recipient and
 * cc picks come back from EmailChoosePersonActivity through onActivityResult, which refills the
 * name lists shown by the two SelectPersonAdapter lists and stores the joined id strings and site
 * lists. Attachments from CheckLoadFilesActivity are appended to checkFileBeans, and
 * mainDeliverableFie is rebuilt each time that list changes. Pop-up menus set the mode label or
 * the priority, or start sending; a successful save shows a toast, posts a list-refresh event and
 * closes the screen.
 */
package dorletec.com.immodule.email.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.email.activity.config.EmailChoosePersonActivity;
import dorletec.com.immodule.email.adapter.CheckFileAdapter;
import dorletec.com.immodule.email.adapter.SelectPersonAdapter;
import dorletec.com.immodule.email.bean.CheckItemBean;
import dorletec.com.immodule.email.bean.EmailMangerBean;
import dorletec.com.immodule.email.bean.NewEmailBean;
import dorletec.com.immodule.email.bean.config.JiaoFuWuBean;
import dorletec.com.immodule.email.contract.IIntelligentEmailContract;
import dorletec.com.immodule.email.presenter.IntelligentEmailPresenter;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.dorletec.intelligent.emojimodule.widget.MyEditText;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建邮件界面
 */
public class NewEmailsActivity extends MyBaseRxActivity<IntelligentEmailPresenter> implements IIntelligentEmailContract.IView, View.OnClickListener, MultiItemTypeAdapter.OnItemClickListener, CheckFileAdapter.OnClickDeleteItem {

    /**
     * Labels that show the chosen mode and the chosen priority; the pop-up menu handlers update
     * them.
     */
    private TextView mTvMsgSel, tv_youxiangji;

    private CheckFileAdapter fileAdapter;
    private SelectPersonAdapter rpAdapter, copyAdapter;
    //装载附件集合
    private ArrayList<JiaoFuWuBean> checkFileBeans;
    /**
     * Hold only display names. Each is kept index-aligned with revSiteList or sendSiteList, so a
     * delete at one position can remove the matching site from the other list.
     */
    private ArrayList<CheckItemBean> receiveList, copyList;

    /**
     * Request and result codes come in pairs; onActivityResult acts only when both the request
     * code and its matching result code arrive together.
     */
    public static final int PEOPLE_REQUEST_CODE = 7;
    public static final int PEOPLE_RESULT_CODE = 8;
    public static final int COPY_REQUEST_CODE = 9;
    public static final int COPY_RESULT_CODE = 10;
    public static final int SELECT_REQUEST_CODE = 11;
    public static final int SELECT_RESULT_CODE = 12;
    private EditText et_email_content;
    private MyEditText etTheme;
    /**
     * Last batch returned by the file picker; its items are appended into checkFileBeans, which is
     * the list the adapter shows.
     */
    private ArrayList<JiaoFuWuBean> jiaoFuWuBeans;
    /**
     * Comma-joined recipient ids: the picker's string at first, and the remaining sites joined
     * again after each delete, e.g. sites "a" and "b" give "a,b".
     */
    private String receiveUserId;
    /**
     * Records which picker returned last, "receive" or "copy".
     */
    private String flag;
    /**
     * Read from the start intent and sent as the last argument of onEmailSave.
     */
    private String emailSite;

    /**
     * Comma-joined cc ids, handled the same way as receiveUserId.
     */
    private String ccUserId;
    /**
     * JSON array whose elements are strings, each the JSON of one attachment, e.g. two files give
     * ["{...}","{...}"]; it is null until an attachment is picked.
     */
    private String mainDeliverableFie;
    /**
     * One extra key serves both the list of picked names and the list of picked attachments,
     * depending on the request.
     */
    public static final String KEY_NAME = "key_name";
    private ArrayList<String> revSiteList;
    private ArrayList<String> sendSiteList;

    public static final String KEY_EMAILSITE = "key_emailSite";

    /**
     * Opens this screen with the mailbox site under KEY_EMAILSITE, which initData reads back.
     */
    public static void startPage(Activity activity, String emailSite) {
        Intent intent = new Intent(activity, NewEmailsActivity.class);
        intent.putExtra(KEY_EMAILSITE, emailSite);
        activity.startActivity(intent);
    }

    /**
     * Sent as a string: 1 for the first priority entry (the default), 2 for the second.
     */
    private int priority = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_email_details;
    }

    @Override
    protected void initView() {
        // A failure while binding the common title is swallowed so the rest of the view setup
        // still runs.
        try {
            CommonTitle commonTitle = findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }

        mTvMsgSel = findViewById(R.id.tv_msg_sel);
        tv_youxiangji = findViewById(R.id.tv_youxiangji);
        TextView tvRp = findViewById(R.id.tv_receive_person);
        TextView tvCp = findViewById(R.id.tv_copy_person);
        et_email_content = findViewById(R.id.et_email_content);
        etTheme = findViewById(R.id.et_theme);
        TextView fj = findViewById(R.id.tv_fj);

        RecyclerView rlv_rp = findViewById(R.id.rlv_rp);
        RecyclerView rlv_cp = findViewById(R.id.rlv_cp);
        RecyclerView rlv_inbox = findViewById(R.id.rlv_inbox);

        rlv_rp.setLayoutManager(new LinearLayoutManager(this));
        rlv_cp.setLayoutManager(new LinearLayoutManager(this));
        rlv_inbox.setLayoutManager(new LinearLayoutManager(this));
        // The lists must exist before the adapters are built, because each adapter is given these
        // instances and later code changes them in place before calling notifyDataSetChanged.
        checkFileBeans = new ArrayList<>();
        receiveList = new ArrayList<>();
        copyList = new ArrayList<>();

        revSiteList = new ArrayList<>();
        sendSiteList = new ArrayList<>();

        jiaoFuWuBeans = new ArrayList<>();
        fileAdapter = new CheckFileAdapter(this, checkFileBeans);
        rpAdapter = new SelectPersonAdapter(this, receiveList);
        copyAdapter = new SelectPersonAdapter(this, copyList);
        rlv_inbox.setAdapter(fileAdapter);
        rlv_rp.setAdapter(rpAdapter);
        rlv_cp.setAdapter(copyAdapter);
        rpAdapter.setOnDeleteitemClick(new SelectPersonAdapter.OnDeleteItemClick() {
            @Override
            public void onDelete(int position) {
                // Removes the name and the site at the same index, then rebuilds the id string
                // from the sites left, e.g. removing "a" from [a, b] leaves "b".
                receiveList.remove(position);
                revSiteList.remove(position);
                receiveUserId = TextUtils.join(",", revSiteList);
                rpAdapter.notifyDataSetChanged();
            }
        });

        copyAdapter.setOnDeleteitemClick(new SelectPersonAdapter.OnDeleteItemClick() {
            @Override
            public void onDelete(int position) {
                // Same delete step for cc; ccUserId becomes the remaining cc sites joined with
                // commas.
                copyList.remove(position);
                sendSiteList.remove(position);
                ccUserId = TextUtils.join(",", sendSiteList);
                copyAdapter.notifyDataSetChanged();
            }
        });
        // Attachment deletes go to onDeleteItem, which also rebuilds mainDeliverableFie.
        fileAdapter.setOnClickDeleteItem(this);

        // All six rows route to onClick, which branches on the view id.
        findViewById(R.id.rl_msg_sel).setOnClickListener(this);
        findViewById(R.id.rl_copy_person).setOnClickListener(this);
        findViewById(R.id.rl_receive_person).setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        findViewById(R.id.rl_youxianji).setOnClickListener(this);
        findViewById(R.id.rl_updata_file).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after initView, so emailSite is set before any send can happen.
        emailSite = getIntent().getStringExtra(KEY_EMAILSITE);
        LogUtil.i("zyd", "新建邮箱的site" + emailSite);
    }

    @Override
    protected IntelligentEmailPresenter createPresenter() {
        return new IntelligentEmailPresenter();
    }

    /**
     * 保存成功或者发送邮件成功，
     */
    @Override
    public void onEmailSave() {
        // Posts "event_email_list" so a list screen subscribed to it can refresh, then closes this
        // screen.
        UiUtil.showToast(getString(R.string.send_success));
        new UIEvent("event_email_list").post();
        finish();
    }


    @Override
    public void onClickItem(int pos) {

    }

    @Override
    public void onEmailState() {

    }

    @Override
    public void onClick(View view) {
        // Menu 0 picks the mode, 1 holds the send entry and 2 picks the priority; the two person
        // rows and the upload row open pickers for a result instead.
        int id = view.getId();
        if (id == R.id.rl_msg_sel) {
            showRightPopupWindow(0);
        } else if (id == R.id.iv_title_right) {
            showRightPopupWindow(1);
        } else if (id == R.id.rl_receive_person) {
            // Both current site lists are passed so the picker receives the existing recipients
            // and cc recipients.
            EmailChoosePersonActivity.startPage(this, "选择人员", "receive", PEOPLE_REQUEST_CODE,
                    revSiteList, sendSiteList);

        } else if (id == R.id.rl_copy_person) {
            EmailChoosePersonActivity.startPage(this, "选择抄送人", "copy", COPY_REQUEST_CODE,
                    revSiteList, sendSiteList);
        } else if (id == R.id.rl_youxianji) {
            showRightPopupWindow(2);
        } else if (id == R.id.rl_updata_file) {
            // Opens the attachment picker; onActivityResult appends what it returns.
            startActivityForResult(new Intent(this, CheckLoadFilesActivity.class),
                    SELECT_REQUEST_CODE);
        }
    }

    /**
     * Builds the item list for menu type i and shows it; the second argument to newFragment is
     * "15" for the send menu and "16" for the others.
     */
    private void showRightPopupWindow(int i) {
        ArrayList<TopRightContentBean> menuList = new ArrayList<>();
        switch (i) {
            case 0:
                menuList.add(new TopRightContentBean("新建"));
                menuList.add(new TopRightContentBean("答复"));
                menuList.add(new TopRightContentBean("全部答复"));
                menuList.add(new TopRightContentBean("转发"));
                break;
            case 1:
                menuList.add(new TopRightContentBean("发送"));
                break;
            case 2:
                menuList.add(new TopRightContentBean("一般"));
                menuList.add(new TopRightContentBean("重要"));
                break;
        }
        String menu = "16";
        if (i == 1) {
            menu = "15";
        }
        TopRightListDialogFragment newFragment = TopRightListDialogFragment.newFragment(menuList, menu);
        newFragment.show(getSupportFragmentManager(), "");
        // The listener is attached after show; a selection is handled by its text, so the labels
        // added above and the cases below must match exactly.
        newFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String name) {
                switch (name) {
                    case "新建":
                        mTvMsgSel.setText("新建");
                        break;
                    case "答复":
                        mTvMsgSel.setText("答复");
                        break;
                    case "全部答复":
                        mTvMsgSel.setText("全部答复");
                        break;
                    // Choosing a priority sets both the label and the value sent with the email.
                    case "一般":
                        tv_youxiangji.setText("一般");
                        //priority,1：一般，2：重要
                        priority = 1;
                        break;
                    case "重要":
                        tv_youxiangji.setText("重要");
                        priority = 2;
                        break;
                    case "转发":
                        mTvMsgSel.setText("转发");
                        break;
                    // The only way out of this menu that leaves the screen.
                    case "发送":
                        sendEmail();
                        break;
                }

            }
        });

    }

    /**
     * 发送邮件，暂定所有信息都是必填的
     */
    private void sendEmail() {
        // Checks run in order (recipients, subject, body) and stop at the first failure with an
        // error message. Only then is onEmailSave called with the current user id twice, the
        // priority as a string, both id strings, the attachment JSON and emailSite.
        String email = et_email_content.getText().toString();
        String theme = etTheme.getText().toString();

        // The check uses the displayed name list, not receiveUserId.
        if (receiveList.size() <= 0) {
            showError("请选择接收人");
            return;
        }
        if (TextUtils.isEmpty(theme)) {
            showError("请选择主题");
            return;
        }
        if (TextUtils.isEmpty(email)) {
            showError("请填写邮件内容");
            return;
        }


        //进行发送邮件操作
        mPresenter.onEmailSave("0", theme, email, "", CoreLib.getCurrentUserId(),
                CoreLib.getCurrentUserId(), String.valueOf(priority), receiveUserId, ccUserId, mainDeliverableFie, "", emailSite);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, as when a picker is left without choosing, changes nothing.
        if (data != null) {
            if (requestCode == PEOPLE_REQUEST_CODE && resultCode == PEOPLE_RESULT_CODE) {
                flag = "receive";
                // Replaces the previous picks rather than merging; receiveList is cleared and
                // refilled in place because the adapter holds that instance, while revSiteList is
                // swapped for the returned list.
                receiveList.clear();
                revSiteList.clear();
                receiveUserId = data.getStringExtra("key_site_id");
                revSiteList = data.getStringArrayListExtra("key_rev_site");
                for (int i = 0; i < revSiteList.size(); i++) {
                    Log.i("lmz", revSiteList.get(i));
                }
                // Each returned name becomes one display item, so names and sites share the same
                // order.
                ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra(KEY_NAME);
                for (String s : stringArrayListExtra) {
                    CheckItemBean checkItemBean = new CheckItemBean();
                    checkItemBean.setName(s);
                    receiveList.add(checkItemBean);
                }
                rpAdapter.notifyDataSetChanged();
            } else if (requestCode == COPY_REQUEST_CODE && resultCode == COPY_RESULT_CODE) {
                flag = "copy";
                // Same replace step for cc, using the "key_send_site" list for sites.
                copyList.clear();
                sendSiteList.clear();
                ccUserId = data.getStringExtra("key_site_id");
                sendSiteList = data.getStringArrayListExtra("key_send_site");
                ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra(KEY_NAME);
                for (String s : stringArrayListExtra) {
                    CheckItemBean checkItemBean = new CheckItemBean();
                    checkItemBean.setName(s);
                    copyList.add(checkItemBean);
                }
                copyAdapter.notifyDataSetChanged();
            } else if (requestCode == SELECT_REQUEST_CODE && resultCode == SELECT_RESULT_CODE) {
                // New attachments are appended to those already picked, then the whole list is
                // serialized again, so earlier files stay in mainDeliverableFie.
                jiaoFuWuBeans = (ArrayList<JiaoFuWuBean>) data.getSerializableExtra(KEY_NAME);
                ArrayList<String> files = new ArrayList<>();
                checkFileBeans.addAll(jiaoFuWuBeans);
                for (int i = 0; i < checkFileBeans.size(); i++) {
                    files.add(GsonUtils.parseClassToJson(checkFileBeans.get(i)));
                }
                mainDeliverableFie = new Gson().toJson(files);
                fileAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Contract callbacks with empty bodies; on this screen they do nothing.
     */
    @Override
    public void onNewEmail(NewEmailBean newEmail) {

    }

    @Override
    public void onSetEmailReadSuccess(String status) {

    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        // The top menu's finish action runs the same validation and send as the send menu entry.
        sendEmail();
    }

    @Override
    public void getEmailManagerList(List<EmailMangerBean> emailMangerBeans) {

    }

    @Override
    public void onDeleteEmail() {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onDeleteItem(int position) {
        // Runs the same serialization as onActivityResult; when the last file is removed,
        // mainDeliverableFie becomes an empty JSON array instead of null.
        checkFileBeans.remove(position);
        // 附件删除后重新生成要发送的附件数据
        ArrayList<String> files = new ArrayList<>();
        for (int i = 0; i < checkFileBeans.size(); i++) {
            files.add(GsonUtils.parseClassToJson(checkFileBeans.get(i)));
        }
        mainDeliverableFie = new Gson().toJson(files);
        fileAdapter.notifyDataSetChanged();
    }


}
