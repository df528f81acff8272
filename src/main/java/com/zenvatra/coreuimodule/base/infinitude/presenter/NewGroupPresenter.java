/*
 * Loads circle, organisation and friend lists for a group-creation view and pushes them to the
 * view as lists of FrameworkContentBean or AllCircleBean. Most loaders follow one pattern: read a
 * JSON cache from SharedPreferencesUtil under a per-method key, hand it to the view at once when
 * the device is offline, still make the request through CommonHttpUtils, overwrite the cache with
 * the fresh list and deliver it, and on failure deliver the cache. Every method dereferences the
 * shared mView, so the view must be set before any of them is called. Friend lists come instead
 * from a local database copy and a remote call, both handed to getDataWithCache.
 */
package com.zenvatra.coreuimodule.base.infinitude.presenter;

import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.AllCircleBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.FriendListDataBean;
import com.zenvatra.corelib.bean.RightKeyCircleBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.coreuimodule.base.database.ConversationDbUtils;
import com.zenvatra.coreuimodule.base.infinitude.contract.INewGroupContract;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Presenter side of INewGroupContract. Results go back only through mView callbacks, never as
 * return values, and every request except the friend list is passed through mView.bind() before
 * subscribing.
 */
public class NewGroupPresenter extends RxPresenter<INewGroupContract.IView> implements INewGroupContract.IPresenter {
    /**
     * Gate shared by the two friend-list sources. It starts at 0, and the remote mapper sets it to
     * 1 once a successful response has been saved to the database; after that, the local source of
     * any later getFriendList call on this instance completes without emitting. Nothing here sets
     * it back to 0.
     */
    private int mcode = 0;

    /**
     * Fetches the circles whose check state the view shows. The cache is used only up front and
     * only when offline. There is no onError override, so a failed request gives the view nothing
     * beyond that offline copy.
     */
    public void getCheckCircleList() {

        String json = SharedPreferencesUtil.getInstance().get("NewGroupPresentergetCheckCircleList");
        // An empty cache or any connection skips this short-cut, and the view waits for the
        // network call below, which is made in either case.
        if (!TextUtils.isEmpty(json) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            ArrayList<AllCircleBean> checkedCircleEntities = (ArrayList<AllCircleBean>) GsonUtils.parseJsonArrayWithGson(json, AllCircleBean.class);
            mView.onGetCircleCheckList(checkedCircleEntities);
        }
        CommonHttpUtils.getCheckCircleList().compose(mView.bind()).subscribe(new MySubscribe<BaseModule<List<AllCircleBean>>>() {
            @Override
            public void onNext(BaseModule<List<AllCircleBean>> module) {
                if (module.isSuccess() && module.getData() != null) {
                    // The cache is written before the view is called, so the next offline open
                    // shows this same list.
                    SharedPreferencesUtil.getInstance().saveJson("NewGroupPresentergetCheckCircleList", module.getData());
                    mView.onGetCircleCheckList(module.getData());
                }
            }
        });

    }

    public void updateCircleMsgChecked(int orgType, String circleId, boolean mUserCheckedState) {
    }


    /**
     * Loads the classified organisation and circle tree without showing progress, though it hides
     * progress on every response and error. Each top-level item gets a new random tempId before
     * caching, so two loads of the same data carry different tempIds, while a cached copy keeps
     * the ones it was saved with.
     */
    public void onOrgByClassify() {


        String json = SharedPreferencesUtil.getInstance().get("NewGroupPresenteronOrgByClassify");
        if (!TextUtils.isEmpty(json) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            ArrayList<FrameworkContentBean> list = (ArrayList<FrameworkContentBean>) GsonUtils.parseJsonArrayWithGson(json, FrameworkContentBean.class);
            mView.onGetOrgAndCircleByClassify(list);
        }

        CommonHttpUtils.getOrgAndCircleByClassify().compose(mView.bind()).subscribe(new MySubscribe<BaseModule<List<FrameworkContentBean>>>() {
            @Override
            public void onNext(BaseModule<List<FrameworkContentBean>> module) {
                mView.hideProgress();
                if (module.isSuccess()) {
                    mView.hideProgress();
                    if (module.getData() != null) {
                        List<FrameworkContentBean> data = module.getData();
                        // Only top-level items are tagged here; children are left as received.
                        for (FrameworkContentBean datum : data) {
                            datum.setTempId(UUID.randomUUID().toString());
                        }
                        SharedPreferencesUtil.getInstance().saveJson("NewGroupPresenteronOrgByClassify", data);
                        mView.onGetOrgAndCircleByClassify(data);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                mView.hideProgress();
                // On failure the cache is delivered whether or not the device is online. With an
                // empty cache the view is not called at all, so a failed first load gives the view
                // no list.
                String json = SharedPreferencesUtil.getInstance().get("NewGroupPresenteronOrgByClassify");
                if (!TextUtils.isEmpty(json)) {
                    ArrayList<FrameworkContentBean> list = (ArrayList<FrameworkContentBean>) GsonUtils.parseJsonArrayWithGson(json, FrameworkContentBean.class);
                    mView.onGetOrgAndCircleByClassify(list);
                }
            }
        });
    }

    @Override
    public void onOrgAndCircleByClassify() {
        mView.showProgress();

        String json = SharedPreferencesUtil.getInstance().get("NewGroupPresenteronOrgAndCircleByClassify");
        // When offline with a cache, the view gets this list now and, if the request then fails,
        // the same cached list again from onError.
        if (!TextUtils.isEmpty(json) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            ArrayList<FrameworkContentBean> list = (ArrayList<FrameworkContentBean>) GsonUtils.parseJsonArrayWithGson(json, FrameworkContentBean.class);
            mView.onGetOrgAndCircleByClassify(list);
        }

        CommonHttpUtils.getOrganizeList().compose(mView.bind()).subscribe(new MySubscribe<BaseModule<List<AllCircleBean>>>() {
            @Override
            public void onNext(BaseModule<List<AllCircleBean>> module) {
                mView.hideProgress();
                if (module.isSuccess()) {
                    // A success with null data still produces an empty list, which overwrites the
                    // cache and is delivered to the view.
                    List<FrameworkContentBean> circles = new ArrayList<>();
                    if (module.getData() != null) {
                        for (AllCircleBean datum : module.getData()) {
                            FrameworkContentBean circle = new FrameworkContentBean();
                            circle.setName(datum.getCircleName());
                            circle.setId(datum.getCircleId());
                            circle.setParentId("org");
                            circle.setCircleIcon(datum.getCircleIcon());
                            // allowInCircle is carried in the workType field.
                            circle.setWorkType(datum.getAllowInCircle());
                            circle.setCircleChecked(datum.getCircleChecked());
                            circle.setType(datum.getCircleType());
                            circle.setCircleCode(datum.getCircleCode());
                            circle.setCirclePCode(datum.getCirclePCode());
                            circle.setTempId(StringUtils.uuid());
                            circles.add(circle);
                        }
                    }

                    SharedPreferencesUtil.getInstance().saveJson("NewGroupPresenteronOrgAndCircleByClassify", circles);
                    mView.onGetOrgAndCircleByClassify(circles);
                }

            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                mView.hideProgress();

                String json = SharedPreferencesUtil.getInstance().get("NewGroupPresenteronOrgAndCircleByClassify");
                if (!TextUtils.isEmpty(json)) {
                    ArrayList<FrameworkContentBean> list = (ArrayList<FrameworkContentBean>) GsonUtils.parseJsonArrayWithGson(json, FrameworkContentBean.class);
                    mView.onGetOrgAndCircleByClassify(list);
                }
            }
        });

    }

    @Override
    public void onOrgAndCircleByClassifyNext(String classifyRoleId) {
        mView.showProgress();

        String json = SharedPreferencesUtil.getInstance().get("onOrgAndCircleByClassifyNext" + classifyRoleId);
        if (!TextUtils.isEmpty(json) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            ArrayList<FrameworkContentBean> list = (ArrayList<FrameworkContentBean>) GsonUtils.parseJsonArrayWithGson(json, FrameworkContentBean.class);
            mView.onGetOrgAndCircleByClassify(list);
        }

        CommonHttpUtils.getOrgAndCircleByClassifyNext(classifyRoleId).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<List<FrameworkContentBean>>>() {
            @Override
            public void onNext(BaseModule<List<FrameworkContentBean>> module) {
                mView.hideProgress();
                // Unlike the top-level loaders, a success with null data is ignored here, and
                // neither the cache nor the view changes.
                if (module.isSuccess() && module.getData() != null) {
                    mView.hideProgress();
                    List<FrameworkContentBean> data = module.getData();
                    // Both the items and their direct children get fresh random tempIds; deeper
                    // descendants are not touched.
                    for (FrameworkContentBean bean : data) {
                        bean.setTempId(UUID.randomUUID().toString());
                        if (bean.getChildren() != null) {
                            for (FrameworkContentBean child : bean.getChildren()) {
                                child.setTempId(UUID.randomUUID().toString());
                            }
                        }

                    }
                    SharedPreferencesUtil.getInstance().saveJson("onOrgAndCircleByClassifyNext" + classifyRoleId, data);
                    mView.onGetOrgAndCircleByClassify(data);
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                mView.hideProgress();


                String json1 = SharedPreferencesUtil.getInstance().get("onOrgAndCircleByClassifyNext" + classifyRoleId);
                if (!TextUtils.isEmpty(json1)) {
                    ArrayList<FrameworkContentBean> list = (ArrayList<FrameworkContentBean>) GsonUtils.parseJsonArrayWithGson(json1, FrameworkContentBean.class);
                    mView.onGetOrgAndCircleByClassify(list);
                } else {
                    // With no cache for this role the view receives null, so
                    // onGetOrgAndCircleByClassify must accept a null list.
                    mView.onGetOrgAndCircleByClassify(null);
                }
            }
        });

    }

    @Override
    public void onManageCircle() {
        mView.showProgress();

        String json = SharedPreferencesUtil.getInstance().get("key_address_manage");
        if (!TextUtils.isEmpty(json) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            ArrayList<FrameworkContentBean> list = (ArrayList<FrameworkContentBean>) GsonUtils.parseJsonArrayWithGson(json, FrameworkContentBean.class);
            mView.onGetOrgAndCircleByClassify(list);
        }

        CommonHttpUtils.getManageCircle().compose(mView.bind()).subscribe(new MySubscribe<BaseModule<List<AllCircleBean>>>() {
            @Override
            public void onNext(BaseModule<List<AllCircleBean>> module) {
                mView.hideProgress();
                if (module.isSuccess()) {
                    List<FrameworkContentBean> circles = new ArrayList<>();
                    if (module.getData() != null) {
                        for (AllCircleBean datum : module.getData()) {
                            FrameworkContentBean circle = new FrameworkContentBean();
                            circle.setName(datum.getCircleName());
                            circle.setId(datum.getCircleId());
                            circle.setParentId("manager");
                            circle.setCircleIcon(datum.getCircleIcon());
                            circle.setWorkType(datum.getAllowInCircle());
                            circle.setCircleChecked(datum.getCircleChecked());
                            circle.setType(datum.getCircleType());
                            circle.setTempId(StringUtils.uuid());
                            circles.add(circle);
                        }
                    }

                    SharedPreferencesUtil.getInstance().saveJson("key_address_manage", circles);
                    mView.onGetOrgAndCircleByClassify(circles);
                } else {
                    ArrayList<FrameworkContentBean> list = (ArrayList<FrameworkContentBean>) GsonUtils.parseJsonArrayWithGson(SharedPreferencesUtil.getInstance().get("key_address_manage"), FrameworkContentBean.class);
                    mView.onGetOrgAndCircleByClassify(list);
                }

            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                mView.hideProgress();
                ArrayList<FrameworkContentBean> list = (ArrayList<FrameworkContentBean>) GsonUtils.parseJsonArrayWithGson(SharedPreferencesUtil.getInstance().get("key_address_manage"), FrameworkContentBean.class);
                mView.onGetOrgAndCircleByClassify(list);
            }
        });

    }

    @Override
    public void onManageCircleNext(String classifyRoleId) {
        mView.showProgress();

        String json = SharedPreferencesUtil.getInstance().get("onManageCircleNext" + classifyRoleId);
        if (!TextUtils.isEmpty(json) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            ArrayList<FrameworkContentBean> list = (ArrayList<FrameworkContentBean>) GsonUtils.parseJsonArrayWithGson(json, FrameworkContentBean.class);
            mView.onGetOrgAndCircleByClassify(list);
        }
        CommonHttpUtils.getManageCircleNext(classifyRoleId).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<List<AllCircleBean>>>() {
            @Override
            public void onNext(BaseModule<List<AllCircleBean>> module) {
                mView.hideProgress();
                if (module.isSuccess()) {
                    mView.hideProgress();

                    List<FrameworkContentBean> circles = new ArrayList<>();
                    if (module.getData() != null) {
                        for (AllCircleBean datum : module.getData()) {
                            FrameworkContentBean circle = new FrameworkContentBean();
                            circle.setName(datum.getCircleName());
                            circle.setId(datum.getCircleId());
                            circle.setWorkType(datum.getAllowInCircle());
                            circle.setTempId(StringUtils.uuid());
                            circle.setType(datum.getCircleType());
                            circle.setCircleChecked(datum.getCircleChecked());
                            circle.setCircleIcon(datum.getCircleIcon());
                            circles.add(circle);
                        }
                    }

                    SharedPreferencesUtil.getInstance().saveJson("onManageCircleNext" + classifyRoleId, circles);

                    mView.onGetOrgAndCircleByClassify(circles);
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                mView.hideProgress();
                String json1 = SharedPreferencesUtil.getInstance().get("onManageCircleNext" + classifyRoleId);
                if (!TextUtils.isEmpty(json1)) {
                    ArrayList<FrameworkContentBean> list = (ArrayList<FrameworkContentBean>) GsonUtils.parseJsonArrayWithGson(json1, FrameworkContentBean.class);
                    mView.onGetOrgAndCircleByClassify(list);
                } else {
                    mView.onGetOrgAndCircleByClassify(null);
                }
            }
        });
    }


    /**
     * Loads circles of one type and converts each RightKeyCircleBean into an AllCircleBean with a
     * fresh tempId. Only the exact type "tempCircle" is cached under key_address_temp. Every other
     * value, null included, shares key_address_org, so "orgCircle" and "x" overwrite each other's
     * cache.
     */
    public void onGetTempCircleList(String circleType) {
        mView.showProgress();


        String json = SharedPreferencesUtil.getInstance().get(TextUtils.equals("tempCircle", circleType) ? "key_address_temp" : "key_address_org");
        if (!TextUtils.isEmpty(json) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            ArrayList<AllCircleBean> circles = (ArrayList<AllCircleBean>) GsonUtils.parseJsonArrayWithGson(json, AllCircleBean.class);
            mView.onGetTempCircleGroup(circles);
        }

        CommonHttpUtils.getCircleListByType(circleType).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<List<RightKeyCircleBean>>>() {
            @Override
            public void onNext(BaseModule<List<RightKeyCircleBean>> module) {
                mView.hideProgress();
                if (module.isSuccess()) {
                    if (module.getData() != null) {
                        List<RightKeyCircleBean> data = module.getData();
                        List<AllCircleBean> circles = new ArrayList<>();
                        // data is already known to be non-null here. An empty list skips the loop
                        // and is saved as an empty cache, replacing any earlier one.
                        if (data != null && data.size() > 0) {
                            for (RightKeyCircleBean datum : data) {
                                AllCircleBean temp = new AllCircleBean();
                                temp.setCircleAccountSets(datum.getCircleAccountSets());
                                temp.setCircleChecked(datum.getCircleChecked());
                                temp.setCircleId(datum.getCircleId());
                                temp.setCircleName(datum.getCircleName());
                                temp.setCircleIcon(datum.getCircleIcon());
                                temp.setCircleType(datum.getCircleType());
                                temp.setAllowInCircle(datum.getAllowInCircle());
                                temp.setTempId(StringUtils.uuid());
                                circles.add(temp);

                            }
                        }

                        SharedPreferencesUtil.getInstance().saveJson(TextUtils.equals("tempCircle", circleType) ? "key_address_temp" : "key_address_org", circles);
                        mView.onGetTempCircleGroup(circles);
                    } else {
                        // A success with null data and a non-success response both fall back to
                        // the cached list, as onError does below, so the view hears back on every
                        // outcome.
                        ArrayList<AllCircleBean> circles = (ArrayList<AllCircleBean>) GsonUtils.parseJsonArrayWithGson(SharedPreferencesUtil.getInstance().get(TextUtils.equals("tempCircle", circleType) ? "key_address_temp" : "key_address_org"), AllCircleBean.class);
                        mView.onGetTempCircleGroup(circles);
                    }

                } else {
                    ArrayList<AllCircleBean> circles = (ArrayList<AllCircleBean>) GsonUtils.parseJsonArrayWithGson(SharedPreferencesUtil.getInstance().get(TextUtils.equals("tempCircle", circleType) ? "key_address_temp" : "key_address_org"), AllCircleBean.class);
                    mView.onGetTempCircleGroup(circles);
                }


            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                mView.hideProgress();
                ArrayList<AllCircleBean> circles = (ArrayList<AllCircleBean>) GsonUtils.parseJsonArrayWithGson(SharedPreferencesUtil.getInstance().get(TextUtils.equals("tempCircle", circleType) ? "key_address_temp" : "key_address_org"), AllCircleBean.class);
                mView.onGetTempCircleGroup(circles);
            }
        });


    }

    /**
     * Loads the circles a user belongs to. The cache is keyed by orgType only, so calls with the
     * same orgType but a different userId, circleCode or parentCode share one entry, and the
     * offline copy may come from another such query.
     */
    public void getCircleFromUser(String orgType, String userId, String circleCode, String parentCode) {

        String json = SharedPreferencesUtil.getInstance().get("getCircleFromUser" + orgType);
        if (!TextUtils.isEmpty(json) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            ArrayList<AllCircleBean> circles = (ArrayList<AllCircleBean>) GsonUtils.parseJsonArrayWithGson(json, AllCircleBean.class);
            mView.getUserCircleList(circles);
        }

        CommonHttpUtils.getCircleFromUser(orgType, userId, circleCode, parentCode).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<List<AllCircleBean>>>() {
            @Override
            public void onNext(BaseModule<List<AllCircleBean>> module) {
                if (module.isSuccess()) {

                    List<AllCircleBean> data = module.getData();
                    // A null or empty list neither updates the cache nor reaches the view. With no
                    // error override either, the view keeps what it had.
                    if (data != null && data.size() > 0) {

                        SharedPreferencesUtil.getInstance().saveJson("getCircleFromUser" + orgType, data);

                        mView.getUserCircleList(data);
                    }
                }
            }
        });
    }

    /**
     * Builds a friend list from two sources given to getDataWithCache: the local database copy and
     * a remote request whose result is saved back to the database. Each emitted list is turned
     * into FrameworkContentBean items of type "friend". Unlike the other loaders, this chain is
     * not composed with mView.bind().
     */
    public void getFriendList(String circleAccountSet) {
        Observable<FriendListDataBean> localStaffs = Observable.create(new Observable.OnSubscribe<FriendListDataBean>() {

            @Override
            public void call(Subscriber<? super FriendListDataBean> subscriber) {
                // Runs on subscription. It emits the database list only when that list is
                // non-empty and no remote load has succeeded yet on this presenter (mcode still
                // 0), and it completes in every case.
                List<FriendListDataBean.StaffBean> allFriendList = ConversationDbUtils.getFriendList();
                if (allFriendList.size() > 0) {
                    FriendListDataBean dataBean = new FriendListDataBean();
                    dataBean.setStaff(allFriendList);
                    if (mcode == 0) {
                        subscriber.onNext(dataBean);
                    }
                }

                subscriber.onCompleted();
            }
        }).observeOn(Schedulers.io());

        Observable<FriendListDataBean> remoteStaffs = CommonHttpUtils.getFriendList(circleAccountSet)
                .observeOn(Schedulers.io())
                .map(new Func1<BaseModule<FriendListDataBean>, FriendListDataBean>() {
                    @Override
                    public FriendListDataBean call(BaseModule<FriendListDataBean> friendListBaseModule) {
                        if (friendListBaseModule.isSuccess() && friendListBaseModule.getData() != null) {
                            ConversationDbUtils.saveFriendsList(friendListBaseModule.getData().getStaff());
                            mcode = 1;
                            return friendListBaseModule.getData();
                        }

                        return null;
                    }
                });
        getDataWithCache(remoteStaffs, localStaffs)
                .subscribe(new MySubscribe<FriendListDataBean>() {
                    @Override
                    public void onNext(FriendListDataBean friendListDataBean) {
                        mView.hideProgress();
                        if (friendListDataBean != null) {
                            List<FrameworkContentBean> list = new ArrayList<>();
                            List<FriendListDataBean.StaffBean> staff = friendListDataBean.getStaff();

                            for (FriendListDataBean.StaffBean staffBean : staff) {
                                // One fixed user id is skipped and never shown as a friend.
                                if (TextUtils.equals(staffBean.getUserId(), "100110110001110002")) {
                                    continue;
                                }
                                FrameworkContentBean bean = new FrameworkContentBean();
                                bean.setName(staffBean.getTrueName());
                                // parentId and type are both "friend", and the user id becomes the
                                // item id.
                                bean.setParentId("friend");
                                bean.setCircleIcon(staffBean.getAvatar());
                                bean.setType("friend");
                                bean.setId(staffBean.getUserId());
                                bean.setTempId(StringUtils.uuid());
                                list.add(bean);
                            }

                            // Friends reach the view through the same callback as the circle
                            // lists; only their type and parentId of "friend" mark them apart.
                            mView.onGetOrgAndCircleByClassify(list);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        mView.hideProgress();
                        mView.showError(error.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });

    }

    /**
     * Submits the circle-apply setting for a conversation. Only a success response calls
     * onSaveGroupSuccessBySubmit; a non-success response just hides progress and shows no message.
     */
    public void updateCircleMsgCheckedBySubmit(String conversationId, String circleApplyAPI) {
        mView.showProgress();
        CommonHttpUtils.updateConvCheckedCircleStateBySubmit(conversationId, circleApplyAPI)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> module) {
                        mView.hideProgress();
                        if (module.isSuccess()) {
                            mView.onSaveGroupSuccessBySubmit();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        mView.hideProgress();
                        // A network error is shown; the view does not carry on as if the submit
                        // had been saved.
                        mView.showError(error.getMessage());
                    }
                });
    }
}
