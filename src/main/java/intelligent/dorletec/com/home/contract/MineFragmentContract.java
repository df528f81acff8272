/*
 * Declares what the personal page's presenter can request, from profile and invite code to area
 * name, circle check and business card, and the view callbacks for those results.
 */
package intelligent.dorletec.com.home.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;
import com.dorletec.intelligent.loginmodule.model.PersonalInfoBean;

import intelligent.dorletec.com.intelligent.bean.CardInfoDB;

public interface MineFragmentContract {
    interface IMineFragmentPresenter{
        void getPersonalInfo();
        void getInviteCode();
        void getAreaNameById(String orgId);
        void checkCreateCircle();
        void getCardInfo();
    }

    interface MineFragmentView extends BaseContract.BaseView{
        void getPersonalDataSuccess(PersonalInfoBean bean);
        void onInviteCode(String code);
        void onGetAreaNameResult(String areaName);
        void onGetPersonalInfo(PersonalInfoBean bean);
        void onCheckCreateCircleResult(boolean result,String message);

        /**
         * MineFragmentPresenter may call this twice for one request: first with a cached card,
         * then with the fetched one.
         */
        void onCardInfoResponse(CardInfoDB cardInfo);
        void getCardInfoFail(String error);
    }
}
