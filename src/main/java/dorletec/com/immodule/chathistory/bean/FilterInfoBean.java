/*
 * Serializable search filter for chat history. It holds a date range as yyyy-MM-dd text, a group
 * id, a key word, a member id and name, a message type string, a page number and page size, and a
 * chosen MsgTypeBean. getDefaultConfig builds a starting filter from the current clock, and
 * isGroup reads msgType to tell a group's history from other history.
 */
package dorletec.com.immodule.chathistory.bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class FilterInfoBean implements Serializable {
    private String endDate;
    private String groupId;
    private String keyWord;
    private String memberId;
    private String memberName;
    private String msgType;
    /**
     * Zero until set. Neither getDefaultConfig nor any constructor here assigns a page, so pageNum
     * and pageSize stay zero until a caller sets them.
     */
    private int pageNum;
    private int pageSize;
    private String startDate;
    /**
     * Independent of msgType: setting typeBean does not change msgType, so isGroup ignores the
     * type chosen here.
     */
    private MsgTypeBean typeBean;

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /** A group chat's history: the screen gives a group its session type, 5, as msgType. */
    public boolean isGroup() {
        return "5".equals(msgType);
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public MsgTypeBean getTypeBean() {
        return typeBean;
    }

    public void setTypeBean(MsgTypeBean typeBean) {
        this.typeBean = typeBean;
    }

    /**
     * The filter a history search starts with: text messages of the last month, no key word (the
     * first type the filter panel offers).
     */
    public static FilterInfoBean getDefaultConfig() {
        FilterInfoBean bean = new FilterInfoBean();
        // Each call creates its own SimpleDateFormat, so no formatter is shared between threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        // The end date is read before the calendar is moved back, so it is today.
        bean.setEndDate(format.format(calendar.getTime()));
        // Calendar clamps the day of the month: stepping one month back from March 31 gives
        // February 28 or 29, not a day in March.
        calendar.add(Calendar.MONTH, -1);
        bean.setStartDate(format.format(calendar.getTime()));
        // Set to empty text rather than left null.
        bean.setKeyWord("");
        bean.setTypeBean(new MsgTypeBean("文本", "1"));
        return bean;
    }
}
