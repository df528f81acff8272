/*
 * Read target for a conversation update; the updated ConversationBean is reached through
 * getDataBody().getJsonData().
 */
package dorletec.com.immodule.socket.response;

import dorletec.com.immodule.bean.ConversationBean;

/**
 * System message 31/41: one conversation to update, under dataBody.jsonData.
 */
public class ConvUpdateBean {
    private String cmdType;
    private DataBody dataBody;

    public DataBody getDataBody() {
        return dataBody;
    }

    public static class DataBody {
        /**
         * msgType has no getter, so only the conversation itself is exposed.
         */
        private String msgType;
        private ConversationBean jsonData;

        public ConversationBean getJsonData() {
            return jsonData;
        }
    }
}
