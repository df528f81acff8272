/*
 * Connects PublishActivity's view fields and its send handler to the inflated layout, and undoes
 * that link in unbind. The constructor finds each view by id and fails if one is missing. The
 * location row and text field are both stored in fields and wired to send. The right title button
 * and back button only get a click listener. Each listener is debounced and forwards the clicked
 * view to target.send, which dispatches on view id. unbind nulls the five fields and clears the
 * four listeners, and a second call throws.
 */
package intelligent.dorletec.com.friendcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorletec.intelligent.emojimodule.widget.EmojiconView;

import intelligent.dorletec.com.R;

public class PublishActivity_ViewBinding<T extends PublishActivity> implements Unbinder {
    protected T target;

    /**
     * Click targets are kept in fields so unbind can remove their listeners.
     */
    private View viewTvLocation;

    private View viewEtUsertel;

    private View viewTitleRight;

    private View viewBack;

    @UiThread
    public PublishActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        // The view is found once and then cast, so target.mTextView and the clicked view are the
        // same object.
        viewTvLocation = Utils.findRequiredView(source, R.id.tv_location, "field 'mTextView' and method 'send'");
        target.mTextView = Utils.castView(viewTvLocation, R.id.tv_location, "field 'mTextView'", TextView.class);
        viewTvLocation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.send(v);
            }
        });
        viewEtUsertel = Utils.findRequiredView(source, R.id.et_usertel, "field 'et_usertel' and method 'send'");
        // Same pattern as the location row: one lookup serves both the et_usertel field and the
        // send listener.
        target.et_usertel = Utils.castView(viewEtUsertel, R.id.et_usertel, "field 'et_usertel'", EditText.class);
        viewEtUsertel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.send(v);
            }
        });
        target.ev_view = Utils.findRequiredViewAsType(source, R.id.ev_view, "field 'ev_view'", EmojiconView.class);
        target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", ScrollView.class);
        // This button has no field on the activity; it only forwards clicks, which send treats as
        // a publish request.
        viewTitleRight = Utils.findRequiredView(source, R.id.title_right, "method 'send'");
        viewTitleRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.send(v);
            }
        });
        viewBack = Utils.findRequiredView(source, R.id.back, "method 'send'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.send(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since the fields and views below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mTextView = null;
        target.et_usertel = null;
        target.ev_view = null;
        target.sv_root = null;

        // Listeners are removed before the views are released, so later clicks no longer reach
        // send.
        viewTvLocation.setOnClickListener(null);
        viewTvLocation = null;
        viewEtUsertel.setOnClickListener(null);
        viewEtUsertel = null;
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

        this.target = null;
    }
}
