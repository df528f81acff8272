/*
 * Edits either a group's name or the user's nickname in that group, chosen by the TYPE extra and
 * starting from the CONTENT text. The right title button stays disabled until the text differs
 * from the value loaded at start. Submitting sends the new value to the server on an I/O thread
 * and handles the result on the main thread. On success the saved value is updated, an
 * event_update_group_info UI event is posted and the screen closes. On failure the error is shown
 * and the screen stays open.
 */
package intelligent.dorletec.com.contacts;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dorletec.com.immodule.CmeIM;
import com.zenvatra.corelib.db.GroupSettingTable;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.dorletec.intelligent.loginmodule.model.BaseModule;
import com.jakewharton.rxbinding.widget.RxTextView;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.contacts.bean.UpdateGroupInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EditGroupInfoActivity extends MyBaseRxActivity {
    /**
     * Intent extra keys and the short type codes read from TYPE. Any type other than TYPE_NAME is
     * handled as a nickname edit.
     */
    public static final String GROUPID = "groupid";
    public static final String TYPE = "type";
    public static final short TYPE_NAME = 0;
    public static final short TYPE_NOTICE = 1;
    public static final short TYPE_MYNICKNAME = 2;


    public static final String CONTENT = "content";
    /**
     * Defaults to TYPE_NAME, which also applies when the intent has no TYPE extra.
     */
    int type = TYPE_NAME;
    @BindView(R.id.common_title)
    CommonTitle mCommonTitle;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_tips)
    TextView mTextView;
    String groupId = "";
    String name = "";
    String nickname = "";
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;

    String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editgroupinfo;
    }

    @Override
    protected RxPresenter createPresenter() {
        return new RxPresenter();
    }

    @Override
    protected void initView() {
        // Without a group id only an error is shown, though the text watcher below is still
        // attached.
        groupId = getIntent().getStringExtra(GROUPID);
        if (!TextUtils.isEmpty(groupId)) {
            content = getIntent().getStringExtra(CONTENT);
            type = getIntent().getShortExtra(TYPE, TYPE_NAME);

            mEtContent.setText(content);

            // Only the name and nickname types set a title, and the tips view is hidden only for
            // the nickname type.
            if (type == TYPE_NAME) {
                name = content;
                mCommonTitle.setTitleCenter("修改群名称");
            } else if (type == TYPE_MYNICKNAME) {
                nickname = content;
                mTextView.setVisibility(View.GONE);
                mCommonTitle.setTitleCenter("修改我在本群昵称");
            }
            // The button starts disabled because the field still holds the original value.
            disableViews(tv_title_right);
        } else {
            showError("参数错误，group =" + groupId);
        }
        RxTextView.textChanges(mEtContent).subscribe(new MySubscribe<CharSequence>() {
            @Override
            public void onNext(CharSequence charSequence) {
                // Compares with the last saved value, so putting the text back to it disables the
                // button again. For every non-name type the comparison is with nickname.
                if (type == TYPE_NAME) {
                    if (TextUtils.equals(charSequence, name))
                        disableViews(tv_title_right);
                    else
                        enableViews(tv_title_right);
                } else {
                    if (TextUtils.equals(charSequence, nickname))
                        disableViews(tv_title_right);
                    else
                        enableViews(tv_title_right);
                }
            }
        });
    }


    /**
     * Emptying the field also fires the text watcher, which enables the button unless the saved
     * value is itself empty.
     */
    @OnClick(R.id.iv_clear)
    void clear() {
        //数据清空
        mEtContent.setText("");
    }

    @OnClick(R.id.tv_title_right)
    void submit() {
        if (type == TYPE_NAME) {
            // name is updated only after the request succeeds, so the text watcher keeps comparing
            // against the saved value.
            final String newName = mEtContent.getText().toString();
            if (TextUtils.isEmpty(newName))
                UiUtil.showToast("没有输入昵称，请重新填写");
            else {
                showProgress();
                // The invite-confirm flag from the locally stored group settings is sent with the
                // name as "1" or "0", or as an empty string when no settings are stored.
                GroupSettingTable groupSetting = CmeIM.getGroupSetting(groupId);
                String isInviteConfirm = "";
                if (groupSetting != null) {
                    isInviteConfirm = groupSetting.getIsInviteConfirm() ? "1" : "0";
                }
                // The request runs on an I/O thread and its callbacks run on the main thread,
                // because they update views. bind() from the base class is composed into the
                // chain.
                HttpUtils.setGroupInfo(groupId, newName, "", isInviteConfirm).compose(bind()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UpdateGroupInfo>() {
                    @Override
                    public void call(UpdateGroupInfo b) {
                        hideProgress();
                        // A null body counts as failure. Otherwise the local conversation name is
                        // updated and the new name travels in the event message.
                        if (b != null) {
                            name = newName;
                            CmeIM.updateConversationName(groupId, name);
                            new UIEvent("event_update_group_info")
                                    .setMessage(name)
                                    .post();
                            finish();
                        } else {
                            showError("返回数据出错");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideProgress();
                        showError(throwable.getMessage());
                    }
                });
            }
        } else {
            final String newNickname = mEtContent.getText().toString();
            if (TextUtils.isEmpty(newNickname))
                UiUtil.showToast("没有输入昵称，请重新填写");
            else {
                showProgress();
                HttpUtils.editNicknameInGroup(groupId, newNickname, "").compose(bind()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseModule>() {
                    @Override
                    public void call(BaseModule b) {
                        hideProgress();
                        // Here success comes from the response's isSuccess flag, and the posted
                        // event carries no message.
                        if (b.isSuccess()) {
                            nickname = newNickname;
                            showError("修改成功");
                            new UIEvent("event_update_group_info").post();
                            finish();
                        } else
                            showError(b.getMessage());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideProgress();
                        showError(throwable.getMessage());
                    }
                });
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen pauses, using the edit field's window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEtContent.getWindowToken(), 0);
        }
    }
}
