package intelligent.dorletec.com.intelligent.bean;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import java.io.Serializable;

public class FriendCardBean extends BaseModule<Object> implements Serializable {
}
