/*
 * Declares the MVP pair for loading the professional platform list. The view adds no callbacks
 * beyond BaseContract.BaseView, and the presenter takes a circle id, a search key and four filter
 * strings.
 */
package dorletec.com.workmodule.workplatform.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

public interface ProfessionalPlatformContract {

    interface IView extends BaseContract.BaseView{

    }

    interface IPresenter {
        void getProfessionalPlatformList(String circleId, String searchKey,
                                         String dataType,
                                         String dataSource,
                                         String groupKey,
                                         String toolType);
    }
}
