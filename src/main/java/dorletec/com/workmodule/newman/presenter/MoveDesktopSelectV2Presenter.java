/*
 * Loads the data for a selection screen and hands each result to the attached view: flow or node
 * lists, left-menu sub-lists, and a list of people grouped by role. Each request takes the same
 * path. It shows progress, passes the request through the view's bind() transformer and subscribes
 * with a MySubscribe. It then hides progress and delivers either the result or nulls when the
 * stream errors. The people request adds a mapping step that finds the first role list holding the
 * current user. From that role it flattens the allowed role lists into one list of header entries,
 * each followed by its members and linked to them through parentId.
 */
package dorletec.com.workmodule.newman.presenter;

import android.text.TextUtils;

import dorletec.com.workmodule.contract.IMoveDesktopSelectV2Contract;
import dorletec.com.workmodule.http.WorkHttpUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.MoveDesktopPeopleBean;
import com.zenvatra.corelib.bean.work.InfinitudeBean;
import com.zenvatra.corelib.bean.work.InfinitudeResultBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * Every method dereferences mView at once, so a view must be attached before any of them is
 * called.
 */
public class MoveDesktopSelectV2Presenter extends RxPresenter<IMoveDesktopSelectV2Contract.IView>
        implements IMoveDesktopSelectV2Contract.IPresenter {
    /**
     * Fetches flow lists for one parent flow, always under CoreConstant.defaultGroupId.
     * parentFlowKey is passed back as the first argument of every result, success or failure, so
     * each callback carries the key it was requested with.
     */
    @Override
    public void getInfinitudeList(String appId, String groupFlowId, String parentFlowKey, String parentFlowType, String parentFlowNodeId, String moduleId) {
        mView.showProgress();
        WorkHttpUtils.getFlowNodeList(appId, groupFlowId, parentFlowKey, parentFlowType, parentFlowNodeId, moduleId, CoreConstant.defaultGroupId)
                .compose(mView.<BaseModule<InfinitudeResultBean>>bind())
                .subscribe(new MySubscribe<BaseModule<InfinitudeResultBean>>() {
                    @Override
                    public void onNext(BaseModule<InfinitudeResultBean> infinitudeBeanBaseModule) {
                        mView.hideProgress();
                        // A failed response or one without data ends like an error, with null
                        // lists.
                        InfinitudeResultBean resultBean = infinitudeBeanBaseModule.getData();
                        if (!infinitudeBeanBaseModule.isSuccess() || resultBean == null) {
                            mView.onGetList(parentFlowKey, null, null);
                            return;
                        }
                        List<InfinitudeBean> appList = resultBean.getFlowList();
                        List<InfinitudeBean> nodeList = resultBean.getFlowNodeList();
                        List<InfinitudeBean> dataList = resultBean.getUserAppFlowList();
                        // TextUtils.isEmpty treats null and "" alike. With no groupFlowId the view
                        // gets getFlowList(); otherwise it gets getFlowNodeList(). The user flow
                        // list goes along as the third argument in both cases. For example,
                        // groupFlowId null gives onGetList(parentFlowKey, getFlowList(),
                        // getUserAppFlowList()).
                        if (TextUtils.isEmpty(groupFlowId)) {
                            mView.onGetList(parentFlowKey, appList, dataList);
                        } else {
                            mView.onGetList(parentFlowKey, nodeList, dataList);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The inherited MySubscribe error handling runs before the view is
                        // updated.
                        super.onError(t);
                        mView.hideProgress();
                        mView.onGetList(parentFlowKey, null, null);
                    }
                });
    }

    /**
     * Fetches the sub-menu items under one flow key. This uses the two-argument onGetList
     * overload, which takes the list first and the key second, the reverse of the order used by
     * getInfinitudeList.
     */
    @Override
    public void getLeftMenuSubList(String groupFlowId, String flowKey) {
        mView.showProgress();
        WorkHttpUtils.getLeftMenuSubList(CoreConstant.defaultGroupId, groupFlowId, flowKey, false)
                .compose(mView.<BaseModule<List<FrameworkContentBean>>>bind())
                .subscribe(new MySubscribe<BaseModule<List<FrameworkContentBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<FrameworkContentBean>> module) {
                        mView.hideProgress();
                        // A successful response passes getData() as it is, which may itself be
                        // null. An unsuccessful one sends null, so the view sees the same null for
                        // a server failure as for a network error.
                        if (module.isSuccess()) {
                            mView.onGetList(module.getData(), flowKey);
                        } else {
                            mView.onGetList(null, flowKey);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideProgress();
                        mView.onGetList(null, flowKey);
                    }
                });
    }

    /**
     * Requests the people for titleName and delivers one flat list. That list is empty when the
     * response failed, carried no bean, or the current user's role allows no group. onGetPeople
     * gets null only when the stream errors.
     */
    @Override
    public void getMoveDesktopPeople(String titleName) {
        mView.showProgress();
        CommonHttpUtils.getMovedesktopSelectPeople(titleName)
                .compose(mView.<BaseModule<MoveDesktopPeopleBean>>bind())
                .map(new Func1<BaseModule<MoveDesktopPeopleBean>, List<MoveDesktopPeopleBean.UserInfo>>() {
                    @Override
                    public List<MoveDesktopPeopleBean.UserInfo> call(BaseModule<MoveDesktopPeopleBean> moveDesktopPeopleBeanBaseModule) {
                        // Starts empty and is returned as it is on an unsuccessful response or a
                        // null bean, so this step never emits null.
                        List<MoveDesktopPeopleBean.UserInfo> dataInfoList = new ArrayList<>();
                        if (moveDesktopPeopleBeanBaseModule.isSuccess()) {
                            MoveDesktopPeopleBean bean = moveDesktopPeopleBeanBaseModule.getData();
                            if (bean != null) {
                                // The six role lists are read here in the order they are searched
                                // below. Any of them may be null, and a null list is simply
                                // skipped in both the search and the building steps.
                                List<MoveDesktopPeopleBean.UserInfo> nomalList = bean.getRoleType1a0001();//普通管理员
                                List<MoveDesktopPeopleBean.UserInfo> weituoList = bean.getRoleType2a000101();//被委托者
                                List<MoveDesktopPeopleBean.UserInfo> dixinList = bean.getRoleType3a00010101();//分管负责人
                                List<MoveDesktopPeopleBean.UserInfo> itemList = bean.getRoleType4a0001010101();//项目经理
                                List<MoveDesktopPeopleBean.UserInfo> handlerList = bean.getRoleType5a000101010101();//办理人
                                List<MoveDesktopPeopleBean.UserInfo> acceptList = bean.getRoleType6a000101010102();//验收人
                                //普通管理员、被委托者、分管负责人、项目经理、办理人、验收人
                                String findTextType = "";//当前角色的id
                                //如果当前角色被找到后，则不再查找下面的角色
                                //普通管理员
                                if (nomalList != null) {
                                    // Role search: each later block runs only while findTextType
                                    // is still empty. A user listed under several roles therefore
                                    // takes the first role in this order, and each loop stops at
                                    // the first entry whose user id matches
                                    // CoreLib.getCurrentUserId().
                                    for (MoveDesktopPeopleBean.UserInfo info : nomalList) {
                                        if (TextUtils.equals(CoreLib.getCurrentUserId(), info.getUserId())) {
                                            findTextType = "roleType1a0001";//普通管理员被找到
                                            break;
                                        }
                                    }
                                }
                                //被委托者
                                if (weituoList != null && TextUtils.isEmpty(findTextType)) {
                                    for (MoveDesktopPeopleBean.UserInfo info : weituoList) {
                                        if (TextUtils.equals(CoreLib.getCurrentUserId(), info.getUserId())) {
                                            findTextType = "roleType2a000101";//被委托者
                                            break;
                                        }
                                    }
                                }
                                //分管负责人
                                if (dixinList != null && TextUtils.isEmpty(findTextType)) {
                                    for (MoveDesktopPeopleBean.UserInfo info : dixinList) {
                                        if (TextUtils.equals(CoreLib.getCurrentUserId(), info.getUserId())) {
                                            findTextType = "roleType3a00010101";//分管负责人
                                            break;
                                        }
                                    }
                                }
                                //项目经理
                                if (itemList != null && TextUtils.isEmpty(findTextType)) {
                                    for (MoveDesktopPeopleBean.UserInfo info : itemList) {
                                        if (TextUtils.equals(CoreLib.getCurrentUserId(), info.getUserId())) {
                                            findTextType = "roleType4a0001010101";//项目经理
                                            break;
                                        }
                                    }
                                }
                                //办理人
                                if (handlerList != null && TextUtils.isEmpty(findTextType)) {
                                    for (MoveDesktopPeopleBean.UserInfo info : handlerList) {
                                        if (TextUtils.equals(CoreLib.getCurrentUserId(), info.getUserId())) {
                                            findTextType = "roleType5a000101010101";//办理人
                                            break;
                                        }
                                    }
                                }
                                //验收人
                                if (acceptList != null && TextUtils.isEmpty(findTextType)) {
                                    for (MoveDesktopPeopleBean.UserInfo info : acceptList) {
                                        if (TextUtils.equals(CoreLib.getCurrentUserId(), info.getUserId())) {
                                            findTextType = "roleType6a000101010102";//验收人
                                            break;
                                        }
                                    }
                                }
                                // Building the list: each block adds a new header entry whose
                                // userId is the role id and whose trueName is the role label. It
                                // then sets every member's parentId to that same role id and
                                // appends the members after the header. A block runs only when its
                                // list is non-null and findTextType is one of the roles its
                                // condition names. Example: a user found only in weituoList gets
                                // roleType2a000101, so the first two blocks are skipped. The
                                // result is the 分管负责人 header and members, then 项目经理, 办理人 and 验收人,
                                // each header followed by its list.
                                if (nomalList != null && TextUtils.equals("roleType1a0001", findTextType)) {
                                    //如果普通角色，那么就显示下面的角色(父角色需要单独显示出来）
                                    MoveDesktopPeopleBean.UserInfo info = new MoveDesktopPeopleBean.UserInfo();
                                    info.setTrueName("普通管理员");
                                    info.setUserId("roleType1a0001");
                                    dataInfoList.add(info);
                                    //设置parentid
                                    for (MoveDesktopPeopleBean.UserInfo data : nomalList) {
                                        // Null members are skipped when parentId is set but are
                                        // still appended by addAll, so nulls in a role list reach
                                        // the view unchanged.
                                        if (data != null)
                                            data.setParentId("roleType1a0001");
                                    }
                                    // parentId is set on the objects from the response itself, and
                                    // addAll appends those same objects, so the bean's own lists
                                    // carry the change too.
                                    dataInfoList.addAll(nomalList);
                                }
                                // Like the block above, this one runs only for roleType1a0001, so
                                // a user found as 被委托者 does not see this group.
                                if (weituoList != null && TextUtils.equals("roleType1a0001", findTextType)) {
                                    //如果被委托者，那么他的上层就是普通管理员
                                    MoveDesktopPeopleBean.UserInfo info = new MoveDesktopPeopleBean.UserInfo();
                                    info.setTrueName("被委托者");
                                    info.setUserId("roleType2a000101");
                                    dataInfoList.add(info);
                                    //设置parentid
                                    for (MoveDesktopPeopleBean.UserInfo data : weituoList) {
                                        if (data != null) data.setParentId("roleType2a000101");
                                    }
                                    dataInfoList.addAll(weituoList);
                                }
                                // The allowed roles widen block by block. This one accepts the
                                // first or second role. The 项目经理 block accepts the first three,
                                // and the 办理人 and 验收人 blocks both accept the first four.
                                if (dixinList != null && (TextUtils.equals("roleType1a0001", findTextType) || TextUtils.equals("roleType2a000101", findTextType))) {
                                    //如果分管负责人，那么他的上层就是被委托者/普通管理员
                                    MoveDesktopPeopleBean.UserInfo info = new MoveDesktopPeopleBean.UserInfo();
                                    info.setTrueName("分管负责人");
                                    info.setUserId("roleType3a00010101");
                                    dataInfoList.add(info);
                                    //设置parentid
                                    for (MoveDesktopPeopleBean.UserInfo data : dixinList) {
                                        if (data != null) data.setParentId("roleType3a00010101");
                                    }
                                    dataInfoList.addAll(dixinList);
                                }
                                if (itemList != null && (TextUtils.equals("roleType1a0001", findTextType) || TextUtils.equals("roleType2a000101", findTextType)
                                        || TextUtils.equals("roleType3a00010101", findTextType))) {
                                    //如果是项目经理，那么他的上层就是分管负责人/被委托/普通管理员
                                    MoveDesktopPeopleBean.UserInfo info = new MoveDesktopPeopleBean.UserInfo();
                                    info.setTrueName("项目经理");
                                    info.setUserId("roleType4a0001010101");
                                    dataInfoList.add(info);
                                    //设置parentid
                                    for (MoveDesktopPeopleBean.UserInfo data : itemList) {
                                        if (data != null) data.setParentId("roleType4a0001010101");
                                    }
                                    dataInfoList.addAll(itemList);
                                }
                                if (handlerList != null && (TextUtils.equals("roleType1a0001", findTextType) || TextUtils.equals("roleType2a000101", findTextType)
                                        || TextUtils.equals("roleType3a00010101", findTextType) || TextUtils.equals("roleType4a0001010101", findTextType))) {
                                    //如果是办理人，那么他的上层就是项目经理/分管负责人/被委托/普通管理员
                                    MoveDesktopPeopleBean.UserInfo info = new MoveDesktopPeopleBean.UserInfo();
                                    info.setTrueName("办理人");
                                    info.setUserId("roleType5a000101010101");
                                    dataInfoList.add(info);
                                    //设置parentid
                                    for (MoveDesktopPeopleBean.UserInfo data : handlerList) {
                                        if (data != null) data.setParentId("roleType5a000101010101");
                                    }
                                    dataInfoList.addAll(handlerList);
                                }
                                // This condition matches the 办理人 block. A user found in
                                // handlerList or acceptList, or in no list at all, has a
                                // findTextType that no block accepts, and gets an empty list.
                                if (acceptList != null && (TextUtils.equals("roleType1a0001", findTextType) || TextUtils.equals("roleType2a000101", findTextType)
                                        || TextUtils.equals("roleType3a00010101", findTextType) || TextUtils.equals("roleType4a0001010101", findTextType))) {
                                    //如果是验收人，那么他的上层就是项目经理/分管负责人/被委托/普通管理员
                                    MoveDesktopPeopleBean.UserInfo info = new MoveDesktopPeopleBean.UserInfo();
                                    info.setTrueName("验收人");
                                    info.setUserId("roleType6a000101010102");
                                    dataInfoList.add(info);
                                    //设置parentid
                                    for (MoveDesktopPeopleBean.UserInfo data : acceptList) {
                                        if (data != null) data.setParentId("roleType6a000101010102");
                                    }
                                    dataInfoList.addAll(acceptList);
                                }
                            }
                        }
                        return dataInfoList;
                    }
                })
                .map(new Func1<List<MoveDesktopPeopleBean.UserInfo>, List<MoveDesktopPeopleBean.UserInfo>>() {
                    @Override
                    public List<MoveDesktopPeopleBean.UserInfo> call(List<MoveDesktopPeopleBean.UserInfo> userInfoList) {
                        return userInfoList;
                    }
                })
                .subscribe(new MySubscribe<List<MoveDesktopPeopleBean.UserInfo>>() {
                    @Override
                    public void onNext(List<MoveDesktopPeopleBean.UserInfo> userInfoList) {
                        mView.hideProgress();
                        mView.onGetPeople(userInfoList);
                    }

                    // Errors from the request and from the mapping step above, such as a runtime
                    // exception while building the list, both end here with null.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideProgress();
                        mView.onGetPeople(null);
                    }
                });
    }
}
