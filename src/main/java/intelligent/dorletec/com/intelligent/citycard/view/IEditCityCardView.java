/*
 * Callbacks the city-card edit presenter uses for verification-code and submit results;
 * onSubmitResult's second flag is true after a create and false after an update.
 */
package intelligent.dorletec.com.intelligent.citycard.view;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.intelligent.bean.CardInfoDB;

public interface IEditCityCardView extends BaseContract.BaseView {
    void onSendVerifyCode(boolean success);
    void onSubmitResult(boolean success, boolean isCreated);
    void onGetCityCardDetail(CardInfoDB cardInfo);

    void onSendVerifyCode(String verifyCode);
}
