package dorletec.com.workmodule.newman.bean;

/**
 * Child row of the chart list: its name and the page (param, target) it opens.
 */
public class ChartItemData {

    private String name;
    private String param;
    private String target;

    public String getName() {
        return name;
    }

    public String getParam() {
        return param;
    }

    public String getTarget() {
        return target;
    }
}
