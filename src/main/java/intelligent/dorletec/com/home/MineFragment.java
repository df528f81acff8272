/*
 * Shows the signed-in user's profile on the "mine" screen and turns taps on its menu rows into
 * navigation. initData first tries the profile cached in shared preferences and renders it, also
 * handing the account id to the IM module and Config. Without a usable cache it asks the presenter
 * to fetch the profile. An "event_change_mine_information" UI event starts the same fetch, so
 * other screens can force a refresh. Several rows open web pages whose query carries the account
 * id and a signature derived from it.
 */
package intelligent.dorletec.com.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.bean.UserInfo;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.MD5;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.dorletec.intelligent.loginmodule.model.PersonalInfoBean;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.ShowQrCodeDialog;
import intelligent.dorletec.com.chat.activity.BigPicScanActivity;
import intelligent.dorletec.com.home.contract.MineFragmentContract;
import intelligent.dorletec.com.home.presenter.MineFragmentPresenter;
import intelligent.dorletec.com.intelligent.IntelligentCardActivity;
import intelligent.dorletec.com.intelligent.bean.CardInfoDB;
import intelligent.dorletec.com.mine.AboutUsActivity;
import intelligent.dorletec.com.mine.NoticeSettingActivity;
import intelligent.dorletec.com.mine.PersonalInfoActivity;
import intelligent.dorletec.com.settings.SettingActivity;
import intelligent.dorletec.com.utils.Config;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;
import intelligent.dorletec.com.widget.AutoResizeTextView;
import intelligent.dorletec.com.widget.QrCodeImageView;
import intelligent.dorletec.com.work.activity.MyAppActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends MyBaseRxFragment implements MineFragmentContract.MineFragmentView {


    @BindView(R.id.sdv_head)
    ImageView sdv_head;

    @BindView(R.id.tv_phone)
    AutoResizeTextView tv_phone;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.iv_go_scan)
    QrCodeImageView iv_go_scan;

    /**
     * Creation goes through newMinePresenter, so the concrete presenter type is chosen in one
     * overridable place.
     */
    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return newMinePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        // The cache counts as usable only with non-null data and a non-empty accId. A bean without
        // an account id falls through to the presenter fetch.
        PersonalInfoBean personalInfoBean = (PersonalInfoBean) SharedPreferencesUtil.getInstance().getFromJson("PersonalInfoBean", PersonalInfoBean.class);
        if (personalInfoBean != null && personalInfoBean.getData() != null && !TextUtils.isEmpty(personalInfoBean.getData().getAccId())) {
            getPersonalDataSuccess(personalInfoBean);
            PersonalInfoBean.DataBean data = personalInfoBean.getData();
            // These steps come before event_userid is posted, so a subscriber that reads
            // Config.getUserId() on that event already gets the cached id.
            CmeIM.getInstance().setCurrentUserInfo(new UserInfo(data.getAccId(), data.getNickName(), data.getAvatar()));
            Config.setUserId(personalInfoBean.getData().getAccId());
            new UIEvent("event_userid").post();
        } else {
            ((MineFragmentPresenter) presenter).getPersonalInfo();
        }

    }

    @Override
    public void onGetPersonalInfo(PersonalInfoBean personalInfoBean) {
    }

    @Override
    public void onGetAreaNameResult(String areaName) {
    }

    @Override
    public void onInviteCode(String inviteCode) {
    }

    @Override
    public void onCheckCreateCircleResult(boolean hasPfermission, String message) {
    }

    @Override
    public void onCardInfoResponse(CardInfoDB cardInfo) {

    }

    @Override
    public void getPersonalDataSuccess(final PersonalInfoBean personalInfoBean) {
        // With null data the header stays as it was and no avatar listener is set. Each successful
        // call replaces the avatar listener, so the viewer shows the avatar from the latest bean.
        if (personalInfoBean.getData() != null) {
            tv_name.setText(personalInfoBean.getData().getNickName());
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(sdv_head, ImageUtils.getImageUrl(personalInfoBean.getData().getAvatar())));
            sdv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picture viewer gets a one-element list holding the full avatar URL and
                    // starts at index 0.
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(ImageUtils.getImageUrl(personalInfoBean.getData().getAvatar()));
                    Intent intent = new Intent(getActivity(), BigPicScanActivity.class);
                    intent.putExtra("from_images", arrayList);
                    intent.putExtra("image_index", 0);
                    startActivity(intent);
                }
            });
        }

    }

    @Override
    public void getCardInfoFail(String errorMessage) {

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(UIEvent uiEvent) {
        // Only the profile-change event is handled. Any other event string matches no case and is
        // ignored.
        switch (uiEvent.getEvent()) {
            case "event_change_mine_information":
                ((MineFragmentPresenter) presenter).getPersonalInfo();
                break;
        }
    }

    /**
     * One handler serves every listed row: the binding class sends each row's debounced click
     * here, and the switch picks the destination by view id.
     */
    @OnClick({R.id.rl_my_info, R.id.item_mywork, R.id.item_mycard, R.id.item_share, R.id.item_notify_notice, R.id.item_notify_setting,R.id.item_about,R.id.comm_pay,R.id.comm_live,R.id.comm_application,R.id.comm_safety})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_my_info://头像
                Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.item_mywork:
                // The signature is the MD5 of the fixed prefix followed by the user id,
                // upper-cased. For user id 42 the hashed input is the prefix plus "42", and the
                // same id also goes into the query as accId.
                String accountWork = "YOUR_SIGN_SALT" + Config.getUserId();
                String fsignWork = MD5.md5(accountWork).toUpperCase();
                String urlWork = "http://portal.example/cms-smart/webapp/work/index?" + "accId=" + Config.getUserId() + "&fsign=" + fsignWork;
                SimpleWebActivity.startActivity(getActivity(), urlWork);
                break;
            case R.id.item_mycard://智能名片
                launchActivity(new Intent(getActivity(), IntelligentCardActivity.class));
                break;
            case R.id.item_share:
                ShowQrCodeDialog.showShareDownload(getActivity());
                break;
            case R.id.comm_pay:
                MyAppActivity.startActivity(getActivity(), "5",true);
                break;
            case R.id.comm_live:
                // This uses the same signing as the work entry but a different page path, and the
                // final URL is logged before opening.
                String accountLive = "YOUR_SIGN_SALT" + Config.getUserId();
                String fsignLive = MD5.md5(accountLive).toUpperCase();
                String urlLive = "http://portal.example/cms-smart/webapp/work/myapp?" + "accId=" + Config.getUserId() + "&fsign=" + fsignLive;
                LogUtils.i("url = " + urlLive);
                SimpleWebActivity.startActivity(getActivity(), urlLive);
                break;
            case R.id.comm_application:
                // The signing is the same again for the applications page. The three signed cases
                // differ only in the path segment and in logging.
                String accountApp = "YOUR_SIGN_SALT" + Config.getUserId();
                String fsignApp = MD5.md5(accountApp).toUpperCase();
                String urlApp = "http://portal.example/cms-smart/webapp/work/smartapp?" + "accId=" + Config.getUserId() + "&fsign=" + fsignApp;
                LogUtils.i("url = " + urlApp);
                SimpleWebActivity.startActivity(getActivity(), urlApp);
                break;
            case R.id.item_notify_notice://通知提示
                Intent noticeIntent = new Intent(getActivity(), NoticeSettingActivity.class);
                startActivity(noticeIntent);
                break;
            case R.id.item_notify_setting://系统设置
                Intent settingIntent = new Intent(getActivity(), SettingActivity.class);
                startActivity(settingIntent);
                break;
            case R.id.item_about://关于
                Intent aboutIntent = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(aboutIntent);
                break;


        }
    }


    /**
     * An override must still return a MineFragmentPresenter, because initData and onUIEvent cast
     * presenter to that type.
     */
    protected MineFragmentPresenter newMinePresenter() {
        return new MineFragmentPresenter();
    }
}
