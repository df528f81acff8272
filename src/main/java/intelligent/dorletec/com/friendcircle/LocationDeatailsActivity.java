/*
 * Shows a saved location passed in by the launching intent and opens a map for it when tapped.
 * initView reads a Serializable LocationDataBean from the LOCATION_BEAN extra and fills the three
 * text views with its detail, type and description. onClick, bound to the description row, hands
 * the same bean to ShowMapActivity as a JSON string. Both steps do nothing when the extra is
 * absent, so callers must put the bean under LOCATION_BEAN before starting this screen.
 */
package intelligent.dorletec.com.friendcircle;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;

import intelligent.dorletec.com.R;
import dorletec.com.mapmodule.ShowMapActivity;
import intelligent.dorletec.com.chat.bean.LocationDataBean;

public class LocationDeatailsActivity extends CommonBaseActivity {
    /**
     * Intent extra key for the Serializable LocationDataBean; it is read only once, in initView.
     */
    public static final String LOCATION_BEAN = "location_bean";
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    private LocationDataBean locationDataBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_details;
    }

    @Override
    protected void initView() {
        if (getIntent().hasExtra(LOCATION_BEAN)) {
            // A cast failure would surface here if the extra holds some other Serializable type.
            locationDataBean = (LocationDataBean) getIntent().getSerializableExtra(LOCATION_BEAN);
        }
        if (locationDataBean != null) {
            tvName.setText(locationDataBean.getLocation_detail());
            tvType.setText(locationDataBean.getLocation_type());
            tvLocation.setText(locationDataBean.getLocation_des());
        }
    }

    @OnClick(R.id.rv_location_des)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_location_des:
                if (locationDataBean != null) {
                    Intent intent = new Intent(this, ShowMapActivity.class);
                    // The map screen receives the bean as a JSON string built by getGson, not as
                    // the Serializable object this screen received.
                    intent.putExtra(ShowMapActivity.FROM_LOCATION_CONTENT,
                            locationDataBean.getGson(locationDataBean));
                    startActivity(intent);
                }
                break;
        }
    }

}
