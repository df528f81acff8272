/*
 * Backs a profile-editing view with four independent requests: area lists, area names by id, image
 * upload and a profile update. Area lists are read from the LitePal database first and fetched
 * from the server only when no rows are cached for that parent id; server results are then saved
 * for later calls. Results and failures go back through the view's callback methods, and each
 * subscription is handed to addSubscription on the base presenter.
 */
package intelligent.dorletec.com.mine.persenter;

import android.text.TextUtils;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.dorletec.intelligent.loginmodule.model.PersonalInfoBean;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.contacts.bean.ChangeRemarks;
import intelligent.dorletec.com.mine.contract.MineInfoContract;
import intelligent.dorletec.com.utils.bean.AreaBean;
import intelligent.dorletec.com.utils.bean.PortraitBean;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MineInfoPresenter extends RxPresenter<MineInfoContract.MineInfoView> implements MineInfoContract.IMineInfoPresenter{


    @Override
    public void getAreaList(final String areaId) {
        // Network branch: reads the body as text, parses it into AreaBean rows and caches them. It
        // is only subscribed when the database branch yields no rows.
        Observable<List<AreaBean>> netObservable = HttpUtils.getAreaList(areaId).map(new Func1<ResponseBody, List<AreaBean>>() {
            @Override
            public  List<AreaBean> call(ResponseBody responseBody) {
                List<AreaBean> areaList = null;
                try {
                    String json = responseBody.string();
                    LogUtils.i("获取地区列表：" + json);

                    // An empty body or a literal empty JSON array means the area has no children.
                    // The view is told directly with null, and the null returned here is then
                    // dropped by the takeFirst filter.
                    if (TextUtils.isEmpty(json)|| TextUtils.equals("[]", json)){
                        view.onGetArea(null);
                        return null;
                    }
                    //解析数据
                    areaList = GsonUtils.parseJsonArrayWithGson(json,AreaBean.class);

                    //查询数据库
                    List<AreaBean> areaLists = DataSupport.where("parentid = ?",areaId).find(AreaBean.class);

                    //保存到数据库
                    if (areaLists == null || areaLists.size() == 0){
                        // Rows are saved only when the database held none for this parent id, so
                        // repeated fetches do not insert duplicates.
                        if (areaList != null && areaList.size() > 0) {
                            DataSupport.saveAll(areaList);
                        }
                    }

                } catch (IOException e) {
                    // On a read failure areaList is still null, so the filter below discards it
                    // and the view gets no area callback.
                    e.printStackTrace();
                }
                return areaList;
            }
        });
        // just() receives a list that was already queried when this line ran, so the database read
        // happens on the calling thread. subscribeOn only affects delivery of that ready list.
        Observable<List<AreaBean>> dbObservable = Observable.just(DataSupport.where("parentid = ?",areaId).find(AreaBean.class)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        // concat subscribes to the network branch only after the database branch completes, and
        // takeFirst stops at the first non-empty list. With 5 cached rows those 5 are delivered
        // and the network branch is never subscribed. With 0 rows the network result is used. If
        // both are empty, the stream completes without onNext.
        Subscription subscription = Observable.concat(dbObservable,netObservable).takeFirst(new Func1<List<AreaBean>, Boolean>() {
            @Override
            public Boolean call(List<AreaBean> areaBeans) {
                return areaBeans != null && areaBeans.size() > 0;
            }
        }).subscribe(new MySubscribe<List<AreaBean>>() {
            @Override
            public void onNext(List<AreaBean> areaBeans) {
                view.onGetArea(areaBeans);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors from either branch reach the view as a null list, the same value used for
                // an empty area.
                view.onGetArea(null);
            }
        });

        addSubscription(subscription);

    }

    @Override
    public void saveUserInfo(PersonalInfoBean infoBean) {
        // Without data nothing is sent and the view receives no callback.
        if (infoBean!=null && infoBean.getData()!=null) {
            // Null or empty fields are sent as empty strings, and the sixth argument is always
            // empty.
            Observable<ChangeRemarks> observable = HttpUtils.updateUserInfo(
                    TextUtils.isEmpty(infoBean.getData().getNickName()) ? "" : infoBean.getData().getNickName(),
                    TextUtils.isEmpty(infoBean.getData().getAvatar()) ? "" : infoBean.getData().getAvatar(),
                    TextUtils.isEmpty(infoBean.getData().getMobile()) ? "" : infoBean.getData().getMobile(),
                    TextUtils.isEmpty(infoBean.getData().getSex()) ? "" : infoBean.getData().getSex(),
                    TextUtils.isEmpty(infoBean.getData().getAddress()) ? "": infoBean.getData().getAddress(),
                    "");

            addSubscription(observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MySubscribe<ChangeRemarks>() {
                        @Override
                        public void onNext(ChangeRemarks personalInfoBean) {
                            // Success is judged by the response message exactly equalling the
                            // server's "request succeeded" text. Any other message counts as
                            // failure.
                            if (personalInfoBean.getMessage().equals("请求成功")){
                                view.onSaveUserInfo();
                            }else {
                                view.onSaveUserInfoError();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (view != null) {
                                view.onSaveUserInfoError();
                            }
                        }
                    }));

        }
    }

    @Override
    public void uploadImage(String image) {
        // The upload name is the current time in milliseconds plus ".jpg", e.g. 1234567890123.jpg.
        String filename = System.currentTimeMillis()+".jpg";
        addSubscription(HttpUtils.uploadFile(image, filename)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<String>() {
                    @Override
                    public void onNext(String json) {
                        PortraitBean portraitBean = GsonUtils.parseJsonWithGson(json, PortraitBean.class);
                        // A body that fails to parse yields null and is treated like a non-success
                        // reply.
                        if (portraitBean != null && portraitBean.isSuccess()){
                            view.onUploadImage(portraitBean);
                        }else{
                            view.onUploadImageFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.i("上传图片出错：" + e.getMessage());
                        view.onUploadImageFailed();
                    }
                }));
    }

    @Override
    public void getAreaNameById(final String id) {
        // An empty or null id sends no request and produces no callback.
        if (!TextUtils.isEmpty(id)) {
            addSubscription(HttpUtils.getAreaNameById(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MySubscribe<ResponseBody>() {
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String json = responseBody.string();
                                if (!TextUtils.isEmpty(json)){
                                    List<String> names = GsonUtils.parseJsonArrayWithGson(json, String.class);
                                    if (names != null && names.size() > 0) {
                                        // Each name is followed by a space, so ["A", "B"] becomes
                                        // "A B " with a trailing space. An empty body or empty
                                        // array produces no callback.
                                        StringBuilder builder = new StringBuilder();
                                        for (String s: names){
                                            LogUtils.i(s);
                                            builder.append(s).append(" ");
                                        }
                                        view.onGetAreaNameResult(builder.toString());
                                    }
                                }
                            } catch (IOException e) {
                                // A failed read is only logged. The view is not notified.
                                e.printStackTrace();
                            }
                        }
                    }));
        }
    }
}
