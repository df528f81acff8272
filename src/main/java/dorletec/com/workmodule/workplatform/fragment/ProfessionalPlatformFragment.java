/*
 * Fragment that lists professional platforms and lets rows be toggled as selected. newInstance
 * stores a circle id and four filter strings in the arguments, and initView reads them back, binds
 * the adapter to mPlatformBeans and registers this fragment as the host WorkPlatformAddActivity's
 * platform search listener. Both the first visible time and each search call getPageData, which
 * sends mSearchKey to the presenter. The view contract declares no result callback, and no method
 * in this class adds beans to mPlatformBeans.
 */
package dorletec.com.workmodule.workplatform.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.workplatform.activity.WorkPlatformAddActivity;
import dorletec.com.workmodule.workplatform.adapter.ProfessionalPlatformAdapter;
import dorletec.com.workmodule.workplatform.bean.ProfessionalPlatformBean;
import dorletec.com.workmodule.workplatform.contract.ProfessionalPlatformContract;
import dorletec.com.workmodule.workplatform.presenter.ProfessionalPlatformPresenter;

import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProfessionalPlatformFragment extends MyBaseRxFragment<ProfessionalPlatformPresenter> implements ProfessionalPlatformContract.IView, WorkPlatformAddActivity.OnPlatformSearch {

    private RecyclerView mRv;
    private List<ProfessionalPlatformBean> mPlatformBeans;

    private static final String CIRCLE_ID = "circle_id";
    public static final String KEY_DATA_TYPE = "key_data_type";
    public static final String KEY_DATA_SOURCE = "key_data_source";
    public static final String KEY_GROUP_KEY = "key_group_key";
    public static final String KEY_TOOL_TYPE = "key_tool_type";
    private String circleId;
    private String dataType;
    private String dataSource;
    private String groupKey;
    private String toolType;
    private ProfessionalPlatformAdapter platformAdapter;
    /**
     * Starts empty, so the first request searches with "".
     */
    private String mSearchKey = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_professional_platform;
    }

    public static ProfessionalPlatformFragment newInstance(String circleId,
                                                            String dataType, String dataSource, String groupKey, String toolType) {
        ProfessionalPlatformFragment fragment = new ProfessionalPlatformFragment();
        Bundle args = new Bundle();
        args.putString(CIRCLE_ID, circleId);
        args.putString(KEY_DATA_TYPE, dataType);
        args.putString(KEY_DATA_SOURCE, dataSource);
        args.putString(KEY_GROUP_KEY, groupKey);
        args.putString(KEY_TOOL_TYPE, toolType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // If commonTitle is absent or the title setup throws, the exception is swallowed and setup
        // continues.
        try {
            CommonTitle commonTitle = rootView.findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getActivity().getSupportFragmentManager());
        } catch (Exception e){

        }

        mRv = rootView.findViewById(R.id.rv_professional_platform);
        mPlatformBeans = new ArrayList<>();
        // selectPlatform is created here so the click handler never sees it null.
        selectPlatform = new ArrayList<>();
        // Without arguments the five filter values stay null and go to the presenter as null.
        Bundle bundle = getArguments();
        if (null != bundle){
            circleId = bundle.getString(CIRCLE_ID);
            dataType = bundle.getString(KEY_DATA_TYPE);
            dataSource = bundle.getString(KEY_DATA_SOURCE);
            groupKey = bundle.getString(KEY_GROUP_KEY);
            toolType = bundle.getString(KEY_TOOL_TYPE);
        }

        ((WorkPlatformAddActivity) getActivity()).setOnPlatformSearch(this);

        // The adapter is given mPlatformBeans, the same list the click handler reads by position.
        platformAdapter =
                new ProfessionalPlatformAdapter(getActivity(),R.layout.item_rv_professional_platform,
                        mPlatformBeans);

        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setAdapter(platformAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        platformAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ProfessionalPlatformBean bean = mPlatformBeans.get(position);
                // Flips the check: "1" becomes "0", and any other value, null included, becomes
                // "1".
                bean.setCheck(TextUtils.equals("1", bean.getCheck()) ? "0" : "1");
                platformAdapter.notifyDataSetChanged();
                String appId = bean.getAppId();
                if (TextUtils.equals("1", bean.getCheck())){
                    selectPlatform.add(bean);
                } else {
                    // 从选中的集合里去除 .
                    for (int i = selectPlatform.size() - 1; i >= 0; i--) {
                        // Iterating backwards keeps indexes valid after remove(i), so every entry
                        // sharing the appId is removed.
                        ProfessionalPlatformBean platformBean = selectPlatform.get(i);
                        if (TextUtils.equals(appId, platformBean.getAppId())){
                            selectPlatform.remove(i);
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unconsumed; this list offers no long-press
                // action.
                return false;
            }
        });
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // Nothing is requested until the page is first shown to the user.
        showProgress();
        getPageData();
    }

    @Override
    public void platformSearch(String key) {
        // The key must be stored before getPageData, because that method reads the field rather
        // than taking a parameter.
        mSearchKey = key;
        showProgress();
        getPageData();
    }

    private void getPageData() {
        mPresenter.getProfessionalPlatformList(circleId, mSearchKey, dataType, dataSource, groupKey, toolType);
    }

    @Override
    protected ProfessionalPlatformPresenter createPresenter() {
        return new ProfessionalPlatformPresenter();
    }

    /**
     * Beans currently checked, maintained only by row clicks in this class.
     */
    private List<ProfessionalPlatformBean> selectPlatform;
    /**
     * Returns the shown list itself, not the selection; selection state is held in each bean's
     * check field.
     */
    public List<ProfessionalPlatformBean> getProfessionalPlatforms() {
        return mPlatformBeans;
    }
}
