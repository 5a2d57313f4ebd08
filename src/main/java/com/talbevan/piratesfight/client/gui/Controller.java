/*
 * Contract for an aiming controller. It reports aim, position and ready, busy and hidden states,
 * accepts ship settings and a target, and takes drag, press, release, tap and long-press input.
 * ControllerSwitch forwards most of these calls to whichever of its two controllers is active.
 */
package com.talbevan.piratesfight.client.gui;

import com.talbevan.b.scene.BattleShip;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

public interface Controller {
    public boolean isEnabled();

    public void setEnabled(boolean enabled);

    public Vector2d getAim();

    public boolean isReady();

    public Vector3d getPosition();

    public boolean isBusy();

    public boolean isHidden();

    public void setSettings(BattleShip battleShip);

    public void setTarget(Vector3d target);

    void onDrag(Vector2d touch);

    void onPress(Vector2d touch);

    void onRelease(Vector2d touch);

    void onTap(long time, int pointerId);

    void onLongPress(long time, int pointerId);
}
