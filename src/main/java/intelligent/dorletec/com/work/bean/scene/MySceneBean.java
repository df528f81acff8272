package intelligent.dorletec.com.work.bean.scene;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import java.io.Serializable;
import java.util.List;

public class MySceneBean extends BaseModule<List<SceneBean>> implements Serializable {
}
