/*
 * Lets the user pick which platforms to show. initData asks the presenter for all platforms,
 * onGetList marks as chosen those with a non-empty relation id, and each tap flips a row's choice.
 * Either the finish text or the "确定" item of the right-hand dialog joins the chosen ids and passes
 * them to the presenter to save. onSave then posts a refresh event and closes the page, and the
 * title comes from the intent extra set by startPage.
 */
package dorletec.com.workmodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.workmodule.adapter.MyTopMenuAddAdapter;
import dorletec.com.workmodule.contract.IMyTopMenuAddContract;
import dorletec.com.workmodule.newman.presenter.MyTopMenuAddPresenter;

import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 首页平台添加页面
 */
public class MyTopMenuAddActivity extends MyBaseRxActivity<MyTopMenuAddPresenter> implements IMyTopMenuAddContract.IView, MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener {
    private List<HomePlatformBean> mDatas;
    private MyTopMenuAddAdapter adapter;
    private static final String KEY_TITLE = "key_title";
    private String key_title;//标题

    /**
     * Starts this page with the given title in the intent; a null or empty title makes the page
     * fall back to its default title.
     */
    public static void startPage(Activity activity, String title) {
        Intent intent = new Intent(activity, MyTopMenuAddActivity.class);
        intent.putExtra(KEY_TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }


    @Override
    protected MyTopMenuAddPresenter createPresenter() {
        return new MyTopMenuAddPresenter();
    }

    @Override
    protected void initView() {

        // Exceptions from finding or casting the title view are ignored, so the setup goes on.
        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(dorletec.com.workmodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){
            
        }
        if (getIntent().hasExtra(KEY_TITLE)) {
            key_title = getIntent().getStringExtra(KEY_TITLE);
        }
        if (!TextUtils.isEmpty(key_title)) {
            setTitleCenter(key_title);
        } else {
            setTitleCenter("添加");
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        TextView tvRight = (TextView) findViewById(R.id.tv_title_right);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.finish);
        tvRight.setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        // The adapter holds this same list instance, so onGetList adds to it rather than replacing
        // it.
        mDatas=new ArrayList<>();
        adapter = new MyTopMenuAddAdapter(this, mDatas);
        // The adapter gets the raw extra, which is null when no title was passed, not the fallback
        // title.
        adapter.setTitle(key_title);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_right) {
            onClickTopMenuFinish();
        } else if (v.getId() == R.id.iv_title_right) {
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                    .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                        @Override
                        public void onLeftItemClick(int itemPosition, String itemName) {
                            if (TextUtils.equals(itemName,"确定")){
                                onClickTopMenuFinish();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        // The base handling runs before the selection is checked, so it runs even when nothing is
        // saved.
        super.onClickTopMenuFinish();
        // Collects the ids of rows marked as shown, in list order; if none are chosen, it reports
        // an error and sends nothing.
        List<String> ids=new ArrayList<>();
        for (HomePlatformBean bean:mDatas){
            if (bean.getIsShow()) {
                ids.add(bean.getId());
            }
        }
        if (ids.size()==0){
            showError("请选择");
            return;
        }
        // Ids are joined with commas and no trailing separator, so a, b and c become "a,b,c".
        StringBuilder stringBuilder=new StringBuilder();
        for (int j=0;j<ids.size();j++) {
            if (j==0){
                stringBuilder.append(ids.get(j));
            }else{
                stringBuilder.append(",");
                stringBuilder.append(ids.get(j));
            }
        }
        LogUtils.d("lmz110",stringBuilder.toString());
        mPresenter.getSavePlatformList(stringBuilder.toString());
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Only flips the flag and redraws that row; nothing is sent until finish.
        mDatas.get(position).setIsShow(!mDatas.get(position).getIsShow());
        adapter.notifyItemChanged(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.getAllPlatformList();
    }

    @Override
    public void onGetList(List<HomePlatformBean> homePlatformBeans) {
        // A null or empty reply changes nothing, and rows are appended to whatever the list
        // already holds.
        if (homePlatformBeans!=null&&homePlatformBeans.size()>0){
            for (HomePlatformBean bean:homePlatformBeans){
                // A row starts as chosen exactly when its relation id is non-empty.
                if (!TextUtils.isEmpty(bean.getRelationId())){
                    bean.setIsShow(true);
                }else{
                    bean.setIsShow(false);
                }
                mDatas.add(bean);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSave() {
        // Posts the event under this name before closing, and only after the presenter reports a
        // save.
        new UIEvent("event_refresh_main_platform").post();
        finish();
    }
}
