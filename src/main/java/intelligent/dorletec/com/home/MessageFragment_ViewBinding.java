/*
 * Connects a MessageFragment to its inflated layout. The constructor fills three of the fragment's
 * view fields and sends taps on three title-bar views to the fragment's onClick. unbind later
 * detaches all of it. The constructor must run after the layout exists, and unbind works only
 * once, because a second call finds target cleared and throws.
 */
package intelligent.dorletec.com.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatra.coreuimodule.base.widget.DrawableTextView;

import intelligent.dorletec.com.R;

public class MessageFragment_ViewBinding <T extends MessageFragment> implements Unbinder {
    protected T target;

    /**
     * Each clickable view is kept here so unbind can remove its listener, which matters most for
     * the right title icon, since the fragment has no field for it.
     */
    private View viewIvTitleLeft;

    private View viewDtvWorkState;

    private View viewIvTitleRight;

    @UiThread
    public MessageFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing under source, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClick'");
        target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
        viewIvTitleLeft = view;
        // Each listener forwards to the fragment's single onClick, which must tell the views apart
        // by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dtv_work_state, "field 'dtv_work_state' and method 'onClick'");
        target.dtv_work_state = Utils.castView(view, R.id.dtv_work_state, "field 'dtv_work_state'", DrawableTextView.class);
        viewDtvWorkState = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.commonTitle = Utils.findRequiredViewAsType(source, R.id.commonTitle, "field 'commonTitle'", RelativeLayout.class);
        // The right title icon is bound only for its click, so no fragment field is set for it.
        view = Utils.findRequiredView(source, R.id.iv_title_right, "method 'onClick'");
        viewIvTitleRight = view;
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
        // Guards against a second unbind: after the first call target is null, so a repeat fails
        // at once instead of working on cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_title_left = null;
        target.dtv_work_state = null;
        target.commonTitle = null;

        viewIvTitleLeft.setOnClickListener(null);
        viewIvTitleLeft = null;
        viewDtvWorkState.setOnClickListener(null);
        viewDtvWorkState = null;
        viewIvTitleRight.setOnClickListener(null);
        viewIvTitleRight = null;

        this.target = null;
    }
}
