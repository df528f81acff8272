/*
 * Drives a password-reset screen where the user enters a phone number, requests a verification
 * code, then types a new password twice and confirms. Clicks on the send-code view and on the
 * confirm button both go through onClick. The presenter does the requests and answers through the
 * four on... callbacks. These callbacks move the send-code view out of its sending state or hide
 * the progress indicator. Localized labels arrive later, through onGetPageLanguageConstant, after
 * initData asks for this page's constants; a successful reset opens LoginActivity.
 */
package com.dorletec.intelligent.loginmodule.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenvatra.corelib.utils.RegularUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.widget.InputItemView;
import com.zenvatra.coreuimodule.base.widget.SendVerifyCodeView;
import com.dorletec.intelligent.loginmodule.R;
import com.dorletec.intelligent.loginmodule.contract.FindPasswordContract;
import com.dorletec.intelligent.loginmodule.presenter.FindPwdPresenter;
import com.ixdezo.zjscapp.analyze.AnalyzeEventUtils;

import java.util.Map;

/**
 * 找回密码
 */
public class FindPasswordActivity extends MyBaseRxActivity<FindPwdPresenter> implements FindPasswordContract.IFindPasswordView, View.OnClickListener{
    TextView tvTitleRight;
    InputItemView inputPhone;
    InputItemView inputVerifyCode;
    InputItemView inputPassword;
    InputItemView inputPasswordVerify;
    TextView mTextView;
    SendVerifyCodeView tvSendVerifyCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void initView() {
        tvTitleRight = findViewById(R.id.tv_title_right);
        inputPhone = findViewById(R.id.input_phone);
        inputVerifyCode = findViewById(R.id.input_verify_code);
        inputPassword = findViewById(R.id.input_password);
        inputPasswordVerify = findViewById(R.id.input_password_verify);
        tvSendVerifyCode = findViewById(R.id.tv_send_verify_code);
        // Binds the phone input to the send-code view; onClick later asks that view to check()
        // before any code request is sent.
        tvSendVerifyCode.bindEditText(inputPhone.getEditInput());
        tvSendVerifyCode.setOnClickListener(this);
        mTextView = findViewById(R.id.tv_confirm);
        mTextView.setOnClickListener(this);

        // The title's right-hand text leads to the login screen; its label is replaced by the
        // "denglu" constant when one arrives.
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FindPasswordActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * onSendSuccess and onSendFail end the sending state that onClick put the view into with
     * onSending.
     */
    @Override
    public void onSendVerifyCodeSuccess() {
        UiUtil.showToast(R.string.send_success);
        tvSendVerifyCode.onSendSuccess();
    }

    @Override
    public void onSendVerifyCodeFailed(String errorMsg) {
        UiUtil.showToast(errorMsg);
        tvSendVerifyCode.onSendFail();
    }

    /**
     * Progress shown by verifyAndFindPassword is hidden on both the success and the failure path;
     * this activity is not finished here, LoginActivity is started on top of it.
     */
    @Override
    public void onFindPwdSuccess() {
        hideProgress();
        UiUtil.showToast(R.string.update_success);
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onFindPwdFail(String msg) {
        hideProgress();
        UiUtil.showToast(msg);
    }

    @Override
    protected FindPwdPresenter createPresenter() {
        return new FindPwdPresenter();
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: phone format,
     * code format, the password rule on each field, then equality. Example: valid phone and code,
     * both passwords pass the rule but differ, so only the pwd_not_equals toast shows and nothing
     * is sent. Only when every check passes is progress shown, the analytics event posted and the
     * presenter called.
     */
    private void verifyAndFindPassword(){
        if(!RegularUtils.isMobileSimple(inputPhone.getEditTextString())){
            UiUtil.showToast(getString(R.string.please_input_right_phone));
        }else if(!RegularUtils.isVerifyCode(inputVerifyCode.getEditTextString())){
            UiUtil.showToast(getString(R.string.please_input_verification_code));
        }else if(!RegularUtils.isPasswordMatch(inputPassword.getEditTextString())){
            UiUtil.showToast(getString(R.string.input_hint_6));
        }else if(!RegularUtils.isPasswordMatch(inputPasswordVerify.getEditTextString())){
            UiUtil.showToast(getString(R.string.please_confirm_login_pwd));
        }else if(!TextUtils.equals(inputPassword.getEditTextString(),inputPasswordVerify.getEditTextString())){
            UiUtil.showToast(getString(R.string.pwd_not_equals));
        }else{
            showProgress();
            AnalyzeEventUtils.postEvent(this,"forget_pwd_event");
            mPresenter.findPwd(inputPassword.getEditTextString(),inputPasswordVerify.getEditTextString(),inputVerifyCode.getEditTextString());
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference, not by id.
        if(v.equals(tvSendVerifyCode)){
            // When check() fails nothing is posted or sent and the view keeps its current state.
            if(tvSendVerifyCode.check()){
                AnalyzeEventUtils.postEvent(this,"get_verify_code_event");
                mPresenter.sendVerifyCode(inputPhone.getEditTextString(), "findPWD");
                tvSendVerifyCode.onSending();
            }
        }else if(v.equals(mTextView)){
            verifyAndFindPassword();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Asks for the constants of page "denglu/wangjimima"; the answer comes back through
        // onGetPageLanguageConstant.
        getLanguageConstant("denglu/wangjimima");
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> map) {
        super.onGetPageLanguageConstant(map);
        // Each key is applied only when present and non-empty, so a missing entry keeps the
        // layout's default text, and a null map changes nothing.
        if(map != null){
            if(!TextUtils.isEmpty(map.get("denglu"))){
                tvTitleRight.setText(map.get("denglu"));
            }
            if(!TextUtils.isEmpty(map.get("zhaohuimima"))){
                setTitleCenter(map.get("zhaohuimima"));
            }
            if(!TextUtils.isEmpty(map.get("queren"))){
                mTextView.setText(map.get("queren"));
            }
            if(!TextUtils.isEmpty(map.get("fasongyanzhengma"))){
                tvSendVerifyCode.setText(map.get("fasongyanzhengma"));
            }
            setData(map, "qingshurushoujihao", inputPhone);
            setData(map, "qingshuruyanzhengma", inputVerifyCode);
            setData(map, "qingshuruzhanghaomima", inputPassword);
            setData(map, "qingquerenzhanghaomima", inputPasswordVerify);
        }
    }

    /**
     * Applies the same present-and-non-empty rule to input hints; its own null check lets it be
     * called without the caller's guard.
     */
    private void setData(Map<String,String> map, String key, InputItemView inputItemView){
        if(map != null && !TextUtils.isEmpty(map.get(key))){
            inputItemView.setInputHint(map.get(key));
        }
    }
}
