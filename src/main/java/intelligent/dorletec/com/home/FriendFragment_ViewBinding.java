/*
 * Binds the views of a FriendFragment, found by id under a source view, into that fragment's
 * fields, and forwards debounced clicks on the right title icon to its onTitleClick. The binding
 * keeps the target and the clickable view so that unbind can null the fields and detach the
 * listener. Unbind may run only once per binding.
 */
package intelligent.dorletec.com.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.widget.SideBar;

public class FriendFragment_ViewBinding<T extends FriendFragment> implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null afterwards marks the binding as cleared.
     */
    protected T target;

    /**
     * Kept so unbind can remove the click listener it attached.
     */
    private View viewIvTitleRight;

    @UiThread
    public FriendFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView_friend, "field 'listView'", ListView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
        target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
        // One lookup serves both the field and the click handler, so the description string names
        // both for the failure message when the id is absent.
        viewIvTitleRight = Utils.findRequiredView(source, R.id.iv_title_right, "field 'iv_title_right' and method 'onTitleClick'");
        target.iv_title_right = Utils.castView(viewIvTitleRight, R.id.iv_title_right, "field 'iv_title_right'", ImageView.class);
        // The debouncing listener ignores rapid repeat clicks, so onTitleClick is not run several
        // times for one burst of taps.
        viewIvTitleRight.setOnClickListener(new DebouncingOnClickListener() {
                                                      @Override
                                                      public void doClick(View clickedView) {
                                                          target.onTitleClick(clickedView);
                                                      }
                                                  });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;
        target.sideBar = null;
        target.dialog = null;
        target.iv_title_right = null;

        viewIvTitleRight.setOnClickListener(null);
        viewIvTitleRight = null;

        // Cleared last, after the listener is removed, so a repeat call hits the check above.
        this.target = null;
    }
}
