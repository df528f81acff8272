/*
 * Holds one item's identity, display text, checked flag and optional file and deliverable data as
 * a Serializable bean. The six constructors and the static getName factory each fill a different
 * subset of fields. Any field not passed keeps its default of null, false or 0.
 */
package dorletec.com.immodule.bean;

import java.io.Serializable;

public class FlowAddBean implements Serializable {
    private String id;
    private String name;
    private String url;
    private String filesize;
    private String filetype;
    private String msgid;
    private String fileMimeType;
    private String groupType;
    /**
     * Defaults to false, and it changes only through the constructors that take a boolean,
     * setCheak or getName.
     */
    private boolean isCheak;
    private String brief;
    private String img;
    private String simpleSpelling;//--简称拼音首字母
    private String nameSpelling ;//--拼音
    /**
     * Set explicitly to 0, the same as the default for a long; only the six-argument constructor
     * and setTimesort change it.
     */
    private long timesort=0;

    private String deliverableId;
    private String deliverableUrl;

    public FlowAddBean() {
    }

    /**
     * Leaves every field other than id and name at its default.
     */
    public FlowAddBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Fills the deliverable fields and fileMimeType, but leaves url, filesize, msgid, filetype and
     * isCheak unset.
     */
    public FlowAddBean(String id, String name, String groupType, String brief, String img, String deliverableId, String deliverableUrl,String fileMimeType) {
        this.id = id;
        this.name = name;
        this.groupType = groupType;
        this.brief = brief;
        this.img = img;
        this.deliverableId = deliverableId;
        this.deliverableUrl = deliverableUrl;
        this.fileMimeType=fileMimeType;
    }

    public FlowAddBean(String id, String name, String groupType) {
        this.id = id;
        this.name = name;
        this.groupType = groupType;
    }

    /**
     * Fills the file fields, msgid and the checked flag, while brief, img, the deliverable fields
     * and both spellings stay null.
     */
    public FlowAddBean(String id, String name, String groupType, boolean isCheak, String url, String filesize, String msgid, String filetype, String fileMimeType) {
        this.id = id;
        this.name = name;
        this.groupType = groupType;
        this.isCheak = isCheak;
        this.url = url;
        this.filesize = filesize;
        this.msgid = msgid;
        this.filetype = filetype;
        this.fileMimeType = fileMimeType;
    }

    /**
     * Takes no id, so getId returns null for items built this way; msgid, filetype and
     * fileMimeType are also left null.
     */
    public FlowAddBean(String name, String groupType, boolean isCheak, String url, String filesize) {
        this.name = name;
        this.groupType = groupType;
        this.isCheak = isCheak;
        this.url = url;
        this.filesize = filesize;
    }

    /**
     * Same as the five-argument constructor plus timesort; for example, passing 42 here makes
     * getTimesort return 42, where the five-argument form leaves it at 0.
     */
    public FlowAddBean(String name, String groupType, boolean isCheak, String url, String filesize,long timesort) {
        this.name = name;
        this.groupType = groupType;
        this.isCheak = isCheak;
        this.url = url;
        this.filesize = filesize;
        this.timesort=timesort;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDeliverableId() {
        return deliverableId;
    }

    public void setDeliverableId(String deliverableId) {
        this.deliverableId = deliverableId;
    }

    public String getDeliverableUrl() {
        return deliverableUrl;
    }

    public void setDeliverableUrl(String deliverableUrl) {
        this.deliverableUrl = deliverableUrl;
    }

    public String getFileMimeType() {
        return fileMimeType;
    }

    public void setFileMimeType(String fileMimeType) {
        this.fileMimeType = fileMimeType;
    }

    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public long getTimesort() {
        return timesort;
    }

    public void setTimesort(long timesort) {
        this.timesort = timesort;
    }

    public String getNameSpelling() {
        return nameSpelling;
    }

    public void setNameSpelling(String nameSpelling) {
        this.nameSpelling = nameSpelling;
    }

    public String getSimpleSpelling() {
        return simpleSpelling;
    }

    public void setSimpleSpelling(String simpleSpelling) {
        this.simpleSpelling = simpleSpelling;
    }

    public String getFilesize() {
        return filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    /**
     * Builds and returns a new instance instead of returning a name: it calls the no-argument
     * constructor and then sets id, name, url and isCheak, so groupType and all file and
     * deliverable fields stay null.
     */
    public static FlowAddBean getName(String id, String name, String url, boolean isCheak) {
        FlowAddBean itemload = new FlowAddBean();
        itemload.setId(id);
        itemload.setName(name);
        itemload.setUrl(url);
        itemload.setCheak(isCheak);
        return itemload;
    }

    public boolean isCheak() {
        return isCheak;
    }

    public void setCheak(boolean cheak) {
        isCheak = cheak;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Prints only id, name, url and isCheak, so groupType and the file and deliverable fields do
     * not appear in the output.
     */
    @Override
    public String toString() {
        return "FlowAddBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", isCheak=" + isCheak +
                '}';
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }
}
