/*
 * Handles joining a group from an invitation that carries only a group id. On start it shows
 * progress and fetches the group info. If the current user is already a member, it opens the group
 * conversation and closes; otherwise it shows the group's logo, name and member count and waits
 * for the confirm button. Confirming sends the join request and, on success, opens the
 * conversation with the name and avatar cached from the info request, then finishes. groupName and
 * groupAvatar are shared by the two requests, so the join uses whatever the info request stored.
 */
package intelligent.dorletec.com.contacts;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.dorletec.intelligent.loginmodule.model.BaseModule;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.chat.activity.ConversationActivity;
import intelligent.dorletec.com.contacts.bean.GroupInfo;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GroupInvitedActivity extends MyBaseRxActivity {

    @BindView(R.id.iv_group_logo)
    ImageView mIvGroupLogo;
    @BindView(R.id.tv_groupname)
    TextView mTvGroupname;
    @BindView(R.id.tv_groupnum)
    TextView mTvGroupnum;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    public static final String GROUP_ID="group_id";
    /**
     * groupName starts empty and groupAvatar starts null until the info response sets them. A join
     * made before that passes these initial values to the conversation.
     */
    String groupId, groupAvatar,groupName="";

    @Override
    protected RxPresenter createPresenter() {
        // A bare RxPresenter; this screen runs its requests itself through bind().
        return new RxPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_groupinvite;
    }

    @Override
    protected void initView() {
        // Progress is shown before initData starts the info request, whose handlers hide it.
        showProgress();
        groupId = getIntent().getStringExtra(GROUP_ID);
    }

    @Override
    protected void initData() {
        super.initData();
        getGroupInfo();
    }

    @OnClick(R.id.btn_confirm)
    void confirm(){
        addGroup();
    }

    private void addGroup() {

        showProgress();
        // Sends the join request. On success it opens the conversation with the same fixed "5"
        // argument used in getGroupInfo; on failure it shows the server message or the throwable's
        // message.
        HttpUtils.addGroup(groupId).compose(this.<BaseModule>bind()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseModule>() {
            @Override
            public void call(BaseModule baseModule) {
                hideProgress();
                Log.i("GroupInvited", baseModule.toString());
                if(baseModule.isSuccess()){
                    ConversationActivity.startConversation(GroupInvitedActivity.this,"5",groupId,groupName,groupAvatar);
                    GroupInvitedActivity.this.finish();
                }else{
                    showError(baseModule.getMessage());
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

    public void getGroupInfo(){
        HttpUtils.getGroupInfo(groupId).compose(this.<GroupInfo>bind()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GroupInfo>() {
            @Override
            public void call(GroupInfo groupInfo) {
                hideProgress();
                // A state other than 1, or missing group details, ends with the message being
                // shown and the screen left unfilled.
                if(groupInfo.getState()==1){
                    if(groupInfo.getData().getGroupInfo()!=null){
                        // Stored before the branch, so both the direct-open path and a later join
                        // have the name.
                        groupName=groupInfo.getData().getGroupInfo().getName();
                        // already a member: open the conversation directly
                        if(groupInfo.getData().getMemberInfo()!=null){
                            // groupAvatar is set here the same way filter() sets it.
                            groupAvatar = groupInfo.getData().getGroupInfo().getAvatar();
                            // An empty avatar is left as it is; any other value is passed through
                            // ImageUtils.getImageUrl.
                            if (!TextUtils.isEmpty(groupAvatar)) {
                                groupAvatar = ImageUtils.getImageUrl(groupAvatar);
                            }
                            ConversationActivity.startConversation(GroupInvitedActivity.this,"5",groupId,groupName,groupAvatar);
                            GroupInvitedActivity.this.finish();
                        }else{
                            filter(groupInfo.getData().getGroupInfo());
                        }
                    }else{
                        showError(groupInfo.getMessage());
                    }
                }else{
                    showError(groupInfo.getMessage());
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


    /**
     * Fills the header for a non-member. With an avatar it loads the resolved URL; without one it
     * shows the default square photo. A member count of 12 renders as "(共12人)".
     */
    private void filter(GroupInfo.DataBean.GroupInfoBean groupInfoBean) {
        groupAvatar = groupInfoBean.getAvatar();
        if (!TextUtils.isEmpty(groupAvatar)) {
            groupAvatar = ImageUtils.getImageUrl(groupAvatar);
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(mIvGroupLogo, groupAvatar));
        } else {
            mIvGroupLogo.setImageResource(R.drawable.icon_chat_default_photo_square);
        }

        mTvGroupname.setText(groupInfoBean.getName());
        mTvGroupnum.setText("(共"+groupInfoBean.getMemberNum()+"人)");
    }
}
