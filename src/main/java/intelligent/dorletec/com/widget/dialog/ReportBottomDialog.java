/*
 * Shows a bottom sheet for the scanned text passed in the arguments Bundle under "content"; one
 * action opens that text and the other dismisses. Opening first tries to route known friend and
 * group links to in-app screens. If neither matches, text starting with "http" goes to a view
 * intent, and anything else does nothing. Arguments must be set, as newInstance does, because
 * onCreate reads the Bundle; ButterKnife binds the click handlers in onCreateView.
 */
package intelligent.dorletec.com.widget.dialog;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvatra.corelib.utils.LogUtils;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.contacts.FriendInfoActivity;
import intelligent.dorletec.com.contacts.GroupInvitedActivity;

public class ReportBottomDialog extends DialogFragment {
    String content;
    @OnClick(R.id.tv_1) void qrcode(){
        if (!doScanResult(content)){
            if (content.startsWith("http")){
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(content);
                intent.setData(content_url);
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.tv_cancel) void cancel(){
        dismiss();
    }

    public static ReportBottomDialog newInstance(Bundle bundle) {
        ReportBottomDialog fragment = new ReportBottomDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Defaults to the empty string, so a Bundle without the key makes qrcode do nothing rather
        // than meet a null.
        content = bundle.getString("content","");

    }

    @Override
    public void onStart() {
        super.onStart();
        // The size is set in onStart, once the dialog's window exists; the height stays
        // wrap-content.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);//使dialog宽度铺满屏幕
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window feature must be requested before content is added to the dialog, so this
        // comes before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
        View root = inflater.inflate(R.layout.dialog_bottom_layout, container, false);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);

        // Color 0 is fully transparent, so only the inflated layout paints the sheet.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        getDialog().getWindow().getAttributes().windowAnimations=R.style.DialogAnimation;

        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns true once it has started a screen, which makes qrcode skip the browser fallback. The
     * id is whatever follows the last '=': ".../friends/add-friend-data?friendId=42" splits to a
     * last element "42", which is sent as friend_id.
     */
    private boolean doScanResult(String rawResult) {
        LogUtils.i("扫描结果：" + rawResult);
        if (rawResult.contains("/friends/add-friend-data?friendId=")) {
            String[] split = rawResult.split("=");
            String friendId = split[split.length - 1];
            LogUtils.i("friendId=" + friendId);
            Intent intent = new Intent(getActivity(), FriendInfoActivity.class);
            intent.putExtra("friend_id", friendId);
            startActivity(intent);
            return true;
        } else if (rawResult.contains("circle/front/share/jc-tip?groupId=")) {
            String[] split = rawResult.split("=");
            String groupId = split[split.length - 1];
            LogUtils.i("groupId=" + groupId);
            Intent intent = new Intent(getActivity(), GroupInvitedActivity.class);
            intent.putExtra("group_id", groupId);
            startActivity(intent);
            return true;
        }
        return false;
    }

}
