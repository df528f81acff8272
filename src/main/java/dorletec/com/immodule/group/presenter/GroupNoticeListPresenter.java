/*
 * Loads group notice pages and the members allowed to read a notice, with a local cache in
 * SharedPreferences as a fallback. Both loaders read the cache first and show it at once when the
 * device is offline. They still always fire the network request, save any non-empty result under a
 * key built from the request arguments, and fall back to the cache again if the request fails. As
 * a result the view's list callback can run more than once for a single call. Deleting a notice
 * passes the list position through so the view can remove the right row.
 */
package dorletec.com.immodule.group.presenter;

import android.text.TextUtils;

import dorletec.com.immodule.bean.WorkAuthorizationBean;
import dorletec.com.immodule.group.bean.GroupNoticeBean;
import dorletec.com.immodule.group.bean.GroupNoticeResultWrapper;
import dorletec.com.immodule.group.contract.IGroupNoticeListContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

import rx.functions.Func1;

public class GroupNoticeListPresenter extends RxPresenter<IGroupNoticeListContract.IView> implements IGroupNoticeListContract.IPresenter {
    /**
     * The view may receive the list up to twice: once from cache when offline and once from the
     * network result or the cached fallback on error.
     */
    public void getGroupNoticeListNew(String groupNo, int pageNum) {
        mView.showProgress();
        // The cache key concatenates the arguments with no separator. For example, group "G1" and
        // page 2 give "G1getGroupNoticeListNew2".
        String temp = SharedPreferencesUtil.getInstance().get(groupNo + "getGroupNoticeListNew" + pageNum);
        // Cached data is shown immediately only when there is no connection. When online, the
        // screen waits for the request, which still runs below in both cases.
        if (!TextUtils.isEmpty(temp) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            List<GroupNoticeBean> noticeBeans = GsonUtils.parseJsonArrayWithGson(temp, GroupNoticeBean.class);
            mView.onGetGroupNoticeList(noticeBeans);
        }
        IMHttpUtils.getGroupNoticeListNew(groupNo, pageNum)
                .compose(mView.bind())
                .map(new Func1<BaseModule<GroupNoticeResultWrapper>, List<GroupNoticeBean>>() {
                    @Override
                    public List<GroupNoticeBean> call(BaseModule<GroupNoticeResultWrapper> baseModule) {
                        // Returns the wrapper's list only for a successful response with data.
                        // Every other response becomes null, which is passed to the view.
                        if (baseModule.isSuccess()) {
                            GroupNoticeResultWrapper wrapper = baseModule.getData();
                            if (wrapper != null) {
                                return wrapper.getList();
                            }
                        }
                        return null;
                    }
                })
                .subscribe(new MySubscribe<List<GroupNoticeBean>>() {
                    @Override
                    public void onNext(List<GroupNoticeBean> groupNoticeResult) {
                        mView.hideProgress();
                        // Only non-empty pages are saved, so an empty or null result never
                        // overwrites a previously cached page for the same key.
                        if (groupNoticeResult != null && groupNoticeResult.size() > 0) {
                            SharedPreferencesUtil.getInstance().saveJson(groupNo + "getGroupNoticeListNew" + pageNum, groupNoticeResult);
                        }
                        // Called even when the list is null or empty, so the view must handle
                        // both.
                        mView.onGetGroupNoticeList(groupNoticeResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        // On failure the last cached page for this key is shown if one exists, and
                        // the error message is still shown afterwards.
                        String temp = SharedPreferencesUtil.getInstance().get(groupNo + "getGroupNoticeListNew" + pageNum);
                        if (!TextUtils.isEmpty(temp)) {
                            List<GroupNoticeBean> noticeBeans = GsonUtils.parseJsonArrayWithGson(temp, GroupNoticeBean.class);
                            mView.onGetGroupNoticeList(noticeBeans);
                        }
                        mView.showError(e.getMessage());
                    }
                });
    }

    @Override
    public void getGroupPermitMemberList(String groupNo, String readerOrgCode, String readerPosCode) {
        mView.showProgress();
        // Same caching scheme as the notice list, keyed by group number, organisation code and
        // position code joined directly. For example "G1", "O2" and "P3" give
        // "G1getGroupPermitMemberListO2P3".
        String temp = SharedPreferencesUtil.getInstance().get(groupNo + "getGroupPermitMemberList" + readerOrgCode + readerPosCode);
        if (!TextUtils.isEmpty(temp) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            List<WorkAuthorizationBean> authorizationBeans = GsonUtils.parseJsonArrayWithGson(temp, WorkAuthorizationBean.class);
            mView.onGetMemberList(authorizationBeans);
        }
        IMHttpUtils.getCircleWorkAuthorizationUserList(groupNo, readerOrgCode, readerPosCode)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<WorkAuthorizationBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<WorkAuthorizationBean>> listBaseModule) {
                        mView.hideProgress();
                        // The cache is written whenever the data list is non-empty, without
                        // checking isSuccess on the response.
                        if (listBaseModule.getData() != null && listBaseModule.getData().size() > 0) {
                            SharedPreferencesUtil.getInstance().saveJson(groupNo + "getGroupPermitMemberList" + readerOrgCode + readerPosCode, listBaseModule.getData());
                        }
                        // The response data goes to the view as is, which may be null or empty.
                        mView.onGetMemberList(listBaseModule.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        // On failure the view gets the cached members or, if none are cached,
                        // null. No error message is shown on this path.
                        String temp = SharedPreferencesUtil.getInstance().get(groupNo + "getGroupPermitMemberList" + readerOrgCode + readerPosCode);
                        if (!TextUtils.isEmpty(temp)) {
                            List<WorkAuthorizationBean> authorizationBeans = GsonUtils.parseJsonArrayWithGson(temp, WorkAuthorizationBean.class);
                            mView.onGetMemberList(authorizationBeans);
                        } else {
                            mView.onGetMemberList(null);
                        }
                    }
                });

    }

    /**
     * The position is not sent to the server. It is only handed back to the view on success to
     * identify which row was deleted.
     */
    public void deleteGroupNoticeNew(final int position, String noticeId) {
        mView.showProgress();
        IMHttpUtils.delGroupNoticeNew(noticeId)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> objectBaseModule) {
                        mView.hideProgress();
                        if (objectBaseModule.isSuccess()) {
                            mView.onDeleteGroupNoticeSuccess(position);
                        } else {
                            mView.showError(objectBaseModule.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                    }
                });
    }
}
