/*
 * Lists a group's members so the user can choose one, then returns that member to the caller as an
 * activity result. The caller launches it for a result with a group id. initData asks the
 * presenter to load the members. onGetMemberList stores them, shows them and installs the click
 * handler, which puts the chosen entry in the "data" extra and finishes with RESULT_OK. Typing in
 * the search box rebuilds the adapter from the members whose display name contains the text. An
 * empty box restores the full list. Search input has no effect until a non-empty member list has
 * arrived.
 */
package intelligent.dorletec.com.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.jakewharton.rxbinding.widget.RxTextView;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.chat.adapter.GroupMemberListAdapter;
import intelligent.dorletec.com.chat.contract.ChooseAtMemContract;
import intelligent.dorletec.com.chat.presenter.ChooseAtMemPresenter;
import intelligent.dorletec.com.contacts.bean.MemberInfo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ChooseAtMemberActivity extends MyBaseRxActivity implements ChooseAtMemContract.IChooseAtMemView {

    @BindView(R.id.listView) ListView listView;
    @BindView(R.id.et_search) EditText et_search;
    /**
     * This is replaced on every search change. The click handler reads this field rather than a
     * captured adapter, so a clicked position always maps into the list that is currently shown.
     */
    GroupMemberListAdapter adapter;

    private String groupId;

    public static final String GROUP_ID = "groupId";

    /**
     * Both lists stay null until a non-empty result arrives. searchMemberList is then created once
     * and cleared and refilled on each filter.
     */
    private List<MemberInfo.DataBean> allMemberList;
    private List<MemberInfo.DataBean> searchMemberList;

    public static void startActivity(Activity activity,String groupId,int requestCode){
        Intent intent = new Intent(activity,ChooseAtMemberActivity.class);
        intent.putExtra(GROUP_ID,groupId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The fragment overload starts the activity through the fragment, so the result is delivered
     * to that fragment's onActivityResult.
     */
    public static void startActivity(Fragment fragment, String groupId, int requestCode){
        Intent intent = new Intent(fragment.getActivity(),ChooseAtMemberActivity.class);
        intent.putExtra(GROUP_ID,groupId);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_at_member;
    }

    @Override
    protected void initView() {
        // This is null if the launcher put no group id in the intent.
        groupId = getIntent().getStringExtra(GROUP_ID);
        // RxBinding's textChanges also emits the current text as soon as it is subscribed. That
        // first emission arrives before any members are loaded, and the guard below ignores it.
        RxTextView.textChanges(et_search).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                // The guard also protects searchMemberList.clear(), because that list is still
                // null until members have arrived.
                if(allMemberList != null && allMemberList.size() > 0){
                    searchMemberList.clear();
                    if(TextUtils.isEmpty(charSequence)){
                        adapter = new GroupMemberListAdapter(ChooseAtMemberActivity.this,R.layout.item_group_member,allMemberList);
                    }else{
                        for(MemberInfo.DataBean bean : allMemberList){
                            String name;
                            // The user name is preferred and the nick name is the fallback.
                            // Example: a user name of "" and a nick name of "Ann" mean that typing
                            // "An" matches. contains is case-sensitive, so "an" does not match.
                            if(!TextUtils.isEmpty(bean.getUserName())){
                                name = bean.getUserName();
                            }else{
                                name = bean.getNickName();
                            }
                            if(!TextUtils.isEmpty(name) && name.contains(charSequence)){
                                searchMemberList.add(bean);
                            }
                        }
                        adapter = new GroupMemberListAdapter(ChooseAtMemberActivity.this,R.layout.item_group_member,searchMemberList);
                    }
                    listView.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    protected void initData() {
        ((ChooseAtMemPresenter) presenter).getMemberList(groupId);
    }

    @Override
    public void onGetMemberList(List<MemberInfo.DataBean> items) {
        // A null or empty result leaves the list untouched and installs no click handler.
        if(items != null && items.size() >0){
            allMemberList = items;
            searchMemberList = new ArrayList<>();
            adapter = new GroupMemberListAdapter(ChooseAtMemberActivity.this,R.layout.item_group_member,allMemberList);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    // The entry comes from the current adapter, so during a search it is taken
                    // from the filtered list.
                    intent.putExtra("data",adapter.getItem(position));
                    setResult(RESULT_OK,intent);
                    finish();
                }
            });
        }
    }

    @Override
    protected ChooseAtMemPresenter createPresenter() {
        return new ChooseAtMemPresenter();
    }
}
