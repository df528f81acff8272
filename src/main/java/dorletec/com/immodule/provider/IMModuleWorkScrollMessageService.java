/*
 * Serves IM data to other modules through a router-registered service. Synchronous methods read
 * conversations from CmeIM or ChatDbManager, sort or filter them, and return beans or Gson JSON.
 * Asynchronous methods call IMHttpUtils and report through callbacks, turning errors into false or
 * null. Sending a map location saves the message locally first, uploads its image, writes the
 * returned image id into the message content, then sends and updates the message.
 */
package dorletec.com.immodule.provider;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.ConversationBean;
import dorletec.com.immodule.bean.WorkAuthorizationBean;
import dorletec.com.immodule.http.IMHttpUtils;
import dorletec.com.immodule.utils.ChatDbManager;
import dorletec.com.mapmodule.bean.LocationDataBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.GroupTypeAndGroupBean;
import com.zenvatra.corelib.bean.work.WorkScrollMessageBean;
import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.image.ImageBean;
import com.zenvatra.corelib.utils.router.provider.IIMModuleWorkScrollMessageService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/IMModule/IMModuleWorkScrollMessageService")
public class IMModuleWorkScrollMessageService implements IIMModuleWorkScrollMessageService {
    @Override
    public List<WorkScrollMessageBean> getWorkScrollMessageList() {
        // Each notice conversation becomes a WorkScrollMessageBean with its target id, session
        // type, name and last message; a null source yields an empty list, never null.
        List<ConversationBean> noticeMsgConversationListData = CmeIM.getNoticeMsgConversationListData();
        List<WorkScrollMessageBean> list = new ArrayList<>();
        if (noticeMsgConversationListData != null) {
            for (ConversationBean conversationBean : noticeMsgConversationListData) {
              list.add(new WorkScrollMessageBean(conversationBean.getTargetId(),conversationBean.getSessionType(),conversationBean.getSessionName(),conversationBean.getLastMsg()));
            }
        }
        return list;
    }

    @Override
    public String getPriorityWorkCircleId() {
      // Null or empty gives ""; otherwise the first conversation, in the order CmeIM returns them,
      // is taken as the priority one.
      List<ConversationBean> conversationBeans =  CmeIM.getAllGroupConversationListData();
      if (conversationBeans == null || conversationBeans.size() == 0) {
          return "";
      }
      return conversationBeans.get(0).getTargetId();
    }

    @Override
    public void isGroupOwnerOrManage(String groupId, final IIMIsGroupOwnerCheckCallBack iimIsGroupOwnerCheckCallBack) {
        IMHttpUtils.getGroupInfo(groupId).subscribe(new MySubscribe<BaseModule<GroupInfo>>() {
            @Override
            public void onNext(BaseModule<GroupInfo> groupInfoBaseModule) {
                // Either manager or master counts; a failed reply, missing data or missing member
                // info all report false.
                boolean isOwner = false;
                if (groupInfoBaseModule.isSuccess()) {
                    GroupInfo data = groupInfoBaseModule.getData();
                    if (data != null) {
                        GroupMemberBean memberInfo = data.getMemberInfo();
                        if (memberInfo != null) {
                            if (memberInfo.getIsManager() || memberInfo.getIsMaster()) {
                                isOwner = true;
                            }
                        }
                    }
                }
                if (iimIsGroupOwnerCheckCallBack != null) {
                    iimIsGroupOwnerCheckCallBack.onCheckResult(isOwner);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (iimIsGroupOwnerCheckCallBack != null) {
                    iimIsGroupOwnerCheckCallBack.onCheckResult(false);
                }
            }
        });
    }

    @Override
    public void getGroupMemberList(String targetId, final IMOnGetGroupMemberCallBack imOnGetGroupMemberCallBack) {
        IMHttpUtils.getGroupMemberList(targetId).subscribe(new MySubscribe<BaseModule<List<GroupMemberBean>>>() {
            @Override
            public void onNext(BaseModule<List<GroupMemberBean>> listBaseModule) {
                if (imOnGetGroupMemberCallBack != null) {
                    // The data is forwarded without checking isSuccess, so an unsuccessful reply
                    // passes whatever getData() holds; a network error passes null.
                    imOnGetGroupMemberCallBack.onGetGroupMemberList(listBaseModule.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (imOnGetGroupMemberCallBack != null) {
                    imOnGetGroupMemberCallBack.onGetGroupMemberList(null);
                }
            }
        });
    }

    @Override
    public void isFenGuanFuZeRen(String uid, final IIMIsGroupOwnerCheckCallBack iimIsGroupOwnerCheckCallBack) {
        // uid goes in the position where the roll-permission service passes a group id.
        IMHttpUtils.getCircleWorkAuthorizationUserList(uid, CoreLib.getPlatformID(), "").subscribe(new MySubscribe<BaseModule<List<WorkAuthorizationBean>>>() {
            @Override
            public void onNext(BaseModule<List<WorkAuthorizationBean>> module) {
                boolean isOwner = false;
                if (module.isSuccess()) {
                    List<WorkAuthorizationBean> data = module.getData();
                    if (data != null) {
                        for (WorkAuthorizationBean datum : data) {
                            // 只检查这三种角色编码下的成员
                            String roleCode = datum.getRoleCode();
                            // These three codes are the ones the roll-permission service maps from
                            // "6", "5" and "4". The loops do not stop at the first match; the
                            // result is the same, because isOwner is only ever set to true.
                            if (TextUtils.equals(roleCode, "a0001") || TextUtils.equals(roleCode,"a000101") || TextUtils.equals(roleCode,"a00010101")) {
                                List<WorkAuthorizationBean.UserListBean> userList = datum.getUserList();
                                if (userList != null && userList.size() > 0) {
                                    for (WorkAuthorizationBean.UserListBean userListBean : userList) {
                                        if (TextUtils.equals(userListBean.getUserId(), CoreLib.getCurrentUserId())) {
                                            isOwner = true;
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
                if (iimIsGroupOwnerCheckCallBack != null) {
                    iimIsGroupOwnerCheckCallBack.onCheckResult(isOwner);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                if (iimIsGroupOwnerCheckCallBack != null) {
                    iimIsGroupOwnerCheckCallBack.onCheckResult(false);
                }
            }
        });
    }

    @Override
    public void exitGroup(String groupId, final IExitGroupCallBack iExitGroupCallBack) {
        IMHttpUtils.exitGroup(groupId).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> objectBaseModule) {
               if (iExitGroupCallBack != null) {
                   // The server's success flag and message are passed on as they are; on error the
                   // exception message is used instead.
                   iExitGroupCallBack.onExitGroupResult(objectBaseModule.isSuccess(),objectBaseModule.getMessage());
               }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
               if (iExitGroupCallBack != null) {
                   iExitGroupCallBack.onExitGroupResult(false,e.getMessage());
               }
            }
        });
    }

    @Override
    public void getConversationList(OnGetConversationListListener onGetConversationListListener) {
        List<GroupTypeAndGroupBean.CircleArrBean> list = new ArrayList<>();
        // Sorts the list from CmeIM in place by where each conversation's org manage type sits in
        // the circle type list. Types not in that list get the list's size, so they sort after all
        // known types, and Collections.sort is stable, so ties keep CmeIM's order. Example: types
        // [A, B] give A rank 0 and B rank 1, and an unknown C gets 2, placing it last.
        List<ConversationBean> conversationBeans = CmeIM.getGroupAndSingleConversation();
        final List<String> types = CoreConstant.getCircleTypeList();
        Collections.sort(conversationBeans, new Comparator<ConversationBean>() {
            @Override
            public int compare(ConversationBean o1, ConversationBean o2) {
                int index1 = types.indexOf(o1.getOrgManageType());
                int index2 = types.indexOf(o2.getOrgManageType());
                if (index1 == -1) {
                    index1 = types.size();
                }
                if (index2 == -1) {
                    index2 = types.size();
                }
                if (index1 > index2) {
                    return 1;
                } else if (index1 < index2) {
                    return -1;
                }
                return 0;
            }
        });

        if (conversationBeans.size() > 0) {
            for (ConversationBean conversationBean : conversationBeans)
                if (!TextUtils.equals(conversationBean.getOrgManageType(), "metagalaxy") ){
                GroupTypeAndGroupBean.CircleArrBean circleArrBean = new GroupTypeAndGroupBean.CircleArrBean(false,conversationBean.getTargetId(),conversationBean.getSessionName());
                circleArrBean.setCircleIcon(conversationBean.getSessionIcon());
                circleArrBean.setFriendType(conversationBean.getFriendType());
                circleArrBean.setType(conversationBean.getSessionType());
                int index = types.indexOf(conversationBean.getOrgManageType());
                if (index == -1) {
                    index = types.size();
                }
                // The group type stored on each bean is the same rank used for sorting, with
                // unknown types set to the list size.
                circleArrBean.setGroupType(index);
                list.add(circleArrBean);
            }
        }
        if (onGetConversationListListener != null) {
            onGetConversationListListener.onGetConversationList(list);
        }
    }

    @Override
    public void getAllConversationList(OnGetAllConversationListListener onGetAllConversationListListener) {
        // Same ordering as getConversationList, but nothing is filtered out and the whole list is
        // handed over as Gson JSON.
        List<ConversationBean> conversationBeans = CmeIM.getGroupAndSingleConversation();
        final List<String> types = CoreConstant.getCircleTypeList();
        Collections.sort(conversationBeans, new Comparator<ConversationBean>() {
            @Override
            public int compare(ConversationBean o1, ConversationBean o2) {
                int index1 = types.indexOf(o1.getOrgManageType());
                int index2 = types.indexOf(o2.getOrgManageType());
                if (index1 == -1) {
                    index1 = types.size();
                }
                if (index2 == -1) {
                    index2 = types.size();
                }
                if (index1 > index2) {
                    return 1;
                } else if (index1 < index2) {
                    return -1;
                }
                return 0;
            }
        });
        if (onGetAllConversationListListener != null) {
            onGetAllConversationListListener.onGetAllConversationList(GsonUtils.parseClassToJson(conversationBeans));
        }
    }

    @Override
    public void getConversationByName(String searchName, String sessionType, IMGetConversionByNameCallBack imGetConversionByNameCallBack) {
        List<ConversationBean> conversationBeans = ChatDbManager.getConversationByName(searchName,sessionType);
        if (imGetConversionByNameCallBack != null) {
            // A null query result becomes an empty string, while an empty list is still
            // serialized.
            imGetConversionByNameCallBack.onCheckResult(conversationBeans == null ? "" : GsonUtils.parseClassToJson(conversationBeans));
        }
    }

    @Override
    public void getConversationByNamePrecise(String searchName, String sessionType, IMGetConversionByNameCallBack imGetConversionByNameCallBack) {
        List<ConversationBean> conversationBeans = ChatDbManager.getConversationByNamePrecise(searchName,sessionType);
        if (imGetConversionByNameCallBack != null) {
            // Same contract as getConversationByName, but it uses ChatDbManager's precise lookup.
            imGetConversionByNameCallBack.onCheckResult(conversationBeans == null ? "" : GsonUtils.parseClassToJson(conversationBeans));
        }
    }

    @Override
    public void robotMap(String targetId, boolean isGroup, String path, HashMap<String, String> shopLocationData,IMModuleServiceCallBack serviceCallBack) {
        // With an empty path nothing is saved or sent, and the callback is never called.
        if (!TextUtils.isEmpty(path)) {
            ChatMessageBean chatMessageBean = ChatMessageBean.createLocationSendMessage(targetId, isGroup, path);
            LocationDataBean locationDataBean = new LocationDataBean();
            // Reads four fixed keys from the map into the location payload; a missing key passes
            // null to that setter.
            locationDataBean.setLocation_des(shopLocationData.get("location_des"));
            locationDataBean.setLocation_detail(shopLocationData.get("location_detail"));
            locationDataBean.setLongitude(shopLocationData.get("longitude"));
            locationDataBean.setLatitude(shopLocationData.get("latitude"));
            // The location fields become the message content as JSON; the upload step later parses
            // this same JSON back.
            chatMessageBean.setContent(GsonUtils.parseClassToJson(locationDataBean));
            // The message is stored through CmeIM.saveMessage before the upload starts, and the
            // upload step later updates this same bean.
            CmeIM.saveMessage(chatMessageBean,false);
            uploadImageAndSendLocationMessage(chatMessageBean,serviceCallBack);
        }
    }

    //上传图片并发送
    private void uploadImageAndSendLocationMessage(final ChatMessageBean chatMessageBean, final IMModuleServiceCallBack serviceCallBack) {
        // The upload runs on the IO scheduler and its result is delivered on the Android main
        // thread, so the callbacks below run there.
        CommonHttpUtils.uploadFile(chatMessageBean.getLocalFilePath(),"500001")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<String>() {
            @Override
            public void onNext(String s) {
                ImageBean imageBean = GsonUtils.parseJsonWithGson(s, ImageBean.class);
                // Success needs a parsed ImageBean that reports success and holds at least one
                // uploaded entry; anything else reports false.
                if (imageBean != null && imageBean.isSuccess() && imageBean.getData() != null && imageBean.getData().size() > 0)  {
                    File file = new File(chatMessageBean.getLocalFilePath());

                    if (file.exists()) {
                        // The local image file is removed once the upload has succeeded, before
                        // the message is sent.
                        file.delete();
                    }

                    // Parses the content written by robotMap back into a LocationDataBean so the
                    // uploaded image id can be added to it.
                    LocationDataBean locationDataBean1 = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), LocationDataBean.class);
                    if (locationDataBean1 != null) {
                        // Only the first uploaded entry's id is used. It is written into the
                        // content, which is then sent and stored again with updateMessage, so the
                        // stored copy also holds the id.
                        locationDataBean1.setId(imageBean.getData().get(0).getId());
                        chatMessageBean.setContent(GsonUtils.parseClassToJson(locationDataBean1));
                        CmeIM.getInstance().getChatManager().sendMessage(chatMessageBean);
                        CmeIM.updateMessage(chatMessageBean);
                        // Success is reported through onCheckFacePhotoResult, the same callback
                        // used for the failure paths.
                        serviceCallBack.onCheckFacePhotoResult(true);
                    }
                } else {
                    serviceCallBack.onCheckFacePhotoResult(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Upload errors report false, and the message saved earlier stays stored.
                serviceCallBack.onCheckFacePhotoResult(false);
            }
        });
    }


    @Override
    public void checkFace(Bitmap bitmap, IMModuleServiceCallBack iimModuleServiceCallBack) {
    }

    @Override
    public void isFaceEngineSimilar(Context context,Bitmap bitmap, Bitmap bitmap2, OnGetFaceEngineSimilarListener onGetFaceEngineSimilarListener) {
    }

    @Override
    public void init(Context context) {

    }
}
