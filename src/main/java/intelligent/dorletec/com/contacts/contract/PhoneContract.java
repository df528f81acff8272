/*
 * Contract for contact matching: the presenter sends a phones string to getContacts. The view gets
 * matched server entries, the system contacts list or a bare fail() with no message.
 */
package intelligent.dorletec.com.contacts.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.contacts.bean.PhoneData;
import intelligent.dorletec.com.utils.bean.PhoneInfo;

import java.util.List;

public interface PhoneContract {
    interface PhonePersenter {
        void getContacts(String phones);
    }

    interface PhoneView extends BaseContract.BaseView {
        void fail();

        void contactsSuccess(List<PhoneData.DataBean> dataBeens);

        public void systemContactsSuccess(List<PhoneInfo> phonesInfo);
    }
}
