/* Stand-in for zxing-lite 1.x (not served): the scan result callback. */
package com.king.zxing;

public interface OnCaptureCallback {
    boolean onResultCallback(String result);
}
