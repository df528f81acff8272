package com.dorletec.intelligent.loginmodule.presenter;

import com.zenvatra.coreuimodule.base.language.bean.LanguageFusionBean;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.dorletec.intelligent.loginmodule.contract.ILanguageFusionManageContract;

public class LanguageFusionManagePresenter extends RxPresenter<ILanguageFusionManageContract.IView> implements ILanguageFusionManageContract.IPresenter
{
    @Override
    public void getLanguageFusionList()
    {
    }

    @Override
    public void saveUserLanguageType(LanguageFusionBean fusionBean)
    {
    }
}
