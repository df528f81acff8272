/*
 * Shows the circles of one platform, lets the user tick them, and saves only the ones that were
 * not already selected. initData reads the platform id from the intent and asks the main presenter
 * for the list. onGetCircleList fills the shared list and records the already-selected ids in a
 * comma-joined string, and onCheckClick toggles a row. The confirm text, the confirm entry in the
 * top-right dialog and the title bar's finish action all run the same filter and pass the result
 * as JSON to a second presenter, whose success callback posts an update event and closes the
 * screen.
 */
package dorletec.com.immodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.IMPlatformCircleListAdapter;
import dorletec.com.immodule.bean.AddPlatfromBean;
import dorletec.com.immodule.bean.IMPlatformCircleBean;
import dorletec.com.immodule.contract.IAddPlatformContract;
import dorletec.com.immodule.contract.IIMPlatformCircleContract;
import dorletec.com.immodule.presenter.AddPlatformPresenter;
import dorletec.com.immodule.presenter.IMPlatformCirclePresenter;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/IMModule/IMPlatformCircleListActivity")
public class IMPlatformCircleListActivity extends MyBaseRxActivity<IMPlatformCirclePresenter> implements IIMPlatformCircleContract.IView, MultiItemTypeAdapter.OnItemClickListener,
        IMPlatformCircleListAdapter.OnItemViewClickListener, View.OnClickListener, IAddPlatformContract.IView {
    /**
     * Intent extra key the caller sets to the platform id; initData reads it and passes the value
     * to the list request.
     */
    public static final String KEY_APP_ID = "key_app_id";
    /**
     * Backing list the adapter holds by reference; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same list object.
     */
    private List<IMPlatformCircleBean> mDatas;
    private IMPlatformCircleListAdapter adapter;
    /**
     * Ids that were already selected when the list arrived, each followed by a comma, e.g.
     * "12,34,". The save paths skip these ids so only newly ticked circles are sent.
     */
    private StringBuilder originalList = new StringBuilder();
    /**
     * Separate presenter for the save request, attached to this activity in initData; every save
     * path calls it, so they rely on initData having run.
     */
    private AddPlatformPresenter addPlatformPresenter;
    private String appId;//平台的id

    @Override
    protected IMPlatformCirclePresenter createPresenter() {
        return new IMPlatformCirclePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        // Any exception from finding or casting the title view is caught and ignored, so the rest
        // of the setup still runs.
        try {
            ((CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {}
        setTitleCenter("商圈列表");
        TextView tvTitleRight = findViewById(R.id.tv_title_right);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(R.string.ensure);
        tvTitleRight.setOnClickListener(this);
        // The right-hand icon opens a list dialog with one confirm entry; the handler compares the
        // picked text with that same label and only then runs the save path.
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                        .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                            @Override
                            public void onLeftItemClick(int position, String itemStr) {
                                if (TextUtils.equals(itemStr, "确定")) {
                                    finishCallback();
                                }
                            }
                        });
            }
        });
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                IMPlatformCircleListActivity.this.onBackPressed();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                goMainActivity();
            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();
                List<AddPlatfromBean> list = new ArrayList<>();
                // Same filter as finishCallback: keep items whose state is 1 and whose id is not
                // in originalList.
                for (IMPlatformCircleBean listBean : mDatas) {
                    if (listBean.getState() == 1) {//选中
                        // The leading and trailing commas make this a whole-id match. With
                        // originalList "12,34," the searched text is ",12,34,"; id 34 gives ",34,"
                        // and is skipped, while id 3 gives ",3," which is not found, so it is
                        // added.
                        if (!("," + originalList.toString()).contains("," + listBean.getCircleId() + ",")) {
                            list.add(new AddPlatfromBean(listBean.getCircleName(), listBean.getCircleId()));
                        }
                    }
                }
                // No request is sent when no new circle was ticked, so the screen stays open in
                // that case.
                if (list.size() > 0) {
                    addPlatformPresenter.save(AddPlatfromBean.toJson(list), "circle");
                }
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //添加分割线
        DividerDecoration decoration = new DividerDecoration(this);
        recyclerView.addItemDecoration(decoration);
        mDatas = new ArrayList<>();
        adapter = new IMPlatformCircleListAdapter(this, mDatas);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemViewClickListener(this);
    }

    /**
     * Collects the newly selected circles and saves them under the "circle" type; onSaveSuccess
     * then closes the screen. An empty result sends nothing.
     */
    private void finishCallback() {
        List<AddPlatfromBean> list = new ArrayList<>();
        for (IMPlatformCircleBean listBean : mDatas) {
            if (listBean.getState() == 1) {//选中
                if (!("," + originalList.toString()).contains("," + listBean.getCircleId() + ",")) {
                    list.add(new AddPlatfromBean(listBean.getCircleName(), listBean.getCircleId()));
                }
            }
        }
        if (list.size() > 0) {
            addPlatformPresenter.save(AddPlatfromBean.toJson(list), "circle");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        addPlatformPresenter = new AddPlatformPresenter();
        addPlatformPresenter.attachView(this);
        Intent intent = getIntent();
        // A missing extra leaves appId null, and that null is passed on to the list request.
        appId = intent.getStringExtra(KEY_APP_ID);
        mPresenter.getFramesList(appId);

    }

    @Override
    public void onClick(View v) {
        // Only the confirm text view is given this listener, so this id check is the one path in.
        if (v.getId() == R.id.tv_title_right) {
            List<AddPlatfromBean> list = new ArrayList<>();
            for (IMPlatformCircleBean listBean : mDatas) {
                if (listBean.getState() == 1) {//选中
                    if (!("," + originalList.toString()).contains("," + listBean.getCircleId() + ",")) {
                        list.add(new AddPlatfromBean(listBean.getCircleName(), listBean.getCircleId()));
                    }
                }
            }
            if (list.size() > 0) {
                addPlatformPresenter.save(AddPlatfromBean.toJson(list), "circle");
            }
        }
    }

    @Override
    public void onSaveSuccess() {
        // Posts the update event before finishing so screens listening for it can refresh their
        // platform list.
        new UIEvent("event_update_im_platform_list").post();
        this.finish();
    }

    @Override
    public void onGetCircleList(List<IMPlatformCircleBean> circleList) {
        // On a null or empty result the previous items stay as they are; notifyDataSetChanged
        // still runs either way.
        if (circleList != null && circleList.size() > 0) {
            for (IMPlatformCircleBean bean : circleList) {
                if (bean.getState() == 1) {//选中
                    // Appends without clearing, so each call adds the selected ids it receives to
                    // those recorded earlier.
                    originalList.append(bean.getCircleId()).append(",");
                }
            }
            mDatas.clear();
            mDatas.addAll(circleList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onCheckClick(int position) {
        // Flips state between 1 (selected) and 0; any value other than 1 becomes 1. Only the
        // changed row is redrawn.
        mDatas.get(position).setState(mDatas.get(position).getState() == 1 ? 0 : 1);
        adapter.notifyItemChanged(position);
    }
}
