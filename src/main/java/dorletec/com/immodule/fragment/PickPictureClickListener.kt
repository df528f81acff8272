/*
 * On click, requests READ_EXTERNAL_STORAGE through RxPermissions for the fragment's activity and
 * passes the granted flag to PickPictureAction. Nothing happens while the fragment has no
 * activity.
 */
package dorletec.com.immodule.fragment

import android.Manifest
import android.view.View
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions

internal class PickPictureClickListener(val owner:ChatInputInitLambda):View.OnClickListener{
    override fun onClick(v: View?) {
        if (null != owner.chatFragment.activity) {
            val rxPermissions=RxPermissions(owner.chatFragment.activity!!)

            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(PickPictureAction(this))


        }
    }
}
