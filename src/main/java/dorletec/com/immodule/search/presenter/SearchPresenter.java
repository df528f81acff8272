/*
 * Runs keyword searches over local conversations, local deliverable folders, cached platform and
 * menu lists, and remote endpoints, and turns each source's records into SearchResultItemBean rows
 * for the view's onGetGroupAndFriendList. Grouped searches give each source a title row, flagged
 * when the source has more than two hits, followed by at most two of those hits, while public list
 * fields keep the full filtered sets. Combined remote searches zip their observables and build one
 * list once every source has answered; an error in any zipped source sends null to the view
 * instead. Some searches emit local rows first and emit again when a remote call returns. startUrl
 * and startNextUrl route a tapped item, first offering its JSON remarks to RightKeyClickUtils.
 */
package dorletec.com.immodule.search.presenter;

import android.app.Activity;
import android.text.TextUtils;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.ConversationBean;
import dorletec.com.immodule.http.IMHttpUtils;
import dorletec.com.immodule.search.bean.LocalChatHistoryBean;
import dorletec.com.immodule.search.bean.SearchData;
import dorletec.com.immodule.search.bean.SearchResultItemBean;
import dorletec.com.immodule.search.bean.WorkMsgContent;
import dorletec.com.immodule.search.contract.ISearchContract;
import dorletec.com.immodule.utils.ChatDbManager;
import dorletec.com.immodule.work.bean.ConversationListData;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.CustomDropDownBoxBean;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.GroupAndFriendData;
import com.zenvatra.corelib.bean.MoveDesktopPlatFormBean;
import com.zenvatra.corelib.bean.RightInfinitudeBean;
import com.zenvatra.corelib.bean.SysNoticeBean;
import com.zenvatra.corelib.bean.TopSearchDataBean;
import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkMyBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkSpecialBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.WorkHideUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Presenter bound to an ISearchContract.IView through RxPresenter, which supplies mView. Each
 * search method builds a fresh result list and pushes it to mView, but the public list fields
 * below are shared between calls and overwritten by later searches. SearchWorkItems writes several
 * of these fields inside its zip combiner, which runs upstream of the switch to the main thread.
 * Other methods write the fields on the caller's thread or in subscriber callbacks.
 */
public class SearchPresenter extends RxPresenter<ISearchContract.IView> implements ISearchContract.IPresenter {
    /**
     * Section lists for SearchConversationItems, keyed "0" chat circles, "1" screen circles, "2"
     * friends, "3" remote chat history and "4" local deliverable files. The view list is always
     * rebuilt by reading the keys in that fixed order, so a missing key simply leaves its section
     * out. The map is cleared at the start of each SearchConversationItems call.
     */
    public Map<String, List<SearchResultItemBean>> resultMap = new HashMap<>();
    /**
     * Every project match from the most recent SearchWorkItems call whose project response was
     * successful and non-empty. The combined list shows only the first two; this field keeps them
     * all.
     */
    public ArrayList<SearchResultItemBean> projectList = new ArrayList<>();
    /**
     * Work-platform entries matched in SearchWorkItems against
     * CommonUtils.homePlatformBeanListall. Cleared at the start of that step on every call, so it
     * is empty when the static list is null or empty.
     */
    public ArrayList<SearchResultItemBean> platformList = new ArrayList<>();
    /**
     * Meeting matches from SearchWorkItems. Replaced whenever the meeting response succeeds with
     * at least one entry, even if none of the names contain the keyword.
     */
    public ArrayList<SearchResultItemBean> screenList = new ArrayList<>();
    public ArrayList<SearchResultItemBean> executeList = new ArrayList<>();
    /**
     * Device matches from SearchWorkItems. Cleared whenever the device response succeeds, whether
     * or not it carries data, so an empty response leaves this list empty.
     */
    public ArrayList<SearchResultItemBean> deviceListList = new ArrayList<>();
    /**
     * Remote file results from SearchWorkItems. They are cleared and refilled only when the
     * response holds at least one file; otherwise the list keeps whatever an earlier call put in
     * it.
     */
    public ArrayList<SearchResultItemBean> deliverableResult = new ArrayList<>();
    /**
     * Search hits from the special-work endpoint in SearchWorkItems, stored without local
     * filtering. Like deliverableResult, it is cleared only when a non-empty list arrives.
     */
    public ArrayList<SearchResultItemBean> platworkList = new ArrayList<>();
    /**
     * The four cloud lists are filled by SearchCloudFriendCircleItems. Each one is cleared, then
     * replaced with a new object from searchCloud when its source bucket is non-empty, so a
     * reference taken before the call keeps the old contents.
     */
    public ArrayList<SearchResultItemBean> cloudConfigureList = new ArrayList<>();
    public ArrayList<SearchResultItemBean> cloudLittleList = new ArrayList<>();
    public ArrayList<SearchResultItemBean> cloudImplementList = new ArrayList<>();
    public ArrayList<SearchResultItemBean> cloudThirdList = new ArrayList<>();
    /**
     * Remote circle hits from getdataxList, written by both SearchCloudFriendCircleItems and
     * SearchFriendItems. Whichever callback runs last decides the contents.
     */
    public ArrayList<SearchResultItemBean> searchResultItemBeans = new ArrayList<>();
    /**
     * Full set of "mine" matches built by SearchMineItems: entries from
     * CommonUtils.mMinePlatformList, then cached or default menu entries, then fixed setting
     * names. It is cleared only when mMinePlatformList is non-empty.
     */
    public ArrayList<SearchResultItemBean> mineManageList = new ArrayList<>();
    /**
     * Searches local chat history in the database and hands the raw collection to the view,
     * bypassing the title-plus-two-items layout the other searches use.
     */
    @Override
    public void searchChatHistory(String keyword) {
        // observeOn(io) sits before map, so the database query runs on an io thread.
        // subscribeOn(newThread) only affects where just emits. The second observeOn moves
        // delivery back to the main thread for mView.
        Observable.just(keyword)
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new Func1<String, Collection<LocalChatHistoryBean>>() {
                    @Override
                    public Collection<LocalChatHistoryBean> call(String s) {
                        // A new ChatDbManager is created for each search, and its result
                        // collection goes straight to the view.
                        return new ChatDbManager().searchLocalChatHistory(s);
                    }
                }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<Collection<LocalChatHistoryBean>>() {
                    @Override
                    public void onNext(Collection<LocalChatHistoryBean> conversationBeans) {
                        mView.onGetLocalChatHistory(conversationBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On any error the view receives null, so onGetLocalChatHistory must
                        // accept a null collection as well as an empty one.
                        mView.onGetLocalChatHistory(null);
                    }
                });
    }


    /**
     * 检索工作消息、好友、圈子、聊天记录
     *
     * @param search
     */
    public void SearchConversationItemsNew(String search) {
        // Queries four remote categories in parallel (work messages, friends, two circle types
        // joined into one bizType string, chat messages), all for page 1 of the same keyword. zip
        // waits for all four before the combiner builds one list in that fixed order, so one slow
        // request delays every section and an error in any request skips the combiner and reaches
        // onError.
        Observable groupSearch = Observable.zip(
                CommonHttpUtils.getSearchData("workmessage", search, 1),
                CommonHttpUtils.getSearchData("friends", search, 1),
                CommonHttpUtils.getSearchData("circle-family,circle-metaverse", search, 1),
                CommonHttpUtils.getSearchData("chatmessage", search, 1),
                (o1, o2, o3, o4) -> {
                    // The combined rows, in order: work-message section, friends section, circle
                    // section, then chat-history section.
                    List<SearchResultItemBean> list = new ArrayList<>();
                    if (o1.isSuccess()) {
                        List<TopSearchDataBean.SearchDataBean> workMessage = o1.getData().getList();
                        // The title's flag is true only when more than two hits came back. For
                        // example, 5 work messages give a flagged title plus rows for the first 2,
                        // while 2 messages give an unflagged title plus both rows.
                        list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_group_work_message, workMessage != null && workMessage.size() > 2));
                        // The name says friends, but this list holds the first two work messages.
                        // subList(0, 2) is copied into a new ArrayList, so the loop does not
                        // depend on the backing response list.
                        List<TopSearchDataBean.SearchDataBean> copyFriendList = new ArrayList<>();
                        if (workMessage != null && workMessage.size() > 0) {
                            if (workMessage.size() <= 2) {
                                copyFriendList.addAll(workMessage);
                            } else {
                                copyFriendList.addAll(workMessage.subList(0, 2));
                            }

                            for (TopSearchDataBean.SearchDataBean i : copyFriendList) {
                                String avatar = i.getFileInfo();
                                String groupName = i.getTitle();
                                // name and groupName both come from the record's title. The
                                // description becomes the row content and the file info becomes
                                // the portrait.
                                String name = i.getTitle();
                                String sendTime = i.getCreateTime();
                                String content = i.getDescription();
                                String detailUrl = i.getDetailUrl();
                                SearchResultItemBean itemBean = new SearchResultItemBean();
                                itemBean.setName(name);
                                itemBean.setPortrait(avatar);
                                itemBean.setGroupName(groupName);
                                itemBean.setSendTime(sendTime);
                                itemBean.setUrl(detailUrl);
                                itemBean.setContent(content);
                                itemBean.setItemType(SearchResultItemBean.ItemType.WORK_MESSAGE);
                                list.add(itemBean);
                            }
                        }
                    } else {
                        // An unsuccessful work-message response still produces the section title,
                        // unflagged and with no items, so the section stays visible.
                        list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_group_work_message, false));
                    }

                    if (o2.isSuccess()) {
                        List<TopSearchDataBean.SearchDataBean> friendList = o2.getData().getList();
                        list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_friends, friendList != null && friendList.size() > 2));
                        if (friendList != null && friendList.size() > 0) {
                            List<TopSearchDataBean.SearchDataBean> copyFriendList = new ArrayList<>();
                            if (friendList.size() <= 2) {
                                copyFriendList.addAll(friendList);
                            } else {
                                copyFriendList.addAll(friendList.subList(0, 2));
                            }

                            for (TopSearchDataBean.SearchDataBean i : copyFriendList) {
                                String friendName = i.getTitle();
                                // Friend rows use the four-argument constructor: record id, title
                                // as the name, file info as the portrait.
                                list.add(new SearchResultItemBean(i.getId(), friendName, i.getFileInfo(), SearchResultItemBean.ItemType.FRIEND));
                            }
                        }
                    } else {
                        list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_friends, false));
                    }

                    // This section reads getData() through a null check, unlike the other three. A
                    // successful response with null data adds neither a title nor items, so the
                    // circle section disappears entirely.
                    if (o3.isSuccess()) {
                        TopSearchDataBean circleTopSearchDataBean = o3.getData();
                        if (circleTopSearchDataBean != null) {
                            List<TopSearchDataBean.SearchDataBean> groupList = circleTopSearchDataBean.getList();
                            list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_circle, groupList != null && groupList.size() > 2));
                            if (groupList != null && groupList.size() > 0) {
                                List<TopSearchDataBean.SearchDataBean> copyGroupList = new ArrayList<>();

                                if (groupList.size() <= 2) {
                                    copyGroupList.addAll(groupList);
                                } else {
                                    copyGroupList.addAll(groupList.subList(0, 2));
                                }

                                for (TopSearchDataBean.SearchDataBean i : copyGroupList) {
                                    // Circle rows use the eight-argument constructor with the
                                    // title, file info and user name in the third to fifth
                                    // positions and empty strings elsewhere.
                                    list.add(new SearchResultItemBean(i.getId(), "", i.getTitle(), i.getFileInfo(), i.getUserName(), "", "", SearchResultItemBean.ItemType.GROUP));
                                }
                            }
                        }
                    } else {
                        list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_circle, false));
                    }

                    // The chat-history section has no else branch, so when this response is
                    // unsuccessful the section, title included, is missing from the list.
                    if (o4.isSuccess()) {
                        List<TopSearchDataBean.SearchDataBean> historyList = o4.getData().getList();
                        list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_chat_history, historyList != null && historyList.size() > 2));
                        if (historyList != null && historyList.size() > 0) {
                            List<TopSearchDataBean.SearchDataBean> copyHistoryList = new ArrayList<>();

                            if (historyList.size() <= 2) {
                                copyHistoryList.addAll(historyList);
                            } else {
                                copyHistoryList.addAll(historyList.subList(0, 2));
                            }

                            for (TopSearchDataBean.SearchDataBean i : copyHistoryList) {
                                SearchResultItemBean itemBean = new SearchResultItemBean();
                                itemBean.setItemType(SearchResultItemBean.ItemType.HISTORY);
                                itemBean.setId(i.getId());
                                itemBean.setName(i.getTitle());
                                itemBean.setPortrait(i.getFileInfo());
                                itemBean.setGroupName(i.getTitle());
                                itemBean.setContent(i.getDescription());
                                // Each history row keeps the keyword that produced it, set
                                // alongside the row's id, title and description.
                                itemBean.setSearch(search);
                                list.add(itemBean);
                            }
                        }
                    }
                    return list;
                });


        // The zipped requests are subscribed on io, and results are observed on the main thread so
        // that mView is touched only there. compose(mView.bind()) applies the view's transformer
        // to the chain.
        groupSearch
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bind())
                .subscribe(new MySubscribe<List<SearchResultItemBean>>() {
                    @Override
                    public void onNext(List<SearchResultItemBean> list) {
                        // The keyword is passed back with the list so the view can tie the results
                        // to the search that produced them.
                        mView.onGetGroupAndFriendList(list, search);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // hideProgress plus a null list and an empty keyword is how this presenter
                        // reports a failed combined search.
                        super.onError(e);
                        mView.hideProgress();
                        mView.onGetGroupAndFriendList(null, "");
                    }
                });

    }

    /**
     * Filters conversations by a case-sensitive substring match on the session name and maps
     * matches to rows. With isScreen true, only four particular combinations of tempCircleType,
     * threeLevel, orgManageType and levelFour qualify, and every match becomes GROUP_CIRCLE. With
     * isScreen false, a conversation qualifies by group-id membership or one of four orgManageType
     * values. Input order is kept, and conversations with an empty session name are skipped in
     * both modes.
     */
    public ArrayList<SearchResultItemBean> Searchlist(List<ConversationBean> list, String search, boolean isScreen) {
        ArrayList<SearchResultItemBean> searchResultItemBeanArrayList = new ArrayList();
        for (ConversationBean item : list) {
            if (isScreen) {
                // First screen rule: tempCircleType "metagalaxyTemp", a threeLevel containing
                // "1.", no levelFour, and a session name that is neither empty nor the literal
                // text "null".
                if (TextUtils.equals(item.getTempCircleType(), "metagalaxyTemp") && !TextUtils.isEmpty(item.getThreeLevel()) && item.getThreeLevel().contains("1.") && TextUtils.isEmpty(item.getLevelFour()) && !TextUtils.isEmpty(item.getSessionName()) && !TextUtils.equals(item.getSessionName(), "null")) {
                    if (!TextUtils.isEmpty(item.getSessionName())) {
                        if (item.getSessionName().contains(search)) {
                            SearchResultItemBean itemBean = new SearchResultItemBean();
                            itemBean.setPortrait(item.getSessionIcon());
                            itemBean.setId(item.getTargetId());
                            itemBean.setName(item.getSessionName());
                            itemBean.setAppId(item.getCode());
                            itemBean.setFlowId(item.getFriendType());
                            itemBean.setFlowName(item.getSessionType());
                            itemBean.setItemType(SearchResultItemBean.ItemType.GROUP_CIRCLE);
                            searchResultItemBeanArrayList.add(itemBean);
                        }
                    }
                } else if (TextUtils.equals(item.getTempCircleType(), "universePserson") && TextUtils.equals(item.getOrgManageType(), "metagalaxy") && TextUtils.equals(item.getThreeLevel(), "thirdParty")) {
                    if (!TextUtils.isEmpty(item.getSessionName())) {
                        if (item.getSessionName().contains(search)) {
                            SearchResultItemBean itemBean = new SearchResultItemBean();
                            itemBean.setPortrait(item.getSessionIcon());
                            itemBean.setId(item.getTargetId());
                            itemBean.setName(item.getSessionName());
                            itemBean.setAppId(item.getCode());
                            itemBean.setFlowId(item.getFriendType());
                            itemBean.setFlowName(item.getSessionType());
                            itemBean.setItemType(SearchResultItemBean.ItemType.GROUP_CIRCLE);
                            searchResultItemBeanArrayList.add(itemBean);
                        }
                    }
                } else if (TextUtils.equals(item.getThreeLevel(), "beanVermicelli") && TextUtils.equals(item.getOrgManageType(), "metagalaxy")) {
                    if (!TextUtils.isEmpty(item.getLevelFour()) && !TextUtils.isEmpty(item.getSessionName()) && !TextUtils.equals(item.getSessionName(), "null")) {
                        if (!TextUtils.isEmpty(item.getSessionName())) {
                            if (item.getSessionName().contains(search)) {
                                SearchResultItemBean itemBean = new SearchResultItemBean();
                                itemBean.setPortrait(item.getSessionIcon());
                                itemBean.setId(item.getTargetId());
                                itemBean.setName(item.getSessionName());
                                itemBean.setAppId(item.getCode());
                                itemBean.setFlowId(item.getFriendType());
                                itemBean.setFlowName(item.getSessionType());
                                itemBean.setItemType(SearchResultItemBean.ItemType.GROUP_CIRCLE);
                                searchResultItemBeanArrayList.add(itemBean);
                            }
                        }
                    }
                } else if (TextUtils.equals(item.getTempCircleType(), "metagalaxyOrg") && !TextUtils.isEmpty(item.getThreeLevel()) && TextUtils.equals("memberSalon", item.getThreeLevel())) {
                    if (TextUtils.isEmpty(item.getLevelFour()) && !TextUtils.isEmpty(item.getSessionName()) && !TextUtils.equals(item.getSessionName(), "null")) {
                        if (!TextUtils.isEmpty(item.getSessionName())) {
                            if (item.getSessionName().contains(search)) {
                                SearchResultItemBean itemBean = new SearchResultItemBean();
                                itemBean.setPortrait(item.getSessionIcon());
                                itemBean.setId(item.getTargetId());
                                itemBean.setName(item.getSessionName());
                                itemBean.setAppId(item.getCode());
                                itemBean.setFlowId(item.getFriendType());
                                itemBean.setFlowName(item.getSessionType());
                                itemBean.setItemType(SearchResultItemBean.ItemType.GROUP_CIRCLE);
                                searchResultItemBeanArrayList.add(itemBean);
                            }
                        }
                    }
                }
            } else {
                // Non-screen mode accepts a conversation whose target id appears in the static
                // ConversationListData.groupIdList, or whose orgManageType is one of orgCircle,
                // manageCircle, tempCircle or peopleCircle.
                if (ConversationListData.groupIdList.contains(item.getTargetId()) || TextUtils.equals(item.getOrgManageType(), "orgCircle") || TextUtils.equals(item.getOrgManageType(), "manageCircle") || TextUtils.equals(item.getOrgManageType(), "tempCircle") || TextUtils.equals(item.getOrgManageType(), "peopleCircle")) {
                    if (!TextUtils.isEmpty(item.getSessionName())) {
                        if (item.getSessionName().contains(search)) {
                            SearchResultItemBean itemBean = new SearchResultItemBean();
                            itemBean.setPortrait(item.getSessionIcon());
                            itemBean.setId(item.getTargetId());
                            itemBean.setAppId(item.getCode());
                            itemBean.setFlowId(item.getFriendType());
                            itemBean.setFlowName(item.getSessionType());
                            // peopleCircle conversations are typed FRIEND and every other accepted
                            // conversation GROUP_CIRCLE. This is how SearchConversationItems can
                            // feed single conversations through the same filter to get its friends
                            // section.
                            if (TextUtils.equals(item.getOrgManageType(), "peopleCircle")) {
                                itemBean.setItemType(SearchResultItemBean.ItemType.FRIEND);
                            } else {
                                itemBean.setItemType(SearchResultItemBean.ItemType.GROUP_CIRCLE);
                            }
                            itemBean.setName(item.getSessionName());
                            searchResultItemBeanArrayList.add(itemBean);
                        }
                    }
                }
            }

        }
        // Always returns a new, possibly empty list, never null, so callers can call size() on it
        // directly.
        return searchResultItemBeanArrayList;
    }


    /**
     * 检索本地圈子、好友、交付物文件和聊天记录
     *
     * @param search
     */
    public void SearchConversationItems(String search, String userId) {
        // Builds the local sections synchronously, shows them at once, then adds the remote
        // chat-history section when it arrives. The map is cleared first so sections from an
        // earlier keyword cannot mix in.
        resultMap.clear();
        // Group conversations are filtered twice, once in normal mode for chat circles and once in
        // screen mode. Single conversations are filtered in normal mode, which yields the friends
        // section.
        List<ConversationBean> conversationBeans = CmeIM.getAllGroupConversationOrder();
        List<ConversationBean> conversationBeansS = CmeIM.getSingleConversationListData();
        ArrayList<SearchResultItemBean> chatCircleList = Searchlist(conversationBeans, search, false);
        ArrayList<SearchResultItemBean> screenCircleList = Searchlist(conversationBeans, search, true);
        ArrayList<SearchResultItemBean> friendList = Searchlist(conversationBeansS, search, false);

        List<SearchResultItemBean> chatCircleChild = new ArrayList<>();
        // Every local section follows the same pattern: an ever-present title flagged when there
        // are more than two matches, then up to two rows. The null check inside the flag cannot
        // matter here because Searchlist never returns null.
        chatCircleChild.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_chat_circle, chatCircleList != null && chatCircleList.size() > 2));
        if (chatCircleList.size() <= 2) {
            chatCircleChild.addAll(chatCircleList);
        } else {
            chatCircleChild.addAll(chatCircleList.subList(0, 2));
        }
        resultMap.put("0", chatCircleChild);

        List<SearchResultItemBean> screenCircleChild = new ArrayList<>();
        screenCircleChild.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_circle2, screenCircleList != null && screenCircleList.size() > 2));
        if (screenCircleList.size() <= 2) {
            screenCircleChild.addAll(screenCircleList);
        } else {
            screenCircleChild.addAll(screenCircleList.subList(0, 2));
        }
        resultMap.put("1", screenCircleChild);

        List<SearchResultItemBean> frientChild = new ArrayList<>();
        frientChild.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_friends, friendList != null && friendList.size() > 2));
        if (friendList.size() <= 2) {
            frientChild.addAll(friendList);
        } else {
            frientChild.addAll(friendList.subList(0, 2));
        }
        resultMap.put("2", frientChild);

        // Scans local deliverable folders under userId, which serves as the base path. Flag "1"
        // stops SearchfileItems from pushing its own result to the view, so only this method
        // emits.
        ArrayList<SearchResultItemBean> fileList = SearchfileItems(search, userId, "1");
        List<SearchResultItemBean> fileChild = new ArrayList<>();
        fileChild.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_chat_deliverable, fileList != null && fileList.size() > 2));
        if (fileList.size() <= 2) {
            fileChild.addAll(fileList);
        } else {
            fileChild.addAll(fileList.subList(0, 2));
        }
        resultMap.put("4", fileChild);

        // Key "3" is still absent at this point, so this first list holds only sections 0, 1, 2
        // and 4 in that order.
        List<SearchResultItemBean> mAdapterList = new ArrayList<>();
        if (resultMap.get("0") != null) {
            mAdapterList.addAll(resultMap.get("0"));
        }
        if (resultMap.get("1") != null) {
            mAdapterList.addAll(resultMap.get("1"));
        }
        if (resultMap.get("2") != null) {
            mAdapterList.addAll(resultMap.get("2"));
        }
        if (resultMap.get("3") != null) {
            mAdapterList.addAll(resultMap.get("3"));
        }
        if (resultMap.get("4") != null) {
            mAdapterList.addAll(resultMap.get("4"));
        }

        // First emission: local results only. The view receives the list a second time once chat
        // history arrives.
        mView.onGetGroupAndFriendList(mAdapterList, search);

        // Remote chat history is requested separately and not zipped with anything, so a slow or
        // failing request never holds back the local sections already shown.
        IMHttpUtils.getSearchChatHistory(search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<SearchData.ChatHistoryListBean>>() {
                    @Override
                    public void onNext(BaseModule<SearchData.ChatHistoryListBean> module) {
                        List<SearchResultItemBean> historyChild = new ArrayList<>();
                        // A successful response gets a title flagged above two hits and up to two
                        // HISTORY rows. An unsuccessful one gets an unflagged bare title, so the
                        // section appears in both cases.
                        if (module.isSuccess()) {
                            List<SearchData.ChatHistoryListBean.ListBean> chatHistoryBeans = module.getData().getList();
                            historyChild.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_chat_history, chatHistoryBeans != null && chatHistoryBeans.size() > 2));
                            if (chatHistoryBeans != null && chatHistoryBeans.size() > 0) {
                                List<SearchData.ChatHistoryListBean.ListBean> copyHistoryList = new ArrayList<>();

                                if (chatHistoryBeans.size() <= 2) {
                                    copyHistoryList.addAll(chatHistoryBeans);
                                } else {
                                    copyHistoryList.addAll(chatHistoryBeans.subList(0, 2));
                                }

                                for (SearchData.ChatHistoryListBean.ListBean i : copyHistoryList) {
                                    SearchResultItemBean itemBean = new SearchResultItemBean();
                                    itemBean.setItemType(SearchResultItemBean.ItemType.HISTORY);
                                    // History rows carry the group id, the creator's name and head
                                    // image, the circle name, the message type and content, and a
                                    // number from the response, plus the keyword.
                                    itemBean.setId(i.getGroupId());
                                    itemBean.setName(i.getCreateName());
                                    itemBean.setPortrait(i.getCreateHead());
                                    itemBean.setGroupName(i.getCircleName());
                                    itemBean.setMsgType(i.getMsgType());
                                    itemBean.setContent(i.getContent());
                                    itemBean.setNumber(i.getNumber());
                                    itemBean.setSearch(search);
                                    historyChild.add(itemBean);
                                }
                            }
                        } else {
                            historyChild.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_chat_history, false));
                        }
                        // Storing under "3" lets the rebuild below slot chat history between
                        // friends ("2") and files ("4"), even though it arrived last.
                        resultMap.put("3", historyChild);

                        // The full list is rebuilt from resultMap in key order rather than
                        // appended to the list sent earlier, which keeps the section order fixed.
                        List<SearchResultItemBean> mAdapterList = new ArrayList<>();
                        if (resultMap.get("0") != null) {
                            mAdapterList.addAll(resultMap.get("0"));
                        }
                        if (resultMap.get("1") != null) {
                            mAdapterList.addAll(resultMap.get("1"));
                        }
                        if (resultMap.get("2") != null) {
                            mAdapterList.addAll(resultMap.get("2"));
                        }
                        if (resultMap.get("3") != null) {
                            mAdapterList.addAll(resultMap.get("3"));
                        }
                        if (resultMap.get("4") != null) {
                            mAdapterList.addAll(resultMap.get("4"));
                        }

                        mView.onGetGroupAndFriendList(mAdapterList, search);
                    }
                });
    }

    /**
     * Combines five sources (projects, screen meetings, special-work deliverables, devices and
     * remote files) with a local pass over cached home platforms, then emits one list. Sections
     * come in the order project, smart deliverable, screen meeting, work platform, device,
     * deliverable, which is not the order of the zip arguments. The combiner also refreshes
     * several public list fields with the full matches.
     */
    public void SearchWorkItems(String search) {
        // The meeting request sends an empty keyword and asks for the "screen" type, so the server
        // returns meetings that this code then filters locally by name. The project and device
        // responses are also filtered locally, while the special-work and file results are used as
        // returned.
        Observable groupSearch = Observable.zip(
                CommonHttpUtils.getmethodwork(search),
                CommonHttpUtils.getmethodmeetwork("", "", "", "screen", 1),
                CommonHttpUtils.getmethodspecialwork("", search, "", "", 1, ""),
                CommonHttpUtils.getDeviceList(search),
                IMHttpUtils.getSearchFile(search),
                (o1, o2, o3, o4, o5) -> {
                    List<SearchResultItemBean> list = new ArrayList<>();
                    if (o1.isSuccess()) {
                        // The zip arguments are untyped here, so each response's data is cast to
                        // the element type this code expects.
                        List<WorkMyBean> listProject = (List<WorkMyBean>) o1.getData();
                        if (listProject != null && listProject.size() > 0) {
                            List<SearchResultItemBean> copyFriendList = new ArrayList<>();
                            for (int i = 0; i < listProject.size(); i++) {
                                WorkMyBean workMyBean = listProject.get(i);
                                // A project matches only when its profession name is non-empty and
                                // contains the keyword. Every other project in the response is
                                // dropped.
                                if (!TextUtils.isEmpty(workMyBean.getProfessionName())) {
                                    if (workMyBean.getProfessionName().contains(search)) {
                                        SearchResultItemBean itemBean = new SearchResultItemBean();
                                        itemBean.setPortrait("");
                                        itemBean.setId(workMyBean.getId());
                                        itemBean.setAppId(workMyBean.getAppId());
                                        itemBean.setProfessionId(workMyBean.getProfessionId());
                                        itemBean.setName(workMyBean.getProfessionName());
                                        // Project status codes map to display labels: "0" to in
                                        // progress, "1" to ended, "4" to not started, and any
                                        // other code to an empty string.
                                        itemBean.setContent(TextUtils.equals(workMyBean.getStatus(), "0") ? "进行中" : (TextUtils.equals(workMyBean.getStatus(), "1") ? "已结束" : (TextUtils.equals(workMyBean.getStatus(), "4") ? "未开始" : "")));
                                        itemBean.setItemType(SearchResultItemBean.ItemType.PROJECT_BUSINESS);
                                        copyFriendList.add(itemBean);
                                    }
                                }
                            }

                            // projectList is replaced only when the project response is successful
                            // and non-empty, even if no project name matched.
                            projectList.clear();
                            projectList.addAll(copyFriendList);
                            list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_project, copyFriendList.size() > 2));

                            if (copyFriendList.size() <= 2) {
                                list.addAll(copyFriendList);
                            } else {
                                list.addAll(copyFriendList.subList(0, 2));
                            }

                        } else {
                            // Both the empty-response and failed-response cases still add an
                            // unflagged project title, so the section always appears.
                            list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_project, false));
                        }
                    } else {
                        list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_project, false));
                    }

                    // Special-work hits are not filtered again locally; every returned entry
                    // becomes a SMART_DELIVERABLE row whose content is the user name and whose
                    // send time is the creation time.
                    if (o3.isSuccess()) {
                        WorkSpecialBean specialBean = (WorkSpecialBean) o3.getData();
                        if (specialBean != null && specialBean.getList() != null && specialBean.getList().size() > 0) {
                            List<WorkSpecialBean.ListBean> listSource = specialBean.getList();
                            platworkList.clear();
                            for (int i = 0; i < listSource.size(); i++) {
                                WorkSpecialBean.ListBean listBean = listSource.get(i);
                                SearchResultItemBean item = new SearchResultItemBean();
                                item.setUrl(listBean.getUrl());
                                item.setId(listBean.getId());
                                item.setName(listBean.getName());
                                item.setContent(listBean.getUserName());
                                item.setSendTime(listBean.getCreateTime());
                                item.setItemType(SearchResultItemBean.ItemType.SMART_DELIVERABLE);
                                platworkList.add(item);
                            }
                            list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_intel_deliverable, platworkList != null && platworkList.size() > 2));
                            if (platworkList.size() <= 2) {
                                list.addAll(platworkList);
                            } else {
                                list.addAll(platworkList.subList(0, 2));
                            }
                        } else {
                            list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_intel_deliverable, false));
                        }
                    } else {
                        list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_intel_deliverable, false));
                    }

                    // Meetings are the only section here read from the second zip argument, and
                    // its data is cast straight to WorkSpecialBean, with no null check before
                    // getList.
                    if (o2.isSuccess()) {
                        List<WorkSpecialBean.ListBean> listSource = ((WorkSpecialBean) o2.getData()).getList();
                        if (listSource != null && listSource.size() > 0) {
                            List<SearchResultItemBean> copyItem = new ArrayList<>();
                            for (int i = 0; i < listSource.size(); i++) {
                                WorkSpecialBean.ListBean listBean = listSource.get(i);
                                if (!TextUtils.isEmpty(listBean.getName())) {
                                    if (listBean.getName().contains(search)) {
                                        SearchResultItemBean item = new SearchResultItemBean();
                                        item.setPortrait("");
                                        item.setName(listBean.getName());
                                        item.setItemType(SearchResultItemBean.ItemType.WORK_SCREEN);
                                        // Meeting state codes use a different mapping from
                                        // projects: "0" not started, "1" in progress, "2" ended,
                                        // and anything else empty. The raw state is also kept on
                                        // the row via setStatus.
                                        item.setContent(TextUtils.equals(listBean.getState(), "0") ? "未开始" : (TextUtils.equals(listBean.getState(), "1") ? "进行中" : (TextUtils.equals(listBean.getState(), "2") ? "已结束" : "")));
                                        item.setStatus(listBean.getState());
                                        item.setUrl(listBean.getUrl());
                                        copyItem.add(item);
                                    }
                                }
                            }
                            // screenList holds every matching meeting, while the combined list
                            // below gets at most two of them.
                            screenList.clear();
                            screenList.addAll(copyItem);
                            list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.common_screen_meet, copyItem.size() > 2));
                            if (copyItem.size() <= 2) {
                                list.addAll(copyItem);
                            } else {
                                list.addAll(copyItem.subList(0, 2));
                            }
                        } else {
                            list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.common_screen_meet, false));
                        }
                    } else {
                        list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.common_screen_meet, false));
                    }

                    // Both lists are cleared before the static platform list is checked, so
                    // platformList is empty whenever that list is null or empty.
                    platformList.clear();
                    executeList.clear();
                    if (CommonUtils.homePlatformBeanListall != null && CommonUtils.homePlatformBeanListall.size() > 0) {
                        ArrayList<HomePlatformBean> copyList = new ArrayList<>();
                        for (int k = 0; k < CommonUtils.homePlatformBeanListall.size(); k++) {
                            HomePlatformBean platformBean = CommonUtils.homePlatformBeanListall.get(k);
                            // Only items under these four platform sources are searched, by a
                            // substring match on each child item's title. Items from other sources
                            // do not produce rows.
                            if (TextUtils.equals(platformBean.getPlatformSource(), "gzywpt") || TextUtils.equals(platformBean.getPlatformSource(), "gzkfzppt") || TextUtils.equals(platformBean.getPlatformSource(), "gzzxpt") || TextUtils.equals(platformBean.getPlatformSource(), "gztppt")) {
                                if (platformBean.getItems() != null && platformBean.getItems().size() > 0) {
                                    for (int j = 0; j < platformBean.getItems().size(); j++) {
                                        HomePlatformBean itemHomePlatform = platformBean.getItems().get(j);
                                        if (itemHomePlatform.getTitle().contains(search)) {
                                            SearchResultItemBean itemBean = new SearchResultItemBean();
                                            itemBean.setPortrait("");
                                            itemBean.setId(itemHomePlatform.getId());
                                            itemBean.setName(itemHomePlatform.getTitle());
                                            itemBean.setUrl(itemHomePlatform.getRedirectUrl());
                                            itemBean.setAppId(itemHomePlatform.getAppId());
                                            itemBean.setFlowId(itemHomePlatform.getFlowId());
                                            itemBean.setRemarks(itemHomePlatform.getRemarks());
                                            itemBean.setDescribe(itemHomePlatform.getDescribes());
                                            itemBean.setJumpType(itemHomePlatform.getJumpType());
                                            // Work-platform rows carry everything startUrl needs
                                            // to route a tap: the redirect URL, the app and flow
                                            // ids, the JSON remarks, the describes text and the
                                            // jump type.
                                            itemBean.setItemType(SearchResultItemBean.ItemType.WORK_PLATFORM);
                                            platformList.add(itemBean);
                                        }
                                    }
                                }
                            } else {
                                if (TextUtils.equals(platformBean.getPlatformSource(), "zdyzxgl")) {
                                    copyList.addAll(platformBean.getItems());
                                }
                            }
                        }

                        list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_work_platform, platformList != null && platformList.size() > 2));
                        if (platformList.size() <= 2) {
                            list.addAll(platformList);
                        } else {
                            list.addAll(platformList.subList(0, 2));
                        }
                    } else {
                        // platformList was just cleared, so this flag is always false; the section
                        // title still appears when no cached platforms exist.
                        list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_work_platform, platformList != null && platformList.size() > 2));
                    }

                    if (o4.isSuccess()) {
                        // Device data is cast to a list of SysNoticeBean. A device matches when
                        // its device name contains the keyword.
                        if (o4.getData() != null && ((List<SysNoticeBean>) o4.getData()).size() > 0) {
                            List<SearchResultItemBean> copyDevice = new ArrayList<>();
                            deviceListList.clear();
                            for (int k = 0; k < ((List<SysNoticeBean>) o4.getData()).size(); k++) {
                                SysNoticeBean sysNoticeBean = ((List<SysNoticeBean>) o4.getData()).get(k);
                                if (sysNoticeBean.getDeviceName().contains(search)) {
                                    SearchResultItemBean itemBean = new SearchResultItemBean();
                                    itemBean.setPortrait(sysNoticeBean.getPhoto());
                                    itemBean.setUrl(sysNoticeBean.getUrl());
                                    itemBean.setId(sysNoticeBean.getId());
                                    itemBean.setName(sysNoticeBean.getDeviceName());
                                    // Device rows use the photo as the portrait, the model as the
                                    // content and the device type as the flow name.
                                    itemBean.setContent(sysNoticeBean.getDeviceModel());
                                    itemBean.setFlowName(sysNoticeBean.getDeviceType());
                                    itemBean.setItemType(SearchResultItemBean.ItemType.MINE_DEVICE);
                                    copyDevice.add(itemBean);
                                }
                            }

                            deviceListList.addAll(copyDevice);

                            // The title is flagged above two matches and computed from
                            // deviceListList, which at this point holds exactly the entries of
                            // copyDevice.
                            list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_equipment, deviceListList != null && deviceListList.size() > 2));

                            if (copyDevice.size() <= 2) {
                                list.addAll(copyDevice);
                            } else {
                                list.addAll(copyDevice.subList(0, 2));
                            }
                        } else {
                            // An empty device response clears the stored device list before adding
                            // an unflagged title, so no stale devices remain.
                            deviceListList.clear();
                            list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_equipment, deviceListList != null && deviceListList.size() > 2));

                        }
                    } else {
                        list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_equipment, false));
                    }

                    if (o5.isSuccess()) {
                        List<SearchData.FileListBean.ListBean> fileList = ((SearchData.FileListBean) o5.getData()).getList();
                        if (fileList != null && fileList.size() > 0) {
                            deliverableResult.clear();
                            for (SearchData.FileListBean.ListBean listBean : fileList) {
                                SearchResultItemBean resultItemBean = new SearchResultItemBean();
                                resultItemBean.setPortrait(listBean.getDecryptionUrl());
                                resultItemBean.setId(listBean.getId());
                                resultItemBean.setName(listBean.getFileName());
                                resultItemBean.setContent(listBean.getFileType());
                                // File rows show their creation time reformatted by FormatUtils
                                // with the pattern yyyy-MM-dd, the decryption URL as the portrait,
                                // and the file type as the content.
                                resultItemBean.setSendTime(FormatUtils.getFormat(listBean.getCreateTime(), "yyyy-MM-dd"));
                                resultItemBean.setItemType(SearchResultItemBean.ItemType.DELIVERABLE);
                                deliverableResult.add(resultItemBean);
                            }
                            list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_deliverable, deliverableResult != null && deliverableResult.size() > 2));
                            if (deliverableResult.size() <= 2) {
                                list.addAll(deliverableResult);
                            } else {
                                list.addAll(deliverableResult.subList(0, 2));
                            }
                        } else {
                            list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_deliverable, false));
                        }
                    } else {
                        list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_deliverable, false));
                    }


                    // The returned list holds exactly six titles in the fixed section order, each
                    // followed by at most two items.
                    return list;
                });


        // The same subscription pattern as SearchConversationItemsNew: io for the requests, main
        // thread for the view, and null plus an empty keyword on error.
        groupSearch
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bind())
                .subscribe(new MySubscribe<List<SearchResultItemBean>>() {
                    @Override
                    public void onNext(List<SearchResultItemBean> list) {
                        mView.onGetGroupAndFriendList(list, search);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.onGetGroupAndFriendList(null, "");
                    }
                });

    }

    /**
     * Searches the cached cloud platform list by grouping child items into four buckets by their
     * parent's platform source and matching titles through searchCloud. The four sections are
     * emitted at once, then again with remote circle hits inserted at the top. When
     * CommonUtils.mCloudPlatFormList is null, the first emission is an empty list.
     */
    public void SearchCloudFriendCircleItems(String search) {
        List<SearchResultItemBean> copyList = new ArrayList<>();
        if (CommonUtils.mCloudPlatFormList != null) {
            ArrayList<CustomDropDownBoxBean.ItemsBean> all4 = new ArrayList<>();
            ArrayList<CustomDropDownBoxBean.ItemsBean> all1 = new ArrayList<>();
            ArrayList<CustomDropDownBoxBean.ItemsBean> all2 = new ArrayList<>();
            ArrayList<CustomDropDownBoxBean.ItemsBean> all3 = new ArrayList<>();
            // Each source code routes its parent's children into one bucket: all1, all2, all3 or
            // all4. Parents with other sources, or with no children, contribute nothing.
            for (CustomDropDownBoxBean.ItemsBean itemsBean : CommonUtils.mCloudPlatFormList) {
                if (TextUtils.equals(itemsBean.getPlatformSource(), "zdyywzx")) {
                    if (itemsBean.getItems() != null && itemsBean.getItems().size() > 0) {
                        all1.addAll(itemsBean.getItems());
                    }
                } else if (TextUtils.equals(itemsBean.getPlatformSource(), "zdyglyz")) {
                    if (itemsBean.getItems() != null && itemsBean.getItems().size() > 0) {
                        all2.addAll(itemsBean.getItems());
                    }
                } else if (TextUtils.equals(itemsBean.getPlatformSource(), "zdyyygl")) {
                    if (itemsBean.getItems() != null && itemsBean.getItems().size() > 0) {
                        // Children in this bucket get their parent's title as the group name.
                        // These are the same objects held in the static cloud list, so the change
                        // persists beyond this search.
                        for (CustomDropDownBoxBean.ItemsBean item : itemsBean.getItems()) {
                            item.setGroupName(itemsBean.getTitle());
                        }
                        all3.addAll(itemsBean.getItems());
                    }
                } else if (TextUtils.equals(itemsBean.getPlatformSource(), "sqsjyxglzpt")) {
                    if (itemsBean.getItems() != null && itemsBean.getItems().size() > 0) {
                        all4.addAll(itemsBean.getItems());
                    }
                }
            }

            // The field is cleared first, then replaced with a new list only when its bucket has
            // items. When the bucket is empty, the cleared list stays in place and the section
            // shows an unflagged title with no rows.
            cloudImplementList.clear();
            if (all3.size() > 0) {
                cloudImplementList = searchCloud(search, all3, CoreLib.getContext().getString(R.string.im_search_result_cloud_execute));
            }

            // Section order is execute (all3), little (all1), configure (all2), third (all4), each
            // with a title flagged above two matches and at most two rows.
            copyList.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_cloud_execute, cloudImplementList != null && cloudImplementList.size() > 2));
            if (cloudImplementList.size() <= 2) {
                copyList.addAll(cloudImplementList);
            } else {
                copyList.addAll(cloudImplementList.subList(0, 2));
            }

            cloudLittleList.clear();
            if (all1.size() > 0) {
                cloudLittleList = searchCloud(search, all1, CoreLib.getContext().getString(R.string.im_search_result_cloud_little));
            }

            copyList.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_cloud_little, cloudLittleList != null && cloudLittleList.size() > 2));
            if (cloudLittleList.size() <= 2) {
                copyList.addAll(cloudLittleList);
            } else {
                copyList.addAll(cloudLittleList.subList(0, 2));
            }

            cloudConfigureList.clear();
            if (all2.size() > 0) {
                cloudConfigureList = searchCloud(search, all2, CoreLib.getContext().getString(R.string.im_search_result_cloud_configure));
            }

            copyList.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_cloud_configure, cloudConfigureList != null && cloudConfigureList.size() > 2));
            if (cloudConfigureList.size() <= 2) {
                copyList.addAll(cloudConfigureList);
            } else {
                copyList.addAll(cloudConfigureList.subList(0, 2));
            }

            cloudThirdList.clear();
            if (all4.size() > 0) {
                cloudThirdList = searchCloud(search, all4, CoreLib.getContext().getString(R.string.im_search_result_cloud_third));
            }

            copyList.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_cloud_third, cloudThirdList != null && cloudThirdList.size() > 2));
            if (cloudThirdList.size() <= 2) {
                copyList.addAll(cloudThirdList);
            } else {
                copyList.addAll(cloudThirdList.subList(0, 2));
            }
        }

        // First emission with the local cloud sections only. The same copyList object is modified
        // and sent again when the remote circle search answers.
        mView.onGetGroupAndFriendList(copyList, search);

        // No scheduler calls are added here, so the callback runs on whatever thread getdataxList
        // delivers on after the view's bind transformer.
        CommonHttpUtils.getdataxList(search).compose(mView.bind())
                .subscribe(new com.zenvatra.corelib.http.MySubscribe<BaseModule<WorkSpecialBean>>() {
                    @Override
                    public void onNext(BaseModule<WorkSpecialBean> myWorkSpecialBeanBaseModule) {
                        // Cleared before checking success, so a failed response leaves this shared
                        // field empty.
                        searchResultItemBeans.clear();
                        if (myWorkSpecialBeanBaseModule.isSuccess()) {
                            WorkSpecialBean data = myWorkSpecialBeanBaseModule.getData();
                            if (data != null && data.getList() != null && data.getList().size() > 0) {
                                for (int i = 0; i < data.getList().size(); i++) {
                                    WorkSpecialBean.ListBean listBean = data.getList().get(i);
                                    SearchResultItemBean itemBean = new SearchResultItemBean();
                                    itemBean.setId(listBean.getId());
                                    itemBean.setName(listBean.getName());
                                    itemBean.setContent(listBean.getIntro());
                                    itemBean.setPortrait(listBean.getPhoto());
                                    itemBean.setUrl(listBean.getUrl());
                                    itemBean.setItemType(SearchResultItemBean.ItemType.MINE_CIRCLE);
                                    searchResultItemBeans.add(itemBean);
                                }
                            }
                        }
                        // The remote section goes to the front: title at index 0, then its first
                        // two hits at index 1 onward, ahead of the cloud sections built earlier.
                        copyList.add(0, SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_forward_sy_circle, searchResultItemBeans != null && searchResultItemBeans.size() > 2));
                        if (searchResultItemBeans.size() > 0) {
                            if (searchResultItemBeans.size() <= 2) {
                                copyList.addAll(1, searchResultItemBeans);
                            } else {
                                copyList.addAll(1, searchResultItemBeans.subList(0, 2));
                            }
                        }
                        mView.onGetGroupAndFriendList(copyList, search);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error only the title is inserted, with its flag computed from
                        // searchResultItemBeans as it currently stands, and the list is re-emitted
                        // so the view still gets an answer.
                        copyList.add(0, SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_forward_sy_circle, searchResultItemBeans != null && searchResultItemBeans.size() > 2));
                        mView.onGetGroupAndFriendList(copyList, search);
                    }
                });
    }

    /**
     * Sorts listSource in place by numeric sortcode, then keeps items whose title contains the
     * keyword. Each match becomes a CLOUD_CUSTOM row tagged with projectName, the section label
     * passed by the caller. Returns a new list, which is empty when the source is null or empty.
     */
    public ArrayList<SearchResultItemBean> searchCloud(String search, ArrayList<CustomDropDownBoxBean.ItemsBean> listSource, String projectName) {
        ArrayList<SearchResultItemBean> list = new ArrayList<>();
        if (listSource != null && listSource.size() > 0) {
            Collections.sort(listSource, new Comparator<CustomDropDownBoxBean.ItemsBean>() {
                @Override
                public int compare(CustomDropDownBoxBean.ItemsBean o1, CustomDropDownBoxBean.ItemsBean o2) {
                    String sortCode1 = o1.getSortcode();
                    String sortCode2 = o2.getSortcode();

                    // Items without a sortcode sort before all items that have one, and two items
                    // without a code compare equal, so their relative order is kept because
                    // Collections.sort is stable.
                    if (TextUtils.isEmpty(sortCode1) && TextUtils.isEmpty(sortCode2)) {
                        return 0;
                    } else if (TextUtils.isEmpty(sortCode1)) {
                        return -1;
                    } else if (TextUtils.isEmpty(sortCode2)) {
                        return 1;
                    } else {
                        // Codes are compared as integers, not strings. For example "", "10", "2"
                        // sort to "", "2", "10", whereas string order would put "10" before "2". A
                        // code that is not a number makes parseInt throw NumberFormatException out
                        // of the sort.
                        int code1 = Integer.parseInt(sortCode1);
                        int code2 = Integer.parseInt(sortCode2);
                        return Integer.compare(code1, code2);
                    }
                }
            });
            for (int i = 0; i < listSource.size(); i++) {
                CustomDropDownBoxBean.ItemsBean itemsBean = listSource.get(i);
                if (itemsBean.getTitle().contains(search)) {
                    SearchResultItemBean itemBean = new SearchResultItemBean();
                    itemBean.setPortrait(itemsBean.getAppLogo());
                    itemBean.setId(itemsBean.getId());
                    itemBean.setName(itemsBean.getTitle());
                    itemBean.setAppId(itemsBean.getAppId());
                    itemBean.setFlowId(itemsBean.getFlowId());
                    itemBean.setRemarks(itemsBean.getRemarks());
                    itemBean.setDescribe(itemsBean.getDescribes());
                    itemBean.setUrl(itemsBean.getUrl());
                    itemBean.setParam(itemsBean.getParam());
                    // The group name is copied over; for items from the bucket whose children got
                    // the parent title earlier, this carries that title into the result row.
                    itemBean.setGroupName(itemsBean.getGroupName());
                    itemBean.setProjectName(projectName);
                    itemBean.setItemType(SearchResultItemBean.ItemType.CLOUD_CUSTOM);
                    list.add(itemBean);
                }
            }
        }
        return list;
    }

    /**
     * Routes a tapped item. Its JSON remarks are first offered to RightKeyClickUtils, which can
     * take over the tap; otherwise the jump type and the param URL decide between a flow list, a
     * work list or a web page. chatHistoryBeans is only passed through to the destinations.
     */
    public void startUrl(Activity activity, SearchResultItemBean item, ArrayList<String> chatHistoryBeans) {
        // The URL that is parsed and opened comes from the item's param, not from its url field.
        String urlAdd = item.getParam();

        if (!TextUtils.isEmpty(item.getRemarks())) {
            try {
                // Every key in the remarks JSON is copied into data as a string, and "describes"
                // and "redirectUrl" are also picked out for the dealRightKeyClick call.
                JSONObject object = new JSONObject(item.getRemarks());
                HashMap<String, Object> data = new HashMap<>();
                String describes = "";
                String redirectUrl = "";
                String key = "";
                String value = "";
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {
                    key = iterator.next();
                    value = object.getString(key);
                    if (TextUtils.equals("describes", key)) {
                        describes = value;
                    }
                    if (TextUtils.equals("redirectUrl", key)) {
                        redirectUrl = value;
                    }
                    data.put(key, value);
                }
                // When describes is set but the JSON has no redirectUrl, the param URL is used as
                // the redirect instead.
                if (!TextUtils.isEmpty(describes)) {
                    if (TextUtils.isEmpty(redirectUrl)) {
                        if (!TextUtils.isEmpty(urlAdd)) {
                            redirectUrl = urlAdd;
                        }
                    }
                }
                // A true result means the tap was handled, so routing stops here. A false result
                // falls through to the jump-type routing below.
                boolean isIntercept = RightKeyClickUtils.dealRightKeyClick(activity, describes, redirectUrl, data);
                if (isIntercept) {
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // "page" items that carry both appId= and flowId= open the flow list with the extracted
        // ids. Items whose URL contains the work-statistics path open the work list. Everything
        // else opens a web page with urlCanEmpty set.
        if (TextUtils.equals(item.getJumpType(), "page")) {
            if (urlAdd.contains("appId=") && urlAdd.contains("flowId=")) {
                String flowId = "";
                String appId = "";
                // The URL is split on "&" and each piece is split on its key. For example
                // "x?appId=A1&flowId=F2" gives the pieces "x?appId=A1" and "flowId=F2", hence
                // appId "A1" and flowId "F2".
                String[] eles = urlAdd.split("&");
                for (String ele : eles) {
                    if (ele.contains("appId=")) {
                        String[] appIdArray = ele.split("appId=");
                        if (appIdArray.length > 1) {
                            // Unfilled placeholders are ignored: a value of "#appId" or "#flowId"
                            // leaves the id empty rather than passing the placeholder on.
                            if (!TextUtils.equals("#appId", appIdArray[1])) {
                                appId = appIdArray[1];
                            }
                        }
                    } else if (ele.contains("flowId=")) {
                        String[] appIdArray = ele.split("flowId=");
                        if (appIdArray.length > 1) {
                            if (!TextUtils.equals("#flowId", appIdArray[1])) {
                                flowId = appIdArray[1];
                            }
                        }
                    }
                }
                // The title is preferred as the list caption, falling back to the item name when
                // the title is empty.
                ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(appId, flowId, "", !TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : item.getName(), urlAdd);
            } else if (!TextUtils.isEmpty(urlAdd) && urlAdd.contains("label/statistics/my/work")) {
                String appId = "";
                if (urlAdd.contains("appId=")) {
                    String[] eles = urlAdd.split("&");
                    for (String ele : eles) {
                        if (ele.contains("appId=")) {
                            String[] appIdArray = ele.split("appId=");
                            if (appIdArray.length > 1) {
                                if (!TextUtils.equals("#appId", appIdArray[1])) {
                                    appId = appIdArray[1];
                                }
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(appId)) {
                    // The current app id is appended unless it is in CoreLib.appidList or appId
                    // already ends with it. For example, appId "A1" with current id "C9" becomes
                    // "A1C9", while "A1C9" stays unchanged.
                    if (!CoreLib.appidList.contains(CoreLib.getCurrentAppID()) && !appId.endsWith(CoreLib.getCurrentAppID())) {
                        appId = appId + CoreLib.getCurrentAppID();
                    }
                }
                ARouterUtils.getWorkARouter().goWorkNewListActivity(appId, chatHistoryBeans);
            } else {
                // The static urlCanEmpty flag is set before the page starts, so it remains set for
                // later SimpleWebActivity launches as well.
                SimpleWebActivity.urlCanEmpty = true;
                SimpleWebActivity.startNewActivity(activity, CoreLib.getTransferFullUrl(urlAdd), "", TextUtils.isEmpty(item.getAppId()) ? "" : item.getAppId(), chatHistoryBeans);
            }
        } else if (TextUtils.equals(item.getJumpType(), "flow")) {
            // "flow" items open the flow list using the item's own app id with an empty flow id,
            // without parsing the URL.
            ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(item.getAppId(), "", "", !TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : item.getName(), urlAdd);
        } else {
            // Other jump types with a URL follow the same three-way routing as "page". The only
            // differences are that the web page gets the item title and urlCanEmpty is not
            // touched.
            if (!TextUtils.isEmpty(urlAdd)) {
                if (urlAdd.contains("appId=") && urlAdd.contains("flowId=")) {
                    String flowId = "";
                    String appId = "";
                    String[] eles = urlAdd.split("&");
                    for (String ele : eles) {
                        if (ele.contains("appId=")) {
                            String[] appIdArray = ele.split("appId=");
                            if (appIdArray.length > 1) {
                                if (!TextUtils.equals("#appId", appIdArray[1])) {
                                    appId = appIdArray[1];
                                }
                            }
                        } else if (ele.contains("flowId=")) {
                            String[] appIdArray = ele.split("flowId=");
                            if (appIdArray.length > 1) {
                                if (!TextUtils.equals("#flowId", appIdArray[1])) {
                                    flowId = appIdArray[1];
                                }
                            }
                        }
                    }
                    ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(appId, flowId, "", !TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : item.getName(), urlAdd);
                } else if (!TextUtils.isEmpty(urlAdd) && urlAdd.contains("label/statistics/my/work")) {
                    String appId = "";
                    if (urlAdd.contains("appId=")) {
                        String[] eles = urlAdd.split("&");
                        for (String ele : eles) {
                            if (ele.contains("appId=")) {
                                String[] appIdArray = ele.split("appId=");
                                if (appIdArray.length > 1) {
                                    if (!TextUtils.equals("#appId", appIdArray[1])) {
                                        appId = appIdArray[1];
                                    }
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(appId)) {
                        if (!CoreLib.appidList.contains(CoreLib.getCurrentAppID()) && !appId.endsWith(CoreLib.getCurrentAppID())) {
                            appId = appId + CoreLib.getCurrentAppID();
                        }
                    }
                    ARouterUtils.getWorkARouter().goWorkNewListActivity(appId, chatHistoryBeans);
                } else {
                    SimpleWebActivity.startNewActivity(activity, CoreLib.getTransferFullUrl(urlAdd), item.getTitle(), !TextUtils.isEmpty(item.getAppId()) ? item.getAppId() : "", chatHistoryBeans);
                }
            } else {
                if (!TextUtils.isEmpty(urlAdd) && urlAdd.contains("label/statistics/my/work")) {
                    String appId = "";
                    if (urlAdd.contains("appId=")) {
                        String[] eles = urlAdd.split("&");
                        for (String ele : eles) {
                            if (ele.contains("appId=")) {
                                String[] appIdArray = ele.split("appId=");
                                if (appIdArray.length > 1) {
                                    if (!TextUtils.equals("#appId", appIdArray[1])) {
                                        appId = appIdArray[1];
                                    }
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(appId)) {
                        if (!CoreLib.appidList.contains(CoreLib.getCurrentAppID()) && !appId.endsWith(CoreLib.getCurrentAppID())) {
                            appId = appId + CoreLib.getCurrentAppID();
                        }
                    }
                    ARouterUtils.getWorkARouter().goWorkNewListActivity(appId, chatHistoryBeans);
                    return;
                }
                // With no URL, a web page is still started, with the transfer URL built from an
                // empty string and the item's app id.
                SimpleWebActivity.startNewActivity(activity, CoreLib.getTransferFullUrl(""), "", TextUtils.isEmpty(item.getAppId()) ? "" : item.getAppId(), chatHistoryBeans);
            }
        }
    }

    /**
     * Same local layout as the first pass of SearchConversationItems (chat circles, screen
     * circles, friends), but it reads group conversations through getAllGroupConversation. It then
     * adds the remote circle hits at the top in a second emission.
     */
    public void SearchFriendItems(String search) {
        List<ConversationBean> conversationBeans = CmeIM.getAllGroupConversation();
        List<ConversationBean> conversationBeansS = CmeIM.getSingleConversationListData();

        // Group conversations are filtered in both modes and single conversations in normal mode;
        // each section gets a title flagged above two matches followed by at most two rows.
        ArrayList<SearchResultItemBean> chatCircleList = Searchlist(conversationBeans, search, false);
        ArrayList<SearchResultItemBean> screenCircleList = Searchlist(conversationBeans, search, true);
        ArrayList<SearchResultItemBean> chatFriendList = Searchlist(conversationBeansS, search, false);
        List<SearchResultItemBean> list = new ArrayList<>();
        list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_chat_circle, chatCircleList != null && chatCircleList.size() > 2));
        if (chatCircleList.size() <= 2) {
            list.addAll(chatCircleList);
        } else {
            list.addAll(chatCircleList.subList(0, 2));
        }


        list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_circle2, screenCircleList != null && screenCircleList.size() > 2));
        if (screenCircleList.size() <= 2) {
            list.addAll(screenCircleList);
        } else {
            list.addAll(screenCircleList.subList(0, 2));
        }

        list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_friends, chatFriendList != null && chatFriendList.size() > 2));
        if (chatFriendList.size() <= 2) {
            list.addAll(chatFriendList);
        } else {
            list.addAll(chatFriendList.subList(0, 2));
        }

        // First emission with local rows only. The same list object is modified in the callback
        // below and emitted again.
        mView.onGetGroupAndFriendList(list, search);

        CommonHttpUtils.getdataxList(search).compose(mView.bind())
                .subscribe(new com.zenvatra.corelib.http.MySubscribe<BaseModule<WorkSpecialBean>>() {
                    @Override
                    public void onNext(BaseModule<WorkSpecialBean> myWorkSpecialBeanBaseModule) {
                        // Shares searchResultItemBeans with SearchCloudFriendCircleItems, so
                        // running both searches overwrites one another's stored remote hits.
                        searchResultItemBeans.clear();
                        if (myWorkSpecialBeanBaseModule.isSuccess()) {
                            WorkSpecialBean data = myWorkSpecialBeanBaseModule.getData();
                            if (data != null && data.getList() != null && data.getList().size() > 0) {
                                for (int i = 0; i < data.getList().size(); i++) {
                                    WorkSpecialBean.ListBean listBean = data.getList().get(i);
                                    SearchResultItemBean itemBean = new SearchResultItemBean();
                                    itemBean.setId(listBean.getId());
                                    itemBean.setName(listBean.getName());
                                    itemBean.setContent(listBean.getIntro());
                                    itemBean.setPortrait(listBean.getPhoto());
                                    itemBean.setUrl(listBean.getUrl());
                                    itemBean.setItemType(SearchResultItemBean.ItemType.MINE_CIRCLE);
                                    searchResultItemBeans.add(itemBean);
                                }
                            }
                        }
                        // The remote section uses the im_search_sys title, unlike the
                        // im_forward_sy_circle title used by SearchCloudFriendCircleItems for the
                        // same request.
                        list.add(0, SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_sys, searchResultItemBeans != null && searchResultItemBeans.size() > 2));
                        if (searchResultItemBeans.size() > 0) {
                            if (searchResultItemBeans.size() <= 2) {
                                list.addAll(1, searchResultItemBeans);
                            } else {
                                list.addAll(1, searchResultItemBeans.subList(0, 2));
                            }
                        }
                        mView.onGetGroupAndFriendList(list, search);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error the title alone is prepended, and the local sections are
                        // emitted again under it.
                        list.add(0, SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_sys, searchResultItemBeans != null && searchResultItemBeans.size() > 2));
                        mView.onGetGroupAndFriendList(list, search);
                    }
                });
    }

    /**
     * 检索更多
     *
     * @param bizType
     * @param search
     */
    public void SearchNewMore(String bizType, String search, SearchResultItemBean.ItemType itemType) {
        // Loads page 1 of one remote category, full and not trimmed to two, for a "more" list.
        // Every row gets the caller's itemType. Emits an empty list when the response fails or has
        // no entries, always with an empty keyword. There is no onError override here.
        CommonHttpUtils.getSearchData(bizType, search, 1).compose(mView.bind())
                .subscribe(new com.zenvatra.corelib.http.MySubscribe<BaseModule<TopSearchDataBean>>() {
                    @Override
                    public void onNext(BaseModule<TopSearchDataBean> topSearchDataBeanBaseModule) {
                        List<SearchResultItemBean> copyList = new ArrayList<>();
                        if (topSearchDataBeanBaseModule.isSuccess()) {
                            TopSearchDataBean data = topSearchDataBeanBaseModule.getData();
                            if (data != null) {
                                List<TopSearchDataBean.SearchDataBean> list = data.getList();
                                if (list != null && list.size() > 0) {
                                    for (TopSearchDataBean.SearchDataBean item : list) {
                                        SearchResultItemBean itemBean = new SearchResultItemBean();
                                        itemBean.setName(item.getTitle());
                                        itemBean.setUrl(item.getDetailUrl());
                                        itemBean.setDescribe(item.getDescription());
                                        // The row content is the description when it is present
                                        // and not empty; otherwise it is the user name. The
                                        // description is also kept separately via setDescribe.
                                        itemBean.setContent((item.getDescription() != null && !item.getDescription().equals("")) ? item.getDescription() : item.getUserName());
                                        itemBean.setPortrait(item.getFileInfo());
                                        if (itemType == SearchResultItemBean.ItemType.GROUP_CIRCLE || itemType == SearchResultItemBean.ItemType.BUSINESS) {
                                            itemBean.setId(item.getId());
                                        } else if (itemType == SearchResultItemBean.ItemType.LITTLE) {
                                            // LITTLE rows prefer sanbaoId and fall back to the
                                            // regular id when it is empty. GROUP_CIRCLE, BUSINESS
                                            // and every other type use the regular id.
                                            itemBean.setId(!TextUtils.isEmpty(item.getSanbaoId()) ? item.getSanbaoId() : item.getId());
                                        } else {
                                            itemBean.setId(item.getId());
                                        }
                                        itemBean.setItemType(itemType);
                                        copyList.add(itemBean);
                                    }
                                }
                            }
                        }

                        mView.onGetGroupAndFriendList(copyList, "");
                    }
                });
    }

    /**
     * Scans six category folders (documents, images, audio, video, apps, archives) under the base
     * path s1 for entries whose names contain the keyword. Returns MINE_FILE rows in folder order
     * and then listing order. Only flag "2" also pushes the rows to the view;
     * SearchConversationItems passes "1" and uses the return value.
     */
    public ArrayList<SearchResultItemBean> SearchfileItems(String keyword, String s1, String flag) {
        ArrayList<SearchResultItemBean> chatHistoryBeanList = new ArrayList<>();
        File file_img = null;
        File file_sound = null;
        File file_video = null;
        File file_document = null;
        File file_apk = null;
        File file_zip = null;

        // The folder order here, documents first and archives last, is the order of the returned
        // rows.
        List<File> mCurrentFiles = new ArrayList<>();
        file_document = new File(s1 + "/filelist//通讯数据/通讯交付物数据/文档");
        mCurrentFiles.add(file_document);

        file_img = new File(s1 + "/filelist//通讯数据/通讯交付物数据/图片");
        mCurrentFiles.add(file_img);

        file_sound = new File(s1 + "/filelist//通讯数据/通讯交付物数据/音频");
        mCurrentFiles.add(file_sound);

        file_video = new File(s1 + "/filelist//通讯数据/通讯交付物数据/视频");
        mCurrentFiles.add(file_video);

        file_apk = new File(s1 + "/filelist//通讯数据/通讯交付物数据/应用");
        mCurrentFiles.add(file_apk);

        file_zip = new File(s1 + "/filelist//通讯数据/通讯交付物数据/压缩包");
        mCurrentFiles.add(file_zip);


        for (int i = 0; i < mCurrentFiles.size(); i++) {
            File file = mCurrentFiles.get(i);
            // listFiles returns the entries of a folder without descending into subfolders, so
            // only direct children are matched.
            File[] childfile = file.listFiles();
            // the folder may not exist yet
            if (childfile == null) {
                continue;
            }
            for (int j = 0; j < childfile.length; j++) {

                // Appending "/" does not change getName, which still returns the last path segment
                // used for matching.
                File item = new File(childfile[j].getPath() + "/");
                String fileName = item.getName();
                // Matching is a case-sensitive substring test on the entry name, including its
                // extension.
                if (fileName.contains(keyword)) {
                    long time = item.lastModified();
                    // The content shows the entry's last-modified time formatted as yyyy/MM/dd in
                    // the device's default locale and time zone.
                    String timr_s = new SimpleDateFormat("yyyy/MM/dd").format(new Date(time));

                    SearchResultItemBean fileModel = new SearchResultItemBean();
                    fileModel.setItemType(SearchResultItemBean.ItemType.MINE_FILE);
                    fileModel.setName(fileName);
                    // The portrait field holds the entry's full path rather than an image URL.
                    fileModel.setPortrait(childfile[j].getPath());
                    fileModel.setContent(timr_s);
                    fileModel.setSearch(keyword);
                    chatHistoryBeanList.add(fileModel);
                }
            }
        }

        if (TextUtils.equals("2", flag)) {
            mView.onGetGroupAndFriendList(chatHistoryBeanList, keyword);
        }

        // The list is returned whatever the flag, and it is empty when no folder exists or nothing
        // matches.
        return chatHistoryBeanList;
    }

    /**
     * Builds the "mine" section from three sources: the cached mine platform list, cached or
     * default menu entries, and a fixed list of setting names. It also starts a background refresh
     * of the menu cache. When CommonUtils.mMinePlatformList is null or empty, none of this runs
     * and the view receives an empty list.
     */
    public void SearchMineItems(String keyword, String userId) {
        List<SearchResultItemBean> list = new ArrayList<>();
        if (CommonUtils.mMinePlatformList != null && CommonUtils.mMinePlatformList.size() > 0) {
            mineManageList.clear();
            for (int i = 0; i < CommonUtils.mMinePlatformList.size(); i++) {
                RightHandButtonBean rightHandButtonBean = CommonUtils.mMinePlatformList.get(i);
                // Platform entries match on name. Their code becomes the row id and their optional
                // data the row content, and "1" in projectName marks them as platform entries.
                if (rightHandButtonBean.getName().contains(keyword)) {
                    SearchResultItemBean resultItemBean = new SearchResultItemBean();
                    resultItemBean.setProjectName("1");
                    resultItemBean.setId(rightHandButtonBean.getCode());
                    resultItemBean.setName(rightHandButtonBean.getName());
                    resultItemBean.setAppId(rightHandButtonBean.getAppId());
                    resultItemBean.setFlowId(rightHandButtonBean.getFlowId());
                    resultItemBean.setDescribe(rightHandButtonBean.getDescribes());
                    resultItemBean.setUrl(rightHandButtonBean.getRedirectUrl());
                    resultItemBean.setPortrait(rightHandButtonBean.getIcon());
                    resultItemBean.setPlatformType(rightHandButtonBean.getPlatformType());
                    resultItemBean.setContent(rightHandButtonBean.getOptionalData());
                    resultItemBean.setItemType(SearchResultItemBean.ItemType.MINE_MANAGE);
                    mineManageList.add(resultItemBean);
                }
            }

            // Reads the cached menu JSON for this platform and flow; the background refresh
            // further down writes its list under the same key.
            String str = SharedPreferencesUtil.getInstance().get("getRightInfinitudeData" + "kjzslcpzpt" + "" + "scgid-kjzslcpzpt-guru-flow-86674507995");
            if (TextUtils.isEmpty(str)) {
                // default entries used until the server list has been cached
                str = "[{\"AppId\":\"\",\"ChildList\":[],\"Count\":\"0\",\"FlowId\":\"scgid-kjzslcpzpt-guru-flow-86674507995\",\"NodeId\":\"scgid-kjzslcpzpt-guru-block-27373296021\",\"Remarks\":\"{\\\"describes\\\": \\\"app_duoyuyan\\\",\\\"redirectUrl\\\": \\\"\\\",\\\"appId\\\": \\\"\\\",\\\"flowId\\\": \\\"\\\"}\",\"Title\":\"多语言\",\"Url\":\"https://platform.example//zciid-deliverable/app/excel/init?appfunId\\u003dkjzslcpzpt-index-20240226020347-baDpL1G1\\u0026pfId\\u003d228659633701650432\",\"currentId\":\"6df4b036-815b-4761-94b8-840a1e892f50\",\"currentOrderName\":\"1\",\"queryChildFlag\":0,\"currentLevel\":0,\"hasChildren\":false,\"isExpanded\":false,\"isReq\":false,\"level\":0},{\"AppId\":\"\",\"ChildList\":[],\"Count\":\"0\",\"FlowId\":\"scgid-kjzslcpzpt-guru-flow-86674507995\",\"NodeId\":\"scgid-kjzslcpzpt-guru-block-95492777673\",\"Remarks\":\"{\\\"describes\\\": \\\"gybj_szztdx\\\",\\\"redirectUrl\\\": \\\"\\\",\\\"appId\\\": \\\"\\\"}\",\"Title\":\"字体大小\",\"Url\":\"https://platform.example//zciid-deliverable/app/excel/init?appfunId\\u003dkjzslcpzpt-index-20240226020455-ZbuIB3Ys\\u0026pfId\\u003d228659633701650432\",\"currentId\":\"5c593c88-4340-4165-bc68-b380b5a2de7e\",\"currentOrderName\":\"2\",\"queryChildFlag\":0,\"currentLevel\":0,\"hasChildren\":false,\"isExpanded\":false,\"isReq\":false,\"level\":0},{\"AppId\":\"\",\"ChildList\":[],\"Count\":\"0\",\"FlowId\":\"scgid-kjzslcpzpt-guru-flow-86674507995\",\"NodeId\":\"scgid-kjzslcpzpt-guru-block-41090196562\",\"Remarks\":\"{\\\"describes\\\": \\\"gybj_pfgl\\\",\\\"redirectUrl\\\": \\\"\\\",\\\"appId\\\": \\\"\\\"}\",\"Title\":\"皮肤管理\",\"Url\":\"https://platform.example//zciid-deliverable/app/excel/init?appfunId\\u003dkjzslcpzpt-index-20240226020541-vqBg4wRi\\u0026pfId\\u003d228659633701650432\",\"currentId\":\"3fa1fad4-9d16-466c-8872-5b170716dfbb\",\"currentOrderName\":\"3\",\"queryChildFlag\":0,\"currentLevel\":0,\"hasChildren\":false,\"isExpanded\":false,\"isReq\":false,\"level\":0},{\"AppId\":\"\",\"ChildList\":[],\"Count\":\"0\",\"FlowId\":\"scgid-kjzslcpzpt-guru-flow-86674507995\",\"NodeId\":\"scgid-kjzslcpzpt-guru-block-98605740599\",\"Remarks\":\"{\\\"describes\\\": \\\"gxhsz_dwsz\\\",\\\"redirectUrl\\\": \\\"\\\",\\\"appId\\\": \\\"\\\"}\",\"Title\":\"定位设置\",\"Url\":\"https://platform.example//zciid-deliverable/app/excel/init?appfunId\\u003dkjzslcpzpt-index-20240226020638-0CmlMW8K\\u0026pfId\\u003d228659633701650432\",\"currentId\":\"ef74a4fd-0fdf-4f95-9975-e821645b2740\",\"currentOrderName\":\"4\",\"queryChildFlag\":0,\"currentLevel\":0,\"hasChildren\":false,\"isExpanded\":false,\"isReq\":false,\"level\":0},{\"AppId\":\"\",\"ChildList\":[],\"Count\":\"0\",\"FlowId\":\"scgid-kjzslcpzpt-guru-flow-86674507995\",\"NodeId\":\"scgid-kjzslcpzpt-guru-block-70259790026\",\"Remarks\":\"\",\"Title\":\"同步配置\",\"Url\":\"https://platform.example/aassid/platform/devList?pfId\\u003d228659633701650432\",\"currentId\":\"eb60a6ca-5b51-49b1-8bd5-4c79eb4002f6\",\"currentOrderName\":\"5\",\"queryChildFlag\":0,\"currentLevel\":0,\"hasChildren\":false,\"isExpanded\":false,\"isReq\":false,\"level\":0}]";
                // The default JSON is parsed and stored, so the next call finds a cached value.
                List<RightInfinitudeBean> jsonDataModels = GsonUtils.parseJsonArrayWithGson(str, RightInfinitudeBean.class);
                SharedPreferencesUtil.getInstance().saveJson("getRightInfinitudeData" + "kjzslcpzpt" + "" + "scgid-kjzslcpzpt-guru-flow-86674507995", jsonDataModels);
            }
            if (!TextUtils.isEmpty(str)) {
                // The string is parsed here regardless of whether it came from the cache or from
                // the default.
                List<RightInfinitudeBean> jsonDataModels = GsonUtils.parseJsonArrayWithGson(str, RightInfinitudeBean.class);
                if (jsonDataModels != null && jsonDataModels.size() > 0) {
                    for (int j = 0; j < jsonDataModels.size(); j++) {
                        RightInfinitudeBean bean = jsonDataModels.get(j);
                        // Menu entries match on title. Their remarks go into describe, which
                        // startNextUrl later parses as JSON to decide whether RightKeyClickUtils
                        // handles the tap.
                        if (bean.getTitle().contains(keyword)) {
                            SearchResultItemBean resultItemBean = new SearchResultItemBean();
                            resultItemBean.setName(bean.getTitle());
                            resultItemBean.setAppId(bean.getAppId());
                            resultItemBean.setFlowId(bean.getFlowId());
                            resultItemBean.setDescribe(bean.getRemarks());
                            resultItemBean.setUrl(bean.getUrl());
                            resultItemBean.setItemType(SearchResultItemBean.ItemType.MINE_MANAGE);
                            mineManageList.add(resultItemBean);

                        }
                    }
                }
            }
            // The refresh has no scheduler or view binding and its result does not reach this
            // call's rows; it only updates the cache for later searches.
            CommonHttpUtils.getRightInfinitudeListData("kjzslcpzpt", "scgid-kjzslcpzpt-guru-flow-86674507995")
                    .subscribe(new com.zenvatra.corelib.http.MySubscribe<BaseModule<List<RightInfinitudeBean>>>() {
                        @Override
                        public void onNext(BaseModule<List<RightInfinitudeBean>> listBaseModule) {
                            List<RightInfinitudeBean> list = new ArrayList<>();
                            if (listBaseModule.isSuccess()) {
                                List<RightInfinitudeBean> data = listBaseModule.getData();
                                if (data != null && data.size() > 0) {
                                    // Parents are numbered 1, 2, 3, and each child gets its
                                    // parent's number plus its own position. For example, a second
                                    // parent with three children yields "2", "2.1", "2.2", "2.3".
                                    int k = 0;
                                    for (RightInfinitudeBean bean : data) {
                                        // Fresh random ids are generated each time, and each
                                        // child's parentId points at its parent's new id.
                                        bean.setCurrentId(UUID.randomUUID().toString());
                                        k = k + 1;
                                        bean.setCurrentOrderName(String.valueOf(k));
                                        list.add(bean);
                                        if (bean.isHasChild()) {
                                            List<RightInfinitudeBean> childList = bean.getChildList();
                                            if (childList != null && childList.size() > 0) {
                                                int j = 0;
                                                // Parents that have children are stored expanded and
                                                // with the child-query flag set, and their children
                                                // follow them directly in the flattened list.
                                                bean.setQueryChildFlag(1);
                                                bean.setExpanded(true);
                                                for (RightInfinitudeBean childBean : childList) {
                                                    j = j + 1;
                                                    childBean.setCurrentId(UUID.randomUUID().toString());
                                                    childBean.setParentId(bean.getCurrentId());
                                                    childBean.setCurrentOrderName(bean.getCurrentOrderName() + "." + j);
                                                    list.add(childBean);
                                                }
                                            }
                                        }
                                    }
                                }
                                // The cache is overwritten only on success. A failed refresh
                                // leaves the previous cache, or the default stored above, in
                                // place.
                                SharedPreferencesUtil.getInstance().saveJson("getRightInfinitudeData" + "kjzslcpzpt" + "scgid-kjzslcpzpt-guru-flow-86674507995", list);
                            }
                        }
                    });

            // Fixed local setting names (earpiece mode, new-message alerts, shared robot, face
            // photo, login method, password settings, account cancellation, reset settings),
            // matched on the name and marked with "2" in projectName.
            String[] itemNames = new String[]{"听筒模式", "新消息提醒", "共享机器人", "人脸照片", "登录方式", "密码设置", "注销账号", "重置设置"};

            for (int i = 0; i < itemNames.length; i++) {
                String managerName = itemNames[i];
                if (managerName.contains(keyword)) {
                    SearchResultItemBean resultItemBean = new SearchResultItemBean();
                    resultItemBean.setName(managerName);
                    resultItemBean.setProjectName("2");
                    resultItemBean.setItemType(SearchResultItemBean.ItemType.MINE_MANAGE);
                    mineManageList.add(resultItemBean);
                }
            }

            // The title is flagged above two matches, followed by at most two of the collected
            // rows.
            list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_mine_manage, mineManageList != null && mineManageList.size() > 2));
            if (mineManageList.size() <= 2) {
                list.addAll(mineManageList);
            } else {
                list.addAll(mineManageList.subList(0, 2));
            }
        }

        mView.onGetGroupAndFriendList(list, keyword);
    }

    /**
     * Returns true when RightKeyClickUtils handled the item from its JSON describe. Without a
     * describe, it opens the item URL in the simple web page (if there is one) and returns false.
     * Malformed JSON or any other exception also returns false.
     */
    public boolean startNextUrl(Activity activity, SearchResultItemBean searchResultItemBean) {
        try {
            if (TextUtils.isEmpty(searchResultItemBean.getDescribe())) {
                if (!TextUtils.isEmpty(searchResultItemBean.getUrl())) {
                    ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(searchResultItemBean.getUrl()));
                }
                return false;
            }
            // Describe is parsed like startUrl's remarks: every key goes into data, and
            // "describes" and "redirectUrl" are picked out. When describes is set but no redirect
            // exists, the item URL fills in.
            JSONObject object = new JSONObject(searchResultItemBean.getDescribe());
            HashMap<String, Object> data = new HashMap<>();
            String describes = "";
            String redirectUrl = "";
            String key = "";
            String value = "";
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                key = iterator.next();
                value = object.getString(key);
                if (TextUtils.equals("describes", key)) {
                    describes = value;
                }
                if (TextUtils.equals("redirectUrl", key)) {
                    redirectUrl = value;
                }
                data.put(key, value);
            }
            if (!TextUtils.isEmpty(describes)) {
                if (TextUtils.isEmpty(redirectUrl)) {
                    if (!TextUtils.isEmpty(searchResultItemBean.getUrl())) {
                        redirectUrl = searchResultItemBean.getUrl();
                    }
                }
            }
            boolean isIntercept = RightKeyClickUtils.dealRightKeyClick(activity, describes, redirectUrl, data);
            return isIntercept;
        } catch (Exception e) {
            return false;
        }
    }

    public void SearchSmallTools(String search) {
        // Fetches the small-tools menu for the fixed right-key app and flow ids, then filters the
        // returned entries locally by name. An unsuccessful response produces no emission at all.
        CommonHttpUtils.getLeftMenuSubList("", CoreConstant.RightKeyTypes.rightKeyAppId, CoreConstant.RightKeyTypes.smallToolsFlowId, false)
                .compose(mView.bind())
                .subscribe(new com.zenvatra.corelib.http.MySubscribe<BaseModule<List<FrameworkContentBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<FrameworkContentBean>> listBaseModule) {
                        List<SearchResultItemBean> list = new ArrayList();
                        if (listBaseModule.isSuccess()) {
                            List<FrameworkContentBean> listBean = listBaseModule.getData();
                            if (listBean != null && listBean.size() > 0) {
                                for (FrameworkContentBean bean : listBean) {
                                    SearchResultItemBean resultItemBean = new SearchResultItemBean();
                                    String name = bean.getName();
                                    if (name.contains(search)) {
                                        resultItemBean.setName(name);
                                        resultItemBean.setAppId(bean.getAppId());
                                        // The menu entry's id is stored as the flow id, and its
                                        // function URL and remarks travel with the row.
                                        resultItemBean.setFlowId(bean.getId());
                                        resultItemBean.setUrl(bean.getFunUrl());
                                        resultItemBean.setRemarks(bean.getRemarks());
                                        resultItemBean.setItemType(SearchResultItemBean.ItemType.SMALL_TOOLS);
                                        list.add(resultItemBean);
                                    }
                                }
                            }

                            mView.onGetGroupAndFriendList(list, "");
                        }
                    }
                });
    }

    /**
     * Loads one page of work messages, drops those WorkHideUtil marks as hidden, and emits every
     * remaining message as a WORK_MESSAGE row. It emits only when the response succeeded and had
     * at least one message. If every message is hidden, the view gets an empty list.
     */
    public void SearchWorkMessage(String keyword, int page) {
        IMHttpUtils.getSearchWorkMsg(keyword, page)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<SearchData.WorkMsgBean>>() {
                    @Override
                    public void onNext(BaseModule<SearchData.WorkMsgBean> listBaseModule) {
                        if (listBaseModule.isSuccess()) {
                            List<SearchResultItemBean> copyList = new ArrayList<>();
                            List<SearchData.WorkMsgBean.ListBean> listBean = listBaseModule.getData().getList();
                            if (listBean != null && listBean.size() > 0) {
                                List<SearchData.WorkMsgBean.ListBean> copyMsgBeanList = new ArrayList<>();
                                for (SearchData.WorkMsgBean.ListBean msgBean : listBean) {
                                    // Messages to hide are gathered first and removed afterwards,
                                    // because removing them during the loop would break the
                                    // iteration.
                                    boolean needHide = WorkHideUtil.needHide(msgBean.getContentType(), msgBean.getCreateId(), msgBean.getContent());
                                    if (needHide) {
                                        copyMsgBeanList.add(msgBean);
                                    }
                                }
                                if (copyMsgBeanList.size() > 0) {
                                    // removeAll modifies the list held by the response object
                                    // itself.
                                    listBean.removeAll(copyMsgBeanList);
                                }

                                for (SearchData.WorkMsgBean.ListBean bean : listBean) {
                                    String avatar = bean.getCreateHead();
                                    String groupName = bean.getCreateName();
                                    String contentType = bean.getContentType();
                                    String content = bean.getContent();
                                    String name = "";
                                    String sendTime = "";
                                    String url = "";
                                    // The message content is JSON. Its message info becomes the
                                    // row name, its time the send time and its node URL the row
                                    // URL; unparseable content leaves all three empty.
                                    WorkMsgContent workMsgContent = GsonUtils.parseJsonWithGson(content, WorkMsgContent.class);
                                    if (workMsgContent != null) {
                                        name = workMsgContent.getMsgInfo();
                                        sendTime = workMsgContent.getTime();
                                        url = workMsgContent.getNodeurl();
                                    }
                                    SearchResultItemBean itemBean = new SearchResultItemBean();
                                    itemBean.setName(name);
                                    itemBean.setPortrait(avatar);
                                    itemBean.setGroupName(groupName);
                                    itemBean.setSendTime(sendTime);
                                    itemBean.setContentType(contentType);
                                    // The raw JSON content is also kept on the row, together with
                                    // the content type.
                                    itemBean.setContent(content);
                                    itemBean.setUrl(url);
                                    itemBean.setItemType(SearchResultItemBean.ItemType.WORK_MESSAGE);
                                    copyList.add(itemBean);
                                }

                                mView.onGetGroupAndFriendList(copyList, "");
                            }
                        }
                    }
                });
    }

    /**
     * Zips eight remote searches and builds one list in order: circles, friends, chat history,
     * projects, platform apps, email, two fixed empty titles, mobile desktop, files. Chat-history,
     * desktop and file sections vanish when their response fails, while the others fall back to an
     * unflagged title.
     */
    public void SearchItems(String keyword) {
        Observable groupSearch = Observable.zip(
                IMHttpUtils.getSearchGroup(keyword),
                IMHttpUtils.getSearchFriend(keyword),
                IMHttpUtils.getSearchChatHistory(keyword),
                IMHttpUtils.getSearchPlatform(keyword, "project"),
                IMHttpUtils.getSearchPlatform(keyword, "app"),
                IMHttpUtils.getSearchEmail(keyword, "1"),
                IMHttpUtils.getSearchDesktop(keyword, "2"),
                IMHttpUtils.getSearchFile(keyword),
                (o1, o2, o3, o4, o5, o6, o7, o8) -> {
                    List<SearchResultItemBean> list = new ArrayList<>();
                    if (o1.isSuccess()) {
                        SearchData.GroupListBean groupListBean = o1.getData();
                        if (groupListBean != null) {
                            List<SearchData.GroupListBean.ListBean> groupList = groupListBean.getList();
                            list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.f_ori_circle, groupList != null && groupList.size() > 2));
                            if (groupList != null && groupList.size() > 0) {
                                List<SearchData.GroupListBean.ListBean> copyGroupList = new ArrayList<>();

                                if (groupList.size() <= 2) {
                                    copyGroupList.addAll(groupList);
                                } else {
                                    copyGroupList.addAll(groupList.subList(0, 2));
                                }

                                for (SearchData.GroupListBean.ListBean i : copyGroupList) {
                                    // Circle rows map the circle id, name, icon and content into
                                    // the eight-argument constructor.
                                    list.add(new SearchResultItemBean(i.getCircleId(), "", i.getCircleName(), i.getCircleIcon(), i.getContent(), "", "", SearchResultItemBean.ItemType.GROUP));
                                }
                            }
                        }
                    } else {
                        list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.f_ori_circle, false));
                    }

                    if (o2.isSuccess()) {
                        List<GroupAndFriendData.FriendListBean> friendList = o2.getData();
                        list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_friends, friendList != null && friendList.size() > 2));
                        if (friendList != null && friendList.size() > 0) {
                            List<GroupAndFriendData.FriendListBean> copyFriendList = new ArrayList<>();

                            if (friendList.size() <= 2) {
                                copyFriendList.addAll(friendList);
                            } else {
                                copyFriendList.addAll(friendList.subList(0, 2));
                            }

                            for (GroupAndFriendData.FriendListBean i : copyFriendList) {
                                // Friend rows show the memo name rather than any other name field.
                                String friendName = i.getMemoName();
                                list.add(new SearchResultItemBean(i.getFriendId(), friendName, i.getAvatar(), SearchResultItemBean.ItemType.FRIEND));
                            }
                        }
                    } else {
                        list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_friends, false));
                    }

                    if (o3.isSuccess()) {
                        List<SearchData.ChatHistoryListBean.ListBean> historyList = ((SearchData.ChatHistoryListBean) o3.getData()).getList();
                        list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_search_result_chat_history, historyList != null && historyList.size() > 2));
                        if (historyList != null && historyList.size() > 0) {
                            List<SearchData.ChatHistoryListBean.ListBean> copyHistoryList = new ArrayList<>();

                            if (historyList.size() <= 2) {
                                copyHistoryList.addAll(historyList);
                            } else {
                                copyHistoryList.addAll(historyList.subList(0, 2));
                            }

                            for (SearchData.ChatHistoryListBean.ListBean i : copyHistoryList) {
                                SearchResultItemBean itemBean = new SearchResultItemBean();
                                itemBean.setItemType(SearchResultItemBean.ItemType.HISTORY);
                                itemBean.setId(i.getGroupId());
                                itemBean.setName(i.getCreateName());
                                itemBean.setPortrait(i.getCreateHead());
                                itemBean.setGroupName(i.getCircleName());
                                itemBean.setMsgType(i.getMsgType());
                                itemBean.setContent(i.getContent());
                                itemBean.setNumber(i.getNumber());
                                itemBean.setSearch(keyword);
                                list.add(itemBean);
                            }
                        }
                    }

                    if (o4.isSuccess()) {
                        List<SearchData.PlatformListBean.ListBean> projectList = ((SearchData.PlatformListBean) o4.getData()).getList();
                        list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_project, projectList != null && projectList.size() > 2));
                        if (projectList != null && projectList.size() > 0) {
                            List<SearchData.PlatformListBean.ListBean> copyProjectList = new ArrayList<>();

                            if (projectList.size() <= 2) {
                                copyProjectList.addAll(projectList);
                            } else {
                                copyProjectList.addAll(projectList.subList(0, 2));
                            }

                            for (SearchData.PlatformListBean.ListBean i : copyProjectList) {
                                // Project rows carry the app id, flow id, app name, description
                                // and URL, plus a fixed label string in the seventh constructor
                                // position. Platform rows below put the record's own proType there
                                // instead.
                                list.add(new SearchResultItemBean(i.getAppId(), i.getFlowUuoid(), i.getAppName(), "", i.getDescription(), i.getUrl(), "智能-项目", SearchResultItemBean.ItemType.PLATFORM));
                            }
                        }
                    } else {
                        list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_project, false));
                    }

                    if (o5.isSuccess()) {
                        List<SearchData.PlatformListBean.ListBean> appList = ((SearchData.PlatformListBean) o5.getData()).getList();
                        list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_wz_platform, appList != null && appList.size() > 2));
                        if (appList != null && appList.size() > 0) {
                            List<SearchData.PlatformListBean.ListBean> copyAppList = new ArrayList<>();

                            if (appList.size() <= 2) {
                                copyAppList.addAll(appList);
                            } else {
                                copyAppList.addAll(appList.subList(0, 2));
                            }

                            for (SearchData.PlatformListBean.ListBean i : copyAppList) {
                                list.add(new SearchResultItemBean(i.getAppId(), i.getFlowUuoid(), i.getAppName(), "", i.getDescription(), i.getUrl(), i.getProType(), SearchResultItemBean.ItemType.PLATFORM));
                            }
                        }
                    } else {
                        list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_wz_platform, false));
                    }

                    if (o6.isSuccess()) {
                        List<SearchData.EmailAndDeskTop.ListBean> emailList = ((SearchData.EmailAndDeskTop) o6.getData()).getList();
                        list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_email, emailList != null && emailList.size() > 2));
                        if (emailList != null && emailList.size() > 0) {
                            List<SearchData.EmailAndDeskTop.ListBean> copyEmailList = new ArrayList<>();

                            if (emailList.size() <= 2) {
                                copyEmailList.addAll(emailList);
                            } else {
                                copyEmailList.addAll(emailList.subList(0, 2));
                            }

                            for (SearchData.EmailAndDeskTop.ListBean i : copyEmailList) {
                                // Recipients are joined with commas and no spaces; for example
                                // ["A", "B", "C"] becomes "A,B,C". A null or empty list gives an
                                // empty string.
                                StringBuilder sb = new StringBuilder();
                                List<String> strings = i.getInName();
                                if (strings != null && strings.size() > 0) {
                                    for (int j = 0; j < strings.size(); j++) {
                                        if (j == 0) {
                                            sb.append(strings.get(j));
                                        } else {
                                            sb.append(",").append(strings.get(j));
                                        }
                                    }
                                }

                                SearchResultItemBean itemBean = new SearchResultItemBean();
                                itemBean.setItemType(SearchResultItemBean.ItemType.EMAIL);
                                itemBean.setName(i.getFlowName());
                                itemBean.setSend(i.getTrueName());
                                itemBean.setReceive(sb.toString());
                                list.add(itemBean);
                            }
                        }
                    } else {
                        list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_email, false));
                    }
                    // Equipment and scene sections are always added as bare unflagged titles,
                    // since no request here feeds them.
                    list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_equipment, false));
                    list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_scene, false));
                    if (o7.isSuccess()) {
                        List<SearchData.EmailAndDeskTop.ListBean> deskList = ((SearchData.EmailAndDeskTop) o7.getData()).getList();
                        list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_move_desktop, deskList != null && deskList.size() > 2));
                        if (deskList != null && deskList.size() > 0) {
                            List<SearchData.EmailAndDeskTop.ListBean> copyDeskList = new ArrayList<>();

                            if (deskList.size() <= 2) {
                                copyDeskList.addAll(deskList);
                            } else {
                                copyDeskList.addAll(deskList.subList(0, 2));
                            }

                            for (SearchData.EmailAndDeskTop.ListBean i : copyDeskList) {
                                SearchResultItemBean itemBean = new SearchResultItemBean();
                                itemBean.setItemType(SearchResultItemBean.ItemType.DESKTOP);
                                // Desktop rows use the app id as the row id and keep the flow id,
                                // app name, profession name, flow name and applicant's name.
                                itemBean.setId(i.getAppId());
                                itemBean.setFlowId(i.getFlowId());
                                itemBean.setName(i.getAppName());
                                itemBean.setProjectName(i.getProfessionName());
                                itemBean.setFlowName(i.getFlowName());
                                itemBean.setApplyName(i.getTrueName());
                                list.add(itemBean);
                            }
                        }
                    }
                    if (o8.isSuccess()) {
                        List<SearchData.FileListBean.ListBean> fileList = ((SearchData.FileListBean) o8.getData()).getList();
                        list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_file, fileList != null && fileList.size() > 2));
                        if (fileList != null && fileList.size() > 0) {
                            List<SearchData.FileListBean.ListBean> copyFileList = new ArrayList<>();

                            if (fileList.size() <= 2) {
                                copyFileList.addAll(fileList);
                            } else {
                                copyFileList.addAll(fileList.subList(0, 2));
                            }

                            for (SearchData.FileListBean.ListBean i : copyFileList) {
                                list.add(new SearchResultItemBean(i.getId(), "", i.getFileName(), "", i.getFileUpdateName(), "", "", SearchResultItemBean.ItemType.FILE));
                            }
                        }
                    }
                    return list;
                });

        groupSearch.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bind())
                .subscribe(new MySubscribe<List<SearchResultItemBean>>() {
                    @Override
                    public void onNext(List<SearchResultItemBean> list) {
                        // Progress is hidden both on success and on error.
                        mView.hideProgress();
                        mView.onGetGroupAndFriendList(list, keyword);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.onGetGroupAndFriendList(null, "");
                    }
                });
    }

    /**
     * The single-category methods below return the full result list without titles or trimming.
     * They emit only on certain response shapes and have no onError handling of their own. This
     * one emits whenever the response succeeds with non-null data, even when the circle list is
     * empty.
     */
    public void getGroup(String keyword) {
        IMHttpUtils.getSearchGroup(keyword)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<SearchData.GroupListBean>>() {
                    @Override
                    public void onNext(BaseModule<SearchData.GroupListBean> module) {
                        List<SearchResultItemBean> list = new ArrayList<>();
                        if (module.isSuccess()) {
                            SearchData.GroupListBean groupListBean = module.getData();
                            if (groupListBean != null) {
                                List<SearchData.GroupListBean.ListBean> groupList = groupListBean.getList();
                                if (groupList != null && groupList.size() > 0) {
                                    for (SearchData.GroupListBean.ListBean i : groupList) {
                                        list.add(new SearchResultItemBean(i.getCircleId(), "", i.getCircleName(), i.getCircleIcon(), i.getContent(), "", "", SearchResultItemBean.ItemType.GROUP));
                                    }
                                }
                                mView.onGetGroupAndFriendList(list, keyword);
                            }
                        }
                    }
                });
    }

    /**
     * Unlike its siblings, this method ignores isSuccess and emits only when the data list is
     * non-empty.
     */
    public void getFriend(String keyword) {
        IMHttpUtils.getSearchFriend(keyword)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<GroupAndFriendData.FriendListBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<GroupAndFriendData.FriendListBean>> module) {
                        List<SearchResultItemBean> list = new ArrayList<>();
                        List<GroupAndFriendData.FriendListBean> friendList = module.getData();
                        if (friendList != null && friendList.size() > 0) {
                            for (GroupAndFriendData.FriendListBean i : friendList) {
                                String friendName = i.getMemoName();
                                list.add(new SearchResultItemBean(i.getFriendId(), friendName, i.getAvatar(), SearchResultItemBean.ItemType.FRIEND));
                            }
                            mView.onGetGroupAndFriendList(list, keyword);
                        }
                    }
                });
    }

    /**
     * Emits HISTORY rows only for a successful, non-empty response; otherwise the view receives
     * nothing.
     */
    public void getChatHistory(String keyword) {
        IMHttpUtils.getSearchChatHistory(keyword)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<SearchData.ChatHistoryListBean>>() {
                    @Override
                    public void onNext(BaseModule<SearchData.ChatHistoryListBean> module) {
                        List<SearchResultItemBean> list = new ArrayList<>();
                        if (module.isSuccess()) {
                            List<SearchData.ChatHistoryListBean.ListBean> chatHistoryBeans = module.getData().getList();
                            if (chatHistoryBeans != null && chatHistoryBeans.size() > 0) {
                                for (SearchData.ChatHistoryListBean.ListBean i : chatHistoryBeans) {
                                    SearchResultItemBean itemBean = new SearchResultItemBean();
                                    itemBean.setItemType(SearchResultItemBean.ItemType.HISTORY);
                                    itemBean.setId(i.getGroupId());
                                    itemBean.setName(i.getCreateName());
                                    itemBean.setPortrait(i.getCreateHead());
                                    itemBean.setGroupName(i.getCircleName());
                                    itemBean.setMsgType(i.getMsgType());
                                    itemBean.setContent(i.getContent());
                                    itemBean.setNumber(i.getNumber());
                                    itemBean.setSearch(keyword);
                                    list.add(itemBean);
                                }
                                mView.onGetGroupAndFriendList(list, keyword);
                            }
                        }
                    }
                });
    }

    /**
     * Requests the "project" search type and labels every row with a fixed project label;
     * getProject below requests "app" with a platform label.
     */
    public void getPlatform(String keyword) {
        IMHttpUtils.getSearchPlatform(keyword, "project")
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<SearchData.PlatformListBean>>() {
                    @Override
                    public void onNext(BaseModule<SearchData.PlatformListBean> module) {
                        List<SearchResultItemBean> list = new ArrayList<>();
                        if (module.isSuccess()) {
                            List<SearchData.PlatformListBean.ListBean> workBeans = module.getData().getList();
                            if (workBeans != null && workBeans.size() > 0) {
                                for (SearchData.PlatformListBean.ListBean i : workBeans) {
                                    list.add(new SearchResultItemBean(i.getAppId(), i.getFlowUuoid(), i.getAppName(), "", i.getDescription(), i.getUrl(), "智能项目", SearchResultItemBean.ItemType.PLATFORM));
                                }
                                mView.onGetGroupAndFriendList(list, keyword);
                            }
                        }
                    }
                });
    }

    public void getProject(String keyword) {
        IMHttpUtils.getSearchPlatform(keyword, "app")
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<SearchData.PlatformListBean>>() {
                    @Override
                    public void onNext(BaseModule<SearchData.PlatformListBean> module) {
                        List<SearchResultItemBean> list = new ArrayList<>();
                        if (module.isSuccess()) {
                            List<SearchData.PlatformListBean.ListBean> appBeans = module.getData().getList();
                            if (appBeans != null && appBeans.size() > 0) {
                                for (SearchData.PlatformListBean.ListBean i : appBeans) {
                                    list.add(new SearchResultItemBean(i.getAppId(), i.getFlowUuoid(), i.getAppName(), "", i.getDescription(), i.getUrl(), "智能平台", SearchResultItemBean.ItemType.PLATFORM));
                                }
                                mView.onGetGroupAndFriendList(list, keyword);
                            }
                        }
                    }
                });
    }

    /**
     * The only single-category method that puts a title row, flagged above two hits, in front of
     * its items. It emits only when the email list is non-empty.
     */
    public void getEmail(String keyword) {
        IMHttpUtils.getSearchEmail(keyword, "1")
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<SearchData.EmailAndDeskTop>>() {
                    @Override
                    public void onNext(BaseModule<SearchData.EmailAndDeskTop> module) {
                        List<SearchResultItemBean> list = new ArrayList<>();
                        if (module.isSuccess()) {
                            List<SearchData.EmailAndDeskTop.ListBean> emailList = module.getData().getList();
                            list.add(SearchResultItemBean.getTitleBean(SearchResultItemBean.ItemType.TITLE, R.string.im_email, emailList != null && emailList.size() > 2));
                            if (emailList != null && emailList.size() > 0) {
                                for (SearchData.EmailAndDeskTop.ListBean listBean : emailList) {
                                    StringBuilder sb = new StringBuilder();
                                    List<String> strings = listBean.getInName();
                                    // The null check sits in the loop condition, so a missing
                                    // recipient list produces an empty receive string.
                                    for (int i = 0; strings != null && i < strings.size(); i++) {
                                        if (i == 0) {
                                            sb.append(strings.get(i));
                                        } else {
                                            sb.append(",").append(strings.get(i));
                                        }
                                    }
                                    SearchResultItemBean itemBean = new SearchResultItemBean();
                                    itemBean.setItemType(SearchResultItemBean.ItemType.EMAIL);
                                    itemBean.setName(listBean.getFlowName());
                                    itemBean.setSend(listBean.getTrueName());
                                    itemBean.setReceive(sb.toString());
                                    list.add(itemBean);
                                }
                                mView.onGetGroupAndFriendList(list, keyword);
                            }
                        }
                    }
                });
    }

    /**
     * Emits DESKTOP rows, mapped like those in SearchItems, for a successful, non-empty response.
     */
    public void getDeskTop(String keyword) {
        IMHttpUtils.getSearchDesktop(keyword, "2")
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<SearchData.EmailAndDeskTop>>() {
                    @Override
                    public void onNext(BaseModule<SearchData.EmailAndDeskTop> module) {
                        List<SearchResultItemBean> list = new ArrayList<>();
                        if (module.isSuccess()) {
                            List<SearchData.EmailAndDeskTop.ListBean> deskList = module.getData().getList();
                            if (deskList != null && deskList.size() > 0) {
                                for (SearchData.EmailAndDeskTop.ListBean i : deskList) {
                                    SearchResultItemBean itemBean = new SearchResultItemBean();
                                    itemBean.setItemType(SearchResultItemBean.ItemType.DESKTOP);
                                    itemBean.setId(i.getAppId());
                                    itemBean.setFlowId(i.getFlowId());
                                    itemBean.setName(i.getAppName());
                                    itemBean.setProjectName(i.getProfessionName());
                                    itemBean.setFlowName(i.getFlowName());
                                    itemBean.setApplyName(i.getTrueName());
                                    list.add(itemBean);
                                }
                                mView.onGetGroupAndFriendList(list, keyword);
                            }
                        }
                    }
                });
    }

    /**
     * Emits FILE rows whose content is the file's update name; a failed or empty response leaves
     * the view untouched.
     */
    public void getFile(String keyword) {
        IMHttpUtils.getSearchFile(keyword)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<SearchData.FileListBean>>() {
                    @Override
                    public void onNext(BaseModule<SearchData.FileListBean> module) {
                        List<SearchResultItemBean> list = new ArrayList<>();
                        if (module.isSuccess()) {
                            List<SearchData.FileListBean.ListBean> fileList = module.getData().getList();
                            if (fileList != null && fileList.size() > 0) {
                                for (SearchData.FileListBean.ListBean i : fileList) {
                                    list.add(new SearchResultItemBean(i.getId(), "", i.getFileName(), "", i.getFileUpdateName(), "", "", SearchResultItemBean.ItemType.FILE));
                                }
                                mView.onGetGroupAndFriendList(list, keyword);
                            }
                        }
                    }
                });
    }

    /**
     * Loads the apps of one platform by id with a progress indicator. Each app becomes an APP row
     * with just its name and app id, and the platform id is passed back in place of a keyword.
     */
    public void getNewSearchPlatform(String id) {
        mView.showProgress();
        CommonHttpUtils.getMovedesktopSelectPlatformOne(id)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<MoveDesktopPlatFormBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<MoveDesktopPlatFormBean>> bean) {
                        mView.hideProgress();
                        List<SearchResultItemBean> list = new ArrayList<>();
                        // Progress is hidden before this check, so a failed or null response
                        // clears the indicator without emitting anything.
                        if (bean.isSuccess() && bean.getData() != null) {
                            List<MoveDesktopPlatFormBean> platFormList = bean.getData();
                            if (platFormList.size() > 0) {
                                for (MoveDesktopPlatFormBean item : platFormList) {
                                    SearchResultItemBean itemBean = new SearchResultItemBean();
                                    itemBean.setName(item.getAppName());
                                    itemBean.setAppId(item.getAppId());
                                    itemBean.setItemType(SearchResultItemBean.ItemType.APP);
                                    list.add(itemBean);
                                }
                            }
                            mView.onGetGroupAndFriendList(list, id);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        // Errors report the same way as the zipped searches: progress hidden, then
                        // a null list with an empty keyword.
                        mView.onGetGroupAndFriendList(null, "");
                    }
                });
    }
}
