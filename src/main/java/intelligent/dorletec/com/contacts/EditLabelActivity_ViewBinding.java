/*
 * Connects EditLabelActivity to its layout: stores the name field, member list, quit button and
 * title text in the activity's fields, and routes clicks on five views (the list, quit button,
 * right title, member row and back button) to the activity's single onClick, which switches on the
 * view id. Each clickable view is kept in its own field so unbind can detach its listener; unbind
 * also clears the activity's fields and throws if called again.
 */
package intelligent.dorletec.com.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class EditLabelActivity_ViewBinding<T extends EditLabelActivity> implements Unbinder {
  protected T target;

  private View view2131624196;

  private View view2131624195;

  private View view2131624190;

  private View view2131624194;

  private View view2131624192;

  @UiThread
  public EditLabelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etLabelName = Utils.findRequiredViewAsType(source, R.id.et_label_name, "field 'etLabelName'", EditText.class);
    // The member list and quit button are both fields and click targets, so each is fetched once,
    // cast for its field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.rv_label_members, "field 'rvLabelMembers' and method 'onClick'");
    target.rvLabelMembers = Utils.castView(view, R.id.rv_label_members, "field 'rvLabelMembers'", RecyclerView.class);
    view2131624195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quit, "field 'btm_quit' and method 'onClick'");
    target.btm_quit = Utils.castView(view, R.id.btn_quit, "field 'btm_quit'", Button.class);
    view2131624196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_center = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'title_center'", TextView.class);
    // The right title, member row and back button are bound only for their clicks and get no field
    // in the activity.
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onClick'");
    view2131624192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member, "method 'onClick'");
    view2131624194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131624190 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etLabelName = null;
    target.rvLabelMembers = null;
    target.btm_quit = null;
    target.title_center = null;

    // Listeners are detached before the views are dropped because each anonymous listener holds
    // the activity.
    view2131624195.setOnClickListener(null);
    view2131624195 = null;
    view2131624196.setOnClickListener(null);
    view2131624196 = null;
    view2131624192.setOnClickListener(null);
    view2131624192 = null;
    view2131624194.setOnClickListener(null);
    view2131624194 = null;
    view2131624190.setOnClickListener(null);
    view2131624190 = null;

    // Clearing target last is what makes a second unbind throw.
    this.target = null;
  }
}
