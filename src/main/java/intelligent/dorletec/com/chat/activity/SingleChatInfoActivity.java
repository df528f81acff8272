/*
 * Settings screen for a one-to-one chat, with pin-to-top and do-not-disturb switches keyed by the
 * friend id from the intent. initView seeds both checkboxes from the locally stored group setting.
 * initData then refreshes do-not-disturb, first from the local database and then from the server.
 * Do-not-disturb is changed with an HTTP call. Pinning goes through the IM conversation manager
 * and is confirmed by an "event_operate_conv_result" UI event; a 10-second timer shows a failure
 * toast if that event never arrives.
 */
package intelligent.dorletec.com.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import dorletec.com.immodule.CmeIM;
import com.zenvatra.corelib.db.GroupSettingTable;
import dorletec.com.immodule.socket.response.OperateConvResponse;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.contacts.bean.ChangeRemarks;
import intelligent.dorletec.com.contacts.bean.FriendInformation;
import intelligent.dorletec.com.utils.DbUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SingleChatInfoActivity extends CommonBaseActivity {

	@BindView(R.id.cb_message_top)
	CheckBox cb_message_top;
	@BindView(R.id.cb_message_no_disturb)
	CheckBox cb_message_no_disturb;

	public static final String FRIEND_ID = "friend_id";
	/**
	 * Required: when it is empty, initView finishes the screen and initData returns without
	 * loading.
	 */
	private String friendId;


	public static void startChatInfo(Activity activity, String id){
		Intent intent = new Intent(activity, SingleChatInfoActivity.class);
		intent.putExtra(FRIEND_ID,id);
		activity.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_single_chat_info;
	}

	@Override
	protected void initView() {
		// The layout is the IM module's single chat info too: this screen shows its own rows instead of the module's.
		gone(findViewById(R.id.check_top), findViewById(R.id.check_no_disturb), findViewById(R.id.iv_title_right));
		visible(findViewById(R.id.ll_older_rows));
		friendId = getIntent().getStringExtra(FRIEND_ID);
		if (TextUtils.isEmpty(friendId)) {
			UiUtil.showToast("参数错误");
			finish();
			return;
		}

		GroupSettingTable settingTable = CmeIM.getGroupSetting(friendId);
		if (settingTable != null){
			cb_message_top.setChecked(settingTable.getIsTop());
			// The stored flag means show notifications, the inverse of do-not-disturb, hence the
			// negation.
			cb_message_no_disturb.setChecked(!settingTable.getIsShowTip());
		}

	}

	@Override
	protected void initData() {
		if (TextUtils.isEmpty(friendId)) {
			return;
		}
		// concat subscribes to the network request only after the database observable completes.
		// The cached value therefore shows first and is then overwritten by the server's. A server
		// answer with state other than 1 shows its message but still emits its data.
		Observable.concat(
				DbUtils.getFriendInfoObservable(friendId),
				HttpUtils.getFriendInfo(friendId).map(new Func1<FriendInformation, FriendInformation.DataBean>() {
					@Override
					public FriendInformation.DataBean call(FriendInformation friendInformation) {
						if (friendInformation.getState() == 1){
							DbUtils.saveFriendInfo(friendId,friendInformation.getData());
						}else{
							UiUtil.showToast(friendInformation.getMessage());
						}
						return friendInformation.getData();
					}
				})
		).compose(bind())
				.subscribe(new MySubscribe<FriendInformation.DataBean>() {
					@Override
					public void onNext(FriendInformation.DataBean data) {
						hideProgress();
						if (data != null){
							// The local show-tip flag is the opposite of disturbed: disturbed true
							// stores false.
							CmeIM.setGroupShowTip(friendId,!data.getDisturbed());
							cb_message_no_disturb.setChecked(data.getDisturbed());
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						UiUtil.showToast(e.getMessage());
					}
				});
	}

	@OnClick({R.id.tv_set_chat_bg,R.id.rl_message_no_disturb,R.id.rl_conv_top})
	public void onClick(View view){
		switch (view.getId()){
			case R.id.rl_message_no_disturb:
				changeMessageDisturb();
				break;
			case R.id.rl_conv_top:
				newshowProgress("设置中...");
				// The checkbox is not toggled here. It flips only when the result event arrives in
				// onUiEvent.
				if (!cb_message_top.isChecked()){
					CmeIM.getInstance().getConversationManager()
							.stickyConversation(friendId, "3");
				}else {
					CmeIM.getInstance().getConversationManager()
							.unStickyConversation(friendId, "3");
				}
				startDelay();
				break;
		}
	}

	Subscription delaySubscription;
	/**
	 * Cancels any earlier timer so only the latest request can time out. The timer fires once
	 * after 10 s unless the result event unsubscribes it first.
	 */
	private void startDelay(){
		if (delaySubscription != null)
			delaySubscription.unsubscribe();
		delaySubscription = Observable.timer(10, TimeUnit.SECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<Long>() {
					@Override
					public void onNext(Long aLong) {
						UiUtil.showToast("设置失败，请稍后重试");
						hideProgress();
					}

				});
	}

	private void changeMessageDisturb(){
		// Holds the state before the change; the request sends its negation. For example, checked
		// true sends false, stores show-tip true and unchecks the box. A failed result only hides
		// the progress.
		final boolean noDisturb = cb_message_no_disturb.isChecked();
		newshowProgress("设置中...");
		HttpUtils.setFriendInfo(friendId,!noDisturb).subscribe(new MySubscribe<ChangeRemarks>() {
			@Override
			public void onNext(ChangeRemarks changeRemarks) {
				hideProgress();
				if (changeRemarks.isSuccess()){
					CmeIM.setGroupShowTip(friendId,noDisturb);
					cb_message_no_disturb.setChecked(!noDisturb);
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				hideProgress();
				UiUtil.showToast(e.getMessage());
			}
		});
	}

	@Override
	public void onUiEvent(UIEvent uiEvent) {
		super.onUiEvent(uiEvent);
		switch (uiEvent.getEvent()){
			case "event_operate_conv_result":
				if (delaySubscription != null)
					delaySubscription.unsubscribe();
				hideProgress();
				if (uiEvent.getBundle() != null) {
					OperateConvResponse.DataBodyBean bean = (OperateConvResponse.DataBodyBean) uiEvent.getBundle().getSerializable("dataBean") ;
					// Only option types "1" and "2" count. setGroupTop reads the checkbox before
					// it is flipped, so it stores the new pinned state.
					if (bean != null && bean.isStatus() && (TextUtils.equals(bean.getOptType(),"1") || TextUtils.equals(bean.getOptType(),"2"))){
						CmeIM.setGroupTop(friendId, !cb_message_top.isChecked());
						cb_message_top.setChecked(cb_message_top.isChecked()?false:true);
					}
				}
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a pending timer so it cannot toast after the screen is gone.
		if (delaySubscription != null)
			delaySubscription.unsubscribe();
	}
}
