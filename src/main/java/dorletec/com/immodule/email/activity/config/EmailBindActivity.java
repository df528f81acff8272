/*
 * Lets the user enter either a mailbox name, completed with the fixed EMAIL_DOMAIN suffix, or a
 * DNS value, and returns the choice to the activity that started it for a result. The title text
 * button, the dialog's confirm item and the menu's finish action all route to onComplete.
 * onComplete prefers the suffixed address when it passes RegularUtils.isEmail and otherwise falls
 * back to the DNS field. Both paths finish with result code 14.
 */
package dorletec.com.immodule.email.activity.config;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.immodule.R;

import com.zenvatra.corelib.utils.RegularUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.dorletec.intelligent.emojimodule.widget.MyEditText;

public class EmailBindActivity extends CommonBaseActivity implements View.OnClickListener {
    public final static String KEY_TRUE_NAME = "key_true_name";
    public final static String KEY_NAME = "key_name";
    private MyEditText mEtEnterDomainName;
    private MyEditText mEtEnterDNS;
    /**
     * Suffix shown beside the name field and appended to its text, so the user types only the part
     * before it.
     */
    public final static String EMAIL_DOMAIN="@mail.example";
    /**
     * A completed entry comes back to the caller with result code 14.
     */
    public static void startPage(Activity context, int requestCode) {
        Intent intent = new Intent(context, EmailBindActivity.class);
        context.startActivityForResult(intent,requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_email_bind;
    }

    @Override
    protected void initView() {
        try{
            CommonTitle commonTitle = (CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){

        }
        setTitleCenter("邮箱绑定");
        mEtEnterDomainName = (MyEditText) this.findViewById(R.id.et_enter_domain_name);
        mEtEnterDNS = (MyEditText) this.findViewById(R.id.et_enter_DNS);
        TextView textView= (TextView) this.findViewById(R.id.tv_email_end);
        textView.setText(EMAIL_DOMAIN);
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        this.findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TopRightListDialogFragment commonRightListDialog = TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(),
                        "确定");
                //条目点击事件
                commonRightListDialog.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                    @Override
                    public void onLeftItemClick(int position, String itemTitle) {
                        if (TextUtils.equals(itemTitle, "确定")) {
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
    }

    @Override
    protected void initData() {
        super.initData();
        if(TextUtils.isEmpty(mEtEnterDomainName.getText().toString())){
            if(TextUtils.isEmpty(mEtEnterDNS.getText().toString())){

            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_title_right) {
            onComplete();
        }
    }


    private void onComplete() {
        String domainName=mEtEnterDomainName.getText().toString();
        String DomainName=mEtEnterDomainName.getText().toString()+EMAIL_DOMAIN;
        String enterDNS=mEtEnterDNS.getText().toString();
        // A valid address wins even when the DNS field is also filled. KEY_TRUE_NAME then holds
        // only the typed part, without the suffix.
        if(RegularUtils.isEmail(DomainName)){
            Intent intent = getIntent();
            intent.putExtra(KEY_NAME,DomainName);
            intent.putExtra(KEY_TRUE_NAME,domainName);
            setResult(14,intent);
            finish();
        }else if(!TextUtils.isEmpty(enterDNS)){
                Intent intent = getIntent();
                intent.putExtra(KEY_NAME,enterDNS);
                setResult(14,intent);
                finish();
        }
    }
}
