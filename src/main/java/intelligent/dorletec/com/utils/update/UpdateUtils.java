package intelligent.dorletec.com.utils.update;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.UiUtil;

import intelligent.dorletec.com.ShowQrCodeDialog;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.utils.CommonUtils;
import intelligent.dorletec.com.utils.bean.VersionBean;

/**
 * Asks the server for the latest version. A version other than the installed one is offered in the
 * update dialog, whose confirm button opens its download address; showLatest also tells the user
 * when the installed version is the latest.
 */
public class UpdateUtils {

    public void checkUpdate(final Activity activity, final boolean showLatest) {
        HttpUtils.versonUpdate().subscribe(new MySubscribe<VersionBean>() {
            @Override
            public void onNext(VersionBean bean) {
                final VersionBean.DataBean data = bean.getData();
                if (data == null || !TextUtils.isEmpty(data.getVersion()) && !TextUtils.equals(data.getVersion(), CommonUtils.getVersionName())) {
                    ShowQrCodeDialog.showUpdateDialog(activity, data, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!TextUtils.isEmpty(data.getUrl())) {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getUrl())));
                            }
                        }
                    });
                } else if (showLatest) {
                    UiUtil.showToast("已是最新版本");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (showLatest) {
                    ShowQrCodeDialog.showUpdateDialog(activity, null, null);
                }
            }
        });
    }
}
