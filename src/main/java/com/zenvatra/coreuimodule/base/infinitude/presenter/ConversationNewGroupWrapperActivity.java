/*
 * Shows an organisation and circle tree that loads one level at a time. The presenter fetches the
 * top level first and later levels on demand; each answer arrives at onGetOrgAndCircleByClassify,
 * which inserts the returned rows into mTopNodes under the row that asked and stores their
 * children only in mAllNodes. mTopNodes is handed to the adapter and changed in place, while
 * mAllNodes keeps every node so a collapsed branch can reopen without a request. Row taps expand
 * or collapse, arrow taps open a conversation, toggle a check flag or check rights depending on
 * fromPage, and confirm gathers checked and unchecked ids.
 */
package com.zenvatra.coreuimodule.base.infinitude.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenvatra.corelib.bean.AllCircleBean;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IIMModuleWorkScrollMessageService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.adapter.ConversationNewGroupWrapperAdapter;
import com.zenvatra.coreuimodule.base.infinitude.contract.INewGroupContract;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ConversationNewGroupWrapperActivity 管理商圈的树形列表页面
 */
public class ConversationNewGroupWrapperActivity extends
    MyBaseRxActivity<NewGroupPresenter>
    implements INewGroupContract.IView,
    MultiItemTypeAdapter.OnItemClickListener,
    ConversationNewGroupWrapperAdapter.OnArrowRightViewClickListener, View.OnClickListener {

  public static final String KEY_TITLE = "key_title";
  public static final String KEY_FROM_PAGE = "key_from_page";
  public static final String KEY_RIGHTTYPE = "key_righttype";
  public static final String VALUE_CONV_CIRCLE_TONGXUN = "1";
  /**
   * True until the first non-empty answer; while true an answer is placed at the top with level 0
   * and parent id "-1".
   */
  private boolean isFirst;
  private ConversationNewGroupWrapperAdapter adapter;
  private ArrayList<TopRightContentBean> mTopNodes;
  private ArrayList<TopRightContentBean> mAllNodes;
  /**
   * Filled by onClickTopMenuFinish from each node's check flag.
   */
  private List<String> addCirecleIds;
  private List<String> delCirecleIds;
  /**
   * Temp id of the row whose children were last requested; the answer finds that row by this id
   * because positions shift as rows open and close.
   */
  private String tempId;
  // The row whose children were last requested, until a response arrives.
  private TopRightContentBean tempBean;
  /**
   * Null or empty opens a conversation on arrow tap, "1" toggles a check flag, "2" checks rights
   * before opening right-key setup.
   */
  private String fromPage;
  private String rightKeyType;
  public static final String VALUE_CONV_RIGHT_KEY_CHOOSE = "2";

  public static void startPage(Activity activity, String title) {
    Intent intent = new Intent(activity, ConversationNewGroupWrapperActivity.class);
    intent.putExtra(KEY_TITLE, title);
    activity.startActivity(intent);
  }

  /**
   * Passes an empty right-key type.
   */
  public static void startPage(Activity activity, String title, String fromPage) {
    startPage(activity, title, fromPage, "");
  }

  public static void startPage(Activity activity, String title, String fromPage, String rightKeyType) {
    Intent intent = new Intent(activity, ConversationNewGroupWrapperActivity.class);
    intent.putExtra(KEY_TITLE, title);
    intent.putExtra(KEY_FROM_PAGE, fromPage);
    intent.putExtra(KEY_RIGHTTYPE, rightKeyType);
    activity.startActivity(intent);
  }

  @Override
  protected NewGroupPresenter createPresenter() {
    return new NewGroupPresenter();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_layout_title_and_recycleview;
  }

  @Override protected void initView() {
    TextView title_right = findViewById(R.id.tv_title_right);
    title_right.setVisibility(View.VISIBLE);
    title_right.setText(R.string.ensure);
    title_right.setOnClickListener(this);
    findViewById(R.id.iv_title_right).setOnClickListener(this);
    // 1.点击商圈和右键配置有可能需要显示勾选框
    if (getIntent().hasExtra(KEY_FROM_PAGE)) {
      // Read before the adapter is built, since the adapter receives fromPage.
      fromPage = getIntent().getStringExtra(KEY_FROM_PAGE);
    }
    RecyclerView recyclerView = findViewById(R.id.recyclerView);
    //初始化数据
    mTopNodes = new ArrayList<>();
    //所有的节点
    mAllNodes = new ArrayList<>();
    addCirecleIds = new ArrayList<>();
    delCirecleIds = new ArrayList<>();
    //设置布局管理器
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(new DividerDecoration(this));
    // The adapter gets mTopNodes itself, so the in-place list changes below reach it once
    // notified.
    adapter = new ConversationNewGroupWrapperAdapter(this, mTopNodes, fromPage);
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(this);
    adapter.setOnArrowRightViewClickListener(this);
  }

  @Override
  protected void initData() {
    super.initData();
    String name = getIntent().getStringExtra(KEY_TITLE);
    if (!TextUtils.isEmpty(name)) {
      setTitleCenter(name);
    }
    // Set before the first request so its answer is treated as the top level.
    isFirst = true;
    rightKeyType = getIntent().getStringExtra(KEY_RIGHTTYPE);
    mPresenter.onManageCircle();
  }

  /**
   * Builds a level-0 root row with a random temp id and parent id "-1", adds it to both lists and
   * redraws.
   */
  private void initTopData() {
    // 创建跟头部节点
    TopRightContentBean contentBean = new TopRightContentBean("管理商圈", true);
    contentBean.setCircleType("managegroup");
    contentBean.setLevel(0);
    contentBean.setTempId(StringUtils.uuid());
    contentBean.setParentId("-1");
    LogUtils.i("dev_a", "管理商圈 tempId; " + contentBean.getTempId());
    mTopNodes.add(contentBean);
    mAllNodes.addAll(mTopNodes);
    adapter.notifyDataSetChanged();
  }

  /**
   * 展开或收起节点，没有已加载的子节点时向服务器请求下一级
   */
  @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    //2.刷新状态
    adapter.setSelectItem(position);
    //3.业务处理
    TopRightContentBean data = mTopNodes.get(position);
    // Level-0 rows and non-circle rows toggle; a circle row below level 0 only gets the selection
    // set above.
    if (data.getLevel() == 0 || !data.isCircle()) {
      if (data.isExpanded()) {
        data.setExpanded(false);
        //先要删除枝叶
        List<TopRightContentBean> rmoveNodes = new ArrayList<>();
        // Drops the unbroken run of deeper rows after position. They stay in mAllNodes, so a later
        // expand restores the direct children, collapsed, without a request.
        for (int i = position + 1; i < mTopNodes.size(); i++) {
          if (data.getLevel() < mTopNodes.get(i).getLevel()) {
            rmoveNodes.add(mTopNodes.get(i));
          } else {
            break;
          }
        }
        mTopNodes.removeAll(rmoveNodes);
      } else {
        data.setExpanded(true);
        int offset = 1;
        boolean isChild = false;
        for (TopRightContentBean nodes : mAllNodes) {
          // Children link by parent id to the tapped row's temp id, not its server id.
          if (TextUtils.equals(nodes.getParentId(), data.getTempId())) {
            nodes.setExpanded(false);
            mTopNodes.add(position + offset, nodes);
            offset++;
            isChild = true;
          }
        }
        if (!isChild && tempBean != null && tempBean != data && tempBean.isExpanded()) {
          // The answer names no parent, so while another row still waits for its children
          // (tempBean, expanded and unanswered) this row stays collapsed and asks nothing.
          data.setExpanded(false);
          adapter.notifyDataSetChanged();
          return;
        }
        // Nothing loaded yet: the row stays expanded with no rows below it until the answer
        // arrives, and its temp id and server id drive the request.
        if (!isChild) {
          tempId = data.getTempId();
          tempBean = data;
          getList(data.getId());
        }
        // Runs after insertion, so the new collapsed children never count as another expanded
        // branch.
        removeOther(mTopNodes, position);
      }
      adapter.notifyDataSetChanged();
    }
  }

  private void getList(String id) {
    mPresenter.onManageCircleNext(id);
  }

  private void removeOther(ArrayList<TopRightContentBean> mTopNodes, int position) {
    // Finds the first other expanded row at the clicked row's level or deeper, collapses it and
    // drops its deeper run. E.g. with level-1 rows at 2 and 5, row 2 expanded and row 5 tapped,
    // row 2 closes and its children leave the visible list.
    TopRightContentBean data = mTopNodes.get(position);
    int index = -1;
    for (int i = 0; i < mTopNodes.size(); i++) {
      if (mTopNodes.get(i).getLevel() >= data.getLevel() && mTopNodes.get(i).isExpanded() && i != position) {
        index = i;
        break;
      }
    }
    // 收起另一个已展开的同级或更低级节点
    if (index >= 0) {
      TopRightContentBean oldData = mTopNodes.get(index);
      if (oldData.getLevel() < data.getLevel()) return;
      oldData.setExpanded(false);
      List<TopRightContentBean> rmoveNodes = new ArrayList<>();
      for (int i = index + 1; i < mTopNodes.size(); i++) {
        if (oldData.getLevel() < mTopNodes.get(i).getLevel()) {
          rmoveNodes.add(mTopNodes.get(i));
        } else {
          break;
        }
      }
      mTopNodes.removeAll(rmoveNodes);
      adapter.notifyDataSetChanged();
    }
  }


  @Override
  public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
    // Returns false so the long press is not consumed.
    return false;
  }

  /**
   * 回调这个接口表明选中了某一项, 我们马上要做启动指定的业务模块
   */
  @Override public void onItemViewClick(int position) {
    // Arrow taps act on the visible row at position; its index must match the adapter's current
    // list.
    TopRightContentBean contentBean = mTopNodes.get(position);
    if (TextUtils.isEmpty(fromPage)) {
      //1.部门 , 群聊
      ARouterUtils.getIMARouter().goConversationActivity("5", mTopNodes.get(position).getId(), mTopNodes.get(position).getName());
    } else {
      //2.点击成功才能选择
      if (TextUtils.equals(fromPage, "1")) {
        //3.判断当前是否被勾选上了
        if (TextUtils.isEmpty(contentBean.getCircleChecked())) {
          mTopNodes.get(position).setCircleChecked("1");
          adapter.notifyItemChanged(position);
          for (int i = 0; i < mAllNodes.size(); i++) {
            // Copies the flag to the first mAllNodes entry with the same temp id, which is where
            // onClickTopMenuFinish reads it.
            if (TextUtils.equals(mAllNodes.get(i).getTempId(), mTopNodes.get(position).getTempId())) {
              mAllNodes.get(i).setCircleChecked(mTopNodes.get(position).getCircleChecked());
              break;
            }
          }
        } else {
          mTopNodes.get(position).setCircleChecked("");
          adapter.notifyItemChanged(position);
          for (int i = 0; i < mAllNodes.size(); i++) {
            if (TextUtils.equals(mAllNodes.get(i).getTempId(), mTopNodes.get(position).getTempId())) {
              mAllNodes.get(i).setCircleChecked(mTopNodes.get(position).getCircleChecked());
              break;
            }
          }
        }
      } else if (TextUtils.equals(fromPage, "2")) {
        //1.如果是跳转到我的-配置右键---》需要判断当前是否有权限
        //2.判断 组ID是否有权限--》混合
        IIMModuleWorkScrollMessageService moduleWorkScrollMessageService = (IIMModuleWorkScrollMessageService) RouteServiceManager.provide("/IMModule/IMModuleWorkScrollMessageService");
        // With no service registered the tap does nothing and no progress shows.
        if (moduleWorkScrollMessageService == null) return;
        // The progress is hidden in the callback whatever the answer.
        showProgress();
        moduleWorkScrollMessageService.isGroupOwnerOrManage(contentBean.getId(),
            new IIMModuleWorkScrollMessageService.IIMIsGroupOwnerCheckCallBack() {
              @Override public void onCheckResult(boolean isOwnerManage) {
                hideProgress();
                if (isOwnerManage) {
                  // Owners and managers go on to right-key setup with the type passed to
                  // startPage.
                  ARouterUtils.getPersonalARouterUtils().MyRightKeyActivity(rightKeyType);
                } else {
                  showError("您还不是平台管理员，暂无法配置右键。");
                }
              }
            });

      }
    }
  }

  /**
   * 针对IM调用接口
   */
  private void updateLocalConversation(boolean isCircle, String name) {
    // Posts a UI event carrying isCircle under both bundle keys and the name as its message.
    UIEvent event = new UIEvent("event_change_message_show_position");
    Bundle bundle = new Bundle();
    bundle.putBoolean("type2", isCircle);
    bundle.putBoolean("type3", isCircle);
    event.setMessage(name);
    event.setBundle(bundle);
    event.post();
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.tv_title_right) {
      onClickTopMenuFinish();
    } else if (v.getId() == R.id.iv_title_right) {
      // The title-bar image opens an empty right-list dialog.
      TopRightListCreator.createEmptyRightListDialog(getSupportFragmentManager());
    }
  }

  @Override protected void onClickTopMenuFinish() {
    super.onClickTopMenuFinish();
    // 1.  将所有的节点信息保存
    for (TopRightContentBean bean : mAllNodes) {
      if (TextUtils.equals(bean.getCircleChecked(), "1")) {
        addCirecleIds.add(bean.getId());
      }
      if (TextUtils.equals(bean.getCircleChecked(), "")) {
        delCirecleIds.add(bean.getId());
      }
    }
    //2. 拼接勾选和取消勾选的商圈ID
    StringBuilder addCircleIds = new StringBuilder();
    if (addCirecleIds != null && addCirecleIds.size() > 0) {
      for (String id : addCirecleIds) {
        LogUtils.i("dev_b", "addCirecleId:" + id);
      }
      // Joins with commas and no trailing comma; e.g. ids a, b, c give "a,b,c".
      for (int i = 0; i < addCirecleIds.size(); i++) {
        if (i == 0) {
          addCircleIds.append(addCirecleIds.get(i));
        } else {
          addCircleIds.append(",");
          addCircleIds.append(addCirecleIds.get(i));
        }
      }
    }
    StringBuilder delCircleIds = new StringBuilder();
    if (delCirecleIds != null && delCirecleIds.size() > 0) {
      for (String id : delCirecleIds) {
        LogUtils.i("dev_b", "delCirecleId:" + id);
      }
      for (int i = 0; i < delCirecleIds.size(); i++) {
        if (i == 0) {
          delCircleIds.append(delCirecleIds.get(i));
        } else {
          delCircleIds.append(",");
          delCircleIds.append(delCirecleIds.get(i));
        }
      }
    }
  }

  @Override public void onGetOrgAndCircleByClassify(List<FrameworkContentBean> contentBeanList) {
    // Cleared first so any row may request again, even when the answer is empty and nothing is
    // inserted.
    tempBean = null;
    if (contentBeanList != null && contentBeanList.size() > 0) {
      String parentId = "-1";
      int index = -1;
      int level = 0;
      //1.处理数据
      if (!isFirst) {
        // 2.在已有的数据中查询parentTempId
        for (int i = 0; i < mTopNodes.size(); i++) {
          if (TextUtils.equals(mTopNodes.get(i).getTempId(), tempId)) {
            index = i;
            break;
          }
        }
        // If the requesting row is no longer visible, the answer is dropped.
        if (index == -1) return;
        // 取出当前的数据
        TopRightContentBean data = mTopNodes.get(index);
        parentId = data.getTempId();
        level = data.getLevel() + 1;
      }
      if (index != -1) {
        mTopNodes.get(index).setExpanded(true);
      }
      // With index -1 on the first answer, offset 1 puts rows at 0, 1, 2 and on; otherwise
      // directly below the parent.
      int offset = 1;
      for (FrameworkContentBean bean : contentBeanList) {
        TopRightContentBean contentBean = new TopRightContentBean();
        // A bean failing filterData is skipped together with all its children.
        if (bean.filterData()) {
          contentBean.setName(bean.getName());
          contentBean.setParentId(parentId);
          contentBean.setId(bean.getId());
          contentBean.setTempId(bean.getTempId());
          contentBean.setExpanded(false);
          contentBean.setCircleType(bean.getType());
          contentBean.setCircleIcon(bean.getCircleIcon());
          contentBean.setCircleChecked(bean.getCircleChecked());
          contentBean.setLevel(level);
          boolean hasChildren = false;
          // hasChild reflects whether the answer already carried children for this row.
          if (bean.getChildren() != null && bean.getChildren().size() > 0)
            hasChildren = true;
          contentBean.setHasChild(hasChildren);
          contentBean.setWorkType(bean.getWorkType());
          mTopNodes.add(index + offset, contentBean);
          offset++;
          mAllNodes.add(contentBean);
        } else {
          continue;
        }
        List<FrameworkContentBean> children = bean.getChildren();
        if (children != null && children.size() > 0) {
          // Children go one level deeper and only into mAllNodes, linked by the parent row's temp
          // id, so expanding the parent shows them locally. They are all marked as having
          // children, and having none loaded, a tap on one triggers a request.
          for (FrameworkContentBean childBean : children) {
            if (childBean.filterData()) {
              TopRightContentBean childrenBean = new TopRightContentBean();
              childrenBean.setHasChild(true);
              childrenBean.setName(childBean.getName());
              childrenBean.setParentId(contentBean.getTempId());
              childrenBean.setId(childBean.getId());
              childrenBean.setCircleType(childBean.getType());
              childrenBean.setCircleIcon(childBean.getCircleIcon());
              childrenBean.setCircleChecked(childBean.getCircleChecked());
              childrenBean.setTempId(childBean.getTempId());
              childrenBean.setExpanded(false);
              childrenBean.setLevel(contentBean.getLevel() + 1);
              childrenBean.setWorkType(childBean.getWorkType());
              mAllNodes.add(childrenBean);
            } else {
              continue;
            }
          }
        }
      }
      // Cleared only after a non-empty answer; an empty first answer leaves it true.
      isFirst = false;
      adapter.notifyDataSetChanged();
    }
  }

  @Override public void onSaveGroupSuccess(int position, String ids) {
    // position must still point at the same row it named when the save started, since rows may
    // have opened or closed since.
    mTopNodes.get(position).setCircleChecked("1");
    adapter.notifyItemChanged(position);
    for (int i = 0; i < mAllNodes.size(); i++) {
      if (TextUtils.equals(mAllNodes.get(i).getTempId(), mTopNodes.get(position).getTempId())) {
        mAllNodes.get(i).setCircleChecked(mTopNodes.get(position).getCircleChecked());
        break;
      }
    }
    //更新当前群组对象
    new UIEvent("event_refresh_main_platform").post();
  }

  @Override public void onDelGroupSuccess(int position) {
    mTopNodes.get(position).setCircleChecked("");
    adapter.notifyItemChanged(position);
    for (int i = 0; i < mAllNodes.size(); i++) {
      if (TextUtils.equals(mAllNodes.get(i).getTempId(), mTopNodes.get(position).getTempId())) {
        mAllNodes.get(i).setCircleChecked(mTopNodes.get(position).getCircleChecked());
        break;
      }
    }
    //更新当前群组对象
    new UIEvent("event_refresh_main_platform").post();
  }

  @Override public void onSaveGroupSuccessBySubmit() {
    // Tells the main platform to refresh before closing this page.
    new UIEvent("event_refresh_main_platform").post();
    finish();
  }

  /**
   * This callback and the two below are part of INewGroupContract.IView and do nothing on this
   * page.
   */
  @Override public void getUserCircleList(List<AllCircleBean> allCircleBeanList) {

  }

  @Override public void onGetCircleCheckList(List<AllCircleBean> circleCheckAllList) {

  }

  @Override public void onGetTempCircleGroup(List<AllCircleBean> circleTempGroupList) {

  }
}
