/*
 * Lists platforms for the user to select and saves the newly selected ones. initData reads a frame
 * type from the intent, attaches a second presenter for saving and asks the main presenter for the
 * list. onGetBoardList fills the rows and records which ids were already selected. Check clicks
 * flip an item's state, where 1 means selected. The text button, the dialog item and the title's
 * finish click each send every item now selected but not recorded to addPlatformPresenter.save. A
 * successful save posts an update event and closes the screen; a row tap opens
 * IMPlatformCircleListActivity for that platform.
 */
package dorletec.com.immodule.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.IMPlatformBoardListAdapter;
import dorletec.com.immodule.bean.AddPlatfromBean;
import dorletec.com.immodule.chatsign.bean.IMSignAppListBean;
import dorletec.com.immodule.contract.IAddPlatformContract;
import dorletec.com.immodule.contract.IIMPlatformBoardContract;
import dorletec.com.immodule.presenter.AddPlatformPresenter;
import dorletec.com.immodule.presenter.IMPlatformBoardPresenter;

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

public class IMPlatformBoardListActivity extends MyBaseRxActivity<IMPlatformBoardPresenter>
        implements IIMPlatformBoardContract.IView, MultiItemTypeAdapter.OnItemClickListener, IMPlatformBoardListAdapter.OnItemViewClickListener,
        View.OnClickListener, IAddPlatformContract.IView {

    /**
     * Shared with the adapter; onCheckClick changes item states in place.
     */
    private List<IMSignAppListBean> mDatas;
    private IMPlatformBoardListAdapter adapter;
    /**
     * Created and attached to this view in initData, which has to run before any confirm path
     * calls save.
     */
    private AddPlatformPresenter addPlatformPresenter;
    /**
     * Comma-terminated ids of the items whose state was 1 when loaded; ids 3 and 12 give "3,12,".
     */
    private StringBuilder originalList = new StringBuilder();
    /**
     * Null when the intent lacks the extra; passed as is to getFramesList.
     */
    private String frameType;
    public static final String KEY_FRAME_TYPE= "key_frame_type";


    @Override
    protected IMPlatformBoardPresenter createPresenter() {
        return new IMPlatformBoardPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }

        setTitleCenter("平台列表");

        TextView tvTitleRight = findViewById(R.id.tv_title_right);
        tvTitleRight.setVisibility(View.VISIBLE);
        // This text button is the confirm action handled in onClick.
        tvTitleRight.setText(R.string.ensure);
        tvTitleRight.setOnClickListener(this);

        //右边更多
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking the dialog's matching item runs the same save as the confirm button.
                TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                        .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                            @Override
                            public void onLeftItemClick(int position, String text) {
                                if (TextUtils.equals(text, "确定")) {
                                    finishCallback();
                                }
                            }
                        });
            }
        });

        //left iv
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                goMainActivity();
            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();
                // Builds the same request as finishCallback and the confirm button.
                List<AddPlatfromBean> addPlatfromBeans = new ArrayList<>();
                for (IMSignAppListBean mData : mDatas) {
                    // The leading comma wraps every recorded id in commas: "3,12," becomes
                    // ",3,12,", so ",12," matches while ",2," does not, and id 2 is not mistaken
                    // for part of 12.
                    if (mData.getState() == 1 && !(("," + originalList).contains("," + mData.getId() + ","))) {
                        addPlatfromBeans.add(new AddPlatfromBean(mData.getMainLatform(), mData.getId()));
                    }
                }
                // Only additions are sent. With nothing new selected no request goes out, and
                // clearing an originally selected item sends nothing.
                if (addPlatfromBeans.size() > 0) {
                    addPlatformPresenter.save(AddPlatfromBean.toJson(addPlatfromBeans), "platform");
                }
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this));
        mDatas = new ArrayList<>();
        adapter = new IMPlatformBoardListAdapter(this, mDatas);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemViewClickListener(this);
    }


    /**
     * Called from the dialog's confirm item.
     */
    private void finishCallback() {
        List<AddPlatfromBean> addPlatfromBeans = new ArrayList<>();
        for (IMSignAppListBean mData : mDatas) {
            if (mData.getState() == 1 && !(("," + originalList).contains("," + mData.getId() + ","))) {
                addPlatfromBeans.add(new AddPlatfromBean(mData.getMainLatform(), mData.getId()));
            }
        }
        if (addPlatfromBeans.size() > 0) {
            addPlatformPresenter.save(AddPlatfromBean.toJson(addPlatfromBeans), "platform");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if(getIntent().hasExtra(KEY_FRAME_TYPE)){
            frameType= getIntent().getStringExtra(KEY_FRAME_TYPE);
        }
        addPlatformPresenter = new AddPlatformPresenter();
        // The save presenter is attached before the list request, so it exists by the time the
        // rows can be confirmed.
        addPlatformPresenter.attachView(this);
        mPresenter.getFramesList(frameType);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Only the confirm text button is routed here.
        if (i == R.id.tv_title_right) {
            List<AddPlatfromBean> addPlatfromBeans = new ArrayList<>();
            for (IMSignAppListBean mData : mDatas) {
                if (mData.getState() == 1 && !(("," + originalList).contains("," + mData.getId() + ","))) {
                    addPlatfromBeans.add(new AddPlatfromBean(mData.getMainLatform(), mData.getId()));
                }
            }
            if (addPlatfromBeans.size() > 0) {
                addPlatformPresenter.save(AddPlatfromBean.toJson(addPlatfromBeans), "platform");
            }

        }
    }


    @Override
    public void onSaveSuccess() {
        // Posts an event under this name, then closes the screen.
        UIEvent uiEvent = new UIEvent("event_update_im_platform_list");
        uiEvent.post();
        finish();
    }

    @Override
    public void onGetBoardList(List<IMSignAppListBean> datas) {
        // A null or empty result keeps the old rows but still redraws. Otherwise the preselected
        // ids are recorded before the rows are replaced.
        if (datas != null && datas.size() > 0) {
            for (IMSignAppListBean data : datas) {
                if (data.getState() == 1) {
                    originalList.append(data.getId()).append(",");
                }
            }
            mDatas.clear();
            mDatas.addAll(datas);
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onCheckClick(int position) {
        // State 1 becomes 0 and any other value becomes 1; state 0 or 2 both turn into 1.
        mDatas.get(position).setState(mDatas.get(position).getState() == 1 ? 0 : 1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(this, IMPlatformCircleListActivity.class);
        // Passes the platform's id to the next screen under "key_app_id".
        intent.putExtra("key_app_id", mDatas.get(position).getId());
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Long presses are not consumed.
        return false;
    }
}
