/*
 * Declares an empty class with no fields or methods of its own.
 */
package dorletec.com.immodule.chatsign.bean;

public class NewChatSignBean {
}
