/*
 * Lets the user pick one of three fixed circle types for a circle and save that choice. A caller
 * opens it through startPage with a title, a circle id and the current type. initView builds the
 * title actions and the list. initData reads the extras and fills the list through getPageData,
 * which needs the list and adapter that initView created. The title finish text, the dialog's
 * confirm entry and the menu finish item all lead to onComplete. onComplete asks a routed
 * permission service before initNet saves the type and closes the page when the save succeeds.
 */
package dorletec.com.immodule.group;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.group.adapter.GroupTypeAdapter;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.GroupTypeBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/IMModule/GroupTypeActivity")
public class GroupTypeActivity extends CommonBaseActivity implements MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * circleId is sent with both the permission check and the save request; circleType is only
     * compared with each row's type code to preselect a row.
     */
    private String title,circleId,circleType;//标题、圈子id
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_CIRCLEID = "key_circleId";
    private static final String KEY_CIRCLE_TYPE = "key_circle_type";
    private GroupTypeAdapter adapter;
    private List<GroupTypeBean> groupTypeBeanList;
    /**
     * The three extras are read back in initData; a null circleType matches no row, so no row is
     * preselected.
     */
    public static void startPage(Activity activity, String title,String circleId,String circleType) {
        Intent intent = new Intent(activity, GroupTypeActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_CIRCLEID, circleId);
        intent.putExtra(KEY_CIRCLE_TYPE,circleType);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        // Any exception from finding the title view or setting its window is caught here so the
        // rest of the view setup still runs.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        TextView tvFinish = findViewById(R.id.tv_title_right);
        tvFinish.setVisibility(View.VISIBLE);
        tvFinish.setText(R.string.finish);
        tvFinish.setOnClickListener(this);
        // The right-hand icon opens a dialog with a single confirm entry, and only a click whose
        // text equals that same literal reaches onComplete.
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                        .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                            @Override
                            public void onLeftItemClick(int leftPos, String leftText) {
                                if (TextUtils.equals(leftText, "确定")) {
                                    onComplete();
                                }
                            }
                        });
            }
        });
        // The menu's finish item goes through the same onComplete path as the title text and the
        // dialog, so all three share the permission check.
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
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter keeps this list instance; getPageData later appends to it and calls
        // notifyDataSetChanged instead of handing the adapter a new list.
        groupTypeBeanList=new ArrayList<>();
        adapter = new GroupTypeAdapter(this, groupTypeBeanList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The extras are read here rather than in initView, just before getPageData uses
        // circleType to choose the preselected row.
        title = getIntent().getStringExtra(KEY_TITLE);
        setTitleCenter(title);
        circleId=getIntent().getStringExtra(KEY_CIRCLEID);
        circleType=getIntent().getStringExtra(KEY_CIRCLE_TYPE);;
        getPageData();
    }
    /**
     * Builds the rows in a fixed order: orgCircle at 0, manageCircle at 1, tempCircle at 2;
     * calling it again would append a second set of three.
     */
    private void getPageData(){
        GroupTypeBean groupTypeBean=new GroupTypeBean();
        groupTypeBean.setName(getResources().getString(R.string.f_ori_circle));
        groupTypeBean.setGroupType("orgCircle");
        groupTypeBeanList.add(groupTypeBean);
        GroupTypeBean groupTypeBean1=new GroupTypeBean();
        groupTypeBean1.setName(getResources().getString(R.string.f_manager_circle));
        groupTypeBean1.setGroupType("manageCircle");
        groupTypeBeanList.add(groupTypeBean1);
        GroupTypeBean groupTypeBean2=new GroupTypeBean();
        groupTypeBean2.setName(getResources().getString(R.string.f_temp_circle));
        groupTypeBean2.setGroupType("tempCircle");
        groupTypeBeanList.add(groupTypeBean2);
        adapter.notifyDataSetChanged();
        // The index is counted by hand so it matches the adapter position. For example, circleType
        // "manageCircle" stops the loop at i = 1 and selects row 1; an unknown type selects
        // nothing here.
        int i=0;
        for (GroupTypeBean groupTypeBean3:groupTypeBeanList){
            if (TextUtils.equals(groupTypeBean3.getGroupType(),circleType)){
                adapter.setSelPosition(i);
                break;
            }
            i++;
        }
    }
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // A tap only moves the selection; nothing is sent until onComplete runs.
        adapter.setSelPosition(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_right) {
            onComplete();
        }
    }
    /**
     * A selected position of -1 means no row is chosen, so an error is shown and no request is
     * made.
     */
    private void onComplete() {
        showProgress();
        int selPosition = adapter.getSelPosition();
        if (selPosition == -1) {
            showError("请选择");
            return;
        }

        final GroupTypeBean groupTypeBean = groupTypeBeanList.get(selPosition);
        // The service is looked up by route path; when none is provided, the method does nothing
        // more.
        IPermissionService rollUserService= (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
        if (rollUserService!=null){
            // These three codes are passed to the service as given, together with circleId.
            List<String> permiterList=new ArrayList<>();
            permiterList.add("6");
            permiterList.add("5");
            permiterList.add("4");
            rollUserService.getGroupConfigRollPermission(circleId, permiterList, new IPermissionService.IPermissionCallBack() {
                @Override
                public void isRollPermission(boolean isRoll) {
                    hideProgress();
                    if (isRoll){
                        initNet(groupTypeBean);
                    }else {
                        showError(getString(R.string.alter_group_permission_error));
                    }
                }
            });
        }
    }

    /**
     * Sends the selected row's type code with circleId; the page closes only when the response
     * reports success, and otherwise it stays open with the progress hidden.
     */
    private void initNet(GroupTypeBean groupTypeBean) {
        CommonHttpUtils.onSaveSelectGroup(groupTypeBean.getGroupType(),circleId)
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> objectBaseModule) {
                        hideProgress();
                        if (objectBaseModule.isSuccess()){
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the progress is hidden too, so the user can try
                        // again.
                        super.onError(e);
                        hideProgress();
                    }
                });
    }
}
