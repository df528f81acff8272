package intelligent.dorletec.com.friendcircle.bean;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import java.io.Serializable;

public class PicData extends BaseModule<PicData.PicData.DataBean> implements Serializable {

    public static class DataBean implements Serializable {
        private String pics;

        public String getPics() {
            return pics;
        }
    }
}
