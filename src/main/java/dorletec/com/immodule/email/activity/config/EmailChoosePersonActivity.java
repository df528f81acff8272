/*
 * Lets the user pick email recipients or copy recipients from a fetched list of people, and
 * returns the picks to the calling screen. startPage starts it for a result with a flag and the
 * addresses already chosen. initView binds an empty shown list to the adapter, and initData reads
 * the extras and asks the presenter for the people. The presenter's reply in getSreachMsgList
 * fills the shown list and the full list and pre-checks the known addresses. Search rebuilds the
 * shown list from the full list, and both lists hold the same bean objects, so a tap that flips a
 * bean's checked state is seen by onComplete, which writes every checked bean into the result
 * intent.
 */
package dorletec.com.immodule.email.activity.config;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.email.adapter.config.EmailChoosePersonAdapter;
import dorletec.com.immodule.email.bean.SearchAddressAndNameBean;
import dorletec.com.immodule.email.bean.config.ChooseIdentityBean;
import dorletec.com.immodule.email.contract.IChooseIdentityContract;
import dorletec.com.immodule.email.presenter.ChooseIdentityPresenter;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 人员选择
 */
public class EmailChoosePersonActivity extends MyBaseRxActivity<ChooseIdentityPresenter> implements IChooseIdentityContract.IView, MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener {
    private EmailChoosePersonAdapter mAdapter;
    /**
     * Backs the adapter and holds only what is on screen: the whole fetched list after loading, or
     * the search matches. It must stay the same list object the adapter was given, because search
     * and getSreachMsgList change it in place and then notify the adapter.
     */
    private ArrayList<SearchAddressAndNameBean> identityBeans;
    /**
     * 传进来的参数
     */
    public static final String KEY_TITLE = "key_title";
    /**
     * 传进来的参数
     */
    public static final String KEY_FLAG = "key_flag";
    /**
     * Carries the copy-recipient addresses both ways: the preselection on entry, and the new
     * selection in the result for the copy flag.
     */
    public static final String KEY_SEND_SITE = "key_send_site";

    private ArrayList<String> revList;//收件邮箱列表
    private ArrayList<String> sendList;//抄送人邮箱列表
    public static final String KEY_NAME = "key_name";//返回的名字
    public static final String KEY_TRUE_NAME = "key_true_name";//返回的真实的名称
    public static final String KEY_SITE_ID = "key_site_id";//返回的邮箱id
    /**
     * Carries the recipient addresses both ways: the preselection on entry, and the new selection
     * in the result for the receive flag.
     */
    public static final String KEY_REV_SITE = "key_rev_site";
    /**
     * "receive" selects the recipient path, which sets result code 8, and "copy" selects the copy
     * path, which sets result code 10. Any other value still reads the send extra, but onComplete
     * then sets no result and does not finish.
     */
    private String flag;
    private ArrayList<String> checkList = new ArrayList<>();
    /**
     * Full set of fetched people, filled in getSreachMsgList. Search filters from it, and
     * onComplete reads the checked state from it.
     */
    private ArrayList<SearchAddressAndNameBean> resultList;

    public static void startPage(Activity context, String title, String flag,
                                 int requestCode, List<String> revSites, List<String> sendSites) {
        // The lists are cast to Serializable so putExtra accepts them. initData casts them back to
        // ArrayList, so callers need to pass ArrayList instances. The result arrives in the
        // caller's onActivityResult with this requestCode and result code 8 or 10.
        Intent intent = new Intent(context, EmailChoosePersonActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_FLAG, flag);
        intent.putExtra(KEY_REV_SITE, (Serializable) revSites);
        intent.putExtra(KEY_SEND_SITE, (Serializable) sendSites);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview_and_search;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        EditText searchEt = findViewById(R.id.et_search_im);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action runs the filter and consumes the event. Other
                // actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchContent = searchEt.getText().toString().trim();
                    /**
                     * 搜索姓名或者邮箱
                     */
                    search(searchContent);
                    return true;
                }
                return false;
            }
        });
        TextView addFriendRequestTv = findViewById(R.id.tv_title_right);
        addFriendRequestTv.setText(getString(R.string.finish));
        addFriendRequestTv.setVisibility(View.VISIBLE);
        addFriendRequestTv.setOnClickListener(this);
        // Creating the lists here keeps them non-null before initData and before the presenter's
        // reply. initData may then replace revList or sendList with the lists passed in.
        revList = new ArrayList<>();
        sendList = new ArrayList<>();
        resultList = new ArrayList<>();

        findViewById(R.id.iv_title_right).setOnClickListener(this);
        // Back, home and finish in the title bar; finish takes the same path as the menu's
        // complete entry.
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
                onComplete();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this));
        identityBeans = new ArrayList<>();
        // The adapter keeps a reference to identityBeans, so the screen is updated by changing
        // that same list and then calling a notify method.
        recyclerView.setAdapter(mAdapter = new EmailChoosePersonAdapter(this, identityBeans));
        mAdapter.setOnItemClickListener(this);
        setSwipeBackEnable(true);
    }

    /**
     * 搜索功能
     *
     * @param searchContent
     */
    private void search(String searchContent) {
        identityBeans.clear();
        if (!TextUtils.isEmpty(searchContent)) {
            if (resultList != null && resultList.size() > 0) {
                for (SearchAddressAndNameBean bean : resultList) {
                    if (bean.getTrueName().contains(searchContent) || bean.getEmailSite().contains(searchContent)) {
                        identityBeans.add(bean);
                    }
                }
            }
        } else {
            identityBeans.addAll(resultList);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        super.initData();
        String title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitleCenter(title);
        }
        // For "receive", the passed recipient list replaces revList outright. Otherwise the send
        // list replaces sendList only when it was supplied. Both must be set before the presenter
        // request at the end of this method, because its reply reads them to pre-check people.
        flag = getIntent().getStringExtra(KEY_FLAG);
        if (TextUtils.equals(flag, "receive")) {
            revList = (ArrayList<String>) getIntent().getSerializableExtra(KEY_REV_SITE);
            for (int i = 0; i < revList.size(); i++) {
                Log.i("mailB", revList.get(i));
            }
        } else {
            ArrayList<String> sendSites = (ArrayList<String>) getIntent().getSerializableExtra(KEY_SEND_SITE);
            if (sendSites != null) {
                sendList = sendSites;
            }
        }
        //获取可选人员列表
        mPresenter.getSreachMsgList("", "");
    }

    @Override
    protected ChooseIdentityPresenter createPresenter() {
        return new ChooseIdentityPresenter();
    }

    @Override
    public void getChooseIdentityList(List<ChooseIdentityBean> identityList) {

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The top-right icon opens a one-entry menu, and choosing that entry runs onComplete.
        if (i == R.id.iv_title_right) {
            ArrayList<TopRightContentBean> topRightContentBeanList = new ArrayList<>();
            topRightContentBeanList.add(new TopRightContentBean("完成"));
            TopRightListCreator.createCustomRightListDialog(getSupportFragmentManager(), topRightContentBeanList,
                    new TopRightListDialogFragment.OnLeftItemClickListener() {

                        @Override
                        public void onLeftItemClick(int giPosition, String giContent) {
                            if (TextUtils.equals(giContent, "完成")) {
                                onComplete();
                            }
                        }

                    });
        }
    }

    /**
     * Empties only the address list that matches the flag, then refills it with the addresses of
     * the checked beans, in resultList order.
     */
    private void onComplete() {
        ArrayList<String> trueNameList = new ArrayList<>();
        if (TextUtils.equals(flag, "receive")) {
            revList.clear();
        } else {
            sendList.clear();
        }
        // Walks resultList, the full fetched list, so checked people that the current search filter
        // hides are collected too.
        for (SearchAddressAndNameBean bean : resultList) {
            if (bean.isChecked()) {
                // Each checked address is added to both lists, but only the list matching the flag
                // was emptied above and is sent back.
                revList.add(bean.getEmailSite());
                sendList.add(bean.getEmailSite());
                trueNameList.add(bean.getTrueName());
                checkList.add(bean.getTrueName() + "(" + bean.getEmailSite() + ")");
            }
        }
        if (TextUtils.equals(flag, "receive")) {
            //准备一个sb对象
            StringBuilder nameSB = new StringBuilder();
            // Joins names with commas, putting the comma before every entry after the first: [Li,
            // Wang] becomes Li,Wang. With nothing checked, the result is an empty string.
            for (int i = 0; i < trueNameList.size(); i++) {
                if (i == 0) {
                    nameSB.append(trueNameList.get(i));
                } else {
                    nameSB.append(",").append(trueNameList.get(i));
                }
            }
            //准备一个sb的id对象
            StringBuilder idSb = new StringBuilder();
            if (revList.size() > 0) {
                for (int i = 0; i < revList.size(); i++) {
                    if (i == (revList.size() - 1)) {
                        idSb.append(revList.get(i));
                    } else {
                        idSb.append(revList.get(i)).append(",");
                    }
                }
            }
            // Reuses the launching intent as the result, so the original title and flag extras go
            // back too, and KEY_REV_SITE is overwritten with the new selection.
            Intent intent = getIntent();
            intent.putExtra(KEY_NAME, checkList);
            intent.putExtra(KEY_TRUE_NAME, nameSB.toString());
            intent.putExtra(KEY_SITE_ID, idSb.toString());
            intent.putExtra(KEY_REV_SITE, revList);
            // Result code 8 marks a recipient selection, which lets the caller tell it apart from
            // code 10 for copy recipients.
            setResult(8, intent);
            finish();
        } else {
            if (TextUtils.equals(flag, "copy")) {
                //准备一个sb对象
                StringBuilder nameSB = new StringBuilder();
                for (int i = 0; i < trueNameList.size(); i++) {
                    if (i == 0) {
                        nameSB.append(trueNameList.get(i));
                    } else {
                        nameSB.append(",").append(trueNameList.get(i));
                    }
                }
                //准备一个sb的id对象
                StringBuilder idSb = new StringBuilder();
                // Same address join as the recipient branch, applied to sendList.
                if (sendList.size() > 0) {
                    for (int i = 0; i < sendList.size(); i++) {
                        if (i == (sendList.size() - 1)) {
                            idSb.append(sendList.get(i));
                        } else {
                            idSb.append(sendList.get(i)).append(",");
                        }
                    }
                }
                Intent intent = getIntent();
                intent.putExtra(KEY_NAME, checkList);
                intent.putExtra(KEY_TRUE_NAME, nameSB.toString());
                intent.putExtra(KEY_SITE_ID, idSb.toString());
                intent.putExtra(KEY_SEND_SITE, sendList);
                LogUtil.i("mailA", "抄送人Id：" + idSb.toString());
                // Result code 10 marks a copy-recipient selection.
                setResult(10, intent);
                finish();
            }
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // position indexes the shown list, which after a search differs from resultList. Flipping
        // the bean here also flips it in resultList, because both lists hold the same object.
        // notifyItemChanged redraws just that row.
        identityBeans.get(position).setChecked(!identityBeans.get(position).isChecked());
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void getSreachMsgList(List<SearchAddressAndNameBean> searchMsgList) {
        // A null or empty reply adds nothing, but the loops below still run over whatever
        // identityBeans already holds.
        if (searchMsgList != null && searchMsgList.size() > 0) {
            identityBeans.addAll(searchMsgList);
        }
        if (TextUtils.equals(flag, "receive")) {
            if (revList != null) {
                // Checks each person whose address exactly equals any passed-in address, by
                // comparing every bean against every address. Every shown bean is then copied into
                // resultList, so later searches start from the full set.
                for (SearchAddressAndNameBean bean : identityBeans) {
                    for (String id : revList) {
                        if (TextUtils.equals(bean.getEmailSite(), id)) {
                            bean.setChecked(true);
                        }
                    }
                    resultList.add(bean);
                }
            }
        } else {
            // sendList keeps its empty list when KEY_SEND_SITE was not supplied. The beans are then
            // shown unchecked and still added to resultList.
            if (sendList != null) {
                for (SearchAddressAndNameBean bean : identityBeans) {
                    for (String id : sendList) {
                        if (TextUtils.equals(bean.getEmailSite(), id)) {
                            bean.setChecked(true);
                        }
                    }
                    resultList.add(bean);
                }
            }
        }
        // Redraws the whole list once, after both the additions and the pre-checks.
        mAdapter.notifyDataSetChanged();
    }
}
