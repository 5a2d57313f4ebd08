// Stand-in for Real3D of the LG Real3D SDK. There is no 3D display: every request fails.
package com.lge.real3d;

import android.view.SurfaceHolder;

public class Real3D {

    public Real3D(SurfaceHolder holder) {
    }

    /** Returns false: the 3D mode is not set. */
    public boolean setReal3DInfo(Real3DInfo info) {
        return false;
    }
}
