/*
 * An empty Serializable class with no fields or methods.
 */
package intelligent.dorletec.com.work.bean;

import java.io.Serializable;

public class Test implements Serializable {
}
