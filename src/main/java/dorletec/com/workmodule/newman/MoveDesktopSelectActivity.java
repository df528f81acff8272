/*
 * Lets the user pick one entry from a list and returns it to the caller as an activity result. The
 * intent's flag chooses which presenter request initData sends. It also chooses which fields of
 * the chosen bean go back on confirm, and with which result code. Beans that arrive through
 * getMoveDesktopFlatForm are kept twice: namelist holds the full set and list holds the rows the
 * adapter shows. search rebuilds list from namelist, and the adapter's selected position always
 * indexes list, so confirm returns the bean on screen.
 */
package dorletec.com.workmodule.newman;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.adapter.MoveDesktopOrganizationAdapter;
import dorletec.com.workmodule.contract.IMoveDesktopSelectContract;
import dorletec.com.workmodule.newman.presenter.MoveDesktopSelectPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.MoveDesktopPeopleBean;
import com.zenvatra.corelib.bean.MoveDesktopPlatFormBean;
import com.zenvatra.corelib.bean.MoveDesktopThreeLabelBean;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoveDesktopSelectActivity extends MyBaseRxActivity<MoveDesktopSelectPresenter> implements IMoveDesktopSelectContract.IView, View.OnClickListener, MultiItemTypeAdapter.OnItemClickListener {
    /**
     * Extra keys shared with the caller; KEY_APPID, KEY_FLOWID and KEY_PROFESSIONID are also
     * written back into the result intent.
     */
    public static final String KEY_FLAG = "key_flag";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_APPID = "key_appId";
    public static final String KEY_FLOWID = "key_flowId";
    public static final String KEY_ID = "key_Id";
    private MoveDesktopOrganizationAdapter mAdapter;
    /**
     * Rows currently shown; search clears and refills it, and it is never reassigned, so the
     * adapter built on it sees each change after notifyDataSetChanged.
     */
    private ArrayList<MoveDesktopPlatFormBean> list;
    /**
     * Full loaded set; search only reads it, so clearing the search text brings back every row.
     */
    private ArrayList<MoveDesktopPlatFormBean> namelist;
    private EditText mEtSearchIm;
    private String name;
    /**
     * Expected to be "Caas", "flow", "project" or "flow_lump"; any other value, null included,
     * loads nothing and makes confirm return no result.
     */
    private String flag;
    private String title;
    public static final String KEY_CAASNAME = "key_CaaSname";
    public static final String KEY_PROFESSIONID = "key_professionId" ;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview_and_search;
    }

    @Override
    protected void initView() {
        // Guarded so a failure while wiring the title's back button does not stop the rest of the
        // view setup.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){}

        mEtSearchIm = (EditText) findViewById(R.id.et_search_im);
        mEtSearchIm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action filters and is consumed; other actions return
                // false and get their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed, so "  Sales " filters like "Sales", and blank input restores the
                    // full list.
                    String searchString = mEtSearchIm.getText().toString().trim();
                    search(searchString);
                    return true;
                }

                return false;
            }
        });


        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        TextView tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title_right.setText("确定");
        tv_title_right.setVisibility(View.VISIBLE);
        // The text button and the overflow icon both end in onClickTopMenuFinish through onClick.
        tv_title_right.setOnClickListener(this);


        View iv_title_right = findViewById(R.id.iv_title_right);
        iv_title_right.setOnClickListener(this);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        list = new ArrayList<>();
        namelist = new ArrayList<>();
        mAdapter = new MoveDesktopOrganizationAdapter(this, list);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Case-sensitive substring filter on app name. Example: namelist "Sales", "Sales Flow", "HR"
     * with "HR" selected at 2; searching "Sales" leaves two rows, and the selection becomes -1.
     */
    private void search(String searchString) {
        int selPosition = mAdapter.getSelPosition();
        // The selected bean is taken before list is cleared, because the stored position points
        // into the old contents; a -1 or out-of-range position gives null.
        MoveDesktopPlatFormBean selected = selPosition >= 0 && selPosition < list.size() ? list.get(selPosition) : null;
        list.clear();
        if (!TextUtils.isEmpty(searchString)){
            if (namelist != null && namelist.size() > 0){
                for (MoveDesktopPlatFormBean bean : namelist){
                    String appName = bean.getAppName();
                    if (appName.contains(searchString)){
                        list.add(bean);
                    }
                }
            }
        }else{
            list.addAll(namelist);
        }
        // The selected row keeps its selection at its new position, or none once the search hides
        // it; on confirm the position indexes the filtered list, not namelist.
        mAdapter.setSelPosition(list.indexOf(selected));
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Reads the caller's extras, sets the title, then sends one presenter request by flag. "Caas"
     * uses the platform id from CoreLib rather than appId, "flow" uses appId, "project" uses appId
     * and flowId, and "flow_lump" uses professionId and flowId.
     */
    @Override
    protected void initData() {
        super.initData();
        flag = getIntent().getStringExtra(KEY_FLAG);
        title = getIntent().getStringExtra(KEY_TITLE);
        String appId = getIntent().getStringExtra(KEY_APPID);
        name = getIntent().getStringExtra(KEY_CAASNAME);
        LogUtils.i("zyd","CaaSappId:"+appId);
        String flowId = getIntent().getStringExtra(KEY_FLOWID);
        String professionId = getIntent().getStringExtra(KEY_PROFESSIONID);
        setTitleCenter(title);
        if (TextUtils.equals(flag,"Caas")){
            mPresenter.onMoveDesktopFlatForm(CoreLib.getPlatformID());
        }else if (TextUtils.equals(flag,"flow")){
            mPresenter.onMoveDesktopFlow(appId);
        }else if (TextUtils.equals(flag,"project")){
            mPresenter.onMoveDesktoppjt(appId,flowId);
        }else if (TextUtils.equals(flag,"flow_lump")){
            mPresenter.onMoveDesktopFlowLump(professionId,flowId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, so it does not stay open
        // over the next screen.
        ScreenUtils.hideSoftInput(mEtSearchIm);
    }

    @Override
    protected MoveDesktopSelectPresenter createPresenter() {
        return new MoveDesktopSelectPresenter();
    }

    /**
     * The text button confirms at once; the icon opens a dialog and confirms only when its "确定"
     * entry is picked.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_title_right) {

            onClickTopMenuFinish();

        } else if (id == R.id.iv_title_right) {
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                    .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                        @Override
                        public void onLeftItemClick(int leftPosition, String content) {
                            if (TextUtils.equals(content, "确定")) {
                                onClickTopMenuFinish();
                            }
                        }
                    });
        }
    }

    /**
     * Each branch checks the selection and reads the bean at that position in list. It writes that
     * bean's fields into the intent that launched this screen and finishes with a per-flag result
     * code: 4 for Caas, 6 for flow, 10 for project and 12 for flow_lump.
     */
    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        if (TextUtils.equals(flag,"Caas")){
            int selPosition = mAdapter.getSelPosition();
            // -1 means no row is chosen, or a search hid the chosen one; the error is shown and
            // the screen stays open.
            if (selPosition == -1){
                showError("请选择");
                return;
            }
            MoveDesktopPlatFormBean platFormBean = list.get(selPosition);
            String appName = platFormBean.getAppName();
            String appId = platFormBean.getAppId();
            // The launching intent is reused, so the caller's own extras travel back too, and
            // KEY_APPID here replaces the app id it sent.
            Intent intent = getIntent();
            intent.putExtra("key_name",appName);
            intent.putExtra(KEY_APPID,appId);
            setResult(4,intent);
            finish();
        }else if (TextUtils.equals(flag,"flow")){
            int selPosition = mAdapter.getSelPosition();
            if (selPosition == -1){
                showError("请选择");
                return;
            }
            MoveDesktopPlatFormBean bean = list.get(selPosition);
            String appName = bean.getAppName();
            String flowId = bean.getFlowId();
            Intent intent = getIntent();
            intent.putExtra("key_name",appName);
            intent.putExtra(KEY_FLOWID,flowId);
            // Returns the row name under key_name and its flow id under KEY_FLOWID.
            setResult(6,intent);
            finish();
        }else if (TextUtils.equals(flag,"project")){
            int selPosition = mAdapter.getSelPosition();
            if (selPosition == -1){
                showError("请选择");
                return;
            }
            MoveDesktopPlatFormBean bean = list.get(selPosition);
            String appName = bean.getAppName();
            String professionId = bean.getProfessionId();
            String circleId = bean.getCircleId();
            Intent intent = getIntent();
            intent.putExtra("key_name",appName);
            intent.putExtra(KEY_PROFESSIONID,professionId);
            intent.putExtra("key_circleId",circleId);
            // Returns key_name, KEY_PROFESSIONID and key_circleId.
            setResult(10,intent);
            finish();
        }else if (TextUtils.equals(flag,"flow_lump")){
            int selPosition = mAdapter.getSelPosition();
            if (selPosition == -1){
                showError("请选择");
                return;
            }
            MoveDesktopPlatFormBean bean = list.get(selPosition);
            String appName = bean.getAppName();
            String sceneId = bean.getSceneId();
            String nodeId = bean.getNodeId();
            String blockId = bean.getBlockId();
            Intent intent = getIntent();
            // This branch names its key key_blockName instead of key_name and returns the scene,
            // node and block ids under their own keys.
            intent.putExtra("key_blockName",appName);
            intent.putExtra("key_sceneId",sceneId);
            intent.putExtra("key_nodeId",nodeId);
            intent.putExtra("key_blockId",blockId);
            setResult(12,intent);
            finish();
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Only records the tap, and a later tap replaces it; nothing is returned until confirm,
        // and the position refers to the filtered list.
        mAdapter.setSelPosition(position);

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void getMoveDesktopPeople(List<MoveDesktopPeopleBean.UserInfo> list) {

    }

    @Override
    public void getMoveDesktopThreeLabel(List<MoveDesktopThreeLabelBean.ThreeUserInfo> list) {

    }

    /**
     * Appends the delivered beans to both lists, adding to rather than replacing what is already
     * there; a null or empty list changes nothing but still refreshes the adapter.
     */
    @Override
    public void getMoveDesktopFlatForm(List<MoveDesktopPlatFormBean> list) {
        if (list != null && list.size() > 0){
            for (MoveDesktopPlatFormBean bean : list){
                String appName = bean.getAppName();
                if (TextUtils.equals(appName,name)){

                }
            }
            // this. is needed because the parameter shadows the field of the same name.
            this.list.addAll(list);
            namelist.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }
}
