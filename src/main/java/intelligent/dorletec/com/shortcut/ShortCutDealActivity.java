/*
 * Turns a launcher shortcut or deep link into a screen change and then closes itself, so it shows
 * only briefly with the splash layout. The key comes from the "key" string extra, or from the
 * first path segment of the intent's data URI if that extra is empty. dealShortCut sends users
 * with no session to login, and otherwise matches the key exactly against four cases. Keys that
 * match no case open nothing.
 */
package intelligent.dorletec.com.shortcut;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.zxing.NewScanActivity;

import intelligent.dorletec.com.R;

import java.util.List;

@Route(path = "/app/ShortCutDealActivity")
public class ShortCutDealActivity extends CommonBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        // The extra wins over the data URI; for a link whose path is /sign/abc the segments are
        // ["sign", "abc"], so "sign" is dispatched.
        Intent intent = getIntent();
        if (intent != null) {
            String key = intent.getStringExtra("key");
            if (!TextUtils.isEmpty(key)) {
                dealShortCut(key);
            } else {
                Uri uri = intent.getData();
                if (uri != null) {
                    List<String> pathSegments = uri.getPathSegments();
                    if (pathSegments != null && pathSegments.size() > 0) {
                        dealShortCut(pathSegments.get(0));
                    }
                }
            }
        }
        // Runs on every path, including a null intent or no key, so the activity never stays on
        // screen after dispatching.
        finish();
    }

    private void dealShortCut(String key) {
        // The session check comes before the key check, so a user who is not logged in is sent to
        // login whatever the key is.
        if (TextUtils.isEmpty(CoreLib.getSession())) {
            ARouterUtils.getLoginARouter().goLoginActivity();
        } else {
            if (TextUtils.isEmpty(key)) {
                return;
            }
            switch (key) {
                case "report": //业务报备
                    // Builds the report page address from the base URL, passes it through
                    // CoreLib's parameter replacement and transfer-URL helpers, and opens it in
                    // the simple web page with its title.
                    SimpleWebActivity.startActivity(this, CoreLib.getTransferFullUrl(CoreLib.replaceCirCleUrlParameters(CoreLib.getBaseUrl() + "/acnid-project-approve/work/report/init-edit?filingType=2&pfId=#pfId", "gzbb_ywgzbb", null)), "业务工作报备");
                    break;
                case "sign":
                    ARouterUtils.getIMARouter().goGroupSignActivity("", "", "1");
                    break;
                case "sacn":
                    // Starts the scan screen directly by class rather than through a router.
                    Intent intent = new Intent(this, NewScanActivity.class);
                    startActivity(intent);
                    break;
                case "qrcode":
                    ARouterUtils.getPersonalARouterUtils().PersonalQrActivity();
                    break;
                default:
                    break;
            }
        }
    }
}
