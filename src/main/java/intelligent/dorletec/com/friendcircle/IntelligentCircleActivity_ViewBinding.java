/*
 * Butter Knife view binding for the activity. The constructor looks up four required views in the
 * source view by id and stores them in the activity's package-visible fields. unbind sets those
 * fields to null and drops the target.
 */
package intelligent.dorletec.com.friendcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.dorletec.intelligent.emojimodule.widget.MyChatView;

import intelligent.dorletec.com.R;

public class IntelligentCircleActivity_ViewBinding<T extends IntelligentCircleActivity> implements Unbinder {
    protected T target;


    @UiThread
    public IntelligentCircleActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if a view is missing or of another type; the
        // text names the field in that message.
        target.lv_circle_list = Utils.findRequiredViewAsType(source, R.id.lv_circle_list, "field 'lv_circle_list'", RecyclerView.class);
        target.ctv_title = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'ctv_title'", CommonTitle.class);
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'iv_right'", ImageView.class);
        target.myChatView = Utils.findRequiredViewAsType(source, R.id.myChatView, "field 'myChatView'", MyChatView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.lv_circle_list = null;

        target.ctv_title = null;
        target.iv_right = null;

        target.myChatView = null;

        this.target = null;
    }
}
