/*
 * Shows a new PersonalFragment in the fl_find_circle container of activity_find_circle, replacing
 * any fragment already there.
 */
package intelligent.dorletec.com.intelligent;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;

import intelligent.dorletec.com.R;

public class IntelligentCardActivity extends CommonBaseActivity {

    @Override
    protected void initView() {
        PersonalFragment cardFragment = PersonalFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_find_circle,cardFragment).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_circle;
    }


}
