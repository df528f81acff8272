/*
 * Butter Knife view binding for ChooseAddMemberLabelActivity. The constructor looks up each
 * annotated view in the source view and stores it in the activity's fields. It also wires the
 * title's right button to the activity's onClick through a debouncing listener. unbind clears
 * those fields and the listener, and it may run only once.
 */
package intelligent.dorletec.com.contacts;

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

public class ChooseAddMemberLabelActivity_ViewBinding<T extends ChooseAddMemberLabelActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the right-button view so unbind can detach its click listener.
     */
    private View view2131624397;

    @UiThread
    public ChooseAddMemberLabelActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw when the layout lacks a view, so every id listed here
        // must be present in the activity's layout.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView_friend, "field 'listView'", ListView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
        target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
        target.select_recyclerview = Utils.findRequiredViewAsType(source, R.id.select_recyclerview, "field 'select_recyclerview'", RecyclerView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", CommonTitle.class);
        view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
        view2131624397 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;
        target.sideBar = null;
        target.dialog = null;
        target.select_recyclerview = null;
        target.et_search = null;
        target.mCommonTitle = null;

        view2131624397.setOnClickListener(null);
        view2131624397 = null;

        this.target = null;
    }
}
