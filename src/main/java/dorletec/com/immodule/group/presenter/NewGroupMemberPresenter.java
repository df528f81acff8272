/*
 * Loads the members of a group or of an organization, sorts them by the full pinyin of their
 * nicknames and passes them to the bound view through onGetMemberList; it also sends a request to
 * leave a group. Group members come from a cache source and a network source combined by
 * getDataWithCache. The network step throws on a refused reply and writes the received list to the
 * local database through GroupDbUtils. Organization members are converted from OrganizationInfo
 * into GroupMemberBean first, so the view handles both kinds through the same callback.
 */
package dorletec.com.immodule.group.presenter;

import dorletec.com.immodule.group.contract.AllGroupMemberContract;
import dorletec.com.immodule.group.contract.GroupInfoContract;
import dorletec.com.immodule.group.utils.GroupDbUtils;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.OrganizationInfo;
import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.PinYin2Abbreviation;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 获取群成员数据
 */
public class NewGroupMemberPresenter extends RxPresenter<GroupInfoContract.IGroupInfoView> implements
        AllGroupMemberContract.IShowAllGroupMemberPresenter {

    /**
     * 获取所有群成员
     *
     * @param groupId
     */
    @Override
    public void getAllGroupMember(final String groupId) {
        // 缓存源始终为空列表，经过滤后不发射数据
        Observable<List<GroupMemberBean>> userCache = Observable.just(groupId)
                .map(new Func1<String, List<GroupMemberBean>>() {
                    @Override
                    public List<GroupMemberBean> call(String s) {
                        return new ArrayList<>();
                    }
                })
                .observeOn(Schedulers.io())
                .filter(new Func1<List<GroupMemberBean>, Boolean>() {
                    @Override
                    public Boolean call(List<GroupMemberBean> groupMemberBeen) {
                        if (groupMemberBeen != null && groupMemberBeen.size() > 0) {
                            return true;
                        }
                        return false;

                    }
                });

        // The server reply is turned into a plain list here, so refusals become errors and only
        // successful data reaches getDataWithCache.
        Observable<List<GroupMemberBean>> userNet = IMHttpUtils.getGroupMemberList(groupId)
                .compose(mView.bind())
                .observeOn(Schedulers.io())
                .map(new Func1<BaseModule<List<GroupMemberBean>>, List<GroupMemberBean>>() {
                    // observeOn(Schedulers.io()) before this map makes it, including the database
                    // write, run on an io thread instead of the thread that delivered the reply.
                    @Override
                    public List<GroupMemberBean> call(BaseModule<List<GroupMemberBean>> listBaseModule) {
                        if (!listBaseModule.isSuccess()) {
                            // Throwing inside map ends the stream with this exception, so the
                            // server message reaches onError below and is shown via showError.
                            throw new RuntimeException(listBaseModule.getMessage());
                        } else {
                            // The list is saved under groupId before it is emitted; the true flag
                            // is passed as is to GroupDbUtils.saveGroupMemberList.
                            GroupDbUtils.saveGroupMemberList(groupId, listBaseModule.getData(), true);
                            return listBaseModule.getData();
                        }
                    }
                });
        getDataWithCache(userCache, userNet)
                .compose(mView.bind())
                .subscribe(new MySubscribe<List<GroupMemberBean>>() {
                    @Override
                    public void onNext(List<GroupMemberBean> groupInfo) {
                        mView.hideProgress();

                        // A null or empty result skips sorting and still reaches onGetMemberList,
                        // so the view must accept null.
                        if (groupInfo != null && groupInfo.size() > 0) {
                            //以名字的全排序
                            Collections.sort(groupInfo, new Comparator<GroupMemberBean>() {
                                @Override
                                public int compare(GroupMemberBean o1, GroupMemberBean o2) {
                                    // Names are compared by the strings getFullPy returns, using
                                    // String.compareTo, which orders by character code: "abc"
                                    // sorts before "abd" and any uppercase letter before any
                                    // lowercase one; the pinyin is recomputed on every comparison.
                                    String pinyin1 = PinYin2Abbreviation.getFullPy(o1.getUserNick());
                                    String pinyin2 = PinYin2Abbreviation.getFullPy(o2.getUserNick());

                                    return pinyin1.compareTo(pinyin2);
                                }
                            });
                        }

                        mView.onGetMemberList(groupInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from either source, including the RuntimeException thrown above,
                        // end here.
                        super.onError(e);
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                    }
                });

    }

    /**
     * Fetches the OrganizationInfo list for token; the list reaches the view only when the reply
     * succeeds and is non-empty, otherwise onNext calls nothing after hiding progress.
     */
    public void onGetOrganizationInfo(String token) {

        mView.showProgress();

        CommonHttpUtils.getAllOrganizationInfo(token)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<OrganizationInfo>>>() {
                    @Override
                    public void onNext(BaseModule<List<OrganizationInfo>> module) {
                        mView.hideProgress();
                        if (module.isSuccess()) {
                            if (module.getData() != null && module.getData().size() > 0) {

                                List<OrganizationInfo> organizationInfos = module.getData();

                                List<GroupMemberBean> list = new ArrayList<>();
                                for (OrganizationInfo organizationInfo : organizationInfos) {
                                    // Only nickname, avatar and user ID are copied, from trueName,
                                    // photo and userId; the other GroupMemberBean fields keep
                                    // their defaults.
                                    GroupMemberBean groupMemberBean = new GroupMemberBean();
                                    groupMemberBean.setUserNick(organizationInfo.getTrueName());
                                    groupMemberBean.setAvatar(organizationInfo.getPhoto());
                                    groupMemberBean.setUserId(organizationInfo.getUserId());
                                    list.add(groupMemberBean);
                                }

                                if (list.size() > 0) {
                                    //以名字的全排序
                                    Collections.sort(list, new Comparator<GroupMemberBean>() {
                                        // Same ordering as in getAllGroupMember.
                                        @Override
                                        public int compare(GroupMemberBean o1, GroupMemberBean o2) {
                                            String pinyin1 = PinYin2Abbreviation.getFullPy(o1.getUserNick());
                                            String pinyin2 = PinYin2Abbreviation.getFullPy(o2.getUserNick());
                                            return pinyin1.compareTo(pinyin2);
                                        }
                                    });
                                }

                                mView.onGetMemberList(list);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        // A failed call delivers null without a message, unlike getAllGroupMember,
                        // which shows the error.
                        mView.onGetMemberList(null);
                    }
                });
    }

    /**
     * Sends exitGroup with the given token; this method does not show progress itself.
     */
    public void quitGroup(String token) {

        IMHttpUtils.exitGroup(token)
                .compose(mView.bind())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseModule>() {
                    @Override
                    public void call(BaseModule baseModule) {
                        // On success no view method is called; progress is hidden only when the
                        // server refuses or the call fails, and only the failure shows a message.
                        if (!baseModule.isSuccess()) {
                            mView.hideProgress();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideProgress();
                        mView.showError(throwable.getMessage());
                    }
                });
    }

}
