/*
 * Lets the player steer an artillery aim point around the ship, keeping it inside a range circle,
 * and shows it with a sight effect. activate loads range, spread and speeds from an AbilityInfo,
 * shows the sight, makes this object the host's target and disables the ship's target tracker;
 * deactivate undoes this. Each frame, setAimAngle and setSpeedFactor drive advanceSight, which
 * moves aimTarget and narrows the spread, while updateSight eases the drawn sight toward it. fire
 * then shoots the ship's cannon at aimTarget with the current spread.
 */
package com.talbevan.aim;

import com.rensabex.core.Object3d;
import com.rensabex.effects.ArtillerySight;
import com.talbevan.b.camera.Target2;
import com.talbevan.b.scene.ShipCannon;
import com.talbevan.physics.AngleMath;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.battle.CannonLoader;
import com.talbevan.piratesfight.client.bean.game.AbilityInfo;

public class AimController implements Target2 {

    private boolean active;
    private ArtillerySight sight = new ArtillerySight();
    private CannonHost sightManager;
    private ShipCannon context;
    private CannonLoader cannonLauncher;
    private float sightSpeed;
    private float sightReduction;
    /**
     * Used until activate copies the ability's range; aimTarget is never moved further than this
     * from the ship.
     */
    private float range = 400;
    private float minSpread;
    private float maxSpread;
    private float sightVelocity;
    private Vector3d aimDirection = new Vector3d();
    private Vector3d aimTarget = new Vector3d();
    /**
     * Spread radius that fire uses; currentRadius only trails it for drawing.
     */
    private float targetRadius;
    private float currentRadius;
    private Vector3d sightPosition = new Vector3d();
    //scratch variables
    private Vector3d offset = new Vector3d();
    private Vector3d scratch = new Vector3d();
    private Vector3d nextTarget = new Vector3d();
    private Vector3d delta = new Vector3d();
    private AimListener listener;
    private AbilityInfo abilityInfo;

    public AimController(CannonHost sightManager, ShipCannon context, CannonLoader cannonLauncher) {
        this.sightManager = sightManager;
        this.context = context;
        this.cannonLauncher = cannonLauncher;
        sight.setVisible(false);
    }

    public void attachTo(Object3d parent){
        parent.addChild(sight);
    }

    public synchronized void deactivate(){
        if (active){
            sightManager.setTarget(context);
            sight.setVisible(false);
            active = false;
            if (listener != null)
                listener.onAimEnded();
            context.getTargetTracker().setEnabled(true);
        }
    }

    /**
     * Calling this while already active swaps the ability settings without moving the aim point
     * back in front of the ship.
     */
    public synchronized void activate(AbilityInfo aimInfo) {
        abilityInfo = aimInfo;
        if (active){
            // keep the current target within the new range
            if (aimInfo.getRange() < context.getPosition().distTo(aimTarget)){
                // Pulls the target in along the same bearing, so a point 500 away becomes 400 away
                // under a new range of 400.
                offset.set(aimTarget).sub(context.getPosition()).normalize().scale(aimInfo.getRange());
                aimTarget.set(context.getPosition()).add(offset);
            }
        }else{
            // A fresh aim starts 200 units ahead along the ship's heading.
            offset.set(200, 0, 0).rotateZ(context.getHeading());
            aimTarget.set(context.getPosition()).add(offset);
        }
        range = aimInfo.getRange();
        minSpread = aimInfo.getMinSpreadRadius();
        sight.setInnerRadius(minSpread);
        // Widened by minSpread so the drawn range covers the spread of a shot aimed at the edge.
        sight.setRange(range + minSpread);
        
        maxSpread = aimInfo.getMaxSpreadRadius();
        // Ability speeds are divided by 1000, so a sight speed of 300 becomes 0.3 per unit of dt.
        sightSpeed = aimInfo.getSightSpeed() / 1000f;
        sightReduction = aimInfo.getSightReductionSpeed() / 1000f;
        targetRadius = maxSpread;
        // Each activation restarts at the widest spread, which advanceSight then narrows.
        currentRadius = targetRadius;
        sightPosition.set(aimTarget);
        sightVelocity = 0;
        refreshSight();
        sight.setVisible(true);
        sightManager.setTarget(this);
        active = true;
        if (listener != null)
            listener.onAimStarted(aimInfo);
        context.getTargetTracker().setEnabled(false);
    }

    @Override
    public Vector3d getPosition() {
        return sightPosition;
    }

    public void setSpeedFactor(float f){
        // The factor is clamped to 0..1, so 0.5 with sightSpeed 0.3 gives velocity 0.15.
        sightVelocity = sightSpeed * AngleMath.clampValue(f, 0, 1);
    }

    public void setAimAngle(float a){
        aimDirection.set(1, 0, 0).rotateZ(a);
    }

    public synchronized void advanceSight(float dt) {
        nextTarget.set(aimTarget);
        nextTarget.add(scratch.set(aimDirection).scale(sightVelocity * dt));
        // With velocity 0.3 and dt 16 the candidate point is 4.8 units further along aimDirection.
        if (context.getPosition().distTo(nextTarget) <= range){
            aimTarget.set(nextTarget);
        }else {
            // clamp the target onto the range circle
            scratch.set(1, 0, 0).rotateZ(nextTarget.sub(context.getPosition()).getXYAngle()).scale(range);
            aimTarget.set(context.getPosition()).add(scratch);
        }
        // While sightReduction exceeds sightVelocity the spread shrinks, and moving faster than
        // that makes it grow, always bounded by minSpread and maxSpread.
        targetRadius = AngleMath.clampValue(targetRadius - currentReduction() * dt, minSpread, maxSpread);
    }

    public synchronized void updateSight(float dt) {
        delta.set(aimTarget).sub(sightPosition);
        // Covers 10% of the remaining gap on each call, so a gap of 50 becomes 45.
        delta.scale(0.1f);
        sightPosition.add(delta);
        currentRadius = currentRadius + (targetRadius - currentRadius) * 0.1f;
        // The inner colour switches once the drawn spread is within 5 units of its minimum.
        if (currentRadius - minSpread < 5){
            sight.setInnerColor(0xaa00ff00);
        }else{
            sight.setInnerColor(0xaa0000ff);
        }
        refreshSight();
    }

    private void refreshSight() {
        sight.setSightX(sightPosition.getX());
        sight.setSightY(sightPosition.getY());
        sight.setOuterRadius(currentRadius);
        sight.setCenterX(context.getPosition().getX());
        sight.setCenterY(context.getPosition().getY());
    }

    private float currentReduction() {
        return sightReduction - sightVelocity;
    }

    public boolean isActive() {
        return active;
    }

    public synchronized void fire(){
        // The ability's cannon info configures the ship's cannon before each shot.
        ArtilleryCannon artilleryCannon = context.getAnimator();
        cannonLauncher.configureCannon(artilleryCannon, abilityInfo.getCannonInfo());
        artilleryCannon.aimAt(aimTarget, true);
        artilleryCannon.setSpreadRange(targetRadius);
        artilleryCannon.fire(false);
    }

    public AbilityInfo getAbilityInfo() {
        return abilityInfo;
    }

    public void setListener(AimListener listener){
        this.listener = listener;
    }
}
