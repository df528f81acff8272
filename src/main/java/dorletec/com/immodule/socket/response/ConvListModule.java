/*
 * Holds a response envelope of version, command type, token and a body whose one field is a list
 * of ConversationBean, and every accessor just stores or returns the field as given. The token is
 * typed Object, so callers must cast it, and getData returns whatever list was set, or null if
 * none was.
 */
package dorletec.com.immodule.socket.response;

import dorletec.com.immodule.bean.ConversationBean;

import java.util.List;

public class ConvListModule {
    private int version;
    private int cmdType;
    private Object token;
    private DataBodyBean dataBody;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getCmdType() {
        return cmdType;
    }

    public void setCmdType(int cmdType) {
        this.cmdType = cmdType;
    }

    public Object getToken() {
        return token;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    public DataBodyBean getDataBody() {
        return dataBody;
    }

    public void setDataBody(DataBodyBean dataBody) {
        this.dataBody = dataBody;
    }

    public static class DataBodyBean {
        private List<ConversationBean> data;

        public List<ConversationBean> getData() {
            return data;
        }

        public void setData(List<ConversationBean> data) {
            this.data = data;
        }

    }
}
