/*
 * Presenter for complaints: getComplaintList fetches the complaint list for a type, and complaint
 * submits one report. Each is a network call on the io scheduler, with its result delivered on the
 * Android main thread to the inherited mView. Success is judged by the reply message containing
 * the success text; any other reply makes no view call from this class, and neither does an error.
 */
package intelligent.dorletec.com.friendcircle.presenter;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.dorletec.intelligent.loginmodule.model.BaseModule;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.friendcircle.bean.ComplaintsData;
import intelligent.dorletec.com.friendcircle.contact.ComplaintsContacts;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ComplaintsPresenter extends RxPresenter<ComplaintsContacts.ComplaintView> implements ComplaintsContacts.Presenter {
    @Override
    public void getComplaintList(int type) {
        HttpUtils.complainList(type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<ComplaintsData>() {
                    @Override
                    public void onNext(ComplaintsData complaintsData) {
                        // A null reply is skipped, and so is a reply whose message lacks the
                        // success text, so the view hears nothing in either case.
                        if (complaintsData != null && complaintsData.getMessage().contains("请求成功")) {
                            mView.success(complaintsData.getData());
                        }
                    }
                });
    }

    @Override
    public void complaint(String circleId, String userId, int mainId, String preferRemark, String otherComplaint) {
        HttpUtils.complain(circleId, userId, mainId, preferRemark, otherComplaint)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<BaseModule>() {
                    @Override
                    public void onNext(BaseModule baseModule) {
                        // Only a message containing the success text calls complaintSuccess;
                        // contains rather than equals, so extra text around it still counts.
                        if (baseModule.getMessage().contains("请求成功")) {
                            mView.complaintSuccess();
                        }
                    }
                });
    }
}
