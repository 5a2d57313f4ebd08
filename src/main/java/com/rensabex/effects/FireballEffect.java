/*
 * Builds a FIREBALL effect with two SMOKE_TRACE children that differ in int slot 0 and float slot
 * 1 (40 against 20) but share a float slot 2 of 40. Because they are children of the fireball, the
 * trails move with it.
 */
package com.rensabex.effects;

import com.rensabex.core.Object3d;

public class FireballEffect extends Object3d {
  public FireballEffect() {
    Effect effect = new Effect(Effect.FIREBALL);

    Effect e = new Effect(Effect.SMOKE_TRACE);
    e.setParami(0, 0xA00000FF);
    e.setParamf(1, 40);
    e.setParamf(2, 40);
    effect.addChild(e);

    // Reuses e: the first trace is already attached, so replacing the reference does not detach
    // it.
    e = new Effect(Effect.SMOKE_TRACE);
    e.setParami(0, 0xFF00FFFF);
    e.setParamf(1, 20);
    e.setParamf(2, 40);
    effect.addChild(e);

    addChild(effect);
  }
}
