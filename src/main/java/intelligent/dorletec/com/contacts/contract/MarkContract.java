/*
 * Declares a presenter that loads labels and a view that receives Label.DateBean entries and a
 * separate success callback.
 */
package intelligent.dorletec.com.contacts.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.contacts.bean.Label;

import java.util.List;

public interface MarkContract {
    interface Presenter{
        void getLabelList();
    }

    interface MarkView extends BaseContract.BaseView{
        void setSuccess();
        void getLabelList(List<Label.DateBean> label);
    }
}
