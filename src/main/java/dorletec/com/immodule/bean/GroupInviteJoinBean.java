/*
 * Carries a group invitation or join request: the user it concerns, the target group id, a note
 * and content, a confirm flag, and the list of members involved. Like the approval message, it
 * extends LitePal's DataSupport for local persistence and is Serializable. Each member entry is a
 * nested type holding only an id, a name and a photo.
 */
package dorletec.com.immodule.bean;

import java.util.List;
import org.litepal.crud.DataSupport;
import java.io.Serializable;

public class GroupInviteJoinBean extends DataSupport implements Serializable {
    /**
     * Defaults to false until set, so a freshly built bean reads as unconfirmed.
     */
    private boolean confirm;
    private String content;
    private String group_id;
    /**
     * Holds the reference passed to the setter, not a copy, so later changes to that list show
     * through here; it is null if never set.
     */
    private List<MembersBean> members;
    private String note;
    private String user_id;
    private String user_name;
    private String user_photo;

    public boolean isConfirm() {
        return confirm;
    }

    public void setConfirm(boolean confirm) {
        this.confirm = confirm;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public List<MembersBean> getMembers() {
        return members;
    }

    public void setMembers(List<MembersBean> members) {
        this.members = members;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }

    /**
     * Must stay Serializable: serializing the outer bean writes this list, and any
     * non-serializable element would make Java serialization throw NotSerializableException.
     */
    public static class MembersBean implements Serializable {
        private String id;
        private String name;
        private String photo;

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

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
