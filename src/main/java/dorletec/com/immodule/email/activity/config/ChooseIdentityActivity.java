/*
 * Shows a searchable list of identities, lets the user pick one, and returns the chosen identity's
 * name and user id to the calling activity. The presenter loads the list in initData and hands it
 * back through getChooseIdentityList, which fills both a master copy and the list the adapter
 * displays. Searching rebuilds only the displayed list from the master copy, and tapping a row
 * records its position in the adapter. The completion controls read that position against the
 * displayed list and finish with result code 4 and the KEY_NAME and KEY_USERID extras.
 */
package dorletec.com.immodule.email.activity.config;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.email.adapter.config.ChooseIdentityAdapter;
import dorletec.com.immodule.email.bean.SearchAddressAndNameBean;
import dorletec.com.immodule.email.bean.config.ChooseIdentityBean;
import dorletec.com.immodule.email.contract.IChooseIdentityContract;
import dorletec.com.immodule.email.presenter.ChooseIdentityPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseIdentityActivity extends MyBaseRxActivity<ChooseIdentityPresenter> implements IChooseIdentityContract.IView, MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * List handed to the adapter in initView. It is cleared and refilled in place rather than
     * reassigned, so the adapter keeps the same list and only needs notifyDataSetChanged. Adapter
     * positions, including the selected one, index into this list.
     */
    private ArrayList<ChooseIdentityBean> identityBeans;
    /**
     * Master copy of every identity the presenter returned. search filters from here, so clearing
     * the search box can restore the full list.
     */
    private ArrayList<ChooseIdentityBean> allIdentityBeans=new ArrayList<>();
    public final static String KEY_TITLE = "key_title";
    public final static String KEY_NAME = "key_name";
    public final static String KEY_USERID = "key_userId";
    private ChooseIdentityAdapter mAdapter;

    /**
     * Opens the picker for a result. The caller's onActivityResult gets requsetCode back, and a
     * completed pick arrives with result code 4.
     */
    public static void startPage(Activity context, String title,int requsetCode) {
        Intent intent = new Intent(context, ChooseIdentityActivity.class);
        //传递参数
        intent.putExtra(KEY_TITLE, title);
        context.startActivityForResult(intent,requsetCode);
    }

    @Override
    protected ChooseIdentityPresenter createPresenter() {
        return new ChooseIdentityPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview_and_search;
    }

    @Override
    protected void initView() {
        try{
            // Any exception here is swallowed. A layout without this view, or with a different
            // view type, skips the left-icon setup instead of crashing.
            CommonTitle commonTitle = (CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){

        }

        RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        final EditText etSearch = (EditText) this.findViewById(R.id.et_search_im);
        etSearch.setVisibility(View.VISIBLE);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is the value of EditorInfo.IME_ACTION_SEARCH. Returning true consumes the
                // search key, and other actions return false so they get default handling.
                if (3 == actionId) {
                    String sreachKey = etSearch.getText().toString().trim();
                    search(sreachKey);
                    return true;
                }
                return false;
            }
        });

        TextView tvTitleRight = (TextView) this.findViewById(R.id.tv_title_right);
        tvTitleRight.setText(getString(R.string.finish));
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setOnClickListener(this);
        View imageView = this.findViewById(R.id.iv_title_right);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog offers one item, and picking it runs the same onComplete as the text
                // button and the menu's finish action.
                TopRightListDialogFragment commonRightListDialog = TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(),
                        "完成" );
                //条目点击事件
                commonRightListDialog.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                    @Override
                    public void onLeftItemClick(int position, String itemTitle) {
                        if (TextUtils.equals(itemTitle, "完成")) {
                            onComplete();
                        }
                    }
                });
            }
        });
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
                onComplete();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration decoration = new DividerDecoration(this);
        recyclerView.addItemDecoration(decoration);
        // Created before the adapter so both share this list. search and getChooseIdentityList
        // depend on it being non-null.
        identityBeans=new ArrayList<>();
        recyclerView.setAdapter(mAdapter = new ChooseIdentityAdapter(this,identityBeans));
        mAdapter.setOnItemClickListener(this);
        setSwipeBackEnable(true);

    }

    /**
     * Matches a case-sensitive substring of the true name. With identities "Zhang Wei" and "Li
     * Na", the key "Li" keeps only "Li Na", which becomes position 0. An empty key, including one
     * that was only spaces before the caller's trim, restores the full master list.
     */
    private void search(String keyWords){
        identityBeans.clear();
       if(!TextUtils.isEmpty(keyWords)){
           if(allIdentityBeans!=null&&allIdentityBeans.size()>0){
               for(ChooseIdentityBean identityBean:allIdentityBeans){
                   if(identityBean.getTrueName().contains(keyWords)){
                       identityBeans.add(identityBean);
                   }
               }
           }
       }else {
           identityBeans.addAll(allIdentityBeans);
       }
       // Clears the selection because positions shift after filtering. Without this, an old
       // selection of 1 could point at a different identity or past the end of a shorter list.
       mAdapter.setSelPosition(-1);
       mAdapter.notifyDataSetChanged();
    }


    @Override
    protected void initData() {
        super.initData();
        String title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitleCenter(title);
        }
        // The presenter delivers the loaded identities back through getChooseIdentityList.
        mPresenter.getChooseIdentityList("zjsqsanbao-iaiid-app-tirana1003852guru-flow-1598942626174872396", CoreLib.getPlatformID());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_title_right) {
            onComplete();
        }
    }

    /**
     * Position -1 means nothing is selected, so a toast asks for a choice and the activity stays
     * open.
     */
    private void onComplete() {
        int selPosition = mAdapter.getSelPosition();
        if(selPosition==-1){
            UiUtil.showToast(getString(R.string.please_choose));
            return;
        }
        // The position is looked up in the displayed list, not the master list, because the
        // adapter's rows come from identityBeans.
        ChooseIdentityBean identityBean=identityBeans.get(selPosition);
        String trueName = identityBean.getTrueName();
        Intent intent = getIntent();
        intent.putExtra(KEY_NAME,trueName);
        intent.putExtra(KEY_USERID,identityBean.getUserId());
        // Result code 4 and these extra keys match what CommonEmailConfigActivity reads:
        // IDENTITY_CHOOSE_RESULTCODE with "key_name" and "key_userId". The launching intent is
        // reused to carry the result.
        setResult(4,intent);
        finish();
    }

    @Override
    public void getChooseIdentityList(List<ChooseIdentityBean> identityBeans) {
        this.identityBeans.clear();
        allIdentityBeans.clear();
        if(identityBeans!=null&&identityBeans.size()>0){
            this.identityBeans.addAll(identityBeans);
            allIdentityBeans.addAll(identityBeans);
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Only records the tapped position. onComplete reads it later against identityBeans.
        mAdapter.setSelPosition(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void getSreachMsgList(List<SearchAddressAndNameBean> beanList) {

    }
}
