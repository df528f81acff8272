package dorletec.com.workmodule.newman.bean;

import java.util.List;

/**
 * Group row of the chart list: a name, its child rows, and the page (param, target) it opens when
 * it has no children.
 */
public class ChartFootData {

    private String name;
    private String param;
    private String target;
    private List<ChartItemData> list;

    public String getName() {
        return name;
    }

    public String getParam() {
        return param;
    }

    public String getTarget() {
        return target;
    }

    public List<ChartItemData> getList() {
        return list;
    }
}
