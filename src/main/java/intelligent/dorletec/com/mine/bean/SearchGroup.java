package intelligent.dorletec.com.mine.bean;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import java.io.Serializable;

public class SearchGroup extends BaseModule<Object> implements Serializable {
}
