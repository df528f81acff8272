/*
 * Serializable mail entry for a date-bucketed list, carrying sender, subject, body, attachment,
 * time and avatar text. It also holds int codes for read state, background state and age bucket.
 * Besides its own values, it can hold three child lists of the same type, so one instance can
 * serve as a container for entries grouped by day, by week or earlier. All members are plain
 * fields with getters and setters and no validation.
 */
package dorletec.com.immodule.email.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also covers the nested lists, so the lists placed in them must be a
 * serializable implementation, such as ArrayList, for writing to succeed.
 */
public class EmailFromDateBean implements Serializable {

    private String id; //主办id
    private String trueName;//真实姓名
    private String emailSite;//地址
    private String createUserId;//收件人
    private String theme;//主题
    private String description;//内容
    private String mainDeliverableFile;//邮件附件
    private String createTime;//发送邮件时间
    private String individuality;//发送头像 个性为空
    private String photo;//头像
    private String desktopType;
    private String emailTypes;//画面标识 email  ？coworkingEmail协办 ； docsEmail建立  ；
    /**
     * An instance never given a read state reads as 0, which the note treats as unread.
     */
    private int isRead;//阅读状态 1已阅读状态 0 未阅读状态
    /**
     * An unset value also reads as 0, so a missing value looks the same as the note's 0 case.
     */
    private int old;//背景状态  2超过一周的主办  1协办  0 主办
    private String userId;
    private String userName;
    private String sendUserId;
    /**
     * week and day are separate scales: week counts weeks (1 to 4) while day holds span lengths
     * (1, 7, 14, 30, 60). Both start at 0, which matches none of the listed codes.
     */
    private int week;//1 ：1周内， 2：2周内  3：3周内  4：更早以前
    private int day; //"1 ：1天内"  7 一周内"   14：2周内"   30：3周内"   60："更早以前"
    /**
     * These lists start null and are filled only by their setters. A holder may have some lists
     * set and others null, so check each one before iterating.
     */
    private List<EmailFromDateBean> weekData;//一周后
    private List<EmailFromDateBean> beforeData;//更早以前
    private List<EmailFromDateBean> dayData;//一天内

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getOld() {
        return old;
    }

    public void setOld(int old) {
        this.old = old;
    }

    public String getEmailTypes() {
        return emailTypes;
    }

    public void setEmailTypes(String emailTypes) {
        this.emailTypes = emailTypes;
    }


    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getEmailSite() {
        return emailSite;
    }

    public void setEmailSite(String emailSite) {
        this.emailSite = emailSite;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getMainDeliverableFile() {
        return mainDeliverableFile;
    }

    public void setMainDeliverableFile(String mainDeliverableFile) {
        this.mainDeliverableFile = mainDeliverableFile;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it or removing from it changes this
     * bean's contents.
     */
    public List<EmailFromDateBean> getWeekData() {
        return weekData;
    }

    public void setWeekData(List<EmailFromDateBean> weekData) {
        this.weekData = weekData;
    }

    public List<EmailFromDateBean> getDayData() {
        return dayData;
    }

    public void setDayData(List<EmailFromDateBean> dayData) {
        this.dayData = dayData;
    }

    public List<EmailFromDateBean> getBeforeData() {
        return beforeData;
    }

    public void setBeforeData(List<EmailFromDateBean> beforeData) {
        this.beforeData = beforeData;
    }

    public String getDesktopType() {
        return desktopType;
    }

    public void setDesktopType(String desktopType) {
        this.desktopType = desktopType;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getIndividuality() {
        return individuality;
    }

    public void setIndividuality(String individuality) {
        this.individuality = individuality;
    }
}
