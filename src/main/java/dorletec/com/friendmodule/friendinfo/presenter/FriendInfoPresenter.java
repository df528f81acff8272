/*
 * Presents a friend's profile screen. Each public method sends one request through FriendHttpUtils
 * or CommonHttpUtils, binds it to the view's lifecycle with compose(mView.bind()), and turns the
 * BaseModule reply into one or more view callbacks. getFriendInfo is the only method that mixes a
 * local database read with the network call, and it writes friend records back to the database.
 * Most tag methods share one shape: fetch a list, join at most nine or ten names with " ," and
 * pass the string with the caller's types key to onGetTagList. The only state is mView, held by
 * RxPresenter, which every method uses at once, so the view must be attached before any call.
 */
package dorletec.com.friendmodule.friendinfo.presenter;

import android.text.TextUtils;

import dorletec.com.friendmodule.bean.PicData;
import dorletec.com.friendmodule.db.FriendDbUtils;
import dorletec.com.friendmodule.friendinfo.contract.FriendInfoContract;
import dorletec.com.friendmodule.http.FriendHttpUtils;

import com.zenvatra.corelib.bean.AboutMachineBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FriendPlatformTagBean;
import com.zenvatra.corelib.bean.LabelInfoBean;
import com.zenvatra.corelib.bean.LabelInfoNewBean;
import com.zenvatra.corelib.bean.MacInfo;
import com.zenvatra.corelib.bean.UserInfoBean;
import com.zenvatra.corelib.bean.work.OrganizationModel;
import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.google.gson.JsonObject;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FriendInfoPresenter extends RxPresenter<FriendInfoContract.IView> implements FriendInfoContract.IPresenter {
    @Override
    public void getFriendInfo(final String friendId) {
        // Progress is shown before either source is built, and both onNext and onError below hide
        // it again.
        mView.showProgress();
        // This is the network source: it unwraps the envelope to its FriendList and stores the
        // result locally when it is a friend.
        Observable<FriendList> netO = FriendHttpUtils.getFriendInfo(friendId)
                .compose(mView.<BaseModule<FriendList>>bind())
                .map(new Func1<BaseModule<FriendList>, FriendList>() {
                    @Override
                    public FriendList call(BaseModule<FriendList> baseModule) {
                        // A null envelope becomes a null item rather than an error, so items
                        // further down the chain can be null.
                        if (baseModule == null) {
                            return null;
                        }
                        // A failed reply shows its message but still returns getData() downstream,
                        // so the failure does not end the chain.
                        if (!baseModule.isSuccess()) {
                            mView.showError(baseModule.getMessage());
                        }
                        return baseModule.getData();
                    }
                }).doOnNext(new Action1<FriendList>() {
                    @Override
                    public void call(FriendList friendList) {
                        // Only records flagged as friends are written, so a non-friend profile
                        // fetched here never reaches the database.
                        if (friendList != null && friendList.isFriend()) {
                            FriendDbUtils.saveFriendInfo(friendId, friendList);
                        }
                    }
                });

        // This is the cache source: it reads the stored record for the same id.
        Observable<FriendList> dbO = Observable.just(friendId).map(new Func1<String, FriendList>() {
            @Override
            public FriendList call(String friendId) {
                FriendList friendList = FriendDbUtils.getFriendInfoObservable(friendId);
                if (friendList != null) {
                    // The network path above saves only records flagged as friends, so a cached
                    // hit gets the friend flag set again here.
                    friendList.setFriend(true);
                }
                return friendList;
            }
        }).observeOn(Schedulers.io()).filter(new Func1<FriendList, Boolean>() {
            @Override
            public Boolean call(FriendList friendList) {
                // A cache miss emits no item at all, which leaves the network source as the only
                // one that can produce a result.
                return friendList != null;
            }
        });

        // getDataWithCache from RxPresenter combines the cache and network sources. Each item it
        // emits hides progress and is passed to infoSuccess, and the network path can make that
        // item null.
        getDataWithCache(dbO, netO).subscribe(new MySubscribe<FriendList>() {
            @Override
            public void onNext(FriendList friendList) {
                mView.hideProgress();
                mView.infoSuccess(friendList);
            }

            @Override
            public void onError(Throwable error) {
                // Error text reaches the view through showError after MySubscribe has done its own
                // handling.
                super.onError(error);
                if (mView != null) {
                    mView.hideProgress();
                    mView.showError(error.getMessage());
                }
            }
        });

    }

    /**
     * Sends the star value for a friend. The reply reaches the view on neither outcome, so callers
     * get no feedback from this method.
     */
    public void setFriendStar(String message_friendId, String star) {
        FriendHttpUtils.setFriendStar(message_friendId, star).compose(mView.<BaseModule<FriendList>>bind()).subscribe(new MySubscribe<BaseModule<FriendList>>() {
            @Override
            public void onNext(BaseModule<FriendList> module) {
                if (module.isSuccess()) {

                }
            }
        });
    }


    /**
     * Requests the friend-circle picture string and gives the view the list of image ids that
     * BaseImageUtils parses from it.
     */
    public void getFriendCirclePic(String friendId) {
        FriendHttpUtils.picsFriendCircle(friendId).compose(mView.<BaseModule<PicData>>bind()).subscribe(new MySubscribe<BaseModule<PicData>>() {
            @Override
            public void onNext(BaseModule<PicData> picDataBaseModule) {
                // Progress is hidden on every reply and on error, even though this method never
                // shows it itself.
                mView.hideProgress();
                if (picDataBaseModule.isSuccess()) {
                    if (picDataBaseModule.getData() != null) {
                        String pics = picDataBaseModule.getData().getPics();
                        // A failed reply, missing data or an empty pics string means
                        // friendCirclePics is never called.
                        if (!TextUtils.isEmpty(pics)) {
                            List<String> imageIdList = BaseImageUtils.getImageIdList(pics);
                            mView.friendCirclePics(imageIdList);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null){
                    mView.hideProgress();
                }
            }
        });
    }

    /**
     * Fetches the friend's state as PicData. The view always gets getstateSuccess, with null
     * standing for a failed reply, missing data or an error.
     */
    public void getNewFriendInfo(String friendId) {
        FriendHttpUtils.getNewFriendInfo(friendId).compose(mView.<BaseModule<PicData>>bind()).subscribe(new MySubscribe<BaseModule<PicData>>() {
            @Override
            public void onNext(BaseModule<PicData> picDataBaseModule) {
                mView.hideProgress();
                if (picDataBaseModule.isSuccess()) {
                    if (picDataBaseModule.getData() != null) {
                        PicData picData = picDataBaseModule.getData();
                        mView.getstateSuccess(picData);
                    }else{
                        mView.getstateSuccess(null);
                    }

                }else{
                    mView.getstateSuccess(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null){
                    // An error is reported the same way as an empty reply, as
                    // getstateSuccess(null), as long as the view is still attached.
                    mView.getstateSuccess(null);
                }
            }
        });
    }

    /**
     * Joins the organisation names of the fetched tags into one string. Because the counter starts
     * at 1, the output holds at most nine names.
     */
    public void getFriendTags(String userId, final String types) {

        CommonHttpUtils.getFriendTags(types, userId).compose(mView.<BaseModule<List<OrganizationModel>>>bind()).subscribe(new MySubscribe<BaseModule<List<OrganizationModel>>>() {
            @Override
            public void onNext(BaseModule<List<OrganizationModel>> listBaseModule) {
                StringBuilder tagListStr = new StringBuilder();
                if (listBaseModule.isSuccess()) {
                    List<OrganizationModel> tagsDataList = listBaseModule.getData();
                    // With 12 items, number climbs from 1 to 10 while names 0 to 8 are appended.
                    // At i = 9 the check number < 10 fails, which leaves nine names.
                    int number = 1;
                    if (tagsDataList != null && tagsDataList.size() > 0) {
                        for (int i = 0; i < tagsDataList.size() && number < 10; i++) {
                            number++;
                            // The separator goes before every name except the first, so the output
                            // reads A ,B ,C with no trailing separator.
                            if (i != 0){
                                tagListStr.append(" ,");
                            }
                            tagListStr.append(tagsDataList.get(i).getOrgName());
                        }
                    }
                }
                // This runs even on failure, so the view receives an empty string for this types
                // key instead of getting no callback.
                mView.onGetTagList(tagListStr.toString(), types);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Uses the same joining as getFriendTags but reads app names, and the counter starts at 0, so
     * up to ten names appear. The types argument only labels the result and is not sent in the
     * request.
     */
    public void getFriendPlatfromTags(String userId, final String types) {
        mView.showProgress();
        CommonHttpUtils.getPlatformFriendTags("A1B2B3B4B5B6", userId).compose(mView.<BaseModule<List<FriendPlatformTagBean>>>bind()).subscribe(new MySubscribe<BaseModule<List<FriendPlatformTagBean>>>() {
            @Override
            public void onNext(BaseModule<List<FriendPlatformTagBean>> tagsDataBaseModule) {
                mView.hideProgress();
                StringBuilder tagListStr = new StringBuilder();
                if (tagsDataBaseModule.isSuccess()) {
                    List<FriendPlatformTagBean> tagsDataList = tagsDataBaseModule.getData();
                    // With the counter at 0, twelve items stop at i = 10, once number has reached
                    // 10, which gives ten names.
                    int number = 0;
                    if (tagsDataList != null && tagsDataList.size() > 0) {
                        for (int i = 0; i < tagsDataList.size() && number < 10; i++) {
                            number++;
                            if (i != 0){
                                tagListStr.append(" ,");
                            }
                            tagListStr.append(tagsDataList.get(i).getAppName());
                        }
                    }
                }
                // On failure or an empty list an empty string is delivered, rather than the
                // callback being skipped.
                mView.onGetTagList(tagListStr.toString(), types);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null){
                    mView.hideProgress();
                }
            }
        });
    }

    /**
     * Scene tags use the same request shape, the same ten-name cap and the same " ," joining as
     * getFriendPlatfromTags.
     */
    public void getFriendSceneTags(String userId, final String types) {
        mView.showProgress();
        CommonHttpUtils.getSceneTags("A1B2B3B4B5B6", userId).compose(mView.<BaseModule<List<FriendPlatformTagBean>>>bind()).subscribe(new MySubscribe<BaseModule<List<FriendPlatformTagBean>>>() {
            @Override
            public void onNext(BaseModule<List<FriendPlatformTagBean>> tagsDataBaseModule) {
                mView.hideProgress();
                StringBuilder tagListStr = new StringBuilder();
                if (tagsDataBaseModule.isSuccess()) {
                    List<FriendPlatformTagBean> tagsDataList = tagsDataBaseModule.getData();
                    int number = 0;
                    if (tagsDataList != null && tagsDataList.size() > 0) {
                        for (int i = 0; i < tagsDataList.size() && number < 10; i++){
                            number ++;
                            if (i != 0){
                                tagListStr.append(" ,");
                            }
                            tagListStr.append(tagsDataList.get(i).getAppName());
                        }
                    }
                }
                mView.onGetTagList(tagListStr.toString(), types);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null){
                    mView.hideProgress();
                }
            }
        });
    }

    /**
     * Six-level tags follow the same pattern as getFriendPlatfromTags, with ten names at most.
     */
    public void getFriendSixLevelTags(String userId, final String types) {
        mView.showProgress();
        CommonHttpUtils.getSixLevelTags("A1B2B3B4B5B6", userId).compose(mView.<BaseModule<List<FriendPlatformTagBean>>>bind()).subscribe(new MySubscribe<BaseModule<List<FriendPlatformTagBean>>>() {
            @Override
            public void onNext(BaseModule<List<FriendPlatformTagBean>> tagsDataBaseModule) {
                mView.hideProgress();
                StringBuilder tagListStr = new StringBuilder();
                if (tagsDataBaseModule.isSuccess()) {
                    List<FriendPlatformTagBean> tagsDataList = tagsDataBaseModule.getData();
                    int number = 0;
                    if (tagsDataList != null && tagsDataList.size() > 0) {
                        for (int i = 0; i < tagsDataList.size() && number < 10; i++){
                            number ++;
                            if (i != 0){
                                tagListStr.append(" ,");
                            }
                            tagListStr.append(tagsDataList.get(i).getAppName());
                        }
                    }
                }
                mView.onGetTagList(tagListStr.toString(), types);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null){
                    mView.hideProgress();
                }
            }
        });
    }

    /**
     * The reply here is a JSON object rather than a list, and only its trueName field is read, so
     * the result is either that value or an empty string.
     */
    public void getFriendUserInfoTags(String userId, final String types) {
        mView.showProgress();
        CommonHttpUtils.getUserInfoTags(types, userId).compose(mView.<BaseModule<JsonObject>>bind()).subscribe(new MySubscribe<BaseModule<JsonObject>>() {
            @Override
            public void onNext(BaseModule<JsonObject> tagsDataBaseModule) {
                mView.hideProgress();
                StringBuilder tagListStr = new StringBuilder();
                if (tagsDataBaseModule.isSuccess()) {
                    JsonObject tagsDataJson = tagsDataBaseModule.getData();
                    // addPersonTag appends the value followed by a comma. For example, a trueName
                    // of X gives "X," and the trim below leaves "X".
                    addPersonTag("trueName",tagsDataJson,tagListStr);
                    if (tagListStr.length() > 0){
                        // Removes the one trailing comma that addPersonTag added. When trueName is
                        // absent the builder stays empty and nothing is removed.
                        tagListStr.deleteCharAt(tagListStr.length() - 1);
                    }
                }
                mView.onGetTagList(tagListStr.toString(), types);
            }

            private void addPersonTag(String paramsName, JsonObject data, StringBuilder sb){
                // Gson's getAsString throws if the field holds a JSON null, an object or an array,
                // rather than a primitive.
                if (data != null && data.has(paramsName)){
                    sb.append(data.get(paramsName).getAsString());
                    sb.append(",");
                }
            }

            @Override
            public void onError (Throwable e){
                super.onError(e);
                if (mView != null){
                    mView.hideProgress();
                }
            }
        });
    }

    /**
     * Product data tags use the same ten-name pattern with getAppName.
     */
    public void getFriendProductDataTags(String userId, final String types) {
        mView.showProgress();
        CommonHttpUtils.getProductDataTags("A1B2B3B4B5B6", userId).compose(mView.<BaseModule<List<FriendPlatformTagBean>>>bind()).subscribe(new MySubscribe<BaseModule<List<FriendPlatformTagBean>>>() {
            @Override
            public void onNext(BaseModule<List<FriendPlatformTagBean>> tagsDataBaseModule) {
                mView.hideProgress();
                StringBuilder tagListStr = new StringBuilder();
                if (tagsDataBaseModule.isSuccess()) {
                    List<FriendPlatformTagBean> tagsDataList = tagsDataBaseModule.getData();
                    int number = 0;
                    if (tagsDataList != null && tagsDataList.size() > 0) {
                        for (int i = 0; i < tagsDataList.size() && number < 10; i++){
                            number ++;
                            if (i != 0){
                                tagListStr.append(" ,");
                            }
                            tagListStr.append(tagsDataList.get(i).getAppName());
                        }
                    }
                }
                mView.onGetTagList(tagListStr.toString(), types);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null){
                    mView.hideProgress();
                }
            }
        });
    }

    /**
     * Organisation tags from getOrgTags use the same ten-name pattern with getAppName.
     */
    public void getFriendOrgTags(String userId, final String types) {
        mView.showProgress();
        CommonHttpUtils.getOrgTags("A1B2B3B4B5B6", userId).compose(mView.<BaseModule<List<FriendPlatformTagBean>>>bind()).subscribe(new MySubscribe<BaseModule<List<FriendPlatformTagBean>>>() {
            @Override
            public void onNext(BaseModule<List<FriendPlatformTagBean>> tagsDataBaseModule) {
                mView.hideProgress();
                StringBuilder tagListStr = new StringBuilder();
                if (tagsDataBaseModule.isSuccess()) {
                    List<FriendPlatformTagBean> tagsDataList = tagsDataBaseModule.getData();
                    int number = 0;
                    if (tagsDataList != null && tagsDataList.size() > 0) {
                        for (int i = 0; i < tagsDataList.size() && number < 10; i++) {
                            number ++;
                            if (i != 0){
                                tagListStr.append(" ,");
                            }
                            tagListStr.append(tagsDataList.get(i).getAppName());
                        }
                    }
                }
                mView.onGetTagList(tagListStr.toString(), types);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null){
                    mView.hideProgress();
                }
            }
        });
    }

    /**
     * Builds a label summary whose rule depends on scene. Unlike most tag methods, nothing reaches
     * the view when the reply fails.
     */
    public void getLabelList(String friendId, final String types, final String scene, String labelTag){
        CommonHttpUtils.getLabelList(scene, friendId, labelTag).compose(mView.<BaseModule<List<LabelInfoBean>>>bind()).subscribe(new MySubscribe<BaseModule<List<LabelInfoBean>>>() {
            @Override
            public void onNext(BaseModule<List<LabelInfoBean>> listBaseModule) {
                StringBuilder tagListStr = new StringBuilder();
                if (listBaseModule.isSuccess()) {
                    List<LabelInfoBean> labelInfoBeanList = listBaseModule.getData();
                    if (labelInfoBeanList != null && labelInfoBeanList.size() > 0) {
                        // For the mine_msg_label scene, each outer entry contributes the
                        // right-hand value of its first item whose left text equals the fixed
                        // string. Matches from several entries are appended with no separator
                        // between them.
                        if (TextUtils.equals(scene, "mine_msg_label")) {
                            for (int i = 0; i < labelInfoBeanList.size(); i++ ) {
                                List<LabelInfoBean.ListBean> listBeanList = labelInfoBeanList.get(i).getList();
                                if (listBeanList != null && listBeanList.size() > 0) {
                                    for (LabelInfoBean.ListBean listBean : listBeanList) {
                                        String left = listBean.getLeft();
                                        if (!TextUtils.isEmpty(left)) {
                                            if (left.equals("性别")) {
                                                tagListStr.append(listBean.getRight());
                                                // break leaves only the inner loop, so the outer
                                                // loop still scans the remaining entries.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // The length check runs only before each outer entry, so one entry's
                            // whole inner list is appended even past 20 characters. For example,
                            // at 18 characters, a next entry with three labels is added in full.
                            for (int i = 0; i < labelInfoBeanList.size() && tagListStr.toString().length() < 20; i++) {
                                List<LabelInfoBean.ListBean> listBeanList = labelInfoBeanList.get(i).getList();
                                if (listBeanList != null && listBeanList.size() > 0) {
                                    for (LabelInfoBean.ListBean listBean : listBeanList) {
                                        if (tagListStr.toString().length() > 0) {
                                            tagListStr.append(" ,");
                                        }
                                        String labelName = listBean.getLabelName();
                                        if (!TextUtils.isEmpty(labelName)) {
                                            tagListStr.append(labelName);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // This is reached on every successful reply, even an empty one, and then
                    // delivers an empty string.
                    mView.onGetTagList(tagListStr.toString(), types);
                }
            }
        });
    }

    /**
     * Joins role names with " ," and always reports them under the fixed key scene, whatever types
     * was passed. A failed reply or null data sends nothing.
     */
    public void getNewLabelList(String friendId, final String types) {
        CommonHttpUtils.getNewLabelList(friendId,types).compose(mView.<BaseModule<List<LabelInfoNewBean>>>bind()).subscribe(new MySubscribe<BaseModule<List<LabelInfoNewBean>>>() {
            @Override
            public void onNext(BaseModule<List<LabelInfoNewBean>> listBaseModule) {
                if (listBaseModule.isSuccess()){
                    if (listBaseModule.getData() != null){
                        List<LabelInfoNewBean> result = listBaseModule.getData();
                        StringBuilder tagsStr = new StringBuilder();
                        for(LabelInfoNewBean bean : result){
                            if (tagsStr.toString().length() > 0){
                                tagsStr.append(" ,");
                            }
                            if (!TextUtils.isEmpty(bean.getRoleName())){
                                tagsStr.append(bean.getRoleName());
                            }
                        }
                        mView.onGetTagList(tagsStr.toString(),"scene");
                    }
                }
            }
        });
    }

    /**
     * Sends the voice feedback for a work id and, on success, toasts the server message.
     * Concatenating with "" turns a null message into the text null.
     */
    public void getWorkVoice(String workId, String feedVoice) {
        CommonHttpUtils.getWorkVoice(workId, feedVoice).compose(mView.<BaseModule<Object>>bind()).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> objectBaseModule) {
                if (objectBaseModule.isSuccess()){
                    UiUtil.showToast(""+ objectBaseModule.getMessage());
                }
            }
        });
    }

    /**
     * 判断是否绑定了mac
     *
     * @param message_friendId
     */
    public void isBindMac(String message_friendId,  String currentMac) {
        // Only the success flag matters here. The returned MacInfo list is ignored, and the second
        // argument is always the fixed value mobile.
        CommonHttpUtils.isBindMac(message_friendId,"mobile",currentMac).compose(mView.<BaseModule<List<MacInfo>>>bind()).subscribe(new MySubscribe<BaseModule<List<MacInfo>>>() {
            @Override
            public void onNext(BaseModule<List<MacInfo>> listBaseModule) {
                if (listBaseModule.isSuccess()) {
                    mView.onMacSuccess(true);
                }else{
                    mView.onMacSuccess(false);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A network error is reported the same way as an unbound result.
                mView.onMacSuccess(false);
            }
        });
    }

    /**
     * Passes only the first AboutMachineBean to the view. A successful empty list gives no
     * callback, while a failed reply or an error reports onMacSuccess(false).
     */
    public void getFriendSanbao(String mSelfId, String message_friendId) {
        CommonHttpUtils.getFriendSanbao(mSelfId, message_friendId).compose(mView.<BaseModule<List<AboutMachineBean>>>bind()).subscribe(new MySubscribe<BaseModule<List<AboutMachineBean>>>() {

            @Override
            public void onNext(BaseModule<List<AboutMachineBean>> listBaseModule) {
                if (listBaseModule.isSuccess()){
                    List<AboutMachineBean> data = listBaseModule.getData();
                    if (data != null && data.size() > 0){
                        mView.onFriendSanbao(data.get(0));
                    }
                }else{
                    mView.onMacSuccess(false);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onMacSuccess(false);
            }

        });
    }

    /**
     * 获取个人资料
     *
     * @param message_friendId
     */
    public void getUserInfo(String message_friendId) {
        // Loads profile data through getUserInfo2. Success with null data gives no callback, and a
        // failed reply or an error falls back to onMacSuccess(false).
        CommonHttpUtils.getUserInfo2(message_friendId).compose(mView.<BaseModule<UserInfoBean>>bind()).subscribe(new MySubscribe<BaseModule<UserInfoBean>>() {
            @Override
            public void onNext(BaseModule<UserInfoBean> userInfoBeanBaseModule) {
                if (userInfoBeanBaseModule.isSuccess()){
                    UserInfoBean data = userInfoBeanBaseModule.getData();
                    if (data != null){
                        mView.getPersonalDataSuccess(data);
                    }
                }else{
                    mView.onMacSuccess(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onMacSuccess(false);
            }
        });
    }

}
