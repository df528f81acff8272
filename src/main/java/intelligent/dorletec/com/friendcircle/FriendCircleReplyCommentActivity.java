/*
 * Collects a reply text and hands it back to the calling activity. A tap on the title's right text
 * reaches onClick, which hides the keyboard and then sends the text back as an activity result.
 */
package intelligent.dorletec.com.friendcircle;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import intelligent.dorletec.com.R;

public class FriendCircleReplyCommentActivity extends CommonBaseActivity {

    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.ctv_title)
    CommonTitle ctv_title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_circle_reply_comment;
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.tv_title_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hides the soft keyboard through et_input's window token before the activity may
                // finish.
                imm.hideSoftInputFromWindow(et_input.getWindowToken(), 0);
                sendComment();
                break;
            default:
                break;
        }
    }

    public static final String TEXT_RESULT = "text_result";

    /**
     * The text is trimmed. If nothing is left, the activity stays open and no result is set.
     * Otherwise RESULT_OK carries the text under TEXT_RESULT and the activity finishes.
     */
    private void sendComment() {
        String textOut = et_input.getText().toString().trim();
        if (!TextUtils.isEmpty(textOut)) {
            Intent intent = new Intent();
            intent.putExtra(TEXT_RESULT, textOut);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
