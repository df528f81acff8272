/*
 * Holds a function entry and the entries beneath it. The outer bean keeps fourteen record fields
 * plus ChildList, a typed List of ChildListBean. Each ChildListBean repeats those fourteen fields,
 * adds HaveNext, and holds its own ChildList only as an untyped Object. Access is through plain
 * getters and setters with no logic, so walking past the second level means the caller must check
 * and cast that Object, and nothing keeps HaveNext consistent with the child's ChildList.
 */
package dorletec.com.workmodule.newman.bean;

import java.util.List;

public class WorkFrameworkBean {

    private String Id;
    private String PfId;
    private String AppId;
    private String FunName;
    private String ModuleName;
    private String FunUrl;
    private String CreateTime;
    private Object CreateUser;
    /**
     * Buy is an int, so an unset bean reads 0, which cannot be told apart from a stored 0.
     */
    private int Buy;
    private Object Permits;
    /**
     * SortCode is an int, so comparing it orders numerically: 9 sorts before 10, which would not
     * hold for the String sort in WorkChartItemFrameworkBean.
     */
    private int SortCode;
    /**
     * AppfunType also reads 0 when no setter has run.
     */
    private int AppfunType;
    /**
     * FunCode and ModuleCode are Object, so any value type can be stored, and readers must check
     * it with instanceof before casting.
     */
    private Object FunCode;
    private Object ModuleCode;
    /**
     * This is null until set, so callers should null-check it before iterating.
     */
    private List<ChildListBean> ChildList;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getPfId() {
        return PfId;
    }

    public void setPfId(String pfId) {
        PfId = pfId;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getFunName() {
        return FunName;
    }

    public void setFunName(String funName) {
        FunName = funName;
    }

    public String getModuleName() {
        return ModuleName;
    }

    public void setModuleName(String moduleName) {
        ModuleName = moduleName;
    }

    public String getFunUrl() {
        return FunUrl;
    }

    public void setFunUrl(String funUrl) {
        FunUrl = funUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public Object getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(Object createUser) {
        CreateUser = createUser;
    }

    public int getBuy() {
        return Buy;
    }

    public void setBuy(int buy) {
        Buy = buy;
    }

    public Object getPermits() {
        return Permits;
    }

    public void setPermits(Object permits) {
        Permits = permits;
    }

    public int getSortCode() {
        return SortCode;
    }

    public void setSortCode(int sortCode) {
        SortCode = sortCode;
    }

    public int getAppfunType() {
        return AppfunType;
    }

    public void setAppfunType(int appfunType) {
        AppfunType = appfunType;
    }

    public Object getFunCode() {
        return FunCode;
    }

    public void setFunCode(Object funCode) {
        FunCode = funCode;
    }

    public Object getModuleCode() {
        return ModuleCode;
    }

    public void setModuleCode(Object moduleCode) {
        ModuleCode = moduleCode;
    }

    public List<ChildListBean> getChildList() {
        return ChildList;
    }

    public void setChildList(List<ChildListBean> childList) {
        // The setter stores the caller's list reference, not a copy, so later edits made through
        // that list are visible through getChildList.
        ChildList = childList;
    }

    /**
     * A static nested type that can be created without an outer WorkFrameworkBean. It shares the
     * outer bean's field names, but the two types are unrelated, so converting between them is
     * done field by field.
     */
    public static class ChildListBean {

        private String Id;
        private String PfId;
        private String AppId;
        private String FunName;
        private String ModuleName;
        private String FunUrl;
        private String CreateTime;
        private Object CreateUser;
        private int Buy;
        private Object Permits;
        private int SortCode;
        private int AppfunType;
        private Object FunCode;
        private Object ModuleCode;
        /**
         * This is declared Object rather than a typed list. A reader must test its runtime type,
         * for example with instanceof List, and cast each element before use; a wrong cast fails
         * with ClassCastException at runtime.
         */
        private Object ChildList;
        /**
         * HaveNext is a primitive int that reads 0 until set. It is set independently of
         * ChildList, so the two can disagree.
         */
        private int HaveNext;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getPfId() {
            return PfId;
        }

        public void setPfId(String pfId) {
            PfId = pfId;
        }

        public String getAppId() {
            return AppId;
        }

        public void setAppId(String appId) {
            AppId = appId;
        }

        public String getFunName() {
            return FunName;
        }

        public void setFunName(String funName) {
            FunName = funName;
        }

        public String getModuleName() {
            return ModuleName;
        }

        public void setModuleName(String moduleName) {
            ModuleName = moduleName;
        }

        public String getFunUrl() {
            return FunUrl;
        }

        public void setFunUrl(String funUrl) {
            FunUrl = funUrl;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public Object getCreateUser() {
            return CreateUser;
        }

        public void setCreateUser(Object createUser) {
            CreateUser = createUser;
        }

        public int getBuy() {
            return Buy;
        }

        public void setBuy(int buy) {
            Buy = buy;
        }

        public Object getPermits() {
            return Permits;
        }

        public void setPermits(Object permits) {
            Permits = permits;
        }

        public int getSortCode() {
            return SortCode;
        }

        public void setSortCode(int sortCode) {
            SortCode = sortCode;
        }

        public int getAppfunType() {
            return AppfunType;
        }

        public void setAppfunType(int appfunType) {
            AppfunType = appfunType;
        }

        public Object getFunCode() {
            return FunCode;
        }

        public void setFunCode(Object funCode) {
            FunCode = funCode;
        }

        public Object getModuleCode() {
            return ModuleCode;
        }

        public void setModuleCode(Object moduleCode) {
            ModuleCode = moduleCode;
        }

        public Object getChildList() {
            return ChildList;
        }

        public void setChildList(Object childList) {
            ChildList = childList;
        }

        public int getHaveNext() {
            return HaveNext;
        }

        public void setHaveNext(int haveNext) {
            HaveNext = haveNext;
        }
    }
}
