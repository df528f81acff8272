/*
 * Loads member lists from the server, sorts them by nickname and publishes them through
 * powerListData, and sends a chosen type with a set of user ids back to the server.
 * queryPowerListData and queryAllFirendListData each replace powerListData with a new
 * List<GroupMemberBean>. savePowerListData only shows the server's message and leaves the LiveData
 * unchanged.
 */
package dorletec.com.immodule.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FriendListDataBean;
import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.PinYin2Abbreviation;
import com.zenvatra.corelib.utils.UiUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FriendPowerListViewModel extends ViewModel {

    /**
     * Raw MutableLiveData; each value set in this class is a List<GroupMemberBean>.
     */
    public MutableLiveData powerListData;

    public FriendPowerListViewModel(){
        powerListData=new MutableLiveData();
    }

    /**
     * Posts a sorted copy of the member list fetched for userId. A failed response or a null list
     * posts nothing.
     */
    public void queryPowerListData(String userId) {
        CommonHttpUtils.getFriendDataList(userId).subscribe(new MySubscribe<BaseModule<List<GroupMemberBean>>>() {
            @Override
            public void onNext(BaseModule<List<GroupMemberBean>> data) {
                if (data.isSuccess()) {
                    List<GroupMemberBean> member = data.getData();
                    if (member!=null) {
                        List<GroupMemberBean> memberBeanList = new ArrayList<>();
                        // Copying first leaves the list held by the response in the order it was
                        // received.
                        memberBeanList.addAll(member);
                        Collections.sort(memberBeanList, new Comparator<GroupMemberBean>() {
                            @Override
                            public int compare(GroupMemberBean o1, GroupMemberBean o2) {
                                // Orders by the strings getFullPy returns for the two nicknames,
                                // compared with String.compareTo, so the order is character by
                                // character and case-sensitive.
                                return PinYin2Abbreviation.getFullPy(o1.getUserNick()).compareTo(PinYin2Abbreviation.getFullPy(o2.getUserNick()));
                            }
                        });
                        powerListData.setValue(memberBeanList);
                    }
                }
            }
        });
    }

    /**
     * Fetches the staff list and turns each entry into a GroupMemberBean that uses the true name
     * as its nickname. It then sorts the result the same way as queryPowerListData and posts it.
     */
    public void queryAllFirendListData() {
        CommonHttpUtils.getFriendList("").subscribe(new MySubscribe<BaseModule<FriendListDataBean>>() {
            @Override
            public void onNext(BaseModule<FriendListDataBean> data) {
                if (data.isSuccess()) {
                    FriendListDataBean dataBean = data.getData();
                    List<FriendListDataBean.StaffBean> staffBeans = dataBean != null ? dataBean.getStaff() : null;
                    if (staffBeans != null) {
                        List<GroupMemberBean> memberBeanList = new ArrayList<>();
                        for (FriendListDataBean.StaffBean staffBean : staffBeans) {
                            // Entries with this user id are left out of the posted list.
                            if (TextUtils.equals(staffBean.getUserId(), "100110110001110002")) {
                                continue;
                            }
                            GroupMemberBean memberBean = new GroupMemberBean();
                            memberBean.setUserId(staffBean.getUserId());
                            memberBean.setAvatar(staffBean.getAvatar());
                            memberBean.setUserNick(staffBean.getTrueName());
                            memberBeanList.add(memberBean);
                        }
                        Collections.sort(memberBeanList, new Comparator<GroupMemberBean>() {
                            @Override
                            public int compare(GroupMemberBean o1, GroupMemberBean o2) {
                                return PinYin2Abbreviation.getFullPy(o1.getUserNick()).compareTo(PinYin2Abbreviation.getFullPy(o2.getUserNick()));
                            }
                        });
                        powerListData.setValue(memberBeanList);
                    }
                }
            }
        });
    }

    /**
     * Sends Type and userIds as given. The server message is shown as a toast whether or not the
     * request succeeded, and powerListData is not reloaded.
     */
    public void savePowerListData(String Type, String userIds) {
        CommonHttpUtils.saveFriendDataList(Type, userIds).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> data) {
                UiUtil.showToast(data.getMessage());
            }
        });
    }

}
