/*
 * Serializable description of one server, whose getServer normalizes the stored address and whose
 * saveToLocal hands id, name, address and client URL to CoreLib for storage.
 */
package com.dorletec.intelligent.loginmodule.model;

import com.zenvatra.corelib.CoreLib;

import java.io.Serializable;

public class ServerUrlBean implements Serializable {
    private String server;
    private String name;
    private String serverId;
    private String clientUrl;
    private String operateUrl;

    public String getServer() {
        if (server.endsWith("/")){
            server = server.substring(0,server.length() - 1);
        }
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getClientUrl() {
        return clientUrl;
    }

    public void setClientUrl(String clientUrl) {
        this.clientUrl = clientUrl;
    }

    public String getOperateUrl() {
        return operateUrl;
    }

    public void setOperateUrl(String operateUrl) {
        this.operateUrl = operateUrl;
    }

    public void saveToLocal(){
        // Goes through getServer, so the saved address has its trailing slash trimmed and the
        // field is updated as a side effect.
        CoreLib.saveServerBeanInfo(serverId,name,getServer(),getClientUrl());
    }
}
