/*
 * Lets the user pick group members for a work authorization and submits that choice. startPage
 * packs a group id, an original id list, a circle role id and a save-or-delete flag into the
 * intent, and initView reads them back. initView then embeds a GroupMemberFragment and registers
 * this activity for its selection callbacks, and each multi-choice callback replaces chooseList.
 * Three confirm paths pass that list to the presenter, and each does so only when it is non-empty:
 * the title's right text, the top-right dialog's confirm item and the menu's finish action.
 * onPermitSuccess, the view callback for a completed update, posts a UI event and closes the page.
 */
package dorletec.com.immodule.group;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.WorkAuthorizationBean;
import dorletec.com.immodule.fragment.GroupMemberFragment;
import dorletec.com.immodule.group.contract.IGroupAuthorizationMemberContract;
import dorletec.com.immodule.group.presenter.GroupAuthorizationMemberPresenter;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.memberlist.BaseMemberListFragment;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;

public class GroupAuthrozitionMemberListActivity
		extends MyBaseRxActivity<GroupAuthorizationMemberPresenter>
		implements
		View.OnClickListener,
		BaseMemberListFragment.OnItemSingleChooseListener,
		IGroupAuthorizationMemberContract.IView
{
	/**
	 * Latest selection reported by the fragment. It is null until the first callback, and every
	 * submit path refuses to send while it is null or empty.
	 */
	private List<BaseMemberListBean> chooseList;
	public static final String KEY_GROUP_ID = "key_group_id";
	public static final String KEY_ORIGINAL_LIST="key_original_list";
	public static final String KEY_CIRCLE_ROLE_ID="key_circle_role_id";
	public static final String KEY_SAVE_OR_DEL="key_save_or_del";
	private String groupId;
	private String circleRoleId;
	private String saveOrDelete;

	/**
	 * Entry point for this page. The four extras are read back in initView under the same keys,
	 * and a null or empty groupId there closes the page at once.
	 */
	public static void startPage(Activity activity, String groupId, ArrayList<String> originalList, String circleRoleId, String saveOrDelete)
	{
		Intent intent = new Intent(activity, GroupAuthrozitionMemberListActivity.class);
		intent.putExtra(KEY_GROUP_ID, groupId);
		intent.putExtra(KEY_ORIGINAL_LIST, originalList);
		intent.putExtra(KEY_CIRCLE_ROLE_ID, circleRoleId);
		intent.putExtra(KEY_SAVE_OR_DEL, saveOrDelete);
		activity.startActivity(intent);
	}


	@Override
	protected int getLayoutId()
	{
		return R.layout.layout_title_and_framlayout;
	}

	@Override
	protected void initView()
	{
		try
		{
			((CommonTitle) findViewById(R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());

		}
		catch (Exception e)
		{
		}
		groupId = getIntent().getStringExtra(KEY_GROUP_ID);
		final ArrayList<String> originalList = getIntent().getStringArrayListExtra(KEY_ORIGINAL_LIST);
		circleRoleId = getIntent().getStringExtra(KEY_CIRCLE_ROLE_ID);
		saveOrDelete = getIntent().getStringExtra(KEY_SAVE_OR_DEL);
		// Without a group id the page shows the parameter error and finishes, returning before the
		// title, listeners or fragment are set up.
		if (TextUtils.isEmpty(groupId))
		{
			showError(getString(R.string.ui_param_error_tip));
			finish();
			return;
		}
		CommonTitle commonTitle = findViewById(R.id.commonTitle);
		commonTitle.setTitleCenter(getString(R.string.group_work_setting));
		commonTitle.setTitleRight(getString(R.string.finish));
		findViewById(R.id.tv_title_right).setOnClickListener(this);
		// The image button opens a one-item dialog. Only picking the confirm item submits, and it
		// uses the same non-empty check as the other two paths.
		findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
						.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener()
						{
							@Override
							public void onLeftItemClick(int position, String content)
							{
								if (TextUtils.equals(content, "确定"))
								{
									if (chooseList != null && chooseList.size() != 0)
									{
										mPresenter.updateAuthorizationMember(groupId, chooseList, circleRoleId, saveOrDelete);
									}
									else
									{
										showError("请选择人员");
									}
								}
							}
						});
			}
		});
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

			@Override
			public void onFinishClick()
			{
				super.onFinishClick();
				if (chooseList != null && chooseList.size() != 0)
				{
					mPresenter.updateAuthorizationMember(groupId, chooseList, circleRoleId, saveOrDelete);
				}
				else
				{
					showError("请选择人员");
				}
			}
		});
		GroupMemberFragment fragment;
		// Only an exact "save" flag takes the six-argument form. Any other value, including null,
		// uses the overload with an extra trailing true flag.
		if (TextUtils.equals("save", saveOrDelete))
		{
			fragment = GroupMemberFragment.newFragment(groupId, false, true, originalList, false, true);

		}
		else
		{
			fragment = GroupMemberFragment.newFragment(groupId, false, true, originalList, false, true, true);
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commitAllowingStateLoss();
		// Registering this activity routes the fragment's selection callbacks here, so
		// onItemMultiChoose keeps chooseList in step with what the user picked.
		fragment.setOnItemSingleChooseListener(this);
	}

	/**
	 * Posts event_update_work_permited_data before finishing, so any listener for that event hears
	 * of the change.
	 */
	@Override
	public void onPermitSuccess()
	{
		showError("操作成功");
		new UIEvent("event_update_work_permited_data").post();
		finish();
	}

	@Override
	protected GroupAuthorizationMemberPresenter createPresenter()
	{
		return new GroupAuthorizationMemberPresenter();
	}

	/**
	 * Stores the reference the fragment passes, so the next submit sends whatever that list holds
	 * at that moment.
	 */
	@Override
	public void onItemMultiChoose(List<BaseMemberListBean> chooseList)
	{
		this.chooseList = chooseList;
	}

	@Override
	public void onItemSingleChoose(BaseMemberListBean memberBean)
	{

	}

	/**
	 * Handles the title's right text, the third submit path alongside the dialog and the menu
	 * finish action.
	 */
	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.tv_title_right)
		{
			if (chooseList != null && chooseList.size() != 0)
			{
				mPresenter.updateAuthorizationMember(groupId, chooseList, circleRoleId, saveOrDelete);
			}
			else
			{
				showError("请选择人员");
			}
		}
	}

	@Override
	public void onGetMemberList(List<WorkAuthorizationBean> list)
	{
	}
}
