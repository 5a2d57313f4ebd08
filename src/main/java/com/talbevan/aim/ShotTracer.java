/*
 * Tests shells against targets and sweeps shapes through the scene. Sweeps move the single sweeper
 * object, whose children are the target objects added with addTarget, and they resolve the
 * collided id through the GameEngine registry. The targets list given to the constructor is used
 * only for MAGIC shells. findHit picks the test by cannon type, and allyMode (SOLID_ALLIES by
 * default) affects both paths. One gcollide is reused by every sweep, so each result is copied
 * into new vectors before returning.
 */
package com.talbevan.aim;

import com.rensabex.geometry.gcollide;
import com.rensabex.geometry.gcondition;
import com.rensabex.geometry.gobject;
import com.talbevan.engine.GameEngine;
import com.talbevan.physics.AngleMath;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.CannonType;

import java.util.List;

public class ShotTracer {

    private GameEngine registry;
    private List targets;
    private gobject sweeper;
    private gcollide collisionResult;
    private gcondition sweepCondition;
    private AllyCollisionMode allyMode;

    public ShotTracer(List targets, GameEngine registry) {
        this.sweeper = new gobject();
        this.collisionResult = new gcollide();
        this.sweepCondition = new gcondition();
        this.allyMode = AllyCollisionMode.SOLID_ALLIES;
        this.registry = registry;
        this.targets = targets;
        sweepCondition.setArgs(0, 0, 0, 0);
        sweepCondition.setCondition(2, 2, 1, 0);
        sweeper.setPosition(0.0F, 0.0F, 0.0F);
        sweeper.setRotation(0.0F, 0.0F, 0.0F);
        sweeper.update();
    }

    public void addTarget(TargetInfo target) {
        this.sweeper.addChild(target.getObject());
    }

    public void removeTarget(TargetInfo target) {
        this.sweeper.removeChild(target.getObject());
    }

    /**
     * MAGIC shells get a horizontal distance test against each target. Other types except
     * ARTILLERY sweep a sphere of radius getSpin from the previous position to the current one.
     * ARTILLERY always gets EMPTY.
     */
    public HitResult findHit(Shell shell, boolean allowPast) {
        int i;
        int count;
        if (shell.getCannonType() == CannonType.MAGIC) {
            count = targets.size();

            for (i = 0; i < count; ++i) {
                TargetInfo t = (TargetInfo) targets.get(i);
                if (canCollide(shell, t)) {
                    float sqrD = shell.getCurPos().sqrXYDist(t.getAimPoint());
                    // A hit needs the shell within the target radius plus getSpin and, unless
                    // allowPast, farther from the target's aim point than on the previous step.
                    // E.g. with radius 10 and spin 2, sqrD 100 ≤ 144 hits only if the previous
                    // sqrD was below 100.
                    if (sqrD <= AngleMath.square(t.getRadius() + shell.getSpin())
                            && (sqrD > shell.getPrevPos().sqrXYDist(t.getAimPoint()) || allowPast)) {
                        return new HitResult(t, shell.getCurPos().clone(), Vector3d.NULL);
                    }
                }
            }
        } else if (shell.getCannonType() != CannonType.ARTILLERY) {
            // The shooter's id goes first. With blocksAllies, the side argument is -1 instead of
            // the shell's side ordinal.
            sweepCondition.setArgs((int) shell.getShooterId(),
                                   this.allyMode.isBlocksAllies() ? -1 : shell.getSide().ordinal(), 0, 0);
            return this.sweepSphere(shell.getPrevPos(), shell.getCurPos(), shell.getSpin(), this.sweepCondition);
        }
        return HitResult.EMPTY;
    }

    /**
     * Magic shells hit only in a mode with hitsFriendly set, which is FRIENDLY_FIRE, and then only
     * targets of another side.
     */
    private boolean canCollide(Shell shell, TargetInfo t) {
        return this.allyMode.isHitsFriendly() && shell.getSide() != t.getSide();
    }

    /**
     * Reports the contact point p; sweepSphere reports ghit instead, and sweepSpherePoint reports
     * p.
     */
    public HitResult sweepParabola(Vector3d start, Vector3d velocity, Vector3d gravity, gcondition condition) {
        return this.sweeper.moveParabola(start, velocity, gravity, this.collisionResult, condition) != null
               ? new HitResult(this.registry.getObjectById(new Long(this.collisionResult.id)),
                               new Vector3d(this.collisionResult.p.x, this.collisionResult.p.y, this.collisionResult.p.z),
                               new Vector3d(this.collisionResult.lhit.x, this.collisionResult.lhit.y,
                                            this.collisionResult.lhit.z)) : HitResult.EMPTY;
    }

    public HitResult sweepSphere(Vector3d start, Vector3d end, float velocity, gcondition condition) {
        return this.sweeper.moveSphere(start, end, velocity, this.collisionResult, condition) != null
               ? new HitResult(this.registry.getObjectById(new Long(this.collisionResult.id)),
                               new Vector3d(this.collisionResult.ghit.x, this.collisionResult.ghit.y,
                                            this.collisionResult.ghit.z),
                               new Vector3d(this.collisionResult.lhit.x, this.collisionResult.lhit.y,
                                            this.collisionResult.lhit.z)) : HitResult.EMPTY;
    }

    public HitResult sweepSpherePoint(Vector3d start, Vector3d end, float velocity, gcondition condition) {
        return this.sweeper.moveSphere(start, end, velocity, this.collisionResult, condition) != null
               ? new HitResult(this.registry.getObjectById(new Long(this.collisionResult.id)),
                               new Vector3d(this.collisionResult.p.x, this.collisionResult.p.y, this.collisionResult.p.z),
                               new Vector3d(this.collisionResult.lhit.x, this.collisionResult.lhit.y,
                                            this.collisionResult.lhit.z)) : HitResult.EMPTY;
    }

    public void setAllyMode(AllyCollisionMode mode) {
        this.allyMode = mode;
    }
}
