/*
 * Empty class with no fields or behavior.
 */
package intelligent.dorletec.com.chat.bean;

public class NearChatData {
}
