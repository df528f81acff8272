/*
 * Screen for entering a new keyword, opened for a result by a caller. The title bar's finish
 * action reads the input field. If the field is empty it shows an error and stays open; otherwise
 * it returns the text with RESULT_OK and closes. The right title icon opens a list dialog with an
 * add entry.
 */
package com.dorletec.intelligent.loginmodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.dorletec.intelligent.loginmodule.R;

/**
 * 新增关键词
 */
public class AddKeywordRegActivity extends CommonBaseActivity implements View.OnClickListener {

    public static final String KEY_KEYWORD = "key_keyword";
    public static final int MY_REQUEST_CODE = 19;
    EditText editText;

    /**
     * The caller gets the keyword back in onActivityResult under the requestCode passed here, for
     * example MY_REQUEST_CODE.
     */
    public static void startActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AddKeywordRegActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_add_keyword;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        editText = findViewById(R.id.et_input);
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        // Nothing is returned when the field or its text is null.
        if (editText!=null&&editText.getText()!=null){
            // The text is used untrimmed, so input of only spaces passes the isEmpty check and is
            // returned as typed.
            String trim = editText.getText().toString();
            if (TextUtils.isEmpty(trim)){
                showError("请输入关键词");
                return;
            }
            Intent intent = new Intent();
            // Callers read the result with the KEY_KEYWORD extra name.
            intent.putExtra(KEY_KEYWORD,trim);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_right) {
            // The dialog is built with the add label, and the callback matches a clicked item by
            // comparing its text with that same string.
            TopRightListCreator.createCommonRightListDialog("0", getSupportFragmentManager(), getString(R.string.add)).setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String info) {
                    if (TextUtils.equals(info, getString(R.string.add))) {

                    }
                }
            });
        }

    }
}
