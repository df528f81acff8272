/*
 * Declares the calls a move-to-desktop transaction presenter takes and the results its view
 * receives. The view extends BaseContract.BaseView. It gets the three-label bean, the search bean
 * and the deliverable-label list as data. Save and forward report only completion, with no
 * arguments.
 */
package dorletec.com.workmodule.contract;

import dorletec.com.workmodule.bean.JiaofuwuLabelsBean;

import com.zenvatra.corelib.bean.MoveDesktopAcceptSearchNewsBean;
import com.zenvatra.corelib.bean.MoveDesktopThreeLabelBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

/**
 * Move-to-desktop transaction screens: the three labels of a flow, save, forward, search and the
 * deliverable labels.
 */
public interface IMoveDesktopTransactionContract {

    interface IPresenter {
        void onMoveDesktopThreeLabel(String flowId);

        /**
         * Twenty String parameters in a fixed order; because all share one type, swapping two
         * arguments still compiles and sends the values under the wrong fields.
         */
        void onMoveDesktopSave(String flowId, String flowNodeId, String info, String intellectualService,
                               String haveIntellectualProperty, String patent, String environmentalProtection,
                               String multifunctionMachine, String atmosphericEnvironmentTesting,
                               String ecologicalEnvironmentTesting, String ecologicalLabel, String casino,
                               String conferenceRoom, String createTime, String endTime, String levelLabel,
                               String labelListId, String searchText, String searchType, String searchValue);

        void onMoveDesktopAcceptSearchNew(String titlePersonId);

        /**
         * The target user and a content with its content type, all as strings.
         */
        void onMoveDesktopTranspond(String flowId, String flowNodeId, String targetUserId, String content, String contentType);

        void getJiaofuwuLabelsList(String flowId, String type);

        void onJiaofuwuLabelDelete(String id);
    }

    interface IView extends BaseContract.BaseView {
        void getMoveDesktopThreeLabel(MoveDesktopThreeLabelBean bean);

        void getMoveDesktopSave();

        void getMoveDesktopAcceptSearchNew(MoveDesktopAcceptSearchNewsBean bean);

        void getMoveDesktopTranspond();

        void getJiaofuwuLabelsList(List<JiaofuwuLabelsBean> list);

        /**
         * Carries the deleted id back, so the view can tell which label the result concerns.
         */
        void onJiaofuwuLabelDelete(String id);
    }
}
