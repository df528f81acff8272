/*
 * Lets the user send a friend request with a verification message to the user whose id arrives in
 * the FRIENDID extra. initView reads the extras, closes the screen when the id is empty, and
 * otherwise prefills the message from the CONTENT extra. Localized texts delivered to
 * onGetPageLanguageConstant can replace the title, the send label, hints and that prefill. Sending
 * from the title text or the top-right menu hides the keyboard, shows progress and calls the
 * presenter. addSuccess shows a toast, posts "event_delete_friend" and finishes.
 */
package dorletec.com.friendmodule.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.contract.VerificationFriendContract;
import dorletec.com.friendmodule.presenter.VerificationFriendPresenter;

import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.Map;

public class VerificationFriendActivity extends MyBaseRxActivity<VerificationFriendPresenter> implements View.OnClickListener,
        VerificationFriendContract.VerificationFriendView {

    private EditText mEditText;
    private String content;
    private String friendId;
    /**
     * Extra keys that SystemFriendActivity uses when it starts this screen.
     */
    public static final String FRIENDID="friendid";
    public static final String CONTENT="content";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle  commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){

        }
        mEditText=(EditText) findViewById(R.id.et_content);

        findViewById(R.id.tv_title_right).setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        findViewById(R.id.iv_delete).setOnClickListener(this);

        friendId=getIntent().getStringExtra(FRIENDID);
        // With no target id there is nothing to send, so the screen finishes. content then stays
        // null, which also keeps the language-map prefill from running.
        if(TextUtils.isEmpty(friendId)){
            finish();
        }else{
            content=getIntent().getStringExtra(CONTENT);
            if(!TextUtils.isEmpty(content)) {
                mEditText.setText(getString(R.string.FriendModule_i_am) + content);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        getLanguageConstant("xiaoxi/tianjiahaoyou");
    }
    /**
     * Stays null until the language map supplies it; addSuccess then falls back to
     * R.string.send_success.
     */
    String sendSuccess;
    @Override
    public void onGetPageLanguageConstant(Map<String, String> map) {
        super.onGetPageLanguageConstant(map);
        if(map==null){
            return;
        }
        TextView textView=(TextView) findViewById(R.id.tv_add_friend_tip);
        if(!TextUtils.isEmpty(map.get("haoyouyanzheng"))){
            setTitleCenter(map.get("haoyouyanzheng"));
        }
        if(!TextUtils.isEmpty(map.get("fasong"))){
            getCommonTitle().setTitleRight(map.get("fasong"));
        }
        if(!TextUtils.isEmpty(map.get("fasongchenggong"))){
            sendSuccess=map.get("fasongchenggong");
        }
        if(!TextUtils.isEmpty(map.get("nxyfsyzsqdddftg"))){
            textView.setText(map.get("nxyfsyzsqdddftg"));
        }
        if(!TextUtils.isEmpty(map.get("qsryzxx"))){
            mEditText.setHint(map.get("qsryzxx"));
        }
        // Replaces whatever the field holds at that moment with the localized prefix plus the
        // extra's name.
        if(!TextUtils.isEmpty(map.get("woshi")) && !TextUtils.isEmpty(content)){
            mEditText.setText(map.get("woshi")+content);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_title_right) {
            ScreenUtils.hideSoftInput(mEditText);
            // This local shadows the field, so the text as edited by the user is sent rather than
            // the CONTENT extra.
            String content=mEditText.getText().toString();
            addFriend(friendId,content);
        } else if (id == R.id.iv_delete) {
            mEditText.getText().clear();
        } else if (id == R.id.iv_title_right) {
            ArrayList<TopRightContentBean> list=new ArrayList<>();
            list.add(new TopRightContentBean(getString(R.string.send)));
            TopRightListCreator.createCustomRightListDialog(getSupportFragmentManager(),list,new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String content) {
                    // The menu entry is matched by its label, compared with the same string
                    // resource used to build it.
                    if(TextUtils.equals(content,getString(R.string.send))){
                        ScreenUtils.hideSoftInput(mEditText);
                        String text=mEditText.getText().toString();
                        addFriend(friendId,text);
                    }
                }
            });
        }
    }
    /**
     * Both send paths end here, so progress is shown before every presenter request.
     */
    private void addFriend(String friendId,String content){
        showProgress();
        mPresenter.addFriend(friendId,content);
    }
    @Override
    protected VerificationFriendPresenter createPresenter() {
        return new VerificationFriendPresenter();
    }

    @Override
    public void addSuccess() {
        UiUtil.showToast(TextUtils.isEmpty(sendSuccess)?getString(R.string.send_success):sendSuccess);
        // Posts this UI event right before closing, after the send succeeds.
        new UIEvent("event_delete_friend").post();
        finish();
    }
}
