/*
 * Empty Serializable type with no fields or methods here.
 */
package intelligent.dorletec.com.contacts.bean;

import java.io.Serializable;

public class Mark implements Serializable{
}
