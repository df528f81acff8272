/*
 * Presenter that turns two CircleHttpUtils requests into view callbacks. getMainFlowList asks for
 * an app's top flows, sending the platform id from CoreLib and a flow name filter. getSubFlowList
 * asks for one flow's children. Each request passes through the view's bind() transformer before
 * subscribing, and mView is read inside both methods, so a view must be attached before either
 * runs.
 */
package dorletec.com.friendcirclemodule.platform.presenter;

import dorletec.com.friendcirclemodule.platform.bean.ZidingyiPlatformFlowBean;
import dorletec.com.friendcirclemodule.platform.contract.ICloudZidingyiPlatformPlatformFlowContract;
import dorletec.com.friendcirclemodule.utils.CircleHttpUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

/**
 * Loads the main flows of a custom platform and the sub flows of one node.
 */
public class CloudZidingyiPlatformFlowPresenter extends RxPresenter<ICloudZidingyiPlatformPlatformFlowContract.IView>
        implements ICloudZidingyiPlatformPlatformFlowContract.IPresenter {

    @Override
    public void getMainFlowList(String appId, String flowName) {
        CircleHttpUtils.getZidingyMainFlow(appId, CoreLib.getPlatformID(), flowName)
                .compose(mView.<BaseModule<List<ZidingyiPlatformFlowBean.ListBean>>>bind())
                .subscribe(new MySubscribe<BaseModule<List<ZidingyiPlatformFlowBean.ListBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<ZidingyiPlatformFlowBean.ListBean>> baseModule) {
                        if (baseModule.isSuccess()) {
                            // The data is forwarded unchecked, so the view must also handle a null
                            // list.
                            mView.onGetFlowList(baseModule.getData());
                        } else {
                            // A failed answer still calls onGetFlowList, with null, so the view
                            // hears back for either outcome.
                            mView.onGetFlowList(null);
                        }
                    }
                });
    }

    @Override
    public void getSubFlowList(final int position, final String flowId) {
        CircleHttpUtils.getZidingySubFlow(flowId)
                .compose(mView.<BaseModule<List<ZidingyiPlatformFlowBean.ListBean>>>bind())
                .subscribe(new MySubscribe<BaseModule<List<ZidingyiPlatformFlowBean.ListBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<ZidingyiPlatformFlowBean.ListBean>> baseModule) {
                        // Unlike getMainFlowList, a failed sub-flow answer triggers no callback at
                        // all, so the tapped node receives no children.
                        if (baseModule.isSuccess()) {
                            // position and flowId are captured as final parameters and returned
                            // unchanged, so the view knows which row the children belong under.
                            mView.onGetSubFlowList(position, flowId, baseModule.getData());
                        }
                    }
                });
    }
}
