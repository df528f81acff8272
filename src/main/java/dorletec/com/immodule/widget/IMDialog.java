/*
 * Builds centred, cancelable dialogs and uses one of them to send a friend request. createDialog
 * wraps an inflated view in an AlertDialog with the shared dialog style. showSendAddFriendDialog
 * inflates the request layout and sets its labels from the language map. It also keeps a
 * remaining-character counter in step with the input. On confirm it passes the trimmed text to a
 * friend-module service that it looks up by route path.
 */
package dorletec.com.immodule.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import dorletec.com.immodule.R;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IFriendModuleService;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

public class IMDialog extends CommonDialogUtils {

    public static AlertDialog createDialog(Context context, View view) {
        // The style comes from the core UI module's resources rather than this module's R.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, com.common.coreuimodule.R.style.default_dialog_style);

        builder.setView(view);
        builder.setCancelable(true);

        AlertDialog dialog = builder.create();
        // getWindow is used after create(); the wrap-content layout sizes the dialog to the
        // inflated view instead of the default window width.
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * 发送添加好友申请
     */
    public static void showSendAddFriendDialog(Activity activity, String friendId, final Map<String, String> languageConstantMap) {
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_chat_no_friend_add, null);
        TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_title);
        TextView tv_add_tip = (TextView) dialogView.findViewById(R.id.tv_add_tip);
        // Each label passes the bundled string resource and a lookup key to
        // StringUtils.getShowText together with the language map.
        tv_title.setText(StringUtils.getShowText(activity.getString(R.string.im_friend_add_request), "yanzhengshenqing", languageConstantMap));
        tv_add_tip.setText(StringUtils.getShowText(activity.getString(R.string.im_friend_add_request_error_tip), "nxyfsyzsqbzdftghcncwpy", languageConstantMap));
        final EditText et_content = (EditText) dialogView.findViewById(R.id.et_content);
        final TextView tv_input_count = (TextView) dialogView.findViewById(R.id.tv_input_count);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
        tv_cancel.setText(StringUtils.getShowText(activity.getString(R.string.cancel), "quxiao", languageConstantMap));
        tv_confirm.setText(StringUtils.getShowText(activity.getString(R.string.finish), "queren", languageConstantMap));
        // RxTextView emits the current text on subscribe and again on every change, so the counter
        // starts at 50 and shows 38 after 12 characters are typed.
        RxTextView.textChanges(et_content).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<CharSequence>() {
            @Override
            public void onNext(CharSequence charSequence) {
                tv_input_count.setText(String.valueOf(50 - charSequence.length()));
            }
        });

        // Listeners are attached after show; no click can arrive before this method returns, so
        // that order works.
        final AlertDialog dialog = createDialog(activity, dialogView);
        dialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed first, and the EditText can still be read afterwards
                // because the view object keeps its text.
                dialog.cancel();
                // Empty input sends an empty string; otherwise leading and trailing whitespace is
                // trimmed before sending.
                String text = "";
                if (!TextUtils.isEmpty(et_content.getText())) {
                    text = et_content.getText().toString().trim();
                }

                // The service is looked up again on each confirm; if the route gives null, the
                // request is dropped without any message.
                IFriendModuleService friendModuleService = (IFriendModuleService) RouteServiceManager.provide("/FriendModule/FriendModuleService");
                if (friendModuleService != null) {
                    friendModuleService.requestAddFriend(friendId, text, languageConstantMap);
                }
            }
        });
    }
}
