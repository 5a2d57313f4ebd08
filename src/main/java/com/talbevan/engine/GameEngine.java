/*
 * Runs the battle simulation on its own daemon thread. About every 50 ms it steps ships, sinking
 * hulls, shells, short-lived objects, marker fading and the off-screen arrows, then passes a tick
 * to the activity. Ships are held both in a list and in an id map, and addObject and removeObject
 * also register them with the shell simulator; sinkObject moves a ship to a separate list that
 * drains as each hull finishes sinking. Shell physics calls back through ShellListener to spawn
 * effects and sounds, and through ShellWorld to trace shots against the water plane and the
 * collision tree. Most methods that touch the ship lists lock on the engine, as the update loop
 * does.
 */
package com.talbevan.engine;

import android.os.SystemClock;

import com.rensabex.core.Object3d;
import com.rensabex.effects.Effect;
import com.rensabex.effects.ParticlesEffect;
import com.rensabex.geometry.BVHT;
import com.rensabex.geometry.gcollide;
import com.rensabex.geometry.gcondition;
import com.talbevan.aim.BallisticProjectile;
import com.talbevan.aim.Cannon;
import com.talbevan.aim.HitResult;
import com.talbevan.aim.HitSurface;
import com.talbevan.aim.Shell;
import com.talbevan.aim.ShellListener;
import com.talbevan.aim.ShellManager;
import com.talbevan.aim.ShellWorld;
import com.talbevan.aim.ShotFactory;
import com.talbevan.aim.ShotTracer;
import com.talbevan.b.camera.CoordinateMapper;
import com.talbevan.b.camera.UpdateManager;
import com.talbevan.b.scene.BattleShip;
import com.talbevan.b.scene.ObjectGroup;
import com.talbevan.b.scene.ShipCannon;
import com.talbevan.b.scene.TransparentStatic;
import com.talbevan.physics.AngleMath;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.Activity3D;
import com.talbevan.piratesfight.client.bean.LocationType;
import com.talbevan.piratesfight.client.bean.Spring;
import com.talbevan.piratesfight.client.bean.game.ClientShoot;
import com.talbevan.piratesfight.client.bean.game.GameSide;
import com.talbevan.piratesfight.client.bean.game.TemporaryObject;
import com.talbevan.piratesfight.client.currency.ServerClock;
import com.talbevan.piratesfight.client.sound.SoundEffect;
import com.talbevan.piratesfight.client.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class GameEngine implements ShellListener, ShellWorld, Runnable {
    protected Thread engineThread;
    protected volatile boolean running;
    private final AtomicLong idSequence = new AtomicLong();
    /**
     * Zero means no frame has run yet, and frameDelta then reports a delta of 0.
     */
    protected long lastFrameTime;
    /**
     * List of Ships
     */
    protected List objects = new ArrayList();
    /**
     * Hash map of Ships.
     */
    protected Map objectsById = new HashMap();
    /**
     * List of sinking objects
     */
    protected List sinkingObjects = new ArrayList();
    /**
     * List of temporary objects, removed once their live time is over
     */
    protected List temporaryObjects = new ArrayList();
    /**
     * Pause enabled
     */
    protected boolean paused = false;
    /**
     * Game stopped
     */
    protected boolean stopped = false;
    protected int scoreRed = 0;
    protected int scoreBlue = 0;
    protected int timeLeft = 0;
    protected int roundNumber = 0;
    protected Random random = new Random();
    private ServerClock clientContext;
    private ArrowOverlay arrowOverlay;
    private ShotFactory viewState;
    private LocationType locationType = LocationType.PvE;
    private ShellManager physicsWorld;
    private BVHT collisionTree = new BVHT();
    /**
     * A concurrent map, because putMarker and removeMarker take no lock while the update loop
     * iterates its values; that iteration does not throw on concurrent change.
     */
    private Map markers = new ConcurrentHashMap();
    private ShipCannon playerShip;


    protected CoordinateMapper transform;
    private UpdateManager effects;

    protected Activity3D activity;

    /**
     * The shell manager gets this engine as its listener and world, plus a tracer built over the
     * ships list and this engine.
     */
    public GameEngine( Activity3D activity, ServerClock clientContext ) {
        this.activity = activity;
        this.clientContext = clientContext;
        this.transform = Spring.getInstance().getTransform();
        this.arrowOverlay = new ArrowOverlay();
        this.viewState = createViewState();
        this.physicsWorld = new ShellManager(this, new ShotTracer(this.objects, this));
        this.effects = new UpdateManager(activity.getScene());
    }

    /**
     * running is set before the thread starts so the loop does not exit at once; as a daemon, the
     * thread does not keep the process alive.
     */
    public void start() {
        this.running = true;
        this.engineThread = new Thread(this, "GameEngine");
        this.engineThread.setDaemon(true);
        this.engineThread.start();
    }

    /**
     * Clearing running ends the loop after the current pass, and interrupt also cuts short its
     * sleep. Because this method is synchronized, it cannot release the collision tree while
     * updateEffects holds the lock.
     */
    public synchronized void stop(boolean interrupt) {
        this.running = false;
        if (interrupt) {
            this.engineThread.interrupt();
        }
        this.collisionTree.release();
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Returns the milliseconds since the previous call, from elapsedRealtime values: calls at 1000
     * and 1050 return 0 and then 50.
     */
    protected long frameDelta(long time) {
        if (lastFrameTime == 0) lastFrameTime = time;
        final long result = time - lastFrameTime;
        lastFrameTime = time;
        return result;
    }

    @Override
    public void run() {
        // Reset so the first pass after a restart gets a delta of 0, not the time since the last
        // run.
        lastFrameTime = 0;
        while (running) {
            try {
                long startTime = SystemClock.elapsedRealtime();
                long time = frameDelta(startTime);

                if (!paused) {
                    // The delta passed on is in milliseconds; updateEffects scales it by 1E-3
                    // where physics and temporary objects take it.
                    updateEffects(startTime, time);
                }
                // Aims at a 50 ms period: a pass that took 12 ms sleeps 38 ms, and one that took
                // 60 ms does not sleep.
                long sleepTime = 50L - (SystemClock.elapsedRealtime() - startTime);
                if (sleepTime > 0L) {
                    Thread.sleep(sleepTime);
                }
            } catch (InterruptedException e) {
            } catch (Exception e) {
                // Any other failure is logged and clears running, so the thread ends.
                Logger.error("Game Engine error", e);
                running = false;
            }
        }
    }

    public void setPlayerShip(ShipCannon ship) {
        this.playerShip = ship;
    }

    public void update(float elapsedSeconds, long startTime) {
        this.effects.update(elapsedSeconds, startTime);
    }

    /**
     * Lets callers drop a sinking ship early; otherwise updateEffects removes it once sinkStep
     * reports done.
     */
    public synchronized void removeSinkingObject( BattleShip object ) {
        this.sinkingObjects.remove(object);
    }

    /**
     * Each pass steps live ships, advances sinking ones, runs shell physics, ages temporary
     * objects, fades markers and refreshes arrows, then notifies the activity.
     */
    protected synchronized void updateEffects(long startTime, float elapsedSeconds) {
        int size = objects.size();
        for (int i = 0; i < size; i++) {
            BattleShip object = (BattleShip) objects.get(i);
            object.step(startTime, elapsedSeconds);
        }

        for (int i = 0; i < sinkingObjects.size(); i++) {
            BattleShip object = (BattleShip) sinkingObjects.get(i);
            // When sinkStep returns true, sinking is over: the node leaves the scene and i steps
            // back to re-check the element shifted into this slot.
            if (object.sinkStep()) {
                sinkingObjects.remove(i);
                activity.getScene().removeChild(object.getNode());
                i--;
            }
        }

        physicsWorld.update(startTime, elapsedSeconds * 1E-3f);

        long currentTime = SystemClock.elapsedRealtime();
        for (int i = 0; i < temporaryObjects.size(); i++) {
            TemporaryObject object = (TemporaryObject) temporaryObjects.get(i);
            // An object lives while its start plus live time is still ahead of now; once it
            // expires, its model is removed and the index steps back.
            if (object.getStartTime() + object.getLiveTime() > currentTime) {
                object.tact(elapsedSeconds * 1E-3F);
            } else {
                object.removeModel();
                temporaryObjects.remove(i);
                i--;
            }
        }

        if (playerShip != null) {
            for (Iterator iterator = markers.values().iterator(); iterator.hasNext(); ) {
                TransparentStatic point = (TransparentStatic) iterator.next();
                // Alpha is (distance - 80) / radius, clamped to 0.2..1: with radius 100, a ship
                // 130 away gives 0.5, one 50 away gives 0.2, and one 300 away gives 1.
                point.getModel().setDiffuseColor(1f, 1f, 1f, AngleMath.clampValue((playerShip.getWorldPosition().getXYDist( point.getPosition() )-80f)/point.getTransparentRadius(), 0.2f, 1f));
            }

            // Arrows refresh only once a player ship is set; the synchronized call re-enters the
            // lock this thread already holds.
            refreshArrows();
        }

        activity.onEngineTick(startTime, elapsedSeconds);
    }

    /**
     * Calls update on every ship, and lateTactObjects below makes a second pass with onUpdate;
     * neither method takes the engine lock.
     */
    public void tactObjects(float dt, long l) {
        for (int i = 0, size = objects.size(); i < size; i++) {
            BattleShip object = (BattleShip) objects.get(i);
            object.update(dt, l);
        }
    }

    public void lateTactObjects(float dt, long l) {
        for (int i = 0, size = objects.size(); i < size; i++) {
            BattleShip object = (BattleShip) objects.get(i);
            object.onUpdate(dt, l);
        }
    }

    /**
     * The activity's player ship is passed as the current target, so it gets no arrow and its side
     * picks each arrow's texture row.
     */
    public synchronized void refreshArrows() {
        arrowOverlay.update(objects, activity.getPlayerShip());
    }


    @Override
    public void onShellHit(BattleShip object, Shell hitSubject, Vector3d hitPoint) {
        // Both sound and wake need a player ship; the volume comes from the shell's position
        // relative to it, and one of two hit sounds is picked at random.
        if (activity.getPlayerShip() != null) {
            activity.playSound(random.nextBoolean() ? SoundEffect.SHOT_HIT_1 : SoundEffect.SHOT_HIT_2, activity.getSoundVolume(hitSubject.getCurPos().getXY(), activity.getPlayerShip().getWorldPosition().getXY()));
            object.playWake(hitPoint);
        }
    }

    /**
     * Picks the finish effect by projectile index: 0 adds Effect(0) with one of two miss sounds, 7
     * adds an effect with no sound, and 27 adds an effect with a hit sound. traceHit sets 27 when
     * a shot meets static geometry.
     */
    @Override
    public void onShellMiss(Shell shot) {
        BallisticProjectile bomb = (BallisticProjectile) shot;
        Effect effect;
        switch (bomb.getIndex()) {
            case 0: {
                effect = new Effect(0);
                Vector3d hitPoint = bomb.getCurPos();

                // y goes through transform.invertAngle, and the effect is scaled evenly by
                // transform.getScale.
                effect.setPosition(hitPoint.getX(), transform.invertAngle(hitPoint.getY()), hitPoint.getZ());
                effect.setScale(transform.getScale(), transform.getScale(), transform.getScale());

                activity.getScene().addChild(effect);

                if (activity.getPlayerShip() != null) {
                    activity.playSound(random.nextBoolean() ? SoundEffect.MISS_SPLASH_1 : SoundEffect.MISS_SPLASH_2,
                            activity.getSoundVolume(shot.getCurPos().getXY(), activity.getPlayerShip().getWorldPosition().getXY()));
                }
                break;
            }
            case 7: {
                effect = new Effect(7);
                Vector3d hitPoint = bomb.getCurPos();
                effect.setScale(transform.getScale(), transform.getScale(), transform.getScale());
                effect.setPosition(hitPoint.getX(), transform.invertAngle(hitPoint.getY()), hitPoint.getZ());

                activity.getScene().addChild(effect);
                break;
            }
            case 27: {
                effect = new Effect(27);
                Vector3d hitPoint = bomb.getCurPos();

                effect.setPosition(hitPoint.getX(), transform.invertAngle(hitPoint.getY()), hitPoint.getZ());

                effect.setScale(transform.getScale(), transform.getScale(), transform.getScale());

                activity.getScene().addChild(effect);

                if (activity.getPlayerShip() != null) {
                    activity.playSound(random.nextBoolean() ? SoundEffect.SHOT_HIT_1 : SoundEffect.SHOT_HIT_2,
                            activity.getSoundVolume(shot.getCurPos().getXY(), activity.getPlayerShip().getWorldPosition().getXY()));
                }
                break;
            }
            default:
                // Any other index throws, so each projectile index in use needs its own case here.
                throw new RuntimeException("no finish effect for bomb.getNormalFinishEffectId() = " + bomb.getIndex());
        }
    }

    /**
     * The ship goes into the list, the id map and the simulator's targets; removeObject undoes all
     * three and also releases the ship.
     */
    public synchronized BattleShip addObject(BattleShip object) {
        objects.add(object);
        objectsById.put(object.getId(), object);
        physicsWorld.getSimulator().addTarget(object);
        return object;
    }

    public void handleShell(Shell shell) {
        BallisticProjectile bomb = (BallisticProjectile) shell;
        physicsWorld.addShell(shell);
        effects.add(bomb);
        if (playerShip != null) {
            activity.getSoundPlayer().playSound(SoundEffect.CANNON_MIDDLE, activity.getSoundVolume(playerShip.getWorldPosition(), shell.getCurPos()));
        }
    }

    public void showShoot(ClientShoot clientShoot) {
        activity.showShoot(clientShoot);
    }


    public synchronized void removeObject(BattleShip object) {
        objects.remove(object);
        objectsById.remove(object.getId());

        physicsWorld.getSimulator().removeTarget(object);
        object.release();
    }

    public synchronized void sinkObject(BattleShip object) {
        // Labels are cleared first, then removeObject takes the ship off the live list and the
        // simulator; after that it stays in sinkingObjects until sinkStep finishes.
        object.clearLabels();
        removeObject(object);
        sinkingObjects.add(object);

        Object3d node = object.getNode();
        // Particle effects attached to the hull are stopped when sinking begins.
        for (int i = 0; i < node.childsCount(); i++) {
            Object3d child = node.getChild(i);
            if (child instanceof ParticlesEffect) {
                ((ParticlesEffect) child).stop();
            }
        }
    }

    /**
     * Returns unmodifiable list of Ships
     */
    public List getObjects() {
        //noinspection ReturnOfCollectionOrArrayField
        synchronized (objects) {
            // A read-only view over the live list, not a copy, so later additions and removals
            // show through it; it locks the list itself, not the engine.
            return Collections.unmodifiableList(objects);
        }
    }

    public synchronized List getObjectsBySide( GameSide side ) {
        // Only engaged ships of the given side are collected; 10 is just the starting capacity.
        ArrayList targets = new ArrayList(10);
        collectSide(side, targets);
        return targets;
    }

    private void collectSide( GameSide side, List willBeFilled ) {
        for (int i = 0, size = objects.size(); i < size; i++) {
            BattleShip object = (BattleShip) objects.get(i);
            if (side.equals(object.getSide()) && object.isEngaged()) {
                willBeFilled.add(object);
            }
        }
    }

    public synchronized BattleShip findObjectByModel( Object3d object3d ) {
        for (Iterator iterator = objects.iterator(); iterator.hasNext(); ) {
            BattleShip block = (BattleShip) iterator.next();
            if (block.getNode().isEqual(object3d)) {
                return block;
            }
        }
        return null;
    }

    public synchronized BattleShip findObjectByName( String name ) {
        for (Iterator iterator = objects.iterator(); iterator.hasNext(); ) {
            BattleShip block = (BattleShip) iterator.next();
            // A null name throws NullPointerException, and a ship whose text is null never
            // matches.
            if (name.equals(block.getText())) {
                return block;
            }
        }
        return null;
    }

    public synchronized List getOthers( BattleShip object, Set exclude ) {
        List others = new ArrayList();

        for (Iterator iterator = objects.iterator(); iterator.hasNext(); ) {
            BattleShip o = (BattleShip) iterator.next();
            // exclude holds ship ids, not ships; the given ship itself is always left out.
            if (!object.equals(o) && !exclude.contains(o.getId())) {
                others.add(o);
            }
        }

        return others;
    }

    /**
     * Gives each cannon of the group the last object, other than the player ship, that it can hit.
     *
     * @param node the group whose cannons get targets
     */
    public void applyTargets( ObjectGroup node ) {
        if (node.init() != null) {
            for (Iterator iterator = node.init().iterator(); iterator.hasNext(); ) {
                Cannon cannon = (Cannon) iterator.next();

                // The target is cleared first, so a cannon that can hit no candidate ends up with
                // no target.
                cannon.setTarget((BattleShip) null);

                for (int i = 0, size = objects.size(); i < size; i++) {
                    BattleShip wo = (BattleShip) objects.get(i);
                    // Candidates must also report isFriendly, and the player check compares
                    // references with the playerShip field; later matches overwrite earlier ones.
                    if (playerShip != wo && wo.isFriendly()) {
                        if (cannon.canHit(wo)) {
                            cannon.setTarget(wo);
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the nearest target
     */
    public synchronized BattleShip findNearest( BattleShip object, int maxDistance ) {
        BattleShip nearestTarget = null;
        if (object != null) {
            // -1 marks that no candidate has been found yet.
            int nearestDistance = -1;
            for (int i = 0; i < objects.size(); i++) {
                BattleShip nextObject = (BattleShip) objects.get(i);
                if (!object.equals(nextObject) && nextObject.isFriendly() && nextObject.isHighlighted()) {
                    // The distance is cut to an int before comparing: 12.7 and 12.2 both become
                    // 12, and the earlier ship stays because the test is strict. It must also be
                    // strictly below maxDistance.
                    final int distance = (int) object.distanceTo(nextObject);
                    if ((nearestDistance == -1 || distance < nearestDistance) && distance < maxDistance) {
                        nearestDistance = distance;
                        nearestTarget = nextObject;
                    }
                }
            }
        }

        return nearestTarget;
    }

    @Override
    public HitSurface traceHit( Vector3d gstart, Vector3d gend, Shell shell, Vector3d hitPoint ) {
        HitSurface surface = traceShot(gstart, gend, shell.getSpin(), hitPoint);

        // Only STATIC changes the shell: index 27 makes onShellMiss spawn that effect, while WATER
        // and NONE leave the index as it was.
        switch (surface) {
            case STATIC:
                ((BallisticProjectile) shell).setIndex(27);
                break;
        }

        return surface;
    }

    public HitSurface traceShot( Vector3d vFrom, Vector3d vTo, float spin, Vector3d worldHit ) {
        HitSurface surface;
        Vector3d collision = null;

        // Both tests always run; when both hit, the one nearer vFrom by squared distance wins, and
        // a tie goes to STATIC.
        Vector3d waterHit = intersectWater(vFrom, vTo);
        Vector3d otherHit = traceSphere(vFrom, vTo, spin);

        if (otherHit == null) {
            if (waterHit == null) {
                surface = HitSurface.NONE;
            } else {
                surface = HitSurface.WATER;
                collision = waterHit;
            }
        } else {
            if (waterHit == null) {
                surface = HitSurface.STATIC;
                collision = otherHit;
            } else {
                if (vFrom.sqrDistTo(otherHit) > vFrom.sqrDistTo(waterHit)) {
                    surface = HitSurface.WATER;
                    collision = waterHit;
                } else {
                    surface = HitSurface.STATIC;
                    collision = otherHit;
                }
            }
        }

        // worldHit is left untouched when nothing was hit
        if (collision != null) {
            worldHit.set(collision);
        }
        return surface;
    }

    public Vector3d intersectWater( Vector3d v1, Vector3d v2 ) {
        // The segment meets the plane z = 0 at lambda = z1 / (z1 - z2); going from z 10 to -5
        // gives 10/15, two thirds of the way along. Equal z values give an infinite or NaN lambda,
        // which fails the range test and returns null.
        final float lambda1 = v1.z / (v1.z - v2.z);
        return lambda1 >= 0f && lambda1 <= 1f ? new Vector3d(v1.x + lambda1 * (v2.x - v1.x), v1.y + lambda1 * (v2.y - v1.y), 0f) : null;
    }

    public Vector3d traceSphere( Vector3d gstart, Vector3d gend, float spin ) {
        // A new collider is made for each call and its ghit point is copied into a fresh vector,
        // so traces share no result objects.
        gcollide collider = new gcollide();

        if (collisionTree.traverseMoveSphere(gstart, gend, spin, collider))
            return new Vector3d(collider.ghit.x, collider.ghit.y, collider.ghit.z);
        else
            return null;
    }

    /**
     * The same sweep as traceSphere, but it returns the collider's p point instead of ghit.
     */
    public Vector3d traceSphereHit( Vector3d gstart, Vector3d gend, float spin ) {
        gcollide collider = new gcollide();

        if (collisionTree.traverseMoveSphere(gstart, gend, spin, collider))
            return new Vector3d(collider.p.x, collider.p.y, collider.p.z);
        else
            return null;
    }

    public Vector3d traceParabola( Vector3d source, Vector3d start, Vector3d acceleration ) {
        gcollide collider = new gcollide();

        if (collisionTree.traverseParabola(source, start, acceleration, collider))
            return new Vector3d(collider.p.x, collider.p.y, collider.p.z);
        else
            return null;
    }

    public Vector3d traceAll( Vector3d source, Vector3d start, Vector3d acceleration, gcondition condition ) {
        // Static geometry and ships are traced separately. When both hit, the hit with the smaller
        // horizontal distance from source wins and a tie keeps the static hit; null means neither
        // hit.
        Vector3d staticHit = traceParabola(source, start, acceleration);
        HitResult parabola = getPhysicsWorld().getSimulator().sweepParabola( source, start, acceleration, condition );

        if (parabola.isHit()) {
            if (staticHit != null) {
                float staticDist = staticHit.getXYDist(source);
                float objectDist = parabola.getHitPoint().getXYDist(source);
                if (staticDist > objectDist) {
                    staticHit = parabola.getHitPoint();
                }
            } else {
                staticHit = parabola.getHitPoint();
            }
        }

        return staticHit;
    }

    public synchronized BattleShip getObjectById( Long id ) {
        // Finds only ships added through addObject and not yet removed.
        return (BattleShip) objectsById.get( id );
    }

    public boolean isPaused() {
        return paused;
    }

    public void setScoreRed( int scoreRed ) {
        this.scoreRed = scoreRed;
    }

    public void setScoreBlue( int scoreBlue ) {
        this.scoreBlue = scoreBlue;
    }

    public void setTimeLeft( int timeLeft ) {
        this.timeLeft = timeLeft;
    }

    public void setRoundNumber( int roundNumber ) {
        this.roundNumber = roundNumber;
    }

    public synchronized void addTemporaryObject( TemporaryObject object ) {
        this.temporaryObjects.add(object);
    }

    public void setLocationType( LocationType locationType ) {
        this.locationType = locationType;
    }

    public LocationType getLocationType() {
        return locationType;
    }

    public BVHT getCollisionTree() {
        return collisionTree;
    }

    public boolean isStopped() {
        return stopped;
    }

    public ArrowOverlay getArrowOverlay() {
        return arrowOverlay;
    }

    public ShotFactory getViewState() {
        return this.viewState;
    }

    /**
     * A factory hook that subclasses may override; it runs inside the constructor, before any
     * subclass fields are set.
     */
    protected ShotFactory createViewState() {
        return new ShotFactory();
    }

    public ServerClock getClientContext() {
        return this.clientContext;
    }

    public Activity3D getActivity() {
        return activity;
    }

    public ShellManager getPhysicsWorld() {
        return physicsWorld;
    }

    /**
     * Markers are keyed by id, and the update loop fades them only while a player ship is set.
     */
    public void putMarker( Long id, TransparentStatic label ) {
        this.markers.put( id, label );
    }

    public void removeMarker( Long id ) {
        this.markers.remove( id );
    }

    public void setStopped( boolean stopped ) {
        this.stopped = stopped;
    }
}
