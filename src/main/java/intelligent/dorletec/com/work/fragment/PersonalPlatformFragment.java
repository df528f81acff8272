/*
 * Shows the "person" platforms as a two-level expandable list. loadData fetches the top-level
 * groups, fills group and gives every group index an empty child list in group_child. Tapping a
 * group fetches that group's children by id and stores them under its position. Tapping a child
 * opens FlowActivity with that child's id and name. The adapter is given group and group_child
 * once, and later changes are made to those same objects followed by notifyDataSetChanged.
 */
package intelligent.dorletec.com.work.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.fragment.BaseFragment;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.widget.PinnedHeaderExpandableListView;
import intelligent.dorletec.com.work.activity.FlowActivity;
import intelligent.dorletec.com.work.adapter.PinnedHeaderExpandableAdapter;
import intelligent.dorletec.com.work.bean.FBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalPlatformFragment extends BaseFragment {
    @BindView(R.id.ex_list)
    PinnedHeaderExpandableListView exList;
    /**
     * Top-level entries in server order; a group's index here is its groupPosition in the list
     * view.
     */
    private List<FBean.DataBean> group;
    /**
     * Keyed by group position; after a successful loadData every index from 0 to group.size()-1
     * holds a list, empty until getChildData stores that group's children.
     */
    private Map<Integer,List<FBean.DataBean>> group_child;
    PinnedHeaderExpandableAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform_ex;
    }

    @Override
    protected void initViews() {
        group=new ArrayList<>();
        group_child=new HashMap<>();
        // The list and map are still empty here; the view is refreshed by changing these two
        // objects and calling notifyDataSetChanged, never by building a new adapter.
        adapter=new PinnedHeaderExpandableAdapter(group_child,group,getActivity(),exList);
        exList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        exList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Looks up by group then child index, e.g. groupPosition 2 and childPosition 0
                // give the first child stored under key 2.
                FBean.DataBean dataBean = group_child.get(groupPosition).get(childPosition);
                String id1 = dataBean.getId();
                Intent intent=new Intent(getActivity(), FlowActivity.class);
                intent.putExtra("id",id1);
                intent.putExtra("title_name",dataBean.getName());
                startActivity(intent);
                // Returning true marks the child click as handled.
                return true;
            }
        });
        exList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //展开前 请求数据
                FBean.DataBean dataBean = group.get(groupPosition);
                String id1 = dataBean.getId();
                //请求二级列表的数据
                getChildData(groupPosition, id1);
                // Returning false lets the list toggle expansion itself; the request finishes
                // later, so the group first opens showing whatever list is already stored for it.
                return false;
            }
        });
    }

    /**
     * Network work runs on the io scheduler and the result is handled on the main thread;
     * groupPosition is final so the callback stores the result under the group that was clicked.
     */
    private void getChildData(final int groupPosition, String id1) {
        HttpUtils.getPlatformById(id1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<FBean>() {
                    @Override
                    public void onNext(FBean value) {
                        // Only state 1 counts; a null or empty child list keeps the group's old
                        // entry, yet the adapter is still refreshed.
                        if (value.getState()==1){
                            List<FBean.DataBean> data = value.getData();
                            if (data!=null&&data.size()>0){
                                group_child.put(groupPosition,data);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void loadData() {
        super.loadData();
        HttpUtils.getPlatformList("person")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<FBean>() {
                    @Override
                    public void onNext(FBean value) {
                        // Accepts either state 1 or a message containing that success text; any
                        // other response leaves the list unchanged.
                        if (value.getState()==1||(value.getMessage()!=null&&value.getMessage().contains("请求成功"))){
                            List<FBean.DataBean> data = value.getData();
                            if (data!=null&&data.size()>0){
                                // Groups are replaced, not appended, so a second load does not
                                // duplicate them; an empty result keeps the previous groups.
                                group.clear();
                                group.addAll(data);
                                // Each index gets a fresh empty list, discarding children fetched
                                // earlier for that position; keys above the new size left from a
                                // longer earlier list stay in the map.
                                for (int i = 0; i < data.size(); i++) {
                                    group_child.put(i,new ArrayList<FBean.DataBean>());
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }
}
