package intelligent.dorletec.com.contacts.grouplist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

/**
 * Binds GroupListActivity's three view fields and the right title icon's click to Click. unbind
 * clears all of them.
 */
public class GroupListActivity_ViewBinding<T extends GroupListActivity> implements Unbinder {

    protected T target;

    private View titleRightView;

    @UiThread
    public GroupListActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view is not of the expected class, naming
        // the field in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.rl_root_msg = Utils.findRequiredViewAsType(source, R.id.rl_root_msg, "field 'rl_root_msg'", RelativeLayout.class);
        target.tv_group_num = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tv_group_num'", TextView.class);

        // Click needs the plain View, so this uses findRequiredView with no type check.
        titleRightView = Utils.findRequiredView(source, R.id.iv_title_right, "method 'Click'");
        this.titleRightView.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies target so the activity's fields can be nulled before this.target is cleared. A
        // null target means unbind already ran, and a second call throws.
        GroupListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mRecyclerView = null;
            target.rl_root_msg = null;
            target.tv_group_num = null;

            titleRightView.setOnClickListener(null);
            titleRightView = null;
            this.target = null;
        }
    }
}
