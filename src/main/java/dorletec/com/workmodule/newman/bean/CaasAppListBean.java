/*
 * Models a named group of apps whose entries can be parsed from two spellings of JSON keys and
 * shown as a foldable tree. The group's childs list and each entry's child_childs list are created
 * empty on first read, so callers can iterate or add without null checks. String and integer flags
 * are read as booleans: completion is true only for "0", and the CaaS flag only for 1. Extra
 * fields hold display state for the group (expansion, need to fold) and for each entry (parent id,
 * level, children, expanded).
 */
package dorletec.com.workmodule.newman.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable together with its nested types. Java serialization of a group also writes every
 * element of its lists, and it fails on any element that is not Serializable.
 */
public class CaasAppListBean implements Serializable {

    private String Name;

    private List<AppSubBean> childs;
    private boolean isExpansion;
    private boolean isNeedFold;//是否需要折叠

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * Replaces a null list with a new empty ArrayList and keeps it, so items added to the returned
     * list stay in the group.
     */
    public List<AppSubBean> getChilds() {
        if (childs == null) {
            childs = new ArrayList<>();
        }
        return childs;
    }

    public void setChilds(List<AppSubBean> childs) {
        this.childs = childs;
    }

    public boolean isNeedFold() {
        return isNeedFold;
    }

    public void setNeedFold(boolean needFold) {
        isNeedFold = needFold;
    }

    public boolean isExpansion() {
        return isExpansion;
    }

    public void setExpansion(boolean expansion) {
        isExpansion = expansion;
    }

    /**
     * One app entry. Its four tree fields carry no annotations and hold display state beside the
     * parsed values; TOP_LEVEL and NO_PARENT name the level and parent id values for root entries.
     */
    public static class AppSubBean implements Serializable{
        //应用树形列表
        public static final int TOP_LEVEL = 0;
        public static final String NO_PARENT = "-1";

        /**
         * Each key also accepts a Child_-prefixed alternate, so Gson fills the same fields from
         * either spelling. For example, {"Child_App_Name":"X"} sets App_Name to X.
         */
        @SerializedName(value = "App_Id", alternate = {"Child_App_Id"})
        private String App_Id;
        @SerializedName(value = "App_Name", alternate = {"Child_App_Name"})
        private String App_Name;
        @SerializedName(value = "Is_Complete", alternate = {"Child_Is_Complete"})
        private String Is_Complete;
        @SerializedName(value = "Frame_Type", alternate = {"Child_Frame_Type"})
        private String Frame_Type;
        @SerializedName(value = "Is_Caas", alternate = {"Child_Is_Caas"})
        private int Is_Caas;

        private List<ChildChildAppBean> child_childs;

        //应用树形列表
        private String parentId;
        private int level;
        private boolean hasChildren;
        private boolean isExpanded;

        /**
         * Stores the raw text, whereas the boolean overload below writes "0" or "1".
         */
        public void setIs_Complete(String is_Complete) {
            Is_Complete = is_Complete;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public boolean isHasChildren() {
            return hasChildren;
        }

        public void setHasChildren(boolean hasChildren) {
            this.hasChildren = hasChildren;
        }

        public boolean isExpanded() {
            return isExpanded;
        }

        public void setExpanded(boolean expanded) {
            isExpanded = expanded;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getApp_Id() {
            return App_Id;
        }

        public void setApp_Id(String App_Id) {
            this.App_Id = App_Id;
        }

        public String getApp_Name() {
            return App_Name;
        }

        public void setApp_Name(String App_Name) {
            this.App_Name = App_Name;
        }

        /**
         * True only when the stored text is exactly "0". "0" gives true; "1" or null give false.
         */
        public boolean getIs_Complete() {
            return TextUtils.equals("0", Is_Complete);
        }

        /**
         * Inverse of the getter: true is stored as "0" and false as "1", so a round trip keeps the
         * value.
         */
        public void setIs_Complete(boolean is_Complete) {
            this.Is_Complete = is_Complete ? "0" : "1";
        }

        public String getFrame_Type() {
            return Frame_Type;
        }

        public void setFrame_Type(String Frame_Type) {
            this.Frame_Type = Frame_Type;
        }

        /**
         * True only for 1. A value of 0, which is also the default when the key is missing, gives
         * false.
         */
        public boolean getIs_Caas() {
            return Is_Caas == 1;
        }

        public void setIs_Caas(boolean is_Caas) {
            this.Is_Caas = is_Caas ? 1 : 0;
        }

        /**
         * Same lazy creation as getChilds, so the result is never null.
         */
        public List<ChildChildAppBean> getChild_childs() {
            if (child_childs == null) {
                child_childs = new ArrayList<>();
            }
            return child_childs;
        }

        public void setChild_childs(List<ChildChildAppBean> child_childs) {
            this.child_childs = child_childs;
        }

        /**
         * Grandchild entry read from Child_-prefixed keys, with no further nesting.
         */
        public static class ChildChildAppBean implements Serializable {
            private String Child_App_Id;
            private String Child_App_Name;
            private String Child_Is_Complete;
            private String Child_Frame_Type;
            private int Child_Is_Caas;

            /**
             * Returns "" for both null and empty, so callers never get null here.
             */
            public String getChild_App_Id() {
                return TextUtils.isEmpty(Child_App_Id) ? "" : Child_App_Id;
            }

            public void setChild_App_Id(String child_App_Id) {
                this.Child_App_Id = child_App_Id;
            }

            public String getChild_App_Name() {
                return Child_App_Name;
            }

            public void setChild_App_Name(String child_App_Name) {
                this.Child_App_Name = child_App_Name;
            }

            /**
             * Same rule as the entry's own getter: true only for "0". The arguments are in the
             * other order, which TextUtils.equals does not depend on.
             */
            public boolean getChild_Is_Complete() {
                return TextUtils.equals(Child_Is_Complete, "0");
            }

            public void setChild_Is_Complete(String child_Is_Complete) {
                this.Child_Is_Complete = child_Is_Complete;
            }

            public String getChild_Frame_Type() {
                return Child_Frame_Type;
            }

            public void setChild_Frame_Type(String child_Frame_Type) {
                this.Child_Frame_Type = child_Frame_Type;
            }

            public boolean getChild_Is_Caas() {
                return Child_Is_Caas == 1;
            }

            /**
             * Stores the raw int, and only 1 reads back as true through getChild_Is_Caas. For
             * example, 2 is kept but reads as false.
             */
            public void setChild_Is_Caas(int child_Is_Caas) {
                this.Child_Is_Caas = child_Is_Caas;
            }
        }

    }
}
