/*
 * Listener type that declares no callbacks, so implementing it adds only the type.
 */
package intelligent.dorletec.com.listener;

public interface OnSendMessageSuccessListener {
}
