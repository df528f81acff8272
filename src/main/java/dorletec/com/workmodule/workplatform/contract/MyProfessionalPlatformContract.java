/*
 * Declares the MVP pair for the user's own platform list. The presenter loads the list with a
 * search key and four filter strings, and it deletes one entry by app id and id. The view gets the
 * loaded beans or an error, and a delete success or failure.
 */
package dorletec.com.workmodule.workplatform.contract;

import dorletec.com.workmodule.workplatform.bean.MyProfessionalPlatformBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface MyProfessionalPlatformContract {

    interface IView extends BaseContract.BaseView{

        /**
         * The list may be null or empty; MyProfessionalPlatformFragment treats both as "clear the
         * list".
         */
        void myProfessionalPlatformList(List<MyProfessionalPlatformBean> beans);

        void myProfessionalPlatformListFail(String errorMessage);

        void delProfessionalPlatformSuccess();

        void delProfessionalPlatformFail(String errorMessage);
    }

    interface IPresenter {
        void getMyProfessionalPlatformList(String circleId, String searchKey,
                                           String dataType,
                                           String dataSource,
                                           String groupKey,
                                           String toolType);
        /**
         * MyProfessionalPlatformFragment passes the bean's relation id as id, with its app id,
         * tool type, data type and group key.
         */
        void delMyProfessionalPlatformList(String circleId, String appid, String id,
                                           String toolType,
                                           String dataType,
                                           String groupKey);
    }
}
