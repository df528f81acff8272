/*
 * Label list contract: the presenter loads labels, and the view receives the list, a load failure,
 * or the outcome of deleting a label.
 */
package dorletec.com.friendmodule.contract;

import com.zenvatra.corelib.db.Label;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface LabelContract {
    interface LabelView extends BaseContract.BaseView {
        void getList(List<Label> result);

        void fail();
        void delLabelSuccess();
        void delLabelFail();
    }

    interface LabelPresenter {
        void getList();
    }
}
