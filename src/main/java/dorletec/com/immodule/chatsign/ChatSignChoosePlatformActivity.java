/*
 * Lets the user pick one platform from a server list, with a name search. initData loads the list
 * once, drops entries whose name is empty, and fills allData, the full copy, and mDatas, the rows
 * shown by MyAdapter. A search rebuilds mDatas from allData and moves the check to the chosen
 * bean's new row. A tap toggles the check in MyAdapter, and each confirm path returns the checked
 * bean under "data" with RESULT_OK, saves a history record and finishes.
 */
package dorletec.com.immodule.chatsign;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.chatsign.bean.IMSignAppListBean;
import dorletec.com.immodule.chatsign.bean.IMSignFlowTypeBean;
import dorletec.com.immodule.http.IMHttpUtils;
import dorletec.com.immodule.utils.ChatDbManager;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 专业平台
 */
public class ChatSignChoosePlatformActivity extends CommonBaseActivity implements MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener {
    private MyAdapter myAdapter;
    /**
     * Rows shown; adapter positions, including the checked one, index this list.
     */
    private List<IMSignAppListBean> mDatas;
    private EditText et_search_im;
    /**
     * Full list from the last successful load; searches filter from here so earlier filters do not
     * narrow later ones.
     */
    private List<IMSignAppListBean> allData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview_and_search;
    }

    @Override
    protected void initView() {
        try {
            // Any exception from the lookup or the call is swallowed, so the rest of initView
            // still runs.
            CommonTitle title = findViewById(com.common.coreuimodule.R.id.commonTitle);
            title.setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){

        }
        setTitleCenter("选择平台");
        RecyclerView mRecyclerView = findViewById(R.id.recyclerView);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        allData = new ArrayList<>();
        mDatas = new ArrayList<>();
        myAdapter = new MyAdapter(this, mDatas);
        mRecyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(this);

        ((CommonTitle) findViewById(R.id.commonTitle)).setTitleRight("确定");
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        // The right icon opens a one-item dialog; picking "确定" runs finishCallback.
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                        .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                            @Override
                            public void onLeftItemClick(int position, String tag) {
                                if (TextUtils.equals(tag, "确定")) {
                                    finishCallback();
                                }
                            }
                        });
            }
        });

        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener(){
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
                // Repeats finishCallback, so a change to the result or the record has to be made
                // in all three confirm paths.
                if (myAdapter.getChoosePosition()!=-1){
                    IMSignAppListBean bean = mDatas.get(myAdapter.getChoosePosition());
                    Intent toast = new Intent();
                    toast.putExtra("data",bean);
                    setResult(RESULT_OK,toast);
                    //数据库保存历史记录
                    IMSignFlowTypeBean flowTypeBean = new IMSignFlowTypeBean(bean.getAppId(),bean.getMainLatform(),1);
                    new ChatDbManager().saveIMSignFlowHistory(flowTypeBean);
                }
                finish();
            }
        });

        et_search_im = findViewById(R.id.et_search_im);
        // Searches only on the keyboard's search action and consumes it by returning true; other
        // actions return false and keep their default handling.
        et_search_im.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String key = et_search_im.getText().toString().trim();
                    search(key);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Reads the checked bean from mDatas, the filtered list, so the index matches what is on
     * screen; the record holds the app id and platform name with 1 as the third argument and no
     * parent id.
     */
    private void finishCallback() {
        if (myAdapter.getChoosePosition()!=-1){
            IMSignAppListBean bean = mDatas.get(myAdapter.getChoosePosition());
            Intent toast = new Intent();
            toast.putExtra("data",bean);
            setResult(RESULT_OK,toast);
            //数据库保存历史记录
            IMSignFlowTypeBean flowTypeBean = new IMSignFlowTypeBean(bean.getAppId(),bean.getMainLatform(),1);
            new ChatDbManager().saveIMSignFlowHistory(flowTypeBean);
        }
        finish();
    }

    private void search(String key) {
        // The bean is captured before mDatas is rebuilt, because the old position will point at
        // another row once the list is filtered.
        IMSignAppListBean chosen = myAdapter.getChoosePosition()!=-1 ? mDatas.get(myAdapter.getChoosePosition()) : null;
        // An empty key restores the whole list.
        if (TextUtils.isEmpty(key)){
            mDatas.clear();
            mDatas.addAll(allData);
        }else{
            // Keeps names containing the key as a case-sensitive substring; if allData is empty,
            // mDatas is left as it was.
            if (allData!=null&&allData.size()>0){
                mDatas.clear();
                for (IMSignAppListBean bean :allData){
                    if (bean.getMainLatform().contains(key)){
                        mDatas.add(bean);
                    }
                }
            }
        }
        // If the chosen bean moves from row 4 to row 1, the check moves to 1. If it was filtered
        // out, newPos is -1 and the current position is passed back, which setChoosePosition
        // toggles to -1, clearing the check. An unchanged row does nothing.
        int newPos = chosen == null ? -1 : mDatas.indexOf(chosen);
        if (newPos != myAdapter.getChoosePosition()){
            myAdapter.setChoosePosition(newPos == -1 ? myAdapter.getChoosePosition() : newPos);
        }
        myAdapter.notifyDataSetChanged();
    }


    @Override
    protected void initData() {
        super.initData();
        //专业类型列表
        showProgress();
        IMHttpUtils.getCaasAppListForBusiness("",  "","", "").compose(bind()).subscribe(new MySubscribe<BaseModule<List<IMSignAppListBean>>>() {
            @Override
            public void onNext(BaseModule<List<IMSignAppListBean>> baseModule) {
                hideProgress();
                // A failure shows the server message; success with null or empty data changes
                // nothing, and entries with an empty name are dropped before display.
                if (baseModule.isSuccess()){
                    List<IMSignAppListBean> data = baseModule.getData();
                    List<IMSignAppListBean> data1 = new ArrayList<>();
                    if (data!=null&&data.size()>0){
                        for (IMSignAppListBean bean : data){
                            if (!TextUtils.isEmpty(bean.getMainLatform())){
                                data1.add(bean);
                            }
                        }
                        onGetPageList(data1);
                    }
                }else{
                    showError(baseModule.getMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                hideProgress();
                showError(t.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_right) { //完成
            if (myAdapter.getChoosePosition()!=-1){
                IMSignAppListBean bean = mDatas.get(myAdapter.getChoosePosition());
                Intent toast = new Intent();
                toast.putExtra("data",bean);
                setResult(RESULT_OK,toast);
                //数据库保存历史记录
                IMSignFlowTypeBean flowTypeBean = new IMSignFlowTypeBean(bean.getAppId(),bean.getMainLatform(),1);
                new ChatDbManager().saveIMSignFlowHistory(flowTypeBean);
            }
            finish();
        }
    }

    private void onGetPageList(List<IMSignAppListBean> data1) {
        // Both lists are replaced only for a non-empty list, so an empty result keeps whatever was
        // shown before.
        if (data1!=null&&data1.size()>0){
            allData.clear();
            allData.addAll(data1);
            mDatas.clear();
            mDatas.addAll(data1);

            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // setChoosePosition toggles, so tapping the checked row again clears the check.
        myAdapter.setChoosePosition(position);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the keyboard opened by the search field when the screen loses focus.
        ScreenUtils.hideSoftInput(et_search_im);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Draws the check icon and blue text only on the row equal to choosePosition, which is -1 when
     * nothing is checked; every other row gets a hidden icon and the default text colour.
     */
    public static class MyAdapter extends CommonAdapter<IMSignAppListBean> {
        private int choosePosition = -1;

        public MyAdapter(Context context, List<IMSignAppListBean> list) {
            super(context, R.layout.im_item_rv_professional_platform, list);
        }

        @Override
        protected void convert(ViewHolder holder, IMSignAppListBean bean, int position) {
            ImageView iv = holder.getView(R.id.iv_select_professional_platform);
            TextView tv_professional_platform = holder.getView(R.id.tv_professional_platform);
            if (choosePosition == position){
                iv.setVisibility(View.VISIBLE);
                tv_professional_platform.setTextColor(ContextCompat.getColor(mContext,R.color.global_blue));
            }else{
                iv.setVisibility(View.GONE);
                tv_professional_platform.setTextColor(ContextCompat.getColor(mContext,R.color.global_text_333));
            }

            tv_professional_platform.setText(bean.getMainLatform());
        }

        public void setChoosePosition(int choosePosition) {
            // Passing the current value unchecks; with choosePosition 2, setChoosePosition(2)
            // gives -1 and setChoosePosition(5) gives 5. All rows are redrawn, so the old row
            // loses its mark.
            if (this.choosePosition==choosePosition){
                this.choosePosition = -1;
            }else{
                this.choosePosition = choosePosition;
            }
            notifyDataSetChanged();
        }

        public int getChoosePosition() {
            return choosePosition;
        }
    }
}
