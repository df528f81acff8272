/*
 * Connects DownLoadFileActivity's layout views to its fields, routes clicks on the download button
 * to its onClick, and undoes all of this in unbind. The lookups are required, so a layout lacking
 * any of the three ids fails at bind time.
 */
package intelligent.dorletec.com.chat.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class DownLoadFileActivity_ViewBinding<T extends DownLoadFileActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View downloadView;

  @UiThread
  public DownLoadFileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.iv_file_type = Utils.findRequiredViewAsType(source, R.id.iv_file_type, "field 'iv_file_type'", ImageView.class);
    target.tv_file_name = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tv_file_name'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_download, "field 'tv_download' and method 'onClick'");
    target.tv_download = Utils.castView(view, R.id.tv_download, "field 'tv_download'", TextView.class);
    downloadView = view;
    // Butter Knife's debouncing listener ignores a click that comes in before the previous one has
    // been dispatched, which cuts down repeated starts from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_file_type = null;
    target.tv_file_name = null;
    target.tv_download = null;

    // Removing the listener drops the view's hold on the anonymous listener, which captures the
    // activity.
    downloadView.setOnClickListener(null);
    downloadView = null;

    this.target = null;
  }
}
