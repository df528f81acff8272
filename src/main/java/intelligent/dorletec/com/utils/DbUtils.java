package intelligent.dorletec.com.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.litepal.crud.DataSupport;

import java.util.List;
import java.util.Map;

import intelligent.dorletec.com.CustomApplication;
import intelligent.dorletec.com.contacts.bean.FriendInformation;
import intelligent.dorletec.com.contacts.bean.GroupListBean;
import intelligent.dorletec.com.home.bean.FriendList;
import intelligent.dorletec.com.intelligent.bean.CardInfoDB;
import rx.Observable;

/**
 * The local cache (LitePal) of the current user's cards, friends, friend details and groups, and
 * which friend requests were read. Rows carry the user's id (ownId) so accounts do not mix.
 */
public class DbUtils {

    /**
     * Cached cards of one type ("1" identity, "2" expert, "3" company, "4" city) and list kind
     * ("1" own cards, "0" favourites).
     */
    public static List<CardInfoDB> getCardList(String cardType, String kind) {
        return DataSupport.where("cardStyle = ? and isFavorites = ? and ownId = ?", cardType, kind, Config.getUserId())
                .find(CardInfoDB.class);
    }

    /**
     * Replaces the cached cards of that type and kind with list.
     */
    public static void saveCardList(String cardType, String kind, List<CardInfoDB> list) {
        DataSupport.deleteAll(CardInfoDB.class, "cardStyle = ? and isFavorites = ? and ownId = ?", cardType, kind, Config.getUserId());
        if (list == null) {
            return;
        }
        for (CardInfoDB card : list) {
            card.clearSavedState();
            card.setCardStyle(cardType);
            card.setIsFavorites(kind);
            card.setOwnId(Config.getUserId());
        }
        DataSupport.saveAll(list);
    }

    /**
     * Stores or refreshes one card of that type and kind.
     */
    public static void saveCard(String cardId, String cardType, String kind, CardInfoDB card) {
        if (card == null) {
            return;
        }
        card.clearSavedState();
        card.setCardStyle(cardType);
        card.setIsFavorites(kind);
        card.setOwnId(Config.getUserId());
        card.saveOrUpdate("cardId = ? and cardStyle = ? and isFavorites = ? and ownId = ?", cardId, cardType, kind, Config.getUserId());
    }

    /**
     * The cached details of a friend: one item when cached, none otherwise.
     */
    public static Observable<FriendInformation.DataBean> getFriendInfoObservable(String friendId) {
        FriendInformation.DataBean info = DataSupport.where("fId = ? and ownId = ?", friendId, Config.getUserId())
                .findFirst(FriendInformation.DataBean.class);
        return info == null ? Observable.<FriendInformation.DataBean>empty() : Observable.just(info);
    }

    public static void saveFriendInfo(String friendId, FriendInformation.DataBean info) {
        if (info == null) {
            return;
        }
        info.clearSavedState();
        info.setfId(friendId);
        info.setOwnId(Config.getUserId());
        info.saveOrUpdate("fId = ? and ownId = ?", friendId, Config.getUserId());
    }

    public static FriendList getFriend(String friendId) {
        return DataSupport.where("friendId = ? and ownId = ?", friendId, Config.getUserId()).findFirst(FriendList.class);
    }

    public static List<FriendList> getFriendList() {
        return DataSupport.where("ownId = ?", Config.getUserId()).find(FriendList.class);
    }

    /**
     * Replaces the cached friends with list.
     */
    public static void saveFriendsList(List<FriendList> list) {
        DataSupport.deleteAll(FriendList.class, "ownId = ?", Config.getUserId());
        if (list == null) {
            return;
        }
        for (FriendList friend : list) {
            friend.clearSavedState();
            friend.setOwnId(Config.getUserId());
        }
        DataSupport.saveAll(list);
    }

    public static List<GroupListBean.DataBean> getGroupList() {
        return DataSupport.where("ownId = ?", Config.getUserId()).find(GroupListBean.DataBean.class);
    }

    /**
     * Replaces the cached groups with list.
     */
    public static void saveGroupList(List<GroupListBean.DataBean> list) {
        DataSupport.deleteAll(GroupListBean.DataBean.class, "ownId = ?", Config.getUserId());
        if (list == null) {
            return;
        }
        for (GroupListBean.DataBean group : list) {
            group.clearSavedState();
            group.setOwnId(Config.getUserId());
        }
        DataSupport.saveAll(list);
    }

    private static SharedPreferences requests() {
        return CustomApplication.getApplication().getSharedPreferences("friend_request_" + Config.getUserId(), Context.MODE_PRIVATE);
    }

    /**
     * Records whether the friend request with this id was read.
     */
    public static void setFriendRequestRead(String requestId, boolean read) {
        requests().edit().putBoolean(requestId, read).apply();
    }

    public static void setAllFriendRequestRead() {
        SharedPreferences.Editor editor = requests().edit();
        for (String id : requests().getAll().keySet()) {
            editor.putBoolean(id, true);
        }
        editor.apply();
    }

    /**
     * How many known friend requests are unread.
     */
    public static int getFriendRequestCount() {
        int count = 0;
        for (Map.Entry<String, ?> entry : requests().getAll().entrySet()) {
            if (Boolean.FALSE.equals(entry.getValue())) {
                count++;
            }
        }
        return count;
    }
}
