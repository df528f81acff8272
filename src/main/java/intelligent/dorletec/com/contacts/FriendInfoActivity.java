/*
 * Shows one contact's profile. The caller passes a serialized PeopleInfo under FROM, a user id
 * under FRIEND_ID, or both. A PeopleInfo is drawn at once by initInfo, while an id makes the
 * presenter fetch the profile and the circle pictures, which come back through the IView callbacks
 * (infoSuccess, friendCirclePics, onAreaNameResult, getCardId, error). initInfo and infoSuccess
 * fill the same fields: id, name, avatar, phone, description, labels and three permission/star
 * flags. onClick later copies those fields into intents for the settings and remark screens.
 * isFriends decides whether the main button opens a chat or a friend request, and whether editing
 * is allowed.
 */
package intelligent.dorletec.com.contacts;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.dorletec.intelligent.loginmodule.model.PersonalInfoBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.ShowQrCodeDialog;
import intelligent.dorletec.com.chat.activity.BigPicScanActivity;
import intelligent.dorletec.com.chat.activity.ConversationActivity;
import intelligent.dorletec.com.contacts.bean.FriendInformation;
import intelligent.dorletec.com.contacts.bean.Label;
import intelligent.dorletec.com.contacts.bean.PeopleInfo;
import intelligent.dorletec.com.contacts.contract.FriendInfoContract;
import intelligent.dorletec.com.contacts.persenter.FriendInfoPersenter;
import intelligent.dorletec.com.friendcircle.FriendCircleListActivity;
import intelligent.dorletec.com.friendcircle.adapter.PicAdapter;
import intelligent.dorletec.com.intelligent.CardDetailActivity;
import intelligent.dorletec.com.utils.Config;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 联系人信息界面
 */

public class FriendInfoActivity extends MyBaseRxActivity<FriendInfoPersenter> implements FriendInfoContract.IView {

    @BindView(R.id.ctv_title)
    CommonTitle ctv_title;
    @BindView(R.id.tv_nickname_top)
    TextView tv_nickname_top;
    @BindView(R.id.sdf_friend_photo)
    ImageView sdf_friend_photo;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_send_message)
    TextView tv_send_message;
    @BindView(R.id.v_03)
    View v03;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.v_01)
    View v01;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.v_02)
    View v02;
    @BindView(R.id.tv_signature)
    TextView tv_signature;
    @BindView(R.id.rl_signature)
    RelativeLayout rl_signature;
    @BindView(R.id.rv_friend_circle_photo)
    RecyclerView rv_friend_circle_photo;
    @BindView(R.id.ll_friend_photos)
    LinearLayout llFriendPhotos;
    @BindView(R.id.tv_labels)
    TextView tv_labels;//标签，多个逗号连接组成
    @BindView(R.id.ll_labels)
    LinearLayout ll_labels;
    @BindView(R.id.iv_in_member_list)
    LinearLayout ivInMemberList;
    @BindView(R.id.iv_remark)
    ImageView iv_remark;

    @BindView(R.id.iv_dongtai)
    ImageView ivDongtai;
    @BindView(R.id.iv_look)
    ImageView iv_look;

    @BindView(R.id.item_card)
    TextView itemCard;
    @BindView(R.id.tv_card_id)
    TextView tv_card_id;
    @BindView(R.id.item_set_nickName)
    View item_set_nickName;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;

    private PicAdapter picAdapter;
    private List<String> picList;

    /**
     * Starts as "" so the equals checks against Config.getUserId() have a value even when neither
     * intent extra is present; initInfo and the FRIEND_ID extra overwrite it, in that order.
     */
    private String friendId = "";
    private String nickName = "";
    /**
     * Holds the avatar URL after ImageUtils.getImageUrl has processed it; it is set only when a
     * non-empty avatar arrives, and it feeds both the big-picture viewer and the chat screen.
     */
    private String firendUrl = "";
    private String phone = "";
    private String description = "";

    /**
     * These defaults stay in force whenever the server sends an empty permission or star value, or
     * any value other than "0" or "1", because the switches in initInfo and infoSuccess only
     * assign on those two strings.
     */
    private boolean isLookFriendCircle = true;
    private boolean isFriendLookMiCircle = true;
    private boolean isStart = false;

    private List<Label.DateBean> labels; // 标签List
    /**
     * Reused for every label join and cleared with setLength(0) before each one, so a second
     * profile load does not append to the first one's text.
     */
    StringBuffer labelBuffer = new StringBuffer();


    /**
     * False until initInfo or infoSuccess runs, so every friend-only action is refused before
     * profile data has arrived.
     */
    private boolean isFriends;
    /**
     * Intent extra key whose value must be a Serializable PeopleInfo; it is cast directly in
     * initView.
     */
    public static final String FROM = "from";
    /**
     * Intent extra key holding the user id to fetch; FriendInfoActivity also passes the same id to
     * the circle list under the literal "friend_id".
     */
    public static final String FRIEND_ID = "friend_id";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_info;
    }

    @Override
    protected void initView() {
        // The layout is the friend module's profile too. This screen shows its own name line
        // (remark or nickname) and rows, which the module's profile keeps gone, and hides the
        // module's header line and rows, which it never fills.
        visible(tv_nickname_top, findViewById(R.id.ll_older_rows));
        gone(findViewById(R.id.tv_username2), findViewById(R.id.iv_disable),
                findViewById(R.id.item_sanbao), findViewById(R.id.item_invite),
                findViewById(R.id.item_id), findViewById(R.id.item_friend),
                findViewById(R.id.item_createtime), findViewById(R.id.item_szbz),
                findViewById(R.id.item_Config), findViewById(R.id.ll_send_message),
                findViewById(R.id.ll_delete_friend));
        // FROM is handled before FRIEND_ID, so when both are given the extra's id replaces
        // p.getAccId() and the fetched profile later overwrites what initInfo drew.
        if (getIntent().hasExtra(FROM)) {
            PeopleInfo p = (PeopleInfo) getIntent().getSerializableExtra(FROM);
            initInfo(p);
        }
        if (getIntent().hasExtra(FRIEND_ID)) {
            friendId = getIntent().getStringExtra(FRIEND_ID);
            // Viewing one's own id hides the title's right icon (settings) and the send/add
            // button, because neither chatting with nor befriending oneself is offered.
            if (friendId.equals(Config.getUserId())) {
                ctv_title.showIv_right(false);
                tv_send_message.setVisibility(View.GONE);
            } else {
                ctv_title.showIv_right(true);
                tv_send_message.setVisibility(View.VISIBLE);
            }
            // Both requests go out together and may return in any order; their results land in
            // infoSuccess and friendCirclePics respectively.
            mPresenter.getFriendInfo(friendId);
            mPresenter.getFriendCirclePic(friendId);
        }
        // This check runs even without FRIEND_ID, so with only FROM the acc id taken from the
        // PeopleInfo decides whether the labels row shows.
        if (friendId.equals(Config.getUserId())) {
            ll_labels.setVisibility(View.GONE);
        } else {
            ll_labels.setVisibility(View.VISIBLE);
        }


        // picList is the adapter's backing list; friendCirclePics clears and refills this same
        // instance and never replaces it, so the adapter keeps seeing the data.
        picList = new ArrayList<>();
        picAdapter = new PicAdapter(this, R.layout.item_pics, picList);
        // Three columns match the three-picture cap applied in friendCirclePics, so the preview
        // fills one row.
        rv_friend_circle_photo.setLayoutManager(new GridLayoutManager(this, 3));
        rv_friend_circle_photo.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // The tapped position is ignored; any picture opens the whole circle list for this
                // contact.
                Intent intent = new Intent(FriendInfoActivity.this, FriendCircleListActivity.class);
                intent.putExtra("friend_id", friendId);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Fills the screen and the shared fields from a PeopleInfo handed over by the caller; it
     * mirrors infoSuccess but reads isFriend as a boolean.
     */
    private void initInfo(PeopleInfo p) {
        nickName = p.getNickName();
        tv_nickname_top.setText(nickName);
        friendId = p.getAccId();
        // The boolean is mapped to 0 or 1 so the switch always hits one of its two cases.
        int friendFlag = p.getIsFriend() ? 1 : 0;
        switch (friendFlag) {
            case 0:
                isFriends = false;
                tv_send_message.setText("加好友");
                break;
            case 1:
                isFriends = true;
                tv_send_message.setText("发消息");
                break;
        }

        //头像地址
        String  url = p.getAvatar();
        // An empty avatar leaves both the image and firendUrl untouched, so the viewer then
        // receives the field's earlier value.
        if (!TextUtils.isEmpty(url)) {
            url = ImageUtils.getImageUrl(url);
            firendUrl = url;
            LogUtils.i("头像地址：" + url);
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(sdf_friend_photo,url));
        }

        //地址
        String address = p.getAddress();
        // A present address hides divider v03, shows the area row with divider v02, and asks the
        // presenter to resolve the address into a readable area name, which arrives in
        // onAreaNameResult.
        if (!TextUtils.isEmpty(address)) {
            v03.setVisibility(View.GONE);
            llArea.setVisibility(View.VISIBLE);
            v02.setVisibility(View.VISIBLE);
            mPresenter.getArea(address);
        } else {
            v03.setVisibility(View.VISIBLE);
            llArea.setVisibility(View.GONE);
            v02.setVisibility(View.GONE);
        }

        //手机号
        String mobile = p.getMobile();
        if (!TextUtils.isEmpty(mobile)) {
            llPhone.setVisibility(View.VISIBLE);
            v01.setVisibility(View.VISIBLE);
            tvPhone.setText(mobile);
            phone = mobile;
        } else {
            llPhone.setVisibility(View.GONE);
            v01.setVisibility(View.GONE);
        }
//签名
        String signature = p.getSignature();
        if (!TextUtils.isEmpty(signature)) {
            rl_signature.setVisibility(View.VISIBLE);
            tv_signature.setText(signature);
        } else {
            rl_signature.setVisibility(View.GONE);
        }

        //标签
        labelBuffer.setLength(0);
        labels = p.getLables();
        if (labels != null && labels.size() > 0) {
            for (int i = 0; i < labels.size(); i++) {
                if (i == labels.size() - 1) {
                    labelBuffer.append(labels.get(i).getLabelName());
                } else {
                    labelBuffer.append(labels.get(i).getLabelName()).append(",");
                }
            }
            tv_labels.setText(labelBuffer.toString());
        }

        String desc = p.getDescripition();
        // An empty description keeps the earlier one instead of clearing it.
        if (!TextUtils.isEmpty(desc)) {
            description = desc;
        }

        String meCirclePms = p.getMeCirclePms();
        // "0" means the contact may not see my circle and shows the iv_look marker; "1" hides it;
        // other values change neither the flag nor the marker.
        if (!TextUtils.isEmpty(meCirclePms)) {
            switch (meCirclePms) {
                case "0"://0表示不允许
                    isFriendLookMiCircle = false;
                    iv_look.setVisibility(View.VISIBLE);
                    break;
                case "1"://1表示允许
                    isFriendLookMiCircle = true;
                    iv_look.setVisibility(View.GONE);
                    break;
            }
        }

        String friendCirclePms = p.getFriendCirclePms();
        if (!TextUtils.isEmpty(friendCirclePms)) {
            switch (friendCirclePms) {
                case "0"://0表示不允许
                    isLookFriendCircle = false;
                    break;
                case "1"://1表示允许
                    isLookFriendCircle = true;
                    break;
            }
        }
        String stared = p.getStared();
        // An empty star value always hides the star icon, while a non-empty value other than "0"
        // or "1" leaves the icon as it was.
        if (!TextUtils.isEmpty(stared)) {
            switch (stared) {
                case "0"://表示未标星
                    isStart = false;
                    iv_remark.setVisibility(View.GONE);
                    break;
                case "1"://表示为关注的好友
                    isStart = true;
                    iv_remark.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            iv_remark.setVisibility(View.GONE);
        }
    }


    /**
     * ll_labels and item_set_nickName fall through to the same remark editor, so tapping the
     * labels row edits remark, labels and the rest together.
     */
    @OnClick({R.id.sdf_friend_photo, R.id.ll_friend_photos, R.id.tv_send_message, R.id.ll_labels,
            R.id.item_set_nickName, R.id.ll_phone,
            R.id.item_card,
            R.id.iv_title_right})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_right://设置
                // The settings screen receives every shared field so it can start from the current
                // values; non-friends get a toast instead.
                if (isFriends) {//如果是好友可以修改好友信息
                    Intent intentInfo = new Intent(this, FriendInfoSettingActivity.class);
                    intentInfo.putExtra("nickname", nickName);
                    intentInfo.putExtra("friendid", friendId);
                    // labels is passed as it stands and may be null when no labels were sent.
                    intentInfo.putExtra("labels", (Serializable) labels);
                    intentInfo.putExtra("phone", phone);
                    intentInfo.putExtra("description", description);
                    intentInfo.putExtra("start", isStart);
                    intentInfo.putExtra("isLookFriendCircle", isLookFriendCircle);
                    intentInfo.putExtra("isFriendLookMiCircle", isFriendLookMiCircle);
                    startActivity(intentInfo);
                } else {
                    UiUtil.showToast("请先添加好友");
                }
                break;
            case R.id.ll_labels:
            case R.id.item_set_nickName://修改备注信息
                if (isFriends) {//如果是好友可以修改好友信息
                    // This self-check runs only inside the isFriends branch, so it applies when
                    // the loaded profile marks one's own id as a friend.
                    if (friendId.equals(Config.getUserId())) {
                        UiUtil.showToast("自己没办法修改自己备注");
                        return;
                    }
                    Intent intent = new Intent(this, ChangeNickNameActivity.class);
                    intent.putExtra("nickname", nickName);
                    intent.putExtra("friendid", friendId);
                    intent.putExtra("labels", (Serializable) labels);
                    intent.putExtra("phone", phone);
                    intent.putExtra("description", description);
                    intent.putExtra("start", isStart);
                    intent.putExtra("isLookFriendCircle", isLookFriendCircle);
                    intent.putExtra("isFriendLookMiCircle", isFriendLookMiCircle);
                    startActivity(intent);
                } else {
                    UiUtil.showToast("请先添加好友");
                }
                break;
            // The viewer always gets a one-element list opened at index 0.
            case R.id.sdf_friend_photo://用户大头像
                ArrayList<String> img = new ArrayList<>();
                // firendUrl is set in initInfo or infoSuccess when an avatar exists. Otherwise the
                // viewer receives the field's initial value.
                img.add(firendUrl);
                Intent scanImgIntent = new Intent(FriendInfoActivity.this, BigPicScanActivity.class);
                scanImgIntent.putExtra("from_images", img);
                scanImgIntent.putExtra("image_index", 0);
                startActivity(scanImgIntent);
                break;
            case R.id.ll_friend_photos://查看朋友圈
                Intent intent = new Intent(FriendInfoActivity.this, FriendCircleListActivity.class);
                intent.putExtra("friend_id", friendId);
                startActivity(intent);
                break;
            case R.id.tv_send_message://聊天
                if (isFriends) {//如果是好友
                    LogUtils.i("onItemClick", "好友信息页面:点击开始：" + System.currentTimeMillis());
                    // finish() after starting the chat removes this profile from the back stack,
                    // so Back from the conversation skips it.
                    ConversationActivity.startConversation(FriendInfoActivity.this, "3", friendId, nickName, firendUrl);
                    finish();
                } else {//如果不是好友就要去添加
                    if (friendId.equals(Config.getUserId())) {
                        UiUtil.showToast("自己不能添加自己为好友");
                        return;
                    }
                    // The stored PersonalInfoBean JSON supplies the user's own nickname, which
                    // prefills the verification message sent with the friend request.
                    PersonalInfoBean personalInfoBean = SharedPreferencesUtil.getInstance().getFromJson("PersonalInfoBean", PersonalInfoBean.class);
                    Intent intent1 = new Intent(this, VerificationFriendActivity.class);
                    intent1.putExtra("friendid", friendId);
                    intent1.putExtra("content", personalInfoBean.getData().getNickName());
                    startActivity(intent1);

                }
                break;
            case R.id.ll_phone://手机号
                // The confirm dialog shows the number; its call button uses ACTION_DIAL, which
                // opens the dialer with the number filled in and does not place the call itself.
                ShowQrCodeDialog.showConfirmDialog(this, "取消", "呼叫", "" + phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 设置意图为新任务，每次调用拨打电话都是打开新拨打电话任务
                        startActivity(intent);
                    }
                });
                break;
            case R.id.item_card://卡片

                // The card id is fetched asynchronously; navigation happens later in getCardId.
                mPresenter.getFriendCardId(friendId);
                break;
        }

    }

    @Override
    public void infoSuccess(FriendInformation.DataBean dateBean) {
        if (dateBean != null) {
            // Only null counts as missing: memo "Boss" gives "Boss", memo null with user name
            // "Lin" gives "Lin", and an empty memo string is shown as an empty name.
            nickName = dateBean.getMemoName() == null ? dateBean.getUserName() : dateBean.getMemoName();
            // A null user name blanks the secondary line; otherwise it is shown with the "昵称："
            // prefix.
            tv_username.setText(dateBean.getUserName() == null ? "" : "昵称：" + dateBean.getUserName());
            tv_nickname_top.setText(nickName);
            //头像
            String url = dateBean.getAvatar();
            if (!TextUtils.isEmpty(url)) {
                url = ImageUtils.getImageUrl(url);
                firendUrl = url;
                LogUtils.i("头像地址：" + url);
                ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(sdf_friend_photo,url));
            }

            // The server's friendship flag replaces whatever initInfo set, and the button text
            // follows it.
            isFriends = dateBean.isIsFriend();
            if (isFriends) {
                tv_send_message.setText("发消息");
            } else {
                tv_send_message.setText("加好友");
            }

            //地址
            String address = dateBean.getAddress();
            if (!TextUtils.isEmpty(address)) {
                v03.setVisibility(View.GONE);
                llArea.setVisibility(View.VISIBLE);
                v02.setVisibility(View.VISIBLE);
                mPresenter.getArea(address);
            } else {
                v03.setVisibility(View.VISIBLE);
                llArea.setVisibility(View.GONE);
                v02.setVisibility(View.GONE);
            }

            //手机号
            String mobile = dateBean.getMobile();
            if (!TextUtils.isEmpty(mobile)) {
                llPhone.setVisibility(View.VISIBLE);
                v01.setVisibility(View.VISIBLE);
                tvPhone.setText(mobile);
                phone = mobile;
            } else {
                llPhone.setVisibility(View.GONE);
                v01.setVisibility(View.GONE);
            }
//签名
            String signature = dateBean.getSignature();
            if (!TextUtils.isEmpty(signature)) {
                rl_signature.setVisibility(View.VISIBLE);
                tv_signature.setText(signature);
            } else {
                rl_signature.setVisibility(View.GONE);
            }

            //标签
            labelBuffer.setLength(0);
            labels = dateBean.getLables();
            if (labels != null && labels.size() > 0) {
                for (int i = 0; i < labels.size(); i++) {
                    if (i == labels.size() - 1) {
                        labelBuffer.append(labels.get(i).getLabelName());
                    } else {
                        labelBuffer.append(labels.get(i).getLabelName()).append(",");
                    }
                }
                tv_labels.setText(labelBuffer.toString());
            }

            String desc = dateBean.getDescripition();
            if (!TextUtils.isEmpty(desc)) {
                description = desc;
            }

            String meCirclePms = dateBean.getMeCirclePms();
            if (!TextUtils.isEmpty(meCirclePms)) {
                switch (meCirclePms) {
                    case "0"://0表示不允许
                        isFriendLookMiCircle = false;
                        iv_look.setVisibility(View.VISIBLE);
                        break;
                    case "1"://1表示允许
                        isFriendLookMiCircle = true;
                        iv_look.setVisibility(View.GONE);
                        break;
                }
            }

            String friendCirclePms = dateBean.getFriendCirclePms();
            if (!TextUtils.isEmpty(friendCirclePms)) {
                switch (friendCirclePms) {
                    case "0"://0表示不允许
                        isLookFriendCircle = false;
                        break;
                    case "1"://1表示允许
                        isLookFriendCircle = true;
                        break;
                }
            }
            String stared = dateBean.getStared();
            if (!TextUtils.isEmpty(stared)) {
                switch (stared) {
                    case "0"://表示未标星
                        isStart = false;
                        iv_remark.setVisibility(View.GONE);
                        break;
                    case "1"://表示为关注的好友
                        isStart = true;
                        iv_remark.setVisibility(View.VISIBLE);
                        break;
                }
            } else {
                iv_remark.setVisibility(View.GONE);
            }

        } else {
            // A null bean only hides the send/add button; every other view and field keeps what it
            // had.
            tv_send_message.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUiEvent(UIEvent uiEvent) {
        super.onUiEvent(uiEvent);
        switch (uiEvent.getEvent()) {
            case "event_change_friend_memo":
                // Only the profile is fetched again; the circle pictures are left as they are.
                mPresenter.getFriendInfo(friendId);
                break;
        }
    }

    @Override
    public void error(String s) {
        showError(s);
    }

    @Override
    public void getCardId(String carid, String cartype) {
        // Opens the card detail with the id and type returned for the card request started from
        // item_card.
        Intent intent = new Intent(this, CardDetailActivity.class);
        intent.putExtra("FROM_TYPE", 0);
        intent.putExtra("cardid", carid);
        // cartype must be a decimal integer string; anything else makes Integer.valueOf throw
        // NumberFormatException here.
        intent.putExtra("cardtype", Integer.valueOf(cartype));
        startActivity(intent);

    }

    @Override
    public void friendCirclePics(List<String> data) {
        if (data != null) {
            picList.clear();
            if (data.size() > 3) {
                // subList is only a view of data; addAll copies its elements into picList, so
                // later changes to data do not reach the adapter.
                List<String> subList = data.subList(0, 3);
                picList.addAll(subList);
            } else {
                picList.addAll(data);
            }
            picAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAreaNameResult(String areaName) {
        tvArea.setText(areaName);
    }

    @Override
    protected FriendInfoPersenter createPresenter() {
        return new FriendInfoPersenter();
    }

}
