/*
 * Checks the binary form of GameRequest by writing one with a list of two shots through an obvovia
 * ParserManager and reading it back from the bytes. Field values are then compared, including a
 * null shot subtype and a field that is never set. The parser manager is set up the way the app
 * sets it up for its game servlet before any write or read.
 */
package com.talbevan.piratesfight.client.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obvovia.serialize.MarshalingConfig;
import com.obvovia.serialize.ParserManager;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.bean.game.ClientShoot;
import com.talbevan.piratesfight.client.bean.game.GameRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The game request written and read with the obvovia parsers set up as ServerConnection sets them
 * up for /servlet/game.
 */
public class BeanBinaryTest {

    /**
     * Fixed cannon id, shot time and destination keep the two shots alike apart from id, cannon,
     * ball and subtype.
     */
    private static ClientShoot shot(int shotId, CannonType cannonType, BallType ballType, Integer subType) {
        ClientShoot shoot = new ClientShoot();
        shoot.setShotId(shotId);
        shoot.setCannonType(cannonType);
        shoot.setBallType(ballType);
        shoot.setCannonId(3);
        shoot.setShotTime(123456789L);
        shoot.setCannonBallSubType(subType);
        shoot.setDestinationWorld(new Vector3d(1.5f, -2f, 40f));
        return shoot;
    }

    @Test
    public void gameRequestWithShotListSurvivesTheRoundTrip() throws Exception {
        ParserManager parserManager = new ParserManager(new MarshalingConfig());
        // The manager is initialized first and then told about GameRequest before it is used to
        // write or read one.
        parserManager.initialize();
        parserManager.initializeClass(GameRequest.class);

        GameRequest request = new GameRequest();
        request.setMessage("hi");
        request.setClientAngle(Integer.valueOf(90));
        request.setLastRouteId(77L);
        // A raw list, since the shots go in through setBombs as plain objects.
        List bombs = new ArrayList();
        bombs.add(shot(1, CannonType.BOARD_L, BallType.FIRE_BALL, Integer.valueOf(2)));
        // A null subtype checks that a missing Integer comes back as null rather than as 0.
        bombs.add(shot(2, CannonType.BOW, BallType.CANNON_BALL, null));
        request.setBombs(bombs);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        parserManager.write(GameRequest.class, new DataOutputStream(bytes), request);
        // read is given no class, so the bytes alone have to lead back to a GameRequest.
        GameRequest back = (GameRequest) parserManager.read(
                new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));

        assertEquals("hi", back.getMessage());
        assertEquals(Integer.valueOf(90), back.getClientAngle());
        // Lx is never set, so it must come back null.
        assertNull(back.getLx());
        assertEquals(77L, back.getLastRouteId());
        assertEquals(2, back.getBombs().size());
        ClientShoot first = (ClientShoot) back.getBombs().get(0);
        assertEquals(CannonType.BOARD_L, first.getCannonType());
        assertEquals(BallType.FIRE_BALL, first.getBallType());
        assertEquals(Integer.valueOf(2), first.getCannonBallSubType());
        assertEquals(123456789L, first.getShotTime());
        // A delta of 0 requires the float to come back exactly.
        assertEquals(40f, first.getDestinationWorld().z, 0f);
        ClientShoot second = (ClientShoot) back.getBombs().get(1);
        assertEquals(2, second.getShotId());
        assertEquals(CannonType.BOW, second.getCannonType());
        assertNull(second.getCannonBallSubType());
    }
}
