/*
 * Groups one apply-content record: scalar fields for time, two int values and two String paths,
 * plus three nested beans for list names, parameters and delivery detail names. Every class here
 * implements Serializable so a populated record, including its nested beans, can be serialized in
 * one piece. All access goes through plain getters and setters with no checks, so unset object
 * fields read null and unset numeric fields read 0.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so each class's version is
 * derived from its shape and changes whenever fields are added, removed or renamed.
 */
public class ApplyContentBean implements Serializable {
   
    private ListNameBean listName;
    private ParamBean param;
    /**
     * A primitive long, so a record whose createTime was never set reads 0 rather than null.
     */
    private long createTime;
    /**
     * The int deliverable here and the List<String> deliverable inside
     * DeliveryDetailNameAndPageBean are separate values; no code keeps one in step with the other.
     */
    private int deliverable;
    private String deliverablesDetailsPage;
    /**
     * Its class must stay Serializable: a non-null field of a non-serializable type would make
     * serializing the outer record throw NotSerializableException.
     */
    private DeliveryDetailNameAndPageBean deliveryDetailNameAndPage;
    private int detailsdelivery;
    private String esbserverPath;
    
    public long getCreateTime() {
        return createTime;
    }
    
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    
    public int getDeliverable() {
        return deliverable;
    }
    
    public void setDeliverable(int deliverable) {
        this.deliverable = deliverable;
    }
    
    public String getDeliverablesDetailsPage() {
        return deliverablesDetailsPage;
    }
    
    public void setDeliverablesDetailsPage(String deliverablesDetailsPage) {
        this.deliverablesDetailsPage = deliverablesDetailsPage;
    }
    
    public DeliveryDetailNameAndPageBean getDeliveryDetailNameAndPage() {
        return deliveryDetailNameAndPage;
    }
    
    public void setDeliveryDetailNameAndPage(DeliveryDetailNameAndPageBean deliveryDetailNameAndPage) {
        this.deliveryDetailNameAndPage = deliveryDetailNameAndPage;
    }
    
    public int getDetailsdelivery() {
        return detailsdelivery;
    }
    
    public void setDetailsdelivery(int detailsdelivery) {
        this.detailsdelivery = detailsdelivery;
    }
    
    public String getEsbserverPath() {
        return esbserverPath;
    }
    
    public void setEsbserverPath(String esbserverPath) {
        this.esbserverPath = esbserverPath;
    }
    
    public ListNameBean getListName() {
        return listName;
    }
    
    public void setListName(ListNameBean listName) {
        this.listName = listName;
    }
    
    public ParamBean getParam() {
        return param;
    }
    
    public void setParam(ParamBean param) {
        this.param = param;
    }
    
   
    /**
     * Holds two String lists named like the outer int fields deliverable and detailsdelivery;
     * nothing here ties list contents or sizes to those ints.
     */
    public static class DeliveryDetailNameAndPageBean implements Serializable
    {
        private List<String> deliverable;
        private List<String> detailsdelivery;
        
        public List<String> getDeliverable() {
            return deliverable;
        }
        
        public void setDeliverable(List<String> deliverable) {
            this.deliverable = deliverable;
        }
        
        public List<String> getDetailsdelivery() {
            return detailsdelivery;
        }
        
        public void setDetailsdelivery(List<String> detailsdelivery) {
            this.detailsdelivery = detailsdelivery;
        }
    }
    
   
    /**
     * Carries flowId and workId, which ParamBean also carries; setting them on one bean never
     * updates the other, so a caller that needs them to match must set both.
     */
    public static class ListNameBean implements Serializable
    {
        private String appId;
        private String caasPfName;
        private String flowId;
        private String flowName;
        private String professionId;
        private String professionName;
        private String workId;
        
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
        
        public String getWorkId() {
            return workId;
        }
        
        public void setWorkId(String workId) {
            this.workId = workId;
        }
    }
    
  
    /**
     * Parameter bean holding two URL strings and four id strings, all null until set.
     */
    public static class ParamBean implements Serializable
    {
        private String acceptanceUrl;
        private String flowId;
        private String pfId;
        private String previewUrl;
        private String sceneId;
        private String workId;
        
        public String getAcceptanceUrl() {
            return acceptanceUrl;
        }
        
        public void setAcceptanceUrl(String acceptanceUrl) {
            this.acceptanceUrl = acceptanceUrl;
        }
        
        public String getFlowId() {
            return flowId;
        }
        
        public void setFlowId(String flowId) {
            this.flowId = flowId;
        }
        
        public String getPfId() {
            return pfId;
        }
        
        public void setPfId(String pfId) {
            this.pfId = pfId;
        }
        
        public String getPreviewUrl() {
            return previewUrl;
        }
        
        public void setPreviewUrl(String previewUrl) {
            this.previewUrl = previewUrl;
        }
        
        public String getSceneId() {
            return sceneId;
        }
        
        public void setSceneId(String sceneId) {
            this.sceneId = sceneId;
        }
        
        public String getWorkId() {
            return workId;
        }
        
        public void setWorkId(String workId) {
            this.workId = workId;
        }
    }
    
    
}
