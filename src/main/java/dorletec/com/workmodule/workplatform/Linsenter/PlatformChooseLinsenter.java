/*
 * Callback contract where platform-level events carry a single position, while process-level
 * events carry the owning platformPosition plus the process position.
 */
package dorletec.com.workmodule.workplatform.Linsenter;

public interface PlatformChooseLinsenter {

    void platformItemClick(int position);

    void platformUp(int position);

    void platfromDown(int position);

    void platformItemLongClick(int position);

    void processAdd(int platformPosition);

    void processItemClick(int platformPosition, int position);

    void processUp(int platformPosition, int position);

    void processDown(int platformPosition, int position);

    void processItemLongClick(int platformPosition, int position);
}
