/*
 * Shows a group-join invitation delivered as intent extras: the bean's user name and photo, an
 * optional quoted note and a grid of invited members, and sends a confirmation to the server.
 * startActivity packs the extras, and initData unpacks them, fills the views and builds the
 * comma-separated member id string in sb. confirm() later sends that string with the user, message
 * and group ids. A success message posts an event carrying the message id and closes the screen.
 * Tapping a member or the avatar opens FriendInfoActivity for that id.
 */
package intelligent.dorletec.com.contacts;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dorletec.com.immodule.bean.GroupInviteJoinBean;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.dorletec.intelligent.loginmodule.model.BaseModule;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.contacts.adapter.InventFriendAdapter;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;
import intelligent.dorletec.com.widget.layoutmanager.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupInventSettingActivity extends CommonBaseActivity {

    /**
     * These are the extra keys used by both startActivity and initData, so both sides must keep
     * using the same constants.
     */
    public static final String GROUP_ID="groupId";
    public static final String DATA="data";
    public static final String USER_ID="user_id";
    public static final String MESSAGE_ID="message_id";

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_groupnum)
    TextView tvGroupnum;
    @BindView(R.id.rv_friends)
    RecyclerView rvFriends;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * The adapter owns this backing list. initData replaces its contents rather than the
     * reference, so the adapter keeps seeing the same list.
     */
    private List<GroupInviteJoinBean.MembersBean> list;
    private InventFriendAdapter inventFriendAdapter;
    /**
     * Holds the invited member ids joined by commas. It stays empty when there is no bean or no
     * members, and confirm() sends whatever it holds.
     */
    private StringBuffer sb= new StringBuffer();
    List<GroupInviteJoinBean.MembersBean>  members;
    private String groupId,userId,messageId;
    private GroupInviteJoinBean groupInviteJoinBean;
    @BindView(R.id.tv_note)
    TextView tv_note;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_invent_setting;
    }

    /**
     * The bean is stored as an extra and read back with getSerializableExtra, so
     * GroupInviteJoinBean has to stay serializable for initData's cast to work.
     */
    public static void startActivity(Context context,String groupId, GroupInviteJoinBean groupInviteJoinBean,String userId,String messageId) {
        Intent intent = new Intent(context,GroupInventSettingActivity.class);
        intent.putExtra(GROUP_ID,groupId);
        intent.putExtra(DATA,groupInviteJoinBean);
        intent.putExtra(USER_ID,userId);
        intent.putExtra(MESSAGE_ID,messageId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        list = new ArrayList<>();
        // Lays out the invited members five per row.
        rvFriends.setLayoutManager(new FullyGridLayoutManager(this,5));
        inventFriendAdapter = new InventFriendAdapter(this,list);
        rvFriends.setAdapter(inventFriendAdapter);
        inventFriendAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the profile of the member at the tapped position in the shared list.
                goScanFriendInfo(list.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        groupId=getIntent().getStringExtra(GROUP_ID);
        groupInviteJoinBean=(GroupInviteJoinBean) getIntent().getSerializableExtra(DATA);
        userId=getIntent().getStringExtra(USER_ID);
        messageId=getIntent().getStringExtra(MESSAGE_ID);
        // Without a bean, the views keep their layout defaults and sb stays empty.
        if(groupInviteJoinBean!=null){
            // An invitation that is already confirmed disables the button, so the confirmation
            // cannot be sent again from this screen.
            if(groupInviteJoinBean.isConfirm()){
                btnConfirm.setEnabled(false);
                btnConfirm.setText("已确认");
            }else{
                btnConfirm.setEnabled(true);
                btnConfirm.setText("确认邀请");
            }
            String name =groupInviteJoinBean.getUser_name();
            tvName.setText(TextUtils.isEmpty(name)?"":name);

            String url = ImageUtils.getImageUrl(groupInviteJoinBean.getUser_photo());
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(ivIcon,url));

            members=groupInviteJoinBean.getMembers();
            if(TextUtils.isEmpty(groupInviteJoinBean.getNote())){
                tv_note.setVisibility(View.GONE);
            }else{
                tv_note.setVisibility(View.VISIBLE);
                tv_note.setText("\""+groupInviteJoinBean.getNote()+"\"");
            }

            // A null or empty member list leaves the count text and the grid untouched.
            if(members!=null&&members.size()>0){
                tvGroupnum.setText("邀请了"+members.size()+"位加入群聊朋友");
                list.clear();
                list.addAll(members);
                inventFriendAdapter.notifyDataSetChanged();
                // comma-separated ids of the invited members
                sb.setLength(0);
                // Joins the ids without a trailing comma: ids a, b and c give "a,b,c", and a
                // single member gives just its id.
                for (int i=0;i<members.size();i++){
                    if(i==members.size()-1){
                        sb.append(members.get(i).getId());
                    }else{
                        sb.append(members.get(i).getId()).append(",");
                    }
                }
            }
        }
    }

    @OnClick({R.id.btn_confirm,R.id.iv_icon})
    void click(View view){
        switch (view.getId()){
            case R.id.btn_confirm:
                confirm();
                break;
            case R.id.iv_icon:
                // The avatar opens the profile of the userId from the intent, not of one of the
                // members.
                goScanFriendInfo(userId);
                break;
        }
    }

    private void goScanFriendInfo(String friendId) {
        Intent intent = new Intent(this,FriendInfoActivity.class);
        intent.putExtra("friend_id",friendId);
        startActivity(intent);
    }


    private void confirm() {
        showProgress();
        // Sends the intent's user, message and group ids along with the joined member ids.
        // Progress is hidden on both the result and the error path.
        HttpUtils.groupAgreeInvite(userId,messageId,groupId,sb.toString()).compose(this.<BaseModule>bind()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<BaseModule>() {
            @Override
            public void onNext(BaseModule baseModule) {
                hideProgress();
                // Success is detected by a fixed phrase inside the server message, not by a status
                // flag. Any other message only hides the progress and leaves the screen open.
                if (baseModule.getMessage().contains("请求成功")) {
                    // The posted event carries the message id of the accepted invitation.
                    new UIEvent("event_agree_invite_join_group_success").setMessage(messageId).post();
                    finish();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                hideProgress();
            }
        });
    }
}
