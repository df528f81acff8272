/*
 * Shows a tree of label nodes in a list, lets the user expand and collapse level-one nodes, and
 * offers a friend-sync checkbox on label rows. The intent extra circleType chooses the mode.
 * initView builds the adapter and click handling, initData adds a synthetic root node and asks
 * LabelInfoPresenter for the labels, and onGetLabelList fills the lists from the result. mTopNodes
 * is the visible, ordered list shared with the adapter, while mAllNodes keeps every loaded node so
 * children can be found again after a collapse. A checkbox change passes a permission check first,
 * then changeCheckFriend posts it and updates the row on success.
 */
package dorletec.com.friendmodule.friendinfo;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.friendinfo.adapter.LabelInfoAdapter;
import dorletec.com.friendmodule.friendinfo.contract.ILabelInfoContract;
import dorletec.com.friendmodule.friendinfo.presenter.LabelInfoPresenter;
import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.utils.ChatDbManager;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.LabelInfoBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@Route(path = "/FriendModule/NewLabelActivity")
public class NewLabelActivity extends MyBaseRxActivity<LabelInfoPresenter> implements ILabelInfoContract.IView {
    private LabelInfoAdapter adapter;
    /**
     * Rows the adapter shows, in display order. Expanding inserts into it and collapsing removes
     * from it, so every adapter position refers to this list.
     */
    private ArrayList<LabelInfoBean> mTopNodes;
    /**
     * Holds every loaded node plus the root, and is searched by parentId to rebuild a node's
     * children when it is expanded again. It is not filled in the mine_msg_label mode.
     */
    private ArrayList<LabelInfoBean> mAllNodes;
    /**
     * Synthetic level-one root; its random tempId is sent with the list request.
     */
    private LabelInfoBean labelInfoBean;
    private String circleType;
    private String friendId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected LabelInfoPresenter createPresenter() {
        return new LabelInfoPresenter();
    }

    @Override
    protected void initView() {
        // Created here because initPageData, called from initData, adds the root to both lists and
        // needs them to exist.
        mTopNodes = new ArrayList<>();
        mAllNodes = new ArrayList<>();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Read before the adapter is built because the adapter takes it, and later branches
        // compare against it.
        circleType = getIntent().getStringExtra("circleType");
        adapter = new LabelInfoAdapter(this, R.layout.item_label_info, mTopNodes, circleType);

        if (TextUtils.equals(circleType, "mine_msg_label")) {
            adapter.setDataType(1);
        }
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // In the mine_msg_label mode the rows are fixed and clicks do nothing.
                if (!TextUtils.equals(circleType, "mine_msg_label")) {
                    adapter.setSelectItem(position);
                    LabelInfoBean node = mTopNodes.get(position);
                    // A level-one node collects its direct children from mAllNodes by matching
                    // their parentId to its tempId. Expanding inserts them right after the node
                    // and collapsing removes them. For example, with the root at 0 and children c1
                    // and c2, expanding gives [root, c1, c2, ...] and collapsing restores [root,
                    // ...]. Only one level is inserted, so grandchildren stay hidden.
                    if (node.getLevel() == 1) {
                        List<LabelInfoBean> addSecondTopNodes = new ArrayList<>();
                        for (LabelInfoBean n : mAllNodes) {
                            if (TextUtils.equals(n.getParentId(), node.getTempId())) {
                                addSecondTopNodes.add(n);
                            }
                        }
                        if (!node.isExpanded()) {
                            node.setExpanded(true);
                            mTopNodes.addAll((position + 1), addSecondTopNodes);
                        } else {
                            node.setExpanded(false);
                            mTopNodes.removeAll(addSecondTopNodes);
                        }
                    } else {
                        // Other levels only flip the expanded flag; no rows are added or removed.
                        if (!node.isExpanded()) {
                            node.setExpanded(true);
                        } else {
                            node.setExpanded(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);

        CheckBox checkBox = new CheckBox(this);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // friendId is used by the check listener and by changeCheckFriend. An empty or missing
        // platformId is sent as an empty string.
        friendId = getIntent().getStringExtra("friendId");
        String platformId = getIntent().getStringExtra("platformId");
        labelInfoBean = new LabelInfoBean();
        // Must run before the request so that the root is first in both lists and its tempId
        // exists.
        initPageData(circleType);
        // scene_per_label uses a separate presenter call that does not take circleType; every
        // other mode passes circleType through.
        if (TextUtils.equals(circleType, "scene_per_label")) {
            mPresenter.getNewLabelList(labelInfoBean.getTempId(), friendId, TextUtils.isEmpty(platformId) ? "" : platformId);
        } else {
            mPresenter.getLabelList(circleType, labelInfoBean.getTempId(), friendId, TextUtils.isEmpty(platformId) ? "" : platformId);
        }
        adapter.setCheckListener(friendId, new LabelInfoAdapter.CheckChangeListener() {
            @Override
            public void onCheckedChange(final int pos, final boolean isCheck) {
                // Each check change first asks a routed permission service. If no service is
                // registered, the change is dropped with no message. If permission is denied, a
                // toast appears and nothing is sent.
                IPermissionService service = RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                if (service != null) {
                    service.getUserRollPermission(CoreLib.getCurrentAppID(), new IPermissionService.IPermissionCallBack() {
                        @Override
                        public void isRollPermission(boolean isPermission) {
                            if (isPermission) {
                                changeCheckFriend(pos, isCheck);
                            } else {
                                UiUtil.showToast("暂无权限");
                            }
                        }
                    });
                }
            }
        });
    }

    private void initPageData(String circleType) {
        // Only sets the root's display name; an unlisted circleType such as mine_msg_label leaves
        // the root unnamed but still adds it.
        switch (circleType) {
            case "org_label":
                labelInfoBean.setName("组织身份标签");
                break;
            case "product_data_label":
                labelInfoBean.setName("产品数据标签");
                break;
            case "six_role_label":
                labelInfoBean.setName("专业平台标签");
                break;
            case "scene_per_label":
                labelInfoBean.setName("场景角色标签");
                break;
            case "org_label_board":
                labelInfoBean.setName("工作看板标签");
                break;
        }
        // The root starts expanded, so its first click collapses it.
        labelInfoBean.setHasChild(true);
        labelInfoBean.setLevel(1);
        labelInfoBean.setExpanded(true);
        // A fresh random id for each screen, used as the parentId key when expanding.
        labelInfoBean.setTempId(UUID.randomUUID().toString());
        mTopNodes.add(labelInfoBean);
        mAllNodes.add(labelInfoBean);

    }

    @Override
    public void onGetLabelList(List<? extends LabelInfoBean> list) {
        // The mine_msg_label mode clears the list, which drops the root, and builds a two-level
        // view: only groups named in listPer, each followed by level-two rows built from its
        // entries whose left text is in list2.
        if (TextUtils.equals(circleType, "mine_msg_label")) {
            mTopNodes.clear();
            //个人信息标签
            List<String> listPer = new ArrayList<String>();
            listPer.add("身份特征信息");
            listPer.add("专业信息");
            listPer.add("联系方式");
            listPer.add("营业收入");
            List<String> list2 = new ArrayList<>();
            list2.add("年龄");
            list2.add("性别");
            list2.add("民族");
            list2.add("婚姻状况");
            list2.add("灵魂人类型");
            list2.add("入职时间");
            list2.add("转正时间");
            list2.add("专业工种");
            list2.add("职业");
            list2.add("手机号");
            list2.add("简介");
            list2.add("电子邮箱");
            list2.add("学历");
            list2.add("专业");
            list2.add("毕业院校");
            list2.add("毕业时间");
            list2.add("职称");
            list2.add("专业工种");
            // First pass keeps the allowed groups in server order.
            for (LabelInfoBean bean : list) {
                if (listPer.contains(bean.getName())) {
                    mTopNodes.add(bean);
                }
            }
            for (int i = 0; i < list.size(); i++) {
                LabelInfoBean bean = list.get(i);
                if (listPer.contains(bean.getName())) {
                    List<LabelInfoBean> childNodes = new ArrayList<>();
                    for (LabelInfoBean.ListBean listBean : bean.getList()) {
                        if (list2.contains(listBean.getLeft())) {
                            LabelInfoBean bean1 = new LabelInfoBean();
                            bean1.setRightText(listBean.getRight());
                            bean1.setLeftText(listBean.getLeft());
                            bean1.setLevel(2);
                            childNodes.add(bean1);
                        }
                    }
                    // indexOf is taken after the earlier insertions, so each group's rows land
                    // right after it. For example, with groups A and B and two rows for A, the
                    // list becomes [A, a1, a2, B], and B's rows then go after index 3.
                    int index = mTopNodes.indexOf(bean);
                    mTopNodes.addAll(index + 1, childNodes);
                    bean.setLevel(1);
                }
            }
        } else {
            // Other modes append every node visibly after the root. The checked flag of government
            // and sociability nodes depends on whether a local conversation exists for this friend
            // under the code shown.
            mTopNodes.addAll(list);
            for (LabelInfoBean bean : mTopNodes) {
                if (TextUtils.equals(bean.getType(), "government")) {
                    if (ChatDbManager.getConversationByYes(friendId, "7") != null) {
                        bean.setChecked(true);
                    } else {
                        bean.setChecked(false);
                    }
                } else if (TextUtils.equals(bean.getType(), "sociability")) {
                    if (ChatDbManager.getConversationByYes(friendId, "1") != null) {
                        bean.setChecked(true);
                    } else {
                        bean.setChecked(false);
                    }
                }
            }
            // Also kept in mAllNodes so that collapsed children can be found again.
            mAllNodes.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    private void changeCheckFriend(final int pos, final boolean isCheck) {
        String type;
        String stateType;
        // government maps to type 1 and anything else to 2. Checking sends state 0 and unchecking
        // sends 1, so unchecking a government row posts (friendId, 1, 1).
        if (TextUtils.equals(mTopNodes.get(pos).getType(), "government")) {
            type = "1";
        } else {
            type = "2";
        }
        if (isCheck) {
            stateType = "0";
        } else {
            stateType = "1";
        }
        CommonHttpUtils.organizeFriendSync(friendId, type, stateType).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> baseModule) {
                // The row's checked flag changes only after the server reports success; the
                // conversation list is then refreshed.
                if (baseModule.isSuccess()) {
                    mTopNodes.get(pos).setChecked(isCheck);
                    adapter.notifyDataSetChanged();
                    CmeIM.getConversationList();
                }
            }
        });
    }
}
