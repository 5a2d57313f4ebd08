package com.talbevan.aim;

import static org.junit.Assert.assertEquals;

import com.talbevan.b.scene.ShipCannon;
import com.talbevan.piratesfight.client.BattleStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The player's aim state machine, driven by the events the touch controls and the selection send:
 * each event moves to its state, and leaving magic aiming returns to the cannon state it came from,
 * hiding the effect cannon again.
 */
@RunWith(RobolectricTestRunner.class)
public class AimStateMachineTest {

    private static void step(ShipCannon ship, AimEvent event, AimMode expected) {
        ship.getFireState().dispatch(event);
        assertEquals(event + " leads to", expected, ship.getFireState().currentType());
    }

    @Test
    public void eventsMoveBetweenCannonAndMagicAiming() {
        ShipCannon ship = new BattleStage().player;
        boolean effectShown;

        step(ship, AimEvent.SHOT, AimMode.POINT_DEFINED_CANNON);
        step(ship, AimEvent.USER_DEFINED_ANGLE, AimMode.USER_DEFINED_CANNON);
        step(ship, AimEvent.SHOT, AimMode.POINT_DEFINED_CANNON);

        step(ship, AimEvent.USER_SELECT_MAGIC, AimMode.DIRECTION_DEFINED_MAGIC);
        effectShown = ship.getTimer().getObject3d().isVisible();
        step(ship, AimEvent.USER_DEFINED_ANGLE, AimMode.USER_DEFINED_MAGIC);
        step(ship, AimEvent.USER_CANCEL_MAGIC, AimMode.POINT_DEFINED_CANNON);
        assertEquals(true, effectShown);
        assertEquals(false, ship.getTimer().getObject3d().isVisible());

        // with a target, magic aiming is left back to the targeted cannon state
        step(ship, AimEvent.TARGET_SELECTED, AimMode.AUTO_DEFINED_CANNON);
        step(ship, AimEvent.USER_SELECT_MAGIC, AimMode.AUTO_DEFINED_MAGIC);
        step(ship, AimEvent.SHOT, AimMode.AUTO_DEFINED_CANNON);
        step(ship, AimEvent.TARGET_CANCELED, AimMode.POINT_DEFINED_CANNON);
    }
}
