/*
 * Fetches an official account's details and the name of its area for the detail view.
 * getOfficialAccountDetail gives the view the parsed data only when the reply reports success. It
 * gives null after a failed reply or a request error, and hides the progress indicator in both
 * cases. getAreaNameById runs its request on the IO scheduler and delivers on the main thread. It
 * reads the body as a JSON array of strings and passes the space-joined text to the view. Every
 * callback checks mView before it uses it, so a reply that arrives after the view is gone is
 * dropped.
 */
package intelligent.dorletec.com.chat.servermessage.presenter;

import android.text.TextUtils;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.chat.servermessage.bean.OfficialDetailBean;
import intelligent.dorletec.com.chat.servermessage.contract.OfficialAccountDetailContract;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads an official account's details (null to the view on failure) and the name of its area.
 */
public class OfficialAccountDetailPresenter extends RxPresenter<OfficialAccountDetailContract.IOfficialAccountDetailView>
        implements OfficialAccountDetailContract.IOfficialAccountDetailPresenter {

    @Override
    public void getOfficialAccountDetail(String officialAccountId) {
        // No subscribeOn or observeOn is applied here, unlike getAreaNameById. The thread of these
        // callbacks is whatever the observable from HttpUtils already carries.
        HttpUtils.getOfficialDetail(officialAccountId).subscribe(new MySubscribe<OfficialDetailBean>() {
            @Override
            public void onNext(OfficialDetailBean bean) {
                if (mView == null) return;
                mView.hideProgress();
                // A reply with success false and state 0 gives the view null, the same value as a
                // request error, so the view cannot tell the two apart.
                mView.onGetOfficialDetail(bean.isSuccess() ? bean.getData() : null);
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs before the view check, so MySubscribe's own error handling
                // happens even when no view is attached.
                super.onError(e);
                if (mView == null) return;
                mView.hideProgress();
                mView.onGetOfficialDetail(null);
            }
        });
    }

    /** The area's names from the top level down, joined by spaces. */
    public void getAreaNameById(String areaId) {
        HttpUtils.getAreaNameById(areaId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String json = body.string();
                            // An empty body gives null without parsing. A null or empty parse
                            // result then sends nothing to the view.
                            List<String> names = TextUtils.isEmpty(json) ? null : GsonUtils.parseJsonArrayWithGson(json, String.class);
                            if (names != null && !names.isEmpty() && mView != null) {
                                // For a body of ["Province","City","District"], the view receives
                                // "Province City District".
                                mView.onGetAreaNameResult(TextUtils.join(" ", names));
                            }
                        } catch (IOException e) {
                            // A failure while reading the body is only printed, and the view gets
                            // no callback in that case.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
