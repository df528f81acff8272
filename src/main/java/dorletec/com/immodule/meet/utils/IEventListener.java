package dorletec.com.immodule.meet.utils;

/**
 * Receiver of the call/meeting events passed around through AEvent.
 */
public interface IEventListener {
    void dispatchEvent(String aEventID, boolean success, Object eventObj);
}
