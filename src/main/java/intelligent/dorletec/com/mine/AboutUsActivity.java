/*
 * Runs the about screen. It shows the app version label, offers a customer-service phone row that
 * asks for confirmation in a dialog before opening the dialer, and runs an update check only after
 * the storage-write permission is granted. Clicks from three rows all arrive at onClick, which
 * dispatches by view id. The update path goes requestStoragePermissions, then checkUpdate on a
 * grant, or otherwise a dialog that points the user to the permission settings.
 */
package intelligent.dorletec.com.mine;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.ShowQrCodeDialog;
import intelligent.dorletec.com.utils.CommonUtils;
import intelligent.dorletec.com.utils.update.UpdateUtils;

public class AboutUsActivity extends CommonBaseActivity {

    @BindView(R.id.tv_version)
    TextView tv_version;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // The version name is joined straight to "release" with no separator, so "1.2.0" is shown
        // as "1.2.0release" inside the formatted version string.
        tv_version.setText(getString(R.string.version, CommonUtils.getVersionName() + "release"));
    }

    @OnClick({R.id.tv_checkUpdate, R.id.tv_server_phone, R.id.tv_webUrl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_webUrl:
                // Tapping the web row only passes true to LogUtils.showLog; nothing else happens
                // for this row.
                LogUtils.showLog(true);
                break;
            case R.id.tv_server_phone:
                ShowQrCodeDialog.showConfirmDialog(this, "取消", "呼叫", "400 000 0000", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call, so no call permission is needed here.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.tv_checkUpdate:
                requestStoragePermissions();
                break;
        }
    }

    private void requestStoragePermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Only one permission is requested, so the Boolean emitted is true exactly when
        // WRITE_EXTERNAL_STORAGE is granted.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new MySubscribe<Boolean>() {
            @Override
            public void onNext(Boolean permission) {
                if (permission) {
                    checkUpdate();
                } else {
                    // On refusal no update check runs; the dialog shows the download permission
                    // tip instead.
                    ShowQrCodeDialog.showSetPermissionDialog(AboutUsActivity.this, getString(R.string.downloadPermissionTip), null, null);
                }
            }
        });
    }

    private void checkUpdate() {
        UpdateUtils utils = new UpdateUtils();
        utils.checkUpdate(this, true);
    }
}
