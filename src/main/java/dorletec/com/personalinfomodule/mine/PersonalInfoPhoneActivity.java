/*
 * Lets the user edit one text value and returns it to the caller: a phone number for type "1", an
 * email for type "2", or a short letters-only name for type "3", chosen by the "edit_type" extra.
 * initData reads the extras, picks the prompt text, prefills the field and shows the extra notice
 * row only for type "3". The title bar's finish button and the top-right dialog both lead to
 * verifyAndSubmit. verifyAndSubmit shows a toast and keeps the screen open on the first failed
 * check; otherwise it returns the text with RESULT_OK and finishes.
 */
package dorletec.com.personalinfomodule.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.personalinfomodule.R;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.RegularUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.filter.MyEmojiEditText;

public class PersonalInfoPhoneActivity extends CommonBaseActivity implements View.OnClickListener {

    private MyEmojiEditText et_content;
    private ImageView iv_delete;
    private ImageView iv_title_right;
    private TextView tv_name;
    private TextView tv_1;
    private LinearLayout item_content;
    private String edit_type;
    private String edit_name;
    /**
     * Prompt chosen in initData from the edit type; it is both the field hint and the toast shown
     * when the field is empty.
     */
    private String empty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info_phone;
    }

    @Override
    protected void initView() {
        et_content = (MyEmojiEditText) findViewById(R.id.et_content);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        iv_title_right = (ImageView) findViewById(R.id.iv_title_right);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_name = (TextView) findViewById(R.id.tv_name);
        item_content = (LinearLayout) findViewById(R.id.item_content);
        // Hidden by default; initData shows these only for type "3".
        tv_1.setVisibility(View.GONE);
        item_content.setVisibility(View.GONE);
        iv_delete.setOnClickListener(this);
        // The finish button runs the same validation as the top-right dialog, so both ways of
        // confirming apply the same rules.
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();
                verifyAndSubmit();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                goMainActivity();
            }
        });
        iv_title_right.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // "edit_from" carries the current value used to prefill the field; it may be absent,
        // giving null.
        edit_name = getIntent().getStringExtra("edit_from");
        edit_type = getIntent().getStringExtra("edit_type");
        // Type "1" gets its own prompt, "3" gets another plus the notice row, and any other value,
        // including a missing extra, falls through to the last prompt.
        if (TextUtils.equals(edit_type, "1")) {
            empty = "\u8bf7\u586b\u5199\u624b\u673a\u53f7";
        } else {
            if (TextUtils.equals(edit_type, "3")) {
                empty = "\u8bf7\u8f93\u5165";
                // When the value ends with ".portal.example", matches of that pattern are removed,
                // so the field shows the shorter name.
                if (edit_name != null && edit_name.endsWith(".portal.example")) {
                    edit_name = edit_name.replaceAll(".portal.example", "");
                }
                tv_1.setVisibility(View.VISIBLE);
                item_content.setVisibility(View.VISIBLE);
                tv_name.setText("\u6700\u591a\u53ef\u652f\u63018\u4e2a\u5b57\u6bcd\uff0c\u4e00\u5e74\u66f4\u6362\u4e00\u6b21\u3002");
            } else {
                empty = "\u8bf7\u586b\u5199\u90ae\u7bb1";
            }
        }
        // A null or empty value gives an empty field, so the hint in empty stays visible.
        et_content.setText(!TextUtils.isEmpty(edit_name) ? edit_name : "");
        et_content.setHint(empty);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_delete) {
            et_content.setText("");
        } else if (v.getId() == R.id.iv_title_right) {
            // Opens the shared top-right menu with one extra item; a click on any left item
            // submits the same way the title finish button does.
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "\u786e\u5b9a")
                    .setOnLeftItemClickListener((position, text) -> verifyAndSubmit());
        }
    }

    private void verifyAndSubmit() {
        // Checks run in order and return at the first failure, so at most one toast is shown per
        // attempt.
        if (TextUtils.isEmpty(et_content.getText().toString())) {
            UiUtil.showToast(empty);
            return;
        }
        // The mobile-format check only applies to type "1": for type "2", input like "abc" fails
        // isMobileSimple but passes this test because of the second condition, and then meets the
        // email check below.
        if (!RegularUtils.isMobileSimple(et_content.getText().toString())
                && TextUtils.equals(edit_type, "1")) {
            UiUtil.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
            return;
        }
        if (!RegularUtils.isEmail(et_content.getText().toString())
                && TextUtils.equals(edit_type, "2")) {
            UiUtil.showToast("\u8bf7\u586b\u5199\u6b63\u786e\u7684\u90ae\u7bb1\u5730\u5740");
            return;
        }
        if (TextUtils.equals(edit_type, "3")) {
            // Type "3" first limits length: nine letters are rejected here before the letter check
            // runs; up to eight must then all pass CoreLib.isLetter.
            if (et_content.getText().toString().length() > 8) {
                UiUtil.showToast("\u6700\u591a\u8f93\u51658\u4e2a\u5b57\u6bcd");
                return;
            }
            if (!CoreLib.isLetter(et_content.getText().toString())) {
                UiUtil.showToast("\u8bf7\u8f93\u5165\u5b57\u6bcd");
                return;
            }
        }
        // Only the text goes back; the caller reads it from the "edit_result" extra in its result
        // handler.
        Intent data = new Intent();
        data.putExtra("edit_result", et_content.getText().toString());
        setResult(RESULT_OK, data);
        finish();
    }
}
