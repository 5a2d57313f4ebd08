/*
 * Turns drag input into an aim point around a ship. The point moves freely, snaps to a ring at
 * cannon range when auto-aim applies, or is locked onto a selected target ship. The methods share
 * four pieces of state: aimPoint (the world position), localAim (the same point in the ship's
 * rotated frame), aimVector (from the latest drag) and the idle flag that isReady reports.
 * onLongPress receives a time delta, moves the aim, then calls updateEffect. updateEffect clamps
 * the aim or follows the target, then places the pointer line and the aim effect. setTarget always
 * ends in setSettings(null), which rebuilds localAim and refreshes the display.
 */
package com.talbevan.aim;

import com.rensabex.core.Object3d;
import com.rensabex.effects.Effect;
import com.talbevan.b.scene.BattleShip;
import com.talbevan.b.scene.ShipCannon;
import com.talbevan.physics.AngleMath;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;
import com.talbevan.piratesfight.client.gui.Controller;

public class AimController2 implements Controller {

    private boolean aiming = false;
    private ShipCannon ship;
    private BattleShip target;

    private Vector2d aimVector = new Vector2d();
    private Vector3d aimPoint = new Vector3d(0, 0, 0);
    private Vector3d localAim = new Vector3d(0, 0, 0);
    private Effect aimEffect;

    private boolean enabled = true;
    private boolean autoFire = false;
    private boolean idle = true;

    public AimController2(ShipCannon ship, Object3d parent) {
        this.ship = ship;
        aimEffect = new Effect(31);
        aimEffect.setVisible(false);
        parent.addChild(aimEffect);
        // Starts in the released state with aiming false and the pointer line hidden. Because idle
        // starts true, the aim point is placed on the ship.
        onRelease(null);
    }

    private void updateIdle() {
        // Idle only when no target is locked and the aim point lies within 100 units of the ship.
        // The check compares squared distance against 10000.
        this.idle = target == null && aimPoint.sqrDistTo(ship.getPosition()) < 100.0f * 100.0f;
    }

    @Override
    public void onLongPress(long currentTime, int delta) {
        Cannon active = ship.getFirstChild();
        if (active != null) {
            // Auto-fire turns on only when the first cannon is not a mortar and the ship has no
            // ability. With no first cannon, the previous setting stays.
            setAutoFire(!active.isMortar() && !ship.hasAbility());
        }

        // The ring radius defaults to getProgress() and is replaced by the range of the cannon
        // nearest the current aim position.
        float radius = ship.getProgress();
        Cannon cannon = ship.pickNearest(getPosition());

        if (cannon != null) {
            radius = cannon.getRange();
        }

        if (enabled && aiming) {
            if (!canAutoAim()) {
                if (target == null) {
                    // In free aim, the point drifts by aimVector times delta. For example,
                    // aimVector (0.5, 0) with delta 16 moves it 8 units in x. While a target is
                    // locked, drag is ignored.
                    aimPoint.add(aimVector.clone().scale(delta));
                }
            } else {
                // Dead zone: drags shorter than 0.2 leave the aim point where it was.
                if (aimVector.sqrLength() > 0.2f * 0.2f) {
                    idle = false;

                    // Places the point radius minus 5 units from the ship along the drag angle. A
                    // cannon range of 50 puts it 45 units out.
                    aimPoint.set(new Vector3d(radius - 5, 0, 0).
                            rotateZ(aimVector.getAngle()).
                            add(ship.getPosition()));
                }
            }

        }

        // Recomputed after the move, so idle reflects the final distance. This overrides the
        // idle=false set above if the snapped point is still within 100 units.
        updateIdle();

        if (aimEffect != null) aimEffect.setVisible(!isReady());
        // Keeps the aim on the z=0 plane before drawing.
        aimPoint.setZ(0.0f);
        updateEffect();
    }

    @Override
    public boolean isBusy() {
        return canAutoAim();
    }

    @Override
    public boolean isHidden() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Must run after aimPoint changes. It derives localAim, shows the pointer line only while not
     * idle, and sets the effect's parameter 5 by whether the nearest cannon can hit the aim
     * position.
     */
    public void updateEffect() {
        if (target == null) {
            clampAim();
        } else {
            followTarget();
        }

        if (!isReady()) {
            ship.getPointerLine().setVisible(true);
            ship.getPointerLine().update(aimPoint.x, aimPoint.y, ship.containsPoint(aimPoint));
        } else {
            ship.getPointerLine().setVisible(false);
        }

        if (aimEffect != null) {
            // The effect is placed from localAim with y negated and is counter-rotated by the
            // ship's heading.
            aimEffect.setPosition(localAim.x, -localAim.y, localAim.z);
            aimEffect.setRotationZ(-ship.getNode().getRotationZ());
            Vector3d position = getPosition();
            Cannon cannon = ship.pickNearest(position);
            // Picks one of two constants depending on whether the nearest cannon can hit the aim
            // position. With no cannon, the second constant is used.
            aimEffect.setParami(5, cannon != null && cannon.canHitPoint(position) ? ~0x3f000000 : ~0x3fffff00);
        }
    }

    /**
     * Copies the target position into aimPoint. It then builds localAim by subtracting the ship
     * position and rotating by the ship's heading in radians.
     */
    private void followTarget() {
        Vector3d targetPos = target.getPosition();
        Vector3d shipPos = ship.getPosition();
        float rotationZ = AngleMath.degToRad(ship.getNode().getRotationZ());
        aimPoint.set(targetPos);
        localAim.set(aimPoint).sub(shipPos).rotateZ(rotationZ);
    }

    /**
     * Bounds the aim around the ship by getProgress() minus 1, never below 0. For example,
     * progress 60 gives 59, and progress 0.5 gives 0. localAim is clamped with those bounds and
     * then rotated back into world space to form aimPoint.
     */
    private void clampAim() {
        Vector3d shipPos = ship.getPosition();
        float rotation = AngleMath.degToRad(this.ship.getNode().getRotationZ());
        float radius = Math.max(0.0f, ship.getProgress() - 1.0f);

        // When not aiming, the old localAim is kept. The point then stays fixed relative to the
        // ship as it turns, because aimPoint is rebuilt from it with the current rotation.
        if (aiming) {
            localAim.set(aimPoint).sub(shipPos).rotateZ(rotation);
        }

        localAim.clamp(0.0f, radius);

        aimPoint.set(localAim).rotateZ(-rotation).add(shipPos);

    }

    @Override
    public void setEnabled(boolean flag) {
        if (flag) {
            // Re-enabling in auto-fire mode with no target snaps the aim back to the ship.
            // Otherwise idle is only recomputed.
            if (autoFire && target == null) reset();
            else updateIdle();
        }

        enabled = flag;

        if (aimEffect != null) aimEffect.setVisible(!isReady() && enabled);
        // Enabling or disabling always ends any drag in progress.
        onRelease(null);
    }

    /**
     * Returns a copy of aimPoint. Its z is the nearest cannon's goods offset z, except for a MAGIC
     * cannon, no cannon, or a locked target, where z is 0.
     */
    @Override
    public Vector3d getPosition() {
        Vector3d pos;

        if (target == null) {
            Cannon cannon = ship.pickNearest(aimPoint);

            if (cannon != null) {
                if (cannon.getType() == CannonType.MAGIC) {
                    pos = aimPoint.clone().setZ(0);
                } else {
                    pos = aimPoint.clone().setZ(cannon.getGoodsOffset().getZ());
                }
            } else {
                pos = aimPoint.clone().setZ(0);
            }
        } else {
            pos = aimPoint.clone().setZ(0);
        }

        return pos;
    }

    public boolean canAutoAim() {
        return autoFire && target == null && enabled;
    }

    private void setAutoFire(boolean autoFire) {
        this.autoFire = autoFire;
    }

    @Override
    public void onDrag(Vector2d vector) {
        // A drag marks aiming and stores the vector exactly as a press does.
        aiming = true;
        onPress(vector);
    }

    @Override
    public void onRelease(Vector2d vector) {
        this.aiming = false;
        ship.getPointerLine().setVisible(false);
        // On release near the ship (idle), the aim collapses onto the ship itself.
        if (isReady()) {
            aimPoint.set(ship.getPosition());
        }


        if (canAutoAim()) {
            reset();
        }

    }

    @Override
    public void onTap(long currentTime, int delta) {
    }

    @Override
    public void onPress(Vector2d vector) {
        if (vector == null) {
            aimVector.set(0, 0);
        } else {
            // Turns the screen drag into a world direction: ORT rotated by the negated world angle
            // of the drag, scaled to half the drag length. A 10-unit drag gives length 5.
            aimVector.set(Vector2d.ORT).rotate(-ship.getSightRig().toWorldAngle(vector.getAngle())).scale(vector.length() * 0.5f);
        }
    }

    /**
     * Marks idle, sends the aim back to the ship through setTarget (which also refreshes the
     * display), then zeroes localAim.
     */
    public void reset() {
        idle = true;
        setTarget(ship.getPosition());
        aimEffect.setVisible(!isReady() && enabled);
        localAim.set(0, 0, 0);
    }

    /**
     * With a target, locks aimPoint onto it. With null, auto-fire sends the aim back to the ship;
     * otherwise localAim is rebuilt from the current aimPoint so that updateEffect keeps the point
     * where it was.
     */
    @Override
    public void setSettings(BattleShip target) {
        this.target = target;
        if (target != null) {
            aimPoint.set(target.getPosition());
        } else {
            if (autoFire) {
                idle = true;
                aimPoint.set(ship.getPosition());
                localAim.set(0, 0, 0);
            } else {
                Vector3d pos = ship.getPosition();

                float rotation = AngleMath.degToRad(ship.getNode().getRotationZ());
                localAim.set(aimPoint);
                localAim.sub(pos).rotateZ(rotation);
            }

        }
        ship.getPointerLine().setVisible(target != null);
        updateEffect();
    }

    @Override
    public void setTarget(Vector3d point) {

        // In auto-fire mode the requested point is ignored and the aim resets to the ship.
        if (!canAutoAim()) {
            aimPoint.set(point);
            aimPoint.setZ(0.0f);
        } else {
            idle = true;
            aimPoint.set(ship.getPosition());
            aimPoint.setZ(0.0F);
            aimEffect.setVisible(!isReady() && enabled);
        }

        setSettings(null);
    }

    /**
     * Fills a new vector with the locked target's facing. Returns null when nothing is locked.
     */
    @Override
    public Vector2d getAim() {
        Vector2d vector;
        if (target != null) {
            vector = new Vector2d();
            target.getFacingVector(vector);
        } else {
            vector = null;
        }

        return vector;
    }

    @Override
    public boolean isReady() {
        return idle;
    }

}
