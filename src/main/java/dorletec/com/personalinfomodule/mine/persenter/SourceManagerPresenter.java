/*
 * Fetches the list of content items for a group, under the fixed default group id, and hands it to
 * the view together with the source tag it was requested for. Progress is hidden on every reply
 * and every error.
 */
package dorletec.com.personalinfomodule.mine.persenter;

import dorletec.com.personalinfomodule.mine.contract.ISourceManagerContract;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

public class SourceManagerPresenter extends RxPresenter<ISourceManagerContract.IView> implements ISourceManagerContract.IPresenter {

    @Override
    public void getSourceManager(String groupId, final String source) {

        // The final false is passed through unchanged.
        CommonHttpUtils.getLeftMenuSubList(CoreConstant.defaultGroupId,groupId,source,false)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<FrameworkContentBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<FrameworkContentBean>> listBaseModule) {
                        mView.hideProgress();
                        // A reply with a failing status produces no list callback at all. The view
                        // only hides its spinner.
                        if (listBaseModule.isSuccess()){
                            mView.getSourceMangerList(listBaseModule.getData(),source);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        // On error the view gets null with an empty source string, so it cannot
                        // tell which source's request failed.
                        mView.getSourceMangerList(null,"");
                    }
                });
    }
}
