/*
 * Pairs an int dataType with two optional beans, a NewInboxEmailBean title and an
 * EmailFromDateBean data entry, on top of MyInfinitudeBean. No code here links dataType to which
 * bean is filled, so callers must keep them consistent; dataType reads as 0 until set.
 */
package dorletec.com.immodule.email.bean;

import com.zenvatra.corelib.bean.MyInfinitudeBean;

public class NewParentEmailBean extends MyInfinitudeBean {
    private int dataType;
    private NewInboxEmailBean titleBean;
    private EmailFromDateBean dataBean;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public NewInboxEmailBean getTitleBean() {
        return titleBean;
    }

    public void setTitleBean(NewInboxEmailBean titleBean) {
        this.titleBean = titleBean;
    }

    public EmailFromDateBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(EmailFromDateBean dataBean) {
        this.dataBean = dataBean;
    }
}
