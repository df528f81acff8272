/*
 * Pairs the scene view with its presenter. The presenter loads scenes or platforms, deletes
 * entries by list position and user id, and reads and writes a local copy of SceneBean lists.
 * Loaded data comes back through onGetDataResult and the local copy through onGetLocalBeanList.
 * onDeleteItem receives the position of the removed row.
 */
package intelligent.dorletec.com.work.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.work.bean.scene.SceneBean;

import java.util.List;

public interface SceneContract {
    public interface SceneView extends BaseContract.BaseView{
        void onGetDataResult(List<SceneBean> beanList);
        void onGetLocalBeanList(List<SceneBean> beanList);
        void onDeleteItem(int position);
        void isDefaultData();
    }
    public  interface Presenter{
        void getSceneData(int setType);
        /**
         * 获取平台
         */
        void getMyPlatform();

        void deleteMyPlatform(int position, String userId);

        void deleteMyScene(int position, String userId);

        /**
         * 获取本地的场景
         */
        void getLocalSceneBean(boolean isPlatFrom);

        /**
         * 保存场景到本地数据库
         * @param datas 场景数据
         * @param userId 用户ID
         */
        void saveSceneToLocal(List<SceneBean> datas, String userId);
    }
}
