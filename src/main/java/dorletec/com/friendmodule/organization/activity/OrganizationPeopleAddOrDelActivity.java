/*
 * Shows a people picker for adding people to, or removing them from, the organization entry named
 * by the "data_id" extra, and sends the chosen ids to the presenter. initView reads the extras and
 * puts an OrgPeopleListFragment in multi-choose mode into the frame layout. It also registers
 * itself as that fragment's choose listener. Each multi-choose callback replaces userIds with the
 * current selection and updates the count on the finish button. Tapping finish, or confirming the
 * top-right menu, joins the ids and calls onSaveOrDelOrgPeople; on success it posts an
 * "event_org_list" UIEvent and closes.
 */
package dorletec.com.friendmodule.organization.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.organization.contract.IOrgAddOrDelContract;
import dorletec.com.friendmodule.organization.fragment.OrgPeopleListFragment;
import dorletec.com.friendmodule.organization.presenter.OrgAddOrDelPresenter;

import com.zenvatra.corelib.bean.OrganizationInfo;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.memberlist.BaseMemberListFragment;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/FriendModule/OrganizationPeopleAddOrDelActivity")
public class OrganizationPeopleAddOrDelActivity extends MyBaseRxActivity<OrgAddOrDelPresenter> implements IOrgAddOrDelContract.Iview, View.OnClickListener, BaseMemberListFragment.OnItemSingleChooseListener{
    /**
     * Intent extra key for an ArrayList<String> of ids that start out selected; the list is handed
     * to the fragment unchanged.
     */
    public static final String MEMBERS = "members";
    private TextView tvTitleRight;
    /**
     * Ids from the latest multi-choose callback, in callback order; done() joins them into the
     * request string.
     */
    private List<String> userIds;
    /**
     * From the "is_save" extra, default false; it picks the fragment's load mode and is also
     * passed to the save-or-delete request.
     */
    private boolean isSave;
    /**
     * From the "data_id" extra; it becomes the fragment's role id and the id sent with the
     * save-or-delete request.
     */
    private String dataId;

    @Override
    public void getOrgPeopleList(List<OrganizationInfo> organizationListBeans) {
    }

    @Override
    public void onItemSingleChoose(BaseMemberListBean baseMemberListBean) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_frame;
    }

    @Override
    protected void initView() {
        // Any exception from the title lookup or its setup is swallowed, so the rest of initView
        // still runs when that view is absent.
        try {
            ((CommonTitle)findViewById(com.common.coreuimodule.R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){
        }
        tvTitleRight = findViewById(R.id.tv_title_right);
        visible(tvTitleRight);
        tvTitleRight.setOnClickListener(this);
        setTitleCenter(getString(R.string.choose_people));
        tvTitleRight.setText(getString(R.string.finish));
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        setSwipeBackEnable(true);

        Intent intent = getIntent();
        // Both lists are created here, before any callback or button can run, so done() never sees
        // a null userIds.
        memberBeanList = new ArrayList<>();
        userIds = new ArrayList<>();
        ArrayList<String> data = intent.getStringArrayListExtra(MEMBERS);
        isSave = intent.getBooleanExtra("is_save", false);
        dataId = getIntent().getStringExtra("data_id");
        // Arguments in order: role id, isSave, singleChoose false (multi-choose), includeMe false
        // (current user hidden), includeSearch true, and the preselected ids.
        OrgPeopleListFragment orgPeopleListFragment = OrgPeopleListFragment.newFragment(dataId, isSave, false, false, true, data);
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, orgPeopleListFragment).commit();
        // commit() only schedules the transaction, so the listener is in place before the
        // fragment's lifecycle starts delivering choices.
        orgPeopleListFragment.setOnItemSingleChooseListener(this);
    }

    protected List<BaseMemberListBean> memberBeanList;

    @Override
    protected OrgAddOrDelPresenter createPresenter() {
        return new OrgAddOrDelPresenter();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_title_right){//完成
            done();
        }else if(v.getId() == R.id.iv_title_right) {
            // The menu has one item; only an item whose text equals "确定" triggers the finish path.
            TopRightListDialogFragment listDialog = TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定");
            listDialog.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String itemText) {
                    //确定
                    if (TextUtils.equals(itemText, "确定")) {
                        onClickTopMenuFinish();
                    }
                }
            });
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        // The base handling runs first, then the same save-or-delete request as the finish button.
        super.onClickTopMenuFinish();
        done();
    }

    /**
     * Joins userIds with commas and no spaces, e.g. [a, b, c] gives "a,b,c"; an empty selection
     * sends "".
     */
    private void done() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < userIds.size(); i++) {
            if(i != 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(userIds.get(i));
        }
        mPresenter.onSaveOrDelOrgPeople(isSave, dataId, stringBuilder.toString());
    }

    @Override
    public void onItemMultiChoose(List<BaseMemberListBean> baseMemberListBeans) {
        if (baseMemberListBeans == null) {
            return;
        }
        // The reference is kept as given and not copied.
        memberBeanList = baseMemberListBeans;
        final int size = baseMemberListBeans.size();
        // the callback delivers the whole current selection
        userIds.clear();
        for (BaseMemberListBean baseMemberListBean : baseMemberListBeans) {
            userIds.add(baseMemberListBean.getId());
        }

        // The finish label is localized through the "wancheng" key, and the count is appended,
        // e.g. three chosen people give "<label>(3)".
        String showContent = StringUtils.getShowText(getString(R.string.finish), "wancheng",
                CoreConstant.commonLanguageMap);
        tvTitleRight.setText(showContent + "(" + size + ")");
    }

    @Override
    public void onSaveOrDelSuccess() {
        // The event is posted before finish() so that listeners can reload the organization list.
        new UIEvent("event_org_list").post();
        finish();
    }
}
