/*
 * Lets the user look up another user by account or phone number, and offers three other ways to
 * add friends: scanning, phone contacts and recommended friends. Pressing the keyboard's search
 * action calls search, which shows a progress indicator and passes the term to the presenter. The
 * presenter answers through searchSuccess, which hides the progress and then either routes to the
 * friend info page or shows a toast. The three toast texts are fields shared by these paths: they
 * start from string resources in initView, and onGetPageLanguageConstant may later replace them
 * with server-supplied page text.
 */
package dorletec.com.friendmodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.bean.PeopleInfo;
import dorletec.com.friendmodule.contract.AddFriendContract;
import dorletec.com.friendmodule.presenter.AddFriendPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.inter.EnvironmentConfig;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.widget.filter.MyEmojiEditText;
import com.zenvatra.coreuimodule.base.zxing.NewScanActivity;
import com.ixdezo.zjscapp.analyze.AnalyzeEventUtils;

import java.util.Map;

@Route(path = "/FriendModule/AddFriendActivity")
public class AddFriendActivity extends MyBaseRxActivity<AddFriendPresenter> implements View.OnClickListener,AddFriendContract.IView{
    MyEmojiEditText editText;
    private TextView tvScan,tvScanDes;
    private TextView tvContract,tvContractDes;
    private TextView tvRecommend,tvRecommendDes;
    /**
     * Toast texts for an empty search term, an unknown user and a search that finds the current
     * user. They are read at the moment a toast is shown, so a later language update takes effect.
     */
    private String empty ;
    private String noUser;
    private String addError;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected void initView() {
        empty = getString(R.string.friend_input_phone_and_acc);
        noUser = getString(R.string.friend_not_user);
        addError = getString(R.string.friend_not_add_me);
        editText = findViewById(R.id.editText);
        tvScan = findViewById(R.id.tv_scan);
        tvScanDes = findViewById(R.id.tv_scan_des);
        tvContract = findViewById(R.id.tv_contract);
        tvContractDes = findViewById(R.id.tv_contract_des);
        tvRecommend = findViewById(R.id.tv_1);
        tvRecommendDes = findViewById(R.id.tv_1_des);

        findViewById(R.id.rl_scan).setOnClickListener(this);
        findViewById(R.id.rl_add_contract).setOnClickListener(this);
        findViewById(R.id.rl_add_no_friends).setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);

        // Only the IME search action is handled. Other actions return false so the editor keeps
        // its default behaviour.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    // The keyboard is hidden before validation, so it closes on both the
                    // empty-term path and the search path.
                    ScreenUtils.hideSoftInput(editText);
                    String search = editText.getText().toString().trim();
                    // A blank or whitespace-only term shows the empty toast and returns false
                    // without sending a request.
                    if (TextUtils.isEmpty(search)){
                        UiUtil.showToast(empty);
                        return handled;
                    }
                    search(search);
                    handled = true;
                }

                return handled;

            }
        });
        setSwipeBackEnable(true);
    }

    /**
     * The progress indicator shown here is hidden again in searchSuccess when the presenter
     * reports back.
     */
    private void search(String accountOrPhone) {
        showProgress();
        mPresenter.search(accountOrPhone);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.rl_scan){
            Intent intent = new Intent(this, NewScanActivity.class);
            commonStartActivity(intent);
            // The scanner is opened through commonStartActivity, while the contacts and
            // recommendation pages use plain startActivity. Each branch posts its analytics event
            // after the page is started.
            AnalyzeEventUtils.postEvent(this,"ads_add_scanScene");
        }else if(id == R.id.rl_add_contract){
            Intent intent = new Intent(this, PhoneContractActivity.class);
            startActivity(intent);
            AnalyzeEventUtils.postEvent(this,"ads_add_phoneContact");
        }else if(id == R.id.rl_add_no_friends){
            // The web URL is built from the base URL and the current user id on every click, but
            // it is used only when the build is not a release version.
            String url = CoreLib.getBaseUrl()+"/acnid-project-approve//address/book/addBuddy?userId="+CoreLib.getCurrentUserId();

            // Release builds open the native recommended-friends page. Other builds open the web
            // page, passing the URL through getTransferFullUrl.
            if(EnvironmentConfig.Companion.getInstance().isReleaseVersion()){
                Intent intent = new Intent(this, SystemFriendActivity.class);
                startActivity(intent);
                AnalyzeEventUtils.postEvent(this,"ads_add_recommentFriend");
            }else{
                SimpleWebActivity.startActivity(this,CoreLib.getTransferFullUrl(url));
            }


        }else if(id == R.id.iv_title_right){
            TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
        }
    }

    /**
     * A null result shows the unknown-user toast. A result whose account id equals the current
     * user id shows addError instead of opening a friend page. Any other account id is routed to
     * the friend info page.
     */
    @Override
    public void searchSuccess(PeopleInfo people) {
        hideProgress();
        if(people!=null){
            if(TextUtils.equals(people.getAccId(), CoreLib.getCurrentUserId())){
                UiUtil.showToast(addError);
            }else{
                ARouterUtils.getFriendARouter().goFriendInfoActivity(people.getAccId());
            }
        }else{
            UiUtil.showToast(noUser);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // editText is assigned in initView; the check covers the case where it has not been set
        // yet.
        if(editText!=null){
            ScreenUtils.hideSoftInput(editText);
        }
    }

    @Override
    protected AddFriendPresenter createPresenter() {
        return new AddFriendPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests the language constants for this page. The result arrives in
        // onGetPageLanguageConstant.
        getLanguageConstant("tongxunlu/tianjiapengyou");
    }

    /**
     * Each key is applied only when its value is non-empty, so missing keys keep the resource
     * texts. noUser and addError go through getShowText, with the current text as the fallback.
     */
    @Override
    public void onGetPageLanguageConstant(Map<String, String> map) {
        super.onGetPageLanguageConstant(map);
        if(map!=null) {
            if (!TextUtils.isEmpty(map.get("tianjiapengyou"))) {
                setTitleCenter(map.get("tianjiapengyou"));
            }
            if (!TextUtils.isEmpty(map.get("zhanghaohuoshoujihao"))) {
                editText.setHint(map.get("zhanghaohuoshoujihao"));
            }
            if (!TextUtils.isEmpty(map.get("qsrzhhsjh"))) {
                empty = map.get("qsrzhhsjh");
            }

            noUser = getShowText(noUser, map.get("yonghuxinxibucunzai"));
            addError = getShowText(addError, map.get("bntjzjdtxl"));

            setData(map, "saoyisao", tvScan);
            setData(map, "systjnxydlxr", tvScanDes);
            setData(map, "shoujilianxiren", tvContract);
            setData(map, "tjhyqtxlzdhy", tvContractDes);
            setData(map, "tuijianhaoyou", tvRecommend);
            setData(map, "tjxttjhy", tvRecommendDes);
        }
    }

    /**
     * Leaves the view's text unchanged when the map is null or the key's value is empty.
     */
    private void setData(Map<String, String> map, String key, TextView textView) {
        if(map!=null && !TextUtils.isEmpty(map.get(key))){
            textView.setText(map.get(key));
        }
    }
}
