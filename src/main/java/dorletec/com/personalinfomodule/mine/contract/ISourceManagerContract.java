/*
 * Contract for a resource-management page: the presenter requests content for a user and post, and
 * the view receives FrameworkContentBean items together with a URL string.
 */
package dorletec.com.personalinfomodule.mine.contract;

import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

/**
 * 资源管理合约类
 * */

public interface ISourceManagerContract {

    interface IView extends BaseContract.BaseView {
        void getSourceMangerList(List<FrameworkContentBean> beans, String url);
    }

    interface IPresenter {
        void getSourceManager(String userId, String postId);
    }

}
