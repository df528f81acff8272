/*
 * Shows a group's managers in a five-column grid with a search box, followed by two fixed tiles
 * for adding and removing managers. initView reads the group id and an optional title from the
 * Intent, builds the adapter over mDatas, and subscribes to changes in the search text. initData
 * then asks the presenter for the managers, and the reply lands in onGetGroupManageList. Each
 * search change builds a new adapter over either mDatas or a filtered copy and points mShowDatas
 * at that same list, so item clicks resolve positions against what is on screen. A successful save
 * in GroupManageMemberListActivity posts an event that makes this screen reload.
 */
package dorletec.com.immodule.group;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import dorletec.com.immodule.R;
import dorletec.com.immodule.group.adapter.GroupManageListAdapter;
import dorletec.com.immodule.group.contract.IGroupManagerListContract;
import dorletec.com.immodule.group.presenter.GroupManagerListPresenter;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.layoutmanager.FullyGridLayoutManager;
import com.github.promeg.pinyinhelper.Pinyin;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class GroupManagerListActivity extends MyBaseRxActivity<GroupManagerListPresenter>
        implements IGroupManagerListContract.IView , MultiItemTypeAdapter.OnItemClickListener  {

    /**
     * Extra keys. The title is optional and is only applied when it is non-empty.
     */
    public final static String KEY_GROUP_ID = "key_group_id";
    public final static String KEY_TITLE = "key_title";

    private RecyclerView rvGroupMember;
    private GroupManageListAdapter mAdapter;
    private String groupId;
    /**
     * mDatas holds every manager plus the add and delete tiles. mShowDatas is whichever list the
     * adapter on screen wraps, and it is mDatas itself when the query is empty.
     */
    private List<BaseMemberListBean> mDatas;
    private List<BaseMemberListBean> mShowDatas;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_manage_list;
    }

    @Override
    protected void initView() {
        // Any exception from setting up the title's left icon is swallowed, so the rest of the
        // screen still builds.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        if (getIntent().hasExtra(KEY_GROUP_ID)) {
            groupId = getIntent().getStringExtra(KEY_GROUP_ID);
        }

        if (getIntent().hasExtra(KEY_TITLE)) {
           String title = getIntent().getStringExtra(KEY_TITLE);
           if (!TextUtils.isEmpty(title)){
               setTitleCenter(title);
           }
        }
        // An empty group id shows the parameter error and requests finish.
        if (TextUtils.isEmpty(groupId)){
            showError(getString(R.string.ui_param_error_tip));
            finish();
        }
        // The right icon's dialog only closes the screen when its single item is tapped; nothing
        // is saved from here.
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                        .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                            @Override
                            public void onLeftItemClick(int position, String txt) {
                                if (TextUtils.equals(txt,"确定")){
                                    finish();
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
        });

        rvGroupMember = findViewById(R.id.rv_group_member);
        EditText etSearch = findViewById(R.id.et_search);
        mDatas = new ArrayList<>();
        // Both fields point at one list at first, so entries later added in onGetGroupManageList
        // are also visible through mShowDatas.
        mShowDatas = mDatas;
        mAdapter = new GroupManageListAdapter(this,mDatas,groupId);
        mAdapter.setOnItemClickListener(this);
        rvGroupMember.setLayoutManager(new FullyGridLayoutManager(this,5));
        rvGroupMember.setAdapter(mAdapter);

        // RxTextView emits the current text on subscribe and on every change. Each emission builds
        // a new adapter and sets the click listener again, because the listener is attached per
        // adapter instance.
        RxTextView.textChanges(etSearch).subscribe(new MySubscribe<CharSequence>() {
            @Override
            public void onNext(CharSequence charSequence) {
                // An empty query restores the full list, including the add and delete tiles.
                if (TextUtils.isEmpty(charSequence)){
                    mAdapter = new GroupManageListAdapter(GroupManagerListActivity.this,mDatas,groupId);
                    mShowDatas = mDatas;
                }else{
                    // The filtered list is built fresh from mDatas. The add and delete tiles are
                    // tested like any other bean and stay only if they match.
                    List<BaseMemberListBean> searchList = new ArrayList<>();
                    for (BaseMemberListBean bean : mDatas){
                        String name = bean.getName();
                        if (!TextUtils.isEmpty(name)){
                            StringBuilder nameBuilder = new StringBuilder();
                            StringBuilder initialBuilder = new StringBuilder();
                            // Each character is converted on its own, and characters whose pinyin
                            // comes back empty add nothing. For a name whose two characters
                            // convert to "ZHANG" and "SAN", nameBuilder becomes "ZHANGSAN" and
                            // initialBuilder becomes "ZS".
                            for (char chara : name.toCharArray()){
                                String toPinyin = Pinyin.toPinyin(chara);
                                if (!TextUtils.isEmpty(toPinyin)){
                                    nameBuilder.append(toPinyin);
                                    initialBuilder.append(toPinyin.charAt(0));
                                }
                            }
                            // A bean matches if the raw name contains the query, or if the
                            // lowercased full pinyin or initials start with it lowercased. In the example
                            // above, both "zha" and "zs" match. Beans with an empty name never
                            // match.
                            if (name.contains(charSequence)
                                    || nameBuilder.toString().toLowerCase().startsWith(charSequence.toString().toLowerCase())
                                    || initialBuilder.toString().toLowerCase().startsWith(charSequence.toString().toLowerCase())){
                                searchList.add(bean);
                            }
                        }
                    }
                    mAdapter = new GroupManageListAdapter(GroupManagerListActivity.this,searchList,groupId);
                    mShowDatas = searchList;
                }
                mAdapter.setOnItemClickListener(GroupManagerListActivity.this);
                rvGroupMember.setAdapter(mAdapter);
            }
        });

    }

    @Override
    protected void initData() {
        // Runs after initView has set groupId and created the adapter; the result arrives in
        // onGetGroupManageList.
        mPresenter.getGroupManager(groupId);
    }

    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        // Matches the event name GroupManageMemberListActivity posts after a successful save.
        switch (event.getEvent()) {
            case "event_update_group_manage_list":
                //刷新管理员列表数据
                mPresenter.getGroupManager(groupId);
                break;
        }
    }

    @Override
    protected GroupManagerListPresenter createPresenter() {
        return new GroupManagerListPresenter();
    }

    @Override
    public void onGetGroupManageList(List<BaseMemberListBean> list) {
        // Clears and refills mDatas in place, so the adapter built on it in initView sees the new
        // data. The add and delete tiles are always appended last, so even a null or empty reply
        // leaves two tiles.
        mDatas.clear();
        if (list != null && list.size()>0){
            mDatas.addAll(list);
        }
        mDatas.add(BaseMemberListBean.getAddBean());
        mDatas.add(BaseMemberListBean.getDelBean());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveGroupManageSuccess() {

    }

    @Override
    public void onDelGroupManageSuccess() {

    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        // A finish action from the top menu closes the screen after the base class handling.
        finish();
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // position indexes mShowDatas, the list held by the adapter currently shown.
        BaseMemberListBean bean = mShowDatas.get(position);
        // Collects the id of every entry in mDatas, whatever the current filter. managerIds
        // becomes the originalList handed to the member picker.
        ArrayList<String> managerIds = new ArrayList<>();
        StringBuilder ids = new StringBuilder();
        for (BaseMemberListBean memberListBean : mDatas){
            managerIds.add(memberListBean.getId());
            ids.append(memberListBean.getId()).append(",");
        }
        // The tile type decides the action. The add tile opens the member picker, the delete tile
        // opens the edit page for the group, and any other entry opens that member's info page by
        // id.
        if (bean.isAdd()){
            //添加管理员
            GroupManageMemberListActivity.startActivity(this,groupId,managerIds);
        }else if (bean.isDel()){
            //删除管理员
            GroupManageEditActivity.startPage(this,groupId);
        }else{
            //跳转个人信息
            ARouterUtils.getFriendARouter().goFriendInfoActivity(bean.getId());
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }
}
