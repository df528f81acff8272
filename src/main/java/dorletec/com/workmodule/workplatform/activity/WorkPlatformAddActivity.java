/*
 * Hosts three fragment pages in a ViewPager tied to an XTabLayout, and lets the user search and
 * save platform selections for the circle id passed in the Intent. Text from the search EditText
 * is routed to the listener that matches the current page, and switching pages sends that page's
 * listener an empty search. Saving reads the current fragment's beans and turns each into a
 * SavePlatformBean with an add, del or exist action. It then serializes the list with Gson and
 * hands it to AddPlatformPresenter with the Intent values. The presenter answers through the
 * AddPlatformContract.IView callbacks, which hide progress and then move to page 0, finish the
 * activity, or show a toast.
 */
package dorletec.com.workmodule.workplatform.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.widget.xtablayout.XTabLayout;
import dorletec.com.workmodule.workplatform.bean.MyProfessionalPlatformBean;
import dorletec.com.workmodule.workplatform.bean.ProfessionalPlatformBean;
import dorletec.com.workmodule.workplatform.bean.SavePlatformBean;
import dorletec.com.workmodule.workplatform.contract.AddPlatformContract;
import dorletec.com.workmodule.workplatform.fragment.MyProfessionalPlatformFragment;
import dorletec.com.workmodule.workplatform.fragment.ProfessionalPlatformFragment;
import dorletec.com.workmodule.workplatform.fragment.SocialProfessionalPlatformFragment;
import dorletec.com.workmodule.workplatform.presenter.AddPlatformPresenter;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.adapter.ViewPagerAdapter;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.ScrollControlViewPager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 专业平台  社会化专业平台页面的添加
 */
public class WorkPlatformAddActivity extends MyBaseRxActivity<AddPlatformPresenter> implements View.OnClickListener, AddPlatformContract.IView {

    /**
     * Intent extra keys. startWorkPlatformAddActivity fills only CIRCLE_ID, so the other four
     * values read in initTabLayout are null when the activity is opened through that helper.
     */
    public static final String CIRCLE_ID = "circle_id";
    public static final String KEY_DATA_TYPE = "key_data_type";
    public static final String KEY_DATA_SOURCE = "key_data_source";
    public static final String KEY_GROUP_KEY = "key_group_key";
    public static final String KEY_TOOL_TYPE = "key_tool_type";

    private XTabLayout mTabLayout;
    private EditText mEditTextSearch;
    private ScrollControlViewPager mViewPager;

    private TextView tvSave;
    private TextView tvAdd;

    /**
     * One title per page, in the same order as mFragments; its length also sets how many tabs
     * XTabLayout displays.
     */
    private String[] mTabTitles = {"我的专业平台","专业平台库","社会化专业平台"};
    private ViewPagerAdapter mViewPagerAdapter;
    private List<Fragment> mFragments;
    /**
     * Search callbacks for pages 1, 2 and 0 respectively; each stays null until its public setter
     * is called.
     */
    private OnPlatformSearch onPlatformSearch;
    private OnSocailPlatformSearch onSocailPlatformSearch;
    private OnMyPlatformSearch onMyPlatformSearch;

    /**
     * Copied from the Intent in initTabLayout and passed unchanged to both presenter save calls.
     */
    private String circle_id;
    private String dataType;
    private String dataSource;
    private String groupKey;
    private String toolType;

    private MyProfessionalPlatformFragment myProfessionalPlatformFragment;
    private ProfessionalPlatformFragment professionalPlatformFragment;
    private SocialProfessionalPlatformFragment socialProfessionalPlatformFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_platform_add;
    }

    @Override
    protected void initView() {
        // Any exception from configuring the title bar is swallowed, so the rest of the view setup
        // still runs.
        try {
            ((CommonTitle) findViewById(R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }

        mTabLayout = (XTabLayout) findViewById(R.id.tab_work_platform_add);
        mEditTextSearch = (EditText) findViewById(R.id.et_search_platform_add);
        mViewPager = (ScrollControlViewPager) findViewById(R.id.viewPager_platform_add);
        tvAdd = findViewById(R.id.tv_add_work);
        tvSave = findViewById(R.id.tv_save_work);
        tvSave.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        // Created empty here and filled by initTabLayout, so initView has to run before initData
        // or adding the fragments fails.
        mFragments = new ArrayList<>();
        initSearch();
    }

    private void initSearch(){
        mEditTextSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN makes one Enter press search once, and blank or
                // whitespace-only text never searches. Returning false leaves the key event to the
                // EditText's normal handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏软键盘
                    if (!TextUtils.isEmpty(mEditTextSearch.getText().toString().trim())) {
                        hideSoft();
                        search(mEditTextSearch.getText().toString().trim());
                    }
                }
                return false;
            }
        });
        mEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box, or leaving only spaces, calls search with an empty string for
                // the current page right away, without waiting for Enter.
                if (TextUtils.isEmpty(s.toString().trim())){
                    search("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void hideSoft(){
        ScreenUtils.hideSoftInput(mEditTextSearch);
    }

    /**
     * Page 0 goes to the my-platform listener, page 1 to onPlatformSearch and page 2 to the
     * social listener. If that listener is not registered yet, the search is dropped.
     */
    private void search(String content) {
        if (mViewPager.getCurrentItem() == 0) {
            if (onMyPlatformSearch != null){
                onMyPlatformSearch.myPlatformSearch(content);
            }
        } else if (mViewPager.getCurrentItem() == 1) {
            if (onPlatformSearch != null){
                onPlatformSearch.platformSearch(content);
            }
        } else {
            if (onSocailPlatformSearch != null){
                onSocailPlatformSearch.socialPlatformSearch(content);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the soft keyboard whenever the activity stops, so it is not left open after
        // leaving this screen.
        hideSoft();
    }

    private void initTabLayout() {
        circle_id = getIntent().getStringExtra(CIRCLE_ID);
        dataType = getIntent().getStringExtra(KEY_DATA_TYPE);
        dataSource = getIntent().getStringExtra(KEY_DATA_SOURCE);
        groupKey = getIntent().getStringExtra(KEY_GROUP_KEY);
        toolType = getIntent().getStringExtra(KEY_TOOL_TYPE);
        // The first two fragments receive all five Intent values; the social fragment gets only
        // circle_id.
        myProfessionalPlatformFragment = MyProfessionalPlatformFragment.newInstance(circle_id, dataType, dataSource, groupKey, toolType);
        professionalPlatformFragment = ProfessionalPlatformFragment.newInstance(circle_id, dataType, dataSource, groupKey, toolType);
        socialProfessionalPlatformFragment = SocialProfessionalPlatformFragment.newInstance(circle_id);
        mFragments.add(myProfessionalPlatformFragment);
        mFragments.add(professionalPlatformFragment);
        mFragments.add(socialProfessionalPlatformFragment);
        // Fragments and titles line up by index: page 0 is MyProfessionalPlatformFragment, 1 is
        // ProfessionalPlatformFragment and 2 is SocialProfessionalPlatformFragment, which are the
        // indices that search, onPageSelected and onClick test.
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragments, Arrays.asList(mTabTitles));
        mViewPager.setAdapter(mViewPagerAdapter);

        mViewPager.setCurrentItem(0);
        // With three pages, a limit of 3 keeps every other page retained, so switching tabs does
        // not recreate the fragments.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setxTabDisplayNum(mTabTitles.length);
        mTabLayout.setupWithViewPager(mViewPager);
        // Registered after setCurrentItem(0), so the initial selection does not reach
        // onPageSelected, and button visibility for page 0 is not set here until the user changes
        // page.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 shows save and add, page 1 shows only save, and page 2 hides both, so
                // tvSave cannot be pressed after switching to the social page. Each branch also
                // sends an empty search to the newly selected page.
                if (i == 0) {
                    tvSave.setVisibility(View.VISIBLE);
                    tvAdd.setVisibility(View.VISIBLE);
                    if (onMyPlatformSearch != null){
                        onMyPlatformSearch.myPlatformSearch("");
                    }
                } else if (i == 1) {
                    tvAdd.setVisibility(View.GONE);
                    tvSave.setVisibility(View.VISIBLE);
                    if (onPlatformSearch != null){
                        onPlatformSearch.platformSearch("");
                    }
                } else {
                    tvAdd.setVisibility(View.GONE);
                    tvSave.setVisibility(View.GONE);
                    if (onSocailPlatformSearch != null){
                        onSocailPlatformSearch.socialPlatformSearch("");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    public static void startWorkPlatformAddActivity(Activity activity, String circleId) {
        Intent intent = new Intent(activity, WorkPlatformAddActivity.class);
        intent.putExtra(CIRCLE_ID, circleId);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        initTabLayout();
    }

    @Override
    protected AddPlatformPresenter createPresenter() {
        return new AddPlatformPresenter();
    }

    @Override
    public void onClick(View view) {
        // Progress is shown before branching; there is no page 2 branch because tvSave is hidden
        // once that page is selected.
        if (view.getId() == R.id.tv_save_work) {
            showProgress();
            if (mViewPager.getCurrentItem() == 0) {
                initSaveMy(myProfessionalPlatformFragment.getMyProfessionalPlatforms());
            } else if (mViewPager.getCurrentItem() == 1) {
                initSave(professionalPlatformFragment.getProfessionalPlatforms());
            }
        } else if (view.getId() == R.id.tv_add_work) {
            // Add only switches to page 1, where ProfessionalPlatformFragment supplies the beans
            // that a later save reads.
            mViewPager.setCurrentItem(1);
        } else if (view.getId() == R.id.iv_title_right) {
            // Opens a one-item menu. The choice is rechecked by title, is ignored on page 2, and
            // otherwise saves the current page the same way tvSave does.
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定").setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String title) {
                    if (TextUtils.equals(title, "确定") && mViewPager.getCurrentItem() != 2) {
                        showProgress();
                        if (mViewPager.getCurrentItem() == 0) {
                            initSaveMy(myProfessionalPlatformFragment.getMyProfessionalPlatforms());
                        } else if (mViewPager.getCurrentItem() == 1) {
                            initSave(professionalPlatformFragment.getProfessionalPlatforms());
                        }
                    }
                }
            });

        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        // Saves the current page the same way onClick does, but without calling showProgress
        // first.
        if (mViewPager.getCurrentItem() == 0) {
            initSaveMy(myProfessionalPlatformFragment.getMyProfessionalPlatforms());
        } else if (mViewPager.getCurrentItem() == 1) {
            initSave(professionalPlatformFragment.getProfessionalPlatforms());
        }
    }

    /**
     * Each bean maps by comparing getIscheck and getCheck with "1". Both "1" gives exist; ischeck
     * "1" with any other check gives del; ischeck not "1" with check "1" gives add; neither gives
     * del. For example, ischeck "0" and check "1" becomes (appId, "add"). Only the last case also
     * sets the bean's status to "del". The list must not be null, since the loop dereferences it.
     */
    private void initSaveMy(List<MyProfessionalPlatformBean> list) {
        List<SavePlatformBean> savePlatformBeanList = new ArrayList<>();
        for (MyProfessionalPlatformBean bean : list) {
            if (TextUtils.equals("1", bean.getIscheck())) {
                if (TextUtils.equals("1", bean.getCheck())) {
                    savePlatformBeanList.add(new SavePlatformBean(bean.getAppId(), "exist"));
                } else {
                    savePlatformBeanList.add(new SavePlatformBean(bean.getAppId(), "del"));
                }
            } else {
                if (TextUtils.equals("1", bean.getCheck())) {
                    savePlatformBeanList.add(new SavePlatformBean(bean.getAppId(), "add"));
                } else {
                    savePlatformBeanList.add(new SavePlatformBean(bean.getAppId(), "del"));
                    bean.setStatus("del");
                }
            }
        }

        // An empty list becomes an empty string rather than "[]", and that string is still sent to
        // the presenter.
        String json = getMyArrayJson(savePlatformBeanList);
        mPresenter.saveMyProfessionalPlatform(circle_id, json, dataType, dataSource, groupKey, toolType);
    }

    /**
     * Every bean produces an entry: check "1" becomes add, and any other value, including null,
     * becomes del. The request therefore lists the whole page, not only the changed items.
     */
    private void initSave(List<ProfessionalPlatformBean> list) {
        List<SavePlatformBean> savePlatformBeanList = new ArrayList<>();
        for (ProfessionalPlatformBean bean : list) {
            if (TextUtils.equals("1", bean.getCheck())) {
                savePlatformBeanList.add(new SavePlatformBean(bean.getAppId(), "add"));
            } else {
                savePlatformBeanList.add(new SavePlatformBean(bean.getAppId(), "del"));
            }

        }

        String json = getArrayJson(savePlatformBeanList);

        mPresenter.saveProfessionalPlatform(circle_id, json, dataType, dataSource, groupKey, toolType);
    }

    @Override
    public void saveProfessionalPlatformSuccess(String desc) {
        hideProgress();
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void saveProfessionalPlatformFail(String desc) {
        hideProgress();
        UiUtil.showToast(desc);
    }

    @Override
    public void saveMyProfessionalPlatformSuccess(String desc) {
        hideProgress();
        // Posts the refresh event before finishing, so any subscriber to that event is told before
        // the activity closes.
        new UIEvent("event_refresh_professional_platform_count").post();
        finish();
    }

    @Override
    public void saveMyProfessionalPlatformFail(String desc) {
        hideProgress();
        UiUtil.showToast(desc);
    }

    public interface OnMyPlatformSearch{
        void myPlatformSearch(String where);
    }

    public interface OnPlatformSearch{
        void platformSearch(String where);
    }

    public interface OnSocailPlatformSearch {
        void socialPlatformSearch(String where);
    }

    public void setOnPlatformSearch(OnPlatformSearch onPlatformSearch){
        this.onPlatformSearch = onPlatformSearch;
    }

    public void setOnMyPlatformSearch(OnMyPlatformSearch onMyPlatformSearch) {
        this.onMyPlatformSearch = onMyPlatformSearch;
    }

    /**
     * Overload of setOnPlatformSearch where the argument type decides the field, so an
     * OnSocailPlatformSearch is stored for page 2 rather than page 1.
     */
    public void setOnPlatformSearch(OnSocailPlatformSearch onSocailPlatformSearch){
        this.onSocailPlatformSearch = onSocailPlatformSearch;
    }


    /**
     * Returns "" for a null or empty list, otherwise the Gson JSON array of the beans;
     * getMyArrayJson below works the same way.
     */
    private String getArrayJson(List<SavePlatformBean> list) {

        String json = "";
        if (list != null && list.size() > 0) {
            Gson gson = new Gson();
            json = gson.toJson(list);
        }

        return json;
    }

    private String getMyArrayJson(List<SavePlatformBean> list) {

        String json = "";
        if (list != null && list.size() > 0) {
            Gson gson = new Gson();
            json = gson.toJson(list);
        }

        return json;
    }

}
