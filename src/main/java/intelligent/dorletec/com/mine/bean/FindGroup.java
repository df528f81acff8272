package intelligent.dorletec.com.mine.bean;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import java.io.Serializable;
import java.util.List;

public class FindGroup extends BaseModule<List<GroupData>> implements Serializable {
}
