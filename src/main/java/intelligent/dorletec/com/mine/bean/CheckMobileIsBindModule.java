package intelligent.dorletec.com.mine.bean;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import java.io.Serializable;

public class CheckMobileIsBindModule extends BaseModule<CheckMobileIsBindModule.CheckMobileIsBindModule.DataBean> implements Serializable {

    public static class DataBean implements Serializable {
        private boolean status;

        public boolean isStatus() {
            return status;
        }
    }
}
