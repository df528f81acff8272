/*
 * Lists the language-fusion options, lets the user pick one and saves the pick. initData asks for
 * the page's labels and asks the presenter for the list. onGetLanguageFusionList refills mDatas,
 * which the adapter shares, and preselects the first entry whose isSelected() is true. Tapping a
 * row only moves the adapter's chosen position. The save button or the title's finish action
 * passes the adapter's chosen bean to the presenter. After a successful save, an
 * "event_change_app_language" UI event carrying that bean is posted and the screen closes.
 */
package com.dorletec.intelligent.loginmodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.language.bean.LanguageFusionBean;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.dorletec.intelligent.loginmodule.R;
import com.dorletec.intelligent.loginmodule.adapter.LanguageManageAdapter;
import com.dorletec.intelligent.loginmodule.contract.ILanguageFusionManageContract;
import com.dorletec.intelligent.loginmodule.presenter.LanguageFusionManagePresenter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/login/LanguageFusionManageActivity")
public class LanguageFusionManageActivity extends MyBaseRxActivity<LanguageFusionManagePresenter> implements ILanguageFusionManageContract.IView,
        View.OnClickListener, MultiItemTypeAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    private Button btnSave;
    private LanguageManageAdapter mAdapter;
    /**
     * The same list object is given to the adapter below, so it is cleared and refilled in place,
     * never replaced.
     */
    private List<LanguageFusionBean> mDatas;
    private View layoutEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language_fusion_manage;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
            // the title view may be missing from this layout
        }

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this));
        mDatas = new ArrayList<>();
        mAdapter = new LanguageManageAdapter(this, mDatas);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        layoutEmpty = findViewById(R.id.layout_empty);
        btnSave = findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        // Back follows the normal back path, finish saves exactly like the save button, and home
        // leaves for the main activity through the router.
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                LanguageFusionManageActivity.this.onBackPressed();
            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();
                saveLanguageSetting();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                ARouterUtils.getMainARouter().goMainActivity(LanguageFusionManageActivity.this);
            }
        });
    }

    @Override
    public void onGetLanguageFusionList(List<LanguageFusionBean> list) {
        // Cleared first so that a null or empty response leaves nothing from an earlier load on
        // screen.
        mDatas.clear();
        if(list != null && list.size() > 0){
            visible(btnSave, recyclerView);
            gone(layoutEmpty);
            mDatas.addAll(list);

            // Only the first selected bean sets the chosen position. Example: three beans with the
            // second and third selected gives position 1. If none is selected, the adapter keeps
            // whatever position it already had.
            for(int index = 0; index < list.size(); index++){
                LanguageFusionBean bean = list.get(index);
                if(bean.isSelected()){
                    mAdapter.setChoosePosition(index);
                    break;
                }
            }
            mAdapter.notifyDataSetChanged();
        } else {
            // With no entries the save button and list are hidden and the empty layout shown,
            // matching the empty-list guard in saveLanguageSetting.
            gone(btnSave, recyclerView);
            visible(layoutEmpty);
        }
    }

    @Override
    public void onSaveLanguageSettingSuccess(LanguageFusionBean bean) {
        // Listeners elsewhere apply the new language from the event; this screen does not update
        // itself because it finishes right after.
        new UIEvent("event_change_app_language").putExtra("data", bean).post();
        finish();
    }

    @Override
    protected LanguageFusionManagePresenter createPresenter() {
        return new LanguageFusionManagePresenter();
    }

    @Override
    protected void initData() {
        getLanguageConstant("guanli/yuyanronghe");
        showProgress();
        mPresenter.getLanguageFusionList();
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> map) {
        super.onGetPageLanguageConstant(map);
        if(map != null){
            if(!TextUtils.isEmpty(map.get("yuyanrongheguanli"))){
                setTitleCenter(map.get("yuyanrongheguanli"));
            }
            if(!TextUtils.isEmpty(map.get("baocun"))){
                btnSave.setText(map.get("baocun"));
            }
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Choosing a row changes only the adapter; nothing is saved until save or finish.
        mAdapter.setChoosePosition(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long clicks unconsumed.
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The two clickable views are told apart by id.
        if (id == R.id.btn_save) {
            saveLanguageSetting();
        } else if (id == R.id.iv_title_right) {
            TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
        }
    }

    private void saveLanguageSetting(){
        // Without entries there is no bean to choose, so nothing is sent and no progress is shown.
        if(mDatas.size() <= 0){
            return;
        }

        showProgress();
        // Whatever the adapter holds as chosen, the preselected entry or the last tapped row, is
        // what gets saved.
        LanguageFusionBean bean = mAdapter.getChooseBean();
        mPresenter.saveUserLanguageType(bean);
    }
}
