/*
 * An empty entry point; running it does nothing.
 */
package intelligent.dorletec.com.test;

public class MainTest {

    public static void main(String[] args) {

    }


}
