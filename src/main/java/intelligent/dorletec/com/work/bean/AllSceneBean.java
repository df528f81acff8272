/*
 * Holds a gateway reply whose data is a list of SceneBean. isSuccess is true when either the
 * success flag is set or state is 1, so either field alone is enough.
 */
package intelligent.dorletec.com.work.bean;

import java.util.List;
import intelligent.dorletec.com.work.bean.scene.SceneBean;
import java.io.Serializable;

public class AllSceneBean implements Serializable {
    private int state;
    private boolean success;
    private String message;
    private List<SceneBean> data;

    /**
     * The gateway answers state 1 (or success true) when the call succeeded.
     */
    public boolean isSuccess() {
        return success || state == 1;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public List<SceneBean> getData() {
        return data;
    }
}
