/*
 * On click, requests read-external-storage permission through RxPermissions and passes the grant
 * result to PickPicturePermissionAction, which either picks a picture or shows a settings dialog.
 */
package dorletec.com.immodule.fragment

import android.Manifest
import android.view.View

import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions

internal class DescribeClickListener(val fragment: ChatFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Without an attached activity the click does nothing.
        if (fragment.activity != null) {
            RxPermissions(fragment.activity!!).request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(PickPicturePermissionAction(this))
        }
    }


}
