/*
 * Binds GroupNoticeActivity's views. The constructor finds each view by id, assigns the activity's
 * fields, and routes clicks on the title's right button to submit; unbind undoes all of this.
 */
package intelligent.dorletec.com.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.widget.MyEmojiEditText;

public class GroupNoticeActivity_ViewBinding<T extends GroupNoticeActivity> implements Unbinder{
    protected T target;

    private View tvTitleRightView;
    @UiThread
    public GroupNoticeActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when a view is missing from the layout or has another
        // type, so a layout that drops one of these ids fails as soon as the screen opens.
        target.et_notice = Utils.findRequiredViewAsType(source, R.id.et_notice, "field 'et_notice'", MyEmojiEditText.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.rl_group_owner = Utils.findRequiredViewAsType(source, R.id.rl_group_owner, "field 'rl_group_owner'", RelativeLayout.class);
        target.ctv_title = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'ctv_title'", CommonTitle.class);
        target.ll_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'submit'");
        // Kept so unbind can remove the listener later.
        tvTitleRightView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not call submit
        // twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.et_notice = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvTime = null;
        target.rl_group_owner = null;
        target.ctv_title = null;
        target.ll_tip = null;
        // Removing the listener drops the reference to the activity that the anonymous listener
        // holds.
        tvTitleRightView.setOnClickListener(null);
        tvTitleRightView = null;
        this.target = null;
    }
}
