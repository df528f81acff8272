// Stand-in for the Douyin OpenSDK (com.bytedance.sdk.open.douyin.model.ContactHtmlObject): a web card for a contact.
package com.bytedance.sdk.open.douyin.model;

public class ContactHtmlObject {
    private String html;
    private String title;
    private String thumbUrl;
    private String discription;

    public void setHtml(String html) {
        this.html = html;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }
}
