/*
 * Builds ballistic projectiles from a source and destination, copying gravity, range and type from
 * a Cannon along with shooter and side data, and attaches a visual effect chosen by ball type.
 * createShot passes defaultScale to createScaledShot, and newProjectile is the single construction
 * point, so a subclass can return another BallisticProjectile subclass without changing the setup.
 */
package com.talbevan.aim;

import com.rensabex.core.Object3d;
import com.rensabex.effects.Effect;
import com.rensabex.effects.FireballEffect;
import com.rensabex.effects.IceBallEffect;
import com.rensabex.effects.WeedBallEffect;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.SpringConstants;
import com.talbevan.piratesfight.client.bean.BallType;
import com.talbevan.piratesfight.client.bean.game.GameSide;

public class ShotFactory {

    /**
     * Scale that createShot passes on to createScaledShot.
     */
    protected float defaultScale = 2.5f;

    protected Object3d createBallEffect(BallType ballType, int balls) {
        switch (ballType) {
            case FIRE_BALL:
                return new FireballEffect();
            case WEED_BALL:
                return new WeedBallEffect();
            case ICE_BALL:
                return new IceBallEffect();
            default:
                // Ball types without their own effect get a composite Effect with a child, and
                // both float parameters are 2 when SpringConstants.constValue is 0, otherwise 4.
                Effect main = new Effect(17);
                main.setParamf(0, SpringConstants.constValue == 0 ? 2 : 4);
                main.setParami(1, balls);
                Effect aim = new Effect(16);
                aim.setParamf(1, SpringConstants.constValue == 0 ? 2 : 4);
                aim.setParami(0, balls);
                main.addChild(aim);
                return main;
        }
    }

    public BallisticProjectile createShot(Vector3d source, Vector3d destination, Cannon cannon, BallType ball, int balls, GameSide playerSide, int playerId, float velocityFactor, int damageIndex) {
        return createScaledShot(source, destination, cannon, ball, balls, defaultScale, playerSide, playerId, velocityFactor, damageIndex);
    }

    public BallisticProjectile createScaledShot(Vector3d source, Vector3d destination, Cannon cannon, BallType ball, int balls, float scale, GameSide playerSide, int playerId, float velocityFactor, int damageIndex) {
        // Only this call creates the object, so overriding newProjectile changes the projectile
        // type for both create methods.
        BallisticProjectile shot = newProjectile(source, destination);
        shot.setTimeFactor(velocityFactor);
        shot.setGravity(cannon.getGravity());
        shot.setHitRadius(cannon.getRange());
        shot.setShooterId((long) playerId);
        shot.setCannonType(cannon.getType());
        shot.setSide(playerSide);
        shot.setSpin(scale);
        shot.setObject(createBallEffect(ball, damageIndex));
        shot.setIndex(balls);
        return shot;
    }

    protected BallisticProjectile newProjectile(Vector3d source, Vector3d destination) {
        return new BallisticProjectile(source, destination);
    }
}
