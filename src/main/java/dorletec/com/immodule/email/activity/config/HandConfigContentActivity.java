/*
 * Shows a single-choice list of fixed options, picked by the flag extra, and returns the chosen
 * text to the page that launched it. startPage opens it for a result with a title and a flag.
 * initData fills chooseBeanList from the flag, and the adapter shares that list and records the
 * tapped row through onItemClick. Three paths lead to onComplete: the finish text, the title's
 * finish menu and the confirm dialog. onComplete puts the chosen name on the launching intent and
 * sets a result code chosen by the flag. initData relies on the list and adapter that initView
 * creates.
 */
package dorletec.com.immodule.email.activity.config;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.email.adapter.config.HandConfigContentAdapter;
import dorletec.com.immodule.email.bean.config.HandConfigContentBean;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;

public class HandConfigContentActivity extends CommonBaseActivity implements MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * 用来动态返回列表数据，同邮箱选择下拉菜单一起用
     */
    public static final String KEY_TITLE = "key_title";
    /**
     * Flag extra that chooses both the option list shown and the result code and extra key sent
     * back. The values handled are "sendEmailWay", "safeType" and "chooseEmail".
     */
    public static final String KEY_FLAG = "key_flag";
    /**
     * KEY_NAME and KEY_USERID are not read in this class; their values match the literal extras
     * HandEmailConfigActivity reads from the identity picker's result.
     */
    public static final String KEY_NAME = "key_name";
    public static final String KEY_USERID = "key_userId";
    private HandConfigContentAdapter mAdapter;
    /**
     * Read in initData and checked again in onComplete, so the list shown and the result sent come
     * from the same flag.
     */
    private String flag;
    /**
     * The same instance is handed to mAdapter, so rows added here show after notifyDataSetChanged,
     * and onComplete indexes it with the adapter's selected position.
     */
    private ArrayList<HandConfigContentBean> chooseBeanList;
    /**
     * The caller must handle requestCode in onActivityResult, together with the result code 6, 8
     * or 10 that onComplete sets for the flag.
     */
    public static void startPage(Activity activity, String title, String flag, int requestCode){
        Intent intent = new Intent(activity , HandConfigContentActivity.class);
        intent.putExtra(KEY_TITLE , title);
        intent.putExtra(KEY_FLAG , flag);
        activity.startActivityForResult(intent , requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        // Any exception from looking up or casting the common title is swallowed, so the rest of
        // the page still builds.
        try {
            ((CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        TextView tvTitleRight = findViewById(R.id.tv_title_right);
        tvTitleRight.setText(getString(R.string.finish));
        tvTitleRight.setVisibility(View.VISIBLE);
        //隐藏主菜单
        findViewById(R.id.top_navigation).setVisibility(View.GONE);
        // The top-right icon opens a one-entry dialog; picking its "确定" entry confirms the same
        // way as the finish text.
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListDialogFragment dialogFragment = TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定");
                dialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                    @Override
                    public void onLeftItemClick(int position, String item) {
                        if(TextUtils.equals(item , "确定")) {
                            onComplete();
                        }
                    }
                });
            }
        });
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

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this));
        // Created empty here and filled later in initData.
        chooseBeanList = new ArrayList<>();
        mAdapter = new HandConfigContentAdapter(this, chooseBeanList);
        recyclerView.setAdapter(mAdapter);

        tvTitleRight.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        flag = intent.getStringExtra(KEY_FLAG);
        String title = intent.getStringExtra(KEY_TITLE);
        if(!TextUtils.isEmpty(title)){
            setTitleCenter(title);
        }
        // A missing or unknown flag adds no rows and leaves the list empty.
        if(TextUtils.equals(flag , "sendEmailWay")) {
            //发送邮箱方式
            chooseBeanList.add(HandConfigContentBean.getName("SMTP"));
            chooseBeanList.add(HandConfigContentBean.getName("POP3"));
            chooseBeanList.add(HandConfigContentBean.getName("IMAP4"));
        } else if(TextUtils.equals(flag , "safeType")) {
            // These texts must match exactly the strings HandEmailConfigActivity maps to
            // securityType 1 to 5.
            chooseBeanList.add(HandConfigContentBean.getName("无"));
            chooseBeanList.add(HandConfigContentBean.getName("SSL/TLS"));
            chooseBeanList.add(HandConfigContentBean.getName("SSL/TLS(接受所有证书)"));
            chooseBeanList.add(HandConfigContentBean.getName("STARTTLS"));
            chooseBeanList.add(HandConfigContentBean.getName("STARTTLS(接受所有证书)"));
        } else if(TextUtils.equals(flag , "chooseEmail")) {
            // The first entry is a plain label row, and it is returned like any other row if it is
            // selected.
            chooseBeanList.add(HandConfigContentBean.getName("下拉框"));
            chooseBeanList.add(HandConfigContentBean.getName("163网易"));
            chooseBeanList.add(HandConfigContentBean.getName("126网易"));
            chooseBeanList.add(HandConfigContentBean.getName("QQ邮箱"));
            chooseBeanList.add(HandConfigContentBean.getName("Outlook"));
            chooseBeanList.add(HandConfigContentBean.getName("新浪邮箱"));
            chooseBeanList.add(HandConfigContentBean.getName("谷歌邮箱"));
            chooseBeanList.add(HandConfigContentBean.getName("搜狐闪电邮"));
        }
        // Needed because the rows are added after the adapter has already been attached.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_title_right) {
            onComplete();
        }
    }

    private void onComplete() {
        int selPosition = mAdapter.getSelPosition();
        // -1 means no row has been tapped yet, so the page stays open and shows a prompt.
        if(selPosition == -1) {
            showError(getString(R.string.please_choose));
            return;
        }
        // Each branch writes the name into the intent that started this page and returns that
        // intent. A flag matching no branch does nothing, so the page stays open.
        if(TextUtils.equals(flag , "chooseEmail")) {
            String name = chooseBeanList.get(selPosition).getName();
            Intent intent = getIntent();
            intent.putExtra("email_name" , name);
            setResult(6,intent);
            finish();
        } else if(TextUtils.equals(flag , "sendEmailWay")) {
            String name = chooseBeanList.get(selPosition).getName();
            Intent intent = getIntent();
            intent.putExtra(HandEmailConfigActivity.SENT_EMAIL_WAY , name);
            // 8 must equal HandEmailConfigActivity.SENT_EMAIL_WAY_RESULTCODE, or the caller's
            // result branch does not match.
            setResult(8,intent);
            finish();
        } else if(TextUtils.equals(flag , "safeType")) {
            String name = chooseBeanList.get(selPosition).getName();
            Intent intent = getIntent();
            // The security type also travels under SENT_EMAIL_WAY; the caller tells the two
            // results apart by code 10, which must equal SAFE_TYPE_RESULTCODE.
            intent.putExtra(HandEmailConfigActivity.SENT_EMAIL_WAY , name);
            setResult(10,intent);
            finish();
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Only records the position in the adapter; nothing is returned until the user confirms.
        mAdapter.setSelPosition(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
