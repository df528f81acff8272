/*
 * Holds one work message item read from JSON with Gson. Most fields are text, plus four Object
 * fields whose JSON type can vary. state, ishandle and isaccept may arrive as an integer, a
 * numeric string or a double, so their getters convert them to an int and return -1 for missing or
 * unreadable values; isDoing builds on getState. The int setters store a boxed Integer, so a value
 * read back after setting is the same number.
 */
package com.zenvatra.corelib.bean.work;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WorkMessageContentBean implements Serializable {
    /**
     * urlType : 审核人的任务为表单类型,否则都为移动表单
     * detailurl : 这个字段自己定
     * isaccept : 0代表未接受，1代表已接受
     * enshrine : 0标注收藏，1取消收藏
     */

    private String appId;
    private String appName;
    private String flowId;
    private String workId;
    private String data_type;
    private String time;
    private String professionId;
    private String professionName;
    /**
     * Typed Object so Gson accepts either a number or a string for this key; read it through
     * getState rather than directly.
     */
    private Object state;
    /**
     * Same loose typing as state; read it through getIshandle.
     */
    private Object ishandle;

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getNodeEndTime() {
        return nodeEndTime;
    }

    public void setNodeEndTime(String nodeEndTime) {
        this.nodeEndTime = nodeEndTime;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    private String nodeId;
    private String circleId;

    public String getAcceptor() {
        return acceptor;
    }

    public void setAcceptor(String acceptor) {
        this.acceptor = acceptor;


    }

    /**
     * Returns whatever Gson built for this key with no conversion, such as a List for a JSON array
     * or a Map for a JSON object.
     */
    public Object getNode_users() {
        return node_users;
    }

    public void setNode_users(Object node_users) {
        this.node_users = node_users;
    }

    private String acceptor;

    private String nodeEndTime;
    private String nodeBeginTime;
    private String urlType;
    private String detailurl;
    private String nodeurl;
    private String vurl;

    public String getVurl() {
        return vurl;
    }

    public void setVurl(String vurl) {
        this.vurl = vurl;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    private String vid;
    private String mid;
    /**
     * Same loose typing as state; read it through getIsaccept.
     */
    private Object isaccept;

    private String nodeName;

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    /**
     * @describe :9.全选的信息
     */
    private Object node_users;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    private String sceneId;

    public String getApproverId() {
        return approverId;
    }

    public void setApproverId(String approverId) {
        this.approverId = approverId;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    /**
     * @describe :下面是自定义字段
     */
    private String approverId;    //前台接口添加审核人字段
    private String preview;
    private String projectManager;     //项目经理名字，但是后台没有返回
    private String flag;
    private String pfId;
    private String link;
    private String remark;
    private String title;

    public String getNode_type() {
        return node_type;
    }

    public void setNode_type(String node_type) {
        this.node_type = node_type;
    }

    private String node_type;//1设备或件号，2物料或批号，3燃料或风险类别(服务台)      10授权消息入口
    private String enshrine;      //0标注收藏，1取消收藏


    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }


    public String getAccUserId() {
        return accUserId;
    }

    public void setAccUserId(String accUserId) {
        this.accUserId = accUserId;
    }

    /**************************************移动表单新增字段*********************************/
    private String accUserId;//授权人id
    private String gpsAddress;//"gpsAddress": "全部工作"
    /**
     * Gson fills this from either the msgInfo key or the vname key; if both appear, the later one
     * in the JSON wins. Serialization writes only msgInfo.
     */
    @SerializedName(value = "msgInfo", alternate = "vname")
    private String msgInfo;   //gpsAddress字段和msgInfo字段传一个就可以了

    /**
     * 该字段提前服务器返回
     */
    private String workType; // 用AccUserId字段判断work列表是否为我授权的

    /**
     * True only when getState returns 0: a state of 0, "0", or a double from 0.0 up to but not
     * including 1.0, which the floor turns into 0. A null or unparsable state gives -1, so this
     * returns false.
     */
    public boolean isDoing() {
        return getState() == 0;
    }

    /**
     * 该字段提前，和列表里面一个item的bean统一一下方便今天通知
     */
    private String replyType;// 0是回执消息，1不是回执消息

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }


    /**
     * Converts the stored Object. Null gives -1, and an Integer is returned as is. A String is
     * parsed as a base-10 int, with -1 if parsing fails, as for "1.0" or " 1". A Double is
     * floored, so 2.7 gives 2 and -0.5 gives -1; the cast turns NaN into 0 and clamps out-of-range
     * values to the int limits. Gson stores a JSON number in an Object field as a Double by
     * default, which is why that branch is needed. Any other type, such as Long or Boolean, gives
     * -1.
     */
    public int getIshandle() {
        if (ishandle == null) {
            return -1;
        } else if (ishandle instanceof Integer) {
            return (Integer) ishandle;
        } else if (ishandle instanceof String) {
            try {
                return Integer.parseInt(String.valueOf(ishandle));
            } catch (Exception ex) {
                return -1;
            }
        } else if (ishandle instanceof Double) {
            try {
                return (int) Math.floor((Double) ishandle);
            } catch (Exception ex) {
                return -1;
            }
        }
        return -1;
    }


    /**
     * Autoboxes to Integer, so getIshandle returns the same number through its Integer branch.
     */
    public void setIshandle(int ishandle) {
        this.ishandle = ishandle;
    }

    /**
     * Same conversion as getIshandle, applied to state. For example, "3" gives 3 and 0.0 gives 0,
     * which makes isDoing true. A real -1 cannot be told apart from a missing value.
     */
    public int getState() {
        if (state == null) {
            return -1;
        } else if (state instanceof Integer) {
            return (Integer) state;
        } else if (state instanceof String) {
            try {
                return Integer.parseInt(String.valueOf(state));
            } catch (Exception ex) {
                return -1;
            }
        } else if (state instanceof Double) {
            try {
                return (int) Math.floor((Double) state);
            } catch (Exception ex) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * Stores a boxed Integer, which getState returns directly.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getDetailurl() {
        return detailurl;
    }

    public void setDetailurl(String detailurl) {
        this.detailurl = detailurl;
    }

    public String getEnshrine() {
        return enshrine;
    }

    public void setEnshrine(String enshrine) {
        this.enshrine = enshrine;
    }

    /**
     * Returns whichever of msgInfo or vname Gson filled. gpsAddress is a separate field and is not
     * consulted here.
     */
    public String getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public String getGpsAddress() {
        return gpsAddress;
    }

    public void setGpsAddress(String gpsAddress) {
        this.gpsAddress = gpsAddress;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getSceneGroupId() {
        return sceneGroupId;
    }

    public void setSceneGroupId(String sceneGroupId) {
        this.sceneGroupId = sceneGroupId;
    }

    private String sceneGroupId;


    public String getNodeurl() {
        return nodeurl;
    }

    public void setNodeurl(String nodeurl) {
        this.nodeurl = nodeurl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }


    public String getNodeBeginTime() {
        return nodeBeginTime;
    }

    public void setNodeBeginTime(String nodeBeginTime) {
        this.nodeBeginTime = nodeBeginTime;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPfId() {
        return pfId;
    }

    public void setPfId(String pfId) {
        this.pfId = pfId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getProjectManager() {
        return projectManager;
    }

    public void setProjectManager(String projectManager) {
        this.projectManager = projectManager;
    }

    /**
     * Same conversion as getState and getIshandle. Here -1 means the value was missing or
     * unreadable; it is not one of the documented values.
     */
    public int getIsaccept() {
        if (isaccept == null) {
            return -1;
        } else if (isaccept instanceof Integer) {
            return (Integer) isaccept;
        } else if (isaccept instanceof String) {
            try {
                return Integer.parseInt(String.valueOf(isaccept));
            } catch (Exception ex) {
                return -1;
            }
        } else if (isaccept instanceof Double) {
            try {
                return (int) Math.floor((Double) isaccept);
            } catch (Exception ex) {
                return -1;
            }
        }
        return -1;
    }

    public void setIsaccept(int isaccept) {
        this.isaccept = isaccept;
    }

    /**
     * Prints the raw Object fields, so state may show as 1.0 when Gson stored a Double, even
     * though getState returns 1. node_users, approverId, preview, accUserId, workType and
     * replyType are left out.
     */
    @Override
    public String toString() {
        return "WorkMessageContentBean{" +
                "projectManager='" + projectManager + '\'' +
                ", flag='" + flag + '\'' +
                ", pfId='" + pfId + '\'' +
                ", link='" + link + '\'' +
                ", remark='" + remark + '\'' +
                ", title='" + title + '\'' +
                ", urlType='" + urlType + '\'' +
                ", node_type='" + node_type + '\'' +
                ", nodeBeginTime='" + nodeBeginTime + '\'' +
                ", professionName='" + professionName + '\'' +
                ", appId='" + appId + '\'' +
                ", sceneId='" + sceneId + '\'' +
                ", ishandle=" + ishandle +
                ", state=" + state +
                ", detailurl='" + detailurl + '\'' +
                ", enshrine='" + enshrine + '\'' +
                ", msgInfo='" + msgInfo + '\'' +
                ", gpsAddress='" + gpsAddress + '\'' +
                ", professionId='" + professionId + '\'' +
                ", sceneGroupId='" + sceneGroupId + '\'' +
                ", nodeurl='" + nodeurl + '\'' +
                ", appName='" + appName + '\'' +
                ", workId='" + workId + '\'' +
                ", data_type='" + data_type + '\'' +
                ", time='" + time + '\'' +
                ", circleId='" + circleId + '\'' +
                ", nodeEndTime='" + nodeEndTime + '\'' +
                ", nodeId='" + nodeId + '\'' +
                ", isaccept=" + isaccept +
                ", vurl='" + vurl + '\'' +
                ", vid='" + vid + '\'' +
                ", mid='" + mid + '\'' +
                ", nodeName='" + nodeName + '\'' +
                ", acceptor='" + acceptor + '\'' +
                '}';
    }

    public String getReplyType() {
        return replyType;
    }

    public void setReplyType(String replyType) {
        this.replyType = replyType;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    /**
     * Uses TextUtils.equals, which compares exact strings. A null node_type gives false because
     * the literal is non-null, and values such as " 5" or "05" also give false.
     */
    public boolean isFromYK() {
        return TextUtils.equals(node_type, "5");
    }
}
