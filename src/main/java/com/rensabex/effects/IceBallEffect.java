/*
 * Builds an ICEBALL effect with one SMOKE_TRACE child (float slots 20 and 30) that moves with it.
 */
package com.rensabex.effects;

import com.rensabex.core.Object3d;

public class IceBallEffect extends Object3d {
  public IceBallEffect() {
    Effect effect = new Effect(Effect.ICEBALL);
    Effect e = new Effect(Effect.SMOKE_TRACE);
    e.setParami(0, 0xA0FFE0A0);
    e.setParamf(1, 20);
    e.setParamf(2, 30);
    effect.addChild(e);
    addChild(effect);
  }
}
