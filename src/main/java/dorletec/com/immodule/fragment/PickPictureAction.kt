/*
 * Handles the storage permission result. When it is granted, the chat fragment starts picture
 * picking. When it is refused, a dialog that leads to permission settings shows the localized tip.
 */
package dorletec.com.immodule.fragment

import dorletec.com.immodule.R
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils
import rx.functions.Action1

internal class PickPictureAction(private val listener:PickPictureClickListener):Action1<Boolean>{
    /**
     * Call the action with the value.

     * @param t the value
     */
    override fun call(t: Boolean?) {
        // t must be non-null, since !! throws on null.
        if (t!!) {
            listener.owner.chatFragment.startPickPicture()
        } else {
            val text=listener.owner.chatFragment.getShowText(listener.owner.chatFragment.getString(R.string.choosePicPermissionTip),"xuanqutupianxuyaoduqucunchukadequanxian")
            CommonDialogUtils.showSetPermissionDialog(listener.owner.chatFragment.activity, text)
        }
    }


}
