/*
 * Shows a friend's settings screen: two friend-circle visibility toggles, a memo editing entry and
 * deletion. Every friend field arrives as an intent extra under the keys declared here. Each
 * toggle flips its own flag and resubmits the full field set through the presenter, with add,
 * agree and block always false. onClick forwards the same fields to ChangeNickNameActivity or
 * confirms deletion. Presenter results come back to setFriendStarSuccess and delSuccess, which
 * post UI events for other screens. Label texts are replaced once the page language constants
 * requested in initData arrive.
 */
package dorletec.com.friendmodule.friendinfo;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.friendinfo.contract.FriendSettingContacts;
import dorletec.com.friendmodule.friendinfo.presenter.FriendSettingPresenter;

import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.corelib.db.Label;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.widget.CommonCheckBoxItem;
import com.zenvatra.coreuimodule.base.widget.CommonItem;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Route(path = "/FriendModule/FriendInfoSettingActivity")
public class FriendInfoSettingActivity extends MyBaseRxActivity<FriendSettingPresenter> implements View.OnClickListener, FriendSettingContacts.FriendSettingView {

    /**
     * initView reads these keys and onClick writes them back, so ChangeNickNameActivity receives
     * the same key set.
     */
    public static final String START = "start";
    public static final String FRIENDID = "friendid";
    public static final String LABELS = "labels";
    public static final String NICKNAME = "nickname";
    public static final String PHONE = "phone";
    public static final String FRIEND_INFO_DATA = "friend_info_data";
    public static final String DESCRIPTION = "description";
    public static final String IS_LOOK_FRIEND_CIRCLE = "isLookFriendCircle";
    public static final String IS_FRIEND_LOOKMI_CIRCLE = "isFriendLookMiCircle";

    /**
     * These defaults ("" and true) remain whenever the matching extra is absent.
     */
    private String friendId = "";
    private String nickname = "";
    private String phone = "";
    private String description = "";
    /**
     * True means this user views the friend's circle; the "do not look" box shows the inverse.
     */
    private boolean isLookFriendCircle = true;
    /**
     * True means the friend may view this user's circle; the "no look" box shows the inverse.
     */
    private boolean isFriendLookMiCircle = true;
    private CommonCheckBoxItem checkNoLook;//阻断其查看我的朋友圈
    private CommonCheckBoxItem checkDoNotLook;//不看其朋友圈
    private List<Label> labels;//好友标签
    /**
     * Read from the START extra, defaulting to false, and every toggle submits it as the
     * star value.
     */
    private boolean isStart = false;//是否是星标好友

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_info_setting;
    }

    @Override
    protected void initView() {

        try {
            ((CommonTitle) findViewById(R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }

        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
            }
        });

        checkNoLook = (CommonCheckBoxItem) findViewById(R.id.check_no_look);
        checkDoNotLook = (CommonCheckBoxItem) findViewById(R.id.check_do_not_look);
        if (getIntent().hasExtra(FRIENDID)) {
            friendId = getIntent().getStringExtra(FRIENDID);
        }
        if (getIntent().hasExtra(NICKNAME)) {
            nickname = getIntent().getStringExtra(NICKNAME);
        }
        if (getIntent().hasExtra(PHONE)) {
            phone = getIntent().getStringExtra(PHONE);
        }
        if (getIntent().hasExtra(DESCRIPTION)) {
            description = getIntent().getStringExtra(DESCRIPTION);
        }
        if (getIntent().hasExtra(IS_LOOK_FRIEND_CIRCLE)) {
            // The hasExtra guard keeps the field default true when the extra is absent; the false
            // fallback is used only when the key is present.
            isLookFriendCircle = getIntent().getBooleanExtra(IS_LOOK_FRIEND_CIRCLE,false);
        }
        if (getIntent().hasExtra(IS_FRIEND_LOOKMI_CIRCLE)) {
            isFriendLookMiCircle = getIntent().getBooleanExtra(IS_FRIEND_LOOKMI_CIRCLE,false);
        }
        if (getIntent().hasExtra(LABELS)) {
            // Unchecked cast; labels stays null without the extra, and null is then forwarded to
            // the memo editor.
            labels = (List<Label>) getIntent().getSerializableExtra(LABELS);
        }
        if (getIntent().hasExtra(START)) {
            isStart = getIntent().getBooleanExtra(START, false);
        }

        checkNoLook.setCheckStatus(!isFriendLookMiCircle);
        checkNoLook.setOnCheckOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips first and the box is set to its inverse, so they stay opposite;
                // e.g. true becomes false, the box becomes checked, and false is submitted. The
                // box changes before the request is sent.
                isFriendLookMiCircle = !isFriendLookMiCircle;
                checkNoLook.setCheckStatus(!isFriendLookMiCircle);
                friendSet(friendId, nickname, phone, isStart, false, false, false, description, isLookFriendCircle, isFriendLookMiCircle);
            }
        });

        checkDoNotLook.setCheckStatus(!isLookFriendCircle);
        checkDoNotLook.setOnCheckOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the other toggle: flip, show the inverse, then resubmit every
                // field with the new value.
                isLookFriendCircle = !isLookFriendCircle;
                checkDoNotLook.setCheckStatus(!isLookFriendCircle);
                friendSet(friendId, nickname, phone, isStart, false, false, false, description, isLookFriendCircle, isFriendLookMiCircle);
            }
        });

        setSwipeBackEnable(true);
    }

    @Override
    protected void initData() {
        super.initData();

        // The constants for this page key arrive later through onGetPageLanguageConstant.
        getLanguageConstant("tongxunlu/haoyouziliaoshezhi");
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> stringMap) {
        super.onGetPageLanguageConstant(stringMap);
        // A null map leaves the layout's own texts; each label otherwise comes from getShowText,
        // which gets the string resource and a page key.
        if (stringMap != null) {
            setTitleCenter(getShowText(getString(R.string.friend_info_set), "ziliaoshezhi"));
            ((CommonItem)findViewById(R.id.item_set_nickName)).setLeftText(getShowText(getString(R.string.set_nickName), "shezhibiaoqian"));
            checkNoLook.setShowText(getShowText(getString(R.string.set_no_look), "brtkwdbkcm"));
            checkDoNotLook.setShowText(getShowText(getString(R.string.do_not_look), "bktdbkcm"));
            ((TextView) findViewById(R.id.tv_del)).setText(getShowText(getString(R.string.del_friend), "shanchuhaoyou"));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Passes the current, possibly toggled, values, so the editor can resubmit the complete
        // field set.
        if (id == R.id.item_set_nickName) {//设置备注
            Intent setName = new Intent(this, ChangeNickNameActivity.class);
            setName.putExtra(NICKNAME, nickname);
            setName.putExtra(FRIENDID, friendId);
            setName.putExtra(LABELS, (Serializable) labels);
            setName.putExtra(PHONE, phone);
            setName.putExtra(START, isStart);
            setName.putExtra(IS_FRIEND_LOOKMI_CIRCLE, isFriendLookMiCircle);
            setName.putExtra(IS_LOOK_FRIEND_CIRCLE, isLookFriendCircle);
            setName.putExtra(DESCRIPTION, description);
            startActivity(setName);
        } else if (id == R.id.tv_del) {//删除好友
            // After confirmation the request goes to the presenter, and success comes back through
            // delSuccess.
            CommonDialogUtils.showConfirmDialog(this, getShowText(getString(R.string.friend_is_del), "shifouquedingshanchu"), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.setDelFriend(friendId, "0");
                }
            });
        }
    }


    /**
     * 提交好友设置
     *
     * @param friendId 好友id
     * @param nickname 备注
     * @param phone    手机号
     * @param sticky   true:星标好友
     */
    private void friendSet(String friendId, String nickname, String phone, boolean sticky, boolean add, boolean agree, boolean block, String description, boolean lookFriendCircle, boolean friendLookFriendCircle) {
        // Passes the arguments in the same order, so both parameter lists must change together.
        mPresenter.set(friendId, nickname, phone, sticky, add, agree, block, description, lookFriendCircle, friendLookFriendCircle);
    }

    @Override
    public void setFriendStarSuccess(FriendList friendList) {
        // The toast text depends on the returned star state, then a refresh event with no message
        // is posted, which leaves the memo row in FriendInfoDetailsActivity unchanged.
        UiUtil.showToast(friendList.getStared() ? "设置星标好友成功" : "取消星标好友成功");
        new UIEvent("event_friend_list_refresh").post();
    }

    @Override
    protected FriendSettingPresenter createPresenter() {
        return new FriendSettingPresenter();
    }

    @Override
    public void delSuccess() {
        // The refresh event goes out first, then the delete event carrying friendId, which makes
        // FriendInfoDetailsActivity finish before this screen closes itself.
        new UIEvent("event_friend_list_refresh").post();
        new UIEvent("event_delete_friend").setMessage(friendId).post();
        finish();
    }

}
