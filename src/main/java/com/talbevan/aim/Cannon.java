/*
 * Aims and fires one cannon mounted on a ship. Callers set an aim point with aimAt, setPosition or
 * aimAtAngle. updateAim is called with a time step; it turns yaw and pitch toward the ballistic
 * solution at limited rates, widens or narrows the spread, and traces the predicted impactPoint.
 * fire starts a volley: the first shell goes at once, and advanceTo releases the rest every
 * reloadTicks until fireCount reaches ammoCount. Each shell from tick is led, scattered and
 * clamped to the ground from impactPoint, then passed to the Tracer and on to the ShellListener,
 * so both must be set before firing.
 */
package com.talbevan.aim;

import android.os.SystemClock;
import android.util.FloatMath;

import com.rensabex.geometry.gcondition;
import com.talbevan.geometry.Projectile;
import com.talbevan.b.scene.BattleShip;
import com.talbevan.b.scene.ObjectGroup;
import com.talbevan.physics.AngleMath;
import com.talbevan.physics.MathUtils;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.CannonGoodsPosition;
import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

import java.util.List;
import java.util.Random;

public class Cannon implements AimControl {

    private int id;
    protected TrajectoryType trajectoryType;

    protected Vector3d goodsOffset = new Vector3d();
    protected float goodsHeight = 0.0F;

    /**
     * Counts fire calls. cycleTicks counts the shells of the current volley and picks each shell's
     * muzzle among goodsPositions.
     */
    protected int shotCount;
    protected int cycleTicks;
    /**
     * Scheduled time of the latest shell; tick advances it by reloadTicks and fire resets it to
     * the clock.
     */
    protected long lastFireTime;
    protected Vector3d aimPoint = new Vector3d();
    protected Vector3d impactPoint = new Vector3d();
    /**
     * Horizontal velocity used to lead shots; null turns leading off (see leadTarget).
     */
    protected Vector2d aimDirection;
    protected Vector3d savedImpact = new Vector3d();
    protected Vector2d aimAngles = new Vector2d();
    protected Vector3d muzzlePosition = new Vector3d();
    protected Projectile shotPreview = new Projectile();

    /**
     * Kept at (0, 0, -gravity/2) by setGravity and passed to the stage trace in traceShot.
     */
    Vector3d gravityOffset = new Vector3d();
    Vector3d scratch = new Vector3d();
    private gcondition condition = new gcondition();
    /**
     * True from a non-null setAimPoint call until the next null one; it tracks which form
     * savedImpact holds.
     */
    private boolean hasSavedImpact = false;

    protected float elevationTarget = 0.0F;
    protected float yawTarget = 0.0F;
    protected float rangeEstimate = 0.0F;
    protected float landingDistance;
    private Random random = new Random();
    protected Vector3d lastAimPoint = new Vector3d();
    protected Vector3d lastScatterPoint = new Vector3d();
    protected Vector3d lastImpactSnapshot = new Vector3d();

    protected BattleShip owner;
    protected CannonType type;
    protected int ammoCount;
    protected float range;
    protected float angleBand;
    protected int cannonIndex;
    private BattleShip target;
    protected float angle;
    protected float spreadMin;
    protected float spreadMax;
    protected float pitchMin;
    protected float pitchMax;
    protected int chargeTime;
    protected float gravity;
    private List goodsPositions;

    /**
     * Current dispersion angle, kept within [spreadMin, spreadMax] by updateAim; syncSpread jumps
     * it to spreadMax.
     */
    protected float spread;
    protected float yaw;
    protected float pitch;
    protected float yawSpeed;
    protected float pitchSpeed;
    protected float muzzleVelocity = 100.0F;
    protected float verticalSpreadScale;
    protected float aimSpread;
    protected float spreadRate;
    protected float recoilFactor;
    /**
     * Square of range, kept by setRange so distance checks can compare squared XY distances; it
     * stays zero until setRange is called.
     */
    private float rangeSquared;
    /**
     * Copy of aimPoint frozen by fire(true) so the volley ignores later aim changes; it is cleared
     * after the last shell.
     */
    protected Vector3d aimOverride;

    protected Tracer shotSolver;
    protected ShellListener shotSink;
    protected int reloadTicks;
    /**
     * Shells fired in the current volley; it equals ammoCount when no volley is in progress.
     */
    protected int fireCount;
    protected int volleyId;

    /**
     * owner holds an ObjectGroup here; traceShot casts owner back to ObjectGroup, so setOwner must
     * keep that type.
     */
    public Cannon(int id, ObjectGroup group, CannonType type) {
        this.id = id;
        this.owner = group;
        this.type = type;
        condition.setCondition(0, 2, 0, 0);
    }

    public void syncSpread() {
        spread = spreadMax;
    }

    /**
     * Height of the trajectory after horizontal distance dist at launch angle slope, measured from
     * the muzzle's world z and using 1 + tan² = 1/cos²; e.g. v = 100, g = 10, slope 0, dist 100
     * gives muzzle z minus 5.
     */
    private float heightAt(float dist, float slope) {
        float v = (float)Math.tan((double)slope);
        return toWorld(goodsOffset).z + dist * v - (v * v + 1.0F) * (gravity * dist * dist / (2.0F * muzzleVelocity * muzzleVelocity));
    }

    /**
     * Horizontal range of a shot that lands goodsHeight below the muzzle: flight time t = (vy +
     * sqrt(vy² + 2gh)) / g, times horizontal speed; e.g. v = 100, g = 10, h = 20, elevation 0
     * gives t = 2 and range 200.
     */
    protected float rangeForElevation(float elevation) {
        float v = muzzleVelocity * MathUtils.sine(elevation);
        float t = (v + MathUtils.squareRoot(v * v + 2.0F * gravity * goodsHeight)) / gravity;
        return t * (muzzleVelocity * MathUtils.cosine(elevation));
    }

    /**
     * A hit needs both the bearing inside the firing arc and a horizontal distance within range.
     */
    public boolean canHit(BattleShip target) {
        return isAimedAt(target) && owner.getPosition().sqrXYDist(target.getPosition()) <= rangeSquared;
    }

    public boolean canHitPoint(Vector3d point) {
        return isAimedAtPoint(point) && owner.getPosition().sqrXYDist(point) <= rangeSquared;
    }

    /**
     * Rotates the offset from the ship by minus the heading to give ship-local coordinates;
     * toWorld is its inverse.
     */
    protected Vector3d toLocal(Vector3d point) {
        float heading = owner.getHeading();
        Vector3d pos = owner.getPosition();
        float sin = MathUtils.sine(heading);
        float cos = MathUtils.cosine(heading);
        return new Vector3d(
            (point.x - pos.x) * cos + (point.y - pos.y) * sin,
            cos * (point.y - pos.y) + sin * (pos.x - point.x),
            point.z - pos.z
        );
    }

    /**
     * Rotates a ship-local point by the heading and adds the ship position.
     */
    public Vector3d toWorld(Vector3d local) {
        float heading = owner.getHeading();
        Vector3d pos = owner.getPosition();
        float sin = MathUtils.sine(heading);
        float cos = MathUtils.cosine(heading);
        return new Vector3d(
            local.x * cos - local.y * sin + pos.x,
            cos * local.y + sin * local.x + pos.y,
            pos.z + local.z
        );
    }

    public boolean isAimedAt(BattleShip target) {
        return isAimedAtPoint(target.getPosition());
    }

    public boolean isAimedAtPoint(Vector3d point) {
        float bearing = owner.getPosition().getXYAngle(point);
        return isWithinAngleBand(bearing);
    }

    public boolean isWithinAngleBand(float angle) {
        return isAngleWithin(angle, angleBand);
    }

    /**
     * The arc is centred on the ship heading plus the mount angle; e.g. heading 0, angle π/2 and
     * band π/2 accept bearings from π/4 to 3π/4.
     */
    public boolean isAngleWithin(float angle, float band) {
        float relative = owner.getHeading() + this.angle;
        return AngleMath.absAngleDelta(relative, angle) <= band / 2.0F;
    }

    /**
     * Yaw values are ship-local here. A target more than half the band away on either side is
     * pinned to that edge; e.g. angle π/2, band π/2 and target 0 give π/4.
     */
    protected float clampYaw(float targetYaw) {
        float delta = AngleMath.angleDelta(angle, targetYaw);
        return Math.abs(delta) > angleBand * 0.5F ? (delta > 0.0F ? angle + angleBand * 0.5F : angle - angleBand * 0.5F) : targetYaw;
    }

    protected float clampPitch(float targetPitch) {
        return AngleMath.clampValue(targetPitch, pitchMin, pitchMax);
    }

    /**
     * Ready only once the volley has fully fired and chargeTime has passed since its last shell.
     */
    public boolean isReady(long now) {
        return fireCount == ammoCount && lastFireTime + chargeTime < now;
    }

    /**
     * Zero during a volley, otherwise the elapsed fraction of chargeTime; the value keeps growing
     * past 1.
     */
    public float chargeProgress(long now) {
        return fireCount < ammoCount ? 0.0F : (float)(now - lastFireTime) / chargeTime;
    }

    /**
     * fire(true) freezes the current aim point for the whole volley.
     */
    public synchronized void fire(boolean immediate) {
        aimOverride = immediate ? aimPoint.clone() : null;
        shotCount++;
        cycleTicks = 0;
        // Setting fireCount to 0 reopens the volley, and tick fires its first shell now.
        fireCount = 0;
        tick();
        // Set after tick, overwriting tick's reloadTicks step, so later shells are timed from now.
        lastFireTime = SystemClock.elapsedRealtime();
    }

    /**
     * Fires every shell whose slot lastFireTime + reloadTicks has passed; e.g. ammoCount 3,
     * reloadTicks 100 and fire at 1000: advanceTo(1250) fires at 1100 and 1200, then stops at
     * fireCount 3.
     */
    public synchronized void advanceTo(long time) {
        while (fireCount < ammoCount && lastFireTime + reloadTicks <= time) {
            tick();
        }
    }

    /**
     * delta is the time step. aimAt(…, true) passes 1e7, so the rate limits never bind and, with a
     * positive spreadRate, the spread drops straight to spreadMin.
     */
    protected synchronized void updateAim(float delta) {
        muzzlePosition = toWorld(goodsOffset);
        Vector3d aim = getAimPoint();
        // dist holds the horizontal bearing from muzzle to aim, which toLocalAim makes ship-local.
        float dist = muzzlePosition.getXYAngle(aim);
        Vector2d target = toLocalAim(dist, elevationFor(muzzlePosition, aim));
        float dYaw = limitRate(yaw, clampYaw(target.x), yawSpeed, delta);
        float dPitch = limitRate(pitch, clampPitch(target.y), pitchSpeed, delta);
        yaw += dYaw;
        pitch += dPitch;
        aimAngles = toWorldAim(yaw, pitch);
        // Fraction of top yaw speed used this step. Below 0.2 the spread narrows by spreadRate per
        // time unit, otherwise it widens; e.g. yawSpeed 1, delta 0.1 and dYaw 0.01 give 0.1, so it
        // narrows.
        float sweepRatio = Math.abs(dYaw / yawSpeed) / delta;
        spread = AngleMath.clampValue(spread + (sweepRatio < 0.2F ? -spreadRate : spreadRate) * delta, spreadMin, spreadMax);
        // impactPoint gets a new vector on each update; tick and the getters read it.
        impactPoint = traceShot(muzzlePosition, aimAngles.x, aimAngles.y);
        landingDistance = impactPoint.getXYDist(muzzlePosition);
        // These are the world yaw and elevation actually reached, not the target's; the scatter
        // getters and the range estimate work from them.
        yawTarget = aimAngles.x;
        elevationTarget = aimAngles.y;
        rangeEstimate = rangeForElevation(elevationTarget);
        shotPreview.setVelocity(directionVector(yawTarget, elevationTarget));
        shotPreview.setPosition(muzzlePosition);
        shotPreview.setGravity(gravity);
    }

    /**
     * Converts a world bearing to ship-local yaw by subtracting the heading, leaving elevation
     * unchanged; toWorldAim undoes it.
     */
    protected Vector2d toLocalAim(float dist, float elev) {
        return new Vector2d(dist - owner.getHeading(), elev);
    }

    protected Vector2d toWorldAim(float dist, float elev) {
        return new Vector2d(owner.getHeading() + dist, elev);
    }

    protected Vector3d solveShot(Vector3d from, Vector3d to) {
        return solveShotInto(from, to, new Vector3d());
    }

    /**
     * Scatters a shot about the aim. A random angle around a circle and a random radius offset the
     * bearing by sin·r·spread and the elevation by cos·r·spread·verticalSpreadScale. The point
     * sits on the perturbed trajectory at the horizontal distance, clamped to [0, range].
     */
    protected Vector3d spreadShot(Vector3d from, Vector3d to) {
        float dir = from.getXYAngle(to);
        float elev = elevationFor(from, to);
        // 2π, a full turn.
        float angle = (float)(Math.random() * 6.2831854820251465);
        float r = (float)(Math.random() * 0.5);
        float d = (float)random.nextGaussian() * 0.5F;
        d = r = d < 1.0F ? d * 0.5F : r;
        float dir2 = dir + FloatMath.sin(angle) * r * spread;
        float elev2 = elev + r * FloatMath.cos(angle) * verticalSpreadScale * spread;
        float dist = AngleMath.clampValue(from.getXYDist(to), 0.0F, range);
        return impactPoint.clone().set(
            MathUtils.cosine(dir2) * dist,
            MathUtils.sine(dir2) * dist,
            heightAt(dist, elev2)
        ).addXY(from);
    }

    /**
     * Returns the elevation that reaches to; when none can, it falls back to π/4, the
     * maximum-range angle on flat ground.
     */
    public float elevationFor(Vector3d from, Vector3d to) {
        float dist = from.getXYDist(to);
        float angle = solveElevation(gravity, muzzleVelocity, 0.0F, from.z, dist, to.z);
        return Float.isNaN(angle) ? 0.7853982F : angle;
    }

    /**
     * Solves for T = tan(elevation) in k·T² − x·T + (k − (z0 − z1)) = 0, with k = g·x²/(2v²). E.g.
     * g = 10, v = 100, x = 500 and z0 = z1 give k = 125 and roots 3.732 and 0.268, that is 75° and
     * 15°. MORTAR takes 75°, otherwise 15° is used. A negative discriminant means the target is
     * out of reach and yields NaN.
     */
    private float solveElevation(float gravity, float velocity, float x, float z0, float x1, float z1) {
        float v = x1 - x;
        float v2 = gravity * v * v / (2.0F * velocity * velocity);
        float disc = v * v - (v2 - (z0 - z1)) * (4.0F * v2);
        float result;
        if (disc >= 0.0F) {
            float sq = FloatMath.sqrt(disc);
            float e1 = MathUtils.arcTangent((v + sq) / (2.0F * v2));
            float e2 = MathUtils.arcTangent((v - sq) / (2.0F * v2));
            result = trajectoryType == TrajectoryType.MORTAR ? Math.max(e1, e2) : Math.min(e1, e2);
        } else {
            result = Float.NaN;
        }
        return result;
    }

    /**
     * Writes a full-speed velocity aimed at to into out, which lets leadTarget reuse the scratch
     * vector.
     */
    protected Vector3d solveShotInto(Vector3d from, Vector3d to, Vector3d out) {
        float elev = elevationFor(from, to);
        out.set(muzzleVelocity, 0.0F, 0.0F);
        rotateDirection(from.getXYAngle(to), elev, out);
        return out;
    }

    protected Vector3d directionVector(float yaw, float pitch) {
        return rotateDirection(yaw, pitch, new Vector3d(muzzleVelocity, 0.0F, 0.0F));
    }

    /**
     * Rotates v in place, applying pitch before yaw, and returns the same vector.
     */
    protected Vector3d rotateDirection(float yaw, float pitch, Vector3d v) {
        v.rotateY(-pitch);
        v.rotateZ(yaw);
        return v;
    }

    /**
     * Returns the signed step toward target, at most maxRate·delta in size; e.g. going from 0 to 1
     * at rate 2 with delta 0.1 gives 0.2.
     */
    protected float limitRate(float current, float target, float maxRate, float delta) {
        float diff = AngleMath.angleDelta(current, target);
        float sign = AngleMath.sign(diff);
        return Math.min(Math.abs(diff), Math.abs(maxRate * delta)) * sign;
    }

    /**
     * Runs three fixed-point passes. Each estimates flight time as the distance over the shot
     * speed's component along the line to the prediction, with speed taken as aimSpread. It then
     * sets the prediction to the original point plus leadVel times that time. E.g. dist 300, an
     * aligned shot, aimSpread 100 and leadVel (5, 0) give time 3 and a 15-unit shift. A null
     * leadVel returns to itself.
     */
    protected Vector3d leadTarget(Vector3d from, Vector3d to, Vector2d leadVel) {
        if (leadVel != null) {
            Vector3d prediction = to.clone();
            for (int i = 0; i < 3; i++) {
                float dist = from.distTo(prediction);
                Vector3d dir = prediction.clone().sub(from).scale(1.0F / dist);
                Vector3d shot = solveShotInto(from, prediction, scratch).normalize().scale(aimSpread);
                float time = dist / dir.dot(shot);
                prediction.set(to);
                prediction.add(leadVel.x * time, leadVel.y * time, 0.0F);
            }
            to = prediction;
        }
        return to;
    }

    /**
     * Points at or above z = 0 come back as copies. A point below is pulled horizontally toward
     * from by its depth and ends with z no less than zero; e.g. (100, 0, −10) seen from the origin
     * moves to x = 90.
     */
    protected Vector3d clampToGround(Vector3d from, Vector3d to) {
        if (to.z >= 0.0F) {
            return to.clone();
        } else {
            Vector3d clamped = to.clone().add(from.getXY().sub(to.getXY()).normalize().scale(-to.z));
            if (clamped.z < 0.0F) {
                clamped.z = 0.0F;
            }
            return clamped;
        }
    }

    /**
     * Finds where a shot at yaw and pitch lands. The stage trace runs with the owner's object
     * disabled, and the object's earlier enabled state is restored afterwards.
     */
    private Vector3d traceShot(Vector3d from, float yaw, float pitch) {
        ObjectGroup aircraft = (ObjectGroup)owner;
        Vector3d hit = null;
        if (owner.isActive()) {
            boolean prevEnabled = aircraft.getObject().isEnabled();
            aircraft.getObject().enable(false);
            Vector3d dir = directionVector(yaw, pitch);
            condition.setArgs((int)aircraft.getId(), aircraft.getSide().ordinal(), 1, 0);
            hit = aircraft.getStage().traceAll(from, dir, gravityOffset, condition);
            aircraft.getObject().enable(prevEnabled);
        }
        // With no hit, an inactive owner or a hit beyond range, the result falls back to the
        // ballistic landing point, with distance capped at range.
        if (hit == null || hit.sqrXYDist(from) > rangeSquared) {
            hit = new Vector3d();
            float dist = Math.min(rangeForElevation(pitch), range);
            hit.set(MathUtils.cosine(yaw) * dist, MathUtils.sine(yaw) * dist, heightAt(dist, pitch)).addXY(from);
        }
        return hit;
    }

    /**
     * Fires one shell of the volley. It steps the schedule, takes the muzzle for this shell, and
     * aims at the led, scattered and ground-clamped impact point. It hands the traced Shell to
     * shotSink when the Tracer returns one.
     */
    protected void tick() {
        lastFireTime += (long)reloadTicks;
        fireCount++;
        Vector3d from = getMuzzlePosition();
        Vector3d to = leadTarget(from, impactPoint, aimDirection);
        to = spreadShot(from, to);
        Vector3d clamped = clampToGround(from, to);
        lastAimPoint.set(to);
        Shell shell = shotSolver.trace(from, clamped, solveShot(from, clamped), this);
        if (shell != null) {
            shotSink.handleShell(shell);
        }
        cycleTicks++;
        // The frozen aim point lasts until the volley's last shell.
        if (aimOverride != null && fireCount == ammoCount) {
            aimOverride = null;
        }
    }

    public Vector3d getAimPoint() {
        return aimOverride != null ? aimOverride : aimPoint;
    }

    /**
     * Keeps a copy in lastImpactSnapshot. The returned vector is the live field, which updateAim
     * replaces rather than changes.
     */
    public Vector3d snapshotImpact() {
        lastImpactSnapshot.set(impactPoint);
        return impactPoint;
    }

    /**
     * Returns a point on the edge of the spread ellipse at parameter angle, placed at the traced
     * landingDistance. Angle 0 raises pitch by half the spread times verticalSpreadScale; π/2
     * turns yaw by half the spread.
     */
    public Vector3d getScatterPoint(float angle) {
        float yaw = yawTarget + spread * 0.5F * FloatMath.sin(angle);
        float pitch = elevationTarget + spread * 0.5F * verticalSpreadScale * FloatMath.cos(angle);
        float dist = landingDistance;
        Vector3d scatter = new Vector3d(
            MathUtils.cosine(yaw) * dist,
            MathUtils.sine(yaw) * dist,
            heightAt(dist, pitch)
        ).addXY(toWorld(goodsOffset));
        lastScatterPoint.set(scatter);
        return scatter;
    }

    public float getRangeEstimate() {
        return rangeEstimate;
    }

    /**
     * Like getScatterPoint, but the distance is the ballistic range of the perturbed pitch instead
     * of the traced landing distance.
     */
    public Vector3d getDispersedPoint(float angle) {
        Vector3d muzzle = toWorld(goodsOffset);
        float yaw = yawTarget + spread * 0.5F * FloatMath.sin(angle);
        float pitch = elevationTarget + spread * 0.5F * verticalSpreadScale * FloatMath.cos(angle);
        float dist = rangeForElevation(pitch);
        return new Vector3d(
            MathUtils.cosine(yaw) * dist,
            MathUtils.sine(yaw) * dist,
            heightAt(dist, pitch)
        ).addXY(muzzle);
    }

    public float getAimedYaw() {
        return yawTarget;
    }

    public float getLandingDistance() {
        return landingDistance;
    }

    /**
     * Horizontal distance from the current shell's muzzle to the last traced impact.
     */
    public float getMissDistance() {
        return getMuzzlePosition().getXYDist(getImpactPoint());
    }

    @Override
    public synchronized void setPosition(Vector3d point) {
        aimAt(point, false);
    }

    /**
     * Without immediate, the new point takes effect at the next updateAim.
     */
    public synchronized void aimAt(Vector3d pos, boolean immediate) {
        aimPoint.set(pos);
        if (immediate) updateAim(1.0E7F);
    }

    /**
     * Places the aim point range away from the centre muzzle at world bearing a, at muzzle height.
     */
    public synchronized void aimAtAngle(float a) {
        aimPoint.set(range * MathUtils.cosine(a), range * MathUtils.sine(a), 0.0F)
            .addXY(toWorld(goodsOffset)).add(0.0F, 0.0F, goodsHeight);
    }

    /**
     * point is the lead velocity for leadTarget. savedImpact takes the world impact on the first
     * non-null call and the ship-local impact when point goes back to null.
     */
    @Override
    public void setAimPoint(Vector2d point) {
        aimDirection = point;
        if (point != null) {
            if (!hasSavedImpact) {
                savedImpact.set(impactPoint);
                hasSavedImpact = true;
            }
        } else if (hasSavedImpact) {
            savedImpact.set(toLocal(impactPoint));
            hasSavedImpact = false;
        }
    }

    @Override
    public synchronized void setAngle(float a) {
        // a is taken relative to the mount angle.
        aimAtAngle(angle + a);
    }

    public void setAimSpread(float v) {
        aimSpread = v;
    }

    public float getAimSpreadRatio() {
        return aimSpread / muzzleVelocity;
    }

    public float getGravity() {
        return gravity;
    }

    /**
     * This setter keeps gravityOffset matched to gravity.
     */
    public void setGravity(float g) {
        gravity = g;
        gravityOffset.set(0.0F, 0.0F, -0.5F * g);
    }

    public BattleShip getOwner() {
        return owner;
    }

    public void setOwner(BattleShip owner) {
        this.owner = owner;
    }

    protected Vector3d getMuzzlePosition() {
        return getMuzzleAt(cycleTicks);
    }

    public Vector3d getMuzzleAt(int tick) {
        return toWorld(getGoodsPosition(tick));
    }

    /**
     * Cycles through goodsPositions by tick modulo size; e.g. 4 positions and tick 5 give index 1.
     * The right board mirrors y, and an absent or empty list gives (0, 0, 20).
     */
    private Vector3d getGoodsPosition(int tick) {
        CannonGoodsPosition pos = null;
        if (goodsPositions != null && goodsPositions.size() != 0) {
            pos = (CannonGoodsPosition)goodsPositions.get(tick % goodsPositions.size());
        }
        Vector3d saved;
        if (pos != null) {
            saved = pos.getPosition().clone();
            // Mirror Y for the right board
            if (type == CannonType.BOARD_R) {
                saved.y = -saved.y;
            }
        } else {
            saved = new Vector3d(0.0F, 0.0F, 20.0F);
        }
        return saved;
    }

    public void setType(CannonType type) {
        this.type = type;
    }

    /**
     * fireCount is set to match ammoCount, so a new cannon counts as having finished a volley:
     * advanceTo fires nothing and isReady waits only on chargeTime.
     */
    public void setMagazineSize(int count) {
        ammoCount = count;
        fireCount = count;
    }

    /**
     * Also refreshes rangeSquared, which canHit, canHitPoint and traceShot use.
     */
    public void setRange(float range) {
        this.range = range;
        rangeSquared = range * range;
    }

    public void setAngleBand(float v) {
        angleBand = v;
    }

    public void setSpreadMin(float v) {
        spreadMin = v;
    }

    public void setSpreadMax(float v) {
        spreadMax = v;
    }

    public void setPitchMin(float v) {
        pitchMin = v;
    }

    public void setPitchMax(float v) {
        pitchMax = v;
    }

    public void setChargeTime(int v) {
        chargeTime = v;
    }

    public void setReloadTicks(int v) {
        reloadTicks = v;
    }

    public void setShotSolver(Tracer solver) {
        shotSolver = solver;
    }

    public void setVelocity(float v) {
        muzzleVelocity = v;
    }

    public int getVolleyId() {
        return volleyId;
    }

    public void setVolleyId(int v) {
        volleyId = v;
    }

    public void setShotSink(ShellListener sink) {
        shotSink = sink;
    }

    public CannonType getType() {
        return type;
    }

    public int getMagazineSize() {
        return ammoCount;
    }

    public float getRange() {
        return range;
    }

    public float getAngleBand() {
        return angleBand;
    }

    public int getCannonIndex() {
        return cannonIndex;
    }

    public void setCannonIndex(int v) {
        cannonIndex = v;
    }

    public BattleShip getTarget() {
        return target;
    }

    public void setTarget(BattleShip target) {
        this.target = target;
    }

    public float getAngle() {
        return angle;
    }

    /**
     * Sets the mount angle and turns the current yaw to it, so aiming starts at the centre of the
     * arc.
     */
    public void setAngle2(float a) {
        angle = a;
        yaw = a;
    }

    public int getId() {
        return id;
    }

    public void setLastFireTime(long v) {
        lastFireTime = v;
    }

    public int getShotCount() {
        return shotCount;
    }

    public void setShotCount(int v) {
        shotCount = v;
    }

    public int getCycleTicks() {
        return cycleTicks;
    }

    /**
     * Uses the middle entry (size / 2, e.g. index 2 of 5) as the fixed muzzle offset and its z as
     * goodsHeight. A null list throws; an empty one gives the (0, 0, 20) default.
     */
    public void setGoodsPositions(List positions) {
        goodsPositions = positions;
        goodsHeight = getGoodsPosition(positions.size() / 2).z;
        goodsOffset = getGoodsPosition(positions.size() / 2);
    }

    public void setYawSpeed(float v) {
        yawSpeed = v;
    }

    public void setPitchSpeed(float v) {
        pitchSpeed = v;
    }

    public void setSpreadRate(float v) {
        spreadRate = v;
    }

    public void setRecoilFactor(float v) {
        recoilFactor = v;
    }

    public Vector3d getImpactPoint() {
        return impactPoint;
    }

    public TrajectoryType getTrajectoryType() {
        return trajectoryType;
    }

    public void setTrajectoryType(TrajectoryType trajectoryType) {
        this.trajectoryType = trajectoryType;
    }

    /**
     * Also counts any gravity above 2 as mortar fire.
     */
    public boolean isMortar() {
        return getTrajectoryType() == TrajectoryType.MORTAR || gravity > 2.0F;
    }

    public Projectile getShotPreview() {
        return shotPreview;
    }

    public Vector3d getGoodsOffset() {
        return goodsOffset;
    }

    public void setVerticalSpread(float v) {
        verticalSpreadScale = v;
    }

    @Override
    public String toString() {
        // Angles are shown in degrees.
        return "Cannon{type=" + type + ", count=" + ammoCount + ", distance=" + range + ", chargeTime=" + chargeTime + ", angle=" + AngleMath.radToDeg(angle) + ", angleBand=" + AngleMath.radToDeg(angleBand) + "}";
    }
}
