/*
 * Shows one email and lets the user turn it into a new mail, a reply, a reply-all or a forward,
 * then send it. initData marks the email read through the presenter, onSetEmailReadSuccess then
 * asks for its details, and onNewEmail fills the views and the recipient, copy and attachment
 * lists. The fields stay read-only until a menu choice calls setIsclick, which unlocks editing and
 * wires the remaining click targets. Each recipient and copy display list is paired index by index
 * with a list of addresses. sendEmail checks the input and passes the addresses, attachments and a
 * type code chosen by flag to the presenter's onEmailSave.
 */
package dorletec.com.immodule.email.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.email.activity.config.EmailChoosePersonActivity;
import dorletec.com.immodule.email.adapter.CheckFileAdapter;
import dorletec.com.immodule.email.adapter.SelectPersonAdapter;
import dorletec.com.immodule.email.bean.CheckItemBean;
import dorletec.com.immodule.email.bean.EmailMangerBean;
import dorletec.com.immodule.email.bean.EmailSwitchBean;
import dorletec.com.immodule.email.bean.NewEmailBean;
import dorletec.com.immodule.email.bean.config.JiaoFuWuBean;
import dorletec.com.immodule.email.contract.IIntelligentEmailContract;
import dorletec.com.immodule.email.presenter.IntelligentEmailPresenter;
import dorletec.com.immodule.http.IMHttpUtils;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.http.DownLoadFileUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.CommonTopMenuView;
import com.dorletec.intelligent.emojimodule.widget.MyEditText;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邮件详情
 */

@Route(path = "/IMModule/EmailDetailsActivity")
public class EmailDetailsActivity extends MyBaseRxActivity<IntelligentEmailPresenter> implements IIntelligentEmailContract.IView, View.OnClickListener, CheckFileAdapter.OnClickDeleteItem {

    /**
     * Its item clicks go to simpleMenuItemClickListener, and initData asks it to load its menu.
     */
    private CommonTopMenuView commonTopMenuView;

    /**
     * Intent extra keys. startPage fills the id, site and individuality keys, while initData also
     * reads KEY_TYPE, which startPage never sets, so emailType is null for callers that use
     * startPage.
     */
    public static final String KEY_EMAIL_SITE = "key_email_site";
    public static final String KEY_ID = "key_id";

    public static final String KEY_NAME = "key_name";
    public static final String KEY_TYPE = "key_email_type";
    public static final String KEY_EMAIL_INDIVIDUALITY = "key_email_individuality";

    private EditText et_email_content;
    private MyEditText et_theme;
    private RecyclerView recyclerView_file;
    private String emailSite;
    private String emailId;
    private String emailType;
    private TextView tv_receive_person;
    private TextView tv_youxiangji;
    private String individuality;
    /**
     * Stays 0 until setIsclick sets it to 1, and onDeleteItem removes an attachment only at 1, so
     * attachments cannot be deleted before a compose mode is picked.
     */
    private int mcode = 0;
    private TextView tv_copy_person;
    private TextView mTvMsgSel;
    /**
     * Attachments shown by file2Adapter. They are filled from the email's main or detail
     * deliverable field and extended by the file picker result.
     */
    private ArrayList<JiaoFuWuBean> fileBeans;

    /**
     * Request and result codes come in pairs, and onActivityResult acts only when both codes of a
     * pair match.
     */
    public static final int PEOPLE_REQUEST_CODE = 7;
    public static final int PEOPLE_RESULT_CODE = 8;
    public static final int COPY_REQUEST_CODE = 9;
    public static final int COPY_RESULT_CODE = 10;

    public static final int SELECT_REQUEST_CODE = 11;
    public static final int SELECT_RESULT_CODE = 12;

    /**
     * Wraps checkFileBeans, while the attachment list on screen is file2Adapter over fileBeans.
     */
    private CheckFileAdapter fileAdapter;
    /**
     * Compose mode: "1" new, "2" reply, "3" reply all, "4" forward. sendEmail maps it to the type
     * code passed to onEmailSave.
     */
    private String flag;

    /**
     * Puts only the id, site and individuality extras, so the opened page gets no KEY_TYPE.
     */
    public static void startPage(Activity activity, String emailId, String emailSite, String individuality) {

        Intent intent = new Intent(activity, EmailDetailsActivity.class);

        intent.putExtra(KEY_ID, emailId);
        intent.putExtra(KEY_EMAIL_SITE, emailSite);
        intent.putExtra(KEY_EMAIL_INDIVIDUALITY, individuality);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intelligent_email_item;
    }

    @Override
    protected void initView() {

        // Any exception from setting up the title's left-window click is swallowed, so the rest of
        // initView still runs.
        try {
            ((CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }

        setTitleCenter("邮箱详情");

        commonTopMenuView = (CommonTopMenuView) findViewById(R.id.top_navigation);

        commonTopMenuView.setOnMenuItemClickListener(simpleMenuItemClickListener);

        CommonTitle commonTitle = getCommonTitle();
        if (commonTitle != null) {
            commonTitle.setSimpleMenuItemClickListener(simpleMenuItemClickListener);
        }

        // Starts in reply mode, so sending from the top menu's finish action before any mode is
        // picked saves the mail as a reply.
        flag = "2";
        mTvMsgSel = findViewById(R.id.tv_msg_sel);
        tv_youxiangji = findViewById(R.id.tv_youxiangji);
        tv_receive_person = findViewById(R.id.tv_receive_person);
        tv_copy_person = findViewById(R.id.tv_copy_person);
        et_email_content = findViewById(R.id.et_email_content);
        tv_signature = findViewById(R.id.tv_signature);
        et_theme = findViewById(R.id.et_theme);
        // Subject and body stay non-focusable, and so read-only, until setIsclick makes them
        // focusable.
        et_theme.setFocusable(false);
        et_theme.setFocusableInTouchMode(false);
        et_email_content.setFocusable(false);
        et_email_content.setFocusableInTouchMode(false);
        recyclerView_file = findViewById(R.id.recyclerView_file);
        tv_fj = findViewById(R.id.tv_fj);
        RecyclerView rlvRp = findViewById(R.id.rlv_rp);
        RecyclerView rlvCp = findViewById(R.id.rlv_cp);

        rlvRp.setLayoutManager(new LinearLayoutManager(this));
        rlvCp.setLayoutManager(new LinearLayoutManager(this));

        //接收人
        checkFileBeans = new ArrayList<>();
        receiveList = new ArrayList<>();

        //抄送人
        copyList = new ArrayList<>();

        //收件人站内信
        revSiteList = new ArrayList<>();

        //抄送人站内信
        copySiteList = new ArrayList<>();

        fileAdapter = new CheckFileAdapter(EmailDetailsActivity.this, checkFileBeans);

        rpAdapter = new SelectPersonAdapter(EmailDetailsActivity.this, receiveList);

        copyAdapter = new SelectPersonAdapter(EmailDetailsActivity.this, copyList);
        rlvRp.setAdapter(rpAdapter);
        rlvCp.setAdapter(copyAdapter);

        recyclerView_file.setLayoutManager(new LinearLayoutManager(this));
        fileBeans = new ArrayList<>();
        file2Adapter = new CheckFileAdapter(EmailDetailsActivity.this, fileBeans);

        recyclerView_file.setAdapter(file2Adapter);

        //新建，答复，全部答复，转发
        findViewById(R.id.rl_msg_sel).setOnClickListener(this);
        // Attachment taps and deletes on the visible list come back to onClickItem and
        // onDeleteItem.
        file2Adapter.setOnClickDeleteItem(this);

    }

    /**
     * Runs on every choice in the popup menus. It unlocks the fields, sets mcode to 1 and wires
     * the edit controls, and setOnClickListener replaces any earlier listener, so repeated calls
     * leave one listener per row.
     */
    private void setIsclick() {
        mcode = 1;
        et_theme.requestFocus();
        et_theme.setFocusable(true);
        et_theme.setFocusableInTouchMode(true);

        et_email_content.requestFocus();
        et_email_content.setFocusable(true);
        et_email_content.setFocusableInTouchMode(true);


        // Removes the same position from the display list and the address list, so both must hold
        // the same entries in the same order, or the wrong address is dropped or remove throws
        // IndexOutOfBoundsException.
        rpAdapter.setOnDeleteitemClick(new SelectPersonAdapter.OnDeleteItemClick() {
            @Override
            public void onDelete(int position) {
                receiveList.remove(position);
                revSiteList.remove(position);
                rpAdapter.notifyDataSetChanged();
            }
        });

        copyAdapter.setOnDeleteitemClick(new SelectPersonAdapter.OnDeleteItemClick() {
            @Override
            public void onDelete(int position) {
                copyList.remove(position);
                copySiteList.remove(position);
                copyAdapter.notifyDataSetChanged();
            }
        });
        //抄送人
        findViewById(R.id.rl_copy_person).setOnClickListener(this);
        //接收人
        findViewById(R.id.rl_receive_person).setOnClickListener(this);
        //发送
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        //优先级
        findViewById(R.id.rl_youxianji).setOnClickListener(this);
        //上传附件
        findViewById(R.id.rl_updata_file).setOnClickListener(this);
        fileAdapter.setOnClickDeleteItem(this);

    }

    @Override
    protected void initData() {
        super.initData();

        // Loads the top menu's entries before the intent extras are read.
        commonTopMenuView.getMenuList();
        emailSite = (getIntent().getStringExtra(KEY_EMAIL_SITE));
        emailId = (getIntent().getStringExtra(KEY_ID));
        emailType = (getIntent().getStringExtra(KEY_TYPE));
        individuality = (getIntent().getStringExtra(KEY_EMAIL_INDIVIDUALITY));
        // Opened from a mail's chat card no mailbox is handed: the user's own is taken as the inbox
        // takes it, the one chosen on the switch page, else the first.
        if (TextUtils.isEmpty(emailSite)) {
            // With no site passed in, the site comes from the async switch list. The loop takes
            // the first entry while emailSite is empty, then any entry equal to the stored choice
            // overwrites it. For entries A, B, C with stored choice B, it sets A, then B, and C
            // leaves B. If nothing matches, A stays. Until the response arrives, emailSite is
            // still empty for sendEmail.
            IMHttpUtils.getEmailSwitchList("").compose(bind()).subscribe(new MySubscribe<BaseModule<List<EmailSwitchBean>>>() {
                @Override
                public void onNext(BaseModule<List<EmailSwitchBean>> module) {
                    // On a failed response or null data, emailSite keeps the value it already had.
                    if (!module.isSuccess() || module.getData() == null) {
                        return;
                    }
                    String chosen = SharedPreferencesUtil.getInstance().get("currentEmailAdress");
                    for (EmailSwitchBean bean : module.getData()) {
                        if (TextUtils.isEmpty(emailSite) || TextUtils.equals(bean.getEmailSite(), chosen)) {
                            emailSite = bean.getEmailSite();
                        }
                    }
                }
            });
        }
        // Chain: setEmailRead leads to onSetEmailReadSuccess, then getNewEmail, then onNewEmail.
        // With no id, nothing is loaded and the page stays empty.
        if (!TextUtils.isEmpty(emailId)) {
            mPresenter.setEmailRead(emailId);
        }

    }

    private TextView tv_signature;

    private TextView tv_fj;

    private SelectPersonAdapter rpAdapter;
    private SelectPersonAdapter copyAdapter;

    private CheckFileAdapter file2Adapter;

    /**
     * theme and description keep the loaded email's values so the reply, reply-all and forward
     * choices can refill the fields from them.
     */
    private String theme;//主题
    private String description;//内容

    /**
     * JSON array whose items are JSON strings, each one attachment object. It is sent as is by
     * sendEmail and rebuilt after picker results and deletes.
     */
    private String mainDeliverableFile;

    /**
     * 1 normal, 2 warning, 3 urgent, set from the loaded email or the priority menu, and sent as a
     * string.
     */
    private int priority;

    private ArrayList<JiaoFuWuBean> checkFileBeans;

    private ArrayList<CheckItemBean> receiveList; //收件人集合
    private ArrayList<String> revSiteList;//收件人站内信

    private ArrayList<CheckItemBean> copyList; //抄送人集合
    private ArrayList<String> copySiteList;//抄送人站内信
    private NewEmailBean mCurrentEmailBean;

    @Override
    protected IntelligentEmailPresenter createPresenter() {
        return new IntelligentEmailPresenter();
    }

    /**
     * Called after a successful save. It posts event_email_list so email list screens can refresh,
     * then closes this page.
     */
    @Override
    public void onEmailSave() {
        UiUtil.showToast(getString(R.string.send_success));
        new UIEvent("event_email_list").post();
        finish();
    }

    /**
     * 邮件状态
     */
    @Override
    public void onEmailState() {

    }

    /**
     * 删除邮件
     */
    @Override
    public void onDeleteEmail() {

    }

    @Override
    public void getEmailManagerList(List<EmailMangerBean> emailMangerBeans) {

    }


    /**
     * Site of the loaded email, used by responseReceiver as the single reply address.
     */
    private String getEmailSite;

    /**
     * Appends the loaded email's sender as one recipient without clearing first, so reply paths
     * call clearReceiver before it. With sender name Ann and site a@x, the display entry is
     * "Ann(a@x)" and revSiteList gets "a@x". Nothing happens before an email has loaded.
     */
    private void responseReceiver() {
        if (mCurrentEmailBean != null) {
            String sendUserName = mCurrentEmailBean.getSendUserName();
            //发件人名称(站内信)
            String site2 = sendUserName + "(" + getEmailSite + ")";
            revSiteList.add(getEmailSite);
            LogUtil.i("zyd", "传过来的接收人：" + site2);
            ArrayList<String> names = new ArrayList<>();
            names.add(site2);
            // names always holds exactly one entry here, so the loop runs once.
            if (names.size() > 0) {
                for (String name : names) {
                    CheckItemBean receiveBean = new CheckItemBean();
                    receiveBean.setName(name);
                    receiveList.add(receiveBean);
                    LogUtil.i("zyd", "传过来的接收人集合：" + receiveList.toString());
                }
            }
            rpAdapter.notifyDataSetChanged();
        }
    }

    private void clearReceiver() {
        revSiteList.clear();
        receiveList.clear();
        rpAdapter.notifyDataSetChanged();
    }


    private String ccUserName;

    /**
     * Splits the loaded email's copy field on commas and uses each piece as both the display name
     * and the address. For "a,b" it adds a and b to both lists. String.split drops trailing empty
     * pieces but keeps inner ones, so "a,,b" gives a, an empty entry and b.
     */
    private void responseCopySender() {
        if (mCurrentEmailBean != null) {
            ccUserName = mCurrentEmailBean.getCcUserName();
            ArrayList<String> names = new ArrayList<>();
            if (!TextUtils.isEmpty(ccUserName)) {
                names.addAll(Arrays.asList(ccUserName.split(",")));
            }
            if (names.size() > 0) {
                for (String name : names) {
                    copySiteList.add(name);
                    CheckItemBean copyBean = new CheckItemBean();
                    copyBean.setName(name);
                    copyList.add(copyBean);
                }
            }
            copyAdapter.notifyDataSetChanged();
        }
    }

    private void clearCopySender() {
        copyList.clear();
        copySiteList.clear();
        copyAdapter.notifyDataSetChanged();
    }

    /**
     * Parses mainDeliverableFile in two levels: first as an array of strings, then each string as
     * one JiaoFuWuBean. Items that parse to null are skipped. It appends to fileBeans, so callers
     * clear first, and it leaves mainDeliverableFile as loaded, so a reply or forward resends the
     * original attachments.
     */
    private void responseJiaoFuWu() {
        if (mCurrentEmailBean != null) {
            mainDeliverableFile = mCurrentEmailBean.getMainDeliverableFile();
            ArrayList<String> jsons = GsonUtils.parseJsonArrayWithGson(mainDeliverableFile, String.class);
            if (jsons != null && jsons.size() > 0) {
                for (String json : jsons) {
                    JiaoFuWuBean jiaoFuWuBean = GsonUtils.parseJsonWithGson(json, JiaoFuWuBean.class);
                    if (jiaoFuWuBean != null) {
                        fileBeans.add(jiaoFuWuBean);
                    }

                }
            }

            file2Adapter.notifyDataSetChanged();
        }
    }

    /**
     * Presenter callback with the loaded email. It fills subject, priority, body and signature,
     * then the attachment, recipient and copy lists, which start empty at this point.
     */
    @Override
    public void onNewEmail(NewEmailBean newEmailBean) {
        mCurrentEmailBean = newEmailBean;
        if (mCurrentEmailBean != null) {
            theme = mCurrentEmailBean.getTheme();
            priority = mCurrentEmailBean.getPriority();
            description = mCurrentEmailBean.getDescription();
            getEmailSite = mCurrentEmailBean.getEmailSite();


            // Any priority other than 2 or 3 is shown as normal, but the raw value is kept and
            // sent back as is.
            if (priority == 2) {
                tv_youxiangji.setText("预警");
            } else if (priority == 3) {
                tv_youxiangji.setText("紧急");
            } else {
                tv_youxiangji.setText("正常");
            }

            et_theme.setText(theme);
            if (!TextUtils.isEmpty(description)) {
                // First removes each run of four newlines, then turns the remaining newlines into
                // <br> so Html.fromHtml keeps line breaks. "a" plus five newlines plus "b" becomes
                // "a\nb" and then "a<br>b".
                String s = String.copyValueOf(description.toCharArray());
                String tt = s.replaceAll("\n\n\n\n", "");

                String h = tt.replaceAll("\n", "<br>");

                Spanned text = Html.fromHtml(h);
                et_email_content.setText(text);

            }

            tv_signature.setText(individuality);

            responseJiaoFuWu();
            responseReceiver();
            responseCopySender();

            // When present, the detail field replaces the list built by responseJiaoFuWu. It holds
            // comma-separated JSON objects, so it is wrapped in brackets to parse as an array.
            // mainDeliverableFile still holds the main field's value.
            String detailDeliverableFile = mCurrentEmailBean.getDetailDeliverableFile();
            if (!TextUtils.isEmpty(detailDeliverableFile)) {

                fileBeans.clear();
                ArrayList<JiaoFuWuBean> jiaoFuWuBeanList = GsonUtils.parseJsonArrayWithGson("[" + mCurrentEmailBean.getDetailDeliverableFile() + "]", JiaoFuWuBean.class);

                fileBeans.addAll(jiaoFuWuBeanList);

                file2Adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Details are requested only after the read mark succeeds.
     */
    @Override
    public void onSetEmailReadSuccess(String id) {
        mPresenter.getNewEmail(id);
    }


    /**
     * Both person pickers get the recipient and copy address lists.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.rl_msg_sel) {
            showRightPopupWindow(0);
        } else if (id == R.id.iv_title_right) {
            showRightPopupWindow(1);
        } else if (id == R.id.rl_receive_person) {
            EmailChoosePersonActivity.startPage(this, "选择人员", "receive", PEOPLE_REQUEST_CODE, revSiteList, copySiteList);
        } else if (id == R.id.rl_copy_person) {
            EmailChoosePersonActivity.startPage(this, "选择抄送人", "copy", COPY_REQUEST_CODE, revSiteList, copySiteList);
        } else if (id == R.id.rl_youxianji) {
            showRightPopupWindow(2);
        } else if (id == R.id.rl_updata_file) {
            Intent intent1 = new Intent(EmailDetailsActivity.this, CheckLoadFilesActivity.class);
            startActivityForResult(intent1, SELECT_REQUEST_CODE);
        }
    }

    /**
     * code 0 is the compose mode menu, 1 the send menu and 2 the priority menu. types is "15" only
     * for the send menu and "16" otherwise, and is passed straight to the dialog.
     */
    private void showRightPopupWindow(int code) {

        ArrayList<TopRightContentBean> contents = new ArrayList<>();

        String types = code == 1 ? "15" : "16";

        switch (code) {
            case 0:
                contents.add(new TopRightContentBean("新建"));
                contents.add(new TopRightContentBean("答复"));
                contents.add(new TopRightContentBean("全部答复"));
                contents.add(new TopRightContentBean("转发"));
                break;

            case 1:
                contents.add(new TopRightContentBean("发送"));
                break;

            case 2:
                contents.add(new TopRightContentBean("正常"));
                contents.add(new TopRightContentBean("预警"));
                contents.add(new TopRightContentBean("紧急"));
                break;
        }

        final TopRightListDialogFragment fragment = TopRightListDialogFragment.newFragment(contents, types);
        fragment.show(getSupportFragmentManager(), "");

        fragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String text) {

                // Every menu pick unlocks editing, including a priority or send choice.
                setIsclick();
                // Dispatches on the item's label, so these case strings must match the labels
                // added above.
                switch (text) {

                    case "正常":
                        tv_youxiangji.setText("正常");
                        priority = 1;
                        break;
                    case "预警":
                        tv_youxiangji.setText("预警");
                        priority = 2;
                        break;
                    case "紧急":
                        tv_youxiangji.setText("紧急");
                        priority = 3;
                        break;

                    // New mail: empties subject, body, recipients, copies and attachments.
                    // sendEmail then sends an empty id with type "0".
                    case "新建":
                        flag = "1";
                        mTvMsgSel.setText("新建");

                        tv_receive_person.setText("");
                        tv_copy_person.setText("");

                        et_theme.setText("");
                        et_email_content.setText("");

                        clearReceiver();
                        clearCopySender();
                        clearJiaoFuWu();
                        break;

                    // Reply: restores the original subject and the raw description, not the
                    // HTML-converted text, makes the sender the only recipient, leaves copies
                    // empty and reloads the original attachments.
                    case "答复":
                        flag = "2";
                        mTvMsgSel.setText("答复");
                        tv_receive_person.setText("");
                        tv_copy_person.setText("");


                        //邮件内容

                        et_theme.setText(theme);
                        et_email_content.setText(description);

                        clearReceiver();
                        clearCopySender();
                        responseReceiver();//接收人

                        clearJiaoFuWu();
                        responseJiaoFuWu();

                        break;

                    // Reply all: like reply, plus the original copy list.
                    case "全部答复":
                        flag = "3";
                        mTvMsgSel.setText("全部答复");
                        tv_receive_person.setText("");
                        tv_copy_person.setText("");


                        et_email_content.setText(description);
                        et_theme.setText(theme);

                        clearReceiver();
                        clearCopySender();
                        responseReceiver();//接收人
                        responseCopySender();

                        clearJiaoFuWu();
                        responseJiaoFuWu();


                        break;

                    // Forward: keeps subject, body and original attachments, and leaves recipients
                    // and copies empty for the user to pick.
                    case "转发":
                        flag = "4";
                        mTvMsgSel.setText("转发");
                        tv_receive_person.setText("");
                        tv_copy_person.setText("");

                        et_email_content.setText(description);
                        et_theme.setText(theme);

                        clearReceiver();
                        clearCopySender();

                        clearJiaoFuWu();
                        responseJiaoFuWu();

                        break;

                    case "发送":
                        sendEmail();
                        break;

                    default:
                        break;
                }
            }
        });
    }


    /**
     * Checks run in order: recipients, then subject, then body, and only the first failure is
     * shown. The local theme shadows the field, so the edited subject is sent and the loaded one
     * is kept.
     */
    private void sendEmail() {
        String content = et_email_content.getText().toString();
        String theme = et_theme.getText().toString();

        if (receiveList.size() <= 0) {
            showError("请选择接收人");
            return;
        }

        if (TextUtils.isEmpty(theme)) {
            showError("请选择主题");
            return;
        }

        if (TextUtils.isEmpty(content)) {
            showError("请填写邮件内容");
            return;
        }

        // Mode to type code: "1" to "0" with an empty id, "2" to "3", "3" to "2" and "4" to "4",
        // each with the loaded emailId. emailSite is sent as it stands, empty if the switch list
        // has not answered yet.
        if (TextUtils.equals(flag, "1")) {
            //发送（新建）
            mPresenter.onEmailSave("0", theme, content,
                    "", CoreLib.getCurrentUserId(), CoreLib.getCurrentUserId(), String.valueOf(priority),
                    getReceiveUserId(), getCCUserId(), mainDeliverableFile, "", emailSite);
        } else if (TextUtils.equals(flag, "2")) {
            //回复
            mPresenter.onEmailSave("3", theme, content,
                    "", CoreLib.getCurrentUserId(), CoreLib.getCurrentUserId(), String.valueOf(priority),
                    getReceiveUserId(), getCCUserId(), mainDeliverableFile, emailId, emailSite);
        } else if (TextUtils.equals(flag, "3")) {
            //全部回复
            mPresenter.onEmailSave("2", theme, content,
                    "", CoreLib.getCurrentUserId(), CoreLib.getCurrentUserId(), String.valueOf(priority),
                    getReceiveUserId(), getCCUserId(), mainDeliverableFile, emailId, emailSite);
        } else if (TextUtils.equals(flag, "4")) {
            //转发
            mPresenter.onEmailSave("4", theme, content,
                    "", CoreLib.getCurrentUserId(), CoreLib.getCurrentUserId(), String.valueOf(priority),
                    getReceiveUserId(), getCCUserId(), mainDeliverableFile, emailId, emailSite);
        }
    }


    /**
     * 获取收件人站内信，逗号分隔
     */
    private String getReceiveUserId() {
        // Joins the addresses with commas and no trailing separator, for example a and b give
        // "a,b". An empty list gives "".
        StringBuilder sb = new StringBuilder();
        if (revSiteList.size() > 0) {
            for (int i = 0; i < revSiteList.size(); i++) {
                if (i == revSiteList.size() - 1) {
                    sb.append(revSiteList.get(i));
                } else {
                    sb.append(revSiteList.get(i));
                    sb.append(",");
                }
            }
        }

        return sb.toString();
    }

    /**
     * 获取抄送人站内信，逗号分隔
     */
    private String getCCUserId() {
        // Same join as getReceiveUserId over the copy addresses. With no copies it gives "", which
        // is still sent.
        StringBuilder sb = new StringBuilder();

        if (copySiteList.size() > 0) {
            for (int i = 0; i < copySiteList.size(); i++) {
                if (i == copySiteList.size() - 1) {
                    sb.append(copySiteList.get(i));
                } else {
                    sb.append(copySiteList.get(i));
                    sb.append(",");
                }
            }
        }

        return sb.toString();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, such as when the picker is closed without a choice, changes nothing.
        if (data != null) {

            if (requestCode == PEOPLE_REQUEST_CODE && resultCode == PEOPLE_RESULT_CODE) {
                //收件人
                receiveList.clear();
                // The address list is replaced by the picker's list and the display list is
                // rebuilt from key_name, so the picker must return both in the same order for the
                // index-paired deletes to stay aligned.
                revSiteList.clear();
                revSiteList = data.getStringArrayListExtra("key_rev_site");
                ArrayList<String> list = data.getStringArrayListExtra("key_name");
                for (String name : list) {
                    CheckItemBean receiveBean = new CheckItemBean();
                    receiveBean.setName(name);
                    receiveList.add(receiveBean);
                }

                rpAdapter.notifyDataSetChanged();

            } else if (requestCode == COPY_REQUEST_CODE && resultCode == COPY_RESULT_CODE) {
                //抄送人
                copyList.clear();
                copySiteList.clear();
                copySiteList = data.getStringArrayListExtra("key_send_site");
                ArrayList<String> SendList = data.getStringArrayListExtra("key_name");
                for (String name : SendList) {
                    CheckItemBean copyBean = new CheckItemBean();
                    copyBean.setName(name);
                    copyList.add(copyBean);
                }
                copyAdapter.notifyDataSetChanged();
            } else if (requestCode == SELECT_REQUEST_CODE && resultCode == SELECT_RESULT_CODE) {

                // The local fileBeans shadows the field, so this.fileBeans is the shown list. New
                // files are appended, then the whole list is serialized: each bean to a JSON
                // string, and the strings to a JSON array. This is the same two-level shape
                // responseJiaoFuWu parses.
                ArrayList<JiaoFuWuBean> fileBeans = (ArrayList<JiaoFuWuBean>) data.getSerializableExtra("key_name");
                ArrayList<String> jsons = new ArrayList<>();
                this.fileBeans.addAll(fileBeans);
                for (int i = 0; i < this.fileBeans.size(); i++) {
                    String json = GsonUtils.parseClassToJson(this.fileBeans.get(i));
                    jsons.add(json);
                }
                mainDeliverableFile = new Gson().toJson(jsons);//给邮箱交付物赋值

                file2Adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Ignored until setIsclick has run. Otherwise it rebuilds mainDeliverableFile in the same
     * two-level shape, and deleting the last attachment gives "[]" rather than null.
     */
    @Override
    public void onDeleteItem(int position) {
        if (mcode == 1) {
            fileBeans.remove(position);
            ArrayList<String> jsons = new ArrayList<>();
            for (JiaoFuWuBean bean : fileBeans) {
                jsons.add(GsonUtils.parseClassToJson(bean));
            }
            mainDeliverableFile = new Gson().toJson(jsons);

            file2Adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClickItem(int position) {
        JiaoFuWuBean jiaoFuWuBean = fileBeans.get(position);

        // For files whose name maps to the video folder, a missing storage write permission shows
        // a dialog that requests it and returns without downloading, so the user taps again after
        // granting.
        if (!TextUtils.isEmpty(jiaoFuWuBean.getOriginalName()) && FileUtils.getFilePathByName(jiaoFuWuBean.getOriginalName()).endsWith("视频")) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                CommonDialogUtils.showConfirmDialog((Activity) CoreLib.getContext(), "取消", "确定", "开启存储权限，用于保存文件到相册", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityCompat.requestPermissions(EmailDetailsActivity.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                });

                return;
            }
        }

        // The download URL is built from the attachment id, and the file is saved under its
        // original name.
        String mDownUrl = BaseImageUtils.getFileDownloadUrl(jiaoFuWuBean.getId());

        DownLoadFileUtils.downLoadFile(mDownUrl, jiaoFuWuBean.getOriginalName(), new DownLoadFileUtils.DownloadListener() {

            @Override
            public void onDownloading(final int progress) {
            }

            @Override
            public void onDownloadSuccess(File result) {
                // A file named with a zjs ending and typed zjs is a JSON file, and its "url" value
                // is opened in the web page activity. getString throws JSONException when "url" is
                // missing, which is only printed. Other files open through the intent that
                // FileUtils builds for them.
                if (!TextUtils.isEmpty(jiaoFuWuBean.getOriginalName()) && jiaoFuWuBean.getOriginalName().endsWith("zjs") && TextUtils.equals("zjs", jiaoFuWuBean.getFileType())) {
                    //zjs文件
                    String netData = FileUtils.readFile(result.getAbsolutePath());
                    try {
                        if (!TextUtils.isEmpty(netData)) {
                            JSONObject jsonObject = new JSONObject(netData);
                            String realUrl = jsonObject.getString("url");
                            if (!TextUtils.isEmpty(realUrl)) {
                                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(realUrl));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    startActivity(FileUtils.getFileIntent(result));
                }
            }

            @Override
            public void onDownLoadFail(String msg) {
                // A failed download is only logged, and the user sees nothing.
                LogUtils.e("文件下载失败：" + msg + "   " + mDownUrl);
            }
        });
    }

    /**
     * The top menu's finish action sends the mail in the current mode, even if no mode was chosen.
     */
    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        sendEmail();
    }

    /**
     * Back posts event_email_list after onBackPressed, so list screens can refresh. Home opens the
     * main activity, and finish sends the mail.
     */
    private SimpleMenuItemClickListener simpleMenuItemClickListener = new SimpleMenuItemClickListener() {

        @Override
        public void onBackClick() {
            onBackPressed();

            new UIEvent("event_email_list").post();
        }

        @Override
        public void onHomeClick() {
            super.onHomeClick();

            ARouterUtils.getMainARouter().goMainActivity(EmailDetailsActivity.this);
        }

        @Override
        public void onFinishClick() {
            super.onFinishClick();

            sendEmail();
        }
    };

    /**
     * Sets mainDeliverableFile to null, so a new mail with no added files sends null attachments.
     * Reply and forward refill it right after through responseJiaoFuWu.
     */
    private void clearJiaoFuWu() {
        fileBeans.clear();
        mainDeliverableFile = null;
        file2Adapter.notifyDataSetChanged();
    }
}
