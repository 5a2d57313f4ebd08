/*
 * Drives a HIDE effect that is aimed at another object by that object's native handle. hide sets
 * int slot 3 to 1 and starts the effect. show only stops it.
 */
package com.rensabex.effects;

import com.rensabex.core.Object3d;

public class SmoothAppearEffect extends Effect {
   /**
    * Written to int slot 1 in the constructor.
    */
   public static final int APPEAR_DISAPPEAR_TIME = 2000;

   public SmoothAppearEffect() {
      super(Effect.HIDE);
      setParami(1, APPEAR_DISAPPEAR_TIME);
      setParami(2, 0);
   }

   public void setTarget(Object3d obj) {
      setParami(0, obj.nativePtr);
   }

   public void show() {
      stop();
   }

   public void hide() {
      setParami(3, 1);
      start();
   }
}
