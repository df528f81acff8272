package intelligent.dorletec.com.contacts.bean;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import java.io.Serializable;

public class UpdateGroupInfo extends BaseModule<Object> implements Serializable {
}
