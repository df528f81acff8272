/*
 * Binds the required comment RecyclerView from the source view to the activity's field. unbind
 * nulls that field and drops the target.
 */
package intelligent.dorletec.com.friendcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class FriendCommentListActivity_ViewBinding<T extends FriendCommentListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FriendCommentListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rv_friend_comment_list = Utils.findRequiredViewAsType(source, R.id.rv_friend_comment_list, "field 'rv_friend_comment_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_friend_comment_list = null;

    this.target = null;
  }
}
