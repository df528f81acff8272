/*
 * Shows the user's scene configurations in one list loaded from the presenter. initData calls
 * onScene, and the presenter hands rows back through getScene, which adds them to the list the
 * adapter draws from. The business callback does nothing here. A confirm item in the title menu,
 * or the base top-menu close, finishes the activity.
 */
package dorletec.com.workmodule.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.adapter.SceneAndBusinessConfigAdapter;
import dorletec.com.workmodule.contract.ISceneConfigContract;
import dorletec.com.workmodule.presenter.SceneConfigPresenter;

import com.zenvatra.corelib.bean.SceneAndBusinessConfigBean;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 描述：我的场景配置
 */
@Route(path = "/WorkModule/SceneConfigActivity")
public class SceneConfigActivity extends MyBaseRxActivity<SceneConfigPresenter> implements ISceneConfigContract.IView {


    /**
     * Shared with the adapter, so rows are added to this list in place rather than the list being
     * replaced.
     */
    private List<SceneAndBusinessConfigBean.ListBean> listBeans;
    private SceneAndBusinessConfigAdapter configAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
            // Any exception from setting up the title bar is swallowed, so the list is still
            // built.
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){
        }
        setTitleCenter("我的场景配置");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listBeans = new ArrayList<>();
        configAdapter = new SceneAndBusinessConfigAdapter(this, listBeans);
        recyclerView.setAdapter(configAdapter);
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm menu: only its confirm label finishes the activity, and other labels are
                // ignored.
                TopRightListDialogFragment dialog = TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定");
                dialog.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                    @Override
                    public void onLeftItemClick(int position, String txt) {
                        if (TextUtils.equals(txt, "确定")){
                            finish();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Scenes are requested once, when the activity sets up its data; nothing here asks for
        // them again.
        mPresenter.onScene();
    }

    @Override
    protected SceneConfigPresenter createPresenter() {
        return new SceneConfigPresenter();
    }

    @Override
    public void getScene(List<SceneAndBusinessConfigBean.ListBean> list) {
        // Rows are appended without clearing, so each call adds to what is already shown; a null
        // or empty list adds nothing but the adapter is still refreshed.
        if(list!=null&&list.size()>0){
            listBeans.addAll(list);
            LogUtils.i("zyd","listBeans数据为"+listBeans);
        }
        configAdapter.notifyDataSetChanged();
    }

    @Override
    public void getBusiness(List<SceneAndBusinessConfigBean.ListBean> list) {

    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        finish();
    }
}
