/*
 * Shows an invitation to join a group and joins it when the user confirms. initView shows the
 * progress view and reads the group id from the intent. initData then fetches the group info. If
 * the response has member info, the page jumps straight into the group conversation; otherwise it
 * fills in the logo, name and member count. The confirm button sends the join request, and on
 * success it opens the conversation, refetches the conversation list and closes. The group name
 * stored by getGroupInfo is reused as the conversation title in addGroup.
 */
package dorletec.com.immodule.group;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@SuppressWarnings("unchecked")
@Route(path = "/IMModule/GroupInvitedActivity")
public class GroupInvitedActivity extends MyBaseRxActivity
		implements View.OnClickListener
{
	/**
	 * Intent extra key for the group id. Callers that reach this page through its route path must
	 * put the id under this key.
	 */
	private static final String GROUP_ID = "group_id";
	private ImageView mIvGroupLogo;

	private TextView mTvGroupname;

	private TextView mTvGroupnum;

	private String groupId;

	/**
	 * Set by getGroupInfo. A join confirmed before that response arrives passes this empty name as
	 * the conversation title.
	 */
	String groupName = "";

	String avatar = "";

	@Override
	protected RxPresenter createPresenter()
	{
		return new RxPresenter();
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_groupinvite;
	}

	@Override
	protected void initView()
	{
		try
		{
			CommonTitle commonTitle = ((CommonTitle) findViewById(R.id.commonTitle));
			commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
		}
		catch (Exception e)
		{
		}
		findViewById(R.id.iv_title_right).setOnClickListener(this);
		getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener()
		{
			@Override
			public void onBackClick()
			{
				super.onBackClick();
				onBackPressed();
			}

			@Override
			public void onHomeClick()
			{
				super.onHomeClick();
				goMainActivity();
			}
		});
		mIvGroupLogo =  findViewById(R.id.iv_group_logo);
		mTvGroupname =  findViewById(R.id.tv_groupname);
		mTvGroupnum =  findViewById(R.id.tv_groupnum);
		Button btnConfirm =  findViewById(R.id.btn_confirm);
		btnConfirm.setOnClickListener(this);
		// Stays visible until the success or error callback of getGroupInfo hides it.
		showProgress();

		groupId = getIntent().getStringExtra(GROUP_ID);

		setSwipeBackEnable(true);
	}

	@Override
	protected void initData()
	{
		super.initData();
		getGroupInfo();
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		if (id == R.id.btn_confirm)
		{
			addGroup();
		}
		else if (id == R.id.iv_title_right)
		{
			TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
		}
	}

	private void addGroup()
	{
		showProgress();
		// The request is subscribed on the io scheduler and observed on the main thread, so the
		// callbacks can update views and finish the activity.
		IMHttpUtils.addGroup(groupId).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(this.<BaseModule> bind())
				.subscribe(new Action1<BaseModule>()
				{
					@Override
					public void call(BaseModule baseModule)
					{
						hideProgress();
						if (baseModule.isSuccess())
						{
							// After a successful join, this opens the same conversation route that
							// getGroupInfo uses for an existing member.
							ARouterUtils.getIMARouter().goConversationActivity("5", groupId, groupName);
							CmeIM.getConversationList();//重新拉取服务器会话列表
							finish();
						}
						else
						{
							showError(baseModule.getMessage());
						}
					}
				}, new Action1<Throwable>()
				{
					@Override
					public void call(Throwable throwable)
					{
						hideProgress();
						showError(throwable.getMessage());
					}
				});
	}

	public void getGroupInfo()
	{
		IMHttpUtils.getGroupInfo(groupId)
				.compose(this.<BaseModule<GroupInfo>> bind())
				.subscribe(new Action1<BaseModule<GroupInfo>>()
				{
					@Override
					public void call(BaseModule<GroupInfo> baseModule)
					{
						// Every outcome hides the progress shown in initView. A success response
						// without group info is reported with the server message, the same way as
						// a failure.
						hideProgress();
						if (baseModule.isSuccess())
						{
							GroupInfo dataTbl = baseModule.getData();

							if (dataTbl.getGroupInfo() != null)
							{
								groupName = baseModule.getData().getGroupInfo().getName();
								// already a member: open the conversation directly
								if (baseModule.getData().getMemberInfo() != null)
								{
									ARouterUtils.getIMARouter().goConversationActivity("5", groupId, groupName);
									finish();
								}
								else
								{
									initPageData(baseModule.getData());
								}
							}
							else
							{
								showError(baseModule.getMessage());
							}
						}
						else
						{
							showError(baseModule.getMessage());
						}
					}
				}, new Action1<Throwable>()
				{
					@Override
					public void call(Throwable throwable)
					{
						hideProgress();
						showError(throwable.getMessage());
					}
				});
	}

	/**
	 * Fills the header from the group bean. A non-empty avatar is turned into a full image URL and
	 * loaded. An empty avatar falls back to a default drawable chosen by CoreLib.isWuYing().
	 */
	private void initPageData(GroupInfo groupInfo)
	{
		GroupInfo.GroupInfoBean groupInfoBean = groupInfo.getGroupInfo();
		if (groupInfoBean != null)
		{
			avatar = groupInfoBean.getAvatar();
			if (!TextUtils.isEmpty(avatar))
			{
				avatar = BaseImageUtils.getImageUrl(avatar);
				BaseImageOptions baseImageOptions = BaseImageOptions.getPortraitOptions(mIvGroupLogo, avatar);
				ImageLoaderManager.getInstance().showImage(baseImageOptions);
			}
			else
			{
				mIvGroupLogo.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
			}
			mTvGroupname.setText(groupInfoBean.getName());
		}

		final List<GroupMemberBean> memberList = groupInfo.getMemberList();
		int memberNum = 0;
		// Example: a count of 0 with a three-entry member list shows 3. A count of 12 shows 12
		// whatever the list holds. A count of 0 with a null list shows 0.
		if (groupInfo.getMemberCount() > 0)
		{//优先获取后台计算后的群成员
			memberNum = groupInfo.getMemberCount();
		}
		else if (memberList != null)
		{
			memberNum = memberList.size();
		}
		mTvGroupnum.setText(getString(R.string.im_group_member_count_tip, memberNum));
	}
}
