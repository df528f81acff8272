package intelligent.dorletec.com.work.bean.scene;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import java.io.Serializable;

public class MyPlatformBean extends BaseModule<Object> implements Serializable {
}
