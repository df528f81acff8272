/*
 * Links a presenter that loads areas, resolves an area name from an id, saves a PersonalInfoBean
 * and uploads an image from a file path, to view callbacks that report each result. A successful
 * upload hands back a PortraitBean, while a failed one carries no data.
 */
package intelligent.dorletec.com.mine.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;
import com.dorletec.intelligent.loginmodule.model.PersonalInfoBean;

import intelligent.dorletec.com.utils.bean.AreaBean;
import intelligent.dorletec.com.utils.bean.PortraitBean;

import java.util.List;

public interface MineInfoContract {
    interface MineInfoView extends BaseContract.BaseView {
        void onGetArea(List<AreaBean> areas);
        void onGetAreaNameResult(String str);
        void onSaveUserInfo();
        void onSaveUserInfoError();
        void onUploadImage(PortraitBean bean);
        void onUploadImageFailed();
    }

    interface IMineInfoPresenter {
        void getAreaList(String id);
        void getAreaNameById(String id);
        void saveUserInfo(PersonalInfoBean bean);
        void uploadImage(String path);
    }
}
