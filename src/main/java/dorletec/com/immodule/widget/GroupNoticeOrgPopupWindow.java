/*
 * Declares a PopupWindow subclass with no members of its own.
 */
package dorletec.com.immodule.widget;

import android.widget.PopupWindow;

public class GroupNoticeOrgPopupWindow extends PopupWindow {

}
