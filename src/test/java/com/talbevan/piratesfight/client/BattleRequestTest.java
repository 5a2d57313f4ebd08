/*
 * Checks, through a BattleStage, both directions of the battle exchange: what buildRequest puts
 * into an outgoing request from the activity's stick fields, queued shots and selection, and what
 * it takes from an incoming response. The first test calls buildRequest twice with nothing queued
 * in between, so the second request shows that the shots went out only once. The second test feeds
 * a response with two PLAYER2 ships and one PLAYER ship, then checks the player's aim mode and
 * which ids findTargetShip accepts.
 */
package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.AnimationDrawable;
import android.widget.LinearLayout;

import com.talbevan.aim.AimMode;
import com.talbevan.piratesfight.client.bean.game.ClientShoot;
import com.talbevan.piratesfight.client.bean.game.GameMovingObject;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.bean.game.GameSide;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The battle session's two halves in Activity3D: each GameRequest carries the stick input, the
 * shots queued since the last one and the user's target; each GameResponse turns into ships and
 * the server's target choice.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleRequestTest {

    /**
     * A response entry with this id and side, one model path and half its health; the models go in
     * an ArrayList, not the fixed-size Arrays.asList view.
     */
    private static GameMovingObject ship(long id, GameSide side) {
        GameMovingObject object = new GameMovingObject();
        object.setId(id);
        object.setGameSide(side);
        object.setModels(new ArrayList(Arrays.asList("models/ship.rw3")));
        object.setHealth(50);
        object.setMaxHealth(100);
        return object;
    }

    @Test
    public void requestCarriesInputAndQueuedShotsOnce() {
        BattleStage stage = new BattleStage();
        Activity3D activity = stage.activity;
        stage.ship(2, GameSide.PLAYER2);
        // The selected id must belong to a ship registered with the engine, as id 2 is here, for
        // it to come back as the request's target.
        activity.selection.onUserSelect(2);
        activity.leftX = 40;
        activity.leftZ = -20;
        activity.clientAngle = 90;
        ClientShoot first = new ClientShoot();
        ClientShoot second = new ClientShoot();
        // shooters hand their shots to the engine, which queues them in the activity
        stage.world.showShoot(first);
        stage.world.showShoot(second);

        // Both requests are built before any assertion, so the first one has already taken the
        // queued shots when the second is made.
        GameRequest request = activity.buildRequest(new GameResponse(), false);
        GameRequest next = activity.buildRequest(new GameResponse(), false);

        assertEquals(Integer.valueOf(40), request.getLx());
        assertEquals(Integer.valueOf(-20), request.getLz());
        assertEquals(Integer.valueOf(90), request.getClientAngle());
        // The shots come back in the order showShoot queued them.
        assertEquals(Arrays.asList(first, second), request.getBombs());
        assertEquals(Long.valueOf(2), request.getSelectedTargetId());
        assertEquals(0, next.getBombs().size());
    }

    @Test
    public void responseShipsAreSelectableByTheirSideAndTheServerTargetIsAimedAt() {
        BattleStage stage = new BattleStage();
        Activity3D activity = stage.activity;
        // BattleStage sets neither of these fields; the test gives them values before calling
        // onSynced.
        activity.communicationErrorLayout = new LinearLayout(activity);
        activity.communicationProgress = new AnimationDrawable();
        activity.onSynced();

        GameResponse response = new GameResponse();
        response.setGameMovingObjects(new ArrayList(Arrays.asList(
                ship(2, GameSide.PLAYER2), ship(3, GameSide.PLAYER2), ship(4, GameSide.PLAYER))));
        // The server's target is id 2, one of the two PLAYER2 ships.
        response.setMainTargetId(2L);
        activity.buildRequest(response, true);

        assertEquals(AimMode.AUTO_DEFINED_CANNON, stage.player.getFireState().currentType());
        // once the user drops it, the user picks enemies only
        activity.selection.onUserDeselect();
        activity.selection.onUserSelect(4);
        // Id 4 is on the PLAYER side, as the player's ship is, so selecting it yields no target.
        assertNull(activity.findTargetShip());
        activity.selection.onUserSelect(3);
        assertEquals(3, activity.findTargetShip().getId());
    }
}
