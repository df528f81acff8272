/*
 * Pairs the sub-platform view with its presenter. getAllPlatform loads the platforms under the
 * given pid and zpid for onGetPlatformList. saveMyPlatform stores a platform for a user and
 * reports success through onAddResult.
 */
package intelligent.dorletec.com.work.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.work.bean.scene.AllPlatformBean;

import java.util.List;

public interface SubPlatformContract {
    public interface ISubPlatformView extends BaseContract.BaseView{
        void onGetPlatformList(List<AllPlatformBean.DataBean> datas);
        void onAddResult(boolean ret);
    }
    public interface ISubPlatformPresenter{
        void getAllPlatform(String pid,String zpid);
        void saveMyPlatform(String userId,String ptid,String ptName);
    }
}
