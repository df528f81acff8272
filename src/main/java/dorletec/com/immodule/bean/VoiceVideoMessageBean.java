/*
 * Empty serializable type; it declares no fields, constructors or methods.
 */
package dorletec.com.immodule.bean;

import java.io.Serializable;

public class VoiceVideoMessageBean implements Serializable {
}
