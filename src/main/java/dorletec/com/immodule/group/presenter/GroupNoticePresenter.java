/*
 * Serves the notice-publishing screen. It loads the readers allowed for a notice, publishes a
 * notice, loads all group members, and builds a flat list of company organisations. The member
 * load gives getDataWithCache two sources: a local database read that emits only a non-empty list,
 * and a network request that saves its result to the database before passing it on. The
 * organisation list is built from a JSON object whose keys are organisation codes. Starting at the
 * key "root", each entry's children are read from the array stored under that entry's code, and
 * the recursion flattens the tree into one list.
 */
package dorletec.com.immodule.group.presenter;

import dorletec.com.immodule.bean.WorkAuthorizationBean;
import dorletec.com.immodule.chatsign.bean.CompanyOrgListBean;
import dorletec.com.immodule.group.bean.GroupNoticePublishBean;
import dorletec.com.immodule.group.contract.IGroupNoticeContract;
import dorletec.com.immodule.group.utils.GroupDbUtils;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GroupNoticePresenter extends RxPresenter<IGroupNoticeContract.IView> implements IGroupNoticeContract.IPresenter {

    /**
     * Unlike the cached loader in the notice list presenter, this passes the server data straight
     * to the view and reports a failure as a null list with no error message.
     */
    public void getGroupPermitMemberList(String groupId, String readerOrgCode, String readerPosCode) {
        mView.showProgress();
        IMHttpUtils.getCircleWorkAuthorizationUserList(groupId, readerOrgCode, readerPosCode)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<WorkAuthorizationBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<WorkAuthorizationBean>> listBaseModule) {
                        mView.hideProgress();
                        mView.onGetAuthorizationMemberList(listBaseModule.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.onGetAuthorizationMemberList(null);
                    }
                });
    }

    /**
     * A successful publish is reported through onUpdateGroupNoticeSuccess, and a non-success
     * response shows the server's message.
     */
    public void addGroupNoticeJava(GroupNoticePublishBean bean) {
        mView.showProgress();
        IMHttpUtils.addGroupNotice(bean)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> stringBaseModule) {
                        mView.hideProgress();
                        if (stringBaseModule.isSuccess()) {
                            mView.onUpdateGroupNoticeSuccess();
                        } else {
                            mView.showError(stringBaseModule.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                    }
                });
    }

    /**
     * The two observables given to getDataWithCache are built separately. The local one reads
     * members from the database, and the remote one fetches, stores and returns them. Both switch
     * to the io scheduler after their first step.
     */
    public void getAllGroupMember(final String groupId) {
        getDataWithCache(Observable.just(groupId)
                        .map(new Func1<String, List<GroupMemberBean>>() {
                            @Override
                            public List<GroupMemberBean> call(String s) {
                                // Uses the captured groupId rather than the emitted value. Both
                                // are the same here because the source emits only groupId.
                                return GroupDbUtils.getGroupMemberList(groupId);
                            }
                        })
                        .observeOn(Schedulers.io())
                        .filter(new Func1<List<GroupMemberBean>, Boolean>() {
                            @Override
                            public Boolean call(List<GroupMemberBean> groupMemberBeans) {
                                // An empty or null local result is filtered out, so the local
                                // source emits nothing instead of an empty list for a group not
                                // yet stored.
                                return groupMemberBeans != null && groupMemberBeans.size() > 0;
                            }
                        })
                , IMHttpUtils.getGroupMemberList(groupId)
                        .compose(mView.bind())
                        .observeOn(Schedulers.io())
                        .map(new Func1<BaseModule<List<GroupMemberBean>>, List<GroupMemberBean>>() {
                            @Override
                            public List<GroupMemberBean> call(BaseModule<List<GroupMemberBean>> stringBaseModule) {
                                if (stringBaseModule.isSuccess()) {
                                    // The fresh member list is written to the local database
                                    // before being returned, so the next local read can serve it.
                                    GroupDbUtils.saveGroupMemberList(groupId, stringBaseModule.getData(), true);
                                    return stringBaseModule.getData();
                                } else {
                                    // Throwing turns a non-success response into an error, so the
                                    // subscriber's onError shows the server's message.
                                    throw new RuntimeException(stringBaseModule.getMessage());
                                }
                            }
                        }))
                .compose(mView.bind())
                .subscribe(new MySubscribe<List<GroupMemberBean>>() {
                    @Override
                    public void onNext(List<GroupMemberBean> groupMemberBeans) {
                        mView.hideProgress();
                        mView.onGetAllGroupMember(groupMemberBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                    }
                });
    }

    /**
     * No progress indicator is used for this request. The view receives the flattened list or, on
     * a non-success response, null.
     */
    public void getGroupNoticeOrgList() {
        IMHttpUtils.getGroupNoticeComponyOrgList(CoreLib.getCurrentUserId())
                .compose(mView.bind())
                .map(new Func1<BaseModule<JsonObject>, List<CompanyOrgListBean>>() {
                    @Override
                    public List<CompanyOrgListBean> call(BaseModule<JsonObject> jsonObjectBaseModule) {
                        if (jsonObjectBaseModule.isSuccess()) {
                            List<CompanyOrgListBean> tempList = new ArrayList<>();
                            JsonObject json = jsonObjectBaseModule.getData();
                            // The JSON is expected to hold the top-level organisations under
                            // "root" and each organisation's children under its org code.
                            addOrgByKey(json, "root", tempList);
                            return tempList;
                        }
                        return null;
                    }
                })
                .subscribe(new MySubscribe<List<CompanyOrgListBean>>() {
                    @Override
                    public void onNext(List<CompanyOrgListBean> orgBeanList) {
                        mView.onGetOrgList(orgBeanList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showError(e.getMessage());
                    }
                });
    }

    /**
     * Each child subtree is added before its parent, giving a depth-first order with parents after
     * their descendants. For example, with "root": [A] and "A": [B], the list becomes [B, A]. A
     * key whose array is missing or empty adds nothing.
     */
    private void addOrgByKey(JsonObject json, String key, List<CompanyOrgListBean> tempList) {
        if (json.has(key)) {
            JsonArray array = json.getAsJsonArray(key);
            if (array != null && array.size() > 0) {
                for (int i = 0; i < array.size(); i++) {
                    CompanyOrgListBean bean = getOrgByJsonObject(array.get(i));
                    String code = bean.getOrgCode();
                    // child organisations are stored under their parent's org code
                    if (json.has(code)) {
                        addOrgByKey(json, code, tempList);
                    }
                    tempList.add(bean);
                }

            }
        }
    }

    /**
     * Builds one organisation from a JSON object. Absent or null string fields become empty
     * strings and absent or null integer fields become 0, so the bean never holds null from this
     * path.
     */
    private CompanyOrgListBean getOrgByJsonObject(JsonElement jsonElement) {
        JsonObject json = jsonElement.getAsJsonObject();
        CompanyOrgListBean bean = new CompanyOrgListBean();
        bean.setOrgId(getValueByKey(json, "orgId"));
        bean.setAccountSets(getValueByKey(json, "accountSets"));
        bean.setOrgCode(getValueByKey(json, "orgCode"));
        bean.setOrgName(getValueByKey(json, "orgName"));
        bean.setOrgbaseId(getValueByKey(json, "orgbaseId"));
        bean.setParentCode(getValueByKey(json, "parentCode"));
        bean.setOrgMemo(getValueByKey(json, "orgMemo"));
        bean.setCreateUser(getValueByKey(json, "createUser"));
        bean.setCreateTime(getValueByKey(json, "createTime"));
        bean.setSortCode(getValueByKeyInt(json, "sortCode"));
        bean.setPermtFlag(getValueByKeyInt(json, "permtFlag"));
        bean.setOrgFlag(getValueByKeyInt(json, "orgFlag"));
        bean.setAppType(getValueByKey(json, "appType"));
        return bean;
    }

    /**
     * The value is read with getAsString, so a JSON number or boolean is converted to its text
     * form.
     */
    private String getValueByKey(JsonObject json, String key) {
        String value = "";
        if (json.has(key) && !json.get(key).isJsonNull()) {
            value = json.get(key).getAsString();
        }
        return value;
    }

    /**
     * The value is read with getAsInt, so a numeric string is accepted, while a value that is not
     * a number makes Gson throw.
     */
    private int getValueByKeyInt(JsonObject json, String key) {
        int value = 0;
        if (json.has(key) && !json.get(key).isJsonNull()) {
            value = json.get(key).getAsInt();
        }
        return value;
    }
}
