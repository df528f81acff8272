/*
 * Declares an empty bean class with no fields or methods.
 */
package intelligent.dorletec.com.friendcircle.bean;

public class Comment {
}
