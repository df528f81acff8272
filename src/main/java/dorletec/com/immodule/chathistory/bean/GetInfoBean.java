/*
 * Serializable holder of three strings, a state, a transmit url and a url, with plain accessors.
 * The state is text rather than a boolean or enum, so its meaning lies with whatever code compares
 * it.
 */
package dorletec.com.immodule.chathistory.bean;

import java.io.Serializable;

public class GetInfoBean implements Serializable {
    private String state;
    private String transmitUrl;
    private String url;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTransmitUrl() {
        return transmitUrl;
    }

    public void setTransmitUrl(String transmitUrl) {
        this.transmitUrl = transmitUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
