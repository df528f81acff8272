/*
 * Groups two lists, panels and work entries, with plain getters and setters. No list is created
 * here, so each stays null until it is set.
 */
package dorletec.com.workmodule.workplatform.bean;

import java.util.List;

public class WorkFoot {


    private List<WorkPanal> PanalList;


    /**
     * WorkList holds the top-level AppFunListBean, the type WorkPlatformAdapter binds, not
     * PlatformChooseBean's nested class.
     */
    private List<AppFunListBean> WorkList;

    public List<WorkPanal> getPanalList() {
        return PanalList;
    }

    public void setPanalList(List<WorkPanal> panalList) {
        PanalList = panalList;
    }

    public List<AppFunListBean> getWorkList() {
        return WorkList;
    }

    public void setWorkList(List<AppFunListBean> workList) {
        WorkList = workList;
    }
}
