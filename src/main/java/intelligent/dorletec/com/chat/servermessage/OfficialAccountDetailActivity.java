/*
 * Shows the details of one official account whose id comes in the launching Intent, and lets the
 * user pin its conversation and toggle its do-not-disturb flag. loadData asks the presenter for
 * the remote details, which come back through onGetOfficialDetail, and fills the two checkboxes
 * from the locally stored group setting. Pinning is asynchronous: a click sends a sticky or
 * unsticky request, shows progress and starts a 10-second timer. Either the
 * "event_operate_conv_result" UI event or that timer then ends the wait. The do-not-disturb
 * toggle, by contrast, is written locally at once.
 */
package intelligent.dorletec.com.chat.servermessage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dorletec.com.immodule.CmeIM;
import com.zenvatra.corelib.db.GroupSettingTable;
import dorletec.com.immodule.socket.response.OperateConvResponse;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.chat.servermessage.bean.OfficialDetailBean;
import intelligent.dorletec.com.chat.servermessage.contract.OfficialAccountDetailContract;
import intelligent.dorletec.com.chat.servermessage.presenter.OfficialAccountDetailPresenter;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OfficialAccountDetailActivity extends MyBaseRxActivity
        implements OfficialAccountDetailContract.IOfficialAccountDetailView {

    @BindView(R.id.iv_portrait)
    ImageView iv_portrait;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_function_introduce)
    TextView tv_function_introduce;
    @BindView(R.id.tv_account_main_body_text)
    TextView tv_account_main_body_text;
    @BindView(R.id.cb_message_no_disturb)
    CheckBox cb_message_no_disturb;
    @BindView(R.id.cb_top)
    CheckBox cb_top;

    /**
     * Pending timeout for a pin or unpin request, kept so that a server reply or onDestroy can
     * cancel it before its failure toast shows.
     */
    Subscription delaySubscription;

    public static final String OFFICIAL_ID = "official_id";
    /**
     * Account id read from the OFFICIAL_ID extra; it keys the remote lookup, the local group
     * setting and the conversation calls alike.
     */
    private String official_id;


    @Override
    protected RxPresenter providePresenter() {
        return createPresenter();
    }

    /**
     * Launches the screen for the given account id, which travels under OFFICIAL_ID; initData
     * rejects it when empty.
     */
    public static void startActivity(Activity context,String official_id){
        Intent intent = new Intent(context,OfficialAccountDetailActivity.class);
        intent.putExtra(OFFICIAL_ID,official_id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_official_account_detail;
    }

    @Override
    protected void initData() {
        official_id = getIntent().getStringExtra(OFFICIAL_ID);
        // A missing or empty id shows an error toast and finishes the screen, since every later
        // call is keyed by this id.
        if(TextUtils.isEmpty(official_id)){
            UiUtil.showToast("参数错误");
            finish();
        }
    }

    protected OfficialAccountDetailPresenter createPresenter() {
        return new OfficialAccountDetailPresenter();
    }

    @Override
    protected void loadData() {
        showProgress();
        ((OfficialAccountDetailPresenter) presenter).getOfficialAccountDetail(official_id);
        //加载本地置顶及消息免打扰设置
        GroupSettingTable groupSettingTable = CmeIM.getGroupSetting(official_id);
        // With no stored setting, both checkboxes keep their layout defaults.
        if(groupSettingTable != null){
            cb_top.setChecked(groupSettingTable.getIsTop());
            // The checkbox mirrors the stored isShowTip flag directly, the same flag that
            // changeMessageDisturb writes.
            cb_message_no_disturb.setChecked(groupSettingTable.getIsShowTip());
        }
    }

    /**
     * Last details received from the presenter; it stays null until onGetOfficialDetail gets a
     * result, so the location row does nothing before that.
     */
    private OfficialDetailBean.DataBean dataBean;

    @Override
    public void onGetOfficialDetail(OfficialDetailBean.DataBean dataBean) {
        // A null result leaves the views and any earlier dataBean untouched.
        if(dataBean != null){
            this.dataBean = dataBean;
            tv_name.setText(dataBean.getName());
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(iv_portrait, ImageUtils.getImageUrl(dataBean.getAvatar())));
            tv_function_introduce.setText(dataBean.getIntroduce());
            tv_account_main_body_text.setText(dataBean.getBody());
        }
    }

    @Override
    public void onGetAreaNameResult(String areaName) {
        // The presenter's area-name result is only shown as a toast.
        UiUtil.showToast(areaName);
    }

    @OnClick({R.id.rl_conv_top,R.id.rl_message_no_disturb,R.id.tv_enter_official_account,R.id.rl_look_history,R.id.rl_look_location})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_message_no_disturb:
                changeMessageDisturb();
                break;
            case R.id.rl_conv_top:
                showProgress("设置中...");
                // The checkbox still shows the old state here: unchecked sends a sticky request,
                // checked sends an unsticky one, and the box itself flips only when the result
                // event arrives.
                if (!cb_top.isChecked()) {
                    CmeIM.getInstance().getConversationManager().stickyConversation(official_id, "3");
                }else {
                    CmeIM.getInstance().getConversationManager().unStickyConversation(official_id, "3");
                }
                // The timeout starts after the request, so the progress dialog cannot stay up
                // forever if no result event comes.
                startDelay();
                break;
            case R.id.rl_look_history:
            // Both rows just close this screen and return to whatever launched it.
            case R.id.tv_enter_official_account:
                finish();
                break;
            case R.id.rl_look_location:
                // The address is handed to the presenter to be resolved into an area name; nothing
                // happens before details load or when the address is empty.
                if(dataBean != null && !TextUtils.isEmpty(dataBean.getAddress())){
                    ((OfficialAccountDetailPresenter) presenter).getAreaNameById(dataBean.getAddress());
                }
                break;
        }
    }

    private void startDelay(){
        // Cancelling the previous timer means repeated clicks keep only one pending timeout.
        if(delaySubscription != null){
            delaySubscription.unsubscribe();
        }
        delaySubscription = Observable.timer(10, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        UiUtil.showToast("设置失败，请稍后重试");
                        OfficialAccountDetailActivity.this.hideProgress();
                    }
                });
    }

    private void changeMessageDisturb(){
        // The stored flag and the checkbox are both set to the negation of the current checked
        // state; for example, checked (true) writes false and unchecks the box.
        boolean isShowTip = cb_message_no_disturb.isChecked();
        CmeIM.setGroupShowTip(official_id, !isShowTip);
        cb_message_no_disturb.setChecked(!isShowTip);
    }

    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        switch (event.getEvent()) {
            case "event_operate_conv_result":
                // The reply has arrived, so the timeout must not later show its failure toast.
                if(delaySubscription != null){
                    delaySubscription.unsubscribe();
                }
                hideProgress();
                if (event.getBundle() != null) {
                    OperateConvResponse.DataBodyBean bean = (OperateConvResponse.DataBodyBean) event.getBundle().getSerializable("dataBean");
                    if (bean != null) {
                        if (bean.isStatus()) {
                            // Only opt types "1" and "2" toggle the pin state, and both the local
                            // setting and the checkbox take the inverse of the current checkbox so
                            // they stay in step. A false status hides the progress but changes
                            // nothing else.
                            if (TextUtils.equals(bean.getOptType(), "1") || TextUtils.equals(bean.getOptType(), "2")) {
                                CmeIM.setGroupTop(official_id, !cb_top.isChecked());
                                cb_top.setChecked(cb_top.isChecked() ? false : true);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending timeout so its callback never reaches the UI of a destroyed screen.
        if(delaySubscription != null){
            delaySubscription.unsubscribe();
        }
    }


}
