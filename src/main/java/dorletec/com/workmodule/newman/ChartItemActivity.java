/*
 * Shows a two-level expandable list of chart groups and their items, loaded by the presenter from
 * intent extras, and opens a destination when the user taps a child item or a group that has no
 * children. initData reads the extras and asks the presenter for data. The presenter's answer
 * arrives in onChartItemData, which refills the list the adapter was built on, refreshes the view
 * and expands groups, or shows an empty view instead. goWebPage routes each tap by its target
 * code: three codes open fixed screens, and anything else builds a URL from the param plus
 * frameType and opens it in a web activity.
 */
package dorletec.com.workmodule.newman;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.newman.adapter.ChartItemAdapter;
import dorletec.com.workmodule.newman.bean.ChartFootData;
import dorletec.com.workmodule.newman.bean.ChartItemData;
import dorletec.com.workmodule.newman.contract.WorkChartItemContract;
import dorletec.com.workmodule.newman.presenter.WorkChartItemPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.EmptyShowView;

import java.util.ArrayList;
import java.util.List;

public class ChartItemActivity extends MyBaseRxActivity<WorkChartItemPresenter> implements WorkChartItemContract.IView {
	/**
	 * Intent extra keys read in initData; callers must put their values under these names.
	 */
	public static final java.lang.String PFID = "pfid";
	public static final java.lang.String ID = "id";
	public static final java.lang.String IS_CHART = "is_chart";
	public static final java.lang.String KEY_TYPE = "key_type";
	public static final java.lang.String NAME = "name";
	public static final java.lang.String FRAME_TYPE = "frame_type";

	private java.lang.String pfid;
	private java.lang.String frameType;
	private java.lang.String chartId;
	/**
	 * Stays false when the IS_CHART extra is absent, and is passed as is to the presenter.
	 */
	private boolean isChart;
	private java.lang.String type;
	private com.zenvatra.coreuimodule.base.widget.EmptyShowView emptyShowView;
	private android.widget.ExpandableListView elv_chart;
	private dorletec.com.workmodule.newman.adapter.ChartItemAdapter chartItemAdapter;
	/**
	 * The adapter is built on this list object, and onChartItemData refills it in place with clear
	 * and addAll rather than assigning a new list.
	 */
	private java.util.List<dorletec.com.workmodule.newman.bean.ChartFootData> list;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_chart_item;
	}

	@Override
	protected void initView() {
		// Title setup is wrapped so that any exception, such as a missing title view, is swallowed
		// and the rest of initView still runs.
		try {
			CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
			commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
		} catch (Exception e) {}

		elv_chart = (ExpandableListView) findViewById(R.id.elv_chart);
		emptyShowView = (EmptyShowView) findViewById(R.id.esv_show);
		list = new ArrayList<>();

		chartItemAdapter = new ChartItemAdapter(list);
		elv_chart.setAdapter(chartItemAdapter);

		elv_chart.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
				// Looks up the group and then its child by position, and skips navigation if
				// either is null; returning true marks the click as consumed.
				ChartFootData chartFootData = list.get(groupPosition);
				if (chartFootData != null) {
					List<ChartItemData> chartItemData = chartFootData.getList();
					if (chartItemData != null) {
						ChartItemData itemData = chartItemData.get(childPosition);
						if (itemData != null) {
							String param = itemData.getParam();
							goWebPage(param, itemData.getName(), itemData.getTarget());
						}
					}
				}
				return true;
			}
		});
		//设置折叠监听
		elv_chart.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
				// Navigates only for a group whose child list is null or empty; returning false
				// lets the list still do its own expand or collapse.
				ChartFootData chartFootData = list.get(groupPosition);
				if (chartFootData != null) {
					List<ChartItemData> chartItemData = chartFootData.getList();
					if (chartItemData == null || chartItemData.size() <= 0) {
						String param = chartFootData.getParam();
						goWebPage(param, chartFootData.getName(), chartFootData.getTarget());
					}
				}
				return false;
			}
		});

		setSwipeBackEnable(true);
		// The right icon opens a dialog whose single option is "确定"; picking that option closes
		// the activity.
		findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TopRightListCreator
						.createCommonRightListDialog(getSupportFragmentManager(), "确定")
						.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
							@Override
							public void onLeftItemClick(int position, String itemString) {
								if (TextUtils.equals(itemString, "确定")) {
									finish();
								}
							}
						});
				
			}
		});
	}

	/**
	 * Targets "100", "102" and "101" open fixed screens; any other target, including null, falls
	 * through to the web branch, which does nothing when param is empty.
	 */
	private void goWebPage(String param, String name, String target) {
		if (TextUtils.equals(target, "100")) {
			ARouterUtils.getIMARouter().goAllMsgActivity();
		} else if (TextUtils.equals(target, "102")) {
			ARouterUtils.getFriendARouter().goFriendListActivity();
		} else if (TextUtils.equals(target, "101")) {
			Intent intent = new Intent(this, WorkAppActivity.class);
			intent.putExtra("pfid", CoreLib.getPlatformID());
			// The appType query value is read from param, and an empty string is sent when it is
			// missing.
			String value = StringUtils.getValueByNameFromUrl(param, "appType");
			intent.putExtra("type", TextUtils.isEmpty(value) ? "" : value);
			intent.putExtra("name", name);
			startActivity(intent);
		} else {
			if (!TextUtils.isEmpty(param)) {
				// The frameType suffix is appended as is. For example, param "a/b?x=1" with
				// frameType "2" gives "a/b?x=1&frameType=2"; it has no "http" and no leading
				// slash, so "/a/b?x=1&frameType=2" is passed with false.
				String url = param + "&frameType=" + (TextUtils.isEmpty(frameType) ? "" : frameType);
				// Any URL containing "http" anywhere is passed with true; all others are given a
				// leading slash if needed and passed with false.
				if (url.contains("http")) {
					url = CoreLib.getTransferFullUrl(url, true);
				} else {
					if(url.startsWith("/")) {
						url = CoreLib.getTransferFullUrl(url, false);
					}else {
						url = CoreLib.getTransferFullUrl("/" + url, false);
					}
				}
				SimpleWebActivity.startActivity(ChartItemActivity.this, url, name);
			}
		}
	}

	@Override
	protected void initData() {
		super.initData();
		// Each extra is read only when present, so a missing one leaves its field at null or
		// false.
		if (getIntent().hasExtra(PFID)) {
			pfid = getIntent().getStringExtra(PFID);
		}

		if (getIntent().hasExtra(ID)) {
			chartId = getIntent().getStringExtra(ID);
		}

		if (getIntent().hasExtra(IS_CHART)) {
			isChart = getIntent().getBooleanExtra(IS_CHART, false);
		}

		if (getIntent().hasExtra(KEY_TYPE)) {
			type = getIntent().getStringExtra(KEY_TYPE);
		}

		if (getIntent().hasExtra(NAME)) {
			setTitleCenter(getIntent().getStringExtra(NAME));
		}

		if (getIntent().hasExtra(FRAME_TYPE)) {
			frameType = getIntent().getStringExtra(FRAME_TYPE);
		}

		// The progress shown here is hidden at the start of onChartItemData.
		showProgress();
		mPresenter.getChartItemData(pfid, chartId, isChart, type);
	}

	@Override
	protected WorkChartItemPresenter createPresenter() {
		return new WorkChartItemPresenter();
	}

	@Override
	public void onChartItemData(List<ChartFootData> list) {
		hideProgress();
		// A null or empty result hides the list and shows the empty view with its image and the
		// "暂无数据" text.
		if (list != null && list.size() > 0) {
			elv_chart.setVisibility(View.VISIBLE);
			emptyShowView.setVisibility(View.GONE);
			this.list.clear();
			this.list.addAll(list);
			chartItemAdapter.notifyDataSetChanged();
			// Expands groups by index, from zero up to the list view's current item count.
			int count = elv_chart.getCount();
			for (int i = 0; i < count; i++) {
				elv_chart.expandGroup(i);
			}
		} else {
			elv_chart.setVisibility(View.GONE);
			emptyShowView.setVisibility(View.VISIBLE);
			emptyShowView.setImageResource(R.drawable.img_scence_set);
			emptyShowView.setContent("暂无数据");
		}
	}

	@Override
	protected void onClickTopMenuFinish() {
		super.onClickTopMenuFinish();
		// Closes the screen after the base class handling.
		finish();
	}
}
