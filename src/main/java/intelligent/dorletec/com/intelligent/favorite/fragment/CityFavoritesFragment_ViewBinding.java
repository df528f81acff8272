/*
 * Binds the three views of CityFavoritesFragment for ButterKnife and routes clicks on the create
 * button to the fragment's onCLick. The constructor fills the fragment's fields from the inflated
 * layout. unbind clears them and the listener, and may be called only once.
 */
package intelligent.dorletec.com.intelligent.favorite.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

/**
 * <p>
 * <p>Fragment绑定
 *
 */

public class CityFavoritesFragment_ViewBinding<T extends CityFavoritesFragment> implements Unbinder {
    protected T target;

    /**
     * Keeps the create button so unbind can detach its click listener.
     */
    private View view2131624575;

    @UiThread
    public CityFavoritesFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field if the id is absent or the
        // view has another type.
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_create_card, "field 'tv_create_card' and method 'onCLick'");
        target.tv_create_card = Utils.castView(view, R.id.tv_create_card, "field 'tv_create_card'", TextView.class);
        view2131624575 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCLick(clicked);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.et_search = null;
        target.rv_content = null;
        target.tv_create_card = null;

        view2131624575.setOnClickListener(null);
        view2131624575 = null;

        this.target = null;
    }
}
