/*
 * Loads organization people and sends add or remove requests through CommonHttpUtils, reporting
 * results to the attached view. Each request calls showProgress first and hideProgress in its
 * onNext or onError, and is tied to the view through mView.bind(). Compare mode zips the full
 * contact list with the organization list for dataId and keeps only contacts not already in the
 * organization. Plain mode passes the organization list straight through. Save-or-delete forwards
 * isSave, dataId and the comma-joined ids, and calls onSaveOrDelSuccess only when the response
 * reports success. A view must be attached before any method is called, because each method uses
 * mView right away.
 */
package dorletec.com.friendmodule.organization.presenter;

import android.text.TextUtils;

import dorletec.com.friendmodule.organization.contract.IOrgAddOrDelContract;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FriendListDataBean;
import com.zenvatra.corelib.bean.OrganizationInfo;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

//岗位新增删除人员presenter
public class OrgAddOrDelPresenter extends RxPresenter<IOrgAddOrDelContract.Iview> implements IOrgAddOrDelContract.Ipresenter{
    //对比获取架构
    @Override
    public void getOrgComparePeopleInfo(String dataId) {
        mView.showProgress();
        // zip waits for one item from each request and combines that pair once; an error from
        // either request goes to onError.
        Observable<List<OrganizationInfo>> contacts = Observable.zip(
                //获取所有联系人
                CommonHttpUtils.getFriendList(""),
                //获取人员架构
                CommonHttpUtils.getAllOrganizationInfo(dataId),
                //对比
                new Func2<BaseModule<FriendListDataBean>, BaseModule<List<OrganizationInfo>>, List<OrganizationInfo>>() {
                    @Override
                    public List<OrganizationInfo> call(BaseModule<FriendListDataBean> fullRes, BaseModule<List<OrganizationInfo>> resourceRes) {

                        List<OrganizationInfo> friendsBeans = new ArrayList<>();
                        // A failed contacts response or an empty staff list gives an empty result;
                        // a failed or empty organization list leaves every contact addable.
                        if (fullRes.isSuccess() && fullRes.getData() != null) {
                            if (fullRes.getData().getStaff() != null && fullRes.getData().getStaff().size() > 0){
                                        List<FriendListDataBean.StaffBean> fullContactList = fullRes.getData().getStaff();
                                        // A failed or null organization response becomes an empty
                                        // list, so every contact is treated as not yet in the
                                        // organization.
                                        List<OrganizationInfo> resourceList = resourceRes.isSuccess() && resourceRes.getData() != null
                                                ? resourceRes.getData() : new ArrayList<OrganizationInfo>();
                                        //对比
                                        boolean isSame;
                                        // Every contact is checked against every organization
                                        // entry by user id. For example, contacts [A, B, C] and
                                        // organization [B] give [A, C], in contact order.
                                        for(FriendListDataBean.StaffBean fullBean : fullContactList) {
                                            isSame = false;
                                            for(OrganizationInfo bean : resourceList) {
                                                if(TextUtils.equals(fullBean.getUserId(), bean.getUserId())) {
                                                    isSame = true;
                                                    break;
                                                }
                                            }
                                            // Besides contacts already in the organization, this
                                            // one fixed user id is also left out.
                                            if(isSame == false && !TextUtils.equals(fullBean.getUserId(), "100110110001110002")) {//屏蔽系统人员数据
                                                // Only id, photo and name are copied from the
                                                // contact into the new entry.
                                                OrganizationInfo organizationInfo = new OrganizationInfo();
                                                organizationInfo.setUserId(fullBean.getUserId());
                                                organizationInfo.setPhoto(fullBean.getAvatar());
                                                organizationInfo.setTrueName(fullBean.getTrueName());
                                                friendsBeans.add(organizationInfo);
                                            }
                                        }
                            }
                        }
                        return friendsBeans;
                    }
                }
        );
        // The subscription starts on the io scheduler and results are observed on the main thread,
        // where the view callbacks run.
        contacts.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bind())
                .subscribe(new MySubscribe<List<OrganizationInfo>>() {
                    @Override
                    public void onNext(List<OrganizationInfo> organizationInfos) {
                        mView.hideProgress();
                        // An empty comparison result hides the progress but does not call
                        // getOrgPeopleList, so the view gets no update.
                        if (organizationInfos != null && organizationInfos.size() > 0) {
                            mView.getOrgPeopleList(organizationInfos);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        // On error the view receives null; OrgPeopleListFragment turns that into
                        // onGetBaseMemberList(null).
                        mView.getOrgPeopleList(null);
                    }
                });
    }

    //获取人员架构
    @Override
    public void getOrgPeopleInfo(String dataId) {
        mView.showProgress();
        CommonHttpUtils.getAllOrganizationInfo(dataId).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<List<OrganizationInfo>>>() {

            @Override
            public void onNext(BaseModule<List<OrganizationInfo>> organizationInfoBaseModule) {
                mView.hideProgress();
                // An unsuccessful response, or null or empty data, only hides the progress;
                // getOrgPeopleList is not called.
                if (organizationInfoBaseModule.isSuccess()) {
                    List<OrganizationInfo> organizationInfos;
                    if (organizationInfoBaseModule.getData() != null && organizationInfoBaseModule.getData().size() > 0) {
                        organizationInfos = organizationInfoBaseModule.getData();
                        mView.getOrgPeopleList(organizationInfos);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideProgress();
                mView.getOrgPeopleList(null);
            }
        });
    }

    //新增删除人员
    @Override
    public void onSaveOrDelOrgPeople(boolean isSave, String dataId, String userIds) {
        mView.showProgress();
        // isSave is passed through unchanged to the request, which decides whether the ids are
        // added or removed.
        CommonHttpUtils.onOrganizationAddOrDel(isSave, dataId, userIds).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> organizationInfoBaseModule) {
                mView.hideProgress();
                // An unsuccessful response hides the progress without calling onSaveOrDelSuccess,
                // so the calling screen stays open.
                if (organizationInfoBaseModule.isSuccess()) {
                    mView.onSaveOrDelSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request only hides the progress; the view gets no callback.
                mView.hideProgress();
            }
        });
    }
}
