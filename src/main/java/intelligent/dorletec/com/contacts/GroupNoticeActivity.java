/*
 * Shows and edits a group's notice. initView reads the group and owner details from the intent
 * extras, lets only the owner edit, and starts loading the owner's profile for the header. getData
 * subscribes to the cached profile and then to the network copy, so the avatar, name and time can
 * be filled twice. The title's right button calls submit, which sends the notice with the stored
 * name and invite-confirm flag; on success it announces the change and closes the screen. submit
 * relies on the presenter that initData creates.
 */
package intelligent.dorletec.com.contacts;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dorletec.com.immodule.CmeIM;
import com.zenvatra.corelib.db.GroupSettingTable;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.chat.presenter.ChatFragmentPresenter;
import intelligent.dorletec.com.contacts.bean.FriendInformation;
import intelligent.dorletec.com.contacts.bean.UpdateGroupInfo;
import intelligent.dorletec.com.utils.DbUtils;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;
import intelligent.dorletec.com.widget.MyEmojiEditText;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GroupNoticeActivity extends MyBaseRxActivity {

    /**
     * Intent extra keys; initView reads each one only when it is present.
     */
    public static final String GROUP_NAME = "group_name";
    public static final String GROUP_NOTICE = "group_notice";
    public static final String GROUP_OWNER_ID = "group_owner_id";
    public static final String GROUP_OWNER_CREATE_TIME= "group_owner_create_time";
    public static final String IS_OWNER = "is_owen";
    public static final String GROUPID = "groupid";


    @BindView(R.id.et_notice)
    MyEmojiEditText et_notice;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_group_owner)
    RelativeLayout rl_group_owner;
    @BindView(R.id.ctv_title)
    CommonTitle ctv_title;
    @BindView(R.id.ll_tip)
    LinearLayout ll_tip;
    /**
     * Set from IS_OWNER; it stays false when that extra is absent, so the editor is then disabled.
     */
    private boolean isowner;
    /**
     * These default to empty, so submit sends empty strings rather than null when an extra is
     * missing.
     */
    private String groupName = "";
    private String groupNotice = "";
    private String groupId = "";
    private String group_owner_id;
    /**
     * Boxed Long that stays null when the extra is missing; it is read only when the owner's
     * profile arrives.
     */
    private Long group_owner_create_time;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_notice;
    }

    @Override
    protected RxPresenter createPresenter() {
        return new RxPresenter();
    }

    @Override
    protected void initView() {
        if(getIntent().hasExtra(IS_OWNER)){
            isowner = getIntent().getExtras().getBoolean(IS_OWNER);
        }
        if (getIntent().hasExtra(GROUPID)) {
            groupId = getIntent().getExtras().getString(GROUPID);
        }
        if (getIntent().hasExtra(GROUP_NAME)) {
            groupName = getIntent().getExtras().getString(GROUP_NAME);
        }
        if (getIntent().hasExtra(GROUP_NOTICE)) {
            groupNotice = getIntent().getExtras().getString(GROUP_NOTICE);
        }
        if (getIntent().hasExtra(GROUP_OWNER_ID)){
            group_owner_id = getIntent().getExtras().getString(GROUP_OWNER_ID);
        }
        if (getIntent().hasExtra(GROUP_OWNER_CREATE_TIME)){
            group_owner_create_time = getIntent().getExtras().getLong(GROUP_OWNER_CREATE_TIME);
        }


        // only the owner may edit the notice
        if (isowner) {
            et_notice.setEnabled(true);
            hideViews(ll_tip);
        } else {
            et_notice.setEnabled(false);
            showViews(ll_tip);
        }
        if (TextUtils.isEmpty(groupNotice)){
            et_notice.setHint("暂无公告");
        }else
        et_notice.setText(groupNotice);
        // The watcher is added after the initial setText, so loading the existing notice does not
        // trigger it, and the title's right text appears only after an edit.
        et_notice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: a paste that brings the text to 100 chars cuts it to its first 99 chars
                // and sets it again. That setText fires this method once more, and at 99 chars
                // nothing is cut, so the loop stops after one pass. The right title text shows
                // while there is any text and is cleared when the text is empty.
                String trim = et_notice.getText().toString();if (!TextUtils.isEmpty(trim)) {
                    if (trim.length() >= 100) {
                        trim = trim.substring(0, 99);
                        et_notice.setText(trim);
                        UiUtil.showToast("请限制字数在100以内");
                    }
                    ctv_title.setTitleRight("完成");
                } else {
                    ctv_title.setTitleRight("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        getData(group_owner_id);

    }

    /**
     * concat subscribes to the database observable first and to the network request only after
     * that completes. onNext therefore runs for each item either one emits, cached data first and
     * fresh data last.
     */
    private void getData(final String userId){
        // Without an owner id nothing is loaded, and the header views stay as laid out.
        if (TextUtils.isEmpty(userId))
            return;
        Observable.concat(DbUtils.getFriendInfoObservable(userId),
                HttpUtils.getFriendInfo(userId).map(new Func1<FriendInformation, FriendInformation.DataBean>() {
                    @Override
                    public FriendInformation.DataBean call(FriendInformation friendInformation) {
                        // Only a reply with state 1 is written to the cache, but its data is
                        // passed on either way; onNext checks it for null before use.
                        if(friendInformation.getState()==1){
                            DbUtils.saveFriendInfo(userId, friendInformation.getData());
                        }
                        return friendInformation.getData();
                    }
                })).subscribe(new MySubscribe<FriendInformation.DataBean>() {
            @Override
            public void onNext(FriendInformation.DataBean dataBean) {
                if (dataBean != null) {
                    String headPic = dataBean.getAvatar();
                    // An empty avatar leaves the current image; a non-empty one goes through
                    // ImageUtils.getImageUrl before loading.
                    if (!TextUtils.isEmpty(headPic)) {
                        headPic = ImageUtils.getImageUrl(headPic);
                        LogUtils.i("头像地址：" + headPic);
                        ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(ivAvatar,
                                headPic));
                    }
                    String name = dataBean.getMemoName();
                    tvName.setText(name);
                    // The time comes from the intent extra, not from the profile.
                    tvTime.setText(FormatUtils.getFormat(group_owner_create_time,"yyyy-MM-dd HH:mm:ss"));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Built with the group id so that submit can pass the new notice to sendAtMessage.
        chatFragmentPresenter = new ChatFragmentPresenter(true, groupId);

    }

    private ChatFragmentPresenter chatFragmentPresenter;
    @OnClick(R.id.tv_title_right)
     void submit() {
        // The field is overwritten here so the success callback sends exactly the text that was
        // submitted.
        groupNotice = et_notice.getText().toString();
        GroupSettingTable groupSettingTable = CmeIM.getGroupSetting(groupId);
        // The update call takes every field together, so the invite-confirm flag is read from
        // local settings and sent back unchanged. With no local setting, an empty string is sent.
        String isconfirm ="";
        if (groupSettingTable!=null){
            boolean inviteConfirm = groupSettingTable.getIsInviteConfirm();
            isconfirm = inviteConfirm?"1":"0";
        }
        HttpUtils.setGroupInfo(groupId, groupName, groupNotice,isconfirm).compose(this.<UpdateGroupInfo>bind())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UpdateGroupInfo>() {
                    @Override
                    public void call(UpdateGroupInfo updateGroupInfo) {
                        // A non-null reply posts the update event, passes the notice to the
                        // presenter and closes the screen. A null reply or an error shows a
                        // message and leaves the screen open.
                        if (updateGroupInfo != null) {
                            new UIEvent("event_update_group_info").post();
                            chatFragmentPresenter.sendAtMessage(groupNotice,null);
                            finish();
                        } else {
                            showError("返回数据出错");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError(throwable.getMessage());
                    }
                    });
    }
}
