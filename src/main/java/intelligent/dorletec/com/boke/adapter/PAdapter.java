/*
 * An empty public class with no fields, methods or behaviour.
 */
package intelligent.dorletec.com.boke.adapter;

public class PAdapter {
}
