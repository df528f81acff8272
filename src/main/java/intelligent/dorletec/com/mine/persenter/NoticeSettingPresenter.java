/*
 * Reads, creates and updates a work-notification permission setting through HttpUtils. All three
 * methods share one pattern: showProgress before the call, hideProgress in both the result path
 * and the error path, and the response data passed to onSetPermissionResult on success. The add
 * and update calls also report a "set successfully" or "set failed" text through showError, and
 * send null on failure. No schedulers are chosen here, so callbacks run on whatever thread the
 * HttpUtils observables deliver on.
 */
package intelligent.dorletec.com.mine.persenter;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.mine.bean.WorkPermissionBean;
import intelligent.dorletec.com.mine.contract.NoticeSettingContract;

public class NoticeSettingPresenter extends RxPresenter<NoticeSettingContract.INoticeSettingView> implements NoticeSettingContract.INoticeSettingPresenter {

    /**
     * 获取上班通知模式
     */
    @Override
    public void getWorkPermission(String type) {

        view.showProgress();

        HttpUtils.getWorkPermission(type).subscribe(new MySubscribe<WorkPermissionBean>() {
            @Override
            public void onNext(WorkPermissionBean workPermissionBean) {
                view.hideProgress();
                // A non-success reply is passed on as a null result rather than as an error text.
                if (workPermissionBean.isSuccess()){

                    view.onSetPermissionResult(workPermissionBean.getData());
                }else{

                    view.onSetPermissionResult(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed fetch only hides the progress. Unlike the add and update paths,
                // onSetPermissionResult is not called.
                super.onError(e);

                view.hideProgress();
            }
        });
    }

    /**
     * 设置权限
     */
    @Override
    public void addWorkPermission(String companyId, String departId, String groupId, String sessionType,
                                  String offWorkMode, String clockInMode, String pauseStart,
                                  String pauseEnd, String type) {
        view.showProgress();
        HttpUtils.addWorkPermission(companyId,
                departId,
                groupId,
                sessionType,
                offWorkMode,
                clockInMode,
                pauseStart,
                pauseEnd,
                type)
                .subscribe(new MySubscribe<WorkPermissionBean>() {
                    @Override
                    public void onNext(WorkPermissionBean workPermissionBean) {
                        view.hideProgress();
                        if (workPermissionBean.isSuccess()){
                            // showError carries the success text here as well as the failure text.
                            view.showError("设置成功");
                            view.onSetPermissionResult(workPermissionBean.getData());
                        }else {
                            view.showError("设置失败");
                            view.onSetPermissionResult(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError("设置失败");
                        view.hideProgress();
                        // A transport error ends the same way as a refused request: the failure
                        // text, the progress hidden and a null result.
                        view.onSetPermissionResult(null);
                    }
                });

    }

    @Override
    public void updateWorkPermission(String isOffUseClockIn,
                                     String sessionType, String id, String offWorkMode, String clockInMode, String pauseStart,
                                     String pauseEnd, String type) {
        view.showProgress();
        // Updates address an existing setting by id instead of by the company, department and
        // group ids used when adding.
        HttpUtils.updateWorkPermission(
                isOffUseClockIn,
                sessionType,
                id,
                offWorkMode,
                clockInMode,
                pauseStart,
                pauseEnd,
                type)
                .subscribe(new MySubscribe<WorkPermissionBean>() {
                    @Override
                    public void onNext(WorkPermissionBean workPermissionBean) {
                        view.hideProgress();
                        if (workPermissionBean.isSuccess()){
                            view.showError("设置成功");
                            view.onSetPermissionResult(workPermissionBean.getData());
                        }else {
                            view.showError("设置失败");
                            view.onSetPermissionResult(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                        view.showError("设置失败");
                        view.onSetPermissionResult(null);
                    }
                });
    }
}
