/*
 * Connects a personal-favourites fragment's search box, card list and create-card button to views
 * found by id in a given view tree, and nulls them on unbind. The fragment's fields are usable
 * only after the constructor runs. Calling unbind twice throws, because the first call already
 * cleared target.
 */
package intelligent.dorletec.com.intelligent.favorite.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class PersonalFavoritesFragment_ViewBinding<T extends PersonalFavoritesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalFavoritesFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the id is absent from source or the found view has another type.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.tv_create_card = Utils.findRequiredViewAsType(source, R.id.tv_create_card, "field 'tv_create_card'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_search = null;
    target.rv_content = null;
    target.tv_create_card = null;

    this.target = null;
  }
}
