/*
 * Two static, app-wide mutable lists: one of group id strings, one of ConversationBean objects.
 */
package dorletec.com.immodule.work.bean;

import dorletec.com.immodule.bean.ConversationBean;

import java.util.ArrayList;

public class ConversationListData {
    public static ArrayList<String> groupIdList = new ArrayList<>();
    public static ArrayList<ConversationBean> singleIdList = new ArrayList<>();
}
