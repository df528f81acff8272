/*
 * Creates a group from chosen members, adds or removes members of an existing group, and sends a
 * separate save-or-delete call for address book members. Each method first joins its ID list into
 * one comma-separated string, e.g. ["u1","u2","u3"] becomes "u1,u2,u3" and an empty list becomes
 * "". It then sends that string through IMHttpUtils or CommonHttpUtils and maps the reply onto the
 * view's hideProgress, success or showError callbacks. The methods share no state besides the
 * bound view.
 */
package dorletec.com.immodule.group.presenter;

import android.text.TextUtils;

import dorletec.com.immodule.group.contract.MemberListContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 类功能： 创建或者添加群成员 （可进行删除）
 */
public class MemberListPresenter extends RxPresenter<MemberListContract.IMemberListView> implements MemberListContract.IMemberListPresenter {

    @Override
    public void createGroup(List<String> tokens, String mainFrom) {

        mView.showProgress();

        // The separator is appended only between items, so there is no trailing comma; tokens must
        // be non-null, since size() is read at once.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < tokens.size(); i++) {
            stringBuilder.append(tokens.get(i));
            if (i != tokens.size() - 1) {
                stringBuilder.append(",");
            }
        }

        // The request is composed with the view's bind() transformer; the second Action1 receives
        // transport errors, while server refusals arrive in the first with isSuccess() false.
        IMHttpUtils.createGroup(stringBuilder.toString(), mainFrom)
                .compose(mView.bind())
                .subscribe(new Action1<BaseModule<GroupInfo.GroupInfoBean>>() {
                               @Override
                               public void call(BaseModule<GroupInfo.GroupInfoBean> groupInfoModule) {
                                   mView.hideProgress();
                                   if (groupInfoModule.isSuccess()) {
                                       // getData() is read without a null check, so a successful
                                       // reply is expected to carry the created group.
                                       String originAvatar = groupInfoModule.getData().getAvatar();
                                       // A null or empty avatar stays as "" instead of going
                                       // through BaseImageUtils.getImageUrl, so no URL is built
                                       // from an empty path.
                                       String avatar = TextUtils.isEmpty(originAvatar)?"":BaseImageUtils.getImageUrl(originAvatar);
                                       mView.createGroupSuccess(groupInfoModule.getData().getId(), groupInfoModule.getData().getName(), avatar);
                                   } else {
                                       mView.showError(groupInfoModule.getMessage());
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mView.hideProgress();
                                mView.showError(throwable.getMessage());
                            }
                        });

    }

    /**
     * Removes the listed members from groupId; on success the view only gets success(), with no
     * data.
     */
    @Override
    public void removeMember(String groupId, List<String> removeIds) {
        mView.showProgress();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < removeIds.size(); i++) {
            stringBuilder.append(removeIds.get(i));
            if (i != removeIds.size() - 1) {
                stringBuilder.append(",");
            }
        }

        IMHttpUtils.removeGroupMembers(groupId, stringBuilder.toString())
                .compose(mView.bind())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseModule>() {
                    @Override
                    public void call(BaseModule baseModule) {
                        mView.hideProgress();
                        if (baseModule.isSuccess()) {
                            mView.success();
                        } else {
                            mView.showError(baseModule.getMessage());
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

    /**
     * 删除或保存通讯录群成员
     */
    public void onSaveOrDelOrgPeople(boolean isSave, String groupId, List<String> saveIds) {

        // Unlike the other methods this one neither shows progress nor binds to the view, and
        // isSave is passed straight to CommonHttpUtils.onOrganizationAddOrDel to choose saving or
        // deleting.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < saveIds.size(); i++) {
            stringBuilder.append(saveIds.get(i));
            if (i != saveIds.size() - 1) {
                stringBuilder.append(",");
            }
        }

        CommonHttpUtils.onOrganizationAddOrDel(isSave, groupId, stringBuilder.toString())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> module) {
                        mView.hideProgress();
                        // A refused reply only hides progress; success() is called just when
                        // isSuccess() is true.
                        if (module.isSuccess()) {
                            mView.success();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                    }
                });
    }

    /**
     * Adds the listed members to groupId using the same join, scheduling and callbacks as
     * removeMember.
     */
    @Override
    public void addMember(String groupId, List<String> addIds) {

        mView.showProgress();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < addIds.size(); i++) {
            stringBuilder.append(addIds.get(i));
            if (i != addIds.size() - 1) {
                stringBuilder.append(",");
            }
        }

        IMHttpUtils.addGroupMembers(groupId, stringBuilder.toString())
                .compose(mView.bind())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseModule>() {
                    @Override
                    public void call(BaseModule baseModule) {
                        mView.hideProgress();
                        // On success the server message is passed to showError before success() is
                        // called, so the view shows it in both outcomes.
                        if (baseModule.isSuccess()) {
                            mView.showError(baseModule.getMessage());
                            mView.success();
                        } else {
                            mView.showError(baseModule.getMessage());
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
