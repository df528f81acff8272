/*
 * Sets up a title bar and a divided list for the reply screen, driven by the intelligent-email
 * presenter. initView wires the title's home action, the top-right button and the RecyclerView;
 * initData runs only the base setup, so this class makes no presenter request of its own, and each
 * IView callback is empty. The top-right button opens a dialog, and a pick is matched by its title
 * text to start another email screen through commonStartActivity.
 */
package dorletec.com.immodule.email.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.email.adapter.InboxAdapter;
import dorletec.com.immodule.email.bean.EmailMangerBean;
import dorletec.com.immodule.email.bean.InboxBean;
import dorletec.com.immodule.email.bean.NewEmailBean;
import dorletec.com.immodule.email.contract.IIntelligentEmailContract;
import dorletec.com.immodule.email.presenter.IntelligentEmailPresenter;

import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 智能邮件-已回复界面
 */

public class IntelligentEmailReplyActivity extends MyBaseRxActivity<IntelligentEmailPresenter> implements IIntelligentEmailContract.IView, View.OnClickListener {

    private InboxAdapter adapter;
    /**
     * Created in initView; nothing in this class fills it or reads it.
     */
    private List<InboxBean> InboxBeans;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intelligent_reply_email;
    }

    @Override
    protected void initView() {
        try {
            // The lookup and cast sit in a try so a layout without this title view, or with
            // another view type, does not stop the rest of initView.
            CommonTitle commonTitle = (CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        ImageView iv_title_right = (ImageView) findViewById(R.id.iv_title_right);
        iv_title_right.setOnClickListener(this);
        // Only home is overridden, sending the user to the main screen; other title actions keep
        // the behaviour of SimpleMenuItemClickListener.
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onHomeClick() {
                super.onHomeClick();
                ARouterUtils.getMainARouter().goMainActivity(IntelligentEmailReplyActivity.this);
            }
        });
        RecyclerView rlv_reply_email = (RecyclerView) findViewById(R.id.rlv_email_reply_list);
        rlv_reply_email.setLayoutManager(new LinearLayoutManager(this));
        // DividerDecoration draws separators between the rows.
        rlv_reply_email.addItemDecoration(new DividerDecoration(this));
        InboxBeans = new ArrayList<>();
        rlv_reply_email.setAdapter(adapter);
    }

    protected IntelligentEmailPresenter createPresenter() {
        return new IntelligentEmailPresenter();
    }

    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_title_right) {
            // Only the title-right button is registered with this listener, so that is the only id
            // handled.
            showRightPopupWindow();
        }
    }

    // 右上角弹出事件
    private void showRightPopupWindow() {
        ArrayList<TopRightContentBean> rightList = new ArrayList<>();
        // The dialog lists a single entry, 发送.
        rightList.add(new TopRightContentBean("发送"));
        TopRightListDialogFragment myTradeRightListDialogFragment = TopRightListDialogFragment.newFragment(rightList, "16");
        myTradeRightListDialogFragment.show(getSupportFragmentManager(), "");
        myTradeRightListDialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String title) {
                // Cases are matched by title text: 新建邮件 opens EmailDetailsActivity, 答复 a new
                // instance of this screen, and 转发 the forward screen.
                switch (title) {
                    case "新建邮件":
                        commonStartActivity(new Intent(IntelligentEmailReplyActivity.this, EmailDetailsActivity.class));
                        break;
                    case "答复":
                        commonStartActivity(new Intent(IntelligentEmailReplyActivity.this, IntelligentEmailReplyActivity.class));
                        break;
                    case "转发":
                        commonStartActivity(new Intent(IntelligentEmailReplyActivity.this, IntelligentEmailTransportActivity.class));
                        break;
                    case "发送":
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * This and the other IView callbacks are empty, so presenter answers change nothing on this
     * screen.
     */
    @Override
    public void getEmailManagerList(List<EmailMangerBean> emailMangerBeans) {

    }

    @Override
    public void onNewEmail(NewEmailBean newEmailBean) {

    }

    @Override
    public void onEmailSave() {

    }

    @Override
    public void onDeleteEmail() {

    }


    @Override
    public void onSetEmailReadSuccess(String status) {

    }

    @Override
    public void onEmailState() {

    }

}
