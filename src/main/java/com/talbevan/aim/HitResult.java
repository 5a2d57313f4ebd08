/*
 * Outcome of a shot trace: the TargetInfo struck, the hit point and localHit. A null target means
 * a miss, which isHit reports. EMPTY is one shared miss instance that ShotTracer returns.
 */
package com.talbevan.aim;

import com.talbevan.physics.Vector3d;

public class HitResult {

    public static final HitResult EMPTY = new HitResult(null, null, null);

    private TargetInfo target;
    private Vector3d hitPoint;
    private Vector3d localHit;

    public HitResult(TargetInfo target, Vector3d hitPoint, Vector3d localHit) {
        this.target = target;
        this.hitPoint = hitPoint;
        this.localHit = localHit;
    }

    public TargetInfo getTarget() {
        return this.target;
    }

    public Vector3d getHitPoint() {
        return this.hitPoint;
    }

    public Vector3d getLocalHit() {
        return this.localHit;
    }

    public boolean isHit() {
        return this.target != null;
    }

    public String toString() {
        return "HitResult{target=" + this.target + ", intersectionPoint=" + this.hitPoint + "}";
    }
}
