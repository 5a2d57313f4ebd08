package com.talbevan.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talbevan.aim.AimMode;
import com.talbevan.b.scene.ShipCannon;
import com.talbevan.piratesfight.client.BattleStage;
import com.talbevan.piratesfight.client.bean.game.GameSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Selection rules through SelectionController on a real engine: what the user and the server
 * select, switch and deselect, seen as the selected id and the player's aim.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectionRulesTest {

    @Test
    public void userSelectsSwitchesAndDeselectsEnemiesOnly() {
        BattleStage stage = new BattleStage();
        ShipCannon player = stage.player;
        stage.ship(2, GameSide.PLAYER2);
        stage.ship(3, GameSide.PLAYER2);
        stage.ship(4, GameSide.PLAYER);
        SelectionController selection = new SelectionController(stage.world);
        selection.setWorld(player);

        selection.onUserSelect(4);
        assertNull(selection.getSelectedId());
        selection.onUserSelect(2);
        assertEquals(Long.valueOf(2), selection.getSelectedId());
        assertEquals(AimMode.AUTO_DEFINED_CANNON, player.getFireState().currentType());
        selection.onUserSelect(3);
        assertEquals(Long.valueOf(3), selection.getSelectedId());
        assertEquals(AimMode.AUTO_DEFINED_CANNON, player.getFireState().currentType());
        // a tap on the selected ship again lets it go
        selection.onUserSelect(3);
        assertNull(selection.getSelectedId());
        assertEquals(AimMode.POINT_DEFINED_CANNON, player.getFireState().currentType());
    }

    @Test
    public void serverSelectionAimsUntilTheServerOrTheUserDropsIt() {
        BattleStage stage = new BattleStage();
        ShipCannon player = stage.player;
        stage.ship(2, GameSide.PLAYER2);
        stage.ship(3, GameSide.PLAYER2);
        SelectionController selection = new SelectionController(stage.world);
        selection.setWorld(player);
        selection.setConnected(true);

        selection.onServerSelect(2);
        // the server's choice aims the guns but is not sent back as the user's target
        assertNull(selection.getSelectedId());
        assertEquals(AimMode.AUTO_DEFINED_CANNON, player.getFireState().currentType());
        selection.onServerSelect(3);
        selection.onServerDeselect();
        assertEquals(AimMode.POINT_DEFINED_CANNON, player.getFireState().currentType());

        // the user's tap on another ship takes over from the server's selection
        selection.onServerSelect(2);
        selection.onUserSelect(3);
        assertEquals(Long.valueOf(3), selection.getSelectedId());
        selection.onServerSelect(2);
        assertEquals(Long.valueOf(3), selection.getSelectedId());
    }
}
