/*
 * Fragment that lists groups of one kind chosen by the type argument, lets the user filter them by
 * keyword, and lets one row be picked. initData reads type and asks NewGroupPresenter for all
 * groups; the keyboard's search action reissues the request with the typed keyword.
 * onGetGroupResult copies the results and, for types "1" to "3", places them under title rows
 * built from ConversationListUtils, matching each group to a title by circle type, frames or
 * product circle type. Type "4" shows the groups flat. A tap checks exactly one row, and
 * getCurrentGroupId reports that row's circle id.
 */
package dorletec.com.friendmodule.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.adapter.TabChooseGroupAdapter;

import com.zenvatra.corelib.bean.NewGroupBean;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;
import com.zenvatra.coreuimodule.base.group.INewGroupContract;
import com.zenvatra.coreuimodule.base.group.NewGroupPresenter;
import com.zenvatra.coreuimodule.base.utils.ConversationListUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseDataGroupFragment extends MyBaseRxFragment<NewGroupPresenter> implements INewGroupContract.IView,
        MultiItemTypeAdapter.OnItemClickListener {
    private TabChooseGroupAdapter tabChooseGroupAdapter;
    /**
     * Backing list shared with the adapter; it is refilled in place and never reassigned, so the
     * adapter keeps showing the current data.
     */
    private List<NewGroupBean> newGroupBeanList;

    /**
     * Selects the kind of list: "1" organisation, "2" social circles, "3" product circles, "4"
     * groups, as the switch comments label them.
     */
    private String type;
    private EditText et_search;

    /**
     * Stores type in the arguments, where initData reads it back.
     */
    public static ChooseDataGroupFragment newFragment(String type) {
        ChooseDataGroupFragment fragment = new ChooseDataGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_organazition_group;
    }

    @Override
    protected void initView() {
        et_search = rootView.findViewById(R.id.et_search);
        ScreenUtils.hideSoftInput(et_search);
        RecyclerView recyclerView = rootView.findViewById(R.id.rlv_organization);
        newGroupBeanList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(tabChooseGroupAdapter = new TabChooseGroupAdapter(getActivity(), newGroupBeanList));
        tabChooseGroupAdapter.setOnItemClickListener(this);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = et_search.getText().toString().trim();
                    getPageData(keyword);
                    ScreenUtils.hideSoftInput(et_search);
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("type");
        }

        // type must be non-null here, because a switch on a null String throws
        // NullPointerException; newFragment always supplies the argument.
        getPageData("");
    }

    private void getPageData(String keyword) {
        // Each type fills a different one of the last three presenter arguments ("-1" or "ALL"),
        // type "4" leaves them all empty, and any other type sends no request.
        switch (type) {
            case "1":
                //组织结构
                mPresenter.getGroupList(keyword, "-1", "", "");
                break;
            case "2":
                //交流圈(社会化圈子)
                mPresenter.getGroupList(keyword, "", "ALL", "");
                break;
            case "3":
                //交流圈（产品圈子）
                mPresenter.getGroupList(keyword, "", "", "ALL");
                break;
            case "4":
                //群
                mPresenter.getGroupList(keyword, "", "", "");
                break;
            default:
                break;
        }
    }

    @Override
    protected NewGroupPresenter createPresenter() {
        return new NewGroupPresenter();
    }

    @Override
    public void onGetGroupResult(List<NewGroupBean> newGroupBeanList) {
        // A null result is treated as empty; for types "1" to "3" the title rows are still shown.
        if (newGroupBeanList == null) {
            newGroupBeanList = new ArrayList<>();
        }
        // Copies only the listed fields into fresh beans, so the later setDataType and setCheck
        // calls change these copies and not the presenter's objects.
        List<NewGroupBean> groups = new ArrayList<>();

        for (NewGroupBean groupBean : newGroupBeanList) {
            NewGroupBean bean = new NewGroupBean();
            bean.setName(groupBean.getName());
            bean.setType(groupBean.getType());
            bean.setCircleType(groupBean.getCircleType());
            bean.setFrames(groupBean.getFrames());
            bean.setProCircleType(groupBean.getProCircleType());
            bean.setCircleId(groupBean.getCircleId());
            bean.setAvatar(groupBean.getAvatar());

            groups.add(bean);
        }

        // Picks the title source for the type; type "4" leaves the list empty, so no title rows
        // are built.
        List<TopRightContentBean> list = new ArrayList<>();
        switch (type) {
            case "1":
                //组织结构
                list.clear();
                list.addAll(ConversationListUtils.getZuzhijiagouList(""));
                break;
            case "2":
                //交流圈(社会化圈子)
                list.clear();
                list.addAll(ConversationListUtils.getShehuihuaCircleList(""));
                break;
            case "3":
                //交流圈（产品圈子）
                list.clear();
                list.addAll(ConversationListUtils.getChanPinCircleList(""));
                break;
            default:
                break;
        }

        List<NewGroupBean> groupTypeBeanList = new ArrayList<>();
        if (list.size() > 0) {
            for (TopRightContentBean bean : list) {
                // Each title row keeps its source id, which is the key that groups are matched
                // against below.
                NewGroupBean newGroupBean = NewGroupBean.getTitleBean(bean.getName());
                newGroupBean.setId(bean.getId());
                groupTypeBeanList.add(newGroupBean);
            }
        }

        // Builds the display order as each title followed by its matching groups, with dataType
        // "2" marking a group row. For example, under type "1", titles A (id "1") and B (id "2")
        // with groups g1 (circleType 2) and g2 (circleType 1) give A, g2, B, g1. A group that
        // matches no title is left out.
        List<NewGroupBean> newGroupBeanLists = new ArrayList<>();
        for (NewGroupBean bean : groupTypeBeanList) {
            newGroupBeanLists.add(bean);
            for (NewGroupBean bean1 : groups) {
                switch (type) {
                    case "1":
                        //组织结构
                        if (TextUtils.equals(String.valueOf(bean1.getCircleType()), bean.getId())) {
                            bean1.setDataType("2");
                            newGroupBeanLists.add(bean1);
                        }
                        break;
                    case "2":
                        //交流圈(社会化圈子)
                        if (TextUtils.equals(bean1.getFrames(), bean.getId())) {
                            bean1.setDataType("2");
                            newGroupBeanLists.add(bean1);
                        }
                        break;
                    case "3":
                        //交流圈（产品圈子）
                        if (TextUtils.equals(bean1.getProCircleType(), bean.getId())) {
                            bean1.setDataType("2");
                            newGroupBeanLists.add(bean1);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // Type "4" built no titles, so every copied group is appended in the order received.
        if (TextUtils.equals(type, "4")) {
            newGroupBeanLists.addAll(groups);
        }
        // Refills the shared list in place and notifies the adapter of the full change.
        this.newGroupBeanList.clear();
        this.newGroupBeanList.addAll(newGroupBeanLists);
        tabChooseGroupAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        // Hides the keyboard before the fragment leaves the foreground.
        ScreenUtils.hideSoftInput(et_search);
        super.onPause();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Clears every check first, so afterwards only the tapped row is checked.
        for (int i = 0; i < newGroupBeanList.size(); i++) {
            newGroupBeanList.get(i).setCheck(false);
        }
        newGroupBeanList.get(position).setCheck(true);
        tabChooseGroupAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Long clicks are not consumed.
        return false;
    }

    /**
     * Returns the circle id of the first checked row, or an empty string when the list is empty or
     * nothing is checked.
     */
    public String getCurrentGroupId() {
        if (newGroupBeanList != null && newGroupBeanList.size() > 0) {
            for (NewGroupBean newGroupBean : newGroupBeanList) {
                if (newGroupBean.isCheck()) {
                    return newGroupBean.getCircleId();
                }
            }
        }
        return "";
    }
}
