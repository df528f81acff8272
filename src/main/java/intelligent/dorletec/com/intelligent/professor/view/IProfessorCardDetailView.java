/*
 * View callback that receives the loaded card details of a professor as a CardInfoDB.
 */
package intelligent.dorletec.com.intelligent.professor.view;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.intelligent.bean.CardInfoDB;

public interface IProfessorCardDetailView extends BaseContract.BaseView{
    void onGetCardDetail(CardInfoDB data);
}
