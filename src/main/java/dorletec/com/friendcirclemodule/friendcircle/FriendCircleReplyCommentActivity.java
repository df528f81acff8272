/*
 * Collects comment text and returns it to the calling screen as an activity result. The right
 * title text and the right menu's single item both hide the keyboard and call sendComment.
 * Non-empty trimmed text is returned under TEXT_RESULT with RESULT_OK and the screen finishes,
 * while blank input shows a toast and the screen stays. The title, send label and empty-input
 * message are localized through onGetPageLanguageConstant.
 */
package dorletec.com.friendcirclemodule.friendcircle;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.R;

import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.Map;

public class FriendCircleReplyCommentActivity extends CommonBaseActivity implements View.OnClickListener{

    /**
     * Extra key under which the trimmed comment is handed back to the caller.
     */
    public static final String TEXT_RESULT = "text_result";

    private EditText et_input;
    private TextView tv_right;
    /**
     * Localized empty-comment message; while it is unset, sendComment uses a string resource.
     */
    private String pinglunbunengweikong;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_circle_reply_comment;
    }

    @Override
    protected void initView() {
        // Title setup failures are ignored so the input still works.
        try {
            CommonTitle commonTitle= (CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        et_input = (EditText) findViewById(R.id.et_input);
        // Holds the send label so it can be renamed from the language map.
        tv_right = (TextView) findViewById(R.id.tv_title_right);
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        getLanguageConstant("chuanmei/dangepinglun");
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> map) {
        super.onGetPageLanguageConstant(map);
        if (map != null) {
            if (!TextUtils.isEmpty(map.get("pinglunbunengweikong"))) {
                pinglunbunengweikong = map.get("pinglunbunengweikong");
            }
            if (!TextUtils.isEmpty(map.get("pinglun"))) {
                setTitleCenter(map.get("pinglun"));
            }
            if (!TextUtils.isEmpty(map.get("fasong"))) {
                tv_right.setText(map.get("fasong"));
            }
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_title_right) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_input.getWindowToken(), 0);
            sendComment();
        } else if (i == R.id.iv_title_right) {
            ArrayList<TopRightContentBean> list = new ArrayList<TopRightContentBean>();
            list.add(new TopRightContentBean("发送"));
            TopRightListCreator.createCustomRightListDialog(getSupportFragmentManager(), list, new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String txt) {
                    if (TextUtils.equals(txt, "发送")) {
                        onClickTopMenuFinish();
                    }
                }
            });
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        // The base behaviour runs first, then the keyboard is hidden and the comment sent.
        super.onClickTopMenuFinish();

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_input.getWindowToken(), 0);
        sendComment();
    }

    private void sendComment(){
        // Input is trimmed, so "  hi " is returned as "hi" and "   " counts as empty and shows the
        // toast.
        String commentText = et_input.getText().toString().trim();

        if (!TextUtils.isEmpty(commentText)) {
            Intent intent = new Intent();
            intent.putExtra(TEXT_RESULT, commentText);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            UiUtil.showToast(TextUtils.isEmpty(pinglunbunengweikong) ?getString(R.string.friendCircleModule_comment_no): pinglunbunengweikong);
        }
    }
}
