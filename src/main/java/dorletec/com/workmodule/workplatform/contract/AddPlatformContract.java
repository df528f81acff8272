/*
 * Declares the MVP pair for saving a platform. The presenter offers two save calls that take the
 * same six strings, and the view gets a success result string or an error message for each call.
 */
package dorletec.com.workmodule.workplatform.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

public interface AddPlatformContract {

    interface IView extends BaseContract.BaseView{

        void saveProfessionalPlatformSuccess(String result);

        void saveProfessionalPlatformFail(String errorMessage);

        void saveMyProfessionalPlatformSuccess(String result);

        void saveMyProfessionalPlatformFail(String errorMessage);

    }

    interface IPresenter {

        /**
         * The success and fail callbacks on IView whose names match this method are the ones meant
         * to answer it.
         */
        void saveProfessionalPlatform(String circleId, String appId, String dataType, String dataSource, String groupKey, String toolType);

        void saveMyProfessionalPlatform(String circleId, String appId, String dataType, String dataSource, String groupKey, String toolType);
    }
}
