/*
 * Holds a gateway reply whose data is an object wrapping a list of SceneBean. isSuccess accepts
 * the success flag or state 1.
 */
package intelligent.dorletec.com.work.bean.scene;

import java.util.List;
import java.io.Serializable;

public class MyPlatformBean implements Serializable {
    private int state;
    private boolean success;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    /**
     * Wraps the list one level down, so callers read getData().getList(), unlike MySceneBean,
     * whose data is the list itself.
     */
    public static class DataBean implements Serializable {
        private List<SceneBean> list;

        public List<SceneBean> getList() {
            return list;
        }
    }
}
