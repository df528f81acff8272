/*
 * Shows a list of work items with a collapsible search panel that filters by a platform picked on
 * a separate search screen, a month, a business type and keywords. initData reads the launching
 * intent, puts the current month into the time field, wires the list adapter and asks the
 * presenter for the first load. Results come back through onGetListbean, which refills mAllNodes,
 * the list the adapter also holds. A row's check action or the top-right icon fetches a button
 * list for an app id, caches it in shared preferences and shows it in one reused dialog fragment
 * whose leaf items are passed to RightKeyClickUtils. mappId is set only by the platform search
 * result, and later searches and the finish-save send it instead of appId.
 */
package dorletec.com.workmodule.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.adapter.InfinitudeListnewAdapter;
import dorletec.com.workmodule.contract.IInfinitudeListContract;
import dorletec.com.workmodule.presenter.InfinitudeListPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.MyInfinitudeBean;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.InfinitudeBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.bean.yuanyuzhou.BoxNewList;
import com.zenvatra.corelib.bean.yuanyuzhou.MetaFirstAppButtonBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkMyBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.MetaTopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.infinitude.OnlyOneItemDealActivity;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.DateChooseDialogUtils;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.zenvatra.coreuimodule.base.web.AndroidNewInterface;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.pullextendview.adapter.HorizontalListAdapter;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Registered under this router path so other modules can open the screen by path without referring
 * to the class.
 */
@Route(path = "/WorkModule/WorkNewListActivity")
public class WorkNewListActivity extends MyBaseRxActivity<InfinitudeListPresenter> implements IInfinitudeListContract.IView, View.OnClickListener {
    private RecyclerView recyclerView;
    private InfinitudeListnewAdapter mAdapter;
    private EditText medtx;
    /**
     * Read from the launching intent. It drives the first load, the top-right button list and the
     * fallback for CoreLib.platFormAppId.
     */
    private String appId;
    /**
     * Set only in onActivityResult from the platform search. Until then searches and the
     * finish-save send an empty string in its place.
     */
    private String mappId;
    private String flowId;
    /**
     * The search panel fields. Their current texts are read when the search button is tapped, and
     * new_search_type2's label is mapped to a business key there.
     */
    private TextView new_search_platform, new_search_time, new_search_type, new_search_type2;
    private TextView new_search_search;
    private EditText new_search_keywords;
    private RecyclerView title_recyclerView;
    private LinearLayout tv_no_data;
    private TextView tv_1;
    private HorizontalListAdapter horizontalListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_infinitude_list;
    }

    /**
     * The adapter keeps this same list. It is only cleared and refilled, never reassigned, so
     * notifyDataSetChanged shows the new rows and click positions index the rows on screen.
     */
    private ArrayList<WorkMyBean> mAllNodes = new ArrayList<>();
    /**
     * Stays null unless the intent carries the "strings" extra.
     */
    private ArrayList<String> strings;
    private RelativeLayout new_top_search_ll;
    /**
     * Request code for the platform search screen, checked again in onActivityResult.
     */
    private int REQUEST_SEARCH_CODE = 1001;

    @Override
    protected void initView() {
        new_top_search_ll = findViewById(R.id.new_top_search_ll);
        // Any exception while wiring the title bar is swallowed, so setup still goes on to the
        // view lookups below.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
            ImageView iv_title_search_right = commonTitle.findViewById(com.common.coreuimodule.R.id.iv_title_search_right);
            iv_title_search_right.setVisibility(View.VISIBLE);
            iv_title_search_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap flips the search panel between visible and gone.
                    new_top_search_ll.setVisibility(new_top_search_ll.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                }
            });

            getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {

                @Override
                public void onHomeClick() {
                    super.onHomeClick();
                    goMainActivity();
                }

                @Override
                public void onBackClick() {
                    super.onBackClick();
                    onBackPressed();
                }

                @Override
                public void onFinishClick() {
                    super.onFinishClick();
                    // Finish sends the description text with mappId, using empty strings for
                    // missing values. The screen then closes at once without waiting for the save
                    // result.
                    String s = medtx.getText().toString();
                    savedescription(TextUtils.isEmpty(mappId) ? "" : mappId, TextUtils.isEmpty(s) ? "" : s);
                    onBackPressed();
                }
            });
        } catch (Exception e) {
        }
        // Looked up outside the try block. Taps on it reach onClick below.
        TextView tv_title_right = findViewById(com.common.coreuimodule.R.id.tv_title_right);
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText(getString(R.string.ensure));
        tv_title_right.setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        medtx = findViewById(R.id.edtx);
        new_search_platform = findViewById(R.id.new_search_platform);
        tv_no_data = findViewById(R.id.tv_no_data);
        new_search_time = findViewById(R.id.new_search_time);
        new_search_type = findViewById(R.id.new_search_type);
        new_search_search = findViewById(R.id.new_search_search);
        new_search_keywords = findViewById(R.id.new_search_keywords);
        title_recyclerView = findViewById(R.id.title_recyclerView);
        new_search_search.setOnClickListener(this);
        new_search_type.setOnClickListener(this);
        tv_1 = findViewById(R.id.tv_1);
        new_search_type2 = findViewById(R.id.new_search_type2);
        new_search_type2.setOnClickListener(this);
        // ll_4 is hidden or shown by the layout; this screen always shows it.
        findViewById(R.id.ll_4).setVisibility(View.VISIBLE);
        new_search_platform.setOnClickListener(this);
        new_search_time.setOnClickListener(this);
    }

    @Override
    protected InfinitudeListPresenter createPresenter() {
        return new InfinitudeListPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // Each extra is optional. A missing one leaves its field null.
        if (intent.hasExtra("appId")) {
            appId = intent.getStringExtra("appId");
        }
        if (intent.hasExtra("flowId")) {
            flowId = intent.getStringExtra("flowId");
        }
        if (intent.hasExtra("strings")) {
            // getStringArrayListExtra returns null when the extra holds another type, so an empty
            // list is used and the adapter always gets a non-null list.
            strings = intent.getStringArrayListExtra("strings");
            if (strings == null) {
                strings = new ArrayList<>();
            }
            // The horizontal strip and tv_1 are shown only when the "strings" extra is present.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            title_recyclerView.setLayoutManager(linearLayoutManager);
            title_recyclerView.setVisibility(View.VISIBLE);
            tv_1.setVisibility(View.VISIBLE);
            horizontalListAdapter = new HorizontalListAdapter(this, strings);
            title_recyclerView.setAdapter(horizontalListAdapter);
            horizontalListAdapter.setOnCheckChangeListener(new HorizontalListAdapter.OnCheckChangeListener() {
                @Override
                public void onviewClick(View view, int position) {
                    // Tapping the first or second entry closes this screen. Other positions do
                    // nothing.
                    if (position == 0) {
                        finish();
                    } else if (position == 1) {
                        finish();
                    }

                }

            });
        }
        // The month text is both shown in the time field and sent as the time filter of the first
        // load.
        String format = FormatUtils.getFormat(System.currentTimeMillis(), "yyyy-MM");
        new_search_time.setText(format);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new InfinitudeListnewAdapter(this, mAllNodes);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnCheckChangeListener(new InfinitudeListnewAdapter.OnCheckChangeListener() {

            @Override
            public void onCheckChange(View view, int pos) {
                // pos indexes mAllNodes, the list the adapter draws, so the row and the bean
                // match.
                WorkMyBean myBean = mAllNodes.get(pos);
                getworkdialoglsit(myBean.getAppId());
            }

            @Override
            public void onviewClick(View view, int pos) {
                WorkMyBean myBean = mAllNodes.get(pos);
                // Missing ids become empty strings, so the appId and professionId query keys are
                // always present. The platform id is appended as is, and the URL is then passed
                // through getTransferFullUrl before the web page opens.
                String url = CoreLib.getBaseFullUrl("/zciid-deliverable/app/tj/my/flow/work?appId=" + (TextUtils.isEmpty(myBean.getAppId()) ? "" : myBean.getAppId()) + "&professionId=" + (TextUtils.isEmpty(myBean.getProfessionId()) ? "" : myBean.getProfessionId()) + "&pfId=" + CoreLib.getPlatformID());
                String url2 = CoreLib.getTransferFullUrl(url);
                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(url2);
            }
        });
        // First load: the intent's appId, no keywords, the current month and an empty business
        // key.
        mPresenter.getdatalist(appId, "", format, "");
    }


    /**
     * Fires the save and ignores the returned list. Errors go only to MySubscribe's own onError
     * handling.
     */
    private void savedescription(String mapp, String content) {
        CommonHttpUtils.getmethodworkDescription(mapp, content).subscribe(
                new MySubscribe<BaseModule<List<WorkMyBean>>>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseModule<List<WorkMyBean>> listBaseModule) {
                    }
                });
    }

    private ArrayList<RightHandButtonBean> rightHandList = new ArrayList<>();
    private ArrayList<TopRightContentBean> cloudRightList = new ArrayList<>();
    private ArrayList<TopRightContentBean> rightList = new ArrayList<>();
    /**
     * Created lazily on the first button list and then reused. Later lists replace its data
     * instead of building a new dialog.
     */
    private MetaTopRightListDialogFragment metaTopRightListDialogFragment = null;

    //添加右键展示数据
    private void changeTopRightListDialogFragment(ArrayList<BoxNewList> mData) {
        // Any common right-list dialog is closed first. An existing dialog is re-shown only when
        // it is not already showing, and then gets the new data. Any exception while showing is
        // swallowed, so the list simply does not appear.
        try {
            TopRightListCreator.commonRightListDialogDisiss();
            if (metaTopRightListDialogFragment != null) {
                if (!getMeTaRightFragmentShow(metaTopRightListDialogFragment)) {
                    metaTopRightListDialogFragment.show(getSupportFragmentManager(), "");
                }
                metaTopRightListDialogFragment.changeRightListDialogFragmentData(mData);
            } else {
                metaTopRightListDialogFragment = getMetaTopRightListDialogFragment(mData);
                metaTopRightListDialogFragment.show(getSupportFragmentManager(), "");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the cached instance when there is one. Otherwise it builds a new one with its click
     * handler, and the caller stores it.
     */
    private MetaTopRightListDialogFragment getMetaTopRightListDialogFragment(List<BoxNewList> mData) {
        if (metaTopRightListDialogFragment != null) {
            return metaTopRightListDialogFragment;
        }
        final MetaTopRightListDialogFragment dialogFragment = new MetaTopRightListDialogFragment(mData);
        dialogFragment.itemClickListener = new MetaTopRightListDialogFragment.ItemClickListener() {
            @Override
            public void onItemClick(int position, MyInfinitudeBean data) {
                BoxNewList boxNewList = (BoxNewList) data;
                // Items with children are ignored and the dialog stays open.
                if (boxNewList.isHasChild()) {
                    //有字节点，暂时不要
                    return;
                } else {
                    dialogFragment.dismiss();
                    // Converts the item by a JSON round trip, so only fields whose JSON names
                    // match in RightHandButtonBean carry over.
                    String s = GsonUtils.parseClassToJson(boxNewList);
                    RightHandButtonBean rightHandButtonBean = GsonUtils.parseJsonWithGson(s, RightHandButtonBean.class);
                    // Fills the shared CoreLib.platFormAppId with this screen's appId only when
                    // nothing has set it yet.
                    if (TextUtils.isEmpty(CoreLib.platFormAppId)) {
                        CoreLib.platFormAppId = appId;
                    }
                    // When dealRightKeyClick returns false, the button bean is handed to
                    // OnlyOneItemDealActivity instead.
                    boolean b = RightKeyClickUtils.dealRightKeyClick(WorkNewListActivity.this, boxNewList.getDescribes(), boxNewList.getRedirectUrl(), boxNewList.getButtonName(), "", "", "", null, rightHandButtonBean);
                    if (!b) {
                        OnlyOneItemDealActivity.startPage(WorkNewListActivity.this, rightHandButtonBean);
                    }
                }
            }
        };
        return dialogFragment;
    }

    /**
     * True only when the fragment exists, its dialog has been created and is showing, and the
     * fragment is not being removed. A null fragment or a dialog not yet created gives false.
     */
    private boolean getMeTaRightFragmentShow(MetaTopRightListDialogFragment metaTopRightListDialogFragment) {
        if (metaTopRightListDialogFragment != null) {
            Dialog dialog = metaTopRightListDialogFragment.getDialog();
            if (dialog != null) {
                if (dialog.isShowing() && !metaTopRightListDialogFragment.isRemoving()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onGetList(String from, List<InfinitudeBean> donelist, List<InfinitudeBean> todolist) {
    }

    @Override
    public void onGetListbean(List<WorkMyBean> data, String filejson) {

        // Only a non-empty result replaces mAllNodes and the description text. Otherwise the
        // current rows are cleared and the no-data view is shown.
        if (data != null && data.size() > 0) {
            // The description text is replaced only on a non-empty result, so an empty result
            // keeps the previous text.
            medtx.setText(filejson);
            mAllNodes.clear();
            mAllNodes.addAll(data);
            mAdapter.notifyDataSetChanged();
            tv_no_data.setVisibility(View.GONE);
        } else {
            mAllNodes.clear();
            mAdapter.notifyDataSetChanged();
            tv_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveFlowSuccess() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_right) {

        } else if (v.getId() == R.id.iv_title_right) {
            // The top-right icon toggles the list: it dismisses the dialog when it is showing,
            // otherwise it loads the buttons for the intent's appId.
            if (getMeTaRightFragmentShow(metaTopRightListDialogFragment)) {
                metaTopRightListDialogFragment.dismiss();
            } else {
                getworkdialoglsit(appId);
            }
        } else if (v.getId() == R.id.new_search_time) {
            // The chosen date replaces the time text and is sent on the next search.
            DateChooseDialogUtils.showChoseDateDialog(this, new DateChooseDialogUtils.OnDateSelectedListener() {
                @Override
                public void onDateSelected(String date) {
                    new_search_time.setText(date);
                    DateChooseDialogUtils.dismissDialog();
                }
            }, false, false);
        } else if (v.getId() == R.id.new_search_type) {
            // Each option writes its own label into new_search_type. The cancel option leaves the
            // text unchanged.
            CommonDialogUtils.showBottomChooseDialog("未发起", "进行中", "已完成", "取消", this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new_search_type.setText("未发起");
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new_search_type.setText("进行中");
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new_search_type.setText("已完成");
                }
            });
        } else if (v.getId() == R.id.new_search_type2) {
            // The chosen label is turned into a business key only when the search button is
            // tapped.
            CommonDialogUtils.showBottomChooseDialog("同步业务", "自营业务", "取消", this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new_search_type2.setText("同步业务");
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new_search_type2.setText("自营业务");
                }
            });
        } else if (v.getId() == R.id.new_search_platform) {
            // Sets the shared CoreConstant.searchFrom before opening the search screen. The pick
            // comes back in onActivityResult under REQUEST_SEARCH_CODE.
            CoreConstant.searchFrom = "6";
            ARouterUtils.getIMARouter().goSearchWithRequestActivity(this, REQUEST_SEARCH_CODE, CoreLib.getCurrentAppID());
        } else if (v.getId() == R.id.new_search_search) {
            // The panel is hidden before the field texts are read and sent.
            new_top_search_ll.setVisibility(View.GONE);
            String platform = new_search_platform.getText().toString();
            String time = new_search_time.getText().toString();
            String type = new_search_type.getText().toString();
            String keywords = new_search_keywords.getText().toString();
            String keywords2 = new_search_type2.getText().toString();
            String key = "";
            // Only these two exact labels map to a key. Any other text, such as the layout's
            // initial text, sends an empty key.
            if (TextUtils.equals(keywords2, "同步业务")) {
                key = "sy";
            } else if (TextUtils.equals(keywords2, "自营业务")) {
                key = "my";
            }
            // mappId, the keywords, the time text and the business key are sent; the request has
            // no status field.
            mPresenter.getdatalist(TextUtils.isEmpty(mappId) ? "" : mappId, keywords, time, key);
        }
    }

    /**
     * Cache key is the app id followed by "getworknewlsit". The cached list is shown only when
     * there is no network, while the request is sent either way. A successful non-empty reply
     * overwrites the cache and updates the dialog; an empty or failed reply leaves both as they
     * are.
     */
    private void getworkdialoglsit(String appid) {
        String jsonsss = SharedPreferencesUtil.getInstance().get(appid + "getworknewlsit");
        if (!TextUtils.isEmpty(jsonsss) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            ArrayList<BoxNewList> boxNewLists = GsonUtils.parseJsonArrayWithGson(jsonsss, BoxNewList.class);
            changeTopRightListDialogFragment(boxNewLists);
        }
        CommonHttpUtils.getworknewlsit(appid, "").subscribe(
                new MySubscribe<BaseModule<List<MetaFirstAppButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<MetaFirstAppButtonBean>> listBaseModule) {
                        if (listBaseModule.isSuccess()) {
                            List<MetaFirstAppButtonBean> data = listBaseModule.getData();
                            if (data != null && data.size() > 0) {
                                ArrayList<BoxNewList> mData = AndroidNewInterface.initMetaFirstAppButtonBeanList(data, "3");
                                SharedPreferencesUtil.getInstance().saveJson(appid + "getworknewlsit", mData);
                                changeTopRightListDialogFragment(mData);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled result or missing data leave mappId and the platform
        // text unchanged.
        if (requestCode == REQUEST_SEARCH_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                // The returned appId becomes the filter for later searches and the finish-save. A
                // missing appName clears the platform text.
                mappId = data.getStringExtra("appId");
                String appName = data.getStringExtra("appName");
                new_search_platform.setText(TextUtils.isEmpty(appName) ? "" : appName);
            }
        }
    }
}
