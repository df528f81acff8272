/*
 * Wires AboutUsActivity to its layout. The constructor looks up the version label and three
 * clickable rows in source, stores the label on the activity and routes each row's click to
 * target.onClick, which tells them apart by view id. The row views are kept in fields so that
 * unbind can detach their listeners. unbind clears target, so it can run only once.
 */
package intelligent.dorletec.com.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  private View view2131624089;

  private View view2131624087;

  private View view2131624086;

  @UiThread
  public AboutUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_checkUpdate, "method 'onClick'");
    view2131624089 = view;
    // DebouncingOnClickListener drops a click that follows too quickly on an earlier one, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_server_phone, "method 'onClick'");
    view2131624087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_webUrl, "method 'onClick'");
    view2131624086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails at once rather than working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_version = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // an anonymous listener that refers to the activity.
    view2131624089.setOnClickListener(null);
    view2131624089 = null;
    view2131624087.setOnClickListener(null);
    view2131624087 = null;
    view2131624086.setOnClickListener(null);
    view2131624086 = null;

    this.target = null;
  }
}
