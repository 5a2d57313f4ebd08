/*
 * Represents one native effect, chosen by an integer type code, as an Object3d. After creation, an
 * effect is set up through numbered parameter slots of four kinds: float, int, string, and float
 * or int arrays. It is driven by start, stop and isWork. Subclasses fix a type and give these
 * slots named setters.
 */
package com.rensabex.effects;

import com.rensabex.core.Object3d;

public class Effect extends Object3d {
  /**
   * Each constant is passed unchanged to nCreate, so its numeric value alone selects which native
   * effect is built.
   */
  public static final int
      SPLASH = 0,
      FIRE = 1,
      FIREMESH = 2,
      SHOT = 3,
      SMOKE = 4,
      EXPLOSION = 5,
      ICE = 6,
      WATER_EXPLOSION = 7,
      SEA_GRASS = 8,
      BOILING = 9,
      AREA_FLAME = 10,
      TORNADO = 11,
      RAGE = 12,
      PLAGUE = 13,
      RADIAL_PROGRESS_BAR = 14,
      WIND_SPEED = 15,
      SMOKE_TRACE = 16,
      BOMB = 17,
      BOMB_RENDER = 18,
      SHIELD = 19,
      CIRCLE = 20,
      FIREBALL = 21,
      GRASSBALL = 22,
      ICEBALL = 23,
      MAGIC_SIGHT = 24,
      DIFFUSE = 25,
      HIDE = 26,
      SAND_SPLASH = 27,
      FIRE_NEW = 28,
      SMOKE_NEW = 29,
      PROGRESSCIRCLE = 30,
      SIGHT = 31,
      FOAM = 32,
      WHIRLPOOL = 33,
      SHORE = 34,
      SHIP_WAKE = 35,
      LIGHTING = 36,
      WIND_DIR = 37,
      OPTICAL_SIGHT = 38,
      HIT = 39,
      HIT_SCENE = 40,
      RECHARGE = 41,
      CONTOUR = 42,
      SECTOR = 43,
      DAMAGED_LIFEBAR = 44,
      SHADOW = 45,
      SHADOW_SCENE = 46
          ;

  public Effect(int type) {
    super(nCreate(type));
  }

  /**
   * Takes a handle that a subclass has already created; the boolean is not used by this body.
   */
  protected Effect(long type, boolean visible) {    
    super(type);
  }
  
  /**
   * Reports the native effect's running state as the native side sees it.
   */
  public boolean isWork() {
    return nIsWork(nativePtr);
  }
  
  public void start() {
   nStart(nativePtr);
  }
  
  public void stop() {
    nStop(nativePtr);
  }

  /**
   * Forwards the flag unchanged; what the native side does with it depends on the effect type.
   */
  public void removeIfNotWork(boolean b) {
    nRemoveIfNotWork(nativePtr, b);
  }

  public void afterLife(boolean b) {
    nAfterLife(nativePtr, b);
  }
  
  public void setParamf(int param, float value) {
    nSetParamf(nativePtr, param, value);
  }
  
  public void setParami(int param, int value) {
    nSetParami(nativePtr, param, value);
  }

  public void setParams(int param, String value) {
    nSetParams(nativePtr, param, value);
  }
  
  /**
   * A null array returns with no native call, and offset and length are not range-checked on the
   * Java side.
   */
  public void setParamfv(int param, float[] value, int offset, int length) {
    if (value == null) return;
    nSetParamfv(nativePtr, param, value, offset, length);
  }

  public void setParamiv(int param, int[] value, int offset, int length) {
    if (value == null) return;
    nSetParamiv(nativePtr, param, value, offset, length);
  }

  /**
   * Sends the whole array; the null check must come before buf.length is read.
   */
  public void setParamfv(int param, float[] buf) {
    if (buf == null) return;
    setParamfv(param, buf, 0, buf.length);
  }

  private static native long nCreate(int type);

  private static native void nStart(int nativePtr);

  private static native boolean nIsWork(int nativePtr);

  private static native void nStop(int nativePtr);

  private static native void nRemoveIfNotWork(int nativePtr, boolean b);

  private static native void nAfterLife(int nativePtr, boolean b);

  private static native void nSetParamf(int nativePtr, int param, float value);

  private static native void nSetParami(int nativePtr, int param, int value);

  private static native void nSetParams(int nativePtr, int param, String value);

  private static native void nSetParamfv(int nativePtr, int param, float[] value, int offset, int length);

  private static native void nSetParamiv(int nativePtr, int param, int[] value, int offset, int length);
}
