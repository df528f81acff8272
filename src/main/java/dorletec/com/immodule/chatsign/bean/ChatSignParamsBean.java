/*
 * Serializable parameter set for a sign-in made of twenty-one strings. Place data is the address,
 * interest point, latitude and longitude. The content, images, sign type and ocObject carry what
 * was posted. Ids and names describe the context: app, pf, circle, flow, node, profession,
 * relation, scene and group. Every field has a plain getter and setter with no checks, and only
 * the implicit no-argument constructor exists, so the fields are filled one by one and any left
 * unset stay null.
 */
package dorletec.com.immodule.chatsign.bean;

import java.io.Serializable;

public class ChatSignParamsBean implements Serializable {
    private String address;
    private String appId;
    /**
     * Set separately from pfId; nothing here keeps the two consistent.
     */
    private String caasPfName;
    private String circleId;
    /**
     * circleName, flowName and professionName sit next to their ids, and each pair is set
     * independently, so changing an id also means updating its name.
     */
    private String circleName;
    private String content;
    private String flowId;
    private String flowName;
    private String groupId;
    /**
     * A single string rather than a list, so several images have to be packed into this one text
     * by whoever sets it.
     */
    private String images;
    private String interestPoint;
    /**
     * The coordinates are strings, so no numeric range is checked, and any text, a blank one
     * included, passes through unchanged.
     */
    private String latitude;
    /**
     * Paired with latitude, but setting one neither sets nor checks the other.
     */
    private String longitude;
    private String nodeId;
    private String ocObject;
    private String pfId;
    private String professionId;
    private String professionName;
    private String relationId;
    private String sceneId;
    /**
     * Free text rather than an enum, so any value is accepted.
     */
    private String signType;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCaasPfName() {
        return caasPfName;
    }

    public void setCaasPfName(String caasPfName) {
        this.caasPfName = caasPfName;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getFlowName() {
        return flowName;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getInterestPoint() {
        return interestPoint;
    }

    public void setInterestPoint(String interestPoint) {
        this.interestPoint = interestPoint;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getOcObject() {
        return ocObject;
    }

    public void setOcObject(String ocObject) {
        this.ocObject = ocObject;
    }

    public String getPfId() {
        return pfId;
    }

    public void setPfId(String pfId) {
        this.pfId = pfId;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }
}
