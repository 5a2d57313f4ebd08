/*
 * Wraps a native water-world renderer behind OctreeRenderer's handle. The public constructor
 * creates the native object and passes its handle to the superclass. Every method then forwards to
 * a static native function, passing the handle as the first argument.
 */
package com.rensabex.core;

public class WaterWorldRenderer extends OctreeRenderer {

    protected WaterWorldRenderer(long nativePtr) {
        super(nativePtr);
    }

    public WaterWorldRenderer() {
        // nCreate runs before the superclass constructor and supplies the handle that nativePtr
        // holds for all later calls.
        super(nCreate());
    }

    public void setSky(Mesh3d sky) {
        // Only the mesh's native handle crosses to the native side; a null sky throws here before
        // any native call.
        nSetSky(nativePtr, sky.nativePtr);
    }

    public void setWaterTexture(String fileName) {
        nSetWaterTexture(nativePtr, fileName);
    }

    public void setWaterTextureScale(float scale) {
        nSetWaterTextureScale(nativePtr, scale);
    }

    public void makeReflection(boolean b) {
        nMakeReflection(nativePtr, b);
    }

    /**
     * The boolean comes straight from native code, and any picked position is written into the
     * caller's out array.
     */
    public boolean waterPick(float[] out, int mx, int my) {
        return nWaterPick(nativePtr, out, mx, my);
    }

    /**
     * Both arrays are caller-owned; the native side fills o and d for the given mouse coordinates.
     */
    public void getPickVector(float[] o, float[] d, int mouseX, int mouseY) {
        nGetPickVector(nativePtr, o, d, mouseX, mouseY);
    }

    private static native void nSetSky(int renderer, int mesh);

    private static native void nSetWaterTextureScale(int nativePtr, float scale);

    private static native void nSetWaterTexture(int nativePtr, String fileName);

    private static native void nMakeReflection(int renderer, boolean b);

    private static native boolean nWaterPick(int nativePtr, float[] out, int mx, int my);

    private static native long nCreate();

    private static native void nGetPickVector(int nativePtr, float[] o, float[] d, int mouseX, int mouseY);
}
