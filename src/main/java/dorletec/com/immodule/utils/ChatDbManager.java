package dorletec.com.immodule.utils;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.AtMessageContent;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.ChatNoteMessageBean;
import dorletec.com.immodule.bean.CommonDetailsBean;
import dorletec.com.immodule.bean.ConversationBean;
import dorletec.com.immodule.bean.FilingMessageBean;
import dorletec.com.immodule.bean.FlowApproveMessage;
import dorletec.com.immodule.bean.GroupInviteJoinBean;
import dorletec.com.immodule.bean.JfwDetailsAndFriendCircleBean;
import dorletec.com.immodule.bean.ReportWorkMessageBean;
import dorletec.com.immodule.bean.TextAndImgMessage;
import dorletec.com.immodule.chathistory.utils.MessageShowTextUtils;
import dorletec.com.immodule.chatsign.bean.FileQueryBean;
import dorletec.com.immodule.chatsign.bean.IMSignFlowTypeBean;
import dorletec.com.immodule.chatsign.bean.IMSignPlatAndFlowBean;
import dorletec.com.immodule.meet.viducall.manager.CmeVoipBean;
import dorletec.com.immodule.search.bean.LocalChatHistoryBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.db.GroupSettingTable;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.WorkHideUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The class has no instance state besides the constant tag, so every method reads its context from
 * the database and from CmeIM and CoreLib statics. Callers must reach the same instance for the
 * synchronized methods to serialize their reads and writes.
 */
public class ChatDbManager {
  /**
   * Used as the log tag by the two error logs in deleteDateBaseAndRetry; the other log calls in
   * this class pass no tag.
   */
  private static final String TAG = "IMMessageService";

  /**
   * 保存聊天列表
   */
  public synchronized void saveAllConversations(final List<ConversationBean> allConversationList) {
    // A bean is skipped only when targetId and conversationId are both empty; either one alone is
    // enough to save it. Each kept bean goes through the one-argument overload, so its server
    // msgset values are stored as they came and are not replaced by a local group setting.
    for (ConversationBean conversationBean : allConversationList) {
      if (!(TextUtils.isEmpty(conversationBean.getTargetId()) &&
          TextUtils.isEmpty(conversationBean.getConversationId()))) {
        // Each call takes the instance lock again; this is allowed because Java monitors are
        // reentrant and the loop already holds the same lock.
        saveOrUpdateConversation(conversationBean);
      }
    }
  }



  /**
   * Passes true, which skips the block that copies msgset1 to msgset3 from the local
   * GroupSettingTable onto the incoming bean.
   */
  public synchronized void saveOrUpdateConversation(ConversationBean conversation) {
    saveOrUpdateConversation(conversation, true);
  }

  /**
   * 保存/更新会话
   */
  public synchronized void saveOrUpdateConversation(ConversationBean conversation, boolean shouldOverGroupSet) {
    // The stored row is matched on owner, targetId and conversationId together. Whether one exists
    // decides between the update path below and the insert path.
    ConversationBean dbConversation = getConversation(conversation.getTargetId(), conversation.getConversationId());//数据库中存在的bean
    GroupSettingTable groupSettingTable = getGroupSetting(conversation.getTargetId());

    // Local values win only when the caller passes false and a settings row exists for this user
    // and targetId. Otherwise the bean keeps the msgset values it arrived with.
    if (groupSettingTable != null) {
      //本地优先，使用本地而非服务器设置
      if (!shouldOverGroupSet) {
        conversation.setMsgset1(groupSettingTable.getMsgset1());
        conversation.setMsgset2(groupSettingTable.getMsgset2());
        conversation.setMsgset3(groupSettingTable.getMsgset3());
      }
    }
    if (conversation.getUnReadNum() > 0) {
      boolean unReadVibrate = CoreConstant.unReadVibrate;
    }
    // Update path: the incoming bean is merged with the stored row before saving, so some local
    // state survives a server refresh.
    if (dbConversation != null) {
      // createTime never moves backwards. For example, a stored 1700 against an incoming 1500
      // keeps 1700, so the conversation's position in lists sorted by createTime desc is not
      // lowered by an older snapshot.
      if (dbConversation.getCreateTime() > conversation.getCreateTime()) {
        conversation.setCreateTime(dbConversation.getCreateTime());
      }
      // The server's alte text decides the flag. Null, empty or the literal two-character "[]"
      // give false; any other text, such as a JSON array with one id, gives true.
      boolean isAt = (!TextUtils.isEmpty(conversation.getAlte()) && !TextUtils.equals("[]", conversation.getAlte()));
      conversation.setIsAt(isAt);//@的请况按照服务器设置为准
      // isInvite is always taken from the stored row, so a refresh cannot clear or raise a pending
      // invite marker that setConversationLasMsg set for type 9 messages.
      conversation.setIsInvite(dbConversation.getIsInvite());
      // saveOrUpdate writes to the rows matching these three columns, or inserts when none match.
      // Its boolean result feeds the recovery step below.
      boolean isUpdate = conversation.saveOrUpdate("ownerId = ? and targetId = ? and conversationId = ?", CmeIM.getInstance().getCurrentUserId(), conversation.getTargetId(), conversation.getConversationId());

      // On the update path a non-empty child list replaces the stored children of this target. A
      // null or empty list deletes them instead. Both helpers work asynchronously, so child rows
      // change after this method returns.
      if (conversation.getChildList() != null && conversation.getChildList().size() > 0) {
        saveFriendsList(conversation.getChildList(), conversation.getTargetId());
      } else {
        deleteAllFriendsList(conversation.getTargetId());
      }

      // A failed write is treated as a broken database. The recovery deletes every table, not only
      // the conversation table.
      if (!isUpdate) {
        deleteDateBaseAndRetry();
      }
    } else {
      // clearSavedState makes LitePal treat the bean as unsaved, so a bean that was read from the
      // database earlier is inserted as a new row instead of being written back by its old id.
      conversation.clearSavedState();
      // The insert path matches on conversationId alone, without owner or targetId, unlike the
      // update path above.
      boolean isSave = conversation.saveOrUpdate("conversationId = ?", conversation.getConversationId());
      // Unlike the update path, an empty child list here leaves any existing child rows of the
      // target untouched.
      if (conversation.getChildList() != null && conversation.getChildList().size() > 0) {
        saveFriendsList(conversation.getChildList(), conversation.getTargetId());
      }
      if (!isSave)
        deleteDateBaseAndRetry();
    }

  }

  /**
   * Runs the lookup on an io thread and starts an async delete of all child rows for targetId only
   * when some exist. The subscriber on the main thread ignores the emitted count; subscribing is
   * only what starts the work.
   */
  public static void deleteAllFriendsList(final String targetId) {
    Observable.create(new Observable.OnSubscribe<Integer>() {
      @Override
      public void call(final Subscriber<? super Integer> subscriber) {
        List<ConversationBean.ChildListBean> friendListBeen = getFriendList(targetId);
        if (null != friendListBeen && friendListBeen.size() > 0) {
          DataSupport.deleteAllAsync(ConversationBean.ChildListBean.class, "targetId = ?", targetId).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
            }
          });
        }
        subscriber.onNext(friendListBeen.size());
        subscriber.onCompleted();
      }
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Integer>() {
          @Override
          public void call(Integer s) {

          }
        });
  }


  //批量保存好友列表
  public static void saveFriendsList(final List<ConversationBean.ChildListBean> copyList, final String targetId) {
    // A null or empty list returns at once, so unlike deleteAllFriendsList it never clears the
    // stored children.
    if (null == copyList || copyList.size() == 0) {
      return;
    }
    // The copy protects the save from later changes to the caller's list, but the beans inside are
    // shared, so the setters below also change the caller's objects.
    final List<ConversationBean.ChildListBean> list = new ArrayList<>();
    list.addAll(copyList);
    for (ConversationBean.ChildListBean friendListBeen : list) {
      // Every child is tied to the parent by targetId and takes its sessionId as its
      // conversationId. deleteAllFriendsList and getFriendList both select children by that
      // targetId.
      friendListBeen.setTargetId(targetId);
      friendListBeen.setUnReadNum(friendListBeen.getUnReadNum());
      friendListBeen.setConversationId(friendListBeen.getSessionId());
    }
    Observable.create(new Observable.OnSubscribe<Integer>() {
      @Override
      public void call(final Subscriber<? super Integer> subscriber) {
        List<ConversationBean.ChildListBean> friendListBeen = getFriendList(targetId);
        // When children already exist, the save is started from the delete callback. This ordering
        // ensures the new rows are written after the old ones are gone; started side by side, the
        // delete could also remove rows that were just saved.
        if (null != friendListBeen && friendListBeen.size() > 0) {
          DataSupport.deleteAllAsync(ConversationBean.ChildListBean.class, "targetId = ?", targetId).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
              DataSupport.saveAllAsync(list).listen(new SaveCallback() {
                @Override
                public void onFinish(boolean success) {
                }
              });
            }
          });
        } else {
          // With no stored children there is nothing to clear, so the save starts at once.
          DataSupport.saveAllAsync(list).listen(new SaveCallback() {
            @Override
            public void onFinish(boolean success) {
            }
          });
        }
        // The size is emitted right after the async calls are started, before they finish, so it
        // reports the input size and not the number of rows written.
        subscriber.onNext(list.size());
        subscriber.onCompleted();
      }
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Integer>() {
          @Override
          public void call(Integer s) {

          }
        });
  }

  //根据群组id 查询好友列表
  public static List<ConversationBean.ChildListBean> getFriendList(String targetId) {
    // The second argument asks LitePal for eager loading, so associated models of each child row
    // are read in the same call. There is no owner condition here, only targetId.
    return DataSupport.where("targetId = ?", targetId).find(ConversationBean.ChildListBean.class, true);
  }



  /**
   * Recovery after a failed conversation write. The steps must run in this order: set the CoreLib
   * flag, delete the database directory, re-initialize LitePal on it, select the current user's
   * database, then fetch the conversation list again so the new database is filled.
   */
  private void deleteDateBaseAndRetry() {
    CoreLib.needBreakConversation = true;
    String dataBaseDirFile = FileUtils.getDataBaseDirFile();
    FileUtils.deleteDir(new File(dataBaseDirFile));
    LogUtils.e(TAG, "删除本地数据库路径:" + dataBaseDirFile);
    LitePal.initialize(CoreLib.getContext());
    CoreLib.useDb(CoreLib.getCurrentUserId());
    CmeIM.getConversationList();
    LogUtils.e(TAG, "重新获取会话列表：" + dataBaseDirFile);
  }


  /**
   * 获取指定的会话
   */
  public synchronized ConversationBean getConversation(String targetId) {
    // Returns the first row for owner and targetId. When several conversation rows share a
    // targetId with different conversationIds, only one of them is returned, and which one depends
    // on row order.
    return DataSupport.where("ownerId = ? and targetId = ?", CmeIM.getInstance().getCurrentUserId(), targetId)
        .findFirst(ConversationBean.class);
  }

  /**
   * 获取targetId和isYes找到会话
   */

  public synchronized static ConversationBean getConversationByYes(String targetId,String isYes) {
    // isYes is bound as a string argument and must match exactly; a null isYes is not matched by
    // this condition.
    return DataSupport.where("ownerId = ? and targetId = ? and isYes =?", CmeIM.getInstance().getCurrentUserId(), targetId,isYes)
            .findFirst(ConversationBean.class);
  }


  /**
   * 获取指定的会话
   */
  public synchronized ConversationBean getConversation(String targetId, String conversationId) {
    // Exact lookup on the same three columns that saveOrUpdateConversation uses as its key, so it
    // returns the row that method would update.
    return DataSupport.where("ownerId = ? and targetId = ? and conversationId = ?", CmeIM.getInstance().getCurrentUserId(), targetId, conversationId)
        .findFirst(ConversationBean.class);
  }

  /**
   * 根据会话 不同类型 查找指定会话
   */
  public synchronized static List<ConversationBean> getConversationByName(String name, String type) {
    // A type of "8" searches sessionType 5 and any other value searches 3. The three patterns are
    // suffix, contains and prefix; for name "li" they are "%li", "%li%" and "li%". A % or _ inside
    // name acts as a LIKE wildcard. At most 10 rows come back.
    return DataSupport.where("ownerId = ? and sessionType = ? and (sessionName like ? or sessionName like ? or sessionName like ?)",
        CmeIM.getInstance().getCurrentUserId(), TextUtils.equals(type, "8") ? "5" : "3", "%" + name, "%" + name + "%", name + "%").limit(10).find(ConversationBean.class);
  }

  /**
   * 根据会话名字  精确查找
   */
  public synchronized static List<ConversationBean> getConversationByNamePrecise(String name, String type) {
    // Same type mapping as the fuzzy search above ("8" to 5, anything else to 3), with an exact
    // name match and at most 10 rows.
    return DataSupport.where("ownerId = ? and sessionType = ? and sessionName = ?",
        CmeIM.getInstance().getCurrentUserId(), TextUtils.equals(type, "8") ? "5" : "3", name).limit(10).find(ConversationBean.class);
  }

  /**
   * 设置全部消息不在首页显示
   */
  public synchronized static void setAllConversationNotShowInHome() {
    // Sets msgset2 to 0 on every conversation of the user. getAllGroupConversationListData only
    // returns rows with msgset2 = 1, so it returns nothing until rows are saved again with msgset2
    // = 1.
    ContentValues values = new ContentValues();
    values.put("msgset2", 0);
    DataSupport.updateAll(ConversationBean.class, values, "ownerId = ?", CmeIM.getInstance().getCurrentUserId());
  }

  /**
   * 设置当前会话已读
   */
  public synchronized void setConversationRead(String targetId) {
    // Clears unread count, @ flag, invite counter and invite flag, sets sendState to 1 and empties
    // alte on every conversation row of the target.
    ContentValues values = new ContentValues();
    values.put("unReadNum", 0);
    values.put("isAt", 0);
    values.put("inviteCount", 0);
    values.put("isInvite", 0);
    values.put("sendState", 1);
    values.put("alte", "");
    DataSupport.updateAll(ConversationBean.class, values, "ownerId = ? and targetId = ?", CmeIM.getInstance().getCurrentUserId(), targetId);

    // The second update marks every stored message of the target as read.
    // getGroupUnReadAtMessageList selects only isRead = 0, so after this call it returns no rows
    // for the target.
    ContentValues isReadValues = new ContentValues();
    isReadValues.put("isRead", 1);
    DataSupport.updateAll(ChatMessageBean.class, isReadValues, "targetId = ? and owner = ?", targetId, CmeIM.getInstance().getCurrentUserId());
  }

  /**
   * 获取群组列表
   */
  public synchronized List<ConversationBean> getAllGroupConversationListData() {
    // Group rows (sessionType 5) with msgset2 = 1, pinned rows first and then newest createTime
    // first.
    return DataSupport.where("ownerId = ? and sessionType = 5 and msgset2 = 1", CmeIM.getInstance().getCurrentUserId()).order("isTop desc,createTime desc")
        .find(ConversationBean.class);
  }


  /**
   * 获取群会话列表(包含不在首页显示的群聊)
   */
  public synchronized List<ConversationBean> getAllGroupConversation() {
    // Same group filter without the msgset2 condition and without ordering, so row order is
    // whatever the database returns.
    return DataSupport.where("ownerId = ? and sessionType = 5", CmeIM.getInstance().getCurrentUserId()).find(ConversationBean.class);
  }

  /**
   * 获取群会话列表(包含不在首页显示的群聊,按置顶和时间排序)
   */
  public synchronized List<ConversationBean> getAllGroupConversationOrder() {
    return DataSupport.where("ownerId = ? and sessionType = 5", CmeIM.getInstance().getCurrentUserId()).order("isTop desc,createTime desc").find(ConversationBean.class);
  }

  /**
   * 获取信息提示会话列表
   */
  public synchronized List<ConversationBean> getNoticeMsgConversationListData() {
    // Group and single rows with msgset1 = 1, pinned first then newest, capped at 10 rows.
    return DataSupport.where("ownerId = ? and msgset1 = 1 and sessionType in(?,?)", CmeIM.getInstance().getCurrentUserId(), "5", "3")
        .order("isTop desc,createTime desc").limit(10)
        .find(ConversationBean.class);
  }

  /**
   * 获取个人会话列表
   */
  public synchronized List<ConversationBean> getSingleConversationListData() {
    // Every single-chat row of the user regardless of isYes, pinned first and then by createTime
    // desc.
    return DataSupport.where("ownerId = ? and sessionType = 3", CmeIM.getInstance().getCurrentUserId()).order("isTop desc,createTime desc")
        .find(ConversationBean.class);
  }

  /**
   * 模糊查询本地好友
   */
  public static List<ConversationBean> getSingleConversationListData(String name) {
    // Static and not synchronized, so it does not wait for the instance lock. Only single chats
    // with isYes '0' or '1' match. String.valueOf turns a null name into the text "null" for the
    // exact-match branch, while the concatenated patterns also contain "null".
    return DataSupport.where("ownerId = ? and sessionType = '3' and isYes in('0','1') and (sessionName = ?" +
        " or sessionName like ?" +
        " or sessionName like ?" +
        " or sessionName like ?)", CmeIM.getInstance().getCurrentUserId(),
        String.valueOf(name), "%" + name, "%" + name + "%", name + "%")
        .order("isTop desc,createTime desc")
        .find(ConversationBean.class);
  }

  /**
   * 获取群聊和个人聊天列表
   */
  public synchronized List<ConversationBean> getGroupAndSingleConversation() {
    // Groups are always included, while single chats are only included when isYes is 0 or 1, the
    // same isYes rule as the fuzzy friend search.
    return DataSupport.where("ownerId = ? and (sessionType = 5 or (sessionType = 3 and isYes in (0,1)))", CmeIM.getInstance().getCurrentUserId()).find(ConversationBean.class);
  }


  /**
   * 获取当前账号下所有会话列表
   */
  public synchronized List<ConversationBean> getAllConversation() {
    return DataSupport.where("ownerId = ?", CmeIM.getInstance().getCurrentUserId()).find(ConversationBean.class);
  }

  /**
   * 筛选targetId在列表中的指定类型会话
   */
  public synchronized List<ConversationBean> queryTargetConversation(List<String> list, String type) {
    // The SQL only narrows by owner and type; the targetId filter runs in memory with
    // list.contains, so cost grows with rows times list size. The result keeps database order, not
    // the order of the id list, and duplicates in the list do not duplicate rows.
    List<ConversationBean> all = DataSupport.where("ownerId = ? and sessionType = ?", CmeIM.getInstance().getCurrentUserId(), type).find(ConversationBean.class);
    List<ConversationBean> targetList = new ArrayList<>();
    for (ConversationBean conversationBean : all) {
      if (list.contains(conversationBean.getTargetId())) {
        targetList.add(conversationBean);
      }
    }
    return targetList;
  }

  /**
   * 筛选targetId在列表中的群聊和单聊会话
   */
  public synchronized List<ConversationBean> queryTargetConversation(List<String> list) {
    // Same in-memory filter as above, over both group (5) and single (3) rows.
    List<ConversationBean> all = DataSupport.where("ownerId = ? and sessionType in(?,?)", CmeIM.getInstance().getCurrentUserId(), "5", "3").find(ConversationBean.class);
    List<ConversationBean> targetList = new ArrayList<>();
    for (ConversationBean conversationBean : all) {
      if (list.contains(conversationBean.getTargetId())) {
        targetList.add(conversationBean);
      }
    }
    return targetList;
  }


  /**
   * 获取指定群组类型的会话列表
   */
  public synchronized List<ConversationBean> getGroupTypeConversation(String orgmanageType) {
    // The column is written orgmanagetype in this condition; setOrgManageType in
    // saveOrUpdateConversation fills it from the message.
    return DataSupport.where("ownerId = ? and orgmanagetype = ?", CmeIM.getInstance().getCurrentUserId(), orgmanageType).find(ConversationBean.class);
  }

  /**
   * 更新会话名字
   */
  public synchronized void updateConversationName(String targetId, String sessionName) {
    // Only the first matching row is loaded, but the save condition covers every row with this
    // owner and targetId, so all of them are written with this bean's values. A missing
    // conversation is not created.
    ConversationBean conversationBean = getConversation(targetId);
    if (null != conversationBean) {
      conversationBean.setSessionName(sessionName);
      conversationBean.saveOrUpdate("ownerId = ? and targetId = ?", CmeIM.getInstance().getCurrentUserId(), targetId);
    }
  }


  /**
   * 删除指定会话
   */
  public synchronized void deleteConversation(String targetId) {
    // Removes conversation rows, then all messages of the target for this user, then this user's
    // group setting for it. Stored child rows and file records are not touched.
    DataSupport.deleteAll(ConversationBean.class, "targetId = ? and ownerId = ? ",
        targetId, CmeIM.getInstance().getCurrentUserId());
    deleteThisMessage(targetId);
    DataSupport.deleteAll(GroupSettingTable.class, "userId = ? and groupId = ?", CmeIM.getInstance().getCurrentUserId(), targetId);
  }

  /**
   * 删除isYes为7或为空的个人会话
   */
  public synchronized void delete7Conversation() {
    // Targets single chats whose isYes is 7 or null; rows with isYes 0 or 1 are the ones the
    // friend queries above keep.
    DataSupport.deleteAll(ConversationBean.class, "(isYes = 7" + " or isYes is null)" + " and sessionType = 3 and ownerId = ?", CmeIM.getInstance().getCurrentUserId());
  }

  /**
   * 删除所有会话和消息
   */
  public synchronized void deleteAllConversion() {
    // These deletes have no owner condition, so conversations, messages and group settings of
    // every account in the current database are removed.
    DataSupport.deleteAll(ConversationBean.class);
    DataSupport.deleteAll(ChatMessageBean.class);
    DataSupport.deleteAll(GroupSettingTable.class);
  }

  /**
   * 删除所有会话
   */
  public synchronized void deleteAllConversionBean() {
    // No owner condition: every conversation row in the current database goes, while messages and
    // settings stay.
    DataSupport.deleteAll(ConversationBean.class);
  }

  /**
   * 删除指定会话的所有消息
   */
  public synchronized void deleteThisMessage(String targetId) {
    // Messages are scoped by the owner column, while conversations use ownerId; the two tables
    // name the user column differently.
    DataSupport.deleteAll(ChatMessageBean.class, "targetId = ? and owner = ?", targetId, CmeIM.getInstance().getCurrentUserId());
  }

  /**
   * 修改群人数
   *
   * @param userNum 当前群组人数
   */
  public synchronized void updateConversationUserNum(String targetId, int userNum) {
    // Writes the count to every row of the target with a direct SQL update, without loading the
    // beans.
    ContentValues values = new ContentValues();
    values.put("groupMemberCount", userNum);
    DataSupport.updateAll(ConversationBean.class, values, "targetId = ? and ownerId = ? ",
        targetId, CmeIM.getInstance().getCurrentUserId());
  }

  /**
   * 更新单条会话
   */
  public synchronized void updateConversation(ConversationBean conversation) {
    // A null bean is ignored. The match uses the same three key columns as
    // saveOrUpdateConversation; with no match, saveOrUpdate inserts the bean.
    if (conversation == null)
      return;
    conversation.saveOrUpdate("ownerId = ? and targetId = ? and conversationId = ?", CmeIM.getInstance().getCurrentUserId(), conversation.getTargetId(), conversation.getConversationId());
  }

  /**
   * 删除消息
   */
  public synchronized void deleteMessage(String msgId) {
    // Deletes by msgId and owner, leaving the conversation preview as it was.
    DataSupport.deleteAll(ChatMessageBean.class, "msgId = ? and owner = ?", msgId, CmeIM.getInstance().getCurrentUserId());
  }


  /**
   * 消息撤销成功
   */
  public synchronized void reCallMessageSuccess(String msgId) {
    // The message is looked up by msgId without an owner condition, but it is saved back with one.
    ChatMessageBean chatMessageBean = getMessage(msgId);

    if (chatMessageBean != null) {
      String text = "";
      boolean isOtherName;
      // The sender decides the notice: the current user's own recall fills the template with a
      // fixed pronoun, while another sender's recall fills it with their nickname in double
      // quotes. The flag remembers which case happened.
      if (TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {//本人撤回
        text = CoreLib.getContext().getString(R.string.reback_a_message, "你");
        isOtherName = false;
      } else {
        text = CoreLib.getContext().getString(R.string.reback_a_message, "\"" + chatMessageBean.getNickName() + "\"");
        isOtherName = true;
      }
      // The stored message becomes a notice: its content is replaced by the text, type 0 makes
      // setConversationLasMsg show it verbatim with no nickname prefix, and msgType is set to 7.
      chatMessageBean.setContent(text);
      chatMessageBean.setType(0);
      chatMessageBean.setMsgType(7);
      chatMessageBean.saveOrUpdate("msgId = ? and owner = ?", msgId, CmeIM.getInstance().getCurrentUserId());
      // Passed as a new, unread message. With isOtherRevocation true, another sender's recall
      // lowers the unread count by one instead of raising it, for example 3 becomes 2, and 0 stays
      // 0.
      saveOrUpdateConversation(chatMessageBean, true, false, isOtherName);
    }
  }

  public ChatMessageBean getMessage(String msgId) {
    // First row with this msgId from any owner; no ordering is given.
    return DataSupport.where("msgId = ?", msgId).findFirst(ChatMessageBean.class);
  }

  /**
   * The stored filepath is the full path including the name. For example "/data/im" with "a.pdf"
   * becomes "/data/im/a.pdf", while "/data/im/a.pdf" already contains the name and is kept.
   * contains is a substring test, so any path that includes the name text anywhere is kept as
   * given.
   */
  public synchronized void deleteMessage(String filepath, String filename) {
    String fullPath = filepath;
    if (!filepath.contains(filename)) {
      fullPath = filepath + "/" + filename;
    }
    DataSupport.deleteAll(FileQueryBean.class, "filepath = ? and filename = ?",
        fullPath, filename);

  }

  /**
   * Builds the full path with the same rule as deleteMessage(String, String), so both select the
   * same rows.
   */
  public FileQueryBean getMessage(String filepath, String filename) {
    String fullPath = filepath;
    if (!filepath.contains(filename)) {
      fullPath = filepath + "/" + filename;
    }
    return DataSupport.where("filepath = ? and filename = ?", fullPath, filename).findFirst(FileQueryBean.class);
  }

  /**
   * 根据id查询
   */
  public FileQueryBean getMessage2(String fileId, String filename) {
    // Finds the first file record whose fileId matches; the lookup uses fileId alone.
    return DataSupport.where("fileId = ?", fileId).findFirst(FileQueryBean.class);
  }


  public synchronized void saveFileQueryById(FileQueryBean fileQueryBean) {
    if (fileQueryBean != null) {
      // A null bean is ignored; records with the same fileId are updated, and a new fileId inserts
      // a row.
      fileQueryBean.saveOrUpdate("fileId = ?", fileQueryBean.getFileid());
    }
  }

  /**
   * 聊天文件重复查询
   */
  public synchronized void saveFileQuery(FileQueryBean fileQueryBean, String path, String filename) {
    // Unlike deleteMessage and getMessage, the path is used exactly as given here, with no name
    // appended.
    FileQueryBean fileQuery = DataSupport.where("filepath = ? and filename = ?", path, filename).findFirst(FileQueryBean.class);
    if (fileQuery == null) {
      // No record at this path and name yet, so saveOrUpdate inserts the bean.
      fileQueryBean.saveOrUpdate("filepath = ? and filename = ?", path, filename);
    } else if (TextUtils.equals(fileQuery.getFileid(), fileQueryBean.getFileid())) {
      // Same fileId as the stored record: updateAll only changes existing rows matching path and
      // name and never inserts.
      fileQueryBean.updateAll("filepath = ? and filename = ?", path, filename);
    } else {
      // A different fileId at the same path and name: saveOrUpdate writes this bean over the
      // matching rows.
      fileQueryBean.saveOrUpdate("filepath = ? and filename = ?", path, filename);
    }
  }

  public synchronized List<FileQueryBean> getAllFileTimeBean(String miao,String filepath) {
    // Both arguments are prefixes: miao "ab" and filepath "/x" match rows whose filetime starts
    // with "ab" and whose filepath starts with "/x". A null argument is concatenated as the text
    // "null".
    List<FileQueryBean> fileQueryBeanList = DataSupport.where("filetime like ? and filepath like ?", miao+"%", filepath+"%").find(FileQueryBean.class);
    return fileQueryBeanList;
  }

  public synchronized void deleteAllFileQueryBean(){
    // Removes every file record in the current database, with no user condition.
    DataSupport.deleteAll(FileQueryBean.class);
  }

  /**
   * 根据消息实体保存或更新新的会话
   */
  private synchronized void saveOrUpdateConversation(ChatMessageBean chatMessageBean, boolean isNew, boolean isReaded, boolean isOtherRevocation) {
    // isNew means the message had no stored row before saveMessage; isReaded is the caller's read
    // flag (saveMessage passes its shouldUpdate argument); isOtherRevocation marks another
    // sender's recall. A null message changes nothing.
    if (chatMessageBean == null)
      return;
    // Every local conversation for this target is processed in turn. If none exists, one pass runs
    // with null, so a message for an unknown target creates its conversation.
    List<ConversationBean> localConversation = DataSupport.where("ownerId = ? and targetId = ?", CmeIM.getInstance().getCurrentUserId(), chatMessageBean.getTargetId()).find(ConversationBean.class);
    if (localConversation.isEmpty()) localConversation.add(null);
    // The group setting is loaded once and applied to every conversation row in the loop.
    GroupSettingTable groupSettingTable = getGroupSetting(chatMessageBean.getTargetId());
    boolean addNewConversation = false;
    for (int i = 0; i < localConversation.size(); i++) {
      ConversationBean conversation = localConversation.get(i);

      if (conversation == null) {
        // New conversation: createConversation copied all three msgsets from the setting, then
        // msgset1 is forced to 1 and msgset2 to 0, or to the setting's msgset2 when one exists.
        // msgset3 keeps the setting's value.
        conversation = createConversation(chatMessageBean);
        conversation.setMsgset1(1);
        conversation.setMsgset2(0);
        if (groupSettingTable != null) {
          conversation.setMsgset2(groupSettingTable.getMsgset2());
        }
        addNewConversation = true;
      } else {
        //本地优先，使用本地而非服务器设置
        if (groupSettingTable != null) {
          // Existing rows also take msgset2 from the local setting on every message, so a local
          // value overrides the server's.
          conversation.setMsgset2(groupSettingTable.getMsgset2());
        }
        // A message older than the conversation's createTime that is not new, such as an edit of
        // an old message, only refreshes read state, icon, name and sendState. With createTime
        // 2000, sendTime 1000 and isNew false this branch runs. The return exits the whole method,
        // so later rows of the same target are skipped.
        if ((conversation.getCreateTime() > chatMessageBean.getSendTime())) {
          if (!isNew) {
            if (isReaded)
              conversation.setConversationRead();

            if (!TextUtils.isEmpty(chatMessageBean.getGroupPhoto())) {
              conversation.setSendState(chatMessageBean.getSendState());
              conversation.setSessionIcon(chatMessageBean.getGroupPhoto());
              if (!TextUtils.isEmpty(chatMessageBean.getTargetName()))
                conversation.setSessionName(chatMessageBean.getTargetName());
            }
            // Writes with updateAll, which only changes existing rows matching owner, targetId and
            // this row's conversationid.
            conversation.updateAll("ownerId = ? and targetId = ? and conversationid = ?", CmeIM.getInstance().getCurrentUserId(), chatMessageBean.getTargetId(), conversation.getConversationId());

            return;
          }
        }
      }

      // The message's target name and group photo, when present, overwrite the conversation's name
      // and icon, so the list follows the latest values sent with messages.
      if (!TextUtils.isEmpty(chatMessageBean.getTargetName())) {
        conversation.setSessionName(chatMessageBean.getTargetName());
      }

      if (!TextUtils.isEmpty(chatMessageBean.getGroupPhoto())) {
        conversation.setSessionIcon(chatMessageBean.getGroupPhoto());
      }


      // The unread count moves only for a new, unread message from someone else in a chat that is
      // not currently open. A recall by another sender lowers it by one, not below 0, and any other
      // message raises it by one; every other case resets it to 0.
      if (!TextUtils.equals(CmeIM.chatTargetId, conversation.getTargetId()) && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId()) && isNew && !isReaded) {
        if (isOtherRevocation) {
          conversation.setUnReadNum(Math.max(0, conversation.getUnReadNum() - 1));
        } else {
          conversation.setUnReadNum(conversation.getUnReadNum() + 1);
        }
      } else {
        conversation.setUnReadNum(0);
      }

      if (isReaded) {
        conversation.setUnReadNum(0);
      }

      // The unread path always refreshes the preview. The read path refreshes it only when the
      // message is not older: with isReaded true, createTime 2000 and sendTime 1500, the old
      // preview stays.
      if (!isReaded || (conversation.getCreateTime() <= chatMessageBean.getSendTime())) {
        setConversationLasMsg(conversation, chatMessageBean);
      }


      // 6: @消息
      if (chatMessageBean.getType() == 6
          && chatMessageBean.getSendTime() != conversation.getCreateTime()
          && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {

        // If the parsed @ list holds the current user, the flag is set unless that chat is open.
        // An empty or missing list, including a content that does not parse, sets the flag even
        // when the chat is open.
        List<String> atIds = AtMessageContent.getAtList(GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), AtMessageContent.class));

        if (atIds != null && atIds.size() > 0) {
          for (String id : atIds) {
            if (TextUtils.equals(id, CmeIM.getInstance().getCurrentUserId())) {
              if (!TextUtils.equals(chatMessageBean.getTargetId(), CmeIM.chatTargetId)) {
                conversation.setIsAt(true);
              }
              break;
            }
          }
        } else {
          conversation.setIsAt(true);
        }
      }

      // createTime only grows, so it ends as the newest sendTime seen. The @ check above ran
      // against the old value.
      if (chatMessageBean.getSendTime() > conversation.getCreateTime()) {
        conversation.setCreateTime(chatMessageBean.getSendTime());
      }

      // On the read path a conversation with no name stops here, so a new conversation without a
      // name is not saved and an existing one is not written.
      if (isReaded && TextUtils.isEmpty(conversation.getSessionName()))
        return;
      // These five fields are always copied from the message, so the newest message decides them,
      // empty values included.
      conversation.setOrgManageType(chatMessageBean.getOrgManageType());
      conversation.setTempCircleType(chatMessageBean.getTempCircleType());
      conversation.setThreeLevel(chatMessageBean.getThreeLevel());
      conversation.setLevelFour(chatMessageBean.getLevelFour());
      conversation.setCircleCode(chatMessageBean.getCircleCode());
      if (addNewConversation) {
        // A new row is saved only while CoreLib.isSavingConversation is false; otherwise this
        // message creates no conversation here, although the message itself was already stored by
        // the caller.
        if (!CoreLib.isSavingConversation) {
          conversation.save();

        }
      } else {
        // Another sender's recall uses saveOrUpdate, which inserts when no row matches the key.
        // Every other update uses updateAll, which only changes existing rows.
        if (isOtherRevocation) {
          conversation.saveOrUpdate("ownerId = ? and targetId = ? and conversationid = ?", CmeIM.getInstance().getCurrentUserId(), chatMessageBean.getTargetId(), conversation.getConversationId());
        } else {
          conversation.updateAll("ownerId = ? and targetId = ? and conversationid = ?", CmeIM.getInstance().getCurrentUserId(), chatMessageBean.getTargetId(), conversation.getConversationId());

        }
      }
    }
  }

  /**
   * 新建会话
   */
  private synchronized ConversationBean createConversation(ChatMessageBean chatMessageBean) {
    // conversationId is set to the targetId, and owner and creator both come from the message
    // owner. The bean is not saved here; the caller decides whether to save it.
    ConversationBean conversation = new ConversationBean();
    conversation.setIsTop(false);
    conversation.setOwnerId(chatMessageBean.getOwner());
    conversation.setConversationId(chatMessageBean.getTargetId());
    conversation.setCreateId(chatMessageBean.getOwner());
    if (!TextUtils.isEmpty(chatMessageBean.getGroupPhoto())) {
      conversation.setSessionIcon(chatMessageBean.getGroupPhoto());
    } else {
      conversation.setSessionIcon("");
    }
    conversation.setTargetId(chatMessageBean.getTargetId());
    conversation.setUnReadNum(0);
    conversation.setSessionType(chatMessageBean.getSessionType());
    // A settings row, when present, supplies all three msgsets; otherwise they keep the bean's
    // defaults. The caller then overrides msgset1 and msgset2.
    GroupSettingTable groupSettingTable = getGroupSetting(chatMessageBean.getTargetId());

    if (groupSettingTable != null) {
      conversation.setMsgset1(groupSettingTable.getMsgset1());
      conversation.setMsgset2(groupSettingTable.getMsgset2());
      conversation.setMsgset3(groupSettingTable.getMsgset3());
    }
    return conversation;
  }


  /**
   * 封装最新一条消息
   */
  private synchronized void setConversationLasMsg(ConversationBean conversation, ChatMessageBean chatMessageBean) {
    // lastMsgId and sendState are always copied first, so they change even for types that leave
    // the preview text unchanged. The type picks the preview; most group messages from other users
    // get a "nickname:" prefix, while own and single-chat messages do not.
    Context context = CoreLib.getContext();
    conversation.setLastMsgId(chatMessageBean.getMsgId());
    conversation.setSendState(chatMessageBean.getSendState());
    switch (chatMessageBean.getType()) {//type为消息类型
      // Type 0 shows the content as-is with no nickname prefix, even in groups; recall notices
      // made by reCallMessageSuccess use this type.
      case 0: {
        conversation.setLastMsg(chatMessageBean.getContent());
      }
      break;
      case 1: {
        // For example, in a group, text "hi" from another user nicknamed "Ann" becomes "Ann:hi";
        // the same text sent by the current user stays "hi".
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + chatMessageBean.getContent());
        } else {
          conversation.setLastMsg(chatMessageBean.getContent());
        }
      }
      break;
      case 2: {
        // The label starts as the localized resource string. If StringUtils.getCommonLanguage
        // returns non-empty text for the key, that text wrapped by getsquareBracketsWithText is
        // used instead. Types 3, 4, 5, 7, 13, 16 and 18 follow the same pattern.
        String msg = context.getString(R.string.image);
        if (!TextUtils.isEmpty(StringUtils.getCommonLanguage("tupian"))) {
          msg = StringUtils.getsquareBracketsWithText(StringUtils.getCommonLanguage("tupian"));
        }
        if (chatMessageBean.isGroup()
            && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + msg);
        } else {
          conversation.setLastMsg(msg);
        }
      }
      break;
      case 3: {
        String msg = context.getString(R.string.im_chat_type_voice);
        if (!TextUtils.isEmpty(StringUtils.getCommonLanguage("yuyin"))) {
          msg = StringUtils.getsquareBracketsWithText(StringUtils.getCommonLanguage("yuyin"));
        }
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId()))
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + msg);
        else {
          conversation.setLastMsg(msg);
        }
      }
      break;
      case 4: {
        String msg = context.getString(R.string.im_chat_type_video);
        if (!TextUtils.isEmpty(StringUtils.getCommonLanguage("shipin"))) {
          msg = StringUtils.getsquareBracketsWithText(StringUtils.getCommonLanguage("shipin"));
        }
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId()))
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + msg);
        else {
          conversation.setLastMsg(msg);
        }
      }
      break;
      case 5: {
        String msg = context.getString(R.string.file);
        if (!TextUtils.isEmpty(StringUtils.getCommonLanguage("wenjian"))) {
          msg = StringUtils.getsquareBracketsWithText(StringUtils.getCommonLanguage("wenjian"));
        }
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId()))
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + msg);
        else {
          conversation.setLastMsg(msg);
        }
      }
      break;
      case 6: {
        // The @ text is pulled out of the content. Only a group message from another user records
        // its msgId as atMessageId.
        String content = AtMessageContent.getText(chatMessageBean.getContent());
        if (chatMessageBean.isGroup()) {
          if (!TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
            conversation.setAtMessageId(chatMessageBean.getMsgId());
            conversation.setLastMsg(chatMessageBean.getNickName() + ":" + content);
          } else {
            conversation.setLastMsg(content);
          }
        } else {
          conversation.setLastMsg(content);
        }
      }
      break;
      case 7: {
        String msg = context.getString(R.string.im_chat_type_location);
        if (!TextUtils.isEmpty(StringUtils.getCommonLanguage("weizhi"))) {
          msg = StringUtils.getsquareBracketsWithText(StringUtils.getCommonLanguage("weizhi"));
        }
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId()))
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + msg);
        else {
          conversation.setLastMsg(msg);
        }
      }
      break;
      case 8:
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId()))
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[名片]");
        else {
          conversation.setLastMsg("[名片]");
        }
        break;
      case 9: {
        // Type 9 content is parsed as a group invite. An unconfirmed invite with members, in a
        // chat that is not open, adds one to the counter and sets the flag; setConversationRead
        // resets both.
        GroupInviteJoinBean groupInviteJoinBean = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), GroupInviteJoinBean.class);

        if (groupInviteJoinBean != null) {
          conversation.setLastMsg(groupInviteJoinBean.getContent());

          if (!groupInviteJoinBean.isConfirm()
              && groupInviteJoinBean.getMembers() != null
              && groupInviteJoinBean.getMembers().size() > 0
              && !TextUtils.equals(CmeIM.chatTargetId, conversation.getTargetId())) {
            conversation.setInviteCount(conversation.getInviteCount() + 1);
            conversation.setIsInvite(true);
          } else {
            conversation.setIsInvite(false);
          }
        } else {
          // When the content does not parse, the raw content becomes the preview and the invite
          // flag is cleared.
          conversation.setLastMsg(chatMessageBean.getContent());
          conversation.setIsInvite(false);
        }
      }
      break;
      case 10: { //文字+图片
        // The title of the text-and-image content is shown. When parsing yields null the preview
        // is left unchanged; types 15, 16, 21, 26 and 77 behave the same way.
        TextAndImgMessage textAndImgMessage = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), TextAndImgMessage.class);
        if (textAndImgMessage != null) {
          conversation.setLastMsg(textAndImgMessage.getTitle());
        }
      }
      break;
      case 11: {
        // Type 11 shows the content as-is, with no nickname prefix.
        conversation.setLastMsg(chatMessageBean.getContent());
      }
      break;
      case 13: {
          String msg = context.getString(R.string.im_chat_type_link);
          if (!TextUtils.isEmpty(StringUtils.getCommonLanguage("lianjie"))) {
              msg = StringUtils.getsquareBracketsWithText(StringUtils.getCommonLanguage("lianjie"));
          }
          if (chatMessageBean.isGroup()
                  && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
              conversation.setLastMsg(chatMessageBean.getNickName() + ":" + msg);
          } else {
              conversation.setLastMsg(msg);
          }
      }
      break;
      case 15: {
        // The preview uses the parsed report content, prefixed with the nickname for group
        // messages from others.
        ReportWorkMessageBean reportWorkMessageBean = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), ReportWorkMessageBean.class);
        if (reportWorkMessageBean != null) {
          if (chatMessageBean.isGroup()
              && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
            conversation.setLastMsg(chatMessageBean.getNickName() + ":" + reportWorkMessageBean.getContent());
          } else {
            conversation.setLastMsg(reportWorkMessageBean.getContent());
          }
        }
      }
      break;
      case 16: {//审批工作
        String msg = context.getString(R.string.im_chat_type_approve_work);
        if (!TextUtils.isEmpty(StringUtils.getCommonLanguage("shenpigongzuo"))) {
          msg = StringUtils.getsquareBracketsWithText(StringUtils.getCommonLanguage("shenpigongzuo"));
        }
        // The parsed content is not shown; it only gates whether the label is written. The prefix
        // here uses ": " with a space, unlike most types.
        ChatNoteMessageBean chatNoteMessageBean = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), ChatNoteMessageBean.class);
        if (null != chatNoteMessageBean) {
          if (chatMessageBean.isGroup()
              && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
            conversation.setLastMsg(chatMessageBean.getNickName() + ": " + msg);
          } else {
            conversation.setLastMsg(msg);
          }
        }
      }
      break;
      case 17: {
        // Type 17 text comes from MessageShowTextUtils, built from the whole message.
        String showContent = MessageShowTextUtils.getToolMessageTypeShow(chatMessageBean);
        if (chatMessageBean.isGroup()
            && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ": " + showContent);
        } else {
          conversation.setLastMsg(showContent);
        }
      }
      break;
      case 18: {
        String msg = context.getString(R.string.im_chat_type_sign);
        if (!TextUtils.isEmpty(StringUtils.getCommonLanguage("qiandao"))) {
          msg = StringUtils.getsquareBracketsWithText(StringUtils.getCommonLanguage("qiandao"));
        }
        if (chatMessageBean.isGroup()
            && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + msg);
        } else {
          conversation.setLastMsg(msg);
        }
      }
      break;
      case 19: {
        String showDailyContent;
        // A non-empty title is shown in brackets, for example title "Leave" becomes "[Leave]". An
        // empty content or a missing title falls back to a fixed label that never gets a nickname
        // prefix.
        if (!TextUtils.isEmpty(chatMessageBean.getContent())) {
          CommonDetailsBean detailsBean = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), CommonDetailsBean.class);
          if (detailsBean != null && !TextUtils.isEmpty(detailsBean.getTitle())) {
            showDailyContent = "[" + detailsBean.getTitle() + "]";
            if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
              conversation.setLastMsg(chatMessageBean.getNickName() + ":" + showDailyContent);
            } else {
              conversation.setLastMsg(showDailyContent);
            }
          } else {
            showDailyContent = "[个人考勤申请消息]";
            conversation.setLastMsg(showDailyContent);
          }
        } else {
          showDailyContent = "[个人考勤申请消息]";
          conversation.setLastMsg(showDailyContent);
        }
      }
      break;
      case 20: {
        try {
          // Type 20 content is parsed with org.json. With a non-empty userName the preview is
          // "userName:" plus a fixed label; otherwise the msg text goes through
          // StringUtils.getNoEmptyText.
          JSONObject jsonObject = new JSONObject(chatMessageBean.getContent());
          if (jsonObject.has("msg")) {
            String likeMsg = jsonObject.getString("msg");
            String userName = null;
            if (jsonObject.has("userName")) {
              userName = jsonObject.getString("userName");
            }
            conversation.setLastMsg(TextUtils.isEmpty(userName)
                ? StringUtils.getNoEmptyText(likeMsg)
                : userName + ":[点赞消息]");
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      break;
      case 21: {
        // Shows the msgInfo of the parsed note content, with no nickname prefix.
        ChatNoteMessageBean noteMessageBean = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), ChatNoteMessageBean.class);
        if (null != noteMessageBean) {
          conversation.setLastMsg(noteMessageBean.getMsgInfo());
        }
      }
      break;
      case 25:
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[交付物阅读]");
        } else {
          conversation.setLastMsg("[交付物阅读]");
        }
        break;
      case 26: {
        // State 1 picks the agreed wording; 4 and 5 pick the rejected wording; every other value,
        // for example 2 or 0, picks the submitted wording. The sentence joins approver name,
        // wording and deliverable name, with no nickname prefix.
        FlowApproveMessage flowApproveMessage = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), FlowApproveMessage.class);
        if (flowApproveMessage != null) {
          String stateText;
          if (flowApproveMessage.getState() == 1) {
            stateText = "同意的";
          } else if (flowApproveMessage.getState() != 4 && flowApproveMessage.getState() != 5) {
            stateText = "提交的";
          } else {
            stateText = "驳回的";
          }
          conversation.setLastMsg("您收到一条" + flowApproveMessage.getApproverName() + stateText
              + flowApproveMessage.getDeliverableName() + "，请查看。");
        }
      }
      break;
      case 30:
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[临时工作项]");
        } else {
          conversation.setLastMsg("[临时工作项]");
        }
        break;
      case 31:
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[语音通话]");
        } else {
          conversation.setLastMsg("[语音通话]");
        }
        break;
      case 41:
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[视频通话]");
        } else {
          conversation.setLastMsg("[视频通话]");
        }
        break;
      case 42:
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[视频会议]");
        } else {
          conversation.setLastMsg("[视频会议]");
        }
        break;
      case 50:
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[智能邮件]");
        } else {
          conversation.setLastMsg("[智能邮件]");
        }
        break;
      case 55:
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[同屏工作]");
        } else {
          conversation.setLastMsg("[同屏工作]");
        }
        break;
      case 61:
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[公告验收]");
        } else {
          conversation.setLastMsg("[公告验收]");
        }
        break;
      case 66:
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[好友邀请]");
        } else {
          conversation.setLastMsg("[好友邀请]");
        }
        break;
      case 77: {
        // Shows the msgInfo of the parsed filing content, with no nickname prefix.
        FilingMessageBean mFilingMessageBean = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), FilingMessageBean.class);
        if (mFilingMessageBean != null) {
          conversation.setLastMsg(mFilingMessageBean.getMsgInfo());
        }
      }
      break;
      // Types 78 and 79 share one label; several later case pairs also share labels.
      case 78:
      case 79: {
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[传媒交付物智人消息]");
        } else {
          conversation.setLastMsg("[传媒交付物智人消息]");
        }
      }
      break;
      case 80:
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[测试验收消息]");
        } else {
          conversation.setLastMsg("[测试验收消息]");
        }
        break;
      case 94:
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[围栏消息]");
        } else {
          conversation.setLastMsg("[围栏消息]");
        }
        break;
      case 95:
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[授权登录]");
        } else {
          conversation.setLastMsg("[授权登录]");
        }
        break;
      case 100:
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[支付消息]");
        } else {
          conversation.setLastMsg("[支付消息]");
        }
        break;
      case 110:
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[产品推送消息]");
        } else {
          conversation.setLastMsg("[产品推送消息]");
        }
        break;
      case 111:
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[视频交付物]");
        } else {
          conversation.setLastMsg("[视频交付物]");
        }
        break;
      case 131:
      case 132: {
        String msg1 = "[朋友圈消息]";
        if (chatMessageBean.isGroup()
            && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + msg1);
        } else {
          conversation.setLastMsg(msg1);
        }
      }
      break;
      case 133:
      case 134: {
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[分身交付物智人消息]");
        } else {
          conversation.setLastMsg("[分身交付物智人消息]");
        }
      }
      break;
      case 135:
      case 136: {
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[邮件交付物智人消息]");
        } else {
          conversation.setLastMsg("[邮件交付物智人消息]");
        }
      }
      break;
      case 137:
      case 138: {
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[设备交付物机器人消息]");
        } else {
          conversation.setLastMsg("[设备交付物机器人消息]");
        }
      }
      break;
      case 139: {
        String showDailyContent;
        if (!TextUtils.isEmpty(chatMessageBean.getContent())) {
          // Same rule as type 19: a bracketed title when present, otherwise a fixed general label
          // without a prefix.
          CommonDetailsBean detailsBean = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), CommonDetailsBean.class);
          if (detailsBean != null && !TextUtils.isEmpty(detailsBean.getTitle())) {
            showDailyContent = "[" + detailsBean.getTitle() + "]";
            if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
              conversation.setLastMsg(chatMessageBean.getNickName() + ":" + showDailyContent);
            } else {
              conversation.setLastMsg(showDailyContent);
            }
          } else {
            showDailyContent = "[通用消息]";
            conversation.setLastMsg(showDailyContent);
          }
        } else {
          showDailyContent = "[通用消息]";
          conversation.setLastMsg(showDailyContent);
        }
      }
      break;
      case 140:
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[报警消息]");
        } else {
          conversation.setLastMsg("[报警消息]");
        }
        break;
      case 180: {
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[会议通知]");
        } else {
          conversation.setLastMsg("[会议通知]");
        }
      }
      break;
      case 181: {
        // This label comes only from resources, with no getCommonLanguage override.
        String sgin = context.getString(R.string.im_chat_type_group_meet_sign);
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + sgin);
        } else {
          conversation.setLastMsg(sgin);
        }
      }
      break;
      case 182: {
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[语音通讯]");
        } else {
          conversation.setLastMsg("[语音通讯]");
        }
      }
      break;
      case 183: {
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[视频通讯]");
        } else {
          conversation.setLastMsg("[视频通讯]");
        }
      }
      break;
      case 184: {
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[同屏通讯]");
        } else {
          conversation.setLastMsg("[同屏通讯]");
        }
      }
      break;
      case 185: {
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[工作通讯]");
        } else {
          conversation.setLastMsg("[工作通讯]");
        }
      }
      break;
      case 186: {
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[同屏直播]");
        } else {
          conversation.setLastMsg("[同屏直播]");
        }
      }
      break;
      case 187: {
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[即时通讯]");
        } else {
          conversation.setLastMsg("[即时通讯]");
        }
      }
      break;
      case 190:
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[代理支付申请消息]");
        } else {
          conversation.setLastMsg("[代理支付申请消息]");
        }
        break;
      case 191: {
        String msg1 = "[平台交付物]";
        // The fixed label is replaced by the bracketed title when the content parses and has a
        // non-empty title.
        JfwDetailsAndFriendCircleBean jfwDetailsAndFriendCircleBean = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), JfwDetailsAndFriendCircleBean.class);
        if (null != jfwDetailsAndFriendCircleBean && !TextUtils.isEmpty(jfwDetailsAndFriendCircleBean.getTitle())) {
          msg1 = "[" + jfwDetailsAndFriendCircleBean.getTitle() + "]";
        }
        if (chatMessageBean.isGroup()
            && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + msg1);
        } else {
          conversation.setLastMsg(msg1);
        }
      }
      break;
      case 193:
      case 194:
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[发布分享]");
        } else {
          conversation.setLastMsg("[发布分享]");
        }
        break;
      case 251:
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[指令消息]");
        } else {
          conversation.setLastMsg("[指令消息]");
        }
        break;
      case 252:
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[项目提交验收]");
        } else {
          conversation.setLastMsg("[项目提交验收]");
        }
        break;
      case 668:
        if (chatMessageBean.isGroup() && !TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
          conversation.setLastMsg(chatMessageBean.getNickName() + ":" + "[红包]");
        } else {
          conversation.setLastMsg("[红包]");
        }
        break;
      // Any type not listed, for example 12, shows the localized unknown-message text.
      default: {
        conversation.setLastMsg(context.getString(R.string.unkonw_message_tip));
      }
    }

  }


  /**
   * 获取群设置
   */
  public synchronized GroupSettingTable getGroupSetting(String groupId) {
    // Returns the current user's settings row for the group, or null when there is none; callers
    // treat null as having no local override.
    GroupSettingTable groupSetting = DataSupport.where("userId = ? and groupId = ?",
        CmeIM.getInstance().getCurrentUserId(), groupId)
        .findFirst(GroupSettingTable.class);
    if (groupSetting != null) {
      return groupSetting;
    }
    return null;
  }

  /**
   * 获取群设置
   */
  public synchronized List<GroupSettingTable> getAllGroupSetting() {
    // Returns the settings rows of every user in the current database, since there is no userId
    // condition.
    List<GroupSettingTable> list = DataSupport.findAll(GroupSettingTable.class);
    return list;
  }

  /**
   * 收到新的消息保存本地
   */
  public synchronized boolean saveMessage(ChatMessageBean chatMessageBean, boolean shouldUpdate) {
    // A message is new when no row with its msgId exists for this owner; this decides between
    // inserting it and refreshing the stored row.
    ChatMessageBean dbChatMessageBean = DataSupport.where("msgId = ? and owner = ?", chatMessageBean.getMsgId(), CmeIM.getInstance().getCurrentUserId()).findFirst(ChatMessageBean.class);
    boolean isNew = dbChatMessageBean == null;
    if (isNew) {
      //与上一条消息roomNum相同则不保存
      boolean shouldSave = true;
      try {
        // findLast takes the last row in id order, so it is the most recently inserted message of
        // any conversation. With no messages it is null, and the exception it causes is caught
        // below, so the message is saved.
        ChatMessageBean lastmessageBean = DataSupport.where("owner = ?", CmeIM.getInstance().getCurrentUserId()).findLast(ChatMessageBean.class);
        // Contents that are not JSON objects throw in the JSONObject constructor; the catch logs
        // it and leaves shouldSave true.
        if (!TextUtils.isEmpty(lastmessageBean.getContent()) && !TextUtils.isEmpty(chatMessageBean.getContent())) {
          JSONObject oldContent = new JSONObject(lastmessageBean.getContent());
          JSONObject newContent = new JSONObject(chatMessageBean.getContent());
          String lastRoomNum = oldContent.has("roomNum") ? oldContent.getString("roomNum") : null;
          String newRoomNum = newContent.has("roomNum") ? newContent.getString("roomNum") : null;
          if (lastRoomNum != null && newRoomNum != null && TextUtils.equals(lastRoomNum, newRoomNum)) {
            shouldSave = false;
          }
        }
      } catch (Exception e) {
        LogUtils.e(e.getMessage());
      }
      if (shouldSave) {
        chatMessageBean.save();
      }
    } else {
      // Existing message: these fields are copied from the incoming bean onto the stored one and
      // written back. Fields not listed, such as isRead, keep their stored values.
      dbChatMessageBean.setSendState(chatMessageBean.getSendState());
      dbChatMessageBean.setAvatarId(chatMessageBean.getAvatarId());
      dbChatMessageBean.setType(chatMessageBean.getType());
      dbChatMessageBean.setMsgType(chatMessageBean.getMsgType());
      dbChatMessageBean.setContent(chatMessageBean.getContent());
      dbChatMessageBean.setSendId(chatMessageBean.getSendId());
      dbChatMessageBean.setNickName(chatMessageBean.getNickName());
      dbChatMessageBean.setTargetName(chatMessageBean.getTargetName());
      dbChatMessageBean.setDirect(chatMessageBean.getDirect());
      dbChatMessageBean.setSendTime(chatMessageBean.getSendTime());
      dbChatMessageBean.setGroup(chatMessageBean.isGroup());
      dbChatMessageBean.setOrgManageType(chatMessageBean.getOrgManageType());
      dbChatMessageBean.setContentId(chatMessageBean.getContentId());
      dbChatMessageBean.setTempCircleType(chatMessageBean.getTempCircleType());
      dbChatMessageBean.setThreeLevel(chatMessageBean.getThreeLevel());
      dbChatMessageBean.setLevelFour(chatMessageBean.getLevelFour());
      dbChatMessageBean.setCircleCode(chatMessageBean.getCircleCode());
      dbChatMessageBean.setMainId(chatMessageBean.getMainId());
      dbChatMessageBean.setIsVoiceRead(chatMessageBean.getIsVoiceRead());
      dbChatMessageBean.saveOrUpdate("msgId = ? and owner = ?", chatMessageBean.getMsgId(), CmeIM.getInstance().getCurrentUserId());
    }

    // For types 31 and 41 whose content parses as CmeVoipBean with a type of "3" or "4", the
    // conversation is left untouched. Every other message updates it.
    boolean isUpdateConversationLastMsg = false;
    try {
      CmeVoipBean cmeVoipBean = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), CmeVoipBean.class);
      if (cmeVoipBean != null
          && (chatMessageBean.getType() == 31 || chatMessageBean.getType() == 41)
          && (TextUtils.equals(cmeVoipBean.getType(), "3") || TextUtils.equals(cmeVoipBean.getType(), "4"))) {
        isUpdateConversationLastMsg = true;
      }
    } catch (Exception e) {
      LogUtils.e(e.getMessage());
    }

    if (!isUpdateConversationLastMsg) {
      // shouldUpdate goes in as isReaded: true resets the unread count to 0 and limits preview
      // changes to messages that are not older than the conversation.
      saveOrUpdateConversation(chatMessageBean, isNew, shouldUpdate, false);
    }
    // The result reports whether the msgId was unknown before this call. It is true even when the
    // roomNum rule skipped the insert, and the conversation was still updated in that case.
    return isNew;
  }


  /**
   * 更新消息内容
   */
  public synchronized void updateMessageContent(ChatMessageBean chatMessageBean) {
    // Only the content is changed. The conversation then goes through the not-new path, so a
    // message older than the conversation's createTime only refreshes name, icon and sendState.
    ChatMessageBean bean = DataSupport.where("msgId = ? and owner = ?", chatMessageBean.getMsgId(), CmeIM.getInstance().getCurrentUserId()).findFirst(ChatMessageBean.class);
    if (bean != null) {
      bean.setContent(chatMessageBean.getContent());
      bean.updateAll("msgId = ? and owner = ?", chatMessageBean.getMsgId(), CmeIM.getInstance().getCurrentUserId());
      saveOrUpdateConversation(bean, false, false, false);
    }
  }

  /**
   * 根据新的消息更新最新的消息
   */
  public synchronized void updateMessage(ChatMessageBean chatMessageBean) {
    if (chatMessageBean != null) {
      // Writes the bean over rows with this msgId from any owner; updateAll never inserts a row.
      chatMessageBean.updateAll("msgId = ?", chatMessageBean.getMsgId());
      // Only the newest stored message of its conversation is the row's last message.
      ChatMessageBean newest = DataSupport.where("targetId = ? and owner = ?", chatMessageBean.getTargetId(), CmeIM.getInstance().getCurrentUserId())
          .order("sendTime desc").findFirst(ChatMessageBean.class);
      if (newest != null && TextUtils.equals(newest.getMsgId(), chatMessageBean.getMsgId()))
        updateConversationLastMsg(chatMessageBean);
    }
  }

  /**
   * 会话的最后一条消息改为该消息
   */
  public synchronized void updateConversationLastMsg(ChatMessageBean chatMessageBean) {
    // The first conversation row of the target gets the new preview and is written back with its
    // own conversationId as part of the key. A missing conversation is not created.
    ConversationBean conversationBean = DataSupport
        .where("ownerId = ? and targetId = ?", CmeIM.getInstance().getCurrentUserId(), chatMessageBean.getTargetId())
        .findFirst(ConversationBean.class);
    if (null != conversationBean) {
      setConversationLasMsg(conversationBean, chatMessageBean);
      conversationBean.saveOrUpdate("ownerId = ? and targetId = ? and conversationId = ?", CmeIM.getInstance().getCurrentUserId(), chatMessageBean.getTargetId(), conversationBean.getConversationId());
    }
  }

  /**
   * 清空会话的最后一条消息
   */
  public synchronized void updateConversationLastMsgEmpty(String targetId) {
    // Empties the preview and sets sendState to 1 on the first conversation row of the target,
    // leaving lastMsgId as it was.
    ConversationBean conversationBean = DataSupport
        .where("ownerId = ? and targetId = ?", CmeIM.getInstance().getCurrentUserId(), targetId)
        .findFirst(ConversationBean.class);
    if (null != conversationBean) {
      conversationBean.setSendState(1);
      conversationBean.setLastMsg("");
      conversationBean.saveOrUpdate("ownerId = ? and targetId = ? and conversationId = ?", CmeIM.getInstance().getCurrentUserId(), targetId, conversationBean.getConversationId());
    }
  }

  /**
   * 获取未读消息数
   */
  public synchronized int getUnReadMessageCount(int type) {
    // Type 0 counts every conversation, type 1 groups with msgset3 = 1, and any other value single
    // chats. Only rows with unReadNum above 0 are loaded.
    List<ConversationBean> list = null;
    int unReadCount = 0;
    switch (type) {
      case 0:
        list = DataSupport.where("unReadNum > 0 and ownerId = ?", CmeIM.getInstance().getCurrentUserId()).find(ConversationBean.class);
        break;
      case 1:
        list = DataSupport.where("unReadNum > 0 and ownerId = ? and msgset3 = 1 and sessionType = ?", CmeIM.getInstance().getCurrentUserId(), "5").find(ConversationBean.class);
        break;
      default: //默认获取单聊消息
        list = DataSupport.where("unReadNum > 0 and ownerId = ? and sessionType = ?", CmeIM.getInstance().getCurrentUserId(), "3").find(ConversationBean.class);
        break;
    }
    if (list != null && list.size() > 0) {
      for (ConversationBean conversationBean : list) {
        if (conversationBean.getUnReadNum() > 0) {
          // Rows whose group setting turns tips off are left out of the sum. For example, rows
          // with 3 and 5 unread, where the second is muted, give 3. Each row costs one settings
          // query.
          boolean isShowTip = getGroupIsShowTip(conversationBean.getTargetId());
          if (isShowTip)
            unReadCount += conversationBean.getUnReadNum();
        }
      }
    }
    return unReadCount;
  }

  /**
   * 判断群是否提示
   */
  public synchronized boolean getGroupIsShowTip(String groupId) {
    GroupSettingTable groupSettingTable = DataSupport.where("userId = ? and groupId = ?",
        CmeIM.getInstance().getCurrentUserId(), groupId).findFirst(GroupSettingTable.class);
    // A group with no settings row counts as showing tips.
    return (groupSettingTable == null || groupSettingTable.getIsShowTip());
  }

  /**
   * 设置群是否提示
   */
  public synchronized void setGroupShowTip(String groupId, boolean isShowTip) {
    // A missing settings row is created in memory and saved at the end, so the flag is stored even
    // for a group that never had settings.
    GroupSettingTable groupSettingTable = DataSupport.where("userId = ? and groupId = ?",
        CmeIM.getInstance().getCurrentUserId(), groupId).findFirst(GroupSettingTable.class);
    if (groupSettingTable == null)
      groupSettingTable = new GroupSettingTable(CmeIM.getInstance().getCurrentUserId(), groupId);
    groupSettingTable.setIsShowTip(isShowTip);
    ConversationBean conversationBean = getConversation(groupId);
    if (null != conversationBean) {
      conversationBean.setIsShowTip(isShowTip);

      ContentValues values = new ContentValues();
      // the conversation column holds the same flag as the settings (the list's rows show their count by it)
      String tip = isShowTip ? "1" : "0";
      values.put("isShowTip", tip);
      DataSupport.updateAll(ConversationBean.class, values, "ownerId = ? and targetId = ?", CmeIM.getInstance().getCurrentUserId(), groupId);
    }
    groupSettingTable.saveOrUpdate("userId = ? and groupId = ?",
        CmeIM.getInstance().getCurrentUserId(), groupId);
  }


  /**
   * 设置群是否保存到通讯录
   */
  public synchronized void setGroupSaveToContact(String groupId, boolean isSave) {
    // Same load-or-create and save pattern as the other setting setters, changing only the
    // save-to-contact flag.
    GroupSettingTable groupSettingTable = DataSupport.where("userId = ? and groupId = ?",
        CmeIM.getInstance().getCurrentUserId(), groupId).findFirst(GroupSettingTable.class);
    if (groupSettingTable == null)
      groupSettingTable = new GroupSettingTable(CmeIM.getInstance().getCurrentUserId(), groupId);
    groupSettingTable.setIsSaveToContact(isSave);
    groupSettingTable.saveOrUpdate("userId = ? and groupId = ?",
        CmeIM.getInstance().getCurrentUserId(), groupId);
  }

  /**
   * 设置群是否置顶
   */
  public synchronized void setGroupTop(String groupId, boolean isTop) {
    GroupSettingTable groupSettingTable = DataSupport.where("userId = ? and groupId = ?",
        CmeIM.getInstance().getCurrentUserId(), groupId).findFirst(GroupSettingTable.class);
    if (groupSettingTable == null)
      groupSettingTable = new GroupSettingTable(CmeIM.getInstance().getCurrentUserId(), groupId);
    // The settings row is saved first; the conversation's top flag is then written through CmeIM's
    // static conversation helpers, not through this class's instance methods.
    groupSettingTable.setIsTop(isTop);
    groupSettingTable.saveOrUpdate("userId = ? and groupId = ?",
        CmeIM.getInstance().getCurrentUserId(), groupId);

    ConversationBean conversationBean = CmeIM.getConversation(groupId);
    if (null != conversationBean) {
      conversationBean.setIsTop(isTop);
      CmeIM.saveOrUpdateConversation(conversationBean);
    }
  }

  /**
   * 设置群在会话列表是否显示昵称
   */
  public synchronized void setGroupShowNickname(String groupId, boolean isShow) {
    GroupSettingTable groupSettingTable = DataSupport.where("userId = ? and groupId = ?",
        CmeIM.getInstance().getCurrentUserId(), groupId).findFirst(GroupSettingTable.class);
    if (groupSettingTable == null)
      groupSettingTable = new GroupSettingTable(CmeIM.getInstance().getCurrentUserId(), groupId);
    // Same load-or-create pattern; only the nickname flag of the settings row changes.
    groupSettingTable.setIsShowNickname(isShow);
    groupSettingTable.saveOrUpdate("userId = ? and groupId = ?",
        CmeIM.getInstance().getCurrentUserId(), groupId);
  }

  /**
   * 设置群邀请消息是否已确认
   */
  public synchronized void setGroupInviteConfirm(String groupId, boolean isConfirm) {
    GroupSettingTable groupSettingTable = DataSupport.where("userId = ? and groupId = ?",
        CmeIM.getInstance().getCurrentUserId(), groupId).findFirst(GroupSettingTable.class);
    if (groupSettingTable == null)
      groupSettingTable = new GroupSettingTable(CmeIM.getInstance().getCurrentUserId(), groupId);
    // Same load-or-create pattern; only the invite-confirm flag changes. The conversation's invite
    // counter and flag are not touched here.
    groupSettingTable.setIsInviteConfirm(isConfirm);
    groupSettingTable.saveOrUpdate("userId = ? and groupId = ?",
        CmeIM.getInstance().getCurrentUserId(), groupId);
  }


  /**
   * 根据会话id获取图片消息
   */
  public synchronized List<ChatMessageBean> getPicMessage(String conversationId) {
    // Image messages (type 2) of the conversation for this owner, oldest first.
    List<ChatMessageBean> list = DataSupport
        .where("targetId = ? and owner = ? and type = ?",
            conversationId, CmeIM.getInstance().getCurrentUserId(), String.valueOf(2))
        .order("sendTime asc")
        .find(ChatMessageBean.class);
    return list;
  }

  /**
   * 获取会话消息
   */
  public synchronized List<ChatMessageBean> getMessageList(String conversationId, int state, String mainId, int... types) {

    // State 1 replaces mainId with a value above any stored one, so the page starts from the
    // newest message; any other state pages backwards from the given mainId.
    if (state == 1) {
      mainId = "999999999999999999";
    }

    // Each requested type adds one placeholder, while its value goes into a comma list. For types
    // 2 and 5 the clause ends "and type in (?,?)" and the list is "2,5".
    StringBuilder builder = new StringBuilder("targetId = ? and owner = ? and mainId < ?");

    StringBuilder stringBuilder = new StringBuilder();
    if (types.length > 0) {
      builder.append(" and type in (");
      for (int i = 0; i < types.length; i++) {
        if (i == 0) {
          stringBuilder.append(types[i]);
          builder.append("?");
        } else {
          stringBuilder.append(",");
          stringBuilder.append(types[i]);
          builder.append(",?");
        }
      }
      builder.append(")");
    }
    List<ChatMessageBean> list;

    // With no types the three base arguments are passed directly.
    if (TextUtils.isEmpty(stringBuilder)) {
      list = DataSupport
          .where(builder.toString(), conversationId, CmeIM.getInstance().getCurrentUserId(), mainId)
          .order("mainId desc")
          .limit(20)
          .find(ChatMessageBean.class);
    } else {
      // The comma list is split back into strings and appended after the clause and the three base
      // arguments, because LitePal's where takes the clause as the first array element followed by
      // its arguments.
      String[] typesStr = stringBuilder.toString().split(",");
      List<String> conditions = new ArrayList<>();
      conditions.add(builder.toString());
      conditions.add(conversationId);
      conditions.add(CmeIM.getInstance().getCurrentUserId());
      conditions.add(mainId);
      conditions.addAll(Arrays.asList(typesStr));
      String[] queryConditions = new String[conditions.size()];
      queryConditions = conditions.toArray(queryConditions);
      // The 20 rows with the highest mainId below the bound, newest first.
      list = DataSupport.where(queryConditions)
          .order("mainId desc")
          .limit(20)
          .find(ChatMessageBean.class);
    }
    //过滤需要隐藏的消息
    if (list != null && list.size() > 0) {
      // Hidden messages are dropped after the limit, so a page can hold fewer than 20 rows even
      // when older messages exist.
      List<ChatMessageBean> filter = new ArrayList<>();
      for (ChatMessageBean chatMessageBean : list) {
        if (WorkHideUtil.needHide(String.valueOf(chatMessageBean.getType()),
            chatMessageBean.getSendId(), chatMessageBean.getContent())) {
          filter.add(chatMessageBean);
        }
      }
      if (filter.size() > 0) {
        list.removeAll(filter);
      }
    }

    if (list != null && list.size() > 0) {
      // Reversed into ascending order; mainIds 30 down to 11 become 11 up to 30.
      Collections.reverse(list);
    }
    return list;
  }

  //搜索本地聊天记录
  public synchronized Collection<LocalChatHistoryBean> searchLocalChatHistory(String content) {
    // Searches only type 1 messages whose content contains the text, newest first, using CoreLib's
    // user id rather than CmeIM's.
    List<ChatMessageBean> messageBeanList = DataSupport.where("owner = ? and content like ? and type = 1", CoreLib.getCurrentUserId(), "%" + content + "%")
        .order("sendTime desc")
        .find(ChatMessageBean.class);
    Map<String, LocalChatHistoryBean> localChatHistoryBeanMap = new HashMap<>();
    if (messageBeanList != null && messageBeanList.size() > 0) {
      // Messages are grouped by targetId. Each message builds a new entry that copies the list
      // already stored for its target and appends itself, so each list stays newest first. The
      // conversation is looked up again for every message.
      for (ChatMessageBean messageBean : messageBeanList) {
        LocalChatHistoryBean localChatHistoryBean = new LocalChatHistoryBean();
        List<ChatMessageBean> localList = new ArrayList<>();
        if (localChatHistoryBeanMap.containsKey(messageBean.getTargetId())) {
          localList.addAll(localChatHistoryBeanMap.get(messageBean.getTargetId()).getMessageBeanList());
        }
        ConversationBean conversation = getConversation(messageBean.getTargetId());
        localChatHistoryBean.setSearchContent(content);
        localChatHistoryBean.setTargetId(messageBean.getTargetId());
        if (conversation != null) {
          localChatHistoryBean.setConversationBean(conversation);
        }
        localList.add(messageBean);
        localChatHistoryBean.setMessageBeanList(localList);

        localChatHistoryBeanMap.put(messageBean.getTargetId(), localChatHistoryBean);
      }
    }
    // Map values of a HashMap, so the order of targets is not defined.
    return localChatHistoryBeanMap.values();
  }

  public List<ChatMessageBean> getHistoryMessageByMessage(ChatMessageBean messageBean) {
    if (messageBean == null) {
      return new ArrayList<>();
    }
    // Messages of the same target sent at or after the given message, sendTime bound as text.
    // Sorting descending and reversing gives ascending order. A null message returns an empty
    // list.
    List<ChatMessageBean> chatMessageBeans = DataSupport.where("targetId = ? and owner = ? and sendTime >= ?", messageBean.getTargetId(), CoreLib.getCurrentUserId(), String.valueOf(messageBean.getSendTime()))
        .order("sendTime desc")
        .find(ChatMessageBean.class);
    Collections.reverse(chatMessageBeans);
    return chatMessageBeans;
  }

  public static List<ChatMessageBean> getHistoryMessageById(String msgId) {
    // The argument is matched against the sendId column. Sorting ascending and then reversing
    // returns newest first.
    List<ChatMessageBean> chatMessageBeans = DataSupport.where("sendId = ? and owner = ?", msgId, CoreLib.getCurrentUserId())
        .order("sendTime asc")
        .find(ChatMessageBean.class);
    Collections.reverse(chatMessageBeans);
    return chatMessageBeans;
  }

  public static List<GroupInfo.GroupInfoBean> getGroupList() {
    // Groups saved for the current user, with associated models loaded eagerly.
    return DataSupport.where("ownId = ?", CoreLib.getCurrentUserId()).find(GroupInfo.GroupInfoBean.class,
        true);
  }


  public List<ChatMessageBean> getGroupUnReadAtMessageList(String targetId) {
    // Unread (isRead = 0) type 6 messages of the target with direct = 1, newest first. A message
    // is kept when its @ list names the current user and the chat is not open, or when its list is
    // empty or missing.
    List<ChatMessageBean> messageBeanList = DataSupport.where("targetId = ? and owner = ? and isRead = 0 and direct = ? and type = ?", targetId, CoreLib.getCurrentUserId(), String.valueOf(1), String.valueOf(6))
            .order("sendTime desc")
            .find(ChatMessageBean.class);
    List<ChatMessageBean> list = new ArrayList<>();
    if (messageBeanList != null && messageBeanList.size() > 0) {
      for (ChatMessageBean msgBean : messageBeanList) {
        List<String> atList = AtMessageContent.getAtList(GsonUtils.parseJsonWithGson(msgBean.getContent(), AtMessageContent.class));
        if (atList != null && atList.size() > 0) {
          for (String id : atList) {
            if (TextUtils.equals(id, CmeIM.getInstance().getCurrentUserId())) {
              if (!TextUtils.equals(msgBean.getTargetId(), CmeIM.chatTargetId)) {
                list.add(msgBean);
              }
              break;
            }
          }
        } else {
          list.add(msgBean);
        }
      }
    }

    return list;
  }


  /**
   * 群列表保存数据库
   */
  public static void saveGroupList(List<GroupInfo.GroupInfoBean> list) {
    // Nothing is saved while offline or for an empty list, so the stored groups stay as they were.
    if (!NetworkUtils.isAvailable(CoreLib.getContext())) {
      return;
    }
    if (null == list || list.size() == 0) {
      return;
    }
    final List<GroupInfo.GroupInfoBean> localList = new ArrayList<>();
    localList.addAll(list);
    // Each non-null group gets the current user as ownId, which the delete and getGroupList select
    // on; null entries stay in the list passed to the save.
    for (GroupInfo.GroupInfoBean group : localList) {
      if (group != null) {
        group.setOwnId(CoreLib.getCurrentUserId());
      }
    }
    LogUtils.i("群组数量" + localList.size() + " 个");
    Observable.create(new Observable.OnSubscribe<Integer>() {
      @Override
      public void call(final Subscriber<? super Integer> subscriber) {
        // Same delete-then-save chaining as saveFriendsList, scoped by ownId instead of targetId.
        List<GroupInfo.GroupInfoBean> groupInfos = getGroupList();
        if (null != groupInfos && groupInfos.size() > 0) {
          // When groups are already stored, the group rows of the owner are deleted first,
          // and the groups are saved in the callback.
          DataSupport.deleteAllAsync(GroupInfo.GroupInfoBean.class, "ownId = ?", CoreLib.getCurrentUserId()).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
              DataSupport.saveAllAsync(localList)
                  .listen(new SaveCallback() {
                    @Override
                    public void onFinish(boolean success) {
                      LogUtils.i("保存结果：" + success);
                    }
                  });
            }
          });
        } else {
          DataSupport.saveAllAsync(localList)
              .listen(new SaveCallback() {
                @Override
                public void onFinish(boolean success) {
                  LogUtils.i("保存结果：" + success);
                }
              });
        }
        // The count is emitted before the async save completes; only the log line in the save
        // callback reports the result.
        subscriber.onNext(localList.size());
        subscriber.onCompleted();
      }
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Integer>() {
          @Override
          public void call(Integer s) {

          }
        });
  }


  /**
   * 保存流程
   */
  public void saveIMSignFlowHistory(IMSignFlowTypeBean bean){
    if (null == bean) {
      return;
    }
    // Records are keyed by flowId: an existing flowId is overwritten and a new one inserted. A
    // null bean is ignored.
    bean.saveOrUpdate("flowId = ?",bean.getFlowId());
  }

  /**
   * 获取流程历史
   * @param flowType 类型
   * @param paterId 分类的父id
   */
  public List<IMSignFlowTypeBean> getFlowHistoryList(int flowType,String paterId){
    // An empty parent id returns every record of the type; otherwise only children of that parent.
    List<IMSignFlowTypeBean> list;
    if (TextUtils.isEmpty(paterId)) {
      list = DataSupport.where("type = ?",String.valueOf(flowType)).find(IMSignFlowTypeBean.class);
    } else {
      list = DataSupport.where("type = ? and parentId = ?",String.valueOf(flowType),paterId).find(IMSignFlowTypeBean.class);
    }
    return list;
  }


  /**
   * 保存
   */
  public void saveImSignPlatAndFlowBean(IMSignPlatAndFlowBean bean){
    if (null == bean) {
      return;
    }
    // Nothing is stored without a project id and a flow id.
    if (TextUtils.isEmpty(bean.getProjectId())) {
      return;
    }
    if (TextUtils.isEmpty(bean.getFlowId())) {
      return;
    }
    // Existing records are matched on project, flow, current user and flow name together.
    List<IMSignPlatAndFlowBean> beanList = DataSupport
        .where("projectId = ? and flowId = ? and userId = ? and flowName=?", bean.getProjectId(),
            bean.getFlowId(),CoreLib.getCurrentUserId(),bean.getFlowName())
        .find(IMSignPlatAndFlowBean.class);
    // A match updates the records; otherwise the bean returned by createNewBean is saved, not this
    // bean itself.
    if (beanList != null && beanList.size() > 0) {
      bean.saveOrUpdate("projectId = ? and flowId = ? and userId = ? and flowName=?", bean.getProjectId(),
          bean.getFlowId(),CoreLib.getCurrentUserId(),bean.getFlowName());
    } else {
      bean.createNewBean().save();
    }
  }

  /**
   * 删除
   */
  public void delImSignPlatAndFlowBean(IMSignPlatAndFlowBean bean){
    if (null == bean) {
      return;
    }
    // Deletes the record this bean was loaded from; a null bean is ignored.
    bean.delete();
  }


  public List<IMSignPlatAndFlowBean> getSignPlatAndFlowList() {
    // The current user's records, with the largest lastUserTime first.
    return DataSupport.where("userId = ?",CoreLib.getCurrentUserId()).order("lastUserTime desc").find(IMSignPlatAndFlowBean.class);
  }



}
