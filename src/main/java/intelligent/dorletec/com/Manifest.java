/*
 * Holds custom permission name strings as constants, so code can refer to them without repeating
 * the literals.
 */
package intelligent.dorletec.com;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dorletec.intelligent.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.dorletec.intelligent.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.dorletec.intelligent.permission.MIPUSH_RECEIVE";
    }
}
