/*
 * Routed provider for friend features: sending friend requests, loading one friend's profile or
 * the whole friend list, changing per-friend settings, and filtering the phone's contacts. The two
 * read paths, getFriendInfo and getFriendList, concatenate a local-database stream with a network
 * stream. A cached result, when present, reaches the callback first and the server result follows,
 * and network results are written back to the database. Most requests subscribe on the IO
 * scheduler and deliver on the main thread. setFriendInfo sets no schedulers, and getPhoneList
 * runs synchronously on the caller's thread.
 */
package dorletec.com.friendmodule.provider;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Context;
import android.text.TextUtils;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.db.FriendDbUtils;
import dorletec.com.friendmodule.http.FriendHttpUtils;
import dorletec.com.friendmodule.utils.ContractUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FriendListDataBean;
import com.zenvatra.corelib.bean.PhoneData;
import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.provider.IFriendModuleService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@Route(path = "/FriendModule/FriendModuleService")
public class FriendModuleService implements IFriendModuleService {
  @Override
  public void init(Context context) {

  }

  @Override
  public void requestAddFriend(String staffID, String remark, Map<String, String> stringMap) {
    // The outcome is shown only as a toast and nothing reaches the caller. The toast text comes
    // from StringUtils.getShowText, which is given the string resource, a key and stringMap.
    FriendHttpUtils.requestAddFriend(staffID, remark)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MySubscribe<BaseModule>() {
          @Override
          public void onError(Throwable t) {
            super.onError(t);
            UiUtil.showToast(t.getMessage());
          }

          @Override
          public void onNext(BaseModule baseModule) {
            if (baseModule.isSuccess()) {
              UiUtil.showToast(StringUtils.getShowText(CoreLib.getContext()
                  .getString(R.string.send_success), "fasongchenggong", stringMap));
            } else {
              UiUtil.showToast(StringUtils.getShowText(CoreLib.getContext()
                  .getString(R.string.send_failed), "fasongshibai", stringMap));
            }
          }

        });
  }

  @Override
  public void getFriendInfo(final String staffID, IFriendInfoProvider iFriendInfoProvider) {
    // concat subscribes to the network stream only after the local stream completes. A cached
    // friend is therefore emitted before the server copy, and the callback can fire twice for one
    // call.
    Observable.concat(Observable.just(staffID)
            .map(new Func1<String, FriendList>() {
              @Override
              public FriendList call(String s) {
                FriendList friendList = FriendDbUtils.getFriendInfoObservable(staffID);
                if (friendList != null) {
                  // This class saves only records whose isFriend flag is set, so a record read
                  // back from the database is flagged as a friend.
                  friendList.setFriend(true);
                }
                return friendList;
              }
            })
            .observeOn(Schedulers.io())
            .filter(new Func1<FriendList, Boolean>() {
              @Override
              public Boolean call(FriendList o) {
                // Without a cache entry the local stream completes empty and the network stream
                // becomes the only source.
                return o != null;
              }
            }),
        FriendHttpUtils.getFriendInfo(staffID)
            .map(new Func1<BaseModule<FriendList>, FriendList>() {
              @Override
              public FriendList call(BaseModule<FriendList> friendListBaseModule) {
                // A null reply maps to null, which onNext below ignores.
                if (friendListBaseModule == null) {
                  return null;
                }
                return friendListBaseModule.getData();
              }
            })
            .doOnNext(new Action1<FriendList>() {
              @Override
              public void call(FriendList friendList) {
                // Non-friends are still delivered but not stored, so the cache holds only friends.
                if (friendList != null && friendList.isFriend()) {
                  FriendDbUtils.saveFriendInfo(staffID, friendList);
                }
              }
            })

    )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MySubscribe<FriendList>() {
          @Override
          public void onNext(FriendList list) {
            if (list != null && iFriendInfoProvider != null) {
              iFriendInfoProvider.onGetFriendInfo(list);
            }
          }

          @Override
          public void onError(Throwable t) {
            // Failures go only to the base handler and the callback is never told, so the caller
            // hears nothing on error.
            super.onError(t);

          }

        });

  }

  @Override
  public void getFriendInfoFromNet(final String staffID, IFriendInfoProvider iFriendInfoProvider) {
    // Same network branch as in getFriendInfo, but without the cache read, so only the server copy
    // is delivered.
    FriendHttpUtils.getFriendInfo(staffID)
        .map(new Func1<BaseModule<FriendList>, FriendList>() {
          @Override
          public FriendList call(BaseModule<FriendList> friendListBaseModule) {
            if (friendListBaseModule == null) {
              return null;
            }
            return friendListBaseModule.getData();
          }
        })
        .doOnNext(new Action1<FriendList>() {
          @Override
          public void call(FriendList friendList) {
            if (friendList != null && friendList.isFriend()) {
              FriendDbUtils.saveFriendInfo(staffID, friendList);
            }
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MySubscribe<FriendList>() {
          @Override
          public void onNext(FriendList list) {
            if (list != null && iFriendInfoProvider != null) {
              iFriendInfoProvider.onGetFriendInfo(list);
            }
          }

          @Override
          public void onError(Throwable t) {
            super.onError(t);

          }

        });
  }

  @Override
  public void getFriendList(String type, IFriendListProvider iFriendListProvider) {
    // Local list first, server list second. The callback may receive the cached list and then the
    // fresh one.
    Observable.concat(
        Observable.create(new Observable.OnSubscribe<FriendListDataBean>() {
          @Override
          public void call(Subscriber<? super FriendListDataBean> subscriber) {
            List<FriendListDataBean.StaffBean> listDatas = FriendDbUtils.getFriendList();
            // An empty database emits nothing and just completes, so only the server list is
            // delivered.
            if (listDatas.size() > 0) {
              FriendListDataBean bean = new FriendListDataBean();
              bean.setStaff(listDatas);
              subscriber.onNext(bean);
            }
            subscriber.onCompleted();
          }
        }).observeOn(Schedulers.io()),
        FriendHttpUtils.getFriendList(type)
            .observeOn(Schedulers.io())
            .map(new Func1<BaseModule<FriendListDataBean>, FriendListDataBean>() {
              @Override
              public FriendListDataBean call(BaseModule<FriendListDataBean> friendListDataBeanBaseModule) {
                // Only a successful reply with data replaces the stored list. Otherwise null is
                // emitted and ignored by onNext, so the callback sees only the cached list.
                if (friendListDataBeanBaseModule.isSuccess() && friendListDataBeanBaseModule.getData() != null) {
                  FriendDbUtils.saveFriendsList(friendListDataBeanBaseModule.getData().getStaff());
                  return friendListDataBeanBaseModule.getData();
                } else
                  return null;
              }
            })
    )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MySubscribe<FriendListDataBean>() {

          @Override
          public void onNext(FriendListDataBean listDataBeanBaseModule) {
            if (listDataBeanBaseModule != null && iFriendListProvider != null) {
              iFriendListProvider.onGetFriendList(listDataBeanBaseModule.getStaff());
            }
          }

          @Override
          public void onError(Throwable t) {
            super.onError(t);
            UiUtil.showToast(t.getMessage());
          }

          @Override
          public void onCompleted() {
            super.onCompleted();
          }



        });
  }

  @Override
  public void setFriendInfo(String staffID, String friendRemark, String desc, boolean isPinned, boolean isBlock,
                            boolean isBurnMsg, boolean isBurnFeeds, String subpool, boolean isMute, boolean isStickyTop, ISetFriendInfoProvider iSetFriendInfoProvider) {
    // iSetFriendInfoProvider is called without a null check, so callers must pass one. A failed
    // reply and a request error both report false.
    FriendHttpUtils.setFriendInfo(staffID, friendRemark, desc, isPinned, isBlock, isBurnMsg, isBurnFeeds,
        subpool, isMute, isStickyTop)
        .subscribe(new MySubscribe<BaseModule>() {
          @Override
          public void onNext(BaseModule baseModule) {
            if (baseModule.isSuccess()) {
              iSetFriendInfoProvider.onSetFriendInfo(true);
            } else {
              iSetFriendInfoProvider.onSetFriendInfo(false);
            }
          }

          @Override
          public void onError(Throwable t) {
            super.onError(t);
            iSetFriendInfoProvider.onSetFriendInfo(false);
          }
        });

  }

  @Override
  public void getPhoneList(Context context, String searchStr, IPhoneProvider iPhoneProvider) {
    // Reads the device contacts synchronously through ContractUtils, which requires read-contacts
    // permission.
    List<PhoneData> phoneDatas = ContractUtils.getPhoneNumberFromMobile(context);
    List<PhoneData> listRemove = new ArrayList<>();
    // An empty or null searchStr keeps every contact. Otherwise only case-sensitive nickname
    // matches survive: for example, "an" keeps "Dan" but drops "Ann".
    if (!TextUtils.isEmpty(searchStr)) {
      for (int i = 0; i < phoneDatas.size(); i++) {
        PhoneData phoneData = phoneDatas.get(i);
        if (phoneData.getNickName().contains(searchStr)) {
          continue;
        } else {
          listRemove.add(phoneData);
        }
      }
    }
    // Non-matches are collected during the indexed loop and removed afterwards, so the list is not
    // shrunk while it is being walked.
    phoneDatas.removeAll(listRemove);
    if (iPhoneProvider != null) {
      iPhoneProvider.onGetPhones(phoneDatas);
    }
  }
}
