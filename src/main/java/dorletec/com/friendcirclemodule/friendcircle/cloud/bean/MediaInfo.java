/*
 * Holds two strings and one boolean flag with plain accessors. The flag is read through
 * getMediaPermit rather than an is-prefixed getter, and it is false until set.
 */
package dorletec.com.friendcirclemodule.friendcircle.cloud.bean;

public class MediaInfo {

    private String mediaInfo;
    private String mediaFile;
    private boolean mediaPermit;


    public String getMediaInfo() {
        return mediaInfo;
    }

    public void setMediaInfo(String mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public String getMediaFile() {
        return mediaFile;
    }

    public void setMediaFile(String mediaFile) {
        this.mediaFile = mediaFile;
    }

    public boolean getMediaPermit() {
        return mediaPermit;
    }

    public void setMediaPermit(boolean mediaPermit) {
        this.mediaPermit = mediaPermit;
    }
}
