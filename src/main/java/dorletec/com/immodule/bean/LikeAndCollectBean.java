/*
 * Holds like and collect state for one item: two strings, three counters and two booleans, each
 * with a plain getter and setter.
 */
package dorletec.com.immodule.bean;

/**
 * Does not implement Serializable. The counters and the booleans are set separately, so nothing
 * keeps hasPraisesNum in step with hasPraises or hasCollectNum with hasCollect; ints default to 0
 * and booleans to false.
 */
public class LikeAndCollectBean {
    private String like;
    private String collect;

    private int commentsNum;
    private int hasCollectNum;
    private int hasPraisesNum;
    private boolean hasCollect;

    private boolean hasPraises;

    public void setLike(String like) {
        this.like = like;
    }

    public String getLike() {
        return like;
    }

    public void setHasCollectNum(int hasCollectNum) {
        this.hasCollectNum = hasCollectNum;
    }

    public int getHasCollectNum() {
        return hasCollectNum;
    }

    public void setHasPraisesNum(int hasPraisesNum) {
        this.hasPraisesNum = hasPraisesNum;
    }

    public int getHasPraisesNum() {
        return hasPraisesNum;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getCollect() {
        return collect;
    }

    public void setCommentsNum(int commentsNum) {
        this.commentsNum = commentsNum;
    }

    public int getCommentsNum() {
        return commentsNum;
    }

    public boolean isHasCollect() {
        return hasCollect;
    }

    public void setHasCollect(boolean hasCollect) {
        this.hasCollect = hasCollect;
    }

    public boolean isHasPraises() {
        return hasPraises;
    }

    public void setHasPraises(boolean hasPraises) {
        this.hasPraises = hasPraises;
    }
}
