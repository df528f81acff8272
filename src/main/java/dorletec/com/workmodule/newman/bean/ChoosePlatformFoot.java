/*
 * Holds a named list of platforms. Gson fills dataList from either the "dataList" or the "list"
 * key. toString prints the name together with the list's own toString output.
 */
package dorletec.com.workmodule.newman.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChoosePlatformFoot {

    private String name;

    @SerializedName(value = "dataList", alternate = {"list"})
    private List<PlatformData> dataList;

    public String getName() {
        return name;
    }

    public void setName(String Name) {
        this.name = Name;
    }

    public List<PlatformData> getDataList() {
        return dataList;
    }

    public void setDataList(List<PlatformData> dataList) {
        this.dataList = dataList;
    }

    @Override
    public String toString() {
        return "ChoosePlatformFoot{" +
                "name='" + name + '\'' +
                ", dataList=" + dataList +
                '}';
    }
}
