/*
 * Shows a group invitation passed in through startActivity: the inviter's name and portrait, a
 * note and the invited members. It lets the user accept the invitation. initData reads the intent
 * extras, fills the views and builds sb, the comma-joined member IDs that confirm sends. confirm
 * sends groupAgreeInvite; on success it starts addGroupMembers without waiting for it, posts an
 * event carrying the message ID and closes the screen. confirm can be reached from the button, the
 * title bar's finish action and the right-icon menu.
 */
package dorletec.com.immodule.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.InventFriendAdapter;
import dorletec.com.immodule.bean.GroupInviteJoinBean;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.layoutmanager.FullyGridLayoutManager;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GroupInventSettingActivity extends CommonBaseActivity implements View.OnClickListener {

    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvGroupNum;
    private TextView tvNote;
    /**
     * Extra keys shared by startActivity and initData; both sides must use the same key.
     */
    public static final String GROUP_ID = "groupId";
    public static final String DATA = "data";
    public static final String USER_ID = "user_id";
    public static final String MESSAGE_ID = "message_id";
    private String groupId;
    private String userId;
    private String messageId;
    private InventFriendAdapter inventFriendAdapter;
    /**
     * The adapter's backing list; initData copies the members into it, and item clicks index into
     * it.
     */
    private List<GroupInviteJoinBean.MembersBean> list;
    private Button btnConfirm;
    /**
     * The bean's own member list, used for the count text and for building sb.
     */
    List<GroupInviteJoinBean.MembersBean> members;
    /**
     * Comma-joined member IDs sent with both requests; it stays empty when the bean has no
     * members.
     */
    private StringBuffer sb = new StringBuffer();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_invent_setting;
    }

    /**
     * The bean travels as an extra and initData reads it back with getSerializableExtra and a
     * cast, so GroupInviteJoinBean has to remain Serializable.
     */
    public static void startActivity(Context context, String groupId, GroupInviteJoinBean data, String userId, String messageId) {
        Intent intent = new Intent(context, GroupInventSettingActivity.class);
        intent.putExtra(GROUP_ID, groupId);
        intent.putExtra(DATA, data);
        intent.putExtra(USER_ID, userId);
        intent.putExtra(MESSAGE_ID, messageId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        ivIcon = findViewById(R.id.iv_icon);
        tvName = findViewById(R.id.tv_name);
        tvGroupNum = findViewById(R.id.tv_groupnum);
        tvNote = findViewById(R.id.tv_note);
        RecyclerView rvFriends = findViewById(R.id.rv_friends);
        btnConfirm = findViewById(R.id.btn_confirm);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                goMainActivity();
            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();
                confirm();
            }
        });
        ivIcon.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        list = new ArrayList<>();
        // Lays the invited members out five per row.
        rvFriends.setLayoutManager(new FullyGridLayoutManager(this, 5));
        inventFriendAdapter = new InventFriendAdapter(this, list);
        rvFriends.setAdapter(inventFriendAdapter);
        inventFriendAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the tapped member's profile; tapping the portrait opens the inviter's
                // profile instead.
                GroupInventSettingActivity.this.goScanFriendInfo(list.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        setSwipeBackEnable(true);
    }

    @Override
    protected void initData() {
        groupId = getIntent().getStringExtra(GROUP_ID);
        GroupInviteJoinBean data = (GroupInviteJoinBean) getIntent().getSerializableExtra(DATA);
        userId = getIntent().getStringExtra(USER_ID);
        messageId = getIntent().getStringExtra(MESSAGE_ID);

        // With a null bean no view is filled, sb stays empty and the button keeps its layout
        // state.
        if (data != null) {
            // The button is disabled for an already confirmed invitation, and confirm() does
            // nothing while it is disabled.
            if (data.isConfirm()) {
                btnConfirm.setEnabled(false);
                btnConfirm.setText(R.string.has_confirmed);
            } else {
                btnConfirm.setEnabled(true);
                btnConfirm.setText(R.string.im_confirm_invite);
            }
            String name = data.getUser_name();
            tvName.setText(TextUtils.isEmpty(name) ? "" : name);
            String portraitUrl = BaseImageUtils.getImageUrl(data.getUser_photo(), 2); //头像处理
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(ivIcon, portraitUrl));

            members = data.getMembers();
            if (TextUtils.isEmpty(data.getNote())) {
                tvNote.setVisibility(View.GONE);
            } else {
                tvNote.setVisibility(View.VISIBLE);
                tvNote.setText("\"" + data.getNote() + "\"");
            }
            // With a null or empty member list the count text and grid are left unchanged and sb
            // stays empty.
            if (members != null && members.size() > 0) {
                tvGroupNum.setText(getString(R.string.im_group_invite_member_count_tip, members.size()));
                list.clear();
                list.addAll(members);
                inventFriendAdapter.notifyDataSetChanged();
                // Clearing sb first keeps a repeated initData from appending a second copy of the
                // IDs.
                sb.setLength(0);
                for (int i = 0; i < members.size(); i++) {
                    // A comma follows every ID except the last, so IDs a, b and c give "a,b,c".
                    if (i == members.size() - 1) {
                        sb.append(members.get(i).getId());
                    } else {
                        sb.append(members.get(i).getId()).append(",");
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_confirm) {
            confirm();
        } else if (i == R.id.iv_icon) {
            goScanFriendInfo(userId);
        } else if (i == R.id.iv_title_right) {
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定").setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String data) {
                    if (TextUtils.equals(data, "确定")) {
                        confirm();
                    }
                }
            });
        }
    }

    private void goScanFriendInfo(String userId) {
        ARouterUtils.getFriendARouter().goFriendInfoActivity(userId);
    }


    private void confirm() {
        // When the button is disabled, as it is for an already confirmed invitation, every path
        // into confirm stops here.
        if (!btnConfirm.isEnabled()) {
            return;
        }
        showProgress();
        IMHttpUtils.groupAgreeInvite(userId, messageId, groupId, sb.toString()).compose(bind()).subscribe(new MySubscribe<BaseModule>() {
            @Override
            public void onNext(BaseModule baseModule) {
                // The progress indicator is hidden on both the result path and the error path.
                hideProgress();
                if (baseModule.isSuccess()) {
                    // addMember runs without being awaited, and the event is posted and the screen
                    // finished right away.
                    addMember();
                    new UIEvent("event_agree_invite_join_group_success").setMessage(messageId).post();
                    finish();
                } else {
                    // On a failed result the screen stays open and shows the server's message, so
                    // the user can try again.
                    showError(baseModule.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideProgress();
                showError(e.getMessage());
            }
        });
    }

    /**
     * Sends the same member IDs to addGroupMembers, with the request on an io thread and the
     * result on the main thread. Both the result and any error are ignored, so nothing is shown if
     * this call fails.
     */
    private void addMember() {
        IMHttpUtils.addGroupMembers(groupId, sb.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseModule>() {
                    @Override
                    public void call(BaseModule baseModule) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }

}
