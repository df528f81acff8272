package intelligent.dorletec.com.intelligent.companycard.view;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.intelligent.bean.CardInfoDB;

import java.util.List;

/**
* 功能描述：  企业成员受控
*/
public interface ICompanyCardListView extends BaseContract.BaseView {

    /**
     * 获取企业名片列表
     * @param list
     */
    void onGetCompanyCardList(List<CardInfoDB> list);
}
