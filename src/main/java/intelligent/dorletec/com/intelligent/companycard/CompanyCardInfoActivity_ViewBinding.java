/*
 * Binds CompanyCardInfoActivity's annotated view fields to views under a source view, sends clicks
 * on the edit, share and introduce items to its onClick, and undoes all of it in unbind. The
 * constructor looks up each required view by id and casts it to the field's type. It keeps the
 * three clickable views so their listeners can be removed later. unbind clears the target's fields
 * and those listeners and nulls target, so calling it a second time throws IllegalStateException.
 */
package intelligent.dorletec.com.intelligent.companycard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatra.coreuimodule.base.widget.CommonItem;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.widget.QrCodeImageView;
import intelligent.dorletec.com.widget.ShowAllTextView;
import intelligent.dorletec.com.widget.intelligent.CardCommonBottomView;
import intelligent.dorletec.com.widget.intelligent.StepProgressView;

public class CompanyCardInfoActivity_ViewBinding<T extends CompanyCardInfoActivity> implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    /**
     * The clickable views are kept only so unbind can detach their listeners.
     */
    private View view2131624160;

    private View view2131624161;

    private View view2131624162;

    @UiThread
    public CompanyCardInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, using
        // the quoted description in the message.
        target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
        target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_create_person = Utils.findRequiredViewAsType(source, R.id.tv_create_person, "field 'tv_create_person'", TextView.class);
        target.spv_jinhuali = Utils.findRequiredViewAsType(source, R.id.spv_jinhuali, "field 'spv_jinhuali'", StepProgressView.class);
        target.iv_grade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'iv_grade'", ImageView.class);
        target.spv_meili = Utils.findRequiredViewAsType(source, R.id.spv_meili, "field 'spv_meili'", StepProgressView.class);
        target.tv_product = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tv_product'", TextView.class);
        target.tv_employee_number = Utils.findRequiredViewAsType(source, R.id.tv_employee_number, "field 'tv_employee_number'", TextView.class);
        target.tv_identity_number = Utils.findRequiredViewAsType(source, R.id.tv_identity_number, "field 'tv_identity_number'", ShowAllTextView.class);
        target.tv_gold_number = Utils.findRequiredViewAsType(source, R.id.tv_gold_number, "field 'tv_gold_number'", TextView.class);
        target.tv_collect_number = Utils.findRequiredViewAsType(source, R.id.tv_collect_number, "field 'tv_collect_number'", TextView.class);
        target.rl_save_screenshot = Utils.findRequiredViewAsType(source, R.id.rl_save_screenshot, "field 'rl_save_screenshot'", RelativeLayout.class);
        target.cardBottomView = Utils.findRequiredViewAsType(source, R.id.cardBottomView, "field 'cardBottomView'", CardCommonBottomView.class);
        target.iv_qrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrCode, "field 'iv_qrCode'", QrCodeImageView.class);
        // item_edit is both a field and a click target, so it is found once and then cast;
        // item_share and item_introduce have no fields and are looked up only to attach listeners.
        view = Utils.findRequiredView(source, R.id.item_edit, "field 'item_edit' and method 'onClick'");
        target.item_edit = Utils.castView(view, R.id.item_edit, "field 'item_edit'", CommonItem.class);
        view2131624160 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks and then passes the clicked view
        // to target.onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_share, "method 'onClick'");
        view2131624161 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_introduce, "method 'onClick'");
        view2131624162 = view;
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
        // Guards against a second unbind, since the listeners and fields below are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ll_bg = null;
        target.iv_photo = null;
        target.tv_title = null;
        target.tv_create_person = null;
        target.spv_jinhuali = null;
        target.iv_grade = null;
        target.spv_meili = null;
        target.tv_product = null;
        target.tv_employee_number = null;
        target.tv_identity_number = null;
        target.tv_gold_number = null;
        target.tv_collect_number = null;
        target.rl_save_screenshot = null;
        target.cardBottomView = null;
        target.iv_qrCode = null;
        target.item_edit = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the target activity.
        view2131624160.setOnClickListener(null);
        view2131624160 = null;
        view2131624161.setOnClickListener(null);
        view2131624161 = null;
        view2131624162.setOnClickListener(null);
        view2131624162 = null;

        // Clearing target last is what makes the guard above trip on a repeat call.
        this.target = null;
    }
}
