package com.talbevan.aim;

import com.talbevan.b.camera.CameraController;
import com.talbevan.b.scene.BattleShip;
import com.talbevan.piratesfight.client.gui.Controller;
import com.talbevan.piratesfight.client.gui.ShipIndicator;

/**
 * Camera controller and input controller that owns cannon slots by index and the aim assist,
 * targeting and auto-fire switches.
 */
public interface CannonHost extends CameraController, Controller {

    ShipIndicator getControlPanel();

    CannonSlot getCannonSlot(int slotIndex);

    void setSlotEnabled(int slotIndex, boolean enabled);

    void addCannon(EffectCannon cannon);

    public void setAimAssist(boolean aimAssist);

    public void setTargetingEnabled(boolean targetingEnabled);

    public boolean isAutoFire();

    public void setAutoFire(boolean autoFire);

    public boolean isReloading();

    public void reset();

    public boolean isSelected();

    public BattleShip getOwnShip();

    public BattleShip getTargetShip();
}
