/*
 * Requests chat history, favorites, favorite deletion and meeting state through IMHttpUtils
 * observables, each tied to the view's lifecycle by compose(mView.bind()) and handled in a
 * MySubscribe whose onError first runs the base handler. Both history loaders and the favorites
 * loader call their list callback on every path, passing null on an error, an unsuccessful reply
 * or null data. History results drop every message WorkHideUtil.needHide flags. Favorites are
 * cached as JSON in SharedPreferences under "getFavoritesList", written on each successful load
 * and read back when offline or on an error. Only the FilterInfoBean overload calls showProgress
 * itself.
 */
package dorletec.com.immodule.chathistory.presenter;

import android.text.TextUtils;

import dorletec.com.immodule.chathistory.bean.ChatHistoryResultBean;
import dorletec.com.immodule.chathistory.bean.FavoritesBean;
import dorletec.com.immodule.chathistory.bean.FilterInfoBean;
import dorletec.com.immodule.chathistory.bean.GetInfoBean;
import dorletec.com.immodule.chathistory.bean.MsgFilterBean;
import dorletec.com.immodule.chathistory.contract.IChatHistorySearchContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.WorkHideUtil;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.ArrayList;
import java.util.List;

public class ChatHistorySearchPresenter extends RxPresenter<IChatHistorySearchContract.IView> implements IChatHistorySearchContract.IPresenter{


    @Override
    public void getMessageHistoryList(final FilterInfoBean filterInfoBean) {
        // Progress shown here is hidden on every outcome, in onNext before any branching and in
        // onError.
        mView.showProgress();
        IMHttpUtils.getChatMessageHistory(filterInfoBean)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<ChatHistoryResultBean>>() {
                    @Override
                    public void onNext(BaseModule<ChatHistoryResultBean> module) {
                        mView.hideProgress();

                        if (module.isSuccess()) {
                            ChatHistoryResultBean chatHistoryResultBean = module.getData();

                            if (chatHistoryResultBean != null) {
                                List<MsgFilterBean> msgFilterBeans = chatHistoryResultBean.getList();
                                // Hidden messages are removed only when the filter's msgType is
                                // "5" and its type bean's msgType is "21"; TextUtils.equals
                                // short-circuits, so getTypeBean() is read only when msgType
                                // matches "5", and must then be non-null.
                                if (TextUtils.equals(filterInfoBean.getMsgType(), "5") &&
                                        TextUtils.equals(filterInfoBean.getTypeBean().getMsgType(), "21")) {
                                    // Matches are gathered first and removed afterwards, because
                                    // removing from the list inside the for-each would throw
                                    // ConcurrentModificationException.
                                    List<MsgFilterBean> filterBeans = new ArrayList<>();
                                    for (MsgFilterBean bean : msgFilterBeans) {
                                        if (WorkHideUtil.needHide(bean.getContentType(), bean.getCreateId(), bean.getContent()))
                                            filterBeans.add(bean);
                                    }
                                    if (filterBeans.size() > 0) {
                                        // removeAll edits the response's own list in place, and
                                        // that same list is handed to the view below.
                                        msgFilterBeans.removeAll(filterBeans);
                                    }
                                }

                                mView.onGetMessageHistoryList(msgFilterBeans);
                            }else {
                                mView.onGetMessageHistoryList(null);
                            }
                        } else {
                            // A server-side failure shows its message and still passes null, so
                            // the list callback fires on this path too.
                            mView.showError(module.getMessage());
                            mView.onGetMessageHistoryList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showError(e.getMessage());
                        mView.hideProgress();
                        mView.onGetMessageHistoryList(null);
                    }
                });

    }

    /**
     * Handles the response like the FilterInfoBean overload, but applies the hidden-message filter
     * to every result whatever the type arguments; it never shows progress, yet still hides it on
     * each outcome.
     */
    public void getMessageHistoryList(String type, String msgType, String content, String mId) {
        IMHttpUtils.getChatMessageHistory(type, msgType, content, mId)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<ChatHistoryResultBean>>() {
                    @Override
                    public void onNext(BaseModule<ChatHistoryResultBean> module) {
                        mView.hideProgress();

                        if (module.isSuccess()) {
                            ChatHistoryResultBean chatHistoryResultBean = module.getData();

                            if (chatHistoryResultBean != null) {
                                List<MsgFilterBean> msgFilterBeans = chatHistoryResultBean.getList();
                                // For example, a page of 10 distinct messages where needHide is
                                // true for 2 reaches the view with the other 8, in their original
                                // order.
                                List<MsgFilterBean> filterBeans = new ArrayList<>();
                                for (MsgFilterBean bean : msgFilterBeans) {
                                    if (WorkHideUtil.needHide(bean.getContentType(), bean.getCreateId(), bean.getContent()))
                                        filterBeans.add(bean);
                                }

                                if (filterBeans.size() > 0) {
                                    msgFilterBeans.removeAll(filterBeans);
                                }

                                mView.onGetMessageHistoryList(msgFilterBeans);
                            }else {
                                mView.onGetMessageHistoryList(null);
                            }
                        } else {
                            mView.showError(module.getMessage());
                            mView.onGetMessageHistoryList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showError(e.getMessage());
                        mView.hideProgress();
                        mView.onGetMessageHistoryList(null);
                    }
                });
    }

    /**
     * The cached JSON is read up front so an offline user sees the last saved favorites at once;
     * the request is still made, so the view may get onGetFavoritesList twice, first from the
     * cache and then from the response or error handler.
     */
    public void getFavoritesList(String search, int type) {

        String msg = (String) SharedPreferencesUtil.getInstance().get("getFavoritesList");

        // Offline: show the cached list first
        if (!TextUtils.isEmpty(msg) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            ArrayList<FavoritesBean> list = GsonUtils.parseJsonArrayWithGson(msg, FavoritesBean.class);
            mView.onGetFavoritesList(list);
        }

        IMHttpUtils.getFavoritesList(search, type)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<FavoritesBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<FavoritesBean>> favoritesBean) {
                        mView.hideProgress();
                        if (favoritesBean.isSuccess()) {
                            if (favoritesBean.getData() != null) {
                                // Only successful non-null data is cached, so a failed reply or
                                // one with null data never overwrites the last good list.
                                SharedPreferencesUtil.getInstance().saveJson("getFavoritesList", favoritesBean.getData());
                                mView.onGetFavoritesList(favoritesBean.getData());
                            }else {
                                mView.onGetFavoritesList(null);
                            }
                        } else {
                            // An unsuccessful reply passes null without falling back to the cache,
                            // unlike onError below.
                            mView.onGetFavoritesList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();

                        // The cache is read again at error time; on any error the last saved list
                        // is shown whether or not the device is connected, and null only when
                        // nothing was cached.
                        String msg = (String) SharedPreferencesUtil.getInstance().get("getFavoritesList");
                        if (!TextUtils.isEmpty(msg)) {
                            ArrayList<FavoritesBean> list = GsonUtils.parseJsonArrayWithGson(msg, FavoritesBean.class);
                            mView.onGetFavoritesList(list);
                        }else {
                            mView.onGetFavoritesList(null);
                        }
                    }
                });

    }

    /**
     * The server's message is toasted whatever the outcome, and only a successful reply makes the
     * view drop the favorite, identified by the id passed in here; an error only produces a toast.
     */
    public void deleteFavorites(final String favoritesId, String delType) {
        IMHttpUtils.deleteFavorites(favoritesId, delType)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> objectBaseModule) {
                        mView.hideProgress();
                        UiUtil.showToast(objectBaseModule.getMessage());
                        if (objectBaseModule.isSuccess()) {
                            mView.ondeleteFavorites(favoritesId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        UiUtil.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Looks up the meeting and forwards its state to the view, with the caller's type passed
     * through unchanged.
     */
    public void onGroupMeetSign(String meetId, final String type) {

        IMHttpUtils.meetinggetInfo(meetId)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<GetInfoBean>>() {
                    @Override
                    public void onNext(BaseModule<GetInfoBean> objectBaseModule) {
                        // The view is called only when the reply is successful, carries data and
                        // has a non-empty state; every other reply, and any error, ends here
                        // without telling the view or hiding progress.
                        if (objectBaseModule != null && objectBaseModule.isSuccess()) {
                            if (objectBaseModule.getData() != null) {
                                if (!TextUtils.isEmpty(objectBaseModule.getData().getState())) {
                                    mView.onGroupMeetSign(objectBaseModule.getData().getState(),type);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }
}
