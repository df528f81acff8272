/*
 * Fetches identity lists and address-and-name search results through IMHttpUtils and forwards them
 * to the view. Each request is composed with the view's bind() transformer, and both outcome paths
 * call hideProgress.
 */
package dorletec.com.immodule.email.presenter;

import dorletec.com.immodule.email.bean.SearchAddressAndNameBean;
import dorletec.com.immodule.email.bean.config.ChooseIdentityBean;
import dorletec.com.immodule.email.contract.IChooseIdentityContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

public class ChooseIdentityPresenter extends RxPresenter<IChooseIdentityContract.IView> implements IChooseIdentityContract.IPresenter {

    @Override
    public void getChooseIdentityList(String emailId, String action) {
        IMHttpUtils.getChooseIdentity(emailId, action).compose(mView.<BaseModule<List<ChooseIdentityBean>>>bind()).subscribe(new MySubscribe<BaseModule<List<ChooseIdentityBean>>>() {
            @Override
            public void onNext(BaseModule<List<ChooseIdentityBean>> response) {
                mView.hideProgress();
                // Data is forwarded whenever it is non-null, without checking the success flag,
                // unlike getSreachMsgList below.
                if (response.getData() != null) {
                    mView.getChooseIdentityList(response.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideProgress();
                // Errors reach the view as a null list.
                mView.getChooseIdentityList(null);
            }
        });
    }

    @Override
    public void getSreachMsgList(String url, String userId) {
        IMHttpUtils.getSearchAddressAndNameList(url, userId).compose(mView.<BaseModule<List<SearchAddressAndNameBean>>>bind()).subscribe(new MySubscribe<BaseModule<List<SearchAddressAndNameBean>>>() {
            @Override
            public void onNext(BaseModule<List<SearchAddressAndNameBean>> response) {
                mView.hideProgress();
                // This requires both the success flag and non-null data. Otherwise the view gets
                // no list callback for this request.
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        mView.getSreachMsgList(response.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideProgress();
                // On error the view receives null rather than an empty list.
                mView.getSreachMsgList(null);
            }
        });
    }
}
