/*
 * Moves the chat input EditText between its place in the chat view and a full-screen edit dialog.
 * On creation it is added to the dialog's full_edit_content_ll with up to 999 lines and start
 * gravity. On dismissal it is taken back with 4 lines and vertical centering. Each move ends with
 * a focus request 500 ms later.
 */
package dorletec.com.immodule.fragment

import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.EditText
import android.widget.LinearLayout
import com.zenvatra.coreuimodule.base.dialog.FullEditDialog

internal class FullEditDialogListener(val owner: ChatInputInitLambda) : FullEditDialog.DismissDialogInterface{
    override fun dialogCreated() {
        var childCount = owner.chatFragment.fullEditDialog?.full_edit_content_ll?.childCount
        // A content layout that already has children means the input is there, so the method
        // returns without requesting focus; !! requires the dialog and layout to exist.
        if(childCount!! > 0){
            return
        }else{
            //设置真实EditView最大行数
            owner.chatView.chatInputEt.setMaxLines(999)
            owner.chatView.chatInputEt.gravity=Gravity.START
            //将真实的EditView加到dialog中的父控件去
            owner.chatFragment.fullEditDialog?.full_edit_content_ll?.addView(owner.chatView.chatInputEt,LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT))
        }
        //对于加到dialog中的编辑控件，延时获取焦点
        owner.chatView.chatInputEt.postDelayed(RequestChatInputFocusRunnable(this),500)
    }

    override fun dialogDismiss() {
        // Assumes the input is the layout's first child; the cast fails if the layout is empty.
        var myEditTextView = owner.chatFragment.fullEditDialog?.full_edit_content_ll?.getChildAt(0) as EditText
        //将真实EditView从dialog的父控件移除，回到原来在chatView的父控件种去
        val parent: ViewParent? = myEditTextView.getParent()
        ((parent as LinearLayout).removeAllViews())
        //恢复真实editView的整体样式
        myEditTextView.maxLines=4
        myEditTextView.gravity=Gravity.CENTER_VERTICAL
        owner.chatView.chatInputEtLL.addView(myEditTextView,LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT))
        //将焦点交换给被还原回来的editView
        owner.chatFragment.fullEditDialog?.dismiss()
        // The dialog is dismissed only after the input is back in chatInputEtLL.
        myEditTextView.postDelayed(RestoreChatInputRunnable(this,myEditTextView),500)
    }
}
