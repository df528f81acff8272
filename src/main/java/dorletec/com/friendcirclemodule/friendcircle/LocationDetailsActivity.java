/*
 * Shows a place's name, type and description from a LocationDataBean passed in as a Serializable
 * extra. Tapping the description row opens ShowMapActivity with the same bean. initView wires the
 * views and click listeners and fills the text. onClick dispatches on view id between the map row
 * and the title's right icon, which opens the shared top-right menu dialog.
 */
package dorletec.com.friendcirclemodule.friendcircle;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.mapmodule.ShowMapActivity;
import dorletec.com.mapmodule.bean.LocationDataBean;

import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

public class LocationDetailsActivity extends CommonBaseActivity implements View.OnClickListener {
    /**
     * Intent extra key under which callers put the serializable bean.
     */
    public static final String LOCATION_BEAN = "location_bean";  //地址bean

    private LocationDataBean   locationDataBean;
    private TextView           tvName;
    private TextView           tvType;
    private TextView           tvLocation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_details;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle mCommonTitle = findViewById(com.common.coreuimodule.R.id.commonTitle);
            mCommonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        tvName = findViewById(R.id.tv_name);
        tvType = findViewById(R.id.tv_type);
        tvLocation = findViewById(R.id.tv_location);
        findViewById(R.id.rv_location_des).setOnClickListener(this);
        // Without this extra the bean stays null, so the text views keep their layout defaults and
        // tapping the map row does nothing.
        if (getIntent().hasExtra(LOCATION_BEAN))
            locationDataBean = (LocationDataBean) getIntent().getSerializableExtra(LOCATION_BEAN);
        if (locationDataBean != null) {
            //设置数据
            LogUtils.i(locationDataBean.toString());
            // location_detail fills the name view, location_type the type view and location_des
            // the location view.
            tvName.setText(locationDataBean.getLocation_detail());
            tvType.setText(locationDataBean.getLocation_type());
            tvLocation.setText(locationDataBean.getLocation_des());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rv_location_des) {
            if (locationDataBean != null) {
                String longitude = locationDataBean.getLongitude();
                String latitude = locationDataBean.getLatitude();
                // Both coordinates are strings; if either is null or empty the map is not opened
                // and a toast reports the missing address instead.
                if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
                    UiUtil.showToast(getString(R.string.friendCircleModule_address_null));
                    return;
                }
                Intent mapLook = new Intent(LocationDetailsActivity.this, ShowMapActivity.class);
                // The whole bean goes to the map screen under "from_location_data", the key that
                // screen has to read.
                mapLook.putExtra("from_location_data", locationDataBean);
                startActivity(mapLook);
            }
        } else if (id == R.id.iv_title_right) {
            TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
        }
    }


}
