/*
 * Edits the user's signature. loadData fills the box from the profile cached as JSON, and a text
 * watcher shows a count out of 30 and removes input past 30 characters. The tv_title_right button
 * sends the whole profile with the new signature to the server. If the reply's message equals the
 * expected success text, the updated profile is saved back to the cache, MoreActivity starts with
 * the signature, and this screen finishes. personalInfoBean links loadData and setSignture:
 * without a cached profile, nothing is sent.
 */
package intelligent.dorletec.com.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.UiUtil;
import com.dorletec.intelligent.emojimodule.activity.HideSoftBaseActivity;
import com.dorletec.intelligent.loginmodule.model.PersonalInfoBean;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.contacts.bean.ChangeRemarks;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置个性签名
 */

public class SetSignatureActivity extends  HideSoftBaseActivity {

    @BindView(R.id.et_signature)
    EditText etSignature;
    @BindView(R.id.tv_content_num)
    TextView tvContentNum;
    /**
     * The cached profile read in loadData. setSignture changes it and writes it back after a
     * successful reply.
     */
    private PersonalInfoBean personalInfoBean;
    /**
     * The text as passed to beforeTextChanged. afterTextChanged checks its length to detect input
     * past the limit.
     */
    private CharSequence temp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_signature;
    }

    @Override
    protected void initView() {
        etSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
               temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, 12 characters show 12/30. At 31 the counter keeps its last value
                // and a toast appears instead.
                if (s.length() <= 30) {
                    tvContentNum.setText(s.length() + "/30");
                } else {
                    // 达到最大字数限制
                    UiUtil.showToast("你输入的字数已经超过了限制");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                int selectionStart = etSignature.getSelectionStart();
                int selectionEnd = etSignature.getSelectionEnd();
                // Over the limit, the character before the cursor is deleted. For example, typing
                // a 31st character at the end removes just that character. The text is then set
                // again and the cursor moves to the end.
                if (temp.length() > 30) {
                    s.delete(selectionStart - 1, selectionEnd);
                    etSignature.setText(s);
                    etSignature.setSelection(s.length());
                }
            }
        });

    }

    @Override
    protected void loadData() {
        super.loadData();
        personalInfoBean = (PersonalInfoBean) SharedPreferencesUtil.getInstance().getFromJson("PersonalInfoBean",PersonalInfoBean.class);
        // Without a cached profile the box stays empty, and setSignture later sends nothing.
        if (personalInfoBean != null) {
            String signature = personalInfoBean.getData().getSignature();
            if (!TextUtils.isEmpty(signature)) {
                etSignature.setText(signature);
            }
        }
    }


    @OnClick({R.id.tv_title_right})
    void onCLick(View v){
        switch (v.getId()){
            case R.id.tv_title_right:
                String signature = etSignature.getText().toString();
                // An empty signature is refused with a toast. The text is not trimmed, so
                // whitespace alone is accepted.
                if (!TextUtils.isEmpty(signature)) {
                    setSignture(signature);
                }else {
                    UiUtil.showToast("个性签名不能为空");
                }
                break;
        }
    }

    public void setSignture(String signature) {
        if (personalInfoBean != null) {
            // Every other profile field is sent as well, with null or empty values replaced by an
            // empty string, so the update call receives the whole profile.
            String nickName = TextUtils.isEmpty(personalInfoBean.getData().getNickName()) ? "" : personalInfoBean.getData().getNickName();
            String avator = TextUtils.isEmpty(personalInfoBean.getData().getAvatar()) ? "" : personalInfoBean.getData().getAvatar();
            String phoneNumber = TextUtils.isEmpty(personalInfoBean.getData().getMobile()) ? "" : personalInfoBean.getData().getMobile();
            String sex = TextUtils.isEmpty(personalInfoBean.getData().getSex()) ? "" : personalInfoBean.getData().getSex();
            String ress = TextUtils.isEmpty(personalInfoBean.getData().getAddress()) ? "" : personalInfoBean.getData().getAddress();
            // Set before the request, so on a failed request the in-memory profile already holds
            // the new signature but is never saved.
            personalInfoBean.getData().setSignature(signature);
            HttpUtils.updateUserInfo(nickName, avator, phoneNumber, sex, ress, signature).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<ChangeRemarks>() {
                @Override
                public void onNext(ChangeRemarks changeRemarks) {
                    // Success is decided by comparing the message text. Any other message does
                    // nothing here and leaves the screen open.
                    if (changeRemarks.getMessage().equals("请求成功")) {
                        SharedPreferencesUtil.getInstance().saveJson("PersonalInfoBean",personalInfoBean);
                        Intent intent = new Intent(SetSignatureActivity.this, MoreActivity.class);
                        intent.putExtra("signature", signature);
                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Errors get only MySubscribe's own handling. The screen stays open and the
                    // cache is not written.
                    super.onError(e);
                }

            });
        }
    }

}
