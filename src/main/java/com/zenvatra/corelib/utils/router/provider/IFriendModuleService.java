/*
 * Declares an ARouter provider for friend data: searching the friend list by keyword, reading one
 * friend's info, listing phone entries, editing a friend's settings and requesting to add a
 * friend. Each query returns nothing directly and hands its result to the matching nested callback
 * interface, so callers supply a listener on every call.
 */
package com.zenvatra.corelib.utils.router.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zenvatra.corelib.bean.FriendListDataBean;
import com.zenvatra.corelib.bean.PhoneData;
import com.zenvatra.corelib.db.FriendList;

import java.util.List;
import java.util.Map;

public interface IFriendModuleService extends IProvider {
    void getFriendList(String keyword, IFriendListProvider provider);

    void getFriendInfo(String friendId, IFriendInfoProvider provider);
    /**
     * Shares IFriendInfoProvider with getFriendInfo, so one listener type serves both friend
     * lookups.
     */
    void getFriendInfoFromNet(String friendId, IFriendInfoProvider provider);
    interface IFriendInfoProvider{
        void onGetFriendInfo(FriendList staffBeans);
    }

    void getPhoneList(Context context, String searchText, IPhoneProvider phoneProvider);

    interface IPhoneProvider{
        void onGetPhones(List<PhoneData> phoneDataList);
    }

    interface IFriendListProvider{
        void onGetFriendList(List<FriendListDataBean.StaffBean> staffBeans);
    }


    /**
     * Takes each setting as a separate string or boolean argument, and the callback reports only a
     * boolean result.
     */
    void setFriendInfo(String staffId, String name, String iphone, boolean cantalk, boolean islook, boolean openpay, boolean hidden, String hw, boolean isStar, boolean isverify, ISetFriendInfoProvider setFriendInfoProvider);

    interface ISetFriendInfoProvider{
        void onSetFriendInfo(boolean result);
    }

    /**
     * Takes request headers as a string map and has no callback, so the caller receives no outcome
     * from this request.
     */
    void requestAddFriend(String friendId, String operate_type, Map<String,String> headers);

}
