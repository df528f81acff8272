/*
 * Shows a single-choice list of options and returns the picked one to the caller through an
 * activity result. A caller starts it with startActivityForResult through one of the static
 * starters, passing a title and a type. initData reads both, fills the shared mList with the
 * option set chosen by type, and refreshes the adapter that wraps that same list. Tapping a row
 * only records the selection in the adapter. The result is built when the top-right menu's confirm
 * item triggers onClickTopMenuFinish, which reads the adapter's selected position back as an index
 * into mList.
 */
package dorletec.com.immodule.group;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.group.adapter.GroupTempSingleChooseAdapter;
import dorletec.com.immodule.group.bean.GroupSingleChooseBean;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建临时群时选择圈子和类型界面
 */
public class TempGroupChooseActivity extends CommonBaseActivity implements MultiItemTypeAdapter.OnItemClickListener {

    /**
     * Holds the selected position; initData and onClickTopMenuFinish both dereference it, so they
     * rely on initView having created it first.
     */
    GroupTempSingleChooseAdapter mAdapter;
    RecyclerView mRecyclerView;
    TextView tvLeftFirst;
    /**
     * One list instance shared with mAdapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the current options.
     */
    ArrayList<GroupSingleChooseBean> mList;
    /**
     * Option set selector read from the intent: 1 gives circle types and 2 gives user types; it is
     * echoed back in the result so the caller can tell which set the bean came from.
     */
    int type ;

    public final static String KEY_TITLE = "key_title";
    public final static String KEY_TYPE = "key_type";
    public final static String KEY_CHOOSE_BEAN = "key_choose_bean";

    public final static int REQUEST_CODE = 110;
    /**
     * Result code the caller must test for in onActivityResult; a confirmed choice is reported
     * with this value, not with RESULT_OK.
     */
    public final static int RESULT_CODE = 120;
    public static void startActivity(Activity activity,String title,int type){
        // Uses REQUEST_CODE, so callers of this overload get 110 back as the request code.
        startActivity(activity,title,type,REQUEST_CODE);
    }
    public static void startActivity(Activity activity,String title,int type ,int requestCode){
        Intent intent =new Intent(activity,TempGroupChooseActivity.class);
        intent.putExtra(KEY_TYPE,type);
        intent.putExtra(KEY_TITLE,title);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        Intent intent = new Intent();
        int pos = mAdapter.getSelPosition();
        // The bounds check rejects any selection outside mList, for example a negative position;
        // then no result is set and the caller sees the platform default, RESULT_CANCELED.
        if (pos >= 0 && pos < mList.size()){
            intent.putExtra(KEY_CHOOSE_BEAN,mList.get(pos));
            intent.putExtra(KEY_TYPE,type);
            setResult(RESULT_CODE,intent);

        }
        // Finishes in both branches, so confirming with no valid selection still closes the
        // screen.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_temp_choose;
    }

    @Override
    protected void initView() {
        tvLeftFirst = findViewById(R.id.tv_left_title_first);
        mRecyclerView = findViewById(R.id.recycler_view);

        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog offers one item, and its click handler compares the item text with
                // that same literal, so the two strings must stay identical.
                TopRightListDialogFragment dialogFragment = TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定");
                dialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                    @Override
                    public void onLeftItemClick(int position, String item) {
                        if (TextUtils.equals("确定",item)){
                            onClickTopMenuFinish();
                        }
                    }
                });
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerDecoration(this));
        mList =new ArrayList<>();
        mAdapter =new GroupTempSingleChooseAdapter(this,mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        String title = getIntent().getStringExtra(KEY_TITLE);
        tvLeftFirst.setText(title);
        type = getIntent().getIntExtra(KEY_TYPE, 0);
        // Any type other than 1 or 2 leaves mList empty, so the list shows nothing and confirming
        // returns no result.
        switch (type){
            case 1:
                mList.clear();
                mList.addAll(createCircleTypes());
                break;
            case 2:
                mList.clear();
                mList.addAll(createUserTypes());
                break;
            default:break;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Only records the position; no result is sent until the confirm item is chosen.
        mAdapter.setSelPosition(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    public List<GroupSingleChooseBean> createCircleTypes(){
        List<GroupSingleChooseBean> list =new ArrayList<>();
        // The first row is a prompt entry but is selectable like the rest, so confirming on index
        // 0 returns it as the chosen bean.
        list.add(new GroupSingleChooseBean("请选择","" ));
        list.add(new GroupSingleChooseBean("平台商圈","platform" ));
        list.add(new GroupSingleChooseBean("产品详情商圈","particulars" ));
        list.add(new GroupSingleChooseBean("使用身份商圈","identity" ));
        list.add(new GroupSingleChooseBean("项目场景商圈","scene" ));
        return list;
    }
    public List<GroupSingleChooseBean> createUserTypes(){
        List<GroupSingleChooseBean> list =new ArrayList<>();
        list.add(new GroupSingleChooseBean("请选择","" ));
        list.add(new GroupSingleChooseBean("客户身份","client" ));
        list.add(new GroupSingleChooseBean("商户身份","merchant" ));
        list.add(new GroupSingleChooseBean("运营身份","operation" ));
        list.add(new GroupSingleChooseBean("运维身份","OperationalStatus" ));
        list.add(new GroupSingleChooseBean("专业管理身份","administrator" ));
        list.add(new GroupSingleChooseBean("工业管理身份","industrial" ));
        return list;
    }
}
