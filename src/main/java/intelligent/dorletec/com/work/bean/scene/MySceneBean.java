/*
 * Holds a gateway reply whose data is a list of SceneBean. isSuccess accepts either the success
 * flag or state 1.
 */
package intelligent.dorletec.com.work.bean.scene;

import java.io.Serializable;
import java.util.List;

public class MySceneBean implements Serializable {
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
