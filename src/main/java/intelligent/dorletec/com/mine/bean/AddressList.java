/*
 * Declares an empty bean with no fields or methods.
 */
package intelligent.dorletec.com.mine.bean;

public class AddressList {
}
