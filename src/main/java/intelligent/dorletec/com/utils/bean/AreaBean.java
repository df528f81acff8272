/*
 * Models one area as a LitePal row, since it extends DataSupport, linking areaId to its parentId
 * so that the children of one parent can be fetched together.
 */
package intelligent.dorletec.com.utils.bean;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * One area (areaId under parentId), cached through LitePal per parent.
 */
public class AreaBean extends DataSupport implements Serializable {
    private String parentId;
    private String areaId;
    private String name;
    private String data;

    public String getParentId() {
        return parentId;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }

    /**
     * The no-argument constructor lets LitePal create instances when it reads rows back.
     */
    public AreaBean() {
    }

    /**
     * Takes areaId before parentId; data is left null.
     */
    public AreaBean(String areaId, String parentId, String name) {
        this.areaId = areaId;
        this.parentId = parentId;
        this.name = name;
    }
}
