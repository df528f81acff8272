/*
 * Pairs a label-editing view, told when a Label is created, with a presenter whose createLabel
 * takes label and member id and name strings.
 */
package dorletec.com.friendmodule.contract;

import com.zenvatra.corelib.db.Label;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

public interface EditLabelContract {
    interface EditLabelView extends BaseContract.BaseView {
        void createLabelSuccess(Label label);
    }

    interface Presenter {
        void createLabel(String labelId, String labelName, String ids, String names);
    }
}
