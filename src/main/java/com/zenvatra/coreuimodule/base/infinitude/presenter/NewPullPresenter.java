/*
 * Sends project and role requests over HTTP and passes their results to the attached view,
 * composing the view's bind() transformer onto every request chain. Two list queries feed the same
 * view callback, onGetBusinessCommunicationList, always with 0 as the second argument. One
 * forwards a plain list; the other zips a role request with a pull request and flags the roles
 * found in the pull result. The save and delete calls report only success to the view. mView comes
 * from RxPresenter and must be attached before any method here runs, because each one calls it at
 * once.
 */
package com.zenvatra.coreuimodule.base.infinitude.presenter;

import android.text.TextUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.infinitude.contract.INewPullContract;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class NewPullPresenter extends RxPresenter<INewPullContract.IView> implements INewPullContract.IPresenter{
    @Override
    public void onBusinessCommunicationList(String projectId, int kind) {
        CommonHttpUtils.getGetBusinessCommunication(projectId).compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<FrameworkContentBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<FrameworkContentBean>>
                    data) {
                        if (data.isSuccess()){
                            List<FrameworkContentBean> beans = data.getData();
                            // A successful response with null or empty data calls no callback, so
                            // the view keeps what it already shows.
                            if (beans!=null && beans.size()>0){
                                mView.onGetBusinessCommunicationList(beans,0);
                            }
                        }else {
                            // A failed result reaches the view as null. A transport error goes
                            // only to MySubscribe's own onError, because this subscriber overrides
                            // only onNext.
                            mView.onGetBusinessCommunicationList(null,0);
                        }
                    }
                });
    }
        //角色列表
        @Override
        public void onProjectRoleList(String projectId) {
            // zip waits for one response from each request and pairs them, so the merge below sees
            // both results together. The merge runs on the io scheduler set further down.
            Observable.zip(CommonHttpUtils.GetProjectRole(projectId),
                    CommonHttpUtils.GetPullProjectRole("2"),
                    new Func2<BaseModule<List<FrameworkContentBean>>,
                            BaseModule<List<FrameworkContentBean>>,List<FrameworkContentBean>>() {
                        @Override
                        public List<FrameworkContentBean> call(BaseModule<List<FrameworkContentBean>> RoleBeans,
                                                               BaseModule<List<FrameworkContentBean>> PullBeans) {
                            // The merged list is never null: it stays empty when the role request
                            // failed or returned null data.
                            List<FrameworkContentBean> rolelist = new ArrayList<>();
                            if (RoleBeans.isSuccess()){
                                List<FrameworkContentBean> beans = RoleBeans.getData();
                                if (beans != null){
                                    // A failed or empty pull response leaves the roles unflagged,
                                    // but they are still returned.
                                    if (PullBeans.isSuccess()){
                                        List<FrameworkContentBean> pullBeans = PullBeans.getData();
                                        if (pullBeans != null){
                                            // Each role is checked against every pull entry, and a
                                            // role whose appId equals any entry's professionId
                                            // gets oneLevel "1". For roles with appIds A and B and
                                            // one pull entry with professionId B, only B is
                                            // flagged. Unmatched roles keep their oneLevel, and
                                            // the response beans are changed in place.
                                            for (int i = 0; i < beans.size(); i++) {
                                                for (FrameworkContentBean pullBean : pullBeans) {
                                                    // TextUtils.equals treats two nulls as equal, so a
                                                    // role with no appId matches a pull entry with no
                                                    // professionId.
                                                    if (TextUtils.equals(beans.get(i).getAppId(), pullBean.getProfessionId())){
                                                        beans.get(i).setOneLevel("1");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    rolelist.addAll(beans);
                                }
                            }
                            return rolelist;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mView.<List<FrameworkContentBean>>bind())
                    .subscribe(new MySubscribe<List<FrameworkContentBean>>() {
                                   @Override
                                   public void onNext(List<FrameworkContentBean> bindStates) {
                                       // The zip function never returns null, so an empty role
                                       // list also reaches the view, unlike the empty case in
                                       // onBusinessCommunicationList.
                                       if (bindStates!=null){
                                           mView.onGetBusinessCommunicationList(bindStates,0);
                                       }
                                   }
                               }
                    );
        }

        @Override
        public void onSaveMessageFromProjectAndRole(String projectId, String roleId, String id, boolean isPrivates) {
            // The empty string goes as the fifth argument to onSaveMessageFromProAndRole. A failed
            // result calls nothing on the view.
            CommonHttpUtils.onSaveMessageFromProAndRole(projectId,roleId,id,isPrivates,"")
                    .compose(mView.bind())
                    .subscribe(new MySubscribe<BaseModule<Object>>(){
                        @Override
                        public void onNext(BaseModule<Object> data) {
                            if (data.isSuccess()){
                                mView.onSaveMessageFromProjectAndRoleSuccess();
                            }
                        }
                    });
        }

        @Override
        public void onDelMessageFromProjectAndRole(final String projectId, final String roleId, final String extend1, final boolean isPrivates) {
            CommonHttpUtils.onDelMessageFromProAndRole(projectId,roleId,extend1,isPrivates)
                    .compose(mView.bind())
                    .subscribe(new MySubscribe<BaseModule<Object>>(){
                        @Override
                        public void onNext(BaseModule<Object> message) {
                            // Only a successful result notifies the view; a failure gives it no
                            // callback.
                            if (message.isSuccess()){
                                mView.onDelMessageFromProjectAndRoleSuccess();
                            }
                        }
                    });
        }
}
