package intelligent.dorletec.com.work.bean;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import java.io.Serializable;

public class AllSceneBean extends BaseModule<Object> implements Serializable {
}
