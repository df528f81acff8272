/*
 * Declares the MVP pair for choosing group members to @ mention. The presenter loads a group
 * chat's members by chat id, and the view receives the resulting member list.
 */
package intelligent.dorletec.com.chat.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.contacts.bean.MemberInfo;

import java.util.List;

public interface ChooseAtMemContract {

    interface IChooseAtMemPresenter {


        /**
         * 获取群聊成员列表
         * @param chatId
         */
        void getMemberList(String chatId);
    }

    interface IChooseAtMemView extends BaseContract.BaseView {

        /**
         * 获取群聊成员列表成功
         * @param members
         */
        void onGetMemberList(List<MemberInfo.DataBean> members);
    }
}
