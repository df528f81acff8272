/*
 * Stores and reads a group's details and member rows in the local LitePal database, and tags every
 * written row with the current user's id so each signed-in account keeps its own copy. Member
 * lists are written through saveGroupMemberList, which either clears the group's stored rows first
 * or upserts the rows one by one; both routes end in saveGroupMemberBean. The public saveGroupInfo
 * splits a GroupInfo into its group bean, its member list and the user's own member row.
 * getGroupInfo does the reverse: it rebuilds a GroupInfo from the stored rows and adds message
 * settings taken from the cached conversation.
 */
package dorletec.com.immodule.group.utils;

import android.text.TextUtils;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.bean.ConversationBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.corelib.http.MySubscribe;

import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 群组的通用数据库操作处理类
 */
public class GroupDbUtils {

    /**
     * 保存群成员列表
     *
     * @param groupId         群ID
     * @param groupMemberBeanList 群成员列表
     * @param isReplaceAll    是否要覆盖全部数据
     */
    public static void saveGroupMemberList(String groupId, final List<GroupMemberBean> groupMemberBeanList, boolean isReplaceAll) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        if (groupMemberBeanList == null || groupMemberBeanList.size() == 0) {
            return;
        }
        //群成员返回不足19则直接覆盖,其余时候的添加成员操作群成员不足19则直接覆盖本地所有数据，其余时候则更新变化数据
        boolean isReplace = (groupMemberBeanList.size() < 19) || isReplaceAll;
        // Example: a list of 12 members always replaces. A list of 25 replaces only when
        // isReplaceAll is true; otherwise each row is upserted, and stored rows missing from the
        // list stay.
        if (isReplace) {
            //覆盖
            DataSupport.deleteAllAsync(GroupMemberBean.class, "ownerId = ? and circleId = ?", CoreLib.getCurrentUserId(), groupId).listen(new UpdateOrDeleteCallback() {
                @Override
                public void onFinish(int rowsAffected) {
                    // observeOn moves each onNext onto the RxJava io scheduler, so the writes run
                    // off the caller's thread and this method returns before they finish.
                    Observable.from(groupMemberBeanList).observeOn(Schedulers.io()).subscribe(new MySubscribe<GroupMemberBean>() {
                        @Override
                        public void onNext(GroupMemberBean groupMemberBeans) {
                            saveGroupMemberBean(groupMemberBeans);
                        }
                    });
                }
            });
        } else {
            //增量
            Observable.from(groupMemberBeanList).observeOn(Schedulers.io()).subscribe(new MySubscribe<GroupMemberBean>() {
                @Override
                public void onNext(GroupMemberBean groupMemberBeans) {
                    saveGroupMemberBean(groupMemberBeans);
                }
            });
        }
    }

    //保存成员
    private static void saveGroupMemberBean(GroupMemberBean groupMemberBeans) {
        // Stamping ownerId here lets the ownerId filters in the read and delete queries find the
        // row.
        groupMemberBeans.setOwnerId(CoreLib.getCurrentUserId());
        // saveOrUpdate updates the row matching this owner, group and user, or inserts one if none
        // matches, so a user listed twice still ends up as one row.
        groupMemberBeans.saveOrUpdate("ownerId = ? and circleId = ? and userId =?", CoreLib.getCurrentUserId(), groupMemberBeans.getCircleId(), groupMemberBeans.getUserId());
    }


    /**
     * 获取群成员信息列表
     *
     * @param groupId 群
     * @return 群成员列表
     */
    public static List<GroupMemberBean> getGroupMemberList(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }
        // Only rows owned by the current user are returned, and a blank groupId gives null rather
        // than a list.
        return DataSupport.where("circleId = ? and ownerId = ?", groupId, CoreLib.getCurrentUserId()).find(GroupMemberBean.class);
    }

    /**
     * 保存群信息
     */
    public static void saveGroupInfo(GroupInfo groupInfo) {
        if (groupInfo == null) {
            return;
        }
        // The nested GroupInfoBean type selects the private overload below, which stores it as the
        // group row.
        if (groupInfo.getGroupInfo() != null) {
            // A memberCount of zero or less leaves the bean's own memberNum unchanged.
            if (groupInfo.getMemberCount() > 0) {
                groupInfo.getGroupInfo().setMemberNum(groupInfo.getMemberCount());
            }
            saveGroupInfo(groupInfo.getGroupInfo());
        }
        if (groupInfo.getMemberList() != null && groupInfo.getMemberList().size() > 0) {
            // The group id comes from the first member's circleId. With isReplaceAll false, a list
            // under 19 still replaces the stored rows, while a longer one is merged.
            saveGroupMemberList(groupInfo.getMemberList().get(0).getCircleId(), groupInfo.getMemberList(), false);
        }
        GroupMemberBean groupMemberBeans = groupInfo.getMemberInfo();
        if (groupMemberBeans != null) {
            // This own-member row is upserted synchronously on the calling thread, unlike the list
            // above.
            saveGroupMemberBean(groupMemberBeans);
        }
    }

    /**
     * 删除群信息
     *
     * @param groupId 群ID
     */
    public static void deleteGroupInfo(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        // Both deletes run synchronously; group rows are filtered on ownId while member rows use
        // ownerId.
        DataSupport.deleteAll(GroupMemberBean.class, "circleId = ? and ownerId = ?", groupId, CoreLib.getCurrentUserId());
        DataSupport.deleteAll(GroupInfo.GroupInfoBean.class, "circleId = ? and ownId = ?", groupId, CoreLib.getCurrentUserId());
    }

    private static void saveGroupInfo(GroupInfo.GroupInfoBean groupInfo) {
        if (groupInfo == null) {
            return;
        }
        groupInfo.setOwnId(CoreLib.getCurrentUserId());
        // The bean's id is matched against the circleId column, and the owner id set just above
        // makes the row visible to the ownId queries.
        groupInfo.saveOrUpdate("ownId = ? and circleId = ?", CoreLib.getCurrentUserId(), groupInfo.getId());
    }

    /**
     * Never returns null: any part that is not stored is simply left unset on the returned object.
     */
    public static GroupInfo getGroupInfo(String groupId) {
        GroupInfo groupInfo = new GroupInfo();
        GroupInfo.GroupInfoBean groupInfoBean = DataSupport.where("circleId = ? and ownId = ?", groupId, CoreLib.getCurrentUserId()).findFirst(GroupInfo.GroupInfoBean.class);
        if (groupInfoBean != null) {
            groupInfo.setGroupInfo(groupInfoBean);
        }

        // Using the current user id for both ownerId and userId fetches the signed-in user's own
        // membership row.
        GroupMemberBean groupMemberBeans = DataSupport.where("circleId = ? and ownerId = ? and userId = ?", groupId, CoreLib.getCurrentUserId(), CoreLib.getCurrentUserId()).findFirst(GroupMemberBean.class);
        if (groupMemberBeans != null) {
            groupInfo.setMemberInfo(groupMemberBeans);
        }

        List<GroupMemberBean> groupMemberLis = getGroupMemberList(groupId);
        if (groupMemberLis != null && groupMemberLis.size() > 0) {
            groupInfo.setMemberList(groupMemberLis);
        }
        // Message settings are copied only when a conversation exists under this group id.
        ConversationBean conversationBean = CmeIM.getConversation(groupId);
        if(conversationBean != null){
            groupInfo.setMsgset2(conversationBean.getMsgset2());
            groupInfo.setMsgset3(conversationBean.getMsgset3());
        }
        return groupInfo;
    }

}
