// Stand-in for Umeng's Honor channel (org.android.agoo.honor.HonorRegister): no Honor push service here, so nothing registers.
package org.android.agoo.honor;

import android.content.Context;

public final class HonorRegister {
    private HonorRegister() {
    }

    public static void register(Context context) {
    }
}
