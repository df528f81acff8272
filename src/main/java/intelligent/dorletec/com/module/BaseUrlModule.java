/*
 * Holds the four server base addresses (API, H5 page, file and socket) and keeps them in shared
 * preferences as JSON under the key "baseUrlModule". saveToJson writes the object, getFromJson
 * reads it back, and clearJson removes it. Each getter returns an empty string instead of null, so
 * callers can pass the values on without null checks.
 */
package intelligent.dorletec.com.module;

import com.zenvatra.corelib.utils.SharedPreferencesUtil;

/**
 * Description : 维护手机服务器的url地址实体类
 *
 */
public class BaseUrlModule {

    private String url_api;
    private String url_h5;
    private String url_file;
    private String url_socket;

    public BaseUrlModule(String url_api, String url_h5, String url_file, String url_socket) {
        this.url_api = url_api;
        this.url_h5 = url_h5;
        this.url_file = url_file;
        this.url_socket = url_socket;
    }

    public static BaseUrlModule getFromJson(){
        // InitializeService.initLib treats a null result as "no addresses stored" and falls back
        // to the AppConstant defaults.
        return SharedPreferencesUtil.getInstance().getFromJson("baseUrlModule",BaseUrlModule.class);
    }

    public static void clearJson(){
        SharedPreferencesUtil.getInstance().clearJson("baseUrlModule");
    }

    public String getUrl_api() {
        // Setters store null as given, so toString can still print "null" for a field while this
        // getter returns "".
        return url_api==null? "":url_api;
    }

    public void setUrl_api(String url_api) {
        this.url_api = url_api;
    }

    public String getUrl_h5() {
        return url_h5==null? "":url_h5;
    }

    public void setUrl_h5(String url_h5) {
        this.url_h5 = url_h5;
    }

    public String getUrl_file() {
        return url_file==null? "":url_file;
    }

    public void setUrl_file(String url_file) {
        this.url_file = url_file;
    }

    public String getUrl_socket() {
        return url_socket==null? "":url_socket;
    }

    public void setUrl_socket(String url_socket) {
        this.url_socket = url_socket;
    }

    @Override
    public String toString() {
        return "BaseUrlModule{" +
                "url_api='" + url_api + '\'' +
                ", url_h5='" + url_h5 + '\'' +
                ", url_file='" + url_file + '\'' +
                ", url_socket='" + url_socket + '\'' +
                '}';
    }

    public void saveToJson(){
        // Uses the same key as getFromJson and clearJson; if one key changes, the others must
        // change with it or saved addresses will no longer be found.
        SharedPreferencesUtil.getInstance().saveJson("baseUrlModule",this);
    }
}
