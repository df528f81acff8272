package dorletec.com.immodule.bean;

import org.litepal.crud.DataSupport;
import java.io.Serializable;

/**
 * Holds a report's content together with a location given as latitude, longitude and a
 * description. It extends LitePal's DataSupport, so it can be stored locally as well as
 * serialized.
 */
public class ReportWorkMessageBean extends DataSupport implements Serializable {
    private String content;
    /**
     * Coordinates are Strings, so callers must parse them to numbers, and an unparsable value is
     * kept as is.
     */
    private String latitude;
    private String longitude;
    private String location_des;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLocation_des() {
        return location_des;
    }

    public void setLocation_des(String location_des) {
        this.location_des = location_des;
    }
}
