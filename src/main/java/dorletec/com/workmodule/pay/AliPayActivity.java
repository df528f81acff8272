/*
 * Activity built on CommonBaseActivity that returns layout id 0 and adds nothing to the base
 * initData and initView hooks.
 */
package dorletec.com.workmodule.pay;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;

public class AliPayActivity extends CommonBaseActivity {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        super.initData();


    }

    @Override
    protected void initView() {

    }
}
