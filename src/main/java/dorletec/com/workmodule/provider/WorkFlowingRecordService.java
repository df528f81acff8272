/*
 * Loads flowing-record and meeting-record data and caches each fresh result in SharedPreferences
 * under a key specific to each screen. Each subscriber can call back twice. onNext delivers fresh
 * data and saves it, then onCompleted reads the cached JSON, parses it with Gson and delivers it
 * again. A request that completes without fresh data still hands the callback the last cached
 * record. Under the Rx contract onCompleted does not follow onError, so an error delivers nothing,
 * cached or fresh.
 */
package dorletec.com.workmodule.provider;

import android.content.Context;
import android.text.TextUtils;

import dorletec.com.workmodule.http.WorkHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.router.provider.IWorkFlowingRecordService;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/WorkModule/WorkFlowingRecordService")
public class WorkFlowingRecordService implements IWorkFlowingRecordService{

    @Override
    public void getFlowingRecordList(String id, String userId, final IWorkFlowingRecordCallBack iWorkFlowingRecordCallBack) {
        WorkHttpUtils.getMoveDeskTopFlowingRecordList(id,userId,1).subscribe(new MySubscribe<BaseModule<FlowingRecordBean>>() {
            @Override
            public void onNext(BaseModule<FlowingRecordBean> module) {
                if(module.isSuccess()){
                    FlowingRecordBean data = module.getData();
                    if(data!=null){
                        iWorkFlowingRecordCallBack.flowingRecordSuccess(data);
                        // The cache is written after the callback, so the onCompleted re-read sees
                        // this response. A fresh record delivered here is delivered once more,
                        // rebuilt from the saved JSON, when the stream completes.
                        SharedPreferencesUtil.getInstance().saveJson("WorkFragmentMsgList",data);
                    }
                }

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                String msgJson = SharedPreferencesUtil.getInstance().get("WorkFragmentMsgList");
                // A missing or empty cache entry skips the callback, so a first load whose
                // response fails or has no data delivers nothing.
                if(!TextUtils.isEmpty(msgJson)){
                    FlowingRecordBean bean = GsonUtils.parseJsonWithGson(msgJson, FlowingRecordBean.class);
                    iWorkFlowingRecordCallBack.flowingRecordSuccess(bean);
                }

            }
        });
    }

    @Override
    public void getWorkReportMeetingList(String id, String userId, String sameCity, final IWorkFlowingRecordCallBack iWorkFlowingRecordCallBack) {

        // This variant adds sameCity and caches under a separate key, so the cloud screen's cached
        // record never replaces the one saved by getFlowingRecordList.
        WorkHttpUtils.getMoveDeskTopFlowingRecordList(id,userId,sameCity,1).subscribe(new MySubscribe<BaseModule<FlowingRecordBean>>() {
            @Override
            public void onNext(BaseModule<FlowingRecordBean> module) {
                if(module.isSuccess()){
                    FlowingRecordBean data = module.getData();
                    if(data!=null){
                        iWorkFlowingRecordCallBack.flowingRecordSuccess(data);
                        SharedPreferencesUtil.getInstance().saveJson("CloudFragmentMsgList",data);
                    }
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();

                String msgJson = SharedPreferencesUtil.getInstance().get("CloudFragmentMsgList");
                if(!TextUtils.isEmpty(msgJson)){
                    FlowingRecordBean bean = GsonUtils.parseJsonWithGson(msgJson, FlowingRecordBean.class);
                    iWorkFlowingRecordCallBack.flowingRecordSuccess(bean);
                }

            }

            @Override
            public void onError(Throwable e) {
                // Errors go only to the base handler, and the cached record is not delivered on
                // this path.
                super.onError(e);
            }
        });
    }
    @Override
    public void getMeetingRecordList(String id,final IWorkMeetingRecordCallBack iWorkMeetingRecordCallBack) {
        WorkHttpUtils.getContentTypesRecordList(id,1).subscribe(new MySubscribe<BaseModule<FlowingRecordBean>>() {
            @Override
            public void onNext(BaseModule<FlowingRecordBean> module) {
                if(module.isSuccess()&&module.getData()!=null){
                    FlowingRecordBean data = module.getData();
                    if(data!=null){
                        iWorkMeetingRecordCallBack.meetingRescordSuccess(data);
                        // Meeting records keep their own cache key, which onCompleted below reads
                        // back in the same way.
                        SharedPreferencesUtil.getInstance().saveJson("CloudFragmentMeetList",data);
                    }
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                String msgJson = SharedPreferencesUtil.getInstance().get("CloudFragmentMeetList");
                if(!TextUtils.isEmpty(msgJson)){
                    FlowingRecordBean bean = GsonUtils.parseJsonWithGson(msgJson, FlowingRecordBean.class);
                    iWorkMeetingRecordCallBack.meetingRescordSuccess(bean);
                }

            }
        });
    }

    @Override
    public void init(Context context) {

    }
}
