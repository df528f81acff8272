/*
 * Pairs a view and a presenter interface for filing complaints. The presenter submits a complaint
 * or fetches the complaint options for a type, and the view receives either a submit confirmation
 * or the fetched list.
 */
package intelligent.dorletec.com.friendcircle.contact;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.friendcircle.bean.ComplaintsData;

import java.util.List;

/**
 * 朋友圈投诉
 */

public interface ComplaintsContacts {
    interface ComplaintView extends BaseContract.BaseView{

        void complaintSuccess();

        void success(List<ComplaintsData.DataBean> data);

    }

    interface Presenter{
        void complaint(String userId,String complaintsId,int type,String typeMsg,String complaintsContent);
        void getComplaintList(int type);

    }

}
