/*
 * Presenter for the skin-management screen; it adds nothing to what RxPresenter provides.
 */
package dorletec.com.personalinfomodule.mine.setting.presenter;

import dorletec.com.personalinfomodule.mine.setting.contract.ISkinManageContract;

import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class SkinManagePresenter extends RxPresenter<ISkinManageContract.IView> implements ISkinManageContract.IPresenter {

}
