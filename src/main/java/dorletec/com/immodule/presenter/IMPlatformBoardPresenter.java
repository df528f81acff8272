/*
 * Loads the apps available for a business and shows only those that have a main screen. A null or
 * empty businessName is sent as "", and the other three query arguments are always "". On a
 * successful response the list is filtered to entries with a non-empty getMainLatform value before
 * it reaches onGetBoardList. A failed flag shows the server's message instead.
 */
package dorletec.com.immodule.presenter;

import android.text.TextUtils;

import dorletec.com.immodule.chatsign.bean.IMSignAppListBean;
import dorletec.com.immodule.contract.IIMPlatformBoardContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.ArrayList;
import java.util.List;

public class IMPlatformBoardPresenter extends RxPresenter<IIMPlatformBoardContract.IView> implements IIMPlatformBoardContract.IPresenter {

    public void getFramesList(final String businessName) {
        mView.showProgress();
        IMHttpUtils.getCaasAppListForBusiness(TextUtils.isEmpty(businessName) ? "" : businessName,"","","")
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<IMSignAppListBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<IMSignAppListBean>> resultBean) {
                        mView.hideProgress();
                        if (resultBean.isSuccess()) {
                            List<IMSignAppListBean> tempList = resultBean.getData();
                            List<IMSignAppListBean> boardList = new ArrayList<>();
                            // A null or empty data list produces no onGetBoardList call at all. A
                            // non-empty list whose entries all lack a main screen delivers an
                            // empty list.
                            if (tempList != null && tempList.size() > 0) {
                                for (IMSignAppListBean tempBean : tempList) {
                                    //过滤有主屏的应用
                                    if (!TextUtils.isEmpty(tempBean.getMainLatform())) {
                                        boardList.add(tempBean);
                                    }
                                }
                                mView.onGetBoardList(boardList);
                            }
                        } else {
                            mView.showError(resultBean.getMessage());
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
}
