/*
 * Holds up to two controllers, the primary in slot 0 and the secondary in slot 1, and forwards
 * Controller calls to the active one. Input callbacks are dropped while the switch is disabled.
 * The busy, hidden and ready queries fold the switch's own enabled flag into the answer. select
 * leaves only the active controller enabled, and in sight mode 0 it hands the previous
 * controller's position and the stored settings to the new one.
 */
package com.talbevan.piratesfight.client.gui;

import com.talbevan.b.scene.BattleShip;
import com.talbevan.b.scene.ShipCannon;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.SpringConstants;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

public class ControllerSwitch implements Controller {
    private Controller active;
    /**
     * Either slot may be null until its setter runs; select and updateSelection index it directly
     * with 0 or 1.
     */
    private Controller[] controllers = new Controller[2];
    /**
     * volatile, so a write on one thread is seen by reads on another. It also decides whether
     * select enables the new target.
     */
    private volatile boolean enabled = true;
    /**
     * Last ship passed to setSettings; it is reapplied on a switch in sight mode 0 and tested by
     * isTargetLocked.
     */
    private BattleShip settings = null;

    public ControllerSwitch(ShipCannon cannon) {

    }

    /**
     * Setting the primary always makes it active, even if the secondary was active before.
     */
    public void setPrimary(Controller controller) {
        this.controllers[0] = controller;
        select(0);
    }

    /**
     * The secondary becomes active only while no primary has been set.
     */
    public void setSecondary(Controller controller) {
        this.controllers[1] = controller;
        if (this.controllers[0] == null) {
            select(1);
        }
    }

    /**
     * Does nothing when the chosen slot already holds the active controller. Otherwise each
     * non-null controller is enabled only if it is the new target and the switch is enabled. For
     * example, select(1) on a disabled switch leaves both controllers off.
     */
    public void select(int index) {
        Controller previous = active;
        Controller target = controllers[index];
        if (active != target) {
            active = target;
            for (int i = 0; i < controllers.length; i++) {
                Controller controller = controllers[i];
                if (controller != null) {
                    controller.setEnabled(controller == target && enabled);
                }
            }
            // carry the previous controller's aim and settings over to the new one
            if (SpringConstants.sightMode == 0 && previous != null) {
                active.setTarget(previous.getPosition());
                active.setSettings(settings);
            }
        }
    }

    /**
     * The primary must be set, because its isEnabled is asked first; false picks slot 1.
     */
    public void updateSelection() {
        if (controllers[0].isEnabled()) {
            select(0);
        } else {
            select(1);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the active controller is toggled here. The stored flag then governs later select
        // calls and input forwarding.
        active.setEnabled(enabled);
        this.enabled = enabled;
    }

    @Override
    public Vector3d getPosition() {
        return active.getPosition();
    }

    @Override
    public Vector2d getAim() {
        return active.getAim();
    }

    @Override
    public boolean isReady() {
        // Ready only while the switch is enabled and the active controller is ready.
        return enabled && active.isReady();
    }

    @Override
    public void setSettings(BattleShip battleShip) {
        // Both slots must be filled, since each is called without a null check; setTarget below
        // has the same rule.
        for (int i = 0; i < controllers.length; i++) {
            controllers [i].setSettings(battleShip);
        }
        this.settings = battleShip;
    }

    @Override
    public void setTarget(Vector3d target) {
        for (int i = 0; i < controllers.length; i++) {
            controllers [i].setTarget(target);
        }
    }

    @Override
    public void onDrag(Vector2d movement) {
        if (enabled) {
            active.onDrag(movement);
        }
    }

    @Override
    public void onPress(Vector2d point) {
        if (enabled) {
            active.onPress(point);
        }
    }

    @Override
    public void onRelease(Vector2d point) {
        if (enabled) {
            active.onRelease(point);
        }
    }

    @Override
    public void onTap(long time, int pointerId) {
        if (enabled) {
            active.onTap(time, pointerId);
        }
    }

    @Override
    public void onLongPress(long time, int pointerId) {
        if (enabled) {
            active.onLongPress(time, pointerId);
        }
    }

    @Override
    public boolean isBusy() {
        // A disabled switch reports busy, and hidden below, whatever the active controller says.
        return !enabled || active.isBusy();
    }

    @Override
    public boolean isHidden() {
        return !enabled || active.isHidden();
    }

    public boolean isTargetLocked() {
        // True once setSettings has stored a ship; passing null clears it.
        return settings != null;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
