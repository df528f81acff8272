/*
 * Shows a drop-down popup list of languages anchored under a given view, built and shown in a
 * single call. The list is filled through LoginLanguageChooseAdapter; tapping an item first
 * dismisses the popup and then forwards the same click arguments to the caller's listener, which
 * may be null.
 */
package com.dorletec.intelligent.loginmodule.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.dorletec.intelligent.loginmodule.adapter.LoginLanguageChooseAdapter;

import java.util.List;

public class LoginDialogUtils extends CommonDialogUtils {

    public static void showLoginChooseLanguageDialog(Context context, List<String> chooseList, View v, AdapterView.OnItemClickListener onItemClickListener) {

        View view = View.inflate(context, com.common.coreuimodule.R.layout.dialog_write_popup_list, null);

        // Declared final so the anonymous item listener below can dismiss this same popup.
        final PopupWindow popupWindow = new PopupWindow();
        popupWindow.setContentView(view);
        // The size is fixed at 150 by 300 dp, converted to pixels, whatever the length of the
        // list.
        popupWindow.setWidth(SizeUtils.dp2px(context,150));
        popupWindow.setHeight(SizeUtils.dp2px(context,300));
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(null);
        ListView listView = view.findViewById(com.common.coreuimodule.R.id.listView);
        listView.setDivider(new ColorDrawable(Color.GRAY));
        listView.setDividerHeight(1);
        LoginLanguageChooseAdapter adapter = new LoginLanguageChooseAdapter(context, chooseList);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is dismissed before the caller's listener runs, so it is closed even
                // if that listener opens another screen or throws.
                popupWindow.dismiss();
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(parent, view, position, id);
                }

            }
        });

        // Anchored at the lower-left corner of v with no offset.
        popupWindow.showAsDropDown(v, 0, 0);
    }

}
