/*
 * Drives one ship's scene node in a naval battle view, plus the billboards that float above it:
 * name label, health bar, speech bubble, voice icon, overlay and floating point counters. Routes
 * reach both the inherited engine and a second RouteFollower, engine2; update() reads engine2's
 * heading and position, places the node, and tilts the turret child by a smoothed turn rate and a
 * periodic sway. tick() must run before the node is shown, because its first call raises
 * needsShow, which the next update() acts on. attachTo() moves every existing overlay element onto
 * a new root node, and sinkStep() is called repeatedly to sink the hull.
 */
package com.talbevan.b.scene;

import com.rensabex.core.FlatObject;
import com.rensabex.core.FxWaterRenderer;
import com.rensabex.core.Mesh3dAnimator;
import com.rensabex.core.Object3d;
import com.rensabex.core.Rect2d;
import com.rensabex.core.Scene;
import com.rensabex.effects.Effect;
import com.rensabex.effects.SmoothAppearEffect;
import com.rensabex.glfont.TextObject;
import com.talbevan.b.camera.SmoothValue;
import com.talbevan.b.camera.Target2;
import com.talbevan.route.Route;
import com.talbevan.route.RouteFollower;
import com.talbevan.physics.AngleMath;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.SpringConstants;
import com.talbevan.piratesfight.client.bean.game.GameSide;
import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.Widget3d;
import com.talbevan.piratesfight.client.gui.layout.GroupLayout;
import com.talbevan.piratesfight.client.gui.layout.Layout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BattleShip extends MovingObject implements Target2 {

    /**
     * Each animation key array holds two number pairs; START_KEYS is STOP_KEYS with the pairs in
     * reverse order.
     */
    public static final int[] ANIM_FORWARD_KEYS = new int[]{
            0, 700,
            1, 700
    };
    public static final int[] ANIM_STOP_KEYS = new int[]{
            2, 500,
            3, 500
    };
    public static final int[] ANIM_START_KEYS = new int[]{
            3, 500,
            2, 500
    };
    /**
     * Clamp ranges for the turret filters: sway is limited to ±10° and the turn-rate pitch to
     * ±20°, both in radians.
     */
    private static final float SWAY_MIN = AngleMath.degToRad(-10);
    private static final float SWAY_MAX = AngleMath.degToRad(10);
    private static final float PITCH_MIN = AngleMath.degToRad(-20);
    private static final float PITCH_MAX = AngleMath.degToRad(20);
    private static final float SWAY_AMPLITUDE = AngleMath.degToRad(5);
    protected String text;
    protected TextObject nameLabel;
    protected Rect2d healthBar;
    protected Rect2d speechBubble;
    protected Rect2d voiceIcon;
    protected Rect2d overlay;
    protected int score;
    protected int lives;
    protected float heading;
    protected float offsetX;
    protected float offsetY;
    protected float offsetZ;
    protected int[] assignedSlots;
    protected float hpRatio;
    protected float speed;
    protected float accel;
    protected TextObject plusLabel;
    protected TextObject minusLabel;
    protected float altitude;
    /**
     * Set by ShipEngineListener.onStep and copied into turnLatched by update().
     */
    boolean turning;
    protected Object3d node;
    /**
     * Cached result of getTurret(); attachTo() clears it so the next lookup searches the new node.
     */
    protected Object3d turretNode;
    protected Effect wakeEffect = new Effect(5);
    protected boolean friendly = true;
    protected boolean highlighted = false;
    protected int currentHp = 0;
    protected int maxHp = 0;
    /**
     * Starts at -1 so the first setHealth() call always differs from it and builds the health bar.
     */
    protected float hpFraction = -1;
    protected Vector3d position = new Vector3d();
    private float radius;
    protected GameSide side = null;
    protected int layer = 1;
    protected int slot = 0;
    protected boolean sunk = false;
    /**
     * Raised by the first tick() and consumed by update(); volatile so a write from another thread
     * is seen by the updating thread.
     */
    protected volatile boolean needsShow = false;
    protected int teamId;
    protected Scene scene;
    private Effect trailEffect;
    /**
     * Only ever set to true in this class, so once a step has been seen, wasTurning() keeps
     * returning true.
     */
    private boolean turnLatched;
    private boolean plusVisible;
    private boolean minusVisible;
    private float swayPhase;
    private boolean started;
    private int jitterRoll = 0;
    private int jitterPitch = 0;
    private int jitterYaw = 0;
    private SmoothAppearEffect appearEffect = new SmoothAppearEffect();
    private Random random = new Random();
    private FxWaterRenderer waterRenderer;
    private Mesh3dAnimator animator;
    private Object3d nameNode = new Object3d();
    private List sentMessages = new ArrayList();
    /**
     * Runs as a field initializer after the MovingObject constructor, so controller already exists
     * when this engine is built.
     */
    private RouteFollower engine2 = createController();
    /**
     * Two smoothing filters feed the turret angles, pitch from the turn rate and yaw from the
     * sway.
     */
    private SmoothValue pitchFilter = new SmoothValue(-0.001f);
    private SmoothValue yawFilter = new SmoothValue(-0.001f);
    private long timestamp = 0;
    private int plusValue = 0;
    private long plusTimer = 0;
    private int minusValue = 0;
    private long minusTimer = 0;
    private List playerNames;
    private Widget3d nameGui;
    private GroupLayout infoPanel;

    public BattleShip(int objId, Scene scene, Object3d root, int teamId, List playerNames) {
        // teamId goes to the super constructor as the inherited engine's height and, below, to
        // engine2 as its height too.
        super(objId, teamId);
        this.scene = scene;
        init();
        // The wake effect is kept on the node but stopped and set to half scale; playWake() starts
        // it later.
        wakeEffect.removeIfNotWork(false);
        wakeEffect.afterLife(false);
        wakeEffect.stop();
        wakeEffect.setScale(0.5f, 0.5f, 0.5f);
        // root must be non-null here, because attachTo() adds effects to it straight away.
        attachTo(root);
        engine2.setHeight(teamId);
        this.teamId = teamId;
        this.playerNames = playerNames;

        nameGui = new Widget3d(nameNode, new Vector3d(0.0f, 0.0f, controller.getScale() * 200), 0, 0, Anchor.CENTER);
        // The panel is 200×50 units times the controller scale, with its left edge at -100 so that
        // it is centred on the name widget.
        infoPanel = new GroupLayout(-100.0f * controller.getScale(), 0.0f, 200.0f * controller.getScale(), 50.0f * controller.getScale()
                , true, 1, Anchor.LEFT_DOWN, Layout.centerHorizontal);
        nameGui.verticalSpan(infoPanel);

    }

    /**
     * Takes each existing overlay element off its old parent and adds it to root in the same
     * order, so created labels follow the ship to a new node. The health bar is handled only when
     * SpringConstants.constValue is 1 or the ship is not a ShipCannon, the same gate used by
     * setHealth() and clearLabels().
     */
    public void attachTo(Object3d root) {
        if (SpringConstants.constValue == 1 || !(this instanceof ShipCannon)) {
            if (healthBar != null) {
                healthBar.remove();
            }
        }
        if (speechBubble != null) {
            speechBubble.remove();
        }
        if (voiceIcon != null) {
            voiceIcon.remove();
        }
        if (nameLabel != null) {
            nameLabel.remove();
        }
        if (overlay != null) {
            overlay.remove();
        }
        if (nameNode != null) {
            nameNode.remove();
        }
        if (plusLabel != null) {
            plusLabel.remove();
        }
        if (minusLabel != null) {
            minusLabel.remove();
        }
        // The appear effect is detached first and re-targeted to the new node below, so it is
        // never parented twice.
        appearEffect.remove();

        this.node = root;
        // Clearing the cache makes getTurret() take the turret from root's children on its next
        // call.
        this.turretNode = null;

        if (SpringConstants.constValue == 1 || !(this instanceof ShipCannon)) {
            if (healthBar != null) {
                this.node.addChild(healthBar);
            }
        }
        if (speechBubble != null) {
            this.node.addChild(speechBubble);
        }
        if (voiceIcon != null) {
            this.node.addChild(voiceIcon);
        }
        if (nameLabel != null) {
            this.node.addChild(nameLabel);
        }
        if (overlay != null) {
            this.node.addChild(overlay);
        }
        if (nameNode != null) {
            this.node.addChild(nameNode);
        }
        if (plusLabel != null) {
            this.node.addChild(plusLabel);
        }
        if (minusLabel != null) {
            this.node.addChild(minusLabel);
        }
        // The wake is removed before being re-added so it has only one parent.
        wakeEffect.remove();
        this.node.addChild(wakeEffect);
        this.node.addChild(appearEffect);
        appearEffect.setTarget(this.node);

        addWakeSplash();
        // Re-creates the trail on the new node only if a trail was active, since setTrail binds
        // the effect to the node's native pointer.
        setTrail(trailEffect != null);
    }

    /**
     * Adds a fresh Effect child on every call unless the ship is sunk; attachTo() calls it on each
     * reattach.
     */
    protected void addWakeSplash() {
        if (!sunk) {
            node.addChild(new Effect(35));
        }
    }

    public Object3d getNode() {
        return node;
    }

    /**
     * Factory called from a field initializer; subclasses may return a different RouteFollower.
     */
    protected RouteFollower createController() {
        return new ShipEngineListener(this);
    }

    /**
     * Replaces any previous overlay, detaches the new one from wherever it was, and adds it to the
     * current node; node must already be set.
     */
    public void setOverlay(Rect2d overlay) {
        clearOverlay();
        this.overlay = overlay;
        this.overlay.remove();
        this.node.addChild(this.overlay);
    }

    public Rect2d getOverlay() {
        return overlay;
    }

    public void clearOverlay() {
        if (overlay != null) {
            overlay.remove();
            overlay = null;
        }
    }

    private void init() {
    }

    public void onPrepare() {
    }

    public long getId() {
        return id;
    }

    public void update(float tpf, long curTime) {
        // The heading from before this advance is kept so the per-frame turn can be measured
        // below.
        float last = engine2.getHeading();
        engine2.advance(tpf, curTime);

        if (needsShow) {
            // On the frame that first shows the ship, engine2's damper is synced before heading
            // and position are read.
            engine2.syncDamper();
        }

        heading = engine2.getHeading();
        position.set(engine2.getPosition());

        if (turning) {
            turnLatched = true;
        }

        // Position components pass through the coordinate mapper, and the heading becomes the
        // node's Z rotation in degrees.
        node.setPosition(controller.mapYaw(position.x), controller.invertAngle(position.y), controller.mapPitch(position.z));
        node.setRotationZ(AngleMath.radToDeg(controller.mapRoll(heading)));

        if (!sunk) {
            Object3d turret = getTurret();

            if (turret != null) {
                // Turn rate is the heading change times 6. For example, a step of 0.01 rad gives
                // 0.06 rad (about 3.4°), well inside the ±20° clamp.
                float rate = AngleMath.angleDelta(last, heading) * 6f;
                pitchFilter.setTarget(AngleMath.clampValue(rate, PITCH_MIN, PITCH_MAX));
                pitchFilter.update(tpf);

                // computeSway() reaches at most 5° while the clamp allows 10°, so clamping leaves
                // its value unchanged.
                yawFilter.setTarget(AngleMath.clampValue(computeSway(tpf), SWAY_MIN, SWAY_MAX));
                yawFilter.update(tpf);

                // Mirrored filter outputs become degrees; the Y rotation is negated.
                turret.setRotationX(AngleMath.radToDeg(AngleMath.mirrorAngle(pitchFilter.getValue())));
                turret.setRotationY(-AngleMath.radToDeg(AngleMath.mirrorAngle(yawFilter.getValue())));
            }
        }

        // Showing happens after the node has been positioned, so the ship appears at its current
        // place; ShipCannon skips the appear effect.
        if (needsShow) {
            needsShow = false;

            if (!(this instanceof ShipCannon)) {
                appearEffect.show();
            }
            node.setVisible(true);
            onShow();
        }
    }

    public void onUpdate(float dt, long curTime) {
    }

    /**
     * Only the name widget height follows the new Z offset (offsetZ + 60 × scale); labels already
     * created keep the height they were given when built.
     */
    public void setOffset(float x, float y, float z) {
        this.offsetX = x;
        this.offsetZ = z;
        offsetY = y;

        nameGui.setHeight(offsetZ + controller.getScale() * 60);
    }

    /**
     * The same route is passed to the inherited engine (with its activate and deactivate handling)
     * and to engine2.
     */
    @Override
    public void applyState(Route route) {
        super.applyState(route);
        engine2.setRoute(route);
    }

    /**
     * Both engines receive tpf through setSpeed.
     */
    @Override
    public void advance(float tpf) {
        super.advance(tpf);
        engine2.setSpeed(tpf);
    }

    protected void onShow() {
    }

    public float getMirroredHeading() {
        return AngleMath.mirrorAngle(heading);
    }

    public float getHeading() {
        return heading;
    }

    public float getX() {
        return position.x;
    }

    public float getY2() {
        return position.y;
    }

    public Vector3d getPosition() {
        return position;
    }

    public void hideAppear() {
        appearEffect.hide();
    }

    /**
     * Takes the node's last child the first time it is called after attachTo() and caches it; if
     * the node has no children it stays null and the lookup is retried on the next call.
     */
    public Object3d getTurret() {
        if (turretNode == null) {
            int count = node.childsCount();

            if (count > 0) turretNode = node.getChild(count - 1);
        }
        return turretNode;
    }

    // Periodic sway with a 3000 ms period
    private float computeSway(float dt) {
        // Phase accumulates dt and wraps at 3000. For example, 3100 becomes 100, and at 750 the
        // sine is 1, which gives the full 5° sway.
        swayPhase += dt;
        if (swayPhase >= 3000.0f) {
            swayPhase %= 3000.0f;
        }
        float wave = (float) Math.sin(swayPhase * 6.2831855f / 3000.0f);
        return SWAY_AMPLITUDE * wave;
    }

    @Override
    public void tick(float tpf) {
        // Only the first tick raises needsShow; setStarted(false) makes a later tick raise it
        // again.
        if (!started) {
            started = true;
            needsShow = true;
        }
        tickTimers(tpf);
    }

    /**
     * Each call stops the trail, lowers the node by 1 and adds a small fixed rotation. From a Z of
     * 0 it returns true on the call that takes Z to -101; if the ship is already sunk it returns
     * true at once.
     */
    public boolean sinkStep() {
        setTrail(false);

        if (!isSunk()) {
            node.setPositionZ(node.getPositionZ() - 1f);
            // The three jitters are drawn once in the range -3..3 and then reused; if all three
            // come out 0 they are drawn again on the next call.
            if (jitterRoll == 0 && jitterPitch == 0 && jitterYaw == 0) {
                jitterRoll = random.nextInt(7) - 3;
                jitterPitch = random.nextInt(7) - 3;
                jitterYaw = random.nextInt(7) - 3;
            }
            // X gains the pitch jitter, Y loses the yaw jitter (since -(-y + yaw) = y - yaw), and
            // Z gains the roll jitter.
            node.setRotation(node.getRotationX() + jitterPitch, -(-node.getRotationY() + jitterYaw),
                    node.getRotationZ() + jitterRoll);

            // The water is pressed at the engine's X/Y only while the node is above Z = -70.
            if (waterRenderer != null && (node.getPositionZ() > -70f)) {
                waterRenderer.pressWater(readX(), readY(), -10f, true);
            }

            return node.getPositionZ() < -100;
        } else {
            return true;
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // Re-setting the same non-null text is skipped; a null text always falls through.
        if (this.text != null && this.text.equals(text)) {
            return;
        }
        this.text = text;
        if (nameLabel == null) {
            nameLabel = new TextObject();
            // The label is created once, on the first call, at offsetZ + 20 scaled, billboarded,
            // and not pickable.
            nameLabel.setPosition(0, -0f, controller.getScale() * (getOriginZ() + 20f));
            nameLabel.setBasePoint(0.5f, 0f);
            nameLabel.setFont("comic.ttf");
            nameLabel.setSize(26.26f * controller.getScale());

            // Friendly ships get a red label and other ships a green one; setFriendly() applies
            // the same mapping later.
            if (friendly) {
                nameLabel.setColor(1.0f, 0f, 0f, 1f);
            } else {
                nameLabel.setColor(0f, 1f, 0f, 1f);
            }

            nameLabel.setMode(FlatObject.BILLBOARD);
            nameLabel.setPickable(false);
            node.addChild(nameLabel);
        }

        nameLabel.setText(this.text);
    }

    public void setHealth(int currentHp, int hpMax) {
        this.currentHp = currentHp;
        this.maxHp = hpMax;
        // A maximum of 0 gives a fraction of 0 instead of a division by zero.
        float newHf = hpMax != 0 ? (float) this.currentHp / hpMax : 0;

        if (hpFraction != newHf) {
            hpFraction = newHf;

            // The health bar is built lazily on the first change, at offsetZ + 40 scaled.
            if (SpringConstants.constValue == 1 || !(this instanceof ShipCannon)) {
                if (healthBar == null) {
                    healthBar = new Rect2d();
                    healthBar.setTexture("battle/health_new.png");
                    healthBar.setMode(FlatObject.BILLBOARD);
                    healthBar.setPickable(false);
                    healthBar.transformByParent(true);
                    healthBar.setPosition(0, -0f, controller.getScale() * (getOriginZ() + 40f));
                    healthBar.setSize(100.0f * controller.getScale(), 10f * controller.getScale());
                    healthBar.setBasePoint(0.5f, 0.0f);
                    node.addChild(healthBar);
                }
                // A half-width texture window slides with health: a fraction of 1 maps to u
                // 0..0.5, 0.5 to u 0.25..0.75, and 0 to u 0.5..1.
                healthBar.setTextureCoords(0.5f - hpFraction / 2f, 0f, 1f - hpFraction / 2f, 1);
            }
        }
    }

    public int getTeamId() {
        return teamId;
    }

    /**
     * The argument is a texture path; any previous bubble is removed first, and the new one is
     * placed 200 scaled units up.
     */
    public void setSpeechBubble(String speechBubble) {
        clearSpeechBubble();
        this.speechBubble = new Rect2d();
        this.speechBubble.setTexture(speechBubble);
        this.speechBubble.setTextureCoords(0, 0, 1, 1);
        this.speechBubble.setSize(50f * controller.getScale(), 50f * controller.getScale());
        this.speechBubble.setPosition(0, -0f, controller.getScale() * (200f));
        this.speechBubble.setBasePoint(0.5f, 0.0f);
        this.speechBubble.setMode(FlatObject.BILLBOARD);
        node.addChild(this.speechBubble);
    }

    public void clearSpeechBubble() {
        if (speechBubble != null) {
            node.removeChild(speechBubble);
            speechBubble = null;
        }
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public int getCurrentHp() {
        return currentHp;
    }

    public int getMaxHp() {
        return maxHp;
    }

    public float getHpFraction() {
        return hpFraction;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setLives(int lives) {
        this.lives = lives;
    }

    /**
     * Removes the name label, the speech bubble and, under the same ShipCannon gate, the health
     * bar; later setText() or setHealth() calls rebuild them.
     */
    public void clearLabels() {
        text = null;
        if (nameLabel != null) {
            node.removeChild(nameLabel);
            nameLabel = null;
        }
        if (SpringConstants.constValue == 1 || !(this instanceof ShipCannon)) {
            if (healthBar != null) {
                node.removeChild(healthBar);
                healthBar = null;
            }
        }
        if (speechBubble != null) {
            node.removeChild(speechBubble);
            speechBubble = null;
        }
    }

    public boolean isFriendly() {
        return friendly;
    }

    /**
     * Re-colours an existing label at once; when there is no label, the flag is applied when
     * setText() creates it.
     */
    public void setFriendly(boolean friendly) {
        this.friendly = friendly;
        if (nameLabel != null) {
            if (this.friendly) {
                nameLabel.setColor(1.0f, 0f, 0f, 1f);
            } else {
                nameLabel.setColor(0f, 1f, 0f, 1f);
            }
        }
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /**
     * The wake starts only when it is not already running, so calls made mid-run do not move it;
     * the Y sign is flipped.
     */
    public void playWake(Vector3d v) {
        if (!wakeEffect.isWork()) {
            wakeEffect.setPosition(v.x, -v.y, v.z);
            wakeEffect.start();
        }
    }

    /**
     * Ships are equal only when both the class and the id match, and hashCode uses the id alone to
     * stay consistent with this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BattleShip that = (BattleShip) o;

        if (id != that.id) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // XORs the upper 16 bits of the id into the lower bits.
        return id ^ (id >>> 16);
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public void setSlots(int[] slots) {
        this.assignedSlots = slots;
    }

    public boolean isSunk() {
        return sunk;
    }

    public void setSunk(boolean sunk) {
        this.sunk = sunk;
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);
    }

    public float getHpRatio() {
        return hpRatio;
    }

    /**
     * A null ratio is stored as 0.
     */
    public void setHpRatio(Integer hpRatio) {
        this.hpRatio = hpRatio != null ? hpRatio : 0;
    }

    @Override
    public GameSide getSide() {
        return side;
    }

    /**
     * Writes the id and the side ordinal into both model objects; the third argument stays 0 for
     * root and 1 for child, as in attachModel().
     */
    public void setSide(GameSide side) {
        this.side = side;
        root.setArgs(id, side.ordinal(), 0, 0);
        child.setArgs(id, side.ordinal(), 1, 0);
    }

    public void setPlayerNames(List playerNames) {
        this.playerNames = playerNames;
    }

    /**
     * Compares element by element, in order. When no names are stored, the result is true only if
     * names is also null.
     */
    public boolean hasSameNames(List names) {
        boolean ok = false;

        if (playerNames == null) {
            ok = names == playerNames;
        } else if (playerNames.size() == names.size()) {
            ok = true;

            for (int i = 0; i < playerNames.size(); i++) {
                if (!playerNames.get(i).equals(names.get(i))) {
                    ok = false;
                    break;
                }
            }
        }

        return ok;
    }

    public List getPlayerNames() {
        return playerNames;
    }

    public void setWaterRenderer(FxWaterRenderer waterRenderer) {
        this.waterRenderer = waterRenderer;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * Engaged means the current hit points are above 0.
     */
    public boolean isEngaged() {
        return currentHp > 0;
    }

    public void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    /**
     * Position with Z replaced by the altitude set through setAltitude().
     */
    public Vector3d getTargetPoint() {
        return getPosition().clone().setZ(altitude);
    }

    /**
     * The icon is built, 220 scaled units up, only on the first request to show it; hiding before
     * that does nothing.
     */
    public void setVoiceIconVisible(boolean isVisible) {
        if (isVisible && voiceIcon == null) {
            voiceIcon = new Rect2d();
            voiceIcon.setTexture("battle/voice_icon.png");
            voiceIcon.setTextureCoords(0, 0, 1, 1);
            voiceIcon.setSize(50f * controller.getScale(), 50f * controller.getScale());
            voiceIcon.setPosition(0, -0f, controller.getScale() * (220f));
            voiceIcon.setBasePoint(0.5f, 0.0f);
            voiceIcon.setMode(FlatObject.BILLBOARD);
            node.addChild(voiceIcon);
        }
        if (voiceIcon != null) {
            voiceIcon.setVisible(isVisible);
        }
    }

    public float getOriginX() {
        return offsetX;
    }

    public float getOriginZ() {
        return offsetZ;
    }

    public float getOriginY() {
        return offsetY;
    }

    /**
     * Queues the start keys once and then the forward keys with repeat on, so the forward
     * animation loops after the start.
     */
    @Override
    public void onActivate() {
        super.onActivate();
        if (animator != null) {
            animator.addKeys(ANIM_START_KEYS, false);
            animator.addKeys(ANIM_FORWARD_KEYS, true);
            animator.start();
        }
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
        if (animator != null) {
            // A repeating animation is replaced by the stop keys; otherwise the stop keys are
            // appended after what is queued.
            if (animator.isRepeat()) {
                animator.setKeys(ANIM_STOP_KEYS, false);
            } else {
                animator.addKeys(ANIM_STOP_KEYS, false);
            }
            animator.start();
        }
    }

    public void setAnimator(Mesh3dAnimator animator) {
        this.animator = animator;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public GroupLayout getInfoPanel() {
        return infoPanel;
    }

    /**
     * Returns the health bar's local offset added to the ship position, or just the position when
     * there is no bar.
     */
    public void getLabelPosition(Vector3d dst) {
        if (healthBar == null) {
            dst.set(getPosition());
        } else {
            dst.set(healthBar.getPositionX(), healthBar.getPositionY(), healthBar.getPositionZ()).add(getPosition());
        }
    }

    public List getSentMessages() {
        return sentMessages;
    }

    /**
     * Linear search using each stored element's equals().
     */
    public boolean hasMessage(String msg) {
        boolean has = false;

        for (int i = 0; i < sentMessages.size(); i++) {
            if (sentMessages.get(i).equals(msg)) {
                has = true;
                break;
            }
        }

        return has;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setAccel(float accel) {
        this.accel = accel;
    }

    public float getAccel() {
        return accel;
    }

    /**
     * Any existing trail is stopped and dropped; when trail is true, a new effect is bound to the
     * current node's native pointer with a parameter of 2 × scale.
     */
    public void setTrail(boolean trail) {
        if (this.trailEffect != null) {
            this.trailEffect.stop();
        }
        this.trailEffect = null;
        if (trail) {
            trailEffect = new Effect(42);
            this.trailEffect.setParamf(1, 2 * controller.getScale());
            this.trailEffect.setParami(0, this.getNode().nativePtr);
            this.trailEffect.start();
        }
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean wasTurning() {
        return turnLatched;
    }

    /**
     * Points add to a running total and reset a 1000-unit display timer. For example, +5 and then
     * +3 inside the window shows 8.
     */
    public void addPoints(int points, boolean plus) {
        if (plus) {
            plusValue += points;
            plusTimer = 1000;
            showPoints(true);
        } else {
            minusValue += points;
            minusTimer = 1000;
            showPoints(false);
        }
    }

    /**
     * Timers count down by tpf; once one reaches 0 or below, its visible label is hidden and its
     * total reset to 0.
     */
    public void tickTimers(float tpf) {

        if (plusTimer > 0) {
            plusTimer -= tpf;
        } else {
            if (plusVisible) {
                plusVisible = false;
                plusValue = 0;
                plusLabel.setVisible(false);
            }
        }


        if (minusTimer > 0) {
            minusTimer -= tpf;
        } else {
            if (minusVisible) {
                minusVisible = false;
                minusValue = 0;
                minusLabel.setVisible(false);
            }
        }
    }

    /**
     * Each label is created lazily, 10 scaled units above offsetZ, drawn without depth testing,
     * and shows the running total for its sign.
     */
    public void showPoints(boolean plus) {
        if (plus) {
            if (plusLabel == null) {
                plusLabel = new TextObject();
                plusLabel.setPosition(0, -0f, controller.getScale() * (getOriginZ() + 10f));
                plusLabel.setBasePoint(2f, 0.5f);
                plusLabel.setFont("comic.ttf");
                plusLabel.setSize(35f * controller.getScale());

                plusLabel.setColor(0.5333f, 0.0941f, 0.0941f, 1f);


                plusLabel.setMode(FlatObject.BILLBOARD);
                plusLabel.force2DObject(true);
                plusLabel.noZTest(true);
                node.addChild(plusLabel);
            }

            plusVisible = true;
            plusLabel.setText(String.valueOf(plusValue));
            plusLabel.setVisible(true);
        } else {
            if (minusLabel == null) {
                minusLabel = new TextObject();
                minusLabel.setPosition(0, -0f, controller.getScale() * (getOriginZ() + 10f));
                // The two labels use different base points, so they sit apart from each other at
                // the same height.
                minusLabel.setBasePoint(-1f, 0.5f);
                minusLabel.setFont("comic.ttf");
                minusLabel.setSize(35f * controller.getScale());
                minusLabel.setColor(0.9686f, 0.7400f, 0.0901f, 1f);
                minusLabel.setMode(FlatObject.BILLBOARD);
                minusLabel.force2DObject(true);
                minusLabel.noZTest(true);
                node.addChild(minusLabel);
            }

            minusVisible = true;
            minusLabel.setText(String.valueOf(minusValue));
            minusLabel.setVisible(true);
        }
    }
}
