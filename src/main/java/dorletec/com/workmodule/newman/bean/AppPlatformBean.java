/*
 * Holds a named group of applications. Each ChildsBean carries an app's id, name, completion text,
 * frame type and an integer CaaS flag. A ChildsBean can hold further ChildsBean entries in
 * child_childs, so the data forms a tree of any depth. Accessors store and return values and lists
 * unchanged, so unset lists stay null.
 */
package dorletec.com.workmodule.newman.bean;

import java.util.List;

public class AppPlatformBean {

    private String Name;
    private List<ChildsBean> childs;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public List<ChildsBean> getChilds() {
        return childs;
    }

    public void setChilds(List<ChildsBean> childs) {
        this.childs = childs;
    }

    public static class ChildsBean {

        private String App_Id;
        private String App_Name;
        private String Is_Complete;
        private String Frame_Type;
        /**
         * Raw integer flag; unlike CaasAppListBean, no boolean conversion is done here.
         */
        private int Is_Caas;

        /**
         * Same type as the enclosing class, so nesting depth is limited only by the data.
         */
        private List<ChildsBean> child_childs;

        public String getApp_Id() {
            return App_Id;
        }

        public void setApp_Id(String app_Id) {
            App_Id = app_Id;
        }

        public String getApp_Name() {
            return App_Name;
        }

        public void setApp_Name(String app_Name) {
            App_Name = app_Name;
        }

        public String getIs_Complete() {
            return Is_Complete;
        }

        public void setIs_Complete(String is_Complete) {
            Is_Complete = is_Complete;
        }

        public String getFrame_Type() {
            return Frame_Type;
        }

        public void setFrame_Type(String frame_Type) {
            Frame_Type = frame_Type;
        }

        public int getIs_Caas() {
            return Is_Caas;
        }

        public void setIs_Caas(int is_Caas) {
            Is_Caas = is_Caas;
        }

        public List<ChildsBean> getChild_childs() {
            return child_childs;
        }

        public void setChild_childs(List<ChildsBean> child_childs) {
            this.child_childs = child_childs;
        }
    }
}
