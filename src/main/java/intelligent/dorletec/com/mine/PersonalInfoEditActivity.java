package intelligent.dorletec.com.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.widget.MyEmojiEditText;

public class PersonalInfoEditActivity extends CommonBaseActivity {

    public static final String EDIT_FROM = "edit_from";
    public static final String EDIT_RESULT = "edit_result";

    @BindView(R.id.et_content)
    MyEmojiEditText et_content;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info_edit;
    }

    @Override
    protected void initView() {
        // 获取传来的编辑内容
        Intent intent = getIntent();
        // Without the EDIT_FROM extra the field stays empty. The caller reads the edited text back
        // under EDIT_RESULT.
        if (intent != null && intent.hasExtra(EDIT_FROM)) {
            et_content.setText(intent.getStringExtra(EDIT_FROM));
        }
    }


    /**
     * Both buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.iv_delete,R.id.tv_title_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                verifyAndSubmit();
                break;
            case R.id.iv_delete:
                et_content.setText("");
                break;
            default:
                break;
        }
    }


    // 验证输入的内容规范
    private void verifyAndSubmit() {
        String str = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            UiUtil.showToast(R.string.please_input_nickname);
            return;
        } else {
            Intent intent = new Intent();

            // Emptiness is checked on the trimmed text, but the untrimmed text is returned, so
            // leading and trailing spaces reach the caller.
            intent.putExtra(EDIT_RESULT, et_content.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }

    }

}
