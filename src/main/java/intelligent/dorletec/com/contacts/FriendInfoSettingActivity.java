/*
 * Runs a settings screen for one friend. It reads the friend's current values from the launching
 * Intent, shows three checkboxes whose changes are sent to the server at once, and handles clicks
 * on rows for editing the memo name, deleting the friend, sharing the friend's card and filing a
 * complaint. Every server write goes through friendSet, which resends the whole current set of
 * fields, so changing one box also resends the others. After a successful write, UIEvent messages
 * let other screens refresh. initViews fills the fields from the Intent before any handler can use
 * them.
 */
package intelligent.dorletec.com.contacts;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;

import intelligent.dorletec.com.MainActivity;
import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.chat.activity.SingleSendChooseActivity;
import intelligent.dorletec.com.contacts.bean.ChangeRemarks;
import intelligent.dorletec.com.contacts.bean.Label;
import intelligent.dorletec.com.friendcircle.ComplaintActivity;
import intelligent.dorletec.com.intelligent.bean.CardDetailModel;
import intelligent.dorletec.com.intelligent.bean.CardInfoDB;
import intelligent.dorletec.com.intelligent.bean.FriendCardBean;

import java.io.Serializable;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 隐私设置页面
 */
public class FriendInfoSettingActivity extends CommonBaseActivity {

    @BindView(R.id.cb_remark)
    CheckBox cb_remark;
    @BindView(R.id.cb_no_look)
    CheckBox cb_no_look;
    @BindView(R.id.cb_do_not_look)
    CheckBox cb_do_not_look;
    @BindView(R.id.cb_join_blacklist)
    CheckBox cb_join_blacklist;

    /**
     * These keys are used both to read this screen's extras and to fill the Intent passed to
     * ChangeNickNameActivity, so both screens share one key set.
     */
    public final static String FRIENDID = "friendid";
    public final static String NICKNAME = "nickname";
    public final static String PHONE = "phone";
    public final static String LABELS = "labels";
    public final static String DESCRIPTION = "description";
    public final static String START = "start";
    public final static String IS_LOOK_FRIEND_CIRCLE = "isLookFriendCircle";
    public final static String IS_FRIEND_LOOKMI_CIRCLE = "isFriendLookMiCircle";
    /**
     * These defaults stay in place when the Intent lacks the matching extra: empty strings, both
     * circle flags true, isStart false and labels null.
     */
    private List<Label.DateBean> labels;
    private String friendId = "";
    private String nickname = "";
    private String phone = "";
    private String description = "";
    private boolean isLookFriendCircle = true;
    private boolean isFriendLookMiCircle = true;
    private boolean isStart = false;
    private String currentCardType = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_info_setting;
    }

    @Override
    protected void initViews() {
        // Each hasExtra check keeps the default for an absent extra. The false fallback in
        // getBooleanExtra is used only when the key exists but holds no boolean.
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
            isLookFriendCircle = getIntent().getBooleanExtra(IS_LOOK_FRIEND_CIRCLE, false);
        }
        if (getIntent().hasExtra(IS_FRIEND_LOOKMI_CIRCLE)) {
            isFriendLookMiCircle = getIntent().getBooleanExtra(IS_FRIEND_LOOKMI_CIRCLE, false);
        }
        if (getIntent().hasExtra(LABELS)) {
            // This is an unchecked cast of the serialized list. If the extra is absent, labels
            // stays null and is passed on as null in coClick.
            labels = (List<Label.DateBean>) getIntent().getSerializableExtra(LABELS);
        }
        if (getIntent().hasExtra(START)) {
            isStart = getIntent().getBooleanExtra(START, false);
        }
        // The layout is shared with the friend module's screen; this one shows its own boxes and
        // rows (投诉, 把他推荐给朋友) in place of that screen's rows.
        findViewById(R.id.check_no_look).setVisibility(View.GONE);
        findViewById(R.id.check_do_not_look).setVisibility(View.GONE);
        // Makes the three checkboxes visible, together with the complaint and recommend rows.
        for (View box : new View[]{cb_remark, cb_no_look, cb_do_not_look,
                findViewById(R.id.group_complaint), findViewById(R.id.item_recommend)}) box.setVisibility(View.VISIBLE);
        // The checked state is set before the listener is attached, so the initial value does not
        // trigger a server call.
        cb_remark.setChecked(isStart);
        cb_remark.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isStart = isChecked;
                // Every checkbox handler first updates its field, then sends the full state with
                // the blacklist, b and delete arguments all false.
                friendSet(friendId, nickname, phone, isStart, false, false, false, description, isLookFriendCircle, isFriendLookMiCircle);
            }
        });
        // This box is inverted: checked means isFriendLookMiCircle is false. For example, an extra
        // of false shows the box checked; unchecking it sets the flag to true and resends.
        cb_no_look.setChecked(!isFriendLookMiCircle);
        cb_no_look.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isFriendLookMiCircle = !isChecked;
                friendSet(friendId, nickname, phone, isStart, false, false, false, description, isLookFriendCircle, isFriendLookMiCircle);
            }
        });
        // This box uses the same inversion for isLookFriendCircle: checked means false.
        cb_do_not_look.setChecked(!isLookFriendCircle);
        cb_do_not_look.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isLookFriendCircle = !isChecked;
                friendSet(friendId, nickname, phone, isStart, false, false, false, description, isLookFriendCircle, isFriendLookMiCircle);
            }
        });
    }

    /**
     * Handles clicks routed here by the binding class for four ids and picks the action by view
     * id.
     */
    @OnClick({R.id.item_set_nickName, R.id.tv_del, R.id.item_recommend, R.id.group_complaint})
    void coClick(View view) {
        switch (view.getId()) {
            case R.id.item_set_nickName:
                // Passes the screen's whole current state, so the nickname screen can send a full
                // friendSet-style update of its own.
                Intent intent = new Intent(this, ChangeNickNameActivity.class);
                intent.putExtra(NICKNAME, nickname);
                intent.putExtra(FRIENDID, friendId);
                intent.putExtra(LABELS, (Serializable) labels);
                intent.putExtra(PHONE, phone);
                intent.putExtra(DESCRIPTION, description);
                intent.putExtra(START, isStart);
                intent.putExtra(IS_LOOK_FRIEND_CIRCLE, isLookFriendCircle);
                intent.putExtra(IS_FRIEND_LOOKMI_CIRCLE, isFriendLookMiCircle);
                startActivity(intent);
                break;
            case R.id.tv_del:
                // Deletion happens only after the user confirms. It reuses friendSet with isDelete
                // true and the current values for every other field.
                CommonDialogUtils.showConfirmDialog(this, "是否确定删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        friendSet(friendId, nickname, phone, isStart, false, false, true, description, isLookFriendCircle, isFriendLookMiCircle);
                    }
                });
                break;
            case R.id.item_recommend:
                getCard(friendId);

                break;
            case R.id.group_complaint:
                // The complaint screen receives the fixed type 3 and the friend id as
                // complaint_id.
                Intent intent1 = new Intent(this, ComplaintActivity.class);
                intent1.putExtra("type", 3);
                intent1.putExtra("complaint_id",this.friendId);
                startActivity(intent1);
                break;
        }
    }

    /**
     * @param f             好友user_id
     * @param n             昵称
     * @param p             手机号码
     * @param s             是否备注
     * @param j             加入黑名单
     * @param b             朋友看我朋友圈
     * @param isDelete      删除好友
     * @param d             描述
     * @param isLookFriendCircle 我看好友朋友圈
     * @param isFriendLookMiCircle    好友看我朋友圈
     */
    private void friendSet(final String f, String n, String p, boolean s, boolean j, boolean b, final boolean isDelete, String d, boolean isLookFriendCircle, boolean isFriendLookMiCircle) {
        // The request runs on the io scheduler and results are observed on the main thread, so
        // onNext can post events and start activities.
        HttpUtils.setFriendInfo(f, n, p, s, j, b, isDelete, d, isLookFriendCircle, isFriendLookMiCircle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<ChangeRemarks>() {
                    @Override
                    public void onNext(ChangeRemarks changeRemarks) {
                        // Success is recognised only by an exact match of the response message
                        // against the literal success text; any other message counts as a failure.
                        if (changeRemarks.getMessage().equals("请求成功")) {
                            // On a delete, the list-refresh and delete events are posted, the
                            // latter carrying the friend id, and MainActivity is opened. Execution
                            // then continues to the memo-change and refresh posts below, which
                            // follow every successful call.
                            if (isDelete) {
                                //删除成功后刷新列表
                                new UIEvent("event_friend_list_refresh").post();
                                new UIEvent("event_delete_friend").setMessage(f).post();
                                //跳转到主页面
                                Intent intent = new Intent(FriendInfoSettingActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                            new UIEvent("event_change_friend_memo").post();
                            //如果修改好友备注，刷新列表
                            new UIEvent("event_friend_list_refresh").post();

                        } else {//删除失败
                            // Only a failed delete shows a toast; a rejected checkbox change
                            // leaves no message.
                            if (isDelete) {
                                UiUtil.showToast("删除失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are left to MySubscribe's own handling.
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取名片
     *
     * @param friendID 好友ID
     */
    private void getCard(String friendID){
        // No schedulers are set here, unlike in friendSet, so the callbacks run on whatever thread
        // the observable from getFriendCard uses.
        HttpUtils.getFriendCard(friendID).subscribe(new MySubscribe<FriendCardBean>(){
            @Override
            public void onNext(FriendCardBean friendCardBean) {
                LogUtils.e("Intelligent",friendCardBean.toString());
                hideProgress();
                CardDetailModel detailModel = new CardDetailModel();
                // State 1 means success. The experts card is used when present, otherwise the
                // personal card. If data is null or both cards are null, the model is sent with no
                // data set.
                if (friendCardBean.getState() == 1) {
                    if (friendCardBean.getData() != null) {
                        if (friendCardBean.getData().getExpertsCard() != null) {
                            detailModel.setData(CardInfoDB.transfer(friendCardBean.getData().getExpertsCard()));
                        } else if (friendCardBean.getData().getPersonalCard() != null) {
                            detailModel.setData(CardInfoDB.transfer(friendCardBean.getData().getPersonalCard()));
                        }
                    }
                    // Opens the send-target picker with the card model and nickname, using the
                    // fixed from_type "1".
                    Intent intent = new Intent(FriendInfoSettingActivity.this, SingleSendChooseActivity.class);
                    intent.putExtra("from_card", detailModel);
                    intent.putExtra("from_name", nickname);
                    intent.putExtra("from_type", "1");
                    startActivity(intent);
                } else {
                    // Any other state shows the server's message, and no screen is opened.
                    showError(friendCardBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Hides progress and shows the exception's message after the base handling runs.
                super.onError(e);
                hideProgress();
                showError(e.getMessage());
            }
        });
    }
}
