/*
 * Loads the members of a group or of an organization, sends the request to leave a group, and
 * reports to the view held by RxPresenter. For a group, one stream reads the stored member list
 * and keeps it only when it is non-empty. A second stream asks the server, writes a successful
 * result back to the local store and turns a failed response into an error. getDataWithCache from
 * the base presenter joins the two streams. Organization members come from a separate service and
 * are converted into the same member type.
 */
package dorletec.com.immodule.group.presenter;

import dorletec.com.immodule.group.contract.AllGroupMemberContract;
import dorletec.com.immodule.group.utils.GroupDbUtils;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.OrganizationInfo;
import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AllGroupMemberPresenter extends RxPresenter<AllGroupMemberContract.IShowAllGroupMemberView> implements AllGroupMemberContract.IShowAllGroupMemberPresenter {
    @Override
    public void getAllGroupMember(final String groupId) {
        mView.showProgress();
        // The lambda ignores its argument and reads the captured groupId, which holds the same
        // value.
        final Observable<List<GroupMemberBean>> cacheObservable = Observable.just(groupId).map(new Func1<String, List<GroupMemberBean>>() {
            @Override
            public List<GroupMemberBean> call(String s) {
                return GroupDbUtils.getGroupMemberList(groupId);
            }
        }).observeOn(Schedulers.io())
                .filter(new Func1<List<GroupMemberBean>, Boolean>() {
                    @Override
                    public Boolean call(List<GroupMemberBean> memberList) {
                        // A null or empty stored list emits nothing here, so an empty cache never
                        // reaches the view as a result.
                        return memberList != null && (memberList.size() > 0);
                    }
                });
        final Observable<List<GroupMemberBean>> httpObservable = IMHttpUtils.getGroupMemberList(groupId)
                .compose(mView.<BaseModule<List<GroupMemberBean>>>bind())
                .observeOn(Schedulers.io())
                .map(new Func1<BaseModule<List<GroupMemberBean>>, List<GroupMemberBean>>() {
                    @Override
                    public List<GroupMemberBean> call(BaseModule<List<GroupMemberBean>> listBaseModule) {
                        // The server list is saved before it is returned, so later cache reads
                        // find it.
                        if (listBaseModule.isSuccess()) {
                            GroupDbUtils.saveGroupMemberList(groupId, listBaseModule.getData(), true);
                            return listBaseModule.getData();
                        } else
                            throw new RuntimeException(listBaseModule.getMessage());
                    }
                });

        getDataWithCache(cacheObservable, httpObservable)
                .compose(mView.<List<GroupMemberBean>>bind())
                .subscribe(new MySubscribe<List<GroupMemberBean>>() {
                    @Override
                    public void onNext(List<GroupMemberBean> groupMemberBeans) {
                        // Runs for each list getDataWithCache emits, hiding progress and handing
                        // that list to the view each time.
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
     * Shows no progress; each OrganizationInfo becomes a GroupMemberBean with its true name as
     * nickname, its user id and its photo as avatar.
     */
    public void getOrgGroupMember(String orgId) {
        CommonHttpUtils.getAllOrganizationInfo(orgId).subscribe(new MySubscribe<BaseModule<List<OrganizationInfo>>>() {
            @Override
            public void onNext(BaseModule<List<OrganizationInfo>> listBaseModule) {
                if (listBaseModule.isSuccess()) {
                    List<OrganizationInfo> infoList = listBaseModule.getData();
                    List<GroupMemberBean> groupMemberBeans = new ArrayList<>();
                    // A failed response, or a null or empty list, ends without any view callback,
                    // so the view keeps whatever it showed before.
                    if (infoList != null && infoList.size() > 0) {
                        for (OrganizationInfo info : infoList) {
                            GroupMemberBean m = new GroupMemberBean();
                            m.setUserNick(info.getTrueName());
                            m.setUserId(info.getUserId());
                            m.setAvatar(info.getPhoto());
                            groupMemberBeans.add(m);
                        }
                        mView.onGetAllGroupMember(groupMemberBeans);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors only show the message; progress is not touched, since this method never
                // showed it.
                mView.showError(e.getMessage());
            }
        });
    }

    /**
     * Success produces no view callback here. A failed response hides progress and shows the
     * server message. A thrown error hides progress and shows its message.
     */
    public void quitGroup(String groupId) {
        // Callbacks are observed on the Android main thread, so the view methods run there.
        IMHttpUtils.exitGroup(groupId)
                .compose(mView.<BaseModule>bind())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseModule>() {
                    @Override
                    public void call(BaseModule module) {
                        if (!module.isSuccess()) {
                            mView.hideProgress();
                            mView.showError(module.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                    }
                });
    }
}
