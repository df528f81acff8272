/*
 * Binds the two views that AllChatPicActivity declares with @BindView, looking them up by id in
 * the given source view, and clears them again on unbind.
 */
package intelligent.dorletec.com.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class AllChatPicActivity_ViewBinding<T extends AllChatPicActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AllChatPicActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so binding fails
    // as soon as the layout lacks either view.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set back to null so the activity no longer holds the views after unbinding.
    target.tv_time = null;
    target.recyclerView = null;
  }
}
