/*
 * Shows an incoming-call screen with a portrait, a name and an invite text, and reads the call
 * type and friend id from the intent. Its click handler tells the reject and connect controls
 * apart by view id. KEY_TYPE is "key_type", not BaseVoipingActivity's "key_voip_type", so an
 * intent built for one screen does not carry the type to the other.
 */
package dorletec.com.immodule.meet.videocall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.starrtc.starrtcsdk.api.XHClient;

public class MainAfterconnectActivity extends CommonBaseActivity implements View.OnClickListener {
    private ImageView iv_portrait;
    private TextView tv_username;
    private TextView tv_some_body_invite_you;
    public static final String KEY_TYPE="key_type";
    public static final String KEY_FRIEND_ID="key_friend_id";
    private String voipType;
    private String friendId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_afterconnect;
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
        voipType=getIntent().getStringExtra(KEY_TYPE);
        friendId=getIntent().getStringExtra(KEY_FRIEND_ID);
        XHClient.getInstance().getVoipManager();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The reject icon and the reject text share one branch, while the connect icon and the
        // connect text each have their own.
        if (i == R.id.iv_reject || i == R.id.tv_reject) {


        } else if (i == R.id.iv_connect) {



        } else if (i == R.id.tv_connect) {



        } else {
        }
    }
}
