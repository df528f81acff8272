/*
 * Declares an empty class with no fields or methods.
 */
package dorletec.com.workmodule.workplatform.bean;

public class SocialProfessionalBean {
}
