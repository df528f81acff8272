/*
 * Lets the user pick a text size on a SetTextSizeView and previews it on three sample TextViews.
 * The position is saved under APP_TEXT_SIZE only when it differs from the stored one, and
 * RESULT_OK is then set for the caller. Back, the title-bar button and the system back key all go
 * through done(), so each of them saves.
 */
package intelligent.dorletec.com.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.dorletec.intelligent.loginmodule.model.PersonalInfoBean;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;
import intelligent.dorletec.com.widget.SetTextSizeView;

public class SetTextSizeActivity extends CommonBaseActivity implements View.OnClickListener{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, because initView looks up its views by id.
        setContentView(getLayoutId());
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_text_size;
    }

    ImageView avatarView;
    SetTextSizeView textSizeView;
    TextView backView;
    TextView titleRightView;
    TextView sampleText1;
    TextView sampleText2;
    TextView sampleText3;
    //当前选中的字号位置
    private int currentPosition = -1;

    @Override
    protected void initView() {
        sampleText1 = findViewById(R.id.tv_1);
        sampleText2 = findViewById(R.id.tv_2);
        sampleText3 = findViewById(R.id.tv_3);
        avatarView = findViewById(R.id.iv_right);
        backView = findViewById(R.id.tv_back);
        titleRightView = findViewById(R.id.tv_title_right);
        textSizeView = findViewById(R.id.setTextSizeView);
        PersonalInfoBean personalInfoBean = SharedPreferencesUtil.getInstance().getFromJson("PersonalInfoBean", PersonalInfoBean.class);
        // The avatar loads only when a PersonalInfoBean is cached in preferences.
        if (personalInfoBean != null) {
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(avatarView, ImageUtils.getImageUrl(personalInfoBean.getData().getAvatar()), R.mipmap.ic_launcher));
        }

        // Each slider move updates currentPosition and resizes the samples, so done() saves the
        // last position that was picked.
        textSizeView.setOnPointResultListener(new SetTextSizeView.OnPointResultListener() {
            @Override
            public void onPointResult(int currentValue) {
                SetTextSizeActivity.this.currentPosition = currentValue;
                setTextSize(currentValue);
            }
        });

        //读取本地保存的字体大小设置；
        currentPosition =  SharedPreferencesUtil.getInstance().get(APP_TEXT_SIZE,1);
        textSizeView.setDefaultPosition(currentPosition);
        setTextSize(currentPosition);

        backView.setOnClickListener(this);
        titleRightView.setOnClickListener(this);
    }

    private void setTextSize(int currentPosition) {
        // Size in sp is position × 2 + 12: position 0 gives 12, position 1 gives 14, position 3
        // gives 18.
        sampleText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, currentPosition*2+12);
        sampleText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, currentPosition*2+12);
        sampleText3.setTextSize(TypedValue.COMPLEX_UNIT_SP, currentPosition*2+12);
    }

    @Override
    public void onClick(View v) {
        // Both buttons call done(), so leaving by either one keeps the change.
        switch (v.getId()) {
            case R.id.tv_back://返回
                done();
                break;
            case R.id.tv_title_right://完成
                done();
                break;
        }
    }
    private void done(){
        //字体大小有变化时保存到本地；
        if (SharedPreferencesUtil.getInstance().get(APP_TEXT_SIZE,1)!=currentPosition) {
            SharedPreferencesUtil.getInstance().put(APP_TEXT_SIZE,currentPosition);
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        done();
    }
}
