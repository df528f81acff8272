/*
 * Read target for pushed history; its elements reuse GroupMessageResponse.DataBody, so history and
 * live messages share one record type.
 */
package dorletec.com.immodule.socket.response;

import java.util.List;

/**
 * Pushed history (cmd 12, 14, 28): the messages sit under dataBody.data.
 */
public class HistoryMessageBean {
    private String cmdType;
    private DataBody dataBody;

    public DataBody getDataBody() {
        return dataBody;
    }

    public static class DataBody {
        /**
         * Not initialised here, so it is null rather than empty when absent.
         */
        private List<GroupMessageResponse.DataBody> data;

        public List<GroupMessageResponse.DataBody> getData() {
            return data;
        }
    }
}
