/*
 * Static helpers over the LitePal database, with each query scoped to the user returned by
 * CoreLib.getCurrentUserId(). Friend info lives in FriendList rows keyed by ownId and friendId,
 * and the friend's Label rows and each label's Members rows are stored beside it. saveFriendInfo
 * writes labels through saveFriendLable, which hands each label's members to
 * saveFriendLableMember, and both replace old rows by deleting and then saving on background
 * threads. Reads go the other way, as getFriendLabels loads labels and attaches members label by
 * label. The remaining helpers keep one friend-circle reminder row per owner, CommonDialogItemBean
 * items per owner and type, and one LeftMenuBean list.
 */
package com.zenvatra.corelib.db.manager;

import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.CommonDialogItemBean;
import com.zenvatra.corelib.bean.LeftMenuBean;
import com.zenvatra.corelib.db.FriendCircleDynamic;
import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.corelib.db.Label;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.NetworkUtils;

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

public class DbManager {
    /**
     * 通过Friend获取好友信息
     *
     * @param summaryBean
     * @return
     */
    public static FriendList getFriendInfoObservable(
            final String summaryBean) {
        // findFirst with true loads associated models eagerly; it yields null when the current
        // user has no row for this friend, and then no labels are attached.
        FriendList beanList = DataSupport.where("ownId = ? and friendId = ?", CoreLib.getCurrentUserId(), summaryBean)
                .findFirst(FriendList.class, true);
        // Labels come from their own table and replace the list on the friend row only when at
        // least one exists; getFriendLabels never returns null, so the size test decides.
        List<Label> labels = getFriendLabels(summaryBean);
        if (beanList != null && labels != null && labels.size() > 0) {
            beanList.setLables(labels);
        }
        return beanList;
    }

    /**
     * 设置好友信息(自动设置是好友关系)
     *
     * @param summaryBean
     * @param useInfo
     */
    public static void saveFriendInfo(
            final String summaryBean,
            final FriendList useInfo) {
        // Nothing is written while the network is unavailable, so an offline call leaves the
        // stored data as it was.
        if (!NetworkUtils.isAvailable(CoreLib.getContext())) {
            return;
        }
        if (useInfo == null) {
            return;
        }
        // The key columns are overwritten from the current user and the passed friend id, so any
        // ownId or friendId the caller set on useInfo is replaced.
        useInfo.setOwnId(CoreLib.getCurrentUserId());
        useInfo.setFriendId(summaryBean);
        if (useInfo.isFriend()) { //现在是好友
            useInfo.setFriend(true);
        } else {
            useInfo.setFriend(false);
        }
        // An absent or empty label list deletes all of this friend's stored labels by passing
        // null, while a non-empty list replaces them.
        List<Label> labels = useInfo.getLables();
        if (labels != null && labels.size() > 0) {
            saveFriendLable(labels, summaryBean);
        } else {
            saveFriendLable(null, summaryBean);
        }

        // If a row already exists, saveOrUpdate with the same ownId and friendId condition updates
        // it; otherwise save inserts one. The label work started above is asynchronous, so the
        // label tables may still be changing when this method returns.
        List<FriendList> beans = getFriendInfo(summaryBean);
        if (beans != null && beans.size() > 0) {
            useInfo.saveOrUpdate("ownId = ? and friendId = ?", CoreLib.getCurrentUserId(), summaryBean);
        } else {
            useInfo.save();
        }
    }

    /**
     * 好友列表添加标签ID=null则删除
     *
     * @param beanList
     * @param friendId
     */
    public static void saveFriendLable(List<Label> beanList, final String friendId) {
        // Null means delete only: every label of the current user for this friend is removed
        // asynchronously and nothing is saved.
        if (beanList == null) { //处理删除标签
            DataSupport.deleteAllAsync(Label.class, "ownId = ? and friendId=?", CoreLib.getCurrentUserId(), friendId)
                    .listen(new UpdateOrDeleteCallback() {
                        @Override
                        public void onFinish(int rowsAffected) {
                        }
                    });
            return;
        }
        // The labels are copied into a new list for the background save, but the Label objects are
        // shared and are changed in place by the loop below.
        final List<Label> finalLabelBeanList = new ArrayList();
        finalLabelBeanList.addAll(beanList);
        // Each label is stamped with owner and friend ids, and its members, if any, are replaced
        // under that label's id; that member work runs on its own Observable, so it is not ordered
        // against the label save.
        for (Label label : finalLabelBeanList) {
            label.setOwnId(CoreLib.getCurrentUserId());
            label.setFriendId(friendId);
            List<Label.Members> members = label.getMembers();
            if (members != null && members.size() > 0) {
                saveFriendLableMember(members, label.getId());
            }
        }
        // The read runs on the io scheduler. When old labels exist, they are deleted first and the
        // new set is saved only from the delete callback, so the fresh rows are not removed by
        // that delete. With no old labels the save starts directly.
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                List<Label> beanList = getFriendLabels(friendId);
                if (beanList != null && beanList.size() > 0) {
                    DataSupport.deleteAllAsync(Label.class, "ownId = ? and friendId=?", CoreLib.getCurrentUserId(), friendId)
                            .listen(new UpdateOrDeleteCallback() {
                                @Override
                                public void onFinish(int rowsAffected) {
                                    DataSupport.saveAllAsync(finalLabelBeanList).listen(new SaveCallback() {
                                        @Override
                                        public void onFinish(boolean success) {
                                        }//异步批量保存
                                    });
                                }
                            });
                } else {
                    DataSupport.saveAllAsync(finalLabelBeanList).listen(new SaveCallback() {
                        @Override
                        public void onFinish(boolean success) {
                        }//异步批量保存
                    });
                }
                // Emits the number of labels found before replacement, and the subscriber on the
                // main thread ignores it.
                subscriber.onNext(beanList.size());
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
            }
        });
    }

    /**
     * Same replace pattern as saveFriendLable, one level down: each member is stamped with the
     * current owner and the given labelId, then the label's old members are deleted before the
     * copied list is saved.
     */
    public static void saveFriendLableMember(List<Label.Members> beanList, final String labelId) {
        LogUtils.i("存储标签成员");
        final List<Label.Members> members = new ArrayList<Label.Members>();
        members.addAll(beanList);
        for (Label.Members label : members) {
            label.setOwnId(CoreLib.getCurrentUserId());
            label.setLabelId(labelId);
        }

        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // Old members are looked up by the same ownId and labelId pair that the delete
                // below uses, so only this label's members are replaced.
                List<Label.Members> temps = getLabelMembers(labelId);
                if (temps != null && temps.size() > 0) {
                    DataSupport.deleteAllAsync(Label.Members.class, "ownId = ? and labelId=?",
                            CoreLib.getCurrentUserId(), labelId)
                            .listen(new UpdateOrDeleteCallback() {
                                @Override
                                public void onFinish(int rowsAffected) {
                                    DataSupport.saveAllAsync(members).listen(new SaveCallback() {
                                        @Override
                                        public void onFinish(boolean success) {
                                        }//异步批量保存
                                    });
                                }
                            });
                } else {
                    DataSupport.saveAllAsync(members).listen(new SaveCallback() {
                        @Override
                        public void onFinish(boolean success) {
                        }//异步批量保存
                    });
                }
                subscriber.onNext(temps.size());
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
            }
        });
    }

    /**
     * Eagerly loads the members of one label that belong to the current user; getFriendLabels
     * calls this once per label.
     */
    public static List<Label.Members> getLabelMembers(String labelId) {
        List<Label.Members> member = DataSupport.where("ownId = ? and labelId = ?", CoreLib.getCurrentUserId(), labelId)
                .find(Label.Members.class, true);
        return member;
    }

    /**
     * 根据好友id查询标签列表
     *
     * @param friendId
     * @return
     */
    public static List<Label> getFriendLabels(final String friendId) {
        List<Label> beanList = DataSupport.where("ownId = ? and friendId = ?", CoreLib.getCurrentUserId(), friendId)
                .find(Label.class, true);
        // Each label's members come from a separate query, so reading n labels costs n + 1
        // queries, and a label with no stored members keeps whatever list the eager load gave it.
        for (Label bean : beanList) {
            List<Label.Members> members = getLabelMembers(bean.getId());
            if (members != null && members.size() > 0) {
                bean.setMembers(members);
            }
        }
        // Guarantees a list rather than null for callers such as getFriendInfoObservable.
        if (beanList == null) {
            beanList = new ArrayList<Label>();
        }
        return beanList;
    }

    /**
     * 获取好友信息
     *
     * @param friendId
     * @return
     */
    private static List<FriendList> getFriendInfo(final String friendId) {
        return DataSupport.where("ownId = ? and friendId = ?", CoreLib.getCurrentUserId(), friendId)
                .find(FriendList.class, true);
    }

    /**
     * Runs the same query as getFriendInfo but returns only the first match, or null when there is
     * none; unlike getFriendInfoObservable it attaches no labels.
     */
    public static FriendList getFriend(final String friendId) {
        List<FriendList> infos = DataSupport.where("ownId = ? and friendId = ?", CoreLib.getCurrentUserId(), friendId)
                .find(FriendList.class, true);
        if (infos != null && infos.size() > 0) {
            return infos.get(0);
        } else {
            return null;
        }
    }

    /**
     * 保存好友圈更新提醒
     *
     * @param friendId   发动态的用户ID
     * @param unReadType 未读状态类型
     * @param userHead   发动态用户头像
     */
    public static void saveFriendCircleUnRead(String friendId, String unReadType, String userHead) {
        // A missing or empty head is stored as an empty string rather than null.
        if (TextUtils.isEmpty(userHead)) {
            userHead = "";
        }
        String ownerId = CoreLib.getCurrentUserId();
        // Keeps one reminder row per owner: the first row for the current user is reused, or a new
        // one starts with a count of 0.
        FriendCircleDynamic unDynamic = DataSupport.where("ownerId = ? ",
                ownerId)
                .findFirst(FriendCircleDynamic.class);
        if (unDynamic == null) {
            unDynamic = new FriendCircleDynamic();
            unDynamic.setOwnerId(ownerId);
            unDynamic.setDynamicCount(0);
        }

        // Type "10" overwrites the sender id and head, while type "11" adds one to the count and
        // records this friend as the latest. For example, two "11" calls on a fresh row leave
        // dynamicCount at 2 with the second friend's id and head. Any other type changes no field,
        // yet the row is still saved, which creates it if it was absent.
        switch (unReadType) {
            case "10":
                unDynamic.setSendId(friendId);
                unDynamic.setUserHead(userHead);
                break;
            case "11":
                unDynamic.setDynamicCount(unDynamic.getDynamicCount() + 1);
                unDynamic.setDynamicFriendId(friendId);
                unDynamic.setDynamicFriendHead(userHead);
                break;
        }
        unDynamic.saveOrUpdate("ownerId = ? ", ownerId);
    }

    /**
     * 获取好友圈更新提醒
     */
    public static FriendCircleDynamic getFriendCircleDynamic() {
        return DataSupport.where("ownerId = ? ", CoreLib.getCurrentUserId())
                .findFirst(FriendCircleDynamic.class);
    }

    /**
     * 设置好友圈更新提醒为已读
     */
    public static void setFriendCircleRead(String type) {
        // Clears exactly the fields that the same type sets in saveFriendCircleUnRead: "10"
        // empties sender id and head, and "11" resets the count to 0 and empties the latest
        // friend. Without a row for the owner nothing is written.
        FriendCircleDynamic unDynamic = DataSupport.where("ownerId = ? ", CoreLib.getCurrentUserId())
                .findFirst(FriendCircleDynamic.class);
        if (unDynamic != null) {
            switch (type) {
                case "10":
                    unDynamic.setUserHead("");
                    unDynamic.setSendId("");
                    break;
                case "11":
                    unDynamic.setDynamicCount(0);
                    unDynamic.setDynamicFriendId("");
                    unDynamic.setDynamicFriendHead("");
                    break;
            }
            unDynamic.saveOrUpdate("ownerId = ? ", CoreLib.getCurrentUserId());
        }
    }

    /**
     * 根据组件类型ID查询
     *
     * @param itemType
     * @return
     */
    public static List<CommonDialogItemBean> getCommonDialogItemList(String itemType) {
        List<CommonDialogItemBean> allList = null;
        // Returns every item of this type for the current user, whatever its show value, sorted by
        // groupOrder and then by itemOrder.
        allList = DataSupport.where("itemType=? and ownerId = ?", itemType, CoreLib.getCurrentUserId()).order("groupOrder,itemOrder").find(CommonDialogItemBean.class);
        return allList;
    }

    /**
     * 根据组件类型ID查询有用数据
     *
     * @param itemType
     * @return
     */
    public static List<CommonDialogItemBean> getOnlyShowCommonDialogItemList(String itemType) {
        List<CommonDialogItemBean> allList = null;
        // Keeps only rows whose show column is 0 and sorts by itemOrder alone, so the group
        // ordering of getCommonDialogItemList is not applied here.
        allList = DataSupport.where("itemType=? and ownerId = ? and show = 0", itemType, CoreLib.getCurrentUserId()).order("itemOrder").find(CommonDialogItemBean.class);
        return allList;
    }

    /**
     * 修改组件单条数据
     *
     * @param item
     */
    public static void updateCommonDialogItem(CommonDialogItemBean item) {
        if (item == null) return;
        // Matches by itemId only, with no ownerId condition; when no row has that itemId,
        // saveOrUpdate inserts the item.
        item.saveOrUpdate("itemId = ?", item.getItemId());
    }

    /**
     * 组件批量存储
     *
     * @param items
     */
    public static void saveCommonDialogItemList(List<CommonDialogItemBean> items) {
        if (items == null || items.size() == 0) return;
        // Saves synchronously on the calling thread, unlike the label saves above, and sets no
        // ownerId, so the by-owner queries find these items only if ownerId was already filled.
        DataSupport.saveAll(items);

    }

    /**
     * 根据组件类型 组件ID删除
     *
     * @param id
     * @param itemType
     */
    public static void deleteCommonDialogItemByGroupId(String id,
                                                       String itemType) {
        if (TextUtils.isEmpty(id)) return;
        // An empty id skips the delete; the condition has no ownerId term, so it matches rows of
        // any owner with this groupId and itemType.
        DataSupport.deleteAll(CommonDialogItemBean.class, "groupId = ? and itemType=? ", id, itemType);
    }

    /**
     * 删除全部组件根据类型
     *
     * @param itemType
     */
    public static void delCommonDialogItemList(String itemType) {
        // Removes every item of one type for the current user, whatever its groupId.
        DataSupport.deleteAll(CommonDialogItemBean.class, "itemType=? and ownerId = ?", itemType, CoreLib.getCurrentUserId());
    }

    /**
     * 删除当前用户的全部组件
     */
    public static void delAllCommonDialogItemList() {
        DataSupport.deleteAll(CommonDialogItemBean.class, "ownerId = ?", CoreLib.getCurrentUserId());
    }


    /**
     * 根据ItemID批量修改
     *
     * @param dataList
     */
    public static void updateCommonDialogItemList(List<CommonDialogItemBean> dataList) {
        // Each item goes through updateCommonDialogItem, so null entries are skipped one by one
        // while the rest are still updated.
        if (dataList == null || dataList.size() == 0) return;
        for (CommonDialogItemBean item : dataList) {
            updateCommonDialogItem(item);
        }
    }

    public static void saveLeftMenuList(List<LeftMenuBean> menuList) {
        // The whole menu table is cleared first with no owner filter, so the stored menu is
        // whatever the last call passed, and null or empty input leaves it empty.
        DataSupport.deleteAll(LeftMenuBean.class);
        if (menuList != null && menuList.size() > 0) {
            DataSupport.saveAll(menuList);
        }
    }

    public static List<LeftMenuBean> getLeftMenuList() {
        // Returns every stored menu row, with no order applied.
        return DataSupport.findAll(LeftMenuBean.class);
    }
}
