/*
 * Sends a friend request with a verification message the user can edit. initView reads the friend
 * id and an optional content extra from the intent. When the id is empty it shows an error and
 * closes the screen; otherwise it prefills the message. The title's right button hides the
 * keyboard and posts the request, and a successful reply closes the screen.
 */
package intelligent.dorletec.com.contacts;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.contacts.bean.ChangeRemarks;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VerificationFriendActivity extends MyBaseRxActivity{
    public static final String FRIENDID = "friendid";
    public static final String CONTENT = "content";
    @BindView(R.id.common_title)
    CommonTitle mCommonTitle;
    @BindView(R.id.et_content)
    EditText mEditText;

    /**
     * Both are set from intent extras in initView. friendId is the target of the request; content
     * only seeds the text box.
     */
    String friendId,content;

    @Override
    protected RxPresenter createPresenter() {
        return new RxPresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification;
    }

    @Override
    protected void initView() {
        friendId = getIntent().getStringExtra(FRIENDID);
        if (TextUtils.isEmpty(friendId)){
            // finish() does not return from this method, which is why the prefill sits in the else
            // branch.
            showError("friendId = "+friendId);
            finish();
        }else{
            content = getIntent().getStringExtra(CONTENT);
            if (!TextUtils.isEmpty(content)){
                // The prefill puts a fixed introduction phrase before the content extra.
                mEditText.setText("我是"+content);
            }
        }

    }

    @OnClick({R.id.iv_delete,R.id.tv_title_right})
    void click(View view){
        switch (view.getId()){
            case R.id.iv_delete:
                mEditText.getText().clear();
                break;
            case R.id.tv_title_right:
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                // The text is sent exactly as typed: it is not trimmed and may be empty.
                String verification = mEditText.getText().toString();
                addFriend(friendId,verification);
                break;
        }
    }

    /**
     * Shows progress for the duration of the request, which runs on an IO thread with the reply
     * handled on the main thread.
     */
    private void addFriend(String friendId, String content) {
        showProgress();
        HttpUtils.requestAddFriend(friendId,content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<ChangeRemarks>() {
            @Override
            public void onNext(ChangeRemarks changeRemarks) {
                hideProgress();
                // Success is the reply's state (isSuccess). Anything else shows a toast and keeps
                // the screen open for another try.
                if (changeRemarks.isSuccess()){
                    finish();
                }else{
                    UiUtil.showToast("请求失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideProgress();
                // On an error the screen stays open and shows the exception's message.
                showError(e.getMessage());
            }
        });
    }
}
