/*
 * Holds one reverse-geocoded address as public fields. toString returns fullAddress whenever it is
 * non-null, even if empty; otherwise it concatenates country through streetNumber with no
 * separators, treating null parts as empty.
 */
package com.zenvatra.corelib.utils.location;

public class AddressInfo {
    public String country;      // 国家
    public String province;     // 省
    public String city;         // 城市
    public String district;     // 区县
    public String street;       // 街道
    public String streetNumber; // 门牌号
    public String featureName;  // 位置名称 (如：小区名、建筑名)
    public String fullAddress;  // 完整地址

    @Override
    public String toString() {
        // Example: fullAddress null, province "A", city "B", the rest null gives "AB"; featureName
        // is never part of the fallback.
        return fullAddress != null ? fullAddress :
                (country != null ? country : "") +
                        (province != null ? province : "") +
                        (city != null ? city : "") +
                        (district != null ? district : "") +
                        (street != null ? street : "") +
                        (streetNumber != null ? streetNumber : "");
    }
}
