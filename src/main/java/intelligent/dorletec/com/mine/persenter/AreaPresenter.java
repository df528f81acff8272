/*
 * Loads region lists, looks up region names and saves the user's profile for the area screen.
 * Children of a parent id come from the server first and from the LitePal table second. The
 * network step also seeds the table the first time a parent's children arrive, so later calls can
 * fall back to stored rows. A name lookup turns an area id into a space-joined string, and the
 * profile save pushes the edited fields to the server and mirrors them into shared preferences on
 * success. Every request is registered through addSubscription and reports back through mView on
 * the main thread.
 */
package intelligent.dorletec.com.mine.persenter;

import android.text.TextUtils;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.dorletec.intelligent.loginmodule.model.PersonalInfoBean;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.contacts.bean.ChangeRemarks;
import intelligent.dorletec.com.mine.contract.AreaContract;
import intelligent.dorletec.com.utils.bean.AreaBean;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AreaPresenter extends RxPresenter<AreaContract.AreaView> implements AreaContract.Presenter {
    @Override
    public void getAreaList(final String parentId) {


        // Yields null for an empty or "[]" body or a read failure, so firstOrDefault below skips it
        // and falls through to the cached list.
        Observable<List<AreaBean>> netObservable = HttpUtils.getAreaList(parentId)
                .map(new Func1<ResponseBody, List<AreaBean>>() {
                    @Override
                    public List<AreaBean> call(ResponseBody responseBody) {
                        List<AreaBean> areas = null;

                        try {
                            String s = responseBody.string();
                            LogUtils.i("获取地区列表："+s);
                            if (!TextUtils.isEmpty(s) && !TextUtils.equals("[]", s)) {
                                areas = GsonUtils.parseJsonArrayWithGson(s, AreaBean.class);
                                // Rows are saved only when none exist yet for this parentId, so
                                // repeated loads of the same parent insert no duplicates. An
                                // existing cached list is never refreshed here.
                                List<AreaBean> all = DataSupport.where("parentid = ?", parentId).find(AreaBean.class);
                                if ((all == null || all.size() == 0)&&areas!=null&&areas.size()>0)//如果当前地区的下一级是空的（无数据）
                                    DataSupport.saveAll(areas);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return areas;
                    }
                });
        // This query runs immediately on the calling thread, before the network request is
        // subscribed. The fallback list is therefore a snapshot taken before any rows the network
        // step saves. For a parent loaded for the first time it is empty even if the network call
        // then fills the table.
        List<AreaBean> areas = DataSupport.where("parentid = ?", parentId).find(AreaBean.class);
        LogUtils.i(areas.toString()+"数据库");
        final Observable<List<AreaBean>> dbObservable = Observable.just(areas)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // concat subscribes to the cached source only after the network source completes.
        // firstOrDefault keeps the first non-empty list. If neither source is non-empty, it emits
        // null so the view is told there are no children.
        Observable<List<AreaBean>> concat = Observable.concat(netObservable, dbObservable);
        // Example: a network body of "[]" maps to null and is skipped; if the table holds 3 rows
        // for this parent, those 3 are emitted. An error from the network source ends the concat
        // before the cache is read, so onError reports null.
        addSubscription(concat.firstOrDefault(null, new Func1<List<AreaBean>, Boolean>() {
            @Override
            public Boolean call(List<AreaBean> parentAreaBeen) {
                return parentAreaBeen != null && parentAreaBeen.size() > 0;
            }
        }).subscribe(new MySubscribe<List<AreaBean>>() {
            @Override
            public void onNext(final List<AreaBean> areaBeen) {
                mView.onGetArea(areaBeen);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onGetArea(null);
            }
        }));

    }

    @Override
    public void getAreaIdForString(String areaId) {

        // An empty id makes no request and produces no callback.
        if (!TextUtils.isEmpty(areaId)) {
            addSubscription(HttpUtils.getAreaNameById(areaId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MySubscribe<ResponseBody>() {
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String users = responseBody.string();
                                if (!TextUtils.isEmpty(users)) {
                                    // The body is read as a JSON array of strings and each entry
                                    // is followed by a space, so ["A","B"] becomes "A B ". An
                                    // empty array, an empty body or a read failure sends nothing
                                    // to the view.
                                    List<String> areas = GsonUtils.parseJsonArrayWithGson(users, String.class);
                                    StringBuilder stringBuffer = new StringBuilder();
                                    if (areas != null && areas.size() > 0) {
                                        for (String area : areas) {
                                            LogUtils.i(area);
                                            stringBuffer.append(area).append(" ");
                                        }
                                        mView.onGetAreaNameResult(stringBuffer.toString());
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }));

        }
    }

    public void saveUserInfo(final PersonalInfoBean infoBean) {
        // Nothing is sent when the bean or its data is null. Each null or empty field is sent as
        // an empty string, and the last argument is always empty.
        if (infoBean!=null&&infoBean.getData()!=null)
        addSubscription(HttpUtils.updateUserInfo(TextUtils.isEmpty(infoBean.getData().getNickName())?"":infoBean.getData().getNickName(),TextUtils.isEmpty(infoBean.getData().getAvatar())?"":infoBean.getData().getAvatar(),TextUtils.isEmpty(infoBean.getData().getMobile())?"":infoBean.getData().getMobile(),TextUtils.isEmpty(infoBean.getData().getSex())?"":infoBean.getData().getSex(),
                TextUtils.isEmpty(infoBean.getData().getAddress())?"":infoBean.getData().getAddress(), "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<ChangeRemarks>() {
                    @Override
                    public void onNext(ChangeRemarks changeRemarks) {
                        // Success is recognised only by an exact match between the server message
                        // and this literal. Any other message is treated as an error.
                        if (changeRemarks.getMessage().equals("请求成功")) {
                            // The bean is written to preferences under "PersonalInfoBean" before
                            // the view is told, so anything that reads that key from
                            // onSaveUserInfo sees the new values.
                            SharedPreferencesUtil.getInstance().saveJson("PersonalInfoBean",infoBean);
                            mView.onSaveUserInfo();
                        } else {
                            mView.onSaveUserInfoError();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView!=null)
                        mView.onSaveUserInfoError();
                    }
                }));
    }
}
