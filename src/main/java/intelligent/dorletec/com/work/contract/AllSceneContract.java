/*
 * Pairs the all-scenes view with its presenter. getAllSceneList loads one page of SceneBean
 * entries for onGetAllScene. addScene sends a scene id together with two platform ids, and success
 * is reported through onAddSceneResult.
 */
package intelligent.dorletec.com.work.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.work.bean.scene.SceneBean;

import java.util.List;

public interface AllSceneContract {
    public interface IAllSceneView extends BaseContract.BaseView{
        void onGetAllScene(List<SceneBean> dataBean);
        void onAddSceneResult(boolean ret);
    }
    public interface IAllScenePresenter{
        void getAllSceneList(int page);
        void addScene(String sceneId, String ptfId, String ztfId);
    }
}
