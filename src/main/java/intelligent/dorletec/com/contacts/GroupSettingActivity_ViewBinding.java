/*
 * Binds GroupSettingActivity's three views by id in the constructor and clears them in unbind. It
 * adds no click handlers; the checkbox listener is set in the activity.
 */
package intelligent.dorletec.com.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class GroupSettingActivity_ViewBinding<T extends GroupSettingActivity> implements Unbinder {
    protected T target;

    @UiThread
    public GroupSettingActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.cbGroupInvest= Utils.findRequiredViewAsType(source,R.id.cb_group_invest,"field 'cbGroupInvest'",CheckBox.class);
        target.rlGroupOwnerSetting= Utils.findRequiredViewAsType(source,R.id.rl_group_owner_setting,"field 'rlGroupOwnerSetting'",RelativeLayout.class);
        target.tvNotice= Utils.findRequiredViewAsType(source,R.id.tv_notice,"field 'tvNotice'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws. After it runs, the activity's view fields are null and must
        // not be used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.cbGroupInvest=null;
        target.rlGroupOwnerSetting=null;
        target.tvNotice=null;
        this.target = null;
    }
}
