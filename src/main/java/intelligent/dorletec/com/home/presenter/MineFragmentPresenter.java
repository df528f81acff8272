/*
 * Drives the personal page: it fetches the profile and the user's business card, caches both, and
 * reports them to the view. getPersonalInfo passes the account id, nickname and avatar to the IM
 * module and sets Config's user id. It then notifies the view, posts the "event_userid" event and
 * saves the bean as JSON. getCardInfo shows any cached card at once, then requests the card and,
 * on success, caches and shows it again. The view can therefore get two card callbacks per call.
 */
package intelligent.dorletec.com.home.presenter;

import android.text.TextUtils;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.bean.UserInfo;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.dorletec.intelligent.loginmodule.model.PersonalInfoBean;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.home.contract.MineFragmentContract;
import intelligent.dorletec.com.intelligent.bean.BaseCardInfo;
import intelligent.dorletec.com.intelligent.bean.CardDetailBean;
import intelligent.dorletec.com.intelligent.bean.CardInfoDB;
import intelligent.dorletec.com.utils.Config;
import intelligent.dorletec.com.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class MineFragmentPresenter extends RxPresenter<MineFragmentContract.MineFragmentView> implements MineFragmentContract.IMineFragmentPresenter{

    @Override
    public void getPersonalInfo() {
        HttpUtils.getUserInfo()
                .subscribe(new MySubscribe<PersonalInfoBean>() {
                    @Override
                    public void onNext(PersonalInfoBean personalInfoBean) {
                        LogUtils.i(personalInfoBean.toString());
                        //设置当前用户信息给IM模块
                        if (personalInfoBean.getData() != null){
                            PersonalInfoBean.DataBean userData = personalInfoBean.getData();
                            UserInfo currentUserInfo = new UserInfo(userData.getAccId(), userData.getNickName(), userData.getAvatar());
                            CmeIM.getInstance().setCurrentUserInfo(currentUserInfo);
                            //设置用户id
                            Config.setUserId(userData.getAccId());
                        }
                        // The view is notified, the event posted and the bean saved even when it
                        // carries no data; in that case the IM user and Config are left as they
                        // were.
                        mView.getPersonalDataSuccess(personalInfoBean);
                        new UIEvent("event_userid").post();
                        SharedPreferencesUtil.getInstance().saveJson("PersonalInfoBean",personalInfoBean);
                    }
                });
    }

    @Override
    public void getInviteCode() {
    }

    @Override
    public void getAreaNameById(String orgId) {
    }

    @Override
    public void checkCreateCircle() {
    }

    /**
     * 获取我的名片信息
     */
    @Override
    public void getCardInfo() {
        // The interface call always asks for card type "1".
        String cardType = "1";
        getCardInfo(cardType);
    }

    public void getCardInfo(String cardType) {
        final String type = "1";
        // The cache is read and written with "1" for both keys, whatever cardType is passed. Only
        // its first card is shown, and this happens before the request is made.
        List<CardInfoDB> list = DbUtils.getCardList(type,type);
        if (list!=null && list.size()>0){
            mView.onCardInfoResponse(list.get(0));
        }
        HttpUtils.getMyCard(cardType).subscribe(new MySubscribe<CardDetailBean>() {
            @Override
            public void onNext(CardDetailBean cardDetailBean) {
                if (cardDetailBean.isSuccess() && cardDetailBean.getData()!=null
                        && cardDetailBean.getData().getList()!=null && !cardDetailBean.getData().getList().isEmpty()){
                    // An empty card list counts as a failure. Only the first card is converted,
                    // cached and shown.
                    BaseCardInfo bcr = cardDetailBean.getData().getList().get(0);
                    CardInfoDB transfer = CardInfoDB.transfer(bcr);
                    ArrayList<CardInfoDB> cacheList = new ArrayList<>();
                    cacheList.add(transfer);
                    //如果专家回传了expetId,则将其更新一下
                    if (cardDetailBean.getData().getExpertsCard()!=null && !TextUtils.isEmpty(cardDetailBean.getData().getExpertsCard()))
                        transfer.setCardExpetId(cardDetailBean.getData().getExpertsCard());
                    // Saving after the expert id is set means the list handed to DbUtils and the
                    // card shown both carry it.
                    DbUtils.saveCardList(type,type,cacheList);
                    mView.onCardInfoResponse(transfer);
                }else {
                    // Failure here covers an unsuccessful flag, missing data and an empty list
                    // alike, and passes the response's own message.
                    mView.getCardInfoFail(cardDetailBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Transport or parsing errors reach the view as the exception's message, after
                // super.onError has run.
                mView.getCardInfoFail(e.getMessage());
            }
        });
    }

}
