/*
 * Stand-in for ByteDance's BoostMultiDex (not served): it speeds up loading secondary dex files on
 * old Dalvik VMs, which the host (Robolectric on the JVM) doesn't have, so there is nothing to do.
 */
package com.bytedance.boost_multidex;

import android.content.Context;

public class BoostMultiDex {
    public static void install(Context context) {
    }
}
