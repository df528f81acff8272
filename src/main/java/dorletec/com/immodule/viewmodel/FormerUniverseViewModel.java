/*
 * Builds the conversation lists that one screen shows for a circle hierarchy and publishes each
 * one through conversationBeanData; it also publishes a list of generated names through jgNameData
 * when meetings are loaded. The local methods filter the cached group conversations from CmeIM on
 * an io thread and deliver the result on the main thread. The circle NetWork methods fetch circles
 * through CommonHttpUtils, match each circle to a local conversation by target id, fill gaps from
 * the server record, optionally sort, and post the list. The local methods share the lazily filled
 * allGroupConversation and change those beans in place, so the item type and parent name set by
 * one call stay on the objects for the next. When a response's isSuccess() is false, nothing is
 * posted and the previous value remains.
 */
package dorletec.com.immodule.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.bean.ConversationBean;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.CreationCircleBean;
import com.zenvatra.corelib.bean.MetaMeetingData;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FormerUniverseViewModel extends ViewModel {

    /**
     * Latest list for the screen. Every loading method replaces it with a new complete list rather
     * than adding to the old one.
     */
    public MutableLiveData<List<ConversationBean>> conversationBeanData;
    /**
     * Only getMeetingData sets this: the random infinitudeName of each meeting row, in the same
     * order as those rows in conversationBeanData.
     */
    public MutableLiveData<List<String>> jgNameData;
    /**
     * Filled on first access by getAllGroupConversation and not reloaded afterwards within this
     * instance, so the local filters always work on that first snapshot.
     */
    private List<ConversationBean> allGroupConversation;

    public FormerUniverseViewModel() {
        conversationBeanData = new MutableLiveData<>();
        jgNameData=new MutableLiveData<>();
    }

    /**
     * Lazy cache: the first call asks CmeIM and keeps the returned list, and later calls return
     * that same list object. It is called from the io thread inside the Observable bodies below.
     */
    public List<ConversationBean> getAllGroupConversation() {
        if (allGroupConversation==null){
            allGroupConversation = CmeIM.getAllGroupConversation();
        }
        return allGroupConversation;
    }

    /**
     * Asks the server for the circles under conversationBean's infinitudeName and turns each
     * circle into a row with item type 1. When sort is 0 it puts pinned rows first, then it posts
     * the list. A response that is not successful posts nothing.
     */
    public void getMyjoinAndCreationCircleNetWork(ConversationBean conversationBean,int sort) {
        CommonHttpUtils.getMyjoinAndCreationCircle(conversationBean.getInfinitudeName()).subscribe(new MySubscribe<BaseModule<List<CreationCircleBean>>>() {
            @Override
            public void onNext(BaseModule<List<CreationCircleBean>> data) {
                if (data.isSuccess()) {
                    List<CreationCircleBean> creationCircleBeans = data.getData();
                    List<ConversationBean> conversationBeanList=new ArrayList<>();
                    List<String> circleIdList=new ArrayList<>();
                    for (CreationCircleBean creationCircleBean : creationCircleBeans) {
                        circleIdList.add(creationCircleBean.getCircleId());
                    }
                    // All circle ids are gathered first, so CmeIM is asked once with the whole
                    // list and the loop below matches each circle against that one result.
                    List<ConversationBean> groupConversationList = CmeIM.getTargetConversation(circleIdList,"5");
                    if (creationCircleBeans.size() > 0) {
                        for (CreationCircleBean creationCircleBean : creationCircleBeans) {
                            // When no local conversation has this circle id, getConversationBean
                            // returns a new empty bean, so every server circle still yields a row.
                            ConversationBean circleConversation = getConversationBean(creationCircleBean.getCircleId(), groupConversationList);
                            circleConversation.setParentName(conversationBean.getInfinitudeName());
                            circleConversation.setItemType(1);
                            circleConversation.setCreationCircleBean(creationCircleBean);
                            // Server values fill only fields the local conversation leaves empty,
                            // and only when the server value is non-empty, so an existing icon,
                            // name or target id is kept. A fresh empty bean takes all three, which
                            // gives it the circle id as its target id.
                            if (TextUtils.isEmpty(circleConversation.getSessionIcon())&&!TextUtils.isEmpty(creationCircleBean.getCircleIcon())){
                                circleConversation.setSessionIcon(creationCircleBean.getCircleIcon());
                            }
                            if (TextUtils.isEmpty(circleConversation.getSessionName())&&!TextUtils.isEmpty(creationCircleBean.getCircleName())){
                                circleConversation.setSessionName(creationCircleBean.getCircleName());
                            }
                            if (TextUtils.isEmpty(circleConversation.getTargetId())&&!TextUtils.isEmpty(creationCircleBean.getCircleId())){
                                circleConversation.setTargetId(creationCircleBean.getCircleId());
                            }
                            conversationBeanList.add(circleConversation);
                        }
                    }
                    // Any other sort value keeps the server's order.
                    if (sort==0){
                        Collections.sort(conversationBeanList, new Comparator<ConversationBean>() {
                            @Override
                            public int compare(ConversationBean o1, ConversationBean o2) {
                                String jgName1 = o1.getParentName();
                                String jgName2 = o2.getParentName();
                                // Rows are compared only when their parent names match; otherwise
                                // the result is 0. Every row here got the same parent name above,
                                // so the isTop check always decides. Collections.sort is stable,
                                // so rows with equal isTop keep the server order: [A unpinned, B
                                // pinned, C unpinned] becomes [B, A, C].
                                if (TextUtils.equals(jgName2, jgName1)) {
                                    boolean isTop1 = o1.getIsTop();
                                    boolean isTop2 = o2.getIsTop();
                                    if (isTop1 == (isTop2)) {
                                        return 0;
                                    }else {
                                        return isTop1?-1:1;
                                    }
                                } else {
                                    return 0;
                                }
                            }
                        });
                    }
                    conversationBeanData.setValue(conversationBeanList);
                }
            }
        });
    }

    /**
     * Picks from the cached group conversations those whose getLevelFour() is empty and whose
     * getTempCircleType() equals conversationBean's infinitudeName. It tags them with item type 1
     * and that parent name, optionally sorts them, and posts them.
     */
    public void getMyjoinAndCreationCircle(ConversationBean conversationBean,int sort) {
        Observable.create(new Observable.OnSubscribe<List<ConversationBean>>() {
            @Override
            public void call(Subscriber<? super List<ConversationBean>> subscriber) {
                List<ConversationBean> conversationBeanList = new ArrayList<>();
                // This is the shared cached list, so the setItemType and setParentName calls below
                // change the same objects that the other local methods read.
                List<ConversationBean> groupConversationList = getAllGroupConversation();
                for (ConversationBean b : groupConversationList) {
                    //第四层为空
                    boolean isLevelFour = TextUtils.isEmpty(b.getLevelFour());
                    // A null getLevelFour() and an empty one both pass, because TextUtils.isEmpty
                    // treats them alike; TextUtils.equals also matches two nulls.
                    if (isLevelFour && TextUtils.equals(b.getTempCircleType(), conversationBean.getInfinitudeName())) {
                        b.setItemType(1);
                        b.setParentName(conversationBean.getInfinitudeName());
                        conversationBeanList.add(b);
                    }
                }
                // Same stable pinned-first ordering as the network variant. Every row carries the
                // same parent name, so only isTop decides.
                if (sort==0){
                    Collections.sort(conversationBeanList, new Comparator<ConversationBean>() {
                        @Override
                        public int compare(ConversationBean o1, ConversationBean o2) {
                            String jgName1 = o1.getParentName();
                            String jgName2 = o2.getParentName();
                            if (TextUtils.equals(jgName2, jgName1)) {
                                boolean isTop1 = o1.getIsTop();
                                boolean isTop2 = o2.getIsTop();
                                if (isTop1 == (isTop2)) {
                                    return 0;
                                }else {
                                    return isTop1?-1:1;
                                }
                            } else {
                                return 0;
                            }
                        }
                    });
                }
                // Emits exactly one list and completes. An empty filter result still emits an
                // empty list, which replaces whatever the screen showed.
                subscriber.onNext(conversationBeanList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ConversationBean>>() {

                    @Override
                    public void call(List<ConversationBean> list) {
                        // Runs on the main thread because of observeOn, which LiveData.setValue
                        // requires.
                        conversationBeanData.setValue(list);
                    }
                });
    }

    /**
     * Linear search by target id that returns the first match. It never returns null: when nothing
     * matches, or the list is empty, it returns a new ConversationBean, which the callers then
     * fill from the server circle.
     */
    private ConversationBean getConversationBean(String targetId, List<ConversationBean> groupConversationList) {
        for (ConversationBean conversation : groupConversationList) {
            if (TextUtils.equals(conversation.getTargetId(), targetId)) {
                return conversation;
            }
        }
        return new ConversationBean();
    }

    /**
     * Lists the cached group conversations whose getLevelFour() is non-empty and whose
     * getThreeLevel() equals threeLevelCircleId. It tags each with item type 1 and infinitudeName
     * as parent, then always sorts pinned rows first and newest createTime first.
     */
    public void getCirlceUserByTypeAndUserId(String infinitudeName, String threeLevelCircleId) {
        Observable.create(new Observable.OnSubscribe<List<ConversationBean>>() {
            @Override
            public void call(Subscriber<? super List<ConversationBean>> subscriber) {
                List<ConversationBean> conversationBeanList = new ArrayList<>();
                List<ConversationBean> groupConversationList = getAllGroupConversation();

                for (ConversationBean conversationBean : groupConversationList) {
                    if (!TextUtils.isEmpty(conversationBean.getLevelFour()) && TextUtils.equals(conversationBean.getThreeLevel(), threeLevelCircleId)) {
                        conversationBean.setItemType(1);
                        conversationBean.setParentName(infinitudeName);
                        conversationBeanList.add(conversationBean);
                    }
                }
                // Unlike the sort==0 comparator, this one breaks ties between rows with the same
                // isTop by createTime.
                Collections.sort(conversationBeanList, new Comparator<ConversationBean>() {
                    @Override
                    public int compare(ConversationBean o1, ConversationBean o2) {
                        String jgName1 = o1.getParentName();
                        String jgName2 = o2.getParentName();
                        if (TextUtils.equals(jgName2, jgName1)) {
                            Long aLong1 = o1.getCreateTime();
                            Long aLong2 = o2.getCreateTime();
                            boolean isTop1 = o1.getIsTop();
                            boolean isTop2 = o2.getIsTop();
                            if (isTop1 == (isTop2)) {
                                // aLong2.compareTo(aLong1) reverses the natural order, so larger
                                // times come first: two unpinned rows with times 100 and 200 sort
                                // as [200, 100].
                                return aLong2.compareTo(aLong1);
                            }else {
                                // A pinned row goes ahead of an unpinned one whatever their times.
                                return isTop1?-1:1;
                            }

                        } else {
                            return 0;
                        }
                    }
                });
                subscriber.onNext(conversationBeanList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ConversationBean>>() {

                    @Override
                    public void call(List<ConversationBean> list) {
                        conversationBeanData.setValue(list);
                    }
                });
    }

    /**
     * Fetches the circles under threeLevelCircleId from the server and merges each with its local
     * conversation as getMyjoinAndCreationCircleNetWork does, with infinitudeName as the parent
     * name. It always applies the pinned-then-newest ordering.
     */
    public void getCirlceUserByTypeAndUserIdNetWork(String infinitudeName, String threeLevelCircleId) {
        CommonHttpUtils.getMetaThreeCircle(threeLevelCircleId).subscribe(new MySubscribe<BaseModule<List<CreationCircleBean>>>() {
            @Override
            public void onNext(BaseModule<List<CreationCircleBean>> data) {
                if (data.isSuccess()) {
                    List<CreationCircleBean> creationCircleBeans = data.getData();
                    List<ConversationBean> conversationBeanList = new ArrayList<>();
                    List<String> circleIdList=new ArrayList<>();
                    for (CreationCircleBean creationCircleBean : creationCircleBeans) {
                        circleIdList.add(creationCircleBean.getCircleId());
                    }
                    List<ConversationBean> groupConversationList = CmeIM.getTargetConversation(circleIdList,"5");
                    if (creationCircleBeans.size() > 0) {
                        for (CreationCircleBean creationCircleBean : creationCircleBeans) {
                            ConversationBean conversationBean = getConversationBean(creationCircleBean.getCircleId(), groupConversationList);
                            conversationBean.setParentName(infinitudeName);
                            conversationBean.setItemType(1);
                            conversationBean.setCreationCircleBean(creationCircleBean);
                            if (TextUtils.isEmpty(conversationBean.getSessionIcon())&&!TextUtils.isEmpty(creationCircleBean.getCircleIcon())){
                                conversationBean.setSessionIcon(creationCircleBean.getCircleIcon());
                            }
                            if (TextUtils.isEmpty(conversationBean.getSessionName())&&!TextUtils.isEmpty(creationCircleBean.getCircleName())){
                                conversationBean.setSessionName(creationCircleBean.getCircleName());
                            }
                            if (TextUtils.isEmpty(conversationBean.getTargetId())&&!TextUtils.isEmpty(creationCircleBean.getCircleId())){
                                conversationBean.setTargetId(creationCircleBean.getCircleId());
                            }
                            conversationBeanList.add(conversationBean);
                        }
                    }

                    // Same ordering as getCirlceUserByTypeAndUserId: pinned first, then larger
                    // createTime first.
                    Collections.sort(conversationBeanList, new Comparator<ConversationBean>() {
                        @Override
                        public int compare(ConversationBean o1, ConversationBean o2) {
                            String jgName1 = o1.getParentName();
                            String jgName2 = o2.getParentName();
                            if (TextUtils.equals(jgName2, jgName1)) {
                                Long aLong1 = o1.getCreateTime();
                                Long aLong2 = o2.getCreateTime();
                                boolean isTop1 = o1.getIsTop();
                                boolean isTop2 = o2.getIsTop();
                                if (isTop1 == (isTop2)) {
                                    return aLong2.compareTo(aLong1);
                                }else {
                                    return isTop1?-1:1;
                                }
                            } else {
                                return 0;
                            }
                        }
                    });
                    conversationBeanData.setValue(conversationBeanList);
                }
            }
        });
    }

    /**
     * Turns each meeting from the server into a new row with item type 3, named after the meeting
     * and carrying its getId() and getPlatId() values. No local conversation is looked up.
     */
    public void getMeetingData(String infinitudeName) {
        CommonHttpUtils.getMetaMeetingData().subscribe(new MySubscribe<BaseModule<List<MetaMeetingData>>>() {
            @Override
            public void onNext(BaseModule<List<MetaMeetingData>> data) {
                if (data.isSuccess()) {
                    List<MetaMeetingData> metaMeetingDataList = data.getData();
                    List<ConversationBean> conversationBeanList = new ArrayList<>();
                    List<String> jgNameList=new ArrayList<>();
                    if (metaMeetingDataList.size() > 0) {
                        for (MetaMeetingData metaMeetingData : metaMeetingDataList) {
                            ConversationBean conversationBean = new ConversationBean();
                            conversationBean.setParentName(infinitudeName);
                            conversationBean.setItemType(3);
                            conversationBean.setSessionName(metaMeetingData.getMeetingName());
                            conversationBean.setMettingId(metaMeetingData.getId());
                            conversationBean.setMettingPfId(metaMeetingData.getPlatId());
                            // A fresh random UUID for each row gives every meeting a distinct
                            // infinitudeName, even when meetings share a name. The values differ
                            // on every call.
                            conversationBean.setInfinitudeName(UUID.randomUUID().toString());
                            jgNameList.add(conversationBean.getInfinitudeName());
                            conversationBeanList.add(conversationBean);
                        }
                    }
                    // jgNameData is set before conversationBeanData, so an observer of the
                    // conversation list can already read the matching name list. An empty server
                    // list posts two empty lists.
                    jgNameData.setValue(jgNameList);
                    conversationBeanData.setValue(conversationBeanList);
                }
            }
        });
    }

    /**
     * Does the same as getMyjoinAndCreationCircleNetWork: same request, same merge with local
     * conversations, same optional pinned-first sort, same posting.
     */
    public void getTempAndMyjoinAndCreationCircleNetWork(ConversationBean conversationBean, int sort) {
        CommonHttpUtils.getMyjoinAndCreationCircle(conversationBean.getInfinitudeName()).subscribe(new MySubscribe<BaseModule<List<CreationCircleBean>>>() {
            @Override
            public void onNext(BaseModule<List<CreationCircleBean>> data) {
                if (data.isSuccess()) {
                    List<CreationCircleBean> creationCircleBeans = data.getData();
                    List<ConversationBean> conversationBeanList=new ArrayList<>();
                    List<String> circleIdList=new ArrayList<>();
                    for (CreationCircleBean creationCircleBean : creationCircleBeans) {
                        circleIdList.add(creationCircleBean.getCircleId());
                    }
                    List<ConversationBean> groupConversationList = CmeIM.getTargetConversation(circleIdList,"5");
                    if (creationCircleBeans.size() > 0) {
                        for (CreationCircleBean creationCircleBean : creationCircleBeans) {
                            ConversationBean circleConversation = getConversationBean(creationCircleBean.getCircleId(), groupConversationList);
                            circleConversation.setParentName(conversationBean.getInfinitudeName());
                            circleConversation.setItemType(1);
                            circleConversation.setCreationCircleBean(creationCircleBean);
                            if (TextUtils.isEmpty(circleConversation.getSessionIcon())&&!TextUtils.isEmpty(creationCircleBean.getCircleIcon())){
                                circleConversation.setSessionIcon(creationCircleBean.getCircleIcon());
                            }
                            if (TextUtils.isEmpty(circleConversation.getSessionName())&&!TextUtils.isEmpty(creationCircleBean.getCircleName())){
                                circleConversation.setSessionName(creationCircleBean.getCircleName());
                            }
                            if (TextUtils.isEmpty(circleConversation.getTargetId())&&!TextUtils.isEmpty(creationCircleBean.getCircleId())){
                                circleConversation.setTargetId(creationCircleBean.getCircleId());
                            }
                            conversationBeanList.add(circleConversation);
                        }
                    }
                    if (sort==0){
                        Collections.sort(conversationBeanList, new Comparator<ConversationBean>() {
                            @Override
                            public int compare(ConversationBean o1, ConversationBean o2) {
                                String jgName1 = o1.getParentName();
                                String jgName2 = o2.getParentName();
                                if (TextUtils.equals(jgName2, jgName1)) {
                                    boolean isTop1 = o1.getIsTop();
                                    boolean isTop2 = o2.getIsTop();
                                    if (isTop1 == (isTop2)) {
                                        return 0;
                                    }else {
                                        return isTop1?-1:1;
                                    }
                                } else {
                                    return 0;
                                }
                            }
                        });
                    }
                    conversationBeanData.setValue(conversationBeanList);
                }
            }
        });
    }

    /**
     * Does the same as getMyjoinAndCreationCircle: same filter on the cached conversations, same
     * optional sort, same delivery on the main thread.
     */
    public void getTempAndMyjoinAndCreationCircle(ConversationBean conversationBean,int sort) {
        Observable.create(new Observable.OnSubscribe<List<ConversationBean>>() {
            @Override
            public void call(Subscriber<? super List<ConversationBean>> subscriber) {
                List<ConversationBean> conversationBeanList = new ArrayList<>();
                List<ConversationBean> groupConversationList = getAllGroupConversation();
                for (ConversationBean b : groupConversationList) {
                    //第四层为空
                    boolean isLevelFour = TextUtils.isEmpty(b.getLevelFour());
                    if (isLevelFour && TextUtils.equals(b.getTempCircleType(), conversationBean.getInfinitudeName())) {
                        b.setItemType(1);
                        b.setParentName(conversationBean.getInfinitudeName());
                        conversationBeanList.add(b);
                    }
                }
                if (sort==0){
                    Collections.sort(conversationBeanList, new Comparator<ConversationBean>() {
                        @Override
                        public int compare(ConversationBean o1, ConversationBean o2) {
                            String jgName1 = o1.getParentName();
                            String jgName2 = o2.getParentName();
                            if (TextUtils.equals(jgName2, jgName1)) {
                                boolean isTop1 = o1.getIsTop();
                                boolean isTop2 = o2.getIsTop();
                                if (isTop1 == (isTop2)) {
                                    return 0;
                                }else {
                                    return isTop1?-1:1;
                                }
                            } else {
                                return 0;
                            }
                        }
                    });
                }
                subscriber.onNext(conversationBeanList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ConversationBean>>() {

                    @Override
                    public void call(List<ConversationBean> list) {
                        conversationBeanData.setValue(list);
                    }
                });
    }

}
