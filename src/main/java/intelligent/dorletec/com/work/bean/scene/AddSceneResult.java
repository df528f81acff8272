package intelligent.dorletec.com.work.bean.scene;

import java.io.Serializable;

public class AddSceneResult implements Serializable {
    private int state;
    private boolean success;
    private String message;
    private Object data;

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

    public Object getData() {
        return data;
    }
}
