/*
 * Declares the label-editing view callbacks (create succeeded, delete succeeded or failed) and the
 * presenter's single request. That request takes the label name, friend ids, colour and label id
 * as strings.
 */
package intelligent.dorletec.com.contacts.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.contacts.bean.LabelCreateBack;

public interface EditLabelContract {
    interface EditLabelView extends BaseContract.BaseView{
        void createLabelSuccess(LabelCreateBack.DataBean labelCreateBack);
        void delLabelSuccess();
        void delLabelFail();
    }
    interface Presenter{
        void createLabel(String labelName, String friendidlist, String color, String labelId);
    }
}
