/*
 * Holds an upload answer whose data lists the stored files. DataBean also serves as the element
 * type that ImageUtils.getImageIdList parses picture lists into, keeping only each id. getGson
 * turns such a list back into JSON.
 */
package intelligent.dorletec.com.utils.bean;

import com.zenvatra.corelib.utils.GsonUtils;

import java.io.Serializable;
import java.util.List;

public class PortraitBean implements Serializable {
    private int state;
    private boolean success;
    private String message;
    /**
     * Null until set; callers check isSuccess first and then walk this list.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }
    /**
     * Has a getter but no setter in this class, so nothing here assigns it.
     */
    private String parentId;

    public String getParentId() {
        return parentId;
    }

    public static class DataBean implements Serializable {
        private String id;
        /**
         * The four location fields have setters only; callers fill them before the list is turned
         * into JSON by getGson.
         */
        private String location_des;
        private String location_detail;
        private String longitude;
        private String latitude;
        /**
         * Pixel sizes as ints, which stay 0 when not set.
         */
        private int height;
        private int width;
        private String originalName;
        /**
         * showSize and showUnit are kept as separate strings and are not combined here.
         */
        private String showSize;
        private String showUnit;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLocation_des(String location_des) {
            this.location_des = location_des;
        }

        public void setLocation_detail(String location_detail) {
            this.location_detail = location_detail;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public String getOriginalName() {
            return originalName;
        }

        public String getShowSize() {
            return showSize;
        }

        public String getShowUnit() {
            return showUnit;
        }
    }

    /** The given value as JSON, the form in which it is sent to the server. */
    public String getGson(List<DataBean> list) {
        // Uses only its argument, so any PortraitBean, even an empty one, can serialize a list.
        return GsonUtils.parseClassToJson(list);
    }
}
