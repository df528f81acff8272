/*
 * Declares a paged contact search for the presenter and two view callbacks, one for random results
 * and one for search results, each delivering an IntelligentData list.
 */
package intelligent.dorletec.com.mine.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.mine.bean.IntelligentData;

import java.util.List;

public interface SearchIntelligentContract {
    interface SearchIntelligentView extends BaseContract.BaseView {
        void randomSuccess(List<IntelligentData> data);

        void success(List<IntelligentData> data);
    }

    interface Persenter{
        void searchContacts(String data,int page,int pageSize);
    }
}
