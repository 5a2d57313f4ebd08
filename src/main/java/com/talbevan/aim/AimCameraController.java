/*
 * Drives the battle camera as an orbit camera with three view modes: scope (0), aim (1) and chase
 * (2). A single zoom value picks the mode, and values below zoomThreshold mean the scope. Each
 * frame, update2 smooths steering and zoom and gives the base camera an orbit distance of
 * currentZoom minus zoomThreshold, plus a field of view narrowed in scope. It then picks what the
 * view ray hits and clips the sight point to the nearest cannon group's range. The slots array
 * keeps a distance and pitch per mode, which setSlotEnabled saves and restores whenever zoomedIn
 * flips. Touch handlers only fill steerInput; the rotation itself happens in update2.
 */
package com.talbevan.aim;

import android.os.SystemClock;

import com.rensabex.core.Camera;
import com.rensabex.core.FlatObject;
import com.rensabex.core.ProjectedVolume;
import com.rensabex.core.Rect2d;
import com.rensabex.core.Renderer;
import com.rensabex.core.Scene;
import com.rensabex.geometry.gcondition;
import com.rensabex.glfont.TextObject;
import com.rensabex.glsettings.GLSettings;
import com.talbevan.b.camera.ChaseCamera;
import com.talbevan.b.camera.IdentityMapper;
import com.talbevan.b.scene.BattleShip;
import com.talbevan.b.scene.ShipCannon;
import com.talbevan.physics.AngleMath;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.Activity3D;
import com.talbevan.piratesfight.client.SpringConstants;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;
import com.talbevan.piratesfight.client.gui.ArcIndicator;
import com.talbevan.piratesfight.client.gui.SectorArrows;
import com.talbevan.piratesfight.client.gui.RenderPipeline;
import com.talbevan.piratesfight.client.gui.ShipIndicator;

public class AimCameraController extends ChaseCamera implements CannonHost {
    /**
     * Lowest zoom that smoothZoom allows; together with zoomThreshold it bounds the scope's
     * field-of-view ratio, which runs from 0.1 up to 1.
     */
    protected static float minZoom = 100;
    /**
     * Zoom values below this are scope view; above it the base camera orbits at currentZoom minus
     * this value.
     */
    protected static float zoomThreshold = 400;
    /**
     * Distance to the followed ship under which smoothZoom applies its obstacle clamp.
     */
    protected int distanceLimit = 2500;
    protected boolean targetBlocked;
    protected boolean steering;
    protected float chaseAngleMax;
    protected float chaseAngleMin;
    protected float aimAngleMax;
    protected float aimAngleMin;
    protected float zoomRatio;
    protected float smoothFactor;
    protected boolean indicatorShown;
    protected boolean zoomedIn;
    protected float minZoomOffset;
    /**
     * Milliseconds left before a target the pick no longer finds is dropped; updateTargeting
     * refills it to 2000 on every frame a target is hovered.
     */
    protected int hoverTimer;
    protected TargetInfo aimTargetInfo;
    protected float pickRadius;
    boolean autoFire = false;
    /**
     * Presets indexed by view mode (0 scope, 1 aim, 2 chase); they stay null until
     * setDistanceLimits fills them, and setSlotEnabled, applySlot and setAutoFire read them.
     */
    protected CannonSlot[] slots = new CannonSlot[3];
    protected ArcIndicator leftIndicator = new ArcIndicator(16, 90f, 180f, 0.035f);
    protected ArcIndicator rightIndicator = new ArcIndicator(16, 90f, 0f, 0.035f);
    protected TextObject distanceText = new TextObject();
    protected Rect2d sightSprite = new Rect2d();
    protected Vector3d hitPoint = new Vector3d();
    protected Vector2d steerInput = new Vector2d();
    protected float smoothedYaw = 0;
    protected float smoothedPitch = 0;
    /**
     * Zoom that currentZoom is smoothed toward; it stays 50 until setDistance runs, and 50 keeps
     * isAimMode true.
     */
    protected float targetZoom = 50;
    protected float currentZoom = 50;
    protected boolean zoomEnabled = true;
    protected float zoomScale = 1.0f;
    protected boolean targetingEnabled = SpringConstants.controlMode == 0;
    protected boolean sightVisible = true;
    protected boolean shipMissing = false;
    protected Vector3d screenPos = new Vector3d();
    /**
     * Seconds until the next on-screen check of a target that was last seen off screen.
     */
    protected float screenCheckTimer = 0;
    protected boolean onScreen = true;
    protected Vector3d scratch3d = new Vector3d();
    protected gcondition condition = new gcondition();
    protected BattleShip lockedTarget = null;
    protected Vector2d targetScreen2d = new Vector2d();
    protected BattleShip hoverTarget = null;
    protected BattleShip highlightedTarget = null;
    protected BattleShip currentTarget = null;
    protected Vector3d aimPoint = new Vector3d();
    protected ShipIndicator shipIndicator;
    protected SectorArrows arrowIndicator;
    protected ProjectedVolume projection;
    protected Activity3D activity;
    protected float baseFov;
    /**
     * Orbit distance free of obstacles behind the followed ship, set by updateCollisionDistance;
     * smoothZoom caps currentZoom at this value plus zoomThreshold.
     */
    protected float clearDistance;
    /**
     * Slot whose preset is active; it can lag getViewMode until onViewModeChanged switches it.
     */
    protected int currentSlot;
    /**
     * Orbit angle passed to setYaw when auto-fire is on and the camera leaves the aim views.
     */
    protected float restorePitch;

    public AimCameraController(Activity3D activity, ProjectedVolume volume, Camera camera, float pitch, float yaw,
            float distance) {
        super(camera, pitch, yaw, distance);
        // Scales the limit by the mapper scale squared; for example, a scale of 2 turns 2500 into
        // 10000.
        distanceLimit = (int) (distanceLimit * (mapper.getScale() * mapper.getScale()));
        condition.setCondition(0, 2, 1, 0);
        shipIndicator = new ShipIndicator(activity);
        arrowIndicator = new SectorArrows();
        projection = volume;
        this.activity = activity;
        baseFov = volume.getFovy();
        // Provisional obstacle-free distance until updateCollisionDistance runs; a distance of 300
        // gives 1000.
        clearDistance = 2.0F * distance + zoomThreshold;
        initSight();
        // getViewMode reads currentZoom, so this must be set first; because targetZoom is still 50
        // here, the mode comes out as scope or aim by currentZoom alone.
        currentZoom = distance;
        currentSlot = getViewMode();
        // Control mode 0 replaces a chase slot with aim; other modes let setDistance turn the
        // given distance into targetZoom, which then decides isAimMode below.
        if (SpringConstants.controlMode == 0) {
            if (currentSlot == 2) {
                currentSlot = 1;
            }
        } else {
            setDistance(distance);
        }
        if (isAimMode()) {
            showSight();
        } else {
            hideSight();
        }
        restorePitch = pitch;
    }

    public void setPickRadius(float pickRadius) {
        this.pickRadius = pickRadius;
    }

    public boolean isAimMode() {
        // Reads targetZoom rather than currentZoom, so the mode flips as soon as a new zoom is
        // requested, before the smoothing arrives there.
        return targetingEnabled || targetZoom < zoomThreshold;
    }

    protected void hideSight() {
        // With auto-fire on, hiding the sight also returns the orbit to restorePitch.
        if (autoFire) {
            setYaw(restorePitch);
        }
        activity.setActivePipeline((RenderPipeline) null);
        sightSprite.setVisible(false);
        leftIndicator.setVisible(false);
        rightIndicator.setVisible(false);
        arrowIndicator.setVisible(false);
        // shipMissing makes update2 repeat the hide on the next frame.
        if (activity.getPlayerShip() != null) {
            shipMissing = false;
        } else {
            shipMissing = true;
        }
    }

    protected void showSight() {
        sightSprite.setVisible(sightVisible);
        updateIndicators();
        arrowIndicator.setVisible(true);
        if (activity.getPlayerShip() != null) {
            shipMissing = false;
        } else {
            shipMissing = true;
        }
    }

    protected void initSight() {
        sightSprite.transformByParent(false);
        sightSprite.setTexture("battle/sight_1.png");
        sightSprite.setSize(0.3F, 0.3F);
        sightSprite.setPosition(0.0F, -0.0F, -1.0F);
        sightSprite.setBasePoint(0.5F, 0.5F);
        sightSprite.setMode(FlatObject.FLAT);
        sightSprite.setRenderable(true);
        sightSprite.force2DObject(true);
        activity.getScene().addChild(sightSprite);
        activity.getScene().addChild(leftIndicator);
        activity.getScene().addChild(rightIndicator);
        activity.getScene().addChild(arrowIndicator);
        distanceText.setFont("comic.ttf");
        distanceText.setColor(1.0F, 1.0F, 0.0F, 1.0F);
        distanceText.setMode(FlatObject.FLAT);
        distanceText.setPickable(false);
        distanceText.transformByParent(true);
        distanceText.setPosition(0.0F, 0.57F, 0.5F);
        distanceText.setSize(0.08F);
        distanceText.setBasePoint(0.5F, 0.5F);
        distanceText.setRenderable(true);
        leftIndicator.addChild(distanceText);
    }

    // 0 - scope, 1 - aim, 2 - chase
    public int getViewMode() {
        return isAimMode() ? isScopeView() ? 0 : 1 : 2;
    }

    public boolean isScopeView() {
        // Uses the smoothed currentZoom, so scope view ends only once the zoom has actually passed
        // zoomThreshold, not when it is merely requested.
        return isAimMode() && zoomEnabled && currentZoom < zoomThreshold;
    }

    public void updateCollisionDistance() {
        // Casts a sphere of radius 20 times the mapper scale from the look-at point outward along
        // the camera direction, up to the orbit's maximum distance.
        Vector3d from = mapper.mapVector(lookAt.clone());
        Vector3d hit = activity.getWorld().traceSphereHit(from,
                mapper.mapVector(position.clone().sub(lookAt).normalize().scale(orbit.getMaxDistance()).add(lookAt)),
                20.0F * mapper.getScale());
        if (hit != null) {
            // Keeps a margin of 50 times the mapper scale and never goes below zero; with scale 1
            // and a hit 300 away, clearDistance becomes 250.
            clearDistance = Math.max(0.0F, from.distTo(hit) - 50.0F * mapper.getScale());
        } else {
            // With no hit it uses twice the maximum distance, which stays above the final clamp in
            // smoothZoom for any positive maximum.
            clearDistance = orbit.getMaxDistance() * 2.0F;
        }
    }

    @Override
    public void onTap(long time, int deltaMs) {}

    /**
     * Called from update2 after super.update2, so it always uses this frame's camera; it prefers
     * the pick, falls back to the ground point and keeps the target for 2000 ms after the ray
     * leaves it.
     */
    public void updateTargeting(long time, int deltaMs) {
        if (activity.getPlayerShip() != null) {
            hoverTarget = null;
            // aimTargetInfo still holds the previous call's pick here, because pickAimPoint below
            // resets it; a locked target overrides it.
            if (aimTargetInfo != null) {
                hoverTarget = (BattleShip) aimTargetInfo;
            }
            if (lockedTarget != null) {
                hoverTarget = lockedTarget;
            }
            Vector3d picked = pickAimPoint();
            Vector3d point = groundAimPoint();
            Vector3d eyePos = mapper.mapVector(position.clone());
            targetBlocked = false;
            // A missing pick, or one farther from the eye than the ground point, counts as
            // blocked: the ground point is used and the picked target is dropped.
            if (picked == null) {
                targetBlocked = true;
                aimTargetInfo = null;
            } else if (eyePos.sqrDistTo(picked) > eyePos.sqrDistTo(point)) {
                targetBlocked = true;
                aimTargetInfo = null;
            } else {
                point = picked;
            }
            hitPoint.set(point);
            if (hoverTarget != null) {
                hoverTimer = 2000;
                currentTarget = hoverTarget;
                distanceText.setVisible(true);
            } else {
                // Counts down only while nothing is hovered; once it goes below zero, the text
                // hides and the target clears.
                hoverTimer -= deltaMs;
                if (hoverTimer < 0) {
                    distanceText.setVisible(false);
                    currentTarget = null;
                }
            }
            if (currentTarget != null) {
                // Distance from the player ship to the target's aim point in the XY plane,
                // truncated to an int.
                int distance = (int) activity.getPlayerShip().getPosition().getXYDist(currentTarget.getAimPoint());
                distanceText.setText(Integer.toString(distance));
                Cannon group = activity.getPlayerShip().pickNearest(point);
                // Yellow when the cannon group nearest the aim point has the range; red when there
                // is no group or the target is out of range.
                if (group != null && distance < group.getRange()) {
                    distanceText.setColor(1.0F, 1.0F, 0.0F, 1.0F);
                } else {
                    distanceText.setColor(1.0F, 0.0F, 0.0F, 1.0F);
                }
            }
        }
    }

    @Override
    public void onLongPress(long time, int deltaMs) {
        ShipCannon ship = activity.getPlayerShip();
        if (ship != null) {
            // With a locked target, the pointer line is drawn to it along with the ship's
            // containsPoint result; without one, the line is hidden.
            if (lockedTarget != null) {
                ship.getPointerLine().setVisible(true);
                ship.getPointerLine().update(lockedTarget.getPosition().x, lockedTarget.getPosition().y,
                        ship.containsPoint(lockedTarget.getPosition()));
            } else {
                ship.getPointerLine().setVisible(false);
            }
            shipIndicator.update();
            arrowIndicator.update(activity, ship, getPosition());
        }
    }

    protected Vector3d groundAimPoint() {
        // Length used for rays that never meet the water plane.
        float far = 100500.0F;
        Vector3d direction = lookAt.clone().sub(position).normalize();
        // With the identity mapper, a downward ray (or a camera below z = 1) is scaled by
        // -position.z / direction.z to land on z = 0; at height 30 with direction.z at -0.5, that
        // is 60 units. Every other ray, and every other mapper, runs 100500 units.
        if (mapper == IdentityMapper.INSTANCE) {
            // Stretch the view ray down to the water plane.
            direction.scale(direction.z < 0.0F || position.z < 1.0F ? -position.z / direction.z : far);
        } else {
            direction.scale(100500.0F);
        }
        return mapper.mapVector(direction.add(position));
    }

    protected Vector3d pickAimPoint() {
        // In scope the ray starts at the eye; in the other views it starts at the look-at point,
        // so anything between the camera and the followed point is skipped.
        Vector3d rayEnd = mapper.mapVector(lookAt.clone().sub(position).normalize().scale(100500.0F).add(position));
        Vector3d rayStart;
        if (isScopeView()) {
            rayStart = mapper.mapVector(position.clone());
        } else {
            rayStart = mapper.mapVector(lookAt.clone());
        }
        // The own ship must not block the ray.
        boolean enabled = activity.getPlayerShip().getObject().isEnabled();
        activity.getPlayerShip().getObject().enable(false);
        Vector3d hit = activity.getWorld().traceSphere(rayStart, rayEnd, pickRadius);
        // The physics sweep is filtered by condition, which gets the player's id and side ordinal
        // as arguments.
        condition.setArgs((int) activity.getPlayerShip().getId(),
                activity.getPlayerShip().getSide().ordinal(), 1, 0);
        HitResult result = activity.getWorld().getPhysicsWorld().getSimulator().sweepSphere(rayStart, rayEnd,
                pickRadius, condition);
        activity.getPlayerShip().getObject().enable(enabled);
        // Reset on every call; it is set only by a sweep hit that is nearer than the world hit, or
        // is the only hit, and on a side other than the player's.
        aimTargetInfo = null;
        if (result.isHit()) {
            if (hit != null) {
                // A world hit that is equal or nearer keeps the world point and leaves no target.
                if (hit.distTo(rayStart) > result.getHitPoint().distTo(rayStart)) {
                    hit = result.getHitPoint();
                    if (activity.getPlayerShip().getSide() != result.getTarget().getSide()) {
                        aimTargetInfo = result.getTarget();
                    }
                }
            } else {
                hit = result.getHitPoint();
                if (activity.getPlayerShip().getSide() != result.getTarget().getSide()) {
                    aimTargetInfo = result.getTarget();
                }
            }
        }
        // Null only when neither cast hits.
        return hit;
    }

    @Override
    public void setEnabled(boolean visible) {
        sightVisible = visible;
        // sightVisible gates the sight sprite and the left arc; onRelease stops any steering in
        // progress.
        if (activity.getPlayerShip().getPointerLine() != null) {
            activity.getPlayerShip().getPointerLine().setVisible(visible);
        }
        updateIndicators();
        onRelease(null);
    }

    protected void updateSightColor(Vector3d point) {
        // White when the ship's containsPoint accepts the point, red otherwise.
        if (activity.getPlayerShip().containsPoint(point)) {
            sightSprite.setColorMul(1.0F, 1.0F, 1.0F, 1.0F);
        } else {
            sightSprite.setColorMul(1.0F, 0.0F, 0.0F, 1.0F);
        }
    }

    /**
     * Returns the sight point: zero when there is no ship, the locked target at height 6, or else
     * hitPoint clipped along the eye ray to the nearest cannon group's range. The no-ship case
     * writes zero into aimPoint itself.
     */
    protected Vector3d computeAimPoint() {
        float fraction = 1.0F;
        Vector3d point;
        if (activity.getPlayerShip() == null) {
            point = aimPoint.set(0.0F, 0.0F, 0.0F);
        } else if (lockedTarget != null) {
            point = lockedTarget.getPosition().clone().setZ(6.0F);
            updateSightColor(point);
        } else {
            point = hitPoint.clone();
            mapper.mapVector(lookAt.clone());
            Vector3d eyePos = mapper.mapVector(position.clone());
            Cannon group = activity.getPlayerShip().pickNearest(point);
            if (group == null) {
                sightSprite.setColorMul(1.0F, 0.0F, 0.0F, 1.0F);
            } else {
                // The muzzle at the group's current cycle tick is the centre of the range circle.
                Vector3d mount = group.getMuzzleAt(group.getCycleTicks());
                Vector3d ray = point.clone().sub(eyePos);
                // Rays shorter than one unit are skipped, which keeps both hitPoint and the
                // current sight colour.
                if (!(ray.dot(ray) < 1.0F)) {
                    // Intersect the view ray with the cannon range circle around the mount.
                    float range = group.getRange();
                    // Solves |position + t * ray - mount| = range in the XY plane for t, where t = 1 is
                    // the hit point; quadA, quadB and quadC are the quadratic coefficients.
                    float quadC = AngleMath.square(mount.x - eyePos.x) + AngleMath.square(mount.y - eyePos.y)
                            - range * range;
                    // quadB is -2 times the XY dot product of the ray with (mount - eye), and
                    // quadA is the ray's squared XY length. Example: with eye and mount at the
                    // origin, range 100 and a ray of (200, 0), quadA is 40000, quadB is 0, quadC
                    // is -10000, the discriminant is 1.6e9 and the root is 40000.
                    float dotX = ray.x * (mount.x - eyePos.x);
                    float y = ray.y;
                    float quadB = ((mount.y - eyePos.y) * y + dotX) * -2.0F;
                    float quadA = ray.x * ray.x + ray.y * ray.y;
                    float discriminant = quadB * quadB - quadC * (4.0F * quadA);
                    // A negative discriminant means the ray's XY line misses the circle; the sight
                    // turns red and the point stays at hitPoint.
                    if (discriminant < 0.0F) {
                        sightSprite.setColorMul(1.0F, 0.0F, 0.0F, 1.0F);
                    } else {
                        float root = (float) Math.sqrt(discriminant);
                        // The larger root is where the ray leaves the circle; in the example it is
                        // 0.5, so the sight turns red and the point moves to eye plus half the
                        // ray, 100 units out on the circle's edge.
                        float max = Math.max((-quadB + root) / (2.0F * quadA), (-quadB - root) / (2.0F * quadA));
                        // Above 1, the ray leaves the circle only beyond the hit point; the sight
                        // turns white and fraction stays 1.
                        if (max > 1.0F) {
                            sightSprite.setColorMul(1.0F, 1.0F, 1.0F, 1.0F);
                        } else {
                            sightSprite.setColorMul(1.0F, 0.0F, 0.0F, 1.0F);
                            fraction = max;
                        }
                        point = eyePos.clone().add(ray.scale(fraction));
                    }
                }
            }
        }
        return point;
    }

    @Override
    public Vector2d getAim() {
        // Returns the shared targetScreen2d, which the next call overwrites; it returns null in
        // scope or when there is no target.
        Vector2d direction = null;
        if (!isScopeView()) {
            if (lockedTarget != null) {
                lockedTarget.getFacingVector(targetScreen2d);
                direction = targetScreen2d;
            } else if (hoverTarget != null) {
                hoverTarget.getFacingVector(targetScreen2d);
                direction = targetScreen2d;
            }
        }
        return direction;
    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public void setSettings(BattleShip lockedTarget) {
        this.lockedTarget = lockedTarget;
    }

    @Override
    public void setTarget(Vector3d point) {}

    @Override
    public void onPress(Vector2d input) {
        onDrag(input);
    }

    @Override
    public void onDrag(Vector2d input) {
        // A null input zeroes steerInput but leaves the steering flag as it was.
        if (input == null) {
            steerInput.set(0.0F, 0.0F);
        } else {
            // Example: a drag of (100, 40) becomes (-0.05, 0.02), and outside scope the y part
            // shrinks to 0.006; update2 then multiplies these by the frame's milliseconds.
            steerInput.set(input).scale(-0.0005F);
            steerInput.y = -steerInput.y;
            if (!isScopeView()) {
                steerInput.y *= 0.3F;
            }
            steering = true;
        }
    }

    @Override
    public void onRelease(Vector2d input) {
        steering = false;
        steerInput.set(0.0F, 0.0F);
    }

    public void attachHudElement(HudElement element) {
        element.getNode().setRenderable(true);
        activity.getOverlayRoot().addChild(element.getNode());
    }

    protected void updateIndicators() {
        if (activity.getPlayerShip() != null && isAimMode()) {
            // getPosition returns aimPoint, so the left arc shows the charge of the cannon group
            // nearest the sight at the current uptime.
            Cannon group = activity.getPlayerShip().pickNearest(getPosition());
            if (group != null) {
                leftIndicator.setProgress(group.chargeProgress(SystemClock.elapsedRealtime()));
                leftIndicator.setVisible(sightVisible);
            } else {
                leftIndicator.setVisible(false);
            }
            // The right arc follows whether the player ship is engaged.
            rightIndicator.setVisible(activity.getPlayerShip().isEngaged());
        } else {
            leftIndicator.setVisible(false);
            rightIndicator.setVisible(false);
        }
    }

    protected void projectToScreen(Scene scene, Renderer renderer, Vector3d point) {
        float scaleX = scene.getScaleX();
        // Scales by the scene's scale and passes y through mapper.invertAngle before the renderer
        // projects; the result overwrites the given point.
        float[] projected = renderer.projectOnScreen(point.x * scaleX, mapper.invertAngle(point.y * scaleX),
                scaleX * point.z, 7);
        point.set(projected[0], projected[1], projected[2]);
    }

    @Override
    public boolean isReady() {
        return onScreen;
    }

    public BattleShip getVisibleTarget() {
        return currentTarget != null && currentTarget.isEngaged() ? currentTarget : null;
    }

    public BattleShip getHoverTarget() {
        return hoverTarget;
    }

    protected void updateTargetOnScreen(float delta) {
        if (this.currentTarget != null && this.currentTarget instanceof BattleShip) {
            BattleShip ship = this.currentTarget;
            if (!ship.isEngaged()) {
                screenCheckTimer = 0.0F;
            } else {
                screenCheckTimer -= delta;
                // A target that is on screen is rechecked every frame; one that is off screen is
                // rechecked once per second.
                if (screenCheckTimer < 0.0F || onScreen) {
                    ship.getLabelPosition(screenPos);
                    projectToScreen(activity.getScene(), activity.getRenderer(), screenPos);
                    // On screen means in front of the camera (z > 0) with both coordinates inside
                    // -1..1.
                    onScreen = screenPos.z > 0.0F && Math.abs(screenPos.x) < 1.0F && Math.abs(screenPos.y) < 1.0F;
                    screenCheckTimer = 1.0F;
                }
            }
        } else {
            screenCheckTimer = 0.0F;
        }
    }

    void updateSightPosition() {
        if (lockedTarget == null) {
            sightSprite.setPosition(0.0F, -0.0F, 0.0F);
        } else {
            Vector3d position = lockedTarget.getPosition().clone();
            projectToScreen(activity.getScene(), activity.getRenderer(), position);
            // x is widened by the aspect ratio and y is flipped; at 1920 by 1080, a projected x of
            // 0.5 becomes about 0.89.
            sightSprite.setPosition(position.x * GLSettings.getGLWidth() / GLSettings.getGLHeight(), -position.y,
                    0.0F);
        }
    }

    void updateHighlight() {
        BattleShip current = this.currentTarget;
        // True only when a ship exists and is not engaged; having no ship does not count.
        boolean playerDead = activity.getPlayerShip() != null && !activity.getPlayerShip().isEngaged();
        // Clears the old highlight when the target changed, cleared or the player is out, so this
        // controller highlights at most one ship.
        if (current == null || highlightedTarget != current || playerDead) {
            if (highlightedTarget != null) {
                highlightedTarget.setHighlighted(false);
            }
            highlightedTarget = null;
        }
        if (current != null && highlightedTarget != current && !playerDead) {
            current.setHighlighted(true);
            highlightedTarget = current;
        }
    }

    @Override
    public Vector3d getPosition() {
        return aimPoint;
    }

    @Override
    public synchronized void update2(long time, float delta) {
        // show never changes, so indicatorShown depends only on shipMissing.
        boolean show = true;
        updateSightPosition();
        shipIndicator.setIndicatorVisible(isScopeView());
        // delta is the frame's time in milliseconds; the on-screen check's timer counts seconds. The
        // factor is the share of the old value kept by the exponential smoothing of zoom, yaw and
        // pitch.
        smoothFactor = (float) Math.exp(-0.007F * delta);
        // Steering rotates the camera only in the aim views; chase releases input and feeds zero,
        // so the smoothed rotation decays.
        if (isAimMode()) {
            rotateHorizontal(steerInput.x * delta);
            rotateVertical(steerInput.y * delta);
            updateTargetOnScreen(delta / 1000.0F);
        } else {
            onRelease(null);
            rotateHorizontal(0.0F);
            rotateVertical(0.0F);
            hoverTarget = null;
            onScreen = true;
            screenCheckTimer = 0.0F;
        }
        // Runs before super.update2 so the base camera gets this frame's distance, field of view
        // and angle limits.
        applyZoom();
        super.update2(time, delta);
        updateIndicators();
        updateHighlight();
        updateTargeting(time, (int) delta);
        // Replaced with a new vector on every frame that has a ship.
        aimPoint = computeAimPoint();
        if (isAimMode() && sightVisible) {
            if (!indicatorShown) {
                showSight();
            }
            // A missing ship leaves indicatorShown false in aim and true outside it, so the next
            // frame calls showSight or hideSight again until the ship appears.
            indicatorShown = shipMissing ? false : show;
        } else {
            if (indicatorShown) {
                hideSight();
            }
            indicatorShown = shipMissing;
        }
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    public boolean isAimView() {
        return isAimMode() && !isScopeView();
    }

    @Override
    public boolean isEnabled() {
        return isAimMode();
    }

    @Override
    public void rotateHorizontal(float amount) {
        // Low-pass filter on the drag rate, using the smoothFactor from update2.
        smoothedYaw = smoothedYaw * smoothFactor + (1.0F - smoothFactor) * amount;
        float yaw = smoothedYaw;
        // Scope turns are scaled by zoomScale times zoomRatio to the power 1.2 and negated; at a
        // ratio of 0.55 the factor is about 0.49, so narrower views turn slower. Chase turns are
        // negated as well.
        if (isScopeView()) {
            super.rotateHorizontal(-(float) (zoomScale * Math.pow(zoomRatio, 1.2000000476837158) * yaw));
        } else {
            super.rotateHorizontal(!isAimMode() ? -yaw : yaw);
        }
    }

    @Override
    public void rotateVertical(float amount) {
        // With auto-fire on and the camera outside the aim views, the orbit is held at
        // restorePitch and the smoothing restarts from zero.
        if (autoFire && !isAimMode()) {
            setYaw(restorePitch);
            smoothedPitch = 0.0F;
        } else {
            smoothedPitch = smoothedPitch * smoothFactor + (1.0F - smoothFactor) * amount;
            float pitch = smoothedPitch;
            if (isScopeView()) {
                super.rotateVertical(-(float) (zoomScale * Math.pow(zoomRatio, 1.2000000476837158) * pitch));
            } else {
                super.rotateVertical(!isAimMode() ? -pitch : pitch);
            }
        }
    }

    @Override
    public float getDistance() {
        // Returns the zoom value including the zoomThreshold offset, not the base orbit distance.
        return currentZoom;
    }

    @Override
    public void setDistance(float distance) {
        // With scope disabled, the floor keeps zoom out of scope; every distance is capped at
        // zoomThreshold plus the orbit maximum.
        if (!zoomEnabled && distance < zoomThreshold + minZoomOffset) {
            distance = zoomThreshold + minZoomOffset;
        }
        if (distance > zoomThreshold + orbit.getMaxDistance()) {
            distance = zoomThreshold + orbit.getMaxDistance();
        }
        // With scope enabled and slot 1 active, requests are capped at maxAimDistance; for a
        // maximum of 800 that is 600.
        targetZoom = zoomEnabled && currentSlot == 1 && distance > maxAimDistance() ? maxAimDistance() : distance;
    }

    @Override
    public void setHorizontalLimits(float min, float max) {
        // Stores the chase limits so applyZoom can restore them after using the aim limits.
        chaseAngleMax = max;
        chaseAngleMin = min;
        super.setHorizontalLimits(min, max);
    }

    @Override
    public void setDistanceLimits(float minOffset, float max) {
        minZoomOffset = minOffset;
        // The base gets a minimum of 1; minOffset is applied here through the zoomThreshold offset
        // instead.
        super.setDistanceLimits(1.0F, max);
        slots[0] = scopeSlot();
        slots[1] = aimSlot();
        slots[2] = chaseSlot();
        slots[2].setPitch(orbit.getYaw());
        if (currentZoom < minOffset) {
            setDistance(minOffset);
        }
        // Control mode 0 starts at aim distance without smoothing, by setting both the target and
        // the current zoom.
        if (SpringConstants.controlMode == 0) {
            setDistance(aimDistance());
            currentZoom = aimDistance();
        }
        // Overwrites the current mode's preset with the live state, and the forced switch then
        // applies it.
        slots[getViewMode()] = currentSlotState();
        setSlotEnabled(getViewMode(), true);
    }

    @Override
    public void setSlotEnabled(int slot, boolean force) {
        // The same slot without force only stores the orbit yaw as that slot's pitch.
        if (!force && this.currentSlot == slot) {
            slots[this.currentSlot].setPitch(orbit.getYaw());
        } else {
            // Saves the slot being left from the live state, then pulls its distance into its
            // mode's range: scope at most scopeDistance, aim at least aimDistance, chase at least
            // chaseDistance.
            slots[this.currentSlot] = currentSlotState();
            if (this.currentSlot == 0) {
                if (slots[this.currentSlot].getDistance() > scopeDistance()) {
                    slots[this.currentSlot].setDistance(scopeDistance());
                }
            } else if (this.currentSlot == 1) {
                if (slots[this.currentSlot].getDistance() < aimDistance()) {
                    slots[this.currentSlot].setDistance(aimDistance());
                }
            } else if (this.currentSlot == 2 && slots[this.currentSlot].getDistance() < chaseDistance()) {
                slots[this.currentSlot].setDistance(chaseDistance());
            }
            if (this.currentSlot == 2) {
                // Any forced switch that starts from chase releases the steering input.
                onRelease(null);
            }
            // The incoming slot's distance is clamped to its mode's range in the same way.
            if (this.currentSlot != slot) {
                if (slot == 0) {
                    if (slots[slot].getDistance() > scopeDistance()) {
                        slots[slot].setDistance(scopeDistance());
                    }
                } else if (slot == 1) {
                    if (slots[slot].getDistance() < aimDistance()) {
                        slots[slot].setDistance(aimDistance());
                    }
                } else if (slot == 2 && slots[slot].getDistance() < chaseDistance()) {
                    slots[slot].setDistance(chaseDistance());
                }
            }
            this.currentSlot = slot;
            applySlot(slots[this.currentSlot]);
        }
    }

    public void applySlot(CannonSlot preset) {
        setDistance(preset.getDistance());
        // Pitch is restored only for chase with auto-fire on; the distance always goes through
        // setDistance's clamps.
        if (currentSlot == 2 && autoFire) {
            setYaw(preset.getPitch());
        }
    }

    public CannonSlot chaseSlot() {
        return new CannonSlot(chaseDistance(), 5.9966803F);
    }

    public CannonSlot aimSlot() {
        return new CannonSlot(aimDistance(), 5.9966803F);
    }

    /**
     * With a maximum of 800 and a minZoomOffset of 100, chase is 850, aim is 500 and maxAim is
     * 600, while scope is always 250.
     */
    public float chaseDistance() {
        return zoomThreshold + (minZoomOffset + orbit.getMaxDistance()) / 2.0F;
    }

    public float aimDistance() {
        return zoomThreshold + (0.0F + orbit.getMaxDistance()) / 8.0F;
    }

    public float maxAimDistance() {
        return zoomThreshold + (0.0F + orbit.getMaxDistance()) / 4.0F;
    }

    public CannonSlot scopeSlot() {
        return new CannonSlot(scopeDistance(), 0.0F);
    }

    public float scopeDistance() {
        return (minZoom + zoomThreshold) / 2.0F;
    }

    public CannonSlot currentSlotState() {
        // Live state: the smoothed zoom and the current orbit yaw.
        return new CannonSlot(getDistance(), orbit.getYaw());
    }

    public void setAimAngleRange(float min, float max) {
        aimAngleMax = max;
        aimAngleMin = min;
    }

    public void setScopeEnabled(boolean enabled) {
        zoomEnabled = enabled;
        // Disabling scope moves the zoom out to chase distance when it is inside scope, and hides
        // the sight.
        if (!zoomEnabled) {
            if (currentZoom < zoomThreshold) {
                setDistance(chaseDistance());
            }
            hideSight();
        }
    }

    @Override
    public void setTargetingEnabled(boolean enabled) {
        targetingEnabled = enabled;
    }

    @Override
    public void setAutoFire(boolean autoFire) {
        this.autoFire = autoFire;
        // Outside chase, the restore angle is the chase slot's stored pitch; in chase, it is the
        // current yaw, so slots must already be filled.
        if (getViewMode() != 2) {
            restorePitch = slots[2].getPitch();
        } else {
            restorePitch = orbit.getYaw();
        }
    }

    @Override
    public CannonSlot getCannonSlot(int index) {
        // The active slot is computed live; the others are returned as stored.
        return index == currentSlot ? currentSlotState() : slots[index];
    }

    protected void applyZoom() {
        smoothZoom();
        // The base orbits at the zoom minus the threshold, so a zoom of 650 orbits at 250.
        super.setDistance(currentZoom - zoomThreshold);
        boolean wasZoomedIn = zoomedIn;
        if (isScopeView()) {
            // The ratio goes from 0.1 at minZoom to 1 at the threshold; a zoom of 250 gives 0.55,
            // and the field of view becomes 0.55 times baseFov.
            zoomRatio = (currentZoom - minZoom) / (zoomThreshold - minZoom) * 0.9F + 0.1F;
            projection.setPrespectiveProjection(baseFov * zoomRatio, projection.getZnear(), projection.getZfar());
            super.setHorizontalLimits(aimAngleMin, aimAngleMax);
            zoomedIn = true;
        } else {
            zoomRatio = 1.0F;
            projection.setPrespectiveProjection(baseFov, projection.getZnear(), projection.getZfar());
            // Slot 1 also uses the aim angle limits outside scope.
            if (currentSlot == 1) {
                super.setHorizontalLimits(aimAngleMin, aimAngleMax);
            } else {
                super.setHorizontalLimits(chaseAngleMin, chaseAngleMax);
            }
            zoomedIn = false;
        }
        // Crossing the threshold in either direction is the only zoom change that switches slots.
        if (wasZoomedIn != zoomedIn) {
            onViewModeChanged();
        }
    }

    protected void smoothZoom() {
        currentZoom = currentZoom * smoothFactor + targetZoom * (1.0F - smoothFactor);
        if (!zoomEnabled || !sightVisible) {
            // Below this floor the zoom would reach scope, so it is blocked while scope is
            // disabled or the sight is hidden.
            currentZoom = Math.max(zoomThreshold + minZoomOffset, currentZoom);
        }
        // Keep the camera in front of obstacles behind the followed ship.
        if (target instanceof BattleShip && !((BattleShip) target).isSunk()
                && getTargetDistance() < distanceLimit && currentZoom > clearDistance + zoomThreshold) {
            currentZoom = clearDistance + zoomThreshold;
        }
        // The final clamp runs after the obstacle cap, so minZoom wins when the two conflict.
        currentZoom = AngleMath.clampValue(currentZoom, minZoom, zoomThreshold + orbit.getMaxDistance());
    }

    protected void onViewModeChanged() {
        // Not forced, so when the mode equals currentSlot this only records the yaw.
        setSlotEnabled(getViewMode(), false);
    }

    @Override
    public ShipIndicator getControlPanel() {
        return shipIndicator;
    }
}
