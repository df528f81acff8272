/*
 * Lets a user write a work report tagged with their current location and submit it through
 * ReportWorkPresenter. initData starts a location request whose result fills the shared
 * messageBean with latitude, longitude and address. Meanwhile a 10-second timer shows a permission
 * dialog if no fix has arrived, and both of that dialog's buttons close the screen. sendReport
 * validates the text and hands it to the presenter together with groupId and any node identifiers
 * from the Intent. The presenter's success callback, onSendWorkSuccess, optionally forwards the
 * report into the chat and returns it to the caller as the activity result.
 */
package dorletec.com.immodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.NewChatAdapter;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.ChatNoteMessageBean;
import dorletec.com.immodule.bean.ConversationBean;
import dorletec.com.immodule.bean.ReportWorkMessageBean;
import dorletec.com.immodule.contract.ChatFragmentContract;
import dorletec.com.immodule.contract.IReportWorkContract;
import dorletec.com.immodule.fragment.ChatFragment;
import dorletec.com.immodule.group.bean.GroupNoticeBean;
import dorletec.com.immodule.presenter.ChatFragmentPresenter;
import dorletec.com.immodule.presenter.ReportWorkPresenter;
import dorletec.com.immodule.utils.AddressUtils;
import dorletec.com.mapmodule.location.LocationClient;
import dorletec.com.mapmodule.location.MyLocationListener;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.FrameWorkListUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.location.TianAdressBean;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.dorletec.intelligent.emojimodule.widget.MyEditText;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/IMModule/ReportWorkActivity")
public class ReportWorkActivity extends MyBaseRxActivity<ReportWorkPresenter> implements View.OnClickListener, IReportWorkContract.IView, ChatFragmentContract.IChatFragmentView {

    /**
     * Intent extra keys read by this screen. KEY_SEND_MESSAGE decides whether a successful report
     * is also posted as a chat message.
     */
    public static final String KEY_WORK_NODE_BEAN = "key_work_node_bean";
    public static final String KEY_GROUP_ID = "key_group_id";
    public static final String KEY_SEND_MESSAGE = "key_send_message";
    /**
     * Upper bound on the trimmed report text, counted as String.length characters.
     */
    private static final int MAX_INPUT_TEXT_LENGTH = 2000;

    private TextView tvLocationAddress;
    private MyEditText etContent;
    /**
     * Created once in initData and filled in two stages: location fields by the location callback,
     * content by sendReport. The same object is posted to chat and returned as the result.
     */
    private ReportWorkMessageBean messageBean;
    private String groupId;
    private boolean isSendMessage;
    /**
     * Present only when the report was started from a work node. Its scene, work and node ids are
     * then sent with the report.
     */
    private ChatNoteMessageBean noteMessageBean;
    /**
     * Holds the 10-second no-fix timer so it can be cancelled on a location result, on a restarted
     * location request, or in onDestroy.
     */
    private Subscription locationSubscription;
    /**
     * Set when a location arrives and never reset. The timer checks it, so a tick after success
     * does nothing.
     */
    private boolean isLocationSuccess = false;
    /**
     * Created lazily in sendIMMessage, and only when the report must also go to chat.
     */
    private ChatFragmentPresenter chatFragmentPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_work;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }

        etContent = (MyEditText) findViewById(R.id.et_content);
        tvLocationAddress = (TextView) findViewById(R.id.tv_location_address);
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);

        // groupId stays null when the extra is absent, and is passed on unchanged to the
        // presenter, the chat presenter and the history screen.
        if (getIntent().hasExtra(KEY_GROUP_ID)) {
            groupId = getIntent().getStringExtra(KEY_GROUP_ID);
        }
        // Defaults to false, so a caller must set this extra for the report to be posted into the
        // chat.
        isSendMessage = getIntent().getBooleanExtra(KEY_SEND_MESSAGE, false);

        //滑动返回
        setSwipeBackEnable(true);

        findViewById(R.id.iv_title_right).setOnClickListener(this);

        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                goMainActivity();
            }
        });
    }

    @Override
    protected ReportWorkPresenter createPresenter() {
        return new ReportWorkPresenter();
    }

    @Override
    protected void initData() {

        if (getIntent().hasExtra(KEY_WORK_NODE_BEAN)) {
            noteMessageBean = (ChatNoteMessageBean) getIntent().getSerializableExtra(KEY_WORK_NODE_BEAN);
        }

        messageBean = new ReportWorkMessageBean();
        getLocation();

        // Requests this page's texts; they arrive in onGetPageLanguageConstant.
        getLanguageConstant("qunliao/createReportWork");
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> map) {
        super.onGetPageLanguageConstant(map);

        // With a null map the layout keeps its built-in texts. Otherwise each label is set from
        // getShowText, given the string resource and a page-specific key.
        if (map != null) {
            setTitleCenter(getShowText(getString(R.string.report), "huibao"));
            TextView tvRightTitle = findViewById(R.id.tv_title_right);
            tvRightTitle.setText(getShowText(getString(R.string.report_history), "lishi"));
            TextView tvReportTip = findViewById(R.id.tv_report_work_tip);
            tvReportTip.setText(getShowText(getString(R.string.chat_report_work), "huibaogongzuo1"));
            etContent.setHint(getShowText(getString(R.string.chat_report_work_input_tip), "qingshuruneirong2000"));
            TextView tvSend = findViewById(R.id.tv_send);
            tvSend.setText(getShowText(getString(R.string.send), "fasong"));
        }
    }

    @Override
    public void onSendWorkSuccess() {
        // Called by the presenter after a successful submission; the chat post and the activity
        // result follow in sendIMMessage.
        UiUtil.showToast("汇报成功");
        sendIMMessage();
    }

    /**
     * Both dialog choices end this screen. The settings choice first opens the app's system detail
     * page.
     */
    private void showNeedPermissionTipDialog(String msg) {
        CommonDialogUtils.showSetPermissionDialog(this, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 拒绝
                finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 去设置
                Intent intent1 = UiUtil.getAppDetailSettingIntent(ReportWorkActivity.this);
                startActivity(intent1);
                finish();
            }
        });
    }

    // 获取当前定位地址信息，然后展示给用户
    private void getLocation() {
        LocationClient locationClient = new LocationClient(this);
        locationClient.start(ReportWorkActivity.this, new MyLocationListener() {
            @Override
                public void onGetLocation(TianAdressBean tianAdressBean) {

                    // Setting the flag and cancelling the timer each keep the permission dialog
                    // from appearing later.
                    isLocationSuccess = true;
                    if (locationSubscription != null) {
                        locationSubscription.unsubscribe();
                    }
                    hideProgress();
                    String address = AddressUtils.getShowAddress(tianAdressBean);
                    double latitude = tianAdressBean.getLatitude();
                    double longitude = tianAdressBean.getLongitude();
                    // The same address text is shown here and stored in messageBean. Coordinates
                    // are stored as decimal strings, so 31.2 becomes "31.2".
                    tvLocationAddress.setText(CoreLib.getContext().getString(R.string.location_report_work) + address);
                    messageBean.setLatitude(String.valueOf(latitude));
                    messageBean.setLongitude(String.valueOf(longitude));
                    messageBean.setLocation_des(address);
            }

            @Override
            public void onError(String error) {
                // A failure only hides the progress indicator. The timer keeps running, so after
                // 10 seconds isLocationSuccess is still false and the permission dialog appears.
                hideProgress();
                LogUtils.i("定位失败  " + error);
            }
        }, new LocationClient.OnStartLocationListener() {
            @Override
            public void onStartLocation() {
                showProgress(getString(R.string.map_location_ing));
                //10秒后，如果还没有定位成功，则提示用户打开定位权限
                if (locationSubscription != null) {
                    locationSubscription.unsubscribe();
                    locationSubscription = null;
                }
                // Dropping any earlier timer first leaves a single pending check when location
                // starts again. The timer emits one tick, delivered on the main thread, where the
                // dialog is shown.
                locationSubscription = Observable.timer(10, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MySubscribe<Long>() {
                            @Override
                            public void onNext(Long aLong) {
                                if (!isLocationSuccess) {
                                    hideProgress();
                                    showNeedPermissionTipDialog(getString(R.string.report_work_need_permission_tip));
                                }
                            }
                        });
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both this text button and the "汇报看板" menu entry open the report history, passing the
        // group id under the key "groupId" rather than KEY_GROUP_ID.
        if (id == R.id.tv_title_right) {
            Intent intent = new Intent(this, ReportWorkListActivity.class);
            intent.putExtra("groupId", groupId);
            startActivity(intent);
        } else if (id == R.id.iv_title_right) {
            // The menu lists "汇报看板" first, followed by the entries from initFrameworkListListNone;
            // only "汇报看板" is acted on here.
            ArrayList<TopRightContentBean> worklistdata2=new ArrayList<>();
            worklistdata2.add(new TopRightContentBean("汇报看板"));
            worklistdata2.addAll(new FrameWorkListUtils().initFrameworkListListNone());
            TopRightListCreator.createCustomRightListDialog(getSupportFragmentManager(), worklistdata2, new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String topItem) {
                    if (TextUtils.equals(topItem, "汇报看板")) {
                        Intent intent = new Intent(ReportWorkActivity.this, ReportWorkListActivity.class);
                        intent.putExtra("groupId", groupId);
                        startActivity(intent);
                    }

                }
            });
        } else if (id == R.id.tv_send) {
            sendReport();
        }
    }

    private void sendReport() {

        // Validation runs on the trimmed text. "   " counts as empty, and 2001 characters after
        // trimming is rejected, while exactly 2000 passes.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showError(getShowText(getString(R.string.report_please_input_content_tip), "qingshuruhuibaoneirong"));
            return;
        } else if (content.length() > MAX_INPUT_TEXT_LENGTH) {
            showError(getShowText(getString(R.string.report_content_too_long_tip), "liaotianzishuguoduo"));
            return;
        }
        // Content is stored only after both checks pass, so messageBean never carries rejected
        // text.
        messageBean.setContent(content);

        if (noteMessageBean != null) {//来自节点详情发起的汇报
            // Node-started reports carry scene, work and node ids; otherwise empty strings take
            // their place. The location description is whatever the location callback stored, and
            // stays unset if no fix arrived.
            mPresenter.sendWorkReportMessage(messageBean.getLocation_des(), messageBean.getContent(), groupId, noteMessageBean.getSceneId(), noteMessageBean.getWorkId(), noteMessageBean.getNodeId());
        } else {
            //发送工作汇报消息
            mPresenter.sendWorkReportMessage(messageBean.getLocation_des(), messageBean.getContent(), groupId, "", "", "");
        }
    }

    /**
     * The chat presenter is built once with groupId and then reused. The result Intent carries the
     * whole messageBean under "content" whether or not it was posted to chat, and RESULT_OK is set
     * before finish so the caller receives it.
     */
    private void sendIMMessage(){
        //需要时把汇报消息发到聊天，并返回结果
        if (isSendMessage) {
            if (chatFragmentPresenter == null) {
                chatFragmentPresenter = new ChatFragmentPresenter(true, groupId);
            }
            chatFragmentPresenter.sendReportWorkMessage(messageBean);
        }

        Intent data = new Intent();
        data.putExtra("content", messageBean);
        setResult(RESULT_OK, data);

        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps a pending tick from opening a dialog after the activity is
        // destroyed.
        super.onDestroy();
        if(locationSubscription != null){
            locationSubscription.unsubscribe();
        }
    }

    /**
     * The chat view callbacks have no-op bodies, so any chat-view updates routed through this
     * activity have no effect.
     */
    @Override
    public void addMessage(ChatMessageBean messageBean) {

    }

    @Override
    public void onGetMessageType(String from) {

    }

    @Override
    public void onGetConversation(ConversationBean conversationBean) {

    }

    @Override
    public void refreshListView() {

    }

    @Override
    public void notifyList() {

    }

    @Override
    public void scrollToPosition(int listViewIndex) {

    }

    @Override
    public void hasMore(boolean hasNewUnRead, boolean... isScrollToBottom) {

    }

    @Override
    public void onGetGroupNotice(GroupNoticeBean noticeBean) {

    }

    @Override
    public void onGroupMeetSign(String id, String sign) {

    }

    /**
     * Both accessors return null, so callers of the chat view contract get no fragment or adapter
     * from this screen.
     */
    @Override
    public ChatFragment getFragment() {
        return null;
    }

    @Override
    public NewChatAdapter getAdapter() {
        return null;
    }
}
