package dorletec.com.immodule.utils;

/**
 * Server paths of the IM module's shared-file pages.
 */
public class IMRequestKey {
    public static final String FILE_SHARE_HOME = "/cme-sso-app/space/toFileShareHome";
    public static final String FILE_SHARE_URL = "/cme-sso-app/space/toFileShare";
}
