package intelligent.dorletec.com.contacts.bean;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import java.io.Serializable;

public class ChangeRemarks extends BaseModule<FriendComment> implements Serializable {
}
