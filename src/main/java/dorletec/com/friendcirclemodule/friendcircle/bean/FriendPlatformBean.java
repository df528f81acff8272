package dorletec.com.friendcirclemodule.friendcircle.bean;

/**
 * A platform tile of the circle page's eight-platform list.
 */
public class FriendPlatformBean {
}
