/*
 * Connects NewsFriendActivity's views and click handler to the inflated layout. The constructor
 * fills the activity's recycler and placeholder fields. It also puts debounced click listeners on
 * the add and search views, and both forward to the activity's onClick. The two clickable views
 * are kept in fields so unbind can remove their listeners and clear every reference it set.
 */
package intelligent.dorletec.com.contacts.newsfriend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class NewsFriendActivity_ViewBinding<T extends NewsFriendActivity> implements Unbinder {
  protected T target;

  private View view2131624397;

  private View view2131624138;

  @UiThread
  public NewsFriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at once if the layout lacks the id or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.friend_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.rv_no_msg = Utils.findRequiredViewAsType(source, R.id.rv_no_msg, "field 'rv_no_msg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    view2131624397 = view;
    // The debouncing listener drops a click that comes too soon after the last one, so a double
    // tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onClick'");
    view2131624138 = view;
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
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.rv_no_msg = null;

    // Removing the listeners stops these views from keeping the activity alive through the
    // anonymous classes.
    view2131624397.setOnClickListener(null);
    view2131624397 = null;
    view2131624138.setOnClickListener(null);
    view2131624138 = null;

    this.target = null;
  }
}
