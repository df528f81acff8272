/*
 * Holds a security menu whose only action opens ChangePasswordActivity when the change-password
 * row is tapped. The click reaches onClick through the OnClick annotation on that row's id.
 */
package intelligent.dorletec.com.mine;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;

import intelligent.dorletec.com.R;

public class AccountSecurityActivity extends CommonBaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void initListeners() {

    }

    @OnClick(R.id.item_change_pwd)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_change_pwd:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
        }
    }
}
