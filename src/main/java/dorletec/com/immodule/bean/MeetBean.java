package dorletec.com.immodule.bean;

import java.util.List;
import java.io.Serializable;

/**
 * Describes one meeting: its id and name, its creator, its start, end and creation times, the
 * host, ing and videoMeet flags, and the list of participants. MeetResultBean holds a list of
 * these, so this is the per-item type of that result. Everything is plain getters and setters with
 * no checks between fields.
 */
public class MeetBean implements Serializable {
    /**
     * Times are long values defaulting to 0; their unit is not fixed here, and nothing ensures
     * startTime comes before endTime.
     */
    private long createTime;
    private String createUser;
    private String createUserName;
    private long endTime;
    private boolean host;
    private String id;
    private boolean ing;
    /**
     * Stored by reference exactly as given to the setter, and null until set.
     */
    private List<MeetMemberBean> meetingUsers;
    private String name;
    private long startTime;
    private boolean videoMeet;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isHost() {
        return host;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIng() {
        return ing;
    }

    public void setIng(boolean ing) {
        this.ing = ing;
    }

    public List<MeetMemberBean> getMeetingUsers() {
        return meetingUsers;
    }

    public void setMeetingUsers(List<MeetMemberBean> meetingUsers) {
        this.meetingUsers = meetingUsers;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean isVideoMeet() {
        return videoMeet;
    }

    public void setVideoMeet(boolean videoMeet) {
        this.videoMeet = videoMeet;
    }
}
