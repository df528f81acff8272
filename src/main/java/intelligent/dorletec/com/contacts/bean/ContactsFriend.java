/*
 * Empty class with no fields or methods here.
 */
package intelligent.dorletec.com.contacts.bean;

public class ContactsFriend {
}
