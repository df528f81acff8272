/*
 * Declares the MVP pair for the social professional platform list. The presenter loads by circle
 * id, search key and data type, and the view receives the resulting SocialProfessionalBean list.
 */
package dorletec.com.workmodule.workplatform.contract;

import dorletec.com.workmodule.workplatform.bean.SocialProfessionalBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface SocialProfessionalPlatformContract {

    interface IView extends BaseContract.BaseView{

        void socialProfessionalPlatformList(List<SocialProfessionalBean> beans);
    }

    interface IPresenter {
        void getSocialProfessionalPlatformList(String circleId, String searchKey,
                                               String dataType);
    }
}
