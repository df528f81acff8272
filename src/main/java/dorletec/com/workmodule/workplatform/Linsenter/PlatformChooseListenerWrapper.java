/*
 * Mirrors the callbacks of PlatformChooseLinsenter, with one more leading index. Every item
 * callback receives platformPosition ahead of the positions, and the two long-click callbacks also
 * receive the View that was pressed.
 */
package dorletec.com.workmodule.workplatform.Linsenter;

import android.view.View;

public interface PlatformChooseListenerWrapper {

    /**
     * Unlike the item callbacks, this one takes only the outer platformPosition.
     */
    void onAddPlatformClick(int platformPosition);

    void platformItemClick(int platformPosition, int position);

    void platformUp(int platformPosition, int position);

    void platformDown(int platformPosition, int position);

    void platformItemLongClick(View view, int platformPosition, int position);

    void processAdd(int platformPosition, int position);

    void processItemClick(int platformPosition, int processPosition, int position);

    void processUp(int platformPosition, int processPosition, int position);

    void processDown(int platformPosition, int processPosition, int position);

    void processItemLongClick(View view, int platformPosition,int processPosition, int position);

}
