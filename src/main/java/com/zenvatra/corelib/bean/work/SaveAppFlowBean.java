/*
 * Carries six values as a Serializable holder: data source, node id, flow id, show type, app id
 * and group key. Each has one getter and setter, and toString prints all six. Nothing here
 * validates or combines them.
 */
package com.zenvatra.corelib.bean.work;

import java.io.Serializable;

/**
 * desc : 保存应用的插入bean
 */

public class SaveAppFlowBean implements Serializable {


    /**
     * DataSource : datatype=APP跳转的数据类型(MINE代表单据,BPM代表消息,——)
     * NodeId : nodeId=当某一条消息的时候传入
     * FlowId : frameid=APP对应的frameID
     * ShowType : type=APP请求的类型（Q代表全部，R代表已审核，N代表未审核,'S'代表已停止，b代表消息，——）、 入口类型:消息入为0;工作台为1;我发起为2;监控入为3;节点查阅、（不更新/更新）为6；消息层批量审核传nI,jI（'N'来判断类似扫一扫权限/部门权限）；
     * AppId : appid=当请求到某一个节点的时候传入AppId
     * GroupKey : groupkey=当请求到某一个节点的时候传入GroupKey
     * datasource、nodeid、flowid、showtype、appid、groupkey作为key，showtype是value
     */

    public String getDataSource() {
        return DataSource;
    }

    public void setDataSource(String dataSource) {
        DataSource = dataSource;
    }

    public String getNodeId() {
        return NodeId;
    }

    public void setNodeId(String nodeId) {
        NodeId = nodeId;
    }

    public String getFlowId() {
        return FlowId;
    }

    public void setFlowId(String flowId) {
        FlowId = flowId;
    }

    /**
     * ShowType is an int, unlike the five String fields, so an unset bean reports 0 rather than
     * null, and an explicit 0 looks the same as no value.
     */
    public int getShowType() {
        return ShowType;
    }

    public void setShowType(int showType) {
        ShowType = showType;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getGroupKey() {
        return GroupKey;
    }

    public void setGroupKey(String groupKey) {
        GroupKey = groupKey;
    }

    @Override
    public String toString() {
        return "SaveAppFlowBean{" +
                "FlowId='" + FlowId + '\'' +
                ", AppId='" + AppId + '\'' +
                ", ShowType=" + ShowType +
                ", GroupKey='" + GroupKey + '\'' +
                ", NodeId='" + NodeId + '\'' +
                ", DataSource='" + DataSource + '\'' +
                '}';
    }

    /**
     * The field names start with capitals, so a serializer that maps field names directly uses
     * DataSource, NodeId and so on as keys.
     */
    private String DataSource;
    private String NodeId;
    private String FlowId;
    private int ShowType;
    private String AppId;
    private String GroupKey;
}
