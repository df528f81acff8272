/*
 * Declares a deliverable-label save request and its no-data completion callback on a BaseView.
 */
package dorletec.com.workmodule.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

/**
 * Deliverable-label form: saves the filled-in label values.
 */
public interface IWriteAndUpLoadContract {

    interface IPresenter {
        /**
         * Twelve String values in fixed order; swapped arguments compile unnoticed.
         */
        void onJiaofuwuLabelSave(String label, String userName, String sex, String birthday,
                                 String userCode, String userAddress, String parentName, String parentPhone,
                                 String area, String attentionTags, String status, String remarks);
    }

    interface IView extends BaseContract.BaseView {
        void onJiaofuwuLabelSave();
    }
}
