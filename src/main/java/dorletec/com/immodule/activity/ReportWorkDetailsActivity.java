/*
 * Shows one submitted work report, read-only. The ReportWorkListData passed under KEY_BEAN
 * supplies the author's avatar and name, the creation time, the address and the report text.
 * initView only binds views and title handlers; initData then either fills those views or, when
 * the data is missing, shows a parameter error and closes. The right-hand title icon opens a
 * one-entry menu whose "确定" item closes the screen.
 */
package dorletec.com.immodule.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.ReportWorkListData;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

public class ReportWorkDetailsActivity extends CommonBaseActivity implements View.OnClickListener {

    /**
     * Intent extra key. The value is read with getSerializableExtra and cast to
     * ReportWorkListData.
     */
    public static final String KEY_BEAN = "key_bean";
    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvAddress;
    private TextView tvTime;
    private TextView tvContent;
    private ReportWorkListData data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_work_details;
    }

    @Override
    protected void initView() {

        // Any failure finding or wiring the title is swallowed, so the remaining views are still
        // bound.
        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }

        ivIcon = (ImageView) findViewById(R.id.item_conversation_icon);
        tvName = (TextView) findViewById(R.id.item_conversation_title);
        // The address goes into the view a conversation row uses for its latest message, and the
        // time into that row's date view.
        tvAddress = (TextView) findViewById(R.id.item_conversation_latestMsg);
        tvTime = (TextView) findViewById(R.id.item_conversation_date);
        tvContent = (TextView) findViewById(R.id.tv_content);

        findViewById(R.id.iv_title_right).setOnClickListener(this);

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
        });
    }

    @Override
    protected void initData() {

        if (getIntent().hasExtra(KEY_BEAN)) {
            data = (ReportWorkListData) getIntent().getSerializableExtra(KEY_BEAN);
        }

        // Covers both a missing extra and one that reads back as null. Returning right after
        // finish keeps initPageData from running without data.
        if (data == null) {
            showError(getString(R.string.ui_param_error_tip));
            finish();
            return;
        }

        initPageData(data);
    }

    private void initPageData(ReportWorkListData data) {

        // The stored icon reference is turned into a URL by getImageUrl with argument 2, then
        // loaded into ivIcon through the portrait image options.
        String circleIcon = BaseImageUtils.getImageUrl(data.getCircleIcon(), 2);
        ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(ivIcon, circleIcon));
        // Values are shown exactly as stored; the creation time is not reformatted.
        tvName.setText(data.getUserName());
        tvTime.setText(data.getCreateTime());
        tvContent.setText(data.getContent());
        tvAddress.setText(data.getAddress());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_right) {
            // The menu holds only "确定"; choosing it finishes the screen, and any other item is
            // ignored.
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                    .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                        @Override
                        public void onLeftItemClick(int position, String topItem) {
                            if (TextUtils.equals(topItem, "确定")) {
                                finish();
                            }
                        }
                    });
        }
    }
}
