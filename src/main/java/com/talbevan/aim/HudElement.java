package com.talbevan.aim;

import com.rensabex.core.Object3d;

/**
 * An element whose node is drawn on the overlay of the aim camera.
 */
public interface HudElement {

    Object3d getNode();
}
