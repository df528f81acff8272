/*
 * Holds one row of a tree list: the tree position and expand state come from MyInfinitudeBean, and
 * mineDataType says which kind of row it is, with a MineFloorYyglDict, a second-level payload, a
 * first-type name and an image value stored beside it; every accessor here reads or writes one
 * field with no checks.
 */
package com.zenvatra.corelib.bean;

public class MineFloorYyglBean extends MyInfinitudeBean{
    /**
     * Starts at 0, outside the 1 to 3 codes, until a setter runs.
     */
    private int mineDataType; //1-园区(一级标题)；2-类型(二级标题)；3-应用(应用内容)
    private MineFloorYyglDict mineFloorYyglDict;
    private MineFloorYyglSecondBean mineFloorYyglSecondBean;
    private String firstYTypeName;
    private int beanImg;//应用类型的图片

    public int getMineDataType() {
        return mineDataType;
    }

    public void setMineDataType(int mineDataType) {
        this.mineDataType = mineDataType;
    }

    public MineFloorYyglDict getMineFloorYyglDict() {
        return mineFloorYyglDict;
    }

    public void setMineFloorYyglDict(MineFloorYyglDict mineFloorYyglDict) {
        this.mineFloorYyglDict = mineFloorYyglDict;
    }

    public MineFloorYyglSecondBean getMineFloorYyglSecondBean() {
        return mineFloorYyglSecondBean;
    }

    public void setMineFloorYyglSecondBean(MineFloorYyglSecondBean mineFloorYyglSecondBean) {
        this.mineFloorYyglSecondBean = mineFloorYyglSecondBean;
    }

    public String getFirstYTypeName() {
        return firstYTypeName;
    }

    public void setFirstYTypeName(String firstYTypeName) {
        this.firstYTypeName = firstYTypeName;
    }

    public int getBeanImg() {
        return beanImg;
    }

    public void setBeanImg(int beanImg) {
        this.beanImg = beanImg;
    }
}
