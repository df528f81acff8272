package intelligent.dorletec.com.intelligent.companycard.view;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.intelligent.bean.CardInfoDB;

/**
 * 功能描述： 编辑企业名片页View接口
 */
public interface IEditCompanyCardView extends BaseContract.BaseView {

    //获取名片详情
    void onGetCardDetail(CardInfoDB cardInfoDB);

    //发送验证码
    void onSendVerifyCode(String cardId);

    //发送验证码结果
    void onSendVerifyCode(boolean result);

    //修改名片结果
    void onEditCompanyResult(boolean resultM, boolean resultV);
}
