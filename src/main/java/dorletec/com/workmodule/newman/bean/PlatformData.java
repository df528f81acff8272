/*
 * Holds one platform record parsed with Gson, where PfId, Name, IsDefault and Flag each also
 * accept a second key spelling. getJoinName picks one of two labels, created-by-me or
 * joined-by-me. It uses the state field when that is present and otherwise compares the creator
 * with the current user from CoreLib. getIsDefault turns the integer IsDefault into a boolean.
 */
package dorletec.com.workmodule.newman.bean;

import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.google.gson.annotations.SerializedName;

public class PlatformData {

    /**
     * Gson fills PfId from "PfId" or "id"; the other annotated fields work the same way with their
     * listed alternates.
     */
    @SerializedName(value = "PfId", alternate = {"id"})
    private String PfId;

    private String AccountSets;

    @SerializedName(value = "Name", alternate = {"NAME"})
    private String Name;

    private String Skin;
    private String PfIcon;
    private String CreateUser;
    private String CreateTime;
    private String UrlWeb;
    private String UrlSys;
    @SerializedName(value = "IsDefault", alternate = {"isDefault"})
    private int IsDefault;
    @SerializedName(value = "Flag", alternate = {"flag"})
    private String Flag;
    private String DefaultPlatId;
    private String state;
    private String footName;

    public String getFootName() {
        return footName;
    }

    public void setFootName(String footName) {
        this.footName = footName;
    }

    /**
     * State "0" gives the joined label, "1" the created label, and any other non-empty value the
     * joined label. When state is null or empty, the creator id decides: for example, CreateUser
     * "u1" with current user "u1" gives the created label. TextUtils.equals treats two nulls as
     * equal, so a null creator with a null current user id also gives the created label.
     */
    public String getJoinName(){
        if(!TextUtils.isEmpty(state)){
            if (TextUtils.equals(state,"0")){
                return "我加入的";
            } else if(TextUtils.equals(state,"1")){
                return "我创建的";
            } else {
                return "我加入的";
            }
        } else {
            if (TextUtils.equals(getCreateUser(),CoreLib.getCurrentUserId())){
                return "我创建的";
            } else{
                return "我加入的";
            }
        }
    }

    public String getPfId() {
        return PfId;
    }

    public void setPfId(String PfId) {
        this.PfId = PfId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    /**
     * True only when IsDefault is 1. A value of 0, which is also the default for a missing key,
     * gives false.
     */
    public boolean getIsDefault() {
        return 1 == IsDefault;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String Flag) {
        this.Flag = Flag;
    }

    /**
     * Dumps the fields for logging, quoting string values so a null shows as 'null'.
     */
    @Override
    public String toString() {
        return "PlatformList{" +
                "PfId='" + PfId + '\'' +
                ", AccountSets='" + AccountSets + '\'' +
                ", Name='" + Name + '\'' +
                ", Skin='" + Skin + '\'' +
                ", PfIcon='" + PfIcon + '\'' +
                ", CreateUser='" + CreateUser + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", UrlWeb='" + UrlWeb + '\'' +
                ", UrlSys='" + UrlSys + '\'' +
                ", IsDefault=" + IsDefault +
                ", Flag='" + Flag + '\'' +
                ", DefaultPlatId='" + DefaultPlatId + '\'' +
                ", footName='" + footName + '\'' +
                '}';
    }
}
