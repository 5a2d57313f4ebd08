/*
 * Base for objects that follow routes: a RouteSpeedTracker engine produces position, orientation
 * and heading, and step() copies them onto a root model object before calling the subclass tick().
 * Routes given to applyState() can switch the object on or off through two bits in the route type.
 * Coordinate mapping comes from a CoordinateMapper created before the engine.
 */
package com.talbevan.b.scene;

import com.rensabex.geometry.gobject;
import com.talbevan.aim.TargetInfo;
import com.talbevan.b.camera.CoordinateMapper;
import com.talbevan.b.camera.IdentityMapper;
import com.talbevan.route.Route;
import com.talbevan.route.RouteSpeedTracker;
import com.talbevan.physics.AngleMath;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

public abstract class MovingObject implements TargetInfo {
    private boolean active;

    private boolean flagLatched;

    /**
     * child holds the optional second model and is attached under root in attachModel().
     */
    protected gobject root = new gobject();
    protected gobject child = new gobject();
    protected int id;
    private long stateTime;
    protected RouteSpeedTracker engine;
    protected CoordinateMapper controller;

    /**
     * Both factory methods are called from here, before any subclass field initializers run, so
     * overrides must not depend on subclass fields.
     */
    protected MovingObject(int id, float z) {
        this.id = id;
        createMotionController();
        engine = createEngine();
        engine.setHeight(z);
    }

    protected RouteSpeedTracker createEngine() {
        return new MovingObjectEngineAdapter(this);
    }

    protected void createMotionController() {
        controller = new IdentityMapper();
    }

    public void setId(int id) {
        this.id = id;
    }

    protected void onEngineTick() {
    }

    public void onActivate() {
    }

    public void onDeactivate() {
    }

    public abstract void tick(float tpf);

    public void release() {
        root.release();
    }

    public void attachModel(String file, String file1) {
        // The root model uses a scale of (1, -1, 1), which flips Y; the child uses a scale of 1.
        root.tree.add(id, file, Vector3d.NULL, Vector3d.NULL, new Vector3d(1, -1, 1));
        root.tree.buildFromQueue();
        root.setArgs(0, 0, 0, 0);

        // The child model is added only when a non-empty second file is given, but its tree is
        // built and attached either way.
        if (file1 != null && !file1.equals("")) {
            child.tree.add(id, file1, Vector3d.NULL, Vector3d.NULL, new Vector3d(1, 1, 1));
        }
        child.tree.buildFromQueue();
        root.addChild(child);
        child.setArgs(0, 0, 1, 0);
    }

    private void syncTransform() {
        root.setPosition(engine.getPosition().x, engine.getPosition().y, engine.getPosition().z);
        root.setRotation(AngleMath.radToDeg(engine.getOrientation().x),
                AngleMath.radToDeg(engine.getOrientation().y),
                AngleMath.radToDeg(engine.getOrientation().z));
        root.update();
    }

    /**
     * The engine advances first, then root's transform is copied from it, and then the subclass
     * tick runs.
     */
    public void step(long curTime, float tpf) {
        engine.advance(tpf, curTime);
        syncTransform();
        tick(tpf);
    }

    @Override
    public gobject getObject() {
        return root;
    }

    @Override
    public Vector3d getAimPoint() {
        return getWorldPosition();
    }

    /**
     * Bit 1 of the route type calls onActivate() once, and bit 4 calls onDeactivate() once;
     * flagLatched stops repeats. A type of 5 activates and then deactivates within the same call.
     */
    public void applyState(Route route) {
        stateTime = route.getRouteId();
        engine.setRoute(route);

        if ((route.getType() & 1) != 0) {
            if (!flagLatched) {
                flagLatched = true;
                onActivate();
            }
        }

        if ((route.getType() & 4) != 0) {
            if (flagLatched) {
                flagLatched = false;
                onDeactivate();
            }
        }
    }

    public long getStateTime() {
        return stateTime;
    }

    public void advance(float tpf) {
        engine.setSpeed(tpf);
    }

    public float readX() {
        return engine.getPosition().getX();
    }

    public float readY() {
        return engine.getPosition().getY();
    }

    public Vector3d getPositionVector() {
        return getWorldPosition();
    }

    public float getHeadingAngle() {
        return AngleMath.mirrorAngle(engine.getHeading());
    }

    public float getHeadingRad() {
        return engine.getHeading();
    }

    public float getMaxSpeed() {
        return engine.getVelocity();
    }

    public float getScale() {
        return engine.getSpeed();
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Vector2d getFacingVector(Vector2d dst) {
        // A unit vector rotated by the engine heading and scaled by getScale().
        return dst.set(Vector2d.ORT).rotate(engine.getHeading()).scale(getScale());
    }

    public Vector3d getWorldPosition() {
        return engine.getPosition();
    }

    /**
     * Distance measured in the XY plane only.
     */
    public float distanceTo(MovingObject entity) {
        return this.getWorldPosition().getXYDist(entity.getWorldPosition());
    }

    @Override
    public String toString() {
        return "MovingObject-" + id + "{" +
                "eng=" + engine +
                '}';
    }
}
