/*
 * Creates particle effects by name instead of by type code, through its own native constructor.
 * The handle is passed to Effect's protected constructor. Size, power, density and direction go to
 * dedicated native setters rather than numbered slots. The static initEnvironment and
 * releaseEnvironment calls act on native state shared by all particle effects.
 */
package com.rensabex.effects;

public class ParticlesEffect extends Effect {
  public static native void initEnvironment();

  public static native void releaseEnvironment();

  public ParticlesEffect(String particleName) {
    // The int handle from nCreate widens to long for Effect's protected constructor, which ignores
    // the true flag.
    super(nCreate(particleName), true);
  }

  public void setSize(float size) {
    nSetSize(nativePtr, size);
  }

  public void setPower(float power) {
    nSetPower(nativePtr, power);
  }

  public void setDensity(float density) {
    nSetDensity(nativePtr, density);
  }

  // native side expects y and z swapped
  public void setDirection(float dir_x, float dir_y, float dir_z) {
    nSetDirection(nativePtr, dir_x, dir_z, dir_y);
  }

  public static native void nTest();

  /**
   * Separate from Effect's private nCreate(int); the String parameter selects the particle
   * definition.
   */
  private static native int nCreate(String name);

  private static native void nSetSize(int nativePtr, float size);

  private static native void nSetPower(int nativePtr, float power);

  private static native void nSetDensity(int nativePtr, float density);

  private static native void nSetDirection(int nativePtr, float dir_x, float dir_y, float dir_z);
}
