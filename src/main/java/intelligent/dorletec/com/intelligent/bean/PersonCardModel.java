/*
 * Declares an empty Serializable class with no fields or methods.
 */
package intelligent.dorletec.com.intelligent.bean;

import java.io.Serializable;

public class PersonCardModel implements Serializable {
}
