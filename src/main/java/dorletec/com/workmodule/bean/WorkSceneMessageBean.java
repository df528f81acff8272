package dorletec.com.workmodule.bean;

import java.io.Serializable;

/**
 * One work-scene message from /cme-iot-coll/api/message: the circle it came from and its content
 * (a JSON string of WorkMessageContentBean).
 */
public class WorkSceneMessageBean implements Serializable {

    private String circleName;
    private String content;

    public String getCircleName() {
        return circleName;
    }

    public String getContent() {
        return content;
    }
}
