/*
 * Serializable holder for one circle's id, name and integer state, read and written only through
 * plain getters and setters.
 */
package dorletec.com.immodule.bean;

import java.io.Serializable;

public class IMPlatformCircleBean implements Serializable {
    private String circleId;
    /**
     * Defaults to 0 when never set.
     */
    private int state;
    private String circleName;

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }
}
