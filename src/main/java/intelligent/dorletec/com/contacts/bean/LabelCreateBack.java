package intelligent.dorletec.com.contacts.bean;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import java.io.Serializable;

public class LabelCreateBack extends BaseModule<LabelCreateBack.DataBean> implements Serializable {

    public static class DataBean implements Serializable {
    }
}
