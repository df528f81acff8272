/*
 * Holds the reply that comes back once an uploaded file has been received. The reply is a tree of
 * plain getter/setter beans. The top level carries a long time value, two int counters, a
 * details-page string and a server path, and it points to three static nested beans: deliverable
 * name lists, listing identifiers and request parameters. Every class here implements
 * Serializable, so the whole tree can go through Java serialization provided each List it
 * references is serializable too. No setter checks or derives anything; each stores its argument
 * as given, null included.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape.
 * Adding, removing or retyping a field changes that value, and an older serialized copy then fails
 * to deserialize with InvalidClassException.
 */
public class CheckContentBean implements Serializable {
    /**
     * 描述：上传文件接收后，返回值的bean
     */

    private long createTime;
    /**
     * deliverable and detailsdelivery are single ints here but share their names with the
     * List<String> fields of DeliveryDetailNameAndPageBean. The two levels are separate fields,
     * and nothing keeps a counter in step with a list's size.
     */
    private int deliverable;
    private String deliverablesDetailsPage;
    /**
     * The three nested-bean references stay null until their setters run, so a caller must
     * null-check getDeliveryDetailNameAndPage(), getListName() or getParam() before reading
     * further.
     */
    private DeliveryDetailNameAndPageBean deliveryDetailNameAndPage;
    private int detailsdelivery;
    private String esbserverPath;
    /**
     * ListNameBean and ParamBean each carry their own flowId and workId; updating one bean leaves
     * the other's copy unchanged.
     */
    private ListNameBean listName;
    private ParamBean param;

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
     * The getters hand back the stored List itself rather than a copy, so adding to or clearing a
     * returned list changes this bean.
     */
    public static class DeliveryDetailNameAndPageBean implements Serializable {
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
     * Identifiers and display names are all kept as raw strings, with no parsing or pairing check
     * between an id and its name.
     */
    public static class ListNameBean implements Serializable {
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
     * Both URL strings are stored verbatim; this class neither encodes them nor joins them with
     * any base address.
     */
    public static class ParamBean implements Serializable {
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
