/*
 * Fetches the lists for a selection screen, one request per method, each tied to the view with
 * mView.bind() and wrapped in show and hide progress calls. Four of the five methods deliver
 * MoveDesktopPlatFormBean lists through the same getMoveDesktopFlatForm callback, so the view
 * cannot tell which request answered. onMoveDesktopPeople reshapes its reply in two map steps: it
 * joins six role lists into one, then removes repeated users by user id before handing the result
 * to getMoveDesktopPeople.
 */
package dorletec.com.workmodule.newman.presenter;

import android.text.TextUtils;

import dorletec.com.workmodule.contract.IMoveDesktopSelectContract;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.MoveDesktopPeopleBean;
import com.zenvatra.corelib.bean.MoveDesktopPlatFormBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class MoveDesktopSelectPresenter extends RxPresenter<IMoveDesktopSelectContract.IView> implements IMoveDesktopSelectContract.IPresenter{
    @Override
    public void onMoveDesktopFlatForm(String flowintoId) {
        mView.showProgress();
        CommonHttpUtils.getMovedesktopSelectPlatform(flowintoId).compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<MoveDesktopPlatFormBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<MoveDesktopPlatFormBean>> listBaseModule) {
                        mView.hideProgress();
                        // An unsuccessful reply or null data makes no view callback; only an error
                        // sends null.
                        if(listBaseModule.isSuccess()&&listBaseModule.getData()!=null){
                            List<MoveDesktopPlatFormBean> list = listBaseModule.getData();
                            mView.getMoveDesktopFlatForm(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.getMoveDesktopFlatForm(null);
                    }
                });

    }

    @Override
    public void onMoveDesktopFlow(String flowId) {
        mView.showProgress();
        CommonHttpUtils.getMovedesktopSelectflow(flowId)
                .compose(mView.bind()).subscribe(new MySubscribe<BaseModule<List<MoveDesktopPlatFormBean>>>() {
            @Override
            public void onNext(BaseModule<List<MoveDesktopPlatFormBean>> listBaseModule) {
                mView.hideProgress();
                // As in the other list loaders, a failed response is silent to the view, and a
                // thrown error becomes null.
                if (listBaseModule.isSuccess() && listBaseModule.getData() != null) {
                    List<MoveDesktopPlatFormBean> list = listBaseModule.getData();
                    mView.getMoveDesktopFlatForm(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideProgress();
                mView.getMoveDesktopFlatForm(null);
            }
        });

    }

    @Override
    public void onMoveDesktopPeople(String moveDesktopSceneId) {
        mView.showProgress();
        // The first map flattens the role groups, and the second removes repeated users. Both run
        // before the subscriber, so the view only receives the finished list.
        CommonHttpUtils.getMovedesktopSelectPeople(moveDesktopSceneId).compose(mView.bind())
                .map(new Func1<BaseModule<MoveDesktopPeopleBean>, List<MoveDesktopPeopleBean.UserInfo>>() {
                    @Override
                    public List<MoveDesktopPeopleBean.UserInfo> call(BaseModule<MoveDesktopPeopleBean> peopleModule) {
                        List<MoveDesktopPeopleBean.UserInfo> userInfoList = new ArrayList<>();
                        // An unsuccessful reply or null data yields an empty list, which is still
                        // passed on through onNext. The view therefore gets an empty list here and
                        // null only on error.
                        if(peopleModule.isSuccess()){
                            MoveDesktopPeopleBean peopleBean = peopleModule.getData();
                            if(peopleBean != null){
                                List<MoveDesktopPeopleBean.UserInfo> type1a0001 = peopleBean.getRoleType1a0001();
                                List<MoveDesktopPeopleBean.UserInfo> type2a000101 = peopleBean.getRoleType2a000101();
                                List<MoveDesktopPeopleBean.UserInfo> type3a00010101 = peopleBean.getRoleType3a00010101();
                                List<MoveDesktopPeopleBean.UserInfo> type4a0001010101 = peopleBean.getRoleType4a0001010101();
                                List<MoveDesktopPeopleBean.UserInfo> type5a000101010101 = peopleBean.getRoleType5a000101010101();
                                List<MoveDesktopPeopleBean.UserInfo> type6a000101010102 = peopleBean.getRoleType6a000101010102();

                                // The lists are appended in a fixed order, role type 1 through 6.
                                // That order decides which copy of a repeated user survives the
                                // next step.
                                if(type1a0001 != null){
                                    userInfoList.addAll(type1a0001);
                                }

                                if(type2a000101 != null){
                                    userInfoList.addAll(type2a000101);
                                }

                                if(type3a00010101 != null){
                                    userInfoList.addAll(type3a00010101);
                                }

                                if(type4a0001010101 != null){
                                    userInfoList.addAll(type4a0001010101);
                                }

                                if(type5a000101010101 != null){
                                    userInfoList.addAll(type5a000101010101);
                                }

                                if(type6a000101010102 != null){
                                    userInfoList.addAll(type6a000101010102);
                                }
                            }
                        }
                        return userInfoList;
                    }
                }).map(new Func1<List<MoveDesktopPeopleBean.UserInfo>, List<MoveDesktopPeopleBean.UserInfo>>() {
            @Override
            public List<MoveDesktopPeopleBean.UserInfo> call(List<MoveDesktopPeopleBean.UserInfo> list) {
                List<MoveDesktopPeopleBean.UserInfo> peoplesList = new ArrayList<>();
                // Keeps the first entry for each user id and compares it against everything kept
                // so far, so the cost grows with the square of the list size. For example, [u1,
                // u2] from type 1 and [u2, u3] from type 2 give [u1, u2, u3], keeping the type 1
                // u2. TextUtils.equals treats two null ids as equal, so users without an id
                // collapse into one.
                for(MoveDesktopPeopleBean.UserInfo userInfo : list){
                    boolean hasContain = false;
                    for(MoveDesktopPeopleBean.UserInfo compareUserInfo : peoplesList){
                        if(TextUtils.equals(compareUserInfo.getUserId(),userInfo.getUserId())){
                            hasContain = true;
                            break;
                        }
                    }
                    if(!hasContain){
                        peoplesList.add(userInfo);
                    }
                }
                return peoplesList;
            }
        }).subscribe(new MySubscribe<List<MoveDesktopPeopleBean.UserInfo>>() {
            @Override
            public void onNext(List<MoveDesktopPeopleBean.UserInfo> list) {
                mView.hideProgress();
                // The list passed here is never null; it may be empty.
                mView.getMoveDesktopPeople(list);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideProgress();
                mView.getMoveDesktopPeople(null);
            }
        });
    }

    @Override
    public void onMoveDesktoppjt(String moveDesktopSceneId,String groupId) {
        mView.showProgress();
        // Scene id goes first and group id second here, the reverse of onMoveDesktopFlowLump's
        // request arguments.
        CommonHttpUtils.getMovedesktopSelectpjt(moveDesktopSceneId,groupId)
                .compose(mView.bind()).subscribe(new MySubscribe<BaseModule<List<MoveDesktopPlatFormBean>>>() {
            @Override
            public void onNext(BaseModule<List<MoveDesktopPlatFormBean>> listBaseModule) {
                mView.hideProgress();
                if (listBaseModule.isSuccess() && listBaseModule.getData() != null) {
                    List<MoveDesktopPlatFormBean> list = listBaseModule.getData();
                    mView.getMoveDesktopFlatForm(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideProgress();
                mView.getMoveDesktopFlatForm(null);
            }
        });
    }

    @Override
    public void onMoveDesktopFlowLump(String groupId, String moveDesktopSceneId) {
        mView.showProgress();
        // Group id comes first here. The result is shown through the same platform-list callback
        // as the other three list requests.
        CommonHttpUtils.getMovedesktopFlowLump(groupId,moveDesktopSceneId)
                .compose(mView.bind()).subscribe(new MySubscribe<BaseModule<List<MoveDesktopPlatFormBean>>>() {
            @Override
            public void onNext(BaseModule<List<MoveDesktopPlatFormBean>> listBaseModule) {
                mView.hideProgress();
                if (listBaseModule.isSuccess() && listBaseModule.getData() != null) {
                    List<MoveDesktopPlatFormBean> list = listBaseModule.getData();
                    mView.getMoveDesktopFlatForm(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideProgress();
                mView.getMoveDesktopFlatForm(null);
            }
        });
    }
}
