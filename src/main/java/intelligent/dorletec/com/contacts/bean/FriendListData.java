package intelligent.dorletec.com.contacts.bean;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import java.io.Serializable;
import java.util.List;

import intelligent.dorletec.com.home.bean.FriendList;

public class FriendListData extends BaseModule<List<FriendList>> implements Serializable {
}
