/*
 * Lists items loaded through OutSideAddPresenter and lets the user toggle each item's shown flag.
 * initView reads an optional title, sets up the title bar and a RecyclerView over mData. initData
 * then asks the presenter for the list using the "ids" extra. The presenter answers through
 * onGetOutSideAddList, which marks items that have a relation id as shown and appends them. Taps
 * toggle the flag in place, and the title's finish text gathers PersonalSaveBean entries from the
 * shown items. The other contract callbacks have empty bodies.
 */
package dorletec.com.friendcirclemodule.friendcircle;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.adapter.OutSideAddAdapter;
import dorletec.com.friendcirclemodule.friendcircle.bean.CustomOutSideAddBean;
import dorletec.com.friendcirclemodule.friendcircle.bean.PersonalSaveBean;
import dorletec.com.friendcirclemodule.friendcircle.cloud.contract.IOutSideAddContract;
import dorletec.com.friendcirclemodule.friendcircle.presenter.OutSideAddPresenter;

import com.zenvatra.corelib.bean.RightInfinitudeBean;
import com.zenvatra.corelib.bean.yuanyuzhou.SmallBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkMyBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkSpecialBean;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class OutSideAddActivity extends MyBaseRxActivity<OutSideAddPresenter>
        implements IOutSideAddContract.IView, View.OnClickListener,
        MultiItemTypeAdapter.OnItemClickListener
         {
    private OutSideAddAdapter outSideAddAdapter;
    public static final String KEY_TITLE ="key_title";
             /**
              * Optional title from the KEY_TITLE extra. It is null when the extra is absent; the
              * center title then falls back to a default and the adapter receives null.
              */
             private String key_title;

             @Override
    protected int getLayoutId() {
        return R.layout.activity_out_side_add;
    }

    /**
     * The adapter holds this same list, so every change to it must be followed by a notify call on
     * outSideAddAdapter.
     */
    private ArrayList<CustomOutSideAddBean> mData;

    @Override
    protected void initView() {
        try {
            CommonTitle mCommonTitle = findViewById(com.common.coreuimodule.R.id.commonTitle);
            mCommonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }

        if (getIntent().hasExtra(KEY_TITLE))
        key_title=getIntent().getStringExtra(KEY_TITLE);



        // The shared title layout's right text is made visible and labelled as a finish action;
        // its clicks go to onClick.
        TextView mRightTv = findViewById(com.common.coreuimodule.R.id.tv_title_right);
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText(com.common.coreuimodule.R.string.finish);
        mRightTv.setOnClickListener(this);

        findViewById(R.id.iv_title_right).setOnClickListener(this);
        if (!TextUtils.isEmpty(key_title)){
            setTitleCenter(key_title);

        }else {
            setTitleCenter("添加");
        }

        RecyclerView recyclerView =
                (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // mData must exist before the adapter is built, because the adapter is handed this same
        // list instance.
        mData = new ArrayList<>();
        outSideAddAdapter = new OutSideAddAdapter(this, mData);
        outSideAddAdapter.setTitle(key_title);
        recyclerView.setAdapter(outSideAddAdapter);
        outSideAddAdapter.setOnItemClickListener(this);
    }


    @Override
    protected void initData() {
        super.initData();
        // ids is null when the extra is missing; it is passed to the presenter unchanged.
        String ids = getIntent().getStringExtra("ids");
        LogUtils.i("ids","ids的结果是："+ids);
        mPresenter.onOutSideAddList(ids);
    }

    @Override
    protected OutSideAddPresenter createPresenter() {
        return new OutSideAddPresenter();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_title_right) {
            //确定
            onClickTopMenuFinish();
        } else if (id == R.id.iv_title_right) {
            TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
        }
    }

    /**
     * Builds one PersonalSaveBean per flagged item, copying the app name into title and the app id
     * into flowId. When nothing is flagged it shows an error prompt and returns.
     */
    private void outSideFinish() {
        List<PersonalSaveBean> strings = new ArrayList<>();
        for (CustomOutSideAddBean data : mData) {
            if (data.getIsShow()) {
                PersonalSaveBean personalSaveBean = new PersonalSaveBean();
                personalSaveBean.setAppId("wzzid");
                personalSaveBean.setTitle(data.getAppName());
                personalSaveBean.setFlowId(data.getAppId());
                strings.add(personalSaveBean);
            }
        }
        if (strings.size() == 0) {
            showError("请选择");
            return;
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        // Runs the base finish handling first, then gathers the flagged items the same way
        // outSideFinish does. For example, three items with two flagged give a list of two, while
        // zero flagged shows the error prompt.
        super.onClickTopMenuFinish();

        List<PersonalSaveBean> strings = new ArrayList<>();
        for (CustomOutSideAddBean data : mData) {
            if (data.getIsShow()) {
                PersonalSaveBean personalSaveBean = new PersonalSaveBean();
                personalSaveBean.setAppId("wzzid");
                personalSaveBean.setTitle(data.getAppName());
                personalSaveBean.setFlowId(data.getAppId());
                strings.add(personalSaveBean);
            }
        }
        if (strings.size() == 0) {
            showError("请选择");
            return;
        }
    }

    //设置展示界面
    @Override
    public void onGetOutSideAddList(List<CustomOutSideAddBean> outList) {
    // A null or empty result leaves mData and the adapter untouched. Items are appended rather
    // than replaced, so a second delivery adds to the existing rows.
    if (outList!=null&&outList.size()>0){
        for (CustomOutSideAddBean outSide : outList) {


            // The initial selection state: an item counts as already chosen when its relation id
            // is non-empty.
            if (!TextUtils.isEmpty(outSide.getRelationId())) {
                outSide.setIsShow(true);
            } else {
                outSide.setIsShow(false);

            }
            mData.add(outSide);

        }
        outSideAddAdapter.notifyDataSetChanged();
    }


    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The position indexes mData directly because the adapter shows this same list. The tapped
        // item's flag is flipped and only that row is redrawn.
        mData.get(position).setIsShow(!mData.get(position).getIsShow());
        outSideAddAdapter.notifyItemChanged(position);
    }

             @Override
             public void onGetSpecialListbean(WorkSpecialBean bean) {
             }

             @Override
             public void onGetsearchvideo(List<WorkMyBean> list) {
             }

             /**
              * Returning false leaves long presses unhandled.
              */
             @Override
             public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                 return false;
             }

             @Override
             public void onResultList(List<RightInfinitudeBean> list) {
             }

             @Override
             public void onselectThirdList(List<WorkSpecialBean.ListBean> list) {
             }

             @Override
             public void onsmall_work(List<SmallBean> list) {
             }
         }
