/*
 * Declares the MVP contract for labels: the presenter loads them, and the view receives Label rows
 * or a setSuccess notice.
 */
package dorletec.com.friendmodule.friendinfo.contract;

import com.zenvatra.corelib.db.Label;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface MarkContract {

    interface MarkView extends BaseContract.BaseView {
        void getLabelList(List<Label> rows);

        void setSuccess();

    }

    interface Presenter {
        void getLabelList();
    }
}
