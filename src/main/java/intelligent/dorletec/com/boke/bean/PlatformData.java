/*
 * An empty public class in the bean package with no members.
 */
package intelligent.dorletec.com.boke.bean;

public class PlatformData {
}
