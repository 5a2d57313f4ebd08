/*
 * Replays shots reported by the server with one shared BaseCannon, set up to turn and pitch freely
 * with no spread. For each shot the cannon is reconfigured from the shot's record, aimed at its
 * world destination and fired, and ShotProjectileFactory builds the projectile. A shot whose ship
 * is known and was turning fires from that ship at its local start position. Any other shot fires
 * from a shared group that takes the shot's start id and side, at the world start position.
 * Per-shot settings live in fields that the next shot overwrites.
 */
package com.talbevan.piratesfight.client.battle;

import com.rensabex.core.Object3d;
import com.talbevan.aim.BallisticProjectile;
import com.talbevan.aim.BaseCannon;
import com.talbevan.b.scene.BattleShip;
import com.talbevan.b.scene.ObjectGroup;
import com.talbevan.engine.GameEngine;
import com.talbevan.piratesfight.client.bean.game.CannonGoodsPosition;
import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.bean.game.GameSide;
import com.talbevan.piratesfight.client.bean.game.IGameResponse;
import com.talbevan.piratesfight.client.bean.game.ServerShot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShotHandler {

    /**
     * Single firing position handed to the cannon; positions wraps it in a list, and each shot
     * moves it.
     */
    protected CannonGoodsPosition goodsPosition = new CannonGoodsPosition();
    protected BaseCannon cannon;
    protected ObjectGroup shotObject;
    protected ShotProjectileFactory ballFactory;
    protected List positions = new ArrayList(1);

    protected GameEngine world;

    public ShotHandler(GameEngine world) {
        ballFactory = new ShotProjectileFactory(this);
        this.world = world;
        positions.add(goodsPosition);
        // Owner for shots whose source ship is unknown or not turning; its id and side are
        // rewritten for each shot.
        shotObject = new ObjectGroup(-21, world, null, new Object3d(), 0, null);
        cannon = new BaseCannon(-1, null, null);
        cannon.setMagazineSize(1);
        cannon.setAngle2(0);
        // A full turn of arc band and turn speed lets the cannon face any direction, and pitch
        // spans from straight down to straight up.
        float angle = (float) (Math.PI * 2);
        cannon.setAngleBand(angle);
        cannon.setSpreadMin(0);
        cannon.setSpreadMax(0);
        cannon.setPitchMin(-(float) Math.PI / 2);
        cannon.setPitchMax((float) Math.PI / 2);
        cannon.setYawSpeed(angle);
        cannon.setPitchSpeed(angle);
        cannon.setGoodsPositions(positions);
        // The projectile factory and the engine are wired in as shot solver and shot sink.
        cannon.setShotSolver(ballFactory);
        cannon.setShotSink(world);
    }

    public void handleShots(IGameResponse currentInfo) {
        if (currentInfo.getShots() != null) {
            for (Iterator i = currentInfo.getShots().iterator(); i.hasNext();) {
                ServerShot serverShot = (ServerShot) i.next();
                BattleShip owner = world.getObjectById(serverShot.getStartID());
                cannon.setType(serverShot.getCannonType());
                // Projectile settings go into the factory's public fields, which trace reads.
                ballFactory.radius = serverShot.getRadius();
                ballFactory.ballType = serverShot.getBallType();
                ballFactory.traceColor = serverShot.getTraceColor();
                ballFactory.shellId = serverShot.getShellId();
                cannon.setRange(serverShot.getDistance());
                cannon.setGravity(serverShot.getGravity());
                cannon.setTrajectoryType(serverShot.getTrajectory());
                cannon.setVelocity(serverShot.getVelocity());
                if (owner != null && owner.wasTurning()) {
                    cannon.setOwner(owner);
                    // For BOARD_R cannons the y of the reported position is inverted in place,
                    // which changes the shot record itself.
                    if (cannon.getType() == CannonType.BOARD_R) {
                        serverShot.getLocalPosition().invertY();
                    }

                    goodsPosition.setPosition(serverShot.getLocalPosition());
                    cannon.setGoodsPositions(positions);
                    cannon.aimAt(serverShot.getDestinationWorld(), true);
                    cannon.fire(false);
                } else {
                    shotObject.setId((int) serverShot.getStartID());
                    shotObject.setSide(GameSide.valueOf(serverShot.getGameSide()));
                    if (cannon.getType() == CannonType.BOARD_R) {
                        serverShot.getStartWorld().invertY();
                    }

                    cannon.setOwner(shotObject);
                    goodsPosition.setPosition(serverShot.getStartWorld());
                    cannon.setGoodsPositions(positions);
                    cannon.aimAt(serverShot.getDestinationWorld(), true);
                    cannon.fire(false);
                }
            }
        }
    }

    protected void onShotRecorded(BallisticProjectile missile) {
        //nothing
    }
}
