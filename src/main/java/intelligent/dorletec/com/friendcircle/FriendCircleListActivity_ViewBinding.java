/*
 * Connects FriendCircleListActivity's list and title fields to the views with those ids in source,
 * and clears them again on unbind.
 */
package intelligent.dorletec.com.friendcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import intelligent.dorletec.com.R;

public class FriendCircleListActivity_ViewBinding<T extends FriendCircleListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FriendCircleListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // string names the field in that error.
    target.lv_circle_list = Utils.findRequiredViewAsType(source, R.id.lv_circle_list, "field 'lv_circle_list'", RecyclerView.class);
    target.ctv_title = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'ctv_title'", CommonTitle.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_circle_list = null;
    target.ctv_title = null;
  }
}
