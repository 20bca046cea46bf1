/*
 * Stand-in for DexOptFix (not served): it works around dexopt faults of old Dalvik VMs, which the
 * host (Robolectric on the JVM) doesn't have, so there is nothing to fix.
 */
package com.cantalou.dexoptfix;

import android.content.Context;

public class DexOptFix {
    public static void fix(Context context) {
    }
}
