/*
 * Wires the views of SingleFriendCircleDetailsActivity. The constructor looks up fourteen views by
 * id in the given root view and stores each one in the matching activity field, and unbind later
 * sets every one of those fields back to null. The constructor must run after the layout exists,
 * because each lookup requires its id to be present. Only one unbind call per binding succeeds.
 */
package intelligent.dorletec.com.friendcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorletec.intelligent.emojimodule.widget.MyChatView;

import intelligent.dorletec.com.R;

public class SingleFriendCircleDetailsActivity_ViewBinding<T extends SingleFriendCircleDetailsActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public SingleFriendCircleDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: Butter Knife's Utils throws when the id is absent from source or
    // the view is not of the given class, and the quoted field name goes into that error message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.iv_pop = Utils.findRequiredViewAsType(source, R.id.iv_pop, "field 'iv_pop'", ImageView.class);
    target.ll_good_and_comment = Utils.findRequiredViewAsType(source, R.id.ll_good_and_comment, "field 'll_good_and_comment'", LinearLayout.class);
    target.rlv_good_images = Utils.findRequiredViewAsType(source, R.id.rlv_good_images, "field 'rlv_good_images'", RecyclerView.class);
    target.rlv_comments = Utils.findRequiredViewAsType(source, R.id.rlv_comments, "field 'rlv_comments'", RecyclerView.class);
    target.myChatView = Utils.findRequiredViewAsType(source, R.id.myChatView, "field 'myChatView'", MyChatView.class);
    target.ll_good = Utils.findRequiredViewAsType(source, R.id.ll_good, "field 'll_good'", LinearLayout.class);
    target.ll_foot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'll_foot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already cleared and fails fast instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.iv_avatar = null;
    target.tv_nick = null;
    target.tv_content = null;
    target.linearlayout = null;
    target.tv_time = null;
    target.tv_delete = null;
    target.iv_pop = null;
    target.ll_good_and_comment = null;
    target.rlv_good_images = null;
    target.rlv_comments = null;
    target.myChatView = null;
    target.ll_good = null;
    target.ll_foot = null;

    // Dropping the reference last lets the activity be collected and marks this binding as used
    // up.
    this.target = null;
  }
}
