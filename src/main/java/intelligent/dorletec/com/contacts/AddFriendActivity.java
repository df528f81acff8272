/*
 * Lets the user look up another account and open its profile. Pressing the keyboard's search
 * action hides the soft keyboard and sends the trimmed text to HttpUtils.getUserInfo, which runs
 * on the io scheduler and delivers its result on the main thread. A hit on some other account
 * starts FriendInfoActivity with that account's id under friend_id. A hit on the signed-in user,
 * or a response with no data, only shows a toast. Two rows open the phone-contacts screen and the
 * scanner instead.
 */
package intelligent.dorletec.com.contacts;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.UiUtil;
import com.dorletec.intelligent.emojimodule.activity.HideSoftBaseActivity;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.contacts.bean.SearchBackInfo;
import intelligent.dorletec.com.utils.Config;
import intelligent.dorletec.com.widget.MyEmojiEditText;
import intelligent.dorletec.com.zing.ScanActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 添加好友
 */
public class AddFriendActivity extends HideSoftBaseActivity {

    /**
     * Filled by the generated view binding; read only when the search action fires.
     */
    @BindView(R.id.editText)
    MyEmojiEditText editText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected void initViews() {

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isDo = false;
                // Only the search action is consumed; returning false for any other action lets
                // the editor handle it as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Trimmed, so "  abc " is sent as "abc"; an empty string is still sent.
                    String queryString = editText.getText().toString().trim();
                    search(queryString);
                    isDo = true;
                }
                return isDo;
            }
        });
    }

    private void search(String str) {
        HttpUtils.getUserInfo(str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<SearchBackInfo>() {
                    @Override
                    public void onNext(SearchBackInfo searchBackInfo) {
                        if (searchBackInfo.getData() != null) {
                            // Comparing against Config.getUserId() keeps the user from opening
                            // their own profile as a friend.
                            if (searchBackInfo.getData().getAccId().equals(Config.getUserId())) {
                                UiUtil.showToast("不能添加自己到通讯录");
                            } else {
                                Intent intent = new Intent(AddFriendActivity.this, FriendInfoActivity.class);
                                intent.putExtra("friend_id", searchBackInfo.getData().getAccId());
                                startActivity(intent);
                            }
                        } else {
                            UiUtil.showToast("用户不存在");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After MySubscribe's onError runs, the exception message itself is shown
                        // to the user.
                        UiUtil.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Both rows share one handler that branches on the clicked view's id.
     */
    @OnClick({R.id.rl_scan, R.id.rl_add_contract,})
    void onCLick(View v) {
        switch (v.getId()) {
            case R.id.rl_add_contract:
                Intent intent = new Intent(this, PhoneContractActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_scan:
                //扫一扫
                Intent intent1 = new Intent(this, ScanActivity.class);
                startActivity(intent1);
                break;
        }
    }

}
