/*
 * A routed screen without a layout that gathers the signed-in user's avatar URL, add-friend link,
 * address and display name, passes them to QRCodeActivity and then closes itself. When no user
 * info is available it closes without opening anything.
 */
package dorletec.com.personalinfomodule.mine;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.UserInfoBean;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.zxing.QRCodeActivity;

@Route(path = "/PersonalInfoModule/PersonalQrActivity")
public class PersonalQrActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        UserInfoBean userInfoBean = CoreLib.getUserInfo();
        // With no user info, nothing is started and this empty screen just finishes.
        if (userInfoBean != null) {
            String header_url = BaseImageUtils.getImageUrl(userInfoBean.getAvatar());
            // The QR content is an H5 add-friend link carrying the current user's id, made into a
            // full URL by getFullH5Url.
            String code = CoreLib.getFullH5Url("/friends/add-friend-data?friendId=" + CoreLib.getCurrentUserId());
            String area = userInfoBean.getAddress();
            // The nickname wins; the user name is used when the nickname is null or empty.
            String name = !TextUtils.isEmpty(userInfoBean.getNickName()) ? userInfoBean.getNickName() : userInfoBean.getUserName();

            Intent intent = new Intent(this, QRCodeActivity.class);
            intent.putExtra("icon_url", header_url);
            intent.putExtra("code", code);
            intent.putExtra("area", area);
            intent.putExtra("name", name);
            intent.putExtra("type", "0");
            startActivity(intent);
            // Finishing right after starting the QR screen means Back from it skips this empty
            // screen.
            finish();
        } else {
            finish();
        }
    }
}
