/*
 * Lets the user pick how long the app may sit in the background before it auto-locks. The
 * presenter delivers the duration rows to onGetSettingList, which preselects the row matching the
 * minutes passed in the launch intent. Taps move the choice in the adapter. Pressing back sends
 * the chosen minutes through setLockInfo. On success the page posts the chosen row as a UI event
 * and closes; on failure it shows the message and closes.
 */
package dorletec.com.personalinfomodule.mine.lockapp;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.personalinfomodule.R;
import dorletec.com.personalinfomodule.mine.lockapp.adapter.AutoLockTimeChooseAdapter;
import dorletec.com.personalinfomodule.mine.lockapp.bean.AutoLockDurationBean;
import dorletec.com.personalinfomodule.mine.lockapp.contract.IAutoLockTimeChooseContract;
import dorletec.com.personalinfomodule.mine.lockapp.presenter.AutoLockTimeChoosePresenter;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 后台自动锁屏时间设置
 */

@Route(path = "/PersonalInfoModule/SetAutoLockAppTimeActivity")
public class SetAutoLockAppTimeActivity extends MyBaseRxActivity<AutoLockTimeChoosePresenter> implements IAutoLockTimeChooseContract.IView, MultiItemTypeAdapter.OnItemClickListener {

    /**
     * Intent extra holding the current lock time; initData reads it into originalSetting, which is
     * compared against each row's minutes.
     */
    public static final String KEY_FROM_SETTING = "key_from_setting";

    private AutoLockTimeChooseAdapter mAdapter;
    /**
     * Handed to the adapter at construction; the adapter's choose position is used as an index
     * into this list.
     */
    private List<AutoLockDurationBean> mDatas;
    private TextView tvTimeDes;
    private TextView tvTimeSet;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_auto_lock_app_time;
    }

    @Override
    protected void initView() {
        tvTimeDes = findViewById(R.id.tv_time_des);
        tvTimeSet = findViewById(R.id.tv_time_set);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this));
        mDatas = new ArrayList<>();
        mAdapter = (new AutoLockTimeChooseAdapter(this, mDatas));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 标题栏右侧列表选项
                TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
            }
        });
    }

    /**
     * Stays -1 when there is no intent or no extra; if no row's time equals it, onGetSettingList
     * falls back to row 0.
     */
    int originalSetting = -1;

    @Override
    protected void initData() {
        getLanguageConstant("guanli/zidongsuoping");

        Intent intent = getIntent();
        if (intent != null) {
            originalSetting = intent.getIntExtra(KEY_FROM_SETTING, -1);
            LogUtils.i("lmz", "传递过来的数据：" + originalSetting);
        }

        // originalSetting must already be set here, because the list callback matches rows against
        // it.
        mPresenter.getSettingList();
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> data) {
        super.onGetPageLanguageConstant(data);

        // A null map leaves the title and texts untouched, and the title is replaced only by a
        // non-empty value.
        if (data != null) {
            if (!TextUtils.isEmpty(data.get("zdspsz"))) {
                setTitleCenter(data.get("zdspsz"));
            }
            setText(tvTimeDes, data.get("ruguochengxuzaihoutaichaoguozhidingdeshijian"));
            setText(tvTimeSet, data.get("shezhihoutaisuopingshijian"));
        }
    }

    @Override
    public void onGetSettingList(List<AutoLockDurationBean> list) {
        // A null or empty result keeps mDatas empty, so a later back press just finishes the page.
        if (list != null && list.size() > 0) {

            mDatas.clear();
            mDatas.addAll(list);

            // Example: with rows of 0, 5, 30 and 60 minutes and an originalSetting of 30, the loop
            // stops at position 2; an originalSetting of -1 matches none and leaves position 0.
            int originChoosePosition = 0;

            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).getTime() == this.originalSetting) {
                    originChoosePosition = i;
                    break;
                }
            }
            // setChoosePosition also calls notifyDataSetChanged, and that call is what redraws the
            // freshly added rows.
            mAdapter.setChoosePosition(originChoosePosition);
        }
    }

    @Override
    protected AutoLockTimeChoosePresenter createPresenter() {
        return new AutoLockTimeChoosePresenter();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Only moves the highlight; nothing is saved until back is pressed.
        mAdapter.setChoosePosition(position);
    }

    /**
     * Does not call super. With no rows loaded the page just finishes; otherwise it closes only
     * through onSetLockInfoSuccess or onSetLockInfoFailed, and both of them call finish.
     */
    @Override
    public void onBackPressed() {
        if (mDatas.isEmpty()) {
            finish();
            return;
        }
        // Indexes mDatas directly, so the chosen position must lie within the loaded rows.
        int choosePosition = mAdapter.getChoosePosition();

        // Sends the row's minutes, e.g. 60 for a one-hour row or 0 for never.
        mPresenter.setLockInfo(mDatas.get(choosePosition).getTime());
    }

    @Override
    public void onSetLockInfoSuccess() {


        // The event carries the row at the adapter's current choose position, the same row whose
        // time was sent.
        int choosePosition = mAdapter.getChoosePosition();

        // 通知更新本地自动锁屏设置
        new UIEvent("event_change_local_auto_lock_setting")
                .putExtra("data",mDatas.get(choosePosition))
                .post();


        finish();

    }

    @Override
    public void onSetLockInfoFailed(String message) {
        showError(message);
        finish();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }
}
