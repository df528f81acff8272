/*
 * View callbacks that report, as success flags, whether a verification code was sent and whether
 * an edit succeeded.
 */
package intelligent.dorletec.com.intelligent.professor.view;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

public interface IEditProfessorView extends BaseContract.BaseView{
    void onSendVerifyCode(boolean isSuccess);

    void onEditResult(boolean isSuccess);
}
