/*
 * Shows one platform screen chosen by the launching intent: the optional name extra becomes the
 * centred title, and the type extra picks which fragment fills the platform container.
 */
package intelligent.dorletec.com.boke.activity;

import android.text.TextUtils;

import butterknife.BindView;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.boke.fragment.CityPlatformFragment;
import intelligent.dorletec.com.boke.fragment.CompanyPlatformFragment;
import intelligent.dorletec.com.work.fragment.PersonalPlatformFragment;

public class PersonalPlatformActivity extends CommonBaseActivity {

    @BindView(R.id.ctv_title)
    CommonTitle ctvTitle;
    public static final String NAME = "name";
    public static final String TYPE = "type";
    /**
     * Defaults to empty, so the title keeps whatever the layout sets when no name extra is sent.
     */
    private String name = "";
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_platform_type;
    }

    @Override
    protected void initView() {

        if (getIntent().hasExtra(NAME)) {
            name = getIntent().getStringExtra(NAME);
        }
        if (getIntent().hasExtra(TYPE)) {
            type = getIntent().getStringExtra(TYPE);
        }
        if (!TextUtils.isEmpty(name)) {
            ctvTitle.setTitleCenter(name);
        }
        // Switching on a null string would throw, so a missing type is mapped to empty and falls
        // to default, which leaves the container without a fragment; "0", "1" and "2" each replace
        // it with a new fragment.
        switch (type == null ? "" : type) {
            case "0":
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_platform, new PersonalPlatformFragment()).commit();
                break;
            case "1":
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_platform, new CompanyPlatformFragment()).commit();
                break;
            case "2":
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_platform, new CityPlatformFragment()).commit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

}
