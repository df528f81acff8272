/*
 * Attaches a MineFragment to its inflated layout. The constructor fills the fragment's four view
 * fields and sends debounced taps on eleven menu rows to the fragment's onClick, and unbind
 * reverses both. Each row view is held in its own field because the fragment keeps no reference to
 * those rows, and unbind needs them to drop the listeners. Construction must happen after the
 * layout is inflated, since every lookup is required and fails on a missing id.
 */
package intelligent.dorletec.com.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.widget.AutoResizeTextView;
import intelligent.dorletec.com.widget.QrCodeImageView;

public class MineFragment_ViewBinding <T extends MineFragment> implements Unbinder {
    protected T target;

    /**
     * The row views below are stored only so unbind can reach them, because the fragment has no
     * fields for these rows.
     */
    private View viewItemNotifySetting;

    private View viewItemAbout;

    private View viewCommSafety;

    private View viewCommPay;

    private View viewItemMycard;

    private View viewItemMywork;

    private View viewRlMyInfo;

    private View viewItemShare;

    private View viewCommApplication;

    private View viewCommLive;

    private View viewItemNotifyNotice;

    @UiThread
    public MineFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds the view and checks its class, so a layout that uses
        // another widget type for these ids fails here instead of at first use.
        target.sdv_head = Utils.findRequiredViewAsType(source, R.id.sdv_head, "field 'sdv_head'", ImageView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", AutoResizeTextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.iv_go_scan = Utils.findRequiredViewAsType(source, R.id.iv_go_scan, "field 'iv_go_scan'", QrCodeImageView.class);
        // Every row gets its own DebouncingOnClickListener forwarding to the same onClick, and the
        // fragment's switch on view id tells the rows apart.
        view = Utils.findRequiredView(source, R.id.item_notify_setting, "method 'onClick'");
        viewItemNotifySetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_about, "method 'onClick'");
        viewItemAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comm_safety, "method 'onClick'");
        viewCommSafety = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comm_pay, "method 'onClick'");
        viewCommPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_mycard, "method 'onClick'");
        viewItemMycard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_mywork, "method 'onClick'");
        viewItemMywork = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The profile header row reaches the same onClick, whose switch opens the personal info
        // screen for this id.
        view = Utils.findRequiredView(source, R.id.rl_my_info, "method 'onClick'");
        viewRlMyInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_share, "method 'onClick'");
        viewItemShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comm_live, "method 'onClick'");
        viewCommLive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comm_application, "method 'onClick'");
        viewCommApplication = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_notify_notice, "method 'onClick'");
        viewItemNotifyNotice = view;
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
        // A second unbind throws, because target was cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fragment's view fields stops the fragment from holding the old views after
        // its layout is gone, even if the fragment object lives on.
        target.sdv_head = null;
        target.tv_phone = null;
        target.tv_name = null;
        target.iv_go_scan = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // captures target and would keep the fragment reachable from the view.
        viewItemNotifySetting.setOnClickListener(null);
        viewItemNotifySetting = null;
        viewItemAbout.setOnClickListener(null);
        viewItemAbout = null;
        viewCommSafety.setOnClickListener(null);
        viewCommSafety = null;
        viewCommPay.setOnClickListener(null);
        viewCommPay = null;
        viewItemMycard.setOnClickListener(null);
        viewItemMycard = null;
        viewItemMywork.setOnClickListener(null);
        viewItemMywork = null;
        viewRlMyInfo.setOnClickListener(null);
        viewRlMyInfo = null;
        viewItemShare.setOnClickListener(null);
        viewItemShare = null;
        viewCommLive.setOnClickListener(null);
        viewCommLive = null;
        viewCommApplication.setOnClickListener(null);
        viewCommApplication = null;
        viewItemNotifyNotice.setOnClickListener(null);
        viewItemNotifyNotice = null;

        // target is cleared last: it marks the binding as spent and is what the guard at the top
        // checks.
        this.target = null;
    }
}
