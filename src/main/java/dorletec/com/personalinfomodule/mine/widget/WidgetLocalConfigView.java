/*
 * Settings block of four items, inflated into this layout, that share one click handler. Each
 * click opens its screen, three through ARouterUtils and system settings through an explicit
 * Intent. It then posts an analytics event with a fixed name through AnalyzeEventUtils.
 */
package dorletec.com.personalinfomodule.mine.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import dorletec.com.personalinfomodule.R;
import dorletec.com.personalinfomodule.mine.setting.SystemSettingActivity;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.widget.CommonItem;
import com.ixdezo.zjscapp.analyze.AnalyzeEventUtils;

public class WidgetLocalConfigView extends LinearLayout implements View.OnClickListener {

    private View inflate;
    private Context mContext;

    public WidgetLocalConfigView(Context context) {
        this(context, null);
    }

    public WidgetLocalConfigView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WidgetLocalConfigView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // inflate with this as root attaches the layout to this view, so inflate refers to the
        // widget and is used only for findViewById.
        inflate = inflate(context, R.layout.layout_widget_localconfig, this);
        initView();
    }

    private void initView() {
        CommonItem item_circle_pic = inflate.findViewById(R.id.item_circle_pic);
        CommonItem item_notify_notice = inflate.findViewById(R.id.item_notify_notice);
        CommonItem item_notify_setting = inflate.findViewById(R.id.item_notify_setting);
        CommonItem item_about = inflate.findViewById(R.id.item_about);
        item_circle_pic.setOnClickListener(this);
        item_notify_notice.setOnClickListener(this);
        item_notify_setting.setOnClickListener(this);
        item_about.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs, but a view has one id, so one branch runs for each of the
        // four registered items. Navigation starts before the event is posted.
        if (v.getId() == R.id.item_circle_pic) {
            // The album list is opened for the current user id taken from CoreLib.
            ARouterUtils.getFriendCircleARouterUtils().goFriendCircleListActivity(CoreLib.getCurrentUserId());
            AnalyzeEventUtils.postEvent(mContext, "manage_personAlbum");
        }
        if (v.getId() == R.id.item_notify_notice) {
            ARouterUtils.getWorkARouter().goNoticeSettingActivity();
            AnalyzeEventUtils.postEvent(mContext, "manage_noticeSet");
        }
        if (v.getId() == R.id.item_notify_setting) {
            // Started from the constructor's context, kept in mContext.
            Intent intent = new Intent(mContext, SystemSettingActivity.class);
            mContext.startActivity(intent);
            AnalyzeEventUtils.postEvent(mContext, "manage_Setting");
        }
        if (v.getId() == R.id.item_about) {
            ARouterUtils.getPersonalARouterUtils().goAboutUsActivity();
            AnalyzeEventUtils.postEvent(mContext, "manage_personInfo");
        }

    }
}
