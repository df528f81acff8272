/*
 * View callbacks for editing one's own card: the verification-code result as a flag, the edit
 * result as a message, and the loaded card.
 */
package intelligent.dorletec.com.intelligent.view;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.intelligent.bean.CardInfoDB;

public interface IEditMineCardView extends BaseContract.BaseView{
    void onSendVerifyCode(boolean isSuccess);

    void onEditResult(String message);

    void onGetMineResult(CardInfoDB data);
}
