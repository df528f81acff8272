/*
 * Serializable result of app authentication, holding a code string and a list of ServerUrlBean
 * entries; toString labels it Data and prints servers through the list's own toString, or as null
 * when unset.
 */
package com.dorletec.intelligent.loginmodule.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AuthResultBean implements Serializable {
    private String code;
    private ArrayList<ServerUrlBean> servers;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList<ServerUrlBean> getServers() {
        return servers;
    }

    public void setServers(ArrayList<ServerUrlBean> servers) {
        this.servers = servers;
    }

    @Override
    public String toString() {
        return "Data{" +
                "code='" + code + '\'' +
                ", servers=" + servers +
                '}';
    }


}
