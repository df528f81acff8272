/*
 * Binds MemberListActivity's view fields and the title's right-button click to views in the
 * inflated layout, and clears them again on unbind. The constructor fills each field with
 * findRequiredViewAsType, which throws when an id is missing or has the wrong type, so each field
 * is non-null after binding succeeds. Clicks on tv_title_right pass through a debouncing listener
 * to the activity's onClick. Calling unbind a second time throws IllegalStateException, because
 * the first call set target to null.
 */
package intelligent.dorletec.com.contacts.choosefriend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.widget.SideBar;

public class MemberListActivity_ViewBinding<T extends MemberListActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can remove the click listener that the constructor installed.
     */
    private View titleRightView;

    @UiThread
    public MemberListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView_friend, "field 'listView'", ListView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
        target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", CommonTitle.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.et_search = null;
        target.listView = null;
        target.sideBar = null;
        target.dialog = null;
        target.mRecyclerView = null;
        target.mCommonTitle = null;

        titleRightView.setOnClickListener(null);
        titleRightView = null;

        this.target = null;
    }
}
