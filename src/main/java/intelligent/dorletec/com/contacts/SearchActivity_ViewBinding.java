/*
 * Connects a SearchActivity to its layout. The constructor looks up each required view by id into
 * the target's fields and attaches click listeners to the back and clear buttons. Both listeners
 * call the target's onClick, which tells the buttons apart by view id. unbind reverses this: it
 * removes the listeners, nulls every field and the target, and throws if called again once the
 * target is cleared.
 */
package intelligent.dorletec.com.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.widget.MyEmojiEditText;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listener set on it.
   */
  private View viewIvBack;

  private View viewIvClear;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a mismatch between
    // layout and fields shows up at bind time.
    target.met_search= Utils.findRequiredViewAsType(source, R.id.met_search, "field 'met_search'", MyEmojiEditText.class);
    target.ll_friend_list= Utils.findRequiredViewAsType(source, R.id.ll_friend_list, "field 'll_friend_list'", LinearLayout.class);
    target.lv_friend= Utils.findRequiredViewAsType(source, R.id.lv_friend, "field 'lv_friend'", RecyclerView.class);
    target.ll_group_list= Utils.findRequiredViewAsType(source, R.id.ll_group_list, "field 'll_group_list'", LinearLayout.class);
    target.lv_group= Utils.findRequiredViewAsType(source, R.id.lv_group, "field 'lv_group'", RecyclerView.class);
    target.ll_result= Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
    target.tv_empty_friend= Utils.findRequiredViewAsType(source, R.id.tv_empty_friend, "field 'tv_empty_friend'", TextView.class);
    target.rl_no_msg= Utils.findRequiredViewAsType(source, R.id.rl_no_msg, "field 'rl_no_msg'", RelativeLayout.class);

    viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");

    // The debouncing listener filters rapid repeat taps, so a quick double tap reaches onClick
    // once.
    viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });

    viewIvClear = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClick'");

    viewIvClear.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null once the bindings are cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.met_search =null;

    target.ll_friend_list =null;

    target.lv_friend =null;

    target.ll_group_list =null;

    target.lv_group =null;

    target.ll_result =null;

    target.tv_empty_friend =null;

    target.rl_no_msg =null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    viewIvClear.setOnClickListener(null);
    viewIvClear = null;

    this.target = null;
  }
}
