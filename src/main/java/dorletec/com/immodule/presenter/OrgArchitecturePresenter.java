/*
 * Builds an organization tree lazily: one request loads the top-level nodes, and another loads the
 * children of a chosen node. Each node gets a new random UUID as its infinitudeBeanId. Children
 * store their parent's id in parentId, which links the levels together. Neither request shows
 * progress or overrides onError, and a failed flag or an empty list produces no view callback.
 */
package dorletec.com.immodule.presenter;

import android.text.TextUtils;

import dorletec.com.immodule.bean.OrgArchitectureBean;
import dorletec.com.immodule.contract.IOrgArchitectureContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class OrgArchitecturePresenter extends RxPresenter<IOrgArchitectureContract.OrgArcView> implements IOrgArchitectureContract.IOrgArcPresenter {


    @Override
    public void getOrgArchitectureList(final OrgArchitectureBean parentBean) {
        IMHttpUtils.getNewOrgArchitecture()
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<OrgArchitectureBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<OrgArchitectureBean>> stringBaseModule) {
                        if (stringBaseModule.isSuccess()) {
                            List<OrgArchitectureBean> orgArchitectureBeans = stringBaseModule.getData();
                            if (orgArchitectureBeans != null && orgArchitectureBeans.size() > 0) {
                                for (OrgArchitectureBean orgArchitectureBean : orgArchitectureBeans) {
                                    // Every top-level node gets the fixed parent id "environment"
                                    // and the same level as parentBean, not one level deeper.
                                    // parentBean must be non-null whenever the list is non-empty.
                                    orgArchitectureBean.setParentId("environment");
                                    // A new UUID is generated on each fetch. Reloading therefore
                                    // gives nodes new ids, and children linked to the old ids no
                                    // longer match them.
                                    orgArchitectureBean.setInfinitudeBeanId(UUID.randomUUID().toString());
                                    orgArchitectureBean.setLevel(parentBean.getLevel());
                                }
                                mView.getOrgArcList(orgArchitectureBeans);
                            }
                        }
                    }
                });
    }

    @Override
    public void getNextOrgArchitectureList(String orgId,final OrgArchitectureBean parentBean) {
        IMHttpUtils.getNewNextOrgArchitecture(orgId)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<OrgArchitectureBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<OrgArchitectureBean>> specificOrgArchitectureBaseModule) {
                        if (specificOrgArchitectureBaseModule.isSuccess()){
                            List<OrgArchitectureBean> orgArchitectureBeans = specificOrgArchitectureBaseModule.getData();
                            if (orgArchitectureBeans != null && orgArchitectureBeans.size() > 0) {
                                List<OrgArchitectureBean> temp = new ArrayList<>();
                                for (OrgArchitectureBean orgArchitectureBean : orgArchitectureBeans) {
                                    // Nodes without an appId are dropped. If every node lacks one,
                                    // getChildArcList still receives an empty list.
                                    if (TextUtils.isEmpty(orgArchitectureBean.getAppId())) {
                                        //跳过没有appId的节点
                                        continue;
                                    }
                                    // Children take host from parentBean, and parentBean's
                                    // platform as their parentPlatform, and sit one level below
                                    // it. For example, a parent at level 2 gives children at level
                                    // 3.
                                    orgArchitectureBean.setParentId(parentBean.getInfinitudeBeanId());
                                    orgArchitectureBean.setInfinitudeBeanId(UUID.randomUUID().toString());
                                    orgArchitectureBean.setHost(parentBean.getHost());
                                    orgArchitectureBean.setParentPlatform(parentBean.getPlatform());
                                    orgArchitectureBean.setLevel(parentBean.getLevel() + 1);
                                    temp.add(orgArchitectureBean);
                                }
                                mView.getChildArcList(temp);
                            }
                        }
                    }
                });
    }
}
