/*
 * Builds the player's ship cannons from a game response. Each cannon record becomes an
 * EffectCannon made by createCannon, is filled in by configureCannon from the record and the
 * server clock, is synced, and is then attached with the others as the owner's children.
 * Subclasses can change the cannon class through createCannon and react to the finished set
 * through onCannonsLoaded, which runs only after the children are in place.
 */
package com.talbevan.piratesfight.client.battle;

import com.talbevan.aim.Cannon;
import com.talbevan.aim.EffectCannon;
import com.talbevan.b.scene.ObjectGroup;
import com.talbevan.b.scene.ShipCannon;
import com.talbevan.physics.AngleMath;
import com.talbevan.piratesfight.client.bean.game.CannonInfo;
import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.bean.game.IGameResponse;
import com.talbevan.piratesfight.client.currency.ServerClock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CannonLoader {

    /**
     * Shared clock used to map each cannon's server-side last-shot time onto local time.
     */
    private ServerClock host;

    public CannonLoader(ServerClock host) {
        this.host = host;
    }

    public void loadCannons(IGameResponse info, ShipCannon owner) {
        List canInfos = info.getMyShip().getCannons();
        // With no cannon list nothing changes: the owner keeps its old children and
        // onCannonsLoaded is not called.
        if (canInfos != null) {
            List cannons = new ArrayList(canInfos.size());
            for (Iterator canInfo = canInfos.iterator(); canInfo.hasNext();) {
                CannonInfo element = (CannonInfo) canInfo.next();

                EffectCannon cannon = createCannon(element.getCannonInfoId(), owner,
                        CannonType.valueOf(element.getType()));

                configureCannon(cannon, element);
                cannon.syncSpread();
                cannons.add(cannon);
            }

            // The owner's children are replaced by the whole new list in one call, before the hook
            // runs.
            owner.setChildren(cannons);
            onCannonsLoaded(owner);
        }
    }

    public void onCannonsLoaded(ShipCannon owner) {
        // do nothing
    }

    public void configureCannon(Cannon cannon, CannonInfo info) {
        cannon.setMagazineSize(info.getCount());
        cannon.setRange(info.getRange());
        cannon.setChargeTime(info.getChargeTime());
        // Reload ticks are a fixed value here, not taken from the cannon record.
        cannon.setReloadTicks(250);
        cannon.setVolleyId(info.getVolleyId());
        cannon.setLastFireTime(host.toLocalTime(info.getLastShotTime()));
        cannon.setSpreadMin(info.getMinSpreadAngle());
        cannon.setSpreadMax(info.getMaxSpreadAngle());

        cannon.setPitchMin(info.getMinVerticalAngle());
        cannon.setPitchMax(info.getMaxVerticalAngle());
        cannon.setYawSpeed(info.getHorizontalAngleVelocity());
        cannon.setPitchSpeed(info.getVerticalAngleVelocity());
        cannon.setSpreadRate(info.getReductionSpeed());
        cannon.setRecoilFactor(info.getDilationSpeed().floatValue());

        // The firing arc comes in degrees. Its width in radians becomes the angle band and its
        // midpoint becomes the centre angle, so start 60 and end 120 give a band of π/3 and a
        // centre of π/2.
        float angle = AngleMath.degToRad(info.getEndAngle()) - AngleMath.degToRad(info.getStartAngle());

        cannon.setAngleBand(angle);
        angle /= 2;
        angle += AngleMath.degToRad(info.getStartAngle());
        // Normalized so that a midpoint past a full turn is wrapped back.
        cannon.setAngle2(AngleMath.normalizeAngle(angle));
        cannon.setGoodsPositions(info.getCannonPositions());

        cannon.setVelocity(info.getVelocity());
        // the speed the lead on a moving target times the flight with
        cannon.setAimSpread(info.getVelocity());
        cannon.setGravity(info.getGravity());
        cannon.setTrajectoryType(info.getTrajectory());
        cannon.setVerticalSpread(info.getVerticalSpreadFactor().floatValue());
    }

    protected EffectCannon createCannon(int id, ObjectGroup owner, CannonType type) {
        return new EffectCannon(id, owner, type);
    }
}
