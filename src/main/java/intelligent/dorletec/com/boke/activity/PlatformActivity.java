/*
 * Hosts a single platform fragment whose kind is picked by the from extra of the launching intent.
 * The values "0" to "3" select the personal, company, city or circle fragment. Each is built
 * through its newInstance factory with a fixed code string and replaces whatever is in the
 * platform container. Any other value, an empty one or no extra at all leaves the container empty.
 */
package intelligent.dorletec.com.boke.activity;

import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.boke.fragment.CirclePlatformFragment;
import intelligent.dorletec.com.boke.fragment.CityPlatformFragment;
import intelligent.dorletec.com.boke.fragment.CompanyPlatformFragment;
import intelligent.dorletec.com.boke.fragment.PersonalPlatformFragment;

public class PlatformActivity extends CommonBaseActivity {

    public static final String FROM = "from";
    private String type = "";
    /**
     * Only the fragment for the selected type is ever created; the other three fields stay null.
     */
    private CityPlatformFragment cityPlatformFragment;
    private CompanyPlatformFragment companyPlatformFragment;
    private PersonalPlatformFragment personalPlatformFragment;
    private CirclePlatformFragment circlePlatformFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_platform;
    }

    @Override
    protected void initView() {

        if (getIntent().hasExtra(FROM)) {

            type = getIntent().getStringExtra(FROM);

            // The transaction is committed inside the matching case, so each launch commits at
            // most one replace.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            if (!TextUtils.isEmpty(type)) {

                // Example: from "2" builds CityPlatformFragment with "0000095" and shows it in
                // fl_platform.
                switch (type) {
                    case "0"://个人平台
                        personalPlatformFragment = PersonalPlatformFragment.newInstance("0000100");
                        transaction.replace(R.id.fl_platform, personalPlatformFragment).commit();
                        break;
                    case "1"://企业平台
                        companyPlatformFragment = CompanyPlatformFragment.newInstance("0000097");
                        transaction.replace(R.id.fl_platform, companyPlatformFragment).commit();
                        break;
                    case "2"://城市平台
                        cityPlatformFragment = CityPlatformFragment.newInstance("0000095");
                        transaction.replace(R.id.fl_platform, cityPlatformFragment).commit();
                        break;
                    case "3"://圈子平台
                        circlePlatformFragment = CirclePlatformFragment.newInstance("0000099");
                        transaction.replace(R.id.fl_platform, circlePlatformFragment).commit();
                        break;
                    default:
                        break;
                }
            }
        }

    }

    @Override
    protected void initData() {
        super.initData();

    }

}
