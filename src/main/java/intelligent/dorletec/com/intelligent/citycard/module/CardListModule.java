/*
 * Declares an empty Serializable class with no fields or methods.
 */
package intelligent.dorletec.com.intelligent.citycard.module;

import java.io.Serializable;

public class CardListModule implements Serializable {
}
