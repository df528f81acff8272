/*
 * Caches friend data for the signed-in user in the LitePal database, and every query, update and
 * delete is filtered by the current user id (ownId for staff rows, receiverId for friend
 * requests). Friend lists are replaced wholesale: old rows for the user are removed, then the new
 * list is saved, with the async LitePal calls chained through their callbacks so the save follows
 * the delete. Friend requests carry a status string. getFriendRequestCount counts rows whose
 * status is "0", and the read-marking helpers write "1" or "0" into that field, matched by request
 * id.
 */
package dorletec.com.friendmodule.db;

import android.content.ContentValues;
import android.text.TextUtils;

import dorletec.com.friendmodule.bean.NewsFriendBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.FriendListDataBean;
import com.zenvatra.corelib.db.manager.DbManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FriendDbUtils extends DbManager {
    /**
     * Replaces the stored friend list of the current user with dataBeanList; null or empty input
     * instead deletes all of that user's stored friends and saves nothing.
     */
    public static void saveFriendsList(List<FriendListDataBean.StaffBean> dataBeanList) {
        if (dataBeanList == null || dataBeanList.size() == 0) {
            DataSupport.deleteAllAsync(FriendListDataBean.StaffBean.class, "ownId=?",
                    CoreLib.getCurrentUserId()).listen(new UpdateOrDeleteCallback() {
                @Override
                public void onFinish(int i) {

                }
            });
            return;
        }

        // Works on a copy, so later adds or removes on the caller's list do not change what is
        // stamped and saved.
        final List<FriendListDataBean.StaffBean> list = new ArrayList<>();
        list.addAll(dataBeanList);

        // Stamps each row with the current user id so that the ownId filters in getFriendList and
        // in the deletes match these rows.
        for (FriendListDataBean.StaffBean dataBean : list) {
            dataBean.setOwnId(CoreLib.getCurrentUserId());
        }

        // Runs the existence check and starts the writes on an io thread; the emitted size goes to
        // a subscriber that does nothing with it.
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                List<FriendListDataBean.StaffBean> friendList = getFriendList();
                // When rows already exist, the save sits inside the delete callback so new rows
                // are written only after the old ones are gone; otherwise the save starts
                // directly.
                if (friendList != null && friendList.size() > 0) {
                    DataSupport.deleteAllAsync(FriendListDataBean.StaffBean.class, "ownId=?",
                            CoreLib.getCurrentUserId()).listen(new UpdateOrDeleteCallback() {
                        @Override
                        public void onFinish(int i) {
                            DataSupport.saveAllAsync(list).listen(new SaveCallback() {
                                @Override
                                public void onFinish(boolean success) {

                                }
                            });
                        }
                    });
                } else {
                    DataSupport.saveAllAsync(list).listen(new SaveCallback() {
                        @Override
                        public void onFinish(boolean success) {

                        }
                    });
                }

                // onNext fires as soon as the async writes have been started, not when they
                // finish.
                subscriber.onNext(list.size());
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                               @Override
                               public void call(Integer integer) {
                               }
                           }
                );
    }

    /**
     * Loads the current user's cached friends; the true argument asks LitePal for eager loading of
     * associated models.
     */
    public static List<FriendListDataBean.StaffBean> getFriendList() {
        return DataSupport.where("ownId = ?", CoreLib.getCurrentUserId()).find(FriendListDataBean.StaffBean.class,
                true);
    }

    /**
     * Replaces the cached requests received by the current user; unlike saveFriendsList, null or
     * empty input returns early and leaves existing rows untouched.
     */
    public static void saveNewsFriendList(final List<NewsFriendBean> dataBeanList) {
        if (dataBeanList == null || dataBeanList.size() <= 0) {
            return;
        }

        DataSupport.deleteAllAsync(NewsFriendBean.class, "receiverId = ?",
                CoreLib.getCurrentUserId()).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int i) {
                // The synchronous save runs inside the async delete's callback, so it happens only
                // after the delete completes.
                DataSupport.saveAll(dataBeanList);
            }
        });
    }

    public static List<NewsFriendBean> getNewsFriendList() {
        return DataSupport.where("receiverId = ?", CoreLib.getCurrentUserId()).find(NewsFriendBean.class);
    }

    /**
     * 设置指定请求已读
     *
     * @param requestId 请求ID
     */
    public static void setFriendRequestRead(String requestId, boolean agree) {
        // The lookup skips the update when no matching request exists; otherwise every row with
        // this request id and receiver gets "1" when agree is true and "0" when it is false.
        NewsFriendBean requestBean = DataSupport.where("request = ? and receiverId = ?",
                requestId, CoreLib.getCurrentUserId()).findFirst(NewsFriendBean.class);
        if (requestBean != null) {
            ContentValues values = new ContentValues();
            values.put("status", agree ? "1" : "0");
            DataSupport.updateAll(NewsFriendBean.class, values, "request = ? and receiverId = ?",
                    requestId, CoreLib.getCurrentUserId());
        }
    }

    /**
     * 删除指定请求
     *
     * @param requestId 请求ID
     */
    public static void delFriendRequest(String requestId) {
        // A request id with no match under the current receiver deletes nothing.
        DataSupport.deleteAll(NewsFriendBean.class, "request = ? and receiverId = ?",
                requestId, CoreLib.getCurrentUserId());
    }

    /**
     * 将所有未读变为已读
     */
    public static void setAllFriendRequestRead() {
        // After this call every request received by the current user has status "1", so
        // getFriendRequestCount returns 0.
        ContentValues values = new ContentValues();
        values.put("status", "1");
        DataSupport.updateAll(NewsFriendBean.class, values,
                "receiverId = ?", CoreLib.getCurrentUserId());
    }

    /**
     * 获取联系人未读请求数量
     *
     * @return 未读请求数量
     */
    public static int getFriendRequestCount() {
        int count = 0;

        List<NewsFriendBean> list = DataSupport.where("receiverId = ?", CoreLib.getCurrentUserId())
                .find(NewsFriendBean.class);

        if (list != null && list.size() > 0) {
            for (NewsFriendBean bean : list) {
                // Only an exact "0" counts; a null or any other status does not. For example,
                // statuses "0", "1", "0" give 2.
                if (TextUtils.equals(bean.getStatus(), "0")) {
                    count++;
                }
            }
        }

        return count;
    }
}
