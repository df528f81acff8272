/*
 * Fragment that shows the user's own platforms, lets rows be toggled as selected and deletes an
 * entry from a long-press menu. newInstance stores a circle id and four filter strings in the
 * arguments, and initView reads them back, binds the adapter to mPlatformBeans and registers this
 * fragment as the host WorkPlatformAddActivity's search listener. The first time the fragment
 * becomes visible, and on every search, getMyList asks the presenter for data. The presenter
 * answers through myProfessionalPlatformList, which rebuilds both the shown list and
 * selectPlatform from each bean's server flag. A successful delete posts a refresh event and
 * reloads with the last search key.
 */
package dorletec.com.workmodule.workplatform.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.workplatform.activity.WorkPlatformAddActivity;
import dorletec.com.workmodule.workplatform.adapter.MyProfessionalPlatformAdapter;
import dorletec.com.workmodule.workplatform.bean.MyProfessionalPlatformBean;
import dorletec.com.workmodule.workplatform.contract.MyProfessionalPlatformContract;
import dorletec.com.workmodule.workplatform.presenter.MyProfessionalPlatformPresenter;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyProfessionalPlatformFragment extends MyBaseRxFragment<MyProfessionalPlatformPresenter> implements WorkPlatformAddActivity.OnMyPlatformSearch, MyProfessionalPlatformContract.IView {

    private RecyclerView mRv;
    private List<MyProfessionalPlatformBean> mPlatformBeans;

    /**
     * These argument keys have the same string values as those in ProfessionalPlatformFragment.
     */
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
    private MyProfessionalPlatformAdapter platformAdapter;
    /**
     * Starts empty, so the first load sends "" as the search key; later reloads, such as the one
     * after a delete, reuse the last search.
     */
    private String mSearchKey = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_professional_platform;
    }

    public static MyProfessionalPlatformFragment newInstance(String circleId,
                                                             String dataType, String dataSource, String groupKey, String toolType) {
        MyProfessionalPlatformFragment fragment = new MyProfessionalPlatformFragment();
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
        // If commonTitle is absent or the title setup throws, the exception is swallowed so the
        // rest of the view setup still runs.
        try {
            CommonTitle commonTitle = rootView.findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getActivity().getSupportFragmentManager());
        } catch (Exception e){

        }

        mRv = rootView.findViewById(R.id.rv_professional_platform_my);
        mPlatformBeans = new ArrayList<>();
        // selectPlatform is created here together with mPlatformBeans, so the click and list
        // callbacks never see it null.
        selectPlatform = new ArrayList<>();

        // Without arguments all five values stay null and are passed to the presenter as null.
        Bundle bundle = getArguments();
        if (null != bundle){
            circleId = bundle.getString(CIRCLE_ID);
            dataType = bundle.getString(KEY_DATA_TYPE);
            dataSource = bundle.getString(KEY_DATA_SOURCE);
            groupKey = bundle.getString(KEY_GROUP_KEY);
            toolType = bundle.getString(KEY_TOOL_TYPE);
        }

        ((WorkPlatformAddActivity) getActivity()).setOnMyPlatformSearch(this);

        // mPlatformBeans is only cleared and refilled in place afterwards, with
        // notifyDataSetChanged called after each change.
        platformAdapter =
                new MyProfessionalPlatformAdapter(getActivity(),R.layout.item_rv_professional_platform,
                        mPlatformBeans);

        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setAdapter(platformAdapter);

    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // The first request waits until the page is first shown to the user rather than being sent
        // when the view is built.
        showProgress();
        getMyList(mSearchKey);
    }

    @Override
    protected void initData() {
        super.initData();
        platformAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                MyProfessionalPlatformBean bean = mPlatformBeans.get(position);
                // Toggles the row: a check of "1" becomes "0", and any other value, null included,
                // becomes "1".
                bean.setCheck(TextUtils.equals("1", bean.getCheck()) ? "0" : "1");
                platformAdapter.notifyDataSetChanged();
                String appId = bean.getAppId();
                if (TextUtils.equals("1", bean.getCheck())){
                    // A newly checked bean is appended to the selection.
                    selectPlatform.add(bean);
                } else {
                    // 从选中的集合里去除 .
                    for (int i = selectPlatform.size() - 1; i >= 0; i--) {
                        // Walking from the end means remove(i) only shifts entries already
                        // visited, so every entry sharing this appId is dropped.
                        MyProfessionalPlatformBean platformBean = selectPlatform.get(i);
                        if (TextUtils.equals(appId, platformBean.getAppId())){
                            selectPlatform.remove(i);
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning true consumes the long press, so no click is delivered with it.
                showPopMenu(view, position);
                return true;
            }
        });
    }

    @Override
    public void myPlatformSearch(String key) {
        // Stored so that the reload after a delete repeats this same search.
        mSearchKey = key;
        showProgress();
        getMyList(key);
    }

    private void getMyList(String key) {
        mPresenter.getMyProfessionalPlatformList(circleId, key, dataType, dataSource, groupKey, toolType);
    }

    @Override
    protected MyProfessionalPlatformPresenter createPresenter() {
        return new MyProfessionalPlatformPresenter();
    }


    @Override
    public void myProfessionalPlatformList(List<MyProfessionalPlatformBean> beans) {
        hideProgress();
        // Only a non-empty result rebuilds both lists. For example, three beans flagged "1", null
        // and "0" give three rows with checks "1", "0" and "0", and one selected bean.
        if (null != beans && beans.size() > 0){
            mPlatformBeans.clear();
            // 使用选中的 .
            for (MyProfessionalPlatformBean bean : beans) {
                // Copies the server flag into the local check field; any value other than "1",
                // null included, counts as unchecked.
                if (TextUtils.equals("1", bean.getIscheck())){
                    bean.setCheck("1");
                } else {
                    bean.setCheck("0");
                }
                mPlatformBeans.add(bean);
            }
            platformAdapter.notifyDataSetChanged();
            // The selection is rebuilt from the server flags alone, so local toggles made before
            // this reload are discarded.
            selectPlatform.clear();
            for (MyProfessionalPlatformBean bean : beans) {
                if (TextUtils.equals(bean.getIscheck(), "1")){
                    selectPlatform.add(bean);
                }
            }
        } else {
            // For a null or empty result only the shown list is cleared; selectPlatform keeps its
            // previous entries.
            mPlatformBeans.clear();
            platformAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void myProfessionalPlatformListFail(String errorMessage) {
        UiUtil.showToast(errorMessage);
        hideProgress();
    }

    @Override
    public void delProfessionalPlatformSuccess() {
        hideProgress();
        // Posts the named UIEvent first, then fetches the list again with the current search key.
        UIEvent uiEvent = new UIEvent("event_refresh_professional_platform_count");
        uiEvent.post();
        getMyList(mSearchKey);
    }

    @Override
    public void delProfessionalPlatformFail(String errorMessage) {
        hideProgress();
        UiUtil.showToast(errorMessage);
    }



    /**
     * Beans currently checked; filled by row clicks and by each list load.
     */
    private List<MyProfessionalPlatformBean> selectPlatform;
    /**
     * Returns the shown list itself, unchecked beans included; selection state is held in each
     * bean's check field.
     */
    public List<MyProfessionalPlatformBean> getMyProfessionalPlatforms() {
        return mPlatformBeans;
    }

    private MotionEvent touchMv = null;

    // 长按
    private void showPopMenu(View view, final int pos) {
        // The menu is anchored to the long-pressed row and built from menu_del.
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.menu_del, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showProgress();
                // Any menu item starts the delete. The bean is looked up by the position captured
                // at long-press time, and its appId and relationId identify it to the presenter.
                MyProfessionalPlatformBean platformBean = mPlatformBeans.get(pos);
                mPresenter.delMyProfessionalPlatformList(circleId, platformBean.getAppId(),
                        platformBean.getRelationId(), toolType, dataType, groupKey);
                return false;
            }
        });

        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
            }
        });

        popupMenu.show();
    }

}
