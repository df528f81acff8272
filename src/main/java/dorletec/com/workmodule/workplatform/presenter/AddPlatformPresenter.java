/*
 * Implements the presenter side of the add-platform contract on top of RxPresenter, typed to that
 * contract's view. Both save methods take every field as a string, and their bodies are empty.
 */
package dorletec.com.workmodule.workplatform.presenter;

import dorletec.com.workmodule.workplatform.contract.AddPlatformContract;

import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class AddPlatformPresenter extends RxPresenter<AddPlatformContract.IView> implements AddPlatformContract.IPresenter{

    @Override
    public void saveMyProfessionalPlatform(String groupId, String fun_id, String name, String scan, String type_str, String desc_str) {

    }

    @Override
    public void saveProfessionalPlatform(String circle_id, String name, String scan, String code, String flows, String type_str) {

    }
}
