/*
 * Integer codes for circle post types: text only, and text with images.
 */
package dorletec.com.friendcirclemodule.utils;

public interface FriendCircleContent {
    int  FRIEND_CIRCLE_TYPE_ONLY_WORD=1;//--1纯文字
    int FRIEND_CIRCLE_TYPE_WORD_AND_IMAGES=2;//--2为文字图片
}
