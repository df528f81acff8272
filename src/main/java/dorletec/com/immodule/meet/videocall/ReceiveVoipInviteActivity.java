/*
 * Shows an incoming call invitation reached through the router path on the class. It reads the
 * friend id and call type from the intent, then asks the friend module service for that friend's
 * details. The answer arrives in onGetFriendInfo, which fills in the name and portrait. Clicks are
 * told apart by the ids of the reject and connect layouts.
 */
package dorletec.com.immodule.meet.videocall;

import com.alibaba.android.arouter.facade.annotation.Route;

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

@Route(path = "/IMModule/ReceiveVoipInviteActivity")
public class ReceiveVoipInviteActivity extends CommonBaseActivity implements View.OnClickListener, IFriendModuleService.IFriendInfoProvider {
    private ImageView iv_portrait;
    private TextView tv_username;
    private String friendId;
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_voip_invite;
    }

    @Override
    protected void initView() {
        iv_portrait = (ImageView) findViewById(R.id.iv_portrait);
        tv_username = (TextView) findViewById(R.id.tv_username);
    }

    @Override
    protected void initData() {
        super.initData();
        // These extras are keyed "friendId" and "type", unlike the KEY_ constants the call
        // activities use, so callers must use these exact keys.
        friendId = getIntent().getStringExtra("friendId");
        type = getIntent().getStringExtra("type");//1---语音,2----视频
        // Without a registered friend service, the name and portrait keep whatever the layout
        // shows by default.
        IFriendModuleService other = (IFriendModuleService) RouteServiceManager.provide("/FriendModule/FriendModuleService");
        if (other != null) {
            other.getFriendInfo(friendId, this);
        }
    }

    @Override
    public void onGetFriendInfo(FriendList data) {
        // Null data leaves the views unchanged. The memo name wins unless it is empty: memo ""
        // with show name "Ann" displays "Ann".
        if (data != null) {
            String memoName = data.getMemoName();
            String showName = data.getShowName();
            String userName = TextUtils.isEmpty(memoName) ? showName : memoName;
            tv_username.setText(userName);
            String avatar = data.getAvatar();
            // An empty avatar falls back to a built-in drawable picked by CoreLib.isWuYing().
            if (!TextUtils.isEmpty(avatar)) {
                String avatarUrl = BaseImageUtils.getImageUrl(avatar, 1);
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(iv_portrait, avatarUrl));
            } else {
                iv_portrait.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The handler branches on the ll_reject and ll_connect layouts, so a click anywhere inside
        // either row is caught.
        if (i == R.id.ll_reject) {


        } else if (i == R.id.ll_connect) {



        } else {
        }
    }
}
