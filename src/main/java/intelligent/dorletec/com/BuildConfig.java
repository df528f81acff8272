package intelligent.dorletec.com;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dorletec.intelligent";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cloudRelease";
  public static final int VERSION_CODE = 1632;
  public static final String VERSION_NAME = "3.0.40";
  public static final boolean DEV_MODE = false;//是否为开发模式，配置形式如：flavor+mode  cloudRelease/localDebug....
  public static final String custom_app_name="智能人";
}
