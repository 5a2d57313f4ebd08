// Stand-in for DisplaySetting of the HTC 3D display SDK. There is no 3D display: every request fails.
package com.htc.view;

import android.view.Surface;

public final class DisplaySetting {

    private DisplaySetting() {
    }

    /** Returns false: the stereoscopic format is not set. */
    public static boolean setStereoscopic3DFormat(Surface surface, int format) {
        return false;
    }
}
