package intelligent.dorletec.com.work.bean;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import java.io.Serializable;
import java.util.List;

public class MyLifeData extends BaseModule<List<AppBean>> implements Serializable {
}
