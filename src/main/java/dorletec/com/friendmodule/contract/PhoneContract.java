/*
 * Contact lookup contract: the presenter searches contacts by keyword. The view receives server
 * contacts, system contacts, a failure, or an invite result for one list position.
 */
package dorletec.com.friendmodule.contract;

import com.zenvatra.corelib.bean.PhoneData;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface PhoneContract {
    interface PhoneView extends BaseContract.BaseView {
        void contactsSuccess(List<PhoneData> list);

        void fail();

        void systemContactsSuccess(List<PhoneData> list);

        void onInviteResult(int position, boolean success);
    }

    interface PhonePersenter {
        void getContacts(String keyword);
    }
}
