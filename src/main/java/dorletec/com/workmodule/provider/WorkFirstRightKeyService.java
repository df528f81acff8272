/*
 * Fetches the quick-action button lists shown as right-hand keys, and saves or removes a user's
 * chosen keys. It is registered with the router as an IWorkRightKeyDialogService. Each of the
 * three getters calls one CommonHttpUtils endpoint and, when a response is successful and carries
 * data, hands a list to onGetFirstRightKey; the platform getter first keeps only level-1 buttons.
 * Save and delete call onSaveOrDelRightKeySuccess after any non-null response and after an error,
 * so that callback signals that the request has finished rather than that it succeeded.
 */
package dorletec.com.workmodule.provider;

import android.content.Context;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.router.provider.IWorkRightKeyDialogService;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 功能:获取首页的右侧快速功能键
 */
@Route(path = "/WorkModule/WorkFirstRightKeyService")
public class WorkFirstRightKeyService implements IWorkRightKeyDialogService{



    @Override
    public void getPlatFormRightKey(String id,String userId,final IWorkRightCallBack iWorkRightCallBack) {
        CommonHttpUtils.getTopAppButton(id,"1","",userId).subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
            @Override
            public void onNext(BaseModule<List<RightHandButtonBean>> module) {
                if(module.isSuccess()&&module.getData()!=null){
                    // Only buttons with getLevel() == 1 are kept, in server order; levels [1, 2,
                    // 1], for example, keep the first and third buttons. The list is passed on
                    // even if nothing matches.
                    List<RightHandButtonBean> top6ButtonList = new ArrayList<>();
                    for(RightHandButtonBean rightHandButtonBean:module.getData()){
                        if(rightHandButtonBean.getLevel()==1){
                            top6ButtonList.add(rightHandButtonBean);
                        }
                    }

                    iWorkRightCallBack.onGetFirstRightKey(top6ButtonList);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors reach only the base handler, so the callback is never called and the
                // caller gets no result for this request.
                super.onError(e);
            }
        });
    }

    @Override
    public void getFlowRightKey(String id, String userId, String appId,final IWorkRightCallBack iWorkRightCallBack) {
        CommonHttpUtils.getFlowRightButtonList(id,userId,"","2",appId).subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
            @Override
            public void onNext(BaseModule<List<RightHandButtonBean>> module) {
                // Unlike the platform getter, the flow lists here and below go to the callback
                // unfiltered.
                if(module.isSuccess()&&module.getData()!=null){
                    List<RightHandButtonBean> data = module.getData();
                    iWorkRightCallBack.onGetFirstRightKey(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void getFastFlowRightKey(String id, String userId, String appId,final IWorkRightCallBack iWorkRightCallBack) {
        CommonHttpUtils.getFlowFastRightButtonList(id,userId,"","1",appId).subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
            @Override
            public void onNext(BaseModule<List<RightHandButtonBean>> module) {
                if(module.isSuccess()&&module.getData()!=null){
                    List<RightHandButtonBean> data = module.getData();
                    iWorkRightCallBack.onGetFirstRightKey(module.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }

    @Override
    public void saveFlowRightKey(String id, String menuId, String buttonId, int button_index,final ISaveOrDelRightKeyCallBack iSaveOrDelRightKeyCallBack) {
        CommonHttpUtils.onSaveFlowRightButtonList(id,menuId,buttonId,String.valueOf(button_index)).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> module) {
                // Success is judged only by a non-null module, not by isSuccess(), so a response
                // the server marks as failed still fires the success callback.
                if(module!=null){
                    iSaveOrDelRightKeyCallBack.onSaveOrDelRightKeySuccess();
                }


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error path fires the same callback as onNext, so callers cannot tell the two
                // outcomes apart through this interface.
                iSaveOrDelRightKeyCallBack.onSaveOrDelRightKeySuccess();
            }
        });
    }

    @Override
    public void delFlowRightKey(String id, String menuId, String hadSelectSercondCode, final ISaveOrDelRightKeyCallBack iSaveOrDelRightKeyCallBack) {
        CommonHttpUtils.onDeleteFlowRightButtonList(id,menuId,hadSelectSercondCode).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> objectBaseModule) {
                if(objectBaseModule!=null){
                    iSaveOrDelRightKeyCallBack.onSaveOrDelRightKeySuccess();
                }



            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // As in save, an error still reports success to the caller.
                iSaveOrDelRightKeyCallBack.onSaveOrDelRightKeySuccess();
            }
        });
    }


    @Override
    public void init(Context context) {

    }
}
