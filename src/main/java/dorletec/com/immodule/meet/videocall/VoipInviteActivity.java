/*
 * Shows who is inviting the user to a call. It reads the friend id and call type from the
 * launching intent, takes the voip manager from the client singleton, and asks the friend module
 * service for that friend's details. Name and portrait are filled in when onGetFriendInfo is
 * called back. A click on either reject id cancels through the voip manager and closes the screen.
 */
package dorletec.com.immodule.meet.videocall;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IFriendModuleService;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.starrtc.starrtcsdk.api.XHClient;
import com.starrtc.starrtcsdk.api.XHVoipManager;

public class VoipInviteActivity extends CommonBaseActivity implements View.OnClickListener,IFriendModuleService.IFriendInfoProvider{

    /**
     * Intent extra keys: the launcher puts the friend id under KEY_FRIEND_ID and the call type
     * under KEY_TYPE.
     */
    public static final String KEY_FRIEND_ID = "key_friend_id";
    public static final String KEY_TYPE = "key_type";

    private String voipType;
    private String friendId;
    private ImageView iv_portrait;
    private TextView tv_some_body_invite_you;
    private TextView tv_username;
    private XHVoipManager voipManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voip_invite;
    }

    @Override
    protected void initView() {
        iv_portrait = (ImageView) findViewById(R.id.iv_portrait);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_some_body_invite_you = (TextView) findViewById(R.id.tv_some_body_invite_you);
    }

    @Override
    protected void initData() {
        super.initData();
        voipType = getIntent().getStringExtra(KEY_TYPE);
        friendId = getIntent().getStringExtra(KEY_FRIEND_ID);
        voipManager = XHClient.getInstance().getVoipManager();

        // The service is looked up by route path; when it is null, no details are requested and
        // name and portrait keep their layout defaults.
        IFriendModuleService service = (IFriendModuleService) RouteServiceManager.
                provide("/FriendModule/FriendModuleService");
        if(service != null){
            // This activity is the callback; the result arrives in onGetFriendInfo.
            service.getFriendInfo(friendId, this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_reject || id == R.id.tv_reject) {
            // Cancels with no result callback and finishes at once, without waiting for the
            // outcome.
            voipManager.cancel(null);//取消
            finish();

        }
    }

    @Override
    public void onGetFriendInfo(FriendList friendInfo) {
        if (friendInfo != null) {
            String friend_remark = friendInfo.getMemoName();
            String real_name = friendInfo.getShowName();
            // The memo name wins whenever it is non-empty; the show name is only the fallback.
            if (TextUtils.isEmpty(friend_remark)) {
                tv_username.setText(real_name);
            } else {
                tv_username.setText(friend_remark);
            }

            String avatar = friendInfo.getAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                String headUrl = BaseImageUtils.getImageUrl(avatar, 1);
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(iv_portrait, headUrl));
            } else {
                // Without an avatar, the default portrait drawable depends on CoreLib.isWuYing().
                iv_portrait.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue :
                        R.drawable.znr_default);
            }
        }

    }
}
