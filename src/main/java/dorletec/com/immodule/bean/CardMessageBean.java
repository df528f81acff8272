/*
 * Serializable holder of a card message's fields, read and written only through plain getters and
 * setters. The two @SerializedName fields let Gson read either of two JSON keys into one field,
 * but output always uses the primary key. Every other field maps to the JSON key of the same name,
 * and a missing key leaves its field null.
 */
package dorletec.com.immodule.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardMessageBean implements Serializable {
    private String address;
    private String assignment;
    private String cardName;
    private String cardType;
    private String company;
    private String email;
    /**
     * Gson fills mobile from either "mobile" or "phone". If both appear in one object, the value
     * read last wins. Output always uses "mobile".
     */
    @SerializedName(value = "mobile", alternate = "phone")
    private String mobile;
    private String pfId;
    private String photo;
    private String title;
    private String url;
    @SerializedName(value = "userName", alternate = "name")
    private String userName;
    private String website;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAssignment() {
        return assignment;
    }

    public void setAssignment(String assignment) {
        this.assignment = assignment;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPfId() {
        return pfId;
    }

    public void setPfId(String pfId) {
        this.pfId = pfId;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
