/*
 * Carries one work-report or meeting message record between layers as a serializable bean, mostly
 * strings with pass-through getters and setters. Three status fields, state, ishandle and
 * isaccept, are typed Object so they can hold whatever type the incoming data used, and the class
 * declares no setter for them. Their getters turn the stored value into an int: an Integer is
 * returned as is, a numeric String is parsed, a Double is floored, and null, other types or
 * unparsable text all give -1. Calls have no required order and share no state beyond the fields.
 */
package com.zenvatra.corelib.bean.work;

import java.io.Serializable;

public class WorkReportMeetingBean implements Serializable {
    private String id;//pcId
    private String time;
    private String msgInfo;//"租户编码修改流程2,租户业务修改节点"
    private String userId;//"admin"
    private String userName;//张三
    private String mid;//消息记录id
    /**
     * Kept as Object rather than int so an Integer, a String or a Double can be stored unchanged;
     * read it through getState, which converts it.
     */
    private Object state;//消息记录状态
    private String addr;//req地址
    /**
     * Both node times are plain strings; nothing here parses them or checks that the begin time
     * comes before the end time.
     */
    private String nodeBeginTime, nodeEndTime;//流程开始时间 结束时间
    /**
     * Typed Object for the same reason as state; getIshandle and getIsaccept below turn these into
     * ints.
     */
    private Object ishandle;//通知办理
    private Object isaccept;//消息接受
    private String flowName;//流程名
    private String etime;//处理期限
    private String title;//流程节点
    private String professionName;//行业类别
    private String appName;//应用名
    private String transactorName;//上传者名
    private String deliverableDescription;//交付件描述
    private String link;//办理链接
    private String replyType;//消息回复类型
    private String finishDescribe;//已完成的办理工作
    private String notFinish;//剩余待完成工作
    private String isProblem;//是否出现问题
    private String solution;//需要解决的问题
    private String createTime;
    private String acceptorReply;
    private String isOk;
    private String createId;
    private String priority;
    private String blockName;
    private String userLists;
    private String isAbnormal;

    /**
     * Returns isaccept as an int, with -1 meaning absent or unconvertible. Traces: null gives -1;
     * Integer 3 gives 3; String "2" gives 2, while "2.5", " 2" or "yes" make parseInt throw and
     * give -1; Double 2.7 floors to 2. A stored value of -1 cannot be told apart from a failed
     * conversion.
     */
    public int getIsaccept() {
        if (isaccept == null) {
            return -1;
        } else if (isaccept instanceof Integer) {
            return (int) isaccept;
        } else if (isaccept instanceof String) {
            int ii = -1;
            try {
                // For a String, String.valueOf returns the same text, so parseInt sees it
                // unchanged; it accepts a leading sign but no spaces or decimal point.
                ii = Integer.parseInt(String.valueOf(isaccept));
            } catch (Exception e) {
                ii = -1;
            }
            return ii;
        } else if (isaccept instanceof Double) {
            int i = -1;
            try {
                // Math.floor rounds toward negative infinity, so -0.5 becomes -1 and -2.3 becomes
                // -3; the int cast then saturates, so 1e12 yields Integer.MAX_VALUE and NaN yields
                // 0.
                double d = Math.floor(((double) isaccept));
                i = (int) d;
            } catch (Exception e) {
                i = -1;
            }
            return i;
        }

        // Long, Float and any other type land here and report -1 even when they hold a valid
        // number.
        return -1;//转换失败
    }

    /**
     * Converts state by the same rules as getIsaccept: an Integer as is, a numeric String parsed,
     * a Double floored, anything else -1.
     */
    public int getState() {
        if (state == null) {
            return -1;
        } else if (state instanceof Integer) {
            return (int) state;
        } else if (state instanceof String) {
            int ii = -1;
            try {
                ii = Integer.parseInt(String.valueOf(state));
            } catch (Exception e) {
                ii = -1;
            }
            return ii;
        } else if (state instanceof Double) {
            int i = -1;
            try {
                double d = Math.floor(((double) state));
                i = (int) d;
            } catch (Exception e) {
                i = -1;
            }
            return i;
        }

        return -1;//转换失败
    }

    /**
     * Converts ishandle by the same rules; for example a Double 1.0 returns 1 and an empty String
     * returns -1.
     */
    public int getIshandle() {
        if (ishandle == null) {
            return -1;
        } else if (ishandle instanceof Integer) {
            return (int) ishandle;
        } else if (ishandle instanceof String) {
            int ii = -1;
            try {
                ii = Integer.parseInt(String.valueOf(ishandle));
            } catch (Exception e) {
                ii = -1;
            }
            return ii;
        } else if (ishandle instanceof Double) {
            int i = -1;
            try {
                double d = Math.floor(((double) ishandle));
                i = (int) d;
            } catch (Exception e) {
                i = -1;
            }
            return i;
        }

        return -1;//转换失败
    }

    public String getIsAbnormal() {
        return isAbnormal;
    }

    public void setIsAbnormal(String isAbnormal) {
        this.isAbnormal = isAbnormal;
    }

    public String getReplyType() {
        return replyType;
    }

    public void setReplyType(String replyType) {
        this.replyType = replyType;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getUserLists() {
        return userLists;
    }

    public void setUserLists(String userLists) {
        this.userLists = userLists;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getFinishDescribe() {
        return finishDescribe;
    }

    public void setFinishDescribe(String finishDescribe) {
        this.finishDescribe = finishDescribe;
    }

    /**
     * isProblem, isOk and isAbnormal are Strings, unlike the Object-typed flags above, so they
     * come back exactly as stored with no numeric conversion or -1 default.
     */
    public String getIsProblem() {
        return isProblem;
    }

    public void setIsProblem(String isProblem) {
        this.isProblem = isProblem;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTransactorName() {
        return transactorName;
    }

    public void setTransactorName(String transactorName) {
        this.transactorName = transactorName;
    }

    public String getFlowName() {
        return flowName;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    public String getNotFinish() {
        return notFinish;
    }

    public void setNotFinish(String notFinish) {
        this.notFinish = notFinish;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public String getAcceptorReply() {
        return acceptorReply;
    }

    public void setAcceptorReply(String acceptorReply) {
        this.acceptorReply = acceptorReply;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public String getIsOk() {
        return isOk;
    }

    public void setIsOk(String isOk) {
        this.isOk = isOk;
    }

    /**
     * The remaining accessors store and return values unchanged; none validates input or
     * substitutes a default for null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getNodeBeginTime() {
        return nodeBeginTime;
    }

    public void setNodeBeginTime(String nodeBeginTime) {
        this.nodeBeginTime = nodeBeginTime;
    }

    public String getNodeEndTime() {
        return nodeEndTime;
    }

    public void setNodeEndTime(String nodeEndTime) {
        this.nodeEndTime = nodeEndTime;
    }

    /**
     * etime is held as text in whatever format the source supplies; no parsing happens here.
     */
    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getDeliverableDescription() {
        return deliverableDescription;
    }

    public void setDeliverableDescription(String deliverableDescription) {
        this.deliverableDescription = deliverableDescription;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

}
