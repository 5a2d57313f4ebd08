package com.talbevan.aim;

import com.talbevan.b.camera.CameraController;
import com.talbevan.piratesfight.client.gui.Controller;
import com.talbevan.piratesfight.client.gui.ShipIndicator;

/**
 * Camera controller and input controller that owns cannon slots by index and the targeting and
 * auto-fire switches.
 */
public interface CannonHost extends CameraController, Controller {

    ShipIndicator getControlPanel();

    CannonSlot getCannonSlot(int slotIndex);

    void setSlotEnabled(int slotIndex, boolean enabled);

    public void setTargetingEnabled(boolean targetingEnabled);

    public void setAutoFire(boolean autoFire);
}
