/*
 * Drives a ship's cannons as one group. The regular cannons come from setChildren, and the
 * separate timer cannon takes over while an ability is selected. Three tracers turn shots into
 * shells and reports: regular cannons use normalShooter, timer uses abilityShooter, and animator2
 * uses specialShooter. fire chooses a strategy from the aim state machine, target lock and
 * auto-aim, while tick and update advance aiming, wind effects and cannon views each frame. A
 * selected ability reroutes picking, rendering, updates and getFirstChild to timer. Ball choice
 * cycles through ballTypes, with the infinite default ball at index 0 as the fallback.
 */
package com.talbevan.b.scene;

import android.graphics.Color;
import android.os.SystemClock;

import com.rensabex.core.Mesh3d;
import com.rensabex.core.Object3d;
import com.rensabex.core.Scene;
import com.rensabex.effects.Effect;
import com.rensabex.effects.TargetPointerLine;
import com.rensabex.effects.WindDirEffect;
import com.rensabex.glsettings.GLSettings;
import com.talbevan.engine.GameEngine;
import com.talbevan.aim.AbstractTracer;
import com.talbevan.aim.AimController;
import com.talbevan.aim.AimEvent;
import com.talbevan.aim.AimMode;
import com.talbevan.aim.AimStateMachine;
import com.talbevan.aim.Cannon;
import com.talbevan.aim.CannonHost;
import com.talbevan.aim.CannonListenerGroup;
import com.talbevan.aim.EffectCannon;
import com.talbevan.aim.Shell;
import com.talbevan.aim.AimController2;
import com.talbevan.b.camera.Target2;
import com.talbevan.physics.AngleMath;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.SpringConstants;
import com.talbevan.piratesfight.client.bean.game.AbilityInfo;
import com.talbevan.piratesfight.client.bean.game.AutoSightProperties;
import com.talbevan.piratesfight.client.bean.game.CannonBallInfo;
import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.bean.game.ShipTack;
import com.talbevan.piratesfight.client.gui.ControllerSwitch;
import com.talbevan.piratesfight.client.gui.FlagRenderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Group of a ship's cannons that aim at the same target.
 */
public class ShipCannon extends ObjectGroup {

	/**
	 * Copied into defaultBall in the constructor, so changing it later only affects ShipCannons
	 * built afterwards.
	 */
	public static int defaultSubType = -1;

	private static final float fovRadians = AngleMath.degToRad(45);

	/**
	 * Replaced wholesale by setChildren with a group listening to timer and every current child.
	 */
	private CannonListenerGroup shots = new CannonListenerGroup();

	private Object3d cannonNode = new Object3d();
	protected WindDirEffect windEffect;
	protected FlagRenderer motionController;
	protected AbstractTracer normalShooter;
	protected AbstractTracer abilityShooter;
	protected AbstractTracer specialShooter;
	protected AimController magicState;
	private List meshes = new ArrayList();

	/**
	 * Largest summed magazine size of a single cannon type, recomputed by setChildren and returned
	 * as the score.
	 */
	protected int maxCount;

	protected CannonBallInfo currentBall;

	private boolean visible = true;

	private Effect sparkEffect = new Effect(25);

	private AimStateMachine fireState;

	private ControllerSwitch targetTracker = new ControllerSwitch(this);

	private BattleShip target;
	private TargetPointerLine pointerLine;
	private CannonHost sightRig;
	private boolean firstFrame = true;
	private AimController2 shotSight;
	private boolean autoAim;
	private Scene scene2;
	private AutoSightProperties autoSightProperties;

	protected CannonBallInfo defaultBall;

	protected List ballTypes;

	private List tacks;

	protected float maxRange;

	/**
	 * Written by activateAbility, then taken and cleared by AbilityShooter.
	 */
	volatile AbilityInfo pendingAbility;

	/**
	 * Non-null means ability mode, which routes picking, rendering, updates and getFirstChild to
	 * timer.
	 */
	private AbilityInfo selectedAbility;

	private Effect aimEffect = new Effect(44);

	public String armorPath;

	public ShipCannon(int shipId, GameEngine activity, Scene scene,
			Object3d cannonNode, int side, List params) {
		super(shipId, activity, scene, cannonNode, side, params);
		this.scene2 = scene;
		initEffects(activity);
		defaultBall = new CannonBallInfo();
		defaultBall.setInfinity(true);
		defaultBall.setCount(0);
		defaultBall.setDamageCoef(1f);
		defaultBall.setPictureId("goods/cannonball/cannonball1.png");
		defaultBall.setTitle("Regular");
		defaultBall.setSubType(defaultSubType);
		defaultBall.setVelocityFactor(1f);
		defaultBall.setTraceColor(Color.BLACK);
		currentBall = defaultBall;
		// The initial list is immutable and holds only defaultBall, so switchBall can only land on
		// it until setBallTypes is called.
		ballTypes = Collections.singletonList(defaultBall);
		node.addChild(timer.getObject3d());
		node.addChild(this.cannonNode);
		fireState = new AimStateMachine(this);
		pointerLine = new TargetPointerLine(this, scene);
		this.cannonNode.addChild(pointerLine);
		// Must run before timer and animator2 receive their solvers below and before setChildren
		// hands out normalShooter.
		createShooters();

		timer.setShotSolver(abilityShooter);
		timer.setShotSink(activity);

		animator2.setShotSolver(specialShooter);
		animator2.setShotSink(activity);

		shotSight = new AimController2(this, this.cannonNode);
		targetTracker.setPrimary(shotSight);

		// Each param is cast to String; armorPath takes the first one ending in armor.rw3 and
		// stays null if none does.
		for (Iterator iter = params.iterator(); iter.hasNext();) {
			String path = (String) iter.next();
			if (path.endsWith("armor.rw3")) {
				armorPath = path;
				break;
			}
		}
	}

	/**
	 * Runs from the constructor right after super returns, so cannonNode exists but the shooters
	 * do not yet.
	 */
	protected void initEffects(GameEngine engine) {
		windEffect = new WindDirEffect(this, engine.getActivity().getWind(),
				cannonNode);
		motionController = new FlagRenderer(this, engine.getActivity().getWind(),
				cannonNode);
	}

	private void createShooters() {
		normalShooter = new CannonBallShooter(this, this);
		abilityShooter = new AbilityShooter(this, this);
		specialShooter = new SpecialShotShooter(this, this);
	}

	/**
	 * Identity here; CannonBallShooter passes each regular shell through this hook, letting
	 * subclasses replace it.
	 */
	protected Shell wrapShot(Shell shot) {
		return shot;
	}

	@Override
	public void attachTo(Object3d parent) {
		// cannonNode and timer's object are detached first and re-added to node after reparenting.
		if (node != null && cannonNode != null) {
			cannonNode.remove();
			timer.getObject3d().remove();
		}
		super.attachTo(parent);
		if (node != null) {
			if (cannonNode != null) {
				node.addChild(cannonNode);
				node.addChild(timer.getObject3d());
			}
			// aimEffect is attached only under the same constValue gate that setHealth uses to
			// feed it.
			if (1 == SpringConstants.constValue && aimEffect != null) {
				node.addChild(aimEffect);
			}
		}
		// Reapplies the stored visibility, which restarts the spark effect and re-tints the
		// meshes.
		setVisibleWithEffect(visible);
	}

	/**
	 * Old children are released before the new ones are wired. release runs even if wiring
	 * throws.
	 */
	@Override
	public void setChildren(List children) {
		try {
			int front = 0;
			fireState.acquire();
			// Old cannons are disposed using this.children before super.setChildren replaces that
			// list.
			for (Iterator iter = this.children.iterator(); iter.hasNext();) {
				EffectCannon element = (EffectCannon) iter.next();
				element.dispose();
			}
			for (Iterator iter = children.iterator(); iter.hasNext();) {
				EffectCannon elem = (EffectCannon) iter.next();
				elem.setShotSolver(normalShooter);
				elem.setShotSink(stage);
				cannonNode.addChild(elem.getObject3d());
			}
			super.setChildren(children);

			// The listener group is fully built before being assigned to shots, so shots never
			// holds a partial group.
			CannonListenerGroup group = new CannonListenerGroup();
			group.addListener(timer);
			maxRange = 0;
			int back = 0;
			int board = 0;
			for (Iterator iterator = children.iterator(); iterator.hasNext();) {
				EffectCannon element = (EffectCannon) iterator.next();
				group.addListener(element);
				if (element.getRange() > maxRange) {
					maxRange = element.getRange();
				}
				// Only BOARD_L, BOW and FODDER magazines are summed; other types affect maxRange
				// alone.
				switch (element.getType()) {
				case BOARD_L:
					board += element.getMagazineSize();
					break;
				case BOW:
					back += element.getMagazineSize();
					break;
				case FODDER:
					front += element.getMagazineSize();
					break;
				default:
					break;
				}
			}
			// the largest gun count among the cannon types
			if (board >= back && board >= front) {
				maxCount = board;
			} else if (back >= board && back >= front) {
				maxCount = back;
			} else {
				maxCount = front;
			}
			shots = group;
		} finally {
			fireState.release();
		}
		// the screen and its panel may be null
		if (stage.getActivity().getGameScreen() != null
				&& stage.getActivity().getGameScreen().getControlPanel() != null) {
			stage.getActivity().getGameScreen().getControlPanel().rebuild();
		}
	}

	/**
	 * Inserts defaultBall into the caller's list, so that list must be modifiable; index 0 is the
	 * fallback switchBall stops on.
	 */
	public void setBallTypes(List ballTypes) {
		this.ballTypes = ballTypes;
		this.ballTypes.add(0, defaultBall);
	}

	public CannonBallInfo getCurrentBall() {
		return currentBall;
	}

	/**
	 * Steps one slot with wraparound, then keeps stepping past balls whose count is 0 or less,
	 * stopping at index 0 regardless of its count. For example, with [default, A(0), B(3)] and
	 * current default, forward skips A and lands on B, while backward lands on B directly. If
	 * currentBall is absent, indexOf gives -1, so forward goes to 0 and backward to the last
	 * entry.
	 */
	public void switchBall(boolean forward) {
		int index = ballTypes.indexOf(currentBall);
		if (forward) {
			if (index >= ballTypes.size() - 1) {
				index = 0;
			} else {
				index++;
			}
		} else {
			if (index <= 0) {
				index = ballTypes.size() - 1;
			} else {
				index--;
			}
		}
		while (((CannonBallInfo) ballTypes.get(index)).getCount() <= 0
				&& index != 0) {
			if (forward) {
				if (index >= ballTypes.size() - 1) {
					index = 0;
				} else {
					index++;
				}
			} else {
				if (index <= 0) {
					index = ballTypes.size() - 1;
				} else {
					index--;
				}
			}
		}
		currentBall = (CannonBallInfo) ballTypes.get(index);
	}

	/**
	 * Infinite balls are decremented too but never switched away from. A finite ball going from 1
	 * to 0 switches forward.
	 */
	public void consumeBall() {
		currentBall.decCount();
		if (!currentBall.isInfinity() && currentBall.getCount() <= 0) {
			switchBall(true);
		}
	}

	/**
	 * Priority: the auto-defined aim mode first, then a locked target, then auto-aim, then the
	 * default volley.
	 */
	public void fire() {
		if (fireState.currentType() == AimMode.AUTO_DEFINED_CANNON) {
			fireTargeted();
		} else if (targetTracker.isTargetLocked()) {
			fireReady();
		} else if (shotSight.canAutoAim()) {
			fireAuto();
		} else {
			fireDefault();
		}
	}

	/**
	 * If any cannon holds its own target, only those cannons fire; otherwise every ready cannon
	 * fires.
	 */
	public void fireReady() {
		long now = SystemClock.elapsedRealtime();
		boolean hasTargets = false;
		for (Iterator iter = children.iterator(); iter.hasNext();) {
			Cannon cannon = (Cannon) iter.next();
			hasTargets |= cannon.getTarget() != null;
		}
		for (Iterator iter = children.iterator(); iter.hasNext();) {
			Cannon cannon = (Cannon) iter.next();
			if ((!hasTargets || cannon.getTarget() != null) && cannon.isReady(now)) {
				cannon.fire(false);
			}
		}
	}

	public void fireOfType(CannonType cannonType) {
		long now = SystemClock.elapsedRealtime();
		for (Iterator iter = children.iterator(); iter.hasNext();) {
			Cannon cannon = (Cannon) iter.next();
			if (cannon.getType() == cannonType && cannon.isReady(now)) {
				cannon.fire(false);
			}
		}
	}

	/**
	 * With no ability selected this stores null, and AbilityShooter then produces no shot.
	 */
	public void activateAbility() {
		pendingAbility = selectedAbility;
		timer.fire(false);
	}

	/**
	 * Uses the same filter as fireDefault but always passes true to fire.
	 */
	private void fireAuto() {
		for (Iterator iter = children.iterator(); iter.hasNext();) {
			Cannon cannon = (Cannon) iter.next();
			if (cannon.isReady(SystemClock.elapsedRealtime())
					&& cannon.canHitPoint(cannon.getAimPoint())) {
				cannon.fire(true);
			}
		}
	}

	private void fireTargeted() {
		// target is read once, so every cannon in this pass checks the same ship; nothing fires
		// when it is null.
		BattleShip target2 = target;
		if (target2 != null) {
			for (Iterator iter = children.iterator(); iter.hasNext();) {
				Cannon cannon = (Cannon) iter.next();
				if (cannon.isReady(SystemClock.elapsedRealtime()) && cannon.canHit(target2)) {
					cannon.fire(false);
				}
			}
		}
	}

	private void fireDefault() {
		for (Iterator iter = children.iterator(); iter.hasNext();) {
			Cannon cannon = (Cannon) iter.next();
			if (cannon.isReady(SystemClock.elapsedRealtime())
					&& cannon.canHitPoint(cannon.getAimPoint())) {
				// Passes true only while a target ship is set.
				cannon.fire(target != null);
			}
		}
	}

	public boolean hasAbility() {
		return selectedAbility != null;
	}

	public void selectAbility(AbilityInfo ability) {
		selectedAbility = ability;
		// ability must be non-null; timer is configured from its cannon info before the state
		// machine hears the selection.
		stage.getActivity().getCannonSetup().configureCannon(timer, ability.getCannonInfo());
		fireState.dispatch(AimEvent.USER_SELECT_MAGIC);
	}

	public void updateAbilityRange() {
		if (hasAbility()) {
			timer.setRange(selectedAbility.getRange());
		}
	}

	public void cancelAbility() {
		selectedAbility = null;
		fireState.dispatch(AimEvent.USER_CANCEL_MAGIC);
	}

	public boolean matchesAbility(AbilityInfo ability) {
		// Matches on subtype alone, so different AbilityInfo objects with equal subtypes count as
		// the same.
		return selectedAbility != null
				&& selectedAbility.getSubType() == ability.getSubType();
	}

	@Override
	public void tick(float delta) {
		super.tick(delta);
		// magicState is dereferenced each tick, so setMagicState must precede the first tick.
		targetTracker.onTap(SystemClock.elapsedRealtime(), (int) delta);
		magicState.advanceSight(delta);
		if (autoAim) {
			fireTargeted();
		}
		// Wind attenuation at the ship's position is cached in speed3 and then fed to both wind
		// effects.
		speed3 = stage.getActivity().getWind().attenuationAt(getPosition());
		updateWindEffects();
		for (Iterator i = children.iterator(); i.hasNext();) {
			EffectCannon element = (EffectCannon) i.next();
			// delta is multiplied by .001 for the views, so it is treated as milliseconds.
			element.updateView(SystemClock.elapsedRealtime(), delta * .001f);
		}
		timer.updateView(SystemClock.elapsedRealtime(), delta * .001f);
		if (isActive()) {
			renderCannons(stage.getActivity().getPlayerShip() == this, SystemClock.elapsedRealtime(), delta);
		}
	}

	float speed3 = 0f;

	protected void updateWindEffects() {
		windEffect.updateSpeed(speed3);
		motionController.selectByWind(speed3);
	}

	@Override
	protected void onShow() {
		super.onShow();
		// Runs once: the first show points sightRig at this ship and sets its pitch to the heading
		// plus π, normalized; setSightRig must come first.
		if (firstFrame) {
			firstFrame = false;
			float heading = AngleMath.normalizeAngle(getHeadingRad() + (float) Math.PI);
			sightRig.setTarget((Target2) this);
			sightRig.updateAnchor(true);
			sightRig.setPitch(heading);
		}
	}

	/**
	 * main marks the player's ship. Child GUIs update without an ability, timer's GUI updates with
	 * one, and non-main ships update none.
	 */
	public void renderCannons(boolean main, long now, float delta) {
		if (main && !hasAbility()) {
			for (Iterator i = children.iterator(); i.hasNext();) {
				EffectCannon element = (EffectCannon) i.next();
				element.getGui().update(getScene(), stage.getActivity().getRenderer(),
						GLSettings.getGLWidth() / GLSettings.getGLHeight(), now, delta);
			}
		} else if (hasAbility() && main) {
			timer.getGui().update(getScene(), stage.getActivity().getRenderer(),
					GLSettings.getGLWidth() / GLSettings.getGLHeight(), now, delta);
		}
	}

	public void renderOverlay(boolean main, long now, float delta) {
		for (Iterator i = children.iterator(); i.hasNext();) {
			EffectCannon element = (EffectCannon) i.next();
			// Every child's GUI visibility is set on each call, and all are hidden while
			// magicState is active.
			boolean render = main && !hasAbility() && !magicState.isActive();
			element.setGuiVisible(render);
			if (render) {
				element.getGui().onUpdate(getScene(), stage.getActivity().getRenderer(),
						GLSettings.getGLWidth() / GLSettings.getGLHeight(), now, delta);
			}
		}
		boolean timerVisible = main && hasAbility() && !magicState.isActive();
		timer.setGuiVisible(timerVisible);
		if (timerVisible) {
			timer.getGui().onUpdate(getScene(), stage.getActivity().getRenderer(),
					GLSettings.getGLWidth() / GLSettings.getGLHeight(), now, delta);
		}
	}

	private void updateTargetLine() {
		if (target != null) {
			// aimed becomes true as soon as any cannon can hit the target.
			boolean aimed = false;
			for (Iterator iter = children.iterator(); iter.hasNext();) {
				Cannon cannon = (Cannon) iter.next();
				if (cannon.canHit(target)) {
					aimed = true;
					break;
				}
			}
			pointerLine.update(target.getX(), target.getY2(), aimed);
		}
	}

	/**
	 * Among cannons aimed at the point, the one with the largest range wins, and ties keep the
	 * earlier cannon. Returns null when none is aimed.
	 */
	public Cannon pickNearest(Vector3d hitGlobalLoc) {
		Cannon nearest = null;
		if (hasAbility()) {
			nearest = timer;
		} else {
			for (Iterator i = children.iterator(); i.hasNext();) {
				Cannon cannon = (Cannon) i.next();
				if (cannon.isAimedAtPoint(hitGlobalLoc)
						&& (nearest == null || cannon.getRange() > nearest.getRange())) {
					nearest = cannon;
				}
			}
		}
		return nearest;
	}

	/**
	 * Returns the cannons aimed at the point, or only timer in ability mode.
	 */
	public List listTargetsAt(Vector3d hitGlobalLoc) {
		List res = new ArrayList();
		if (hasAbility()) {
			res.add(timer);
		} else {
			for (Iterator i = children.iterator(); i.hasNext();) {
				Cannon cannon = (Cannon) i.next();
				if (cannon.isAimedAtPoint(hitGlobalLoc)) {
					res.add(cannon);
				}
			}
		}
		return res;
	}

	/**
	 * Each cannon's arc edge is heading + angle + band/2, and the smallest absolute delta to the
	 * hit angle wins. For example, angle 1.0 and band 0.4 give an edge at heading + 1.2.
	 */
	public Cannon pickClockwise(Vector3d hitGlobalLoc) {
		Cannon nearest = null;
		float nearestAngle = 0f;
		float hit = getAimPoint().getXYAngle(hitGlobalLoc);
		if (hasAbility()) {
			nearest = timer;
		} else {
			for (Iterator i = children.iterator(); i.hasNext();) {
				Cannon cannon = (Cannon) i.next();
				float ang = AngleMath.absAngleDelta(hit, getHeading() + cannon.getAngle()
						+ cannon.getAngleBand() * .5f);
				if (nearest == null || nearestAngle > ang) {
					nearest = cannon;
					nearestAngle = ang;
				}
			}
		}
		return nearest;
	}

	/**
	 * Same as pickClockwise but uses the opposite edge, heading + angle − band/2; the example
	 * angle 1.0 and band 0.4 gives heading + 0.8.
	 */
	public Cannon pickCounterClockwise(Vector3d hitGlobalLoc) {
		Cannon nearest = null;
		float nearestAngle = 0f;
		float hit = getAimPoint().getXYAngle(hitGlobalLoc);
		if (hasAbility()) {
			nearest = timer;
		} else {
			for (Iterator i = children.iterator(); i.hasNext();) {
				Cannon cannon = (Cannon) i.next();
				float ang = AngleMath.absAngleDelta(hit, getHeading() + cannon.getAngle()
						- cannon.getAngleBand() * .5f);
				if (nearest == null || nearestAngle > ang) {
					nearest = cannon;
					nearestAngle = ang;
				}
			}
		}
		return nearest;
	}

	@Override
	public void update(float delta, long now) {
		// The shot sight effect only updates while this group is active.
		if (isActive()) {
			shotSight.updateEffect();
		}
		super.update(delta, now);
		updateTargetLine();
		targetTracker.onLongPress(now, (int) delta);
		magicState.updateSight(delta);
		updateEffectsAndWind();
	}

	protected void updateEffectsAndWind() {
		windEffect.update();
		motionController.updateFlag();
	}

	@Override
	public void updateChildren(float delta, long now) {
		// In ability mode only timer advances, with delta converted by 0.001.
		if (!hasAbility()) {
			super.updateChildren(delta, now);
		} else {
			timer.update(now, delta * 0.001f);
		}
	}

	@Override
	public int getScore() {
		return maxCount;
	}

	/**
	 * Only toggles cannonNode; the stored visible flag, the meshes and the spark effect stay
	 * unchanged.
	 */
	public void setVisible(boolean visible) {
		cannonNode.setVisible(visible);
	}

	public AbstractTracer getNormalShooter() {
		return normalShooter;
	}

	public AbstractTracer getSpecialShooter() {
		return specialShooter;
	}

	/**
	 * Also attaches the controller to the scene. tick, update, renderOverlay and
	 * SpecialShotShooter all dereference magicState.
	 */
	public void setMagicState(AimController magicState) {
		this.magicState = magicState;
		this.magicState.attachTo(scene2);
	}

	public AimController getMagicState() {
		return magicState;
	}

	public void setTarget(BattleShip target) {
		this.target = target;
		targetTracker.setSettings(target);
		if (target != null) {
			fireState.dispatch(AimEvent.TARGET_SELECTED);
		} else {
			fireState.dispatch(AimEvent.TARGET_CANCELED);
		}
	}

	public CannonListenerGroup getShots() {
		return shots;
	}

	public AimStateMachine getFireState() {
		return fireState;
	}

	public TargetPointerLine getPointerLine() {
		return pointerLine;
	}

	public Scene getScene() {
		return scene2;
	}

	/**
	 * Must be called before the first show, which hands the camera to sightRig.
	 */
	public void setSightRig(CannonHost sightRig) {
		this.sightRig = sightRig;
		targetTracker.setSecondary(sightRig);
	}

	public CannonHost getSightRig() {
		return sightRig;
	}

	public AimController2 getShotSight() {
		return shotSight;
	}

	public void addMesh(Mesh3d m) {
		meshes.add(m);
		// Alpha 0.15 for hidden matches the tint setVisibleWithEffect applies.
		m.setDiffuseColor(1, 1, 1, visible ? 1f : 0.15f);
	}

	public void clearMeshes() {
		meshes.clear();
	}

	public void setVisibleWithEffect(boolean visible) {
		if (sparkEffect == null)
			return;
		// Param 0 carries the node's native pointer, so the spark plays on this group's node.
		sparkEffect.setParami(0, getNode().nativePtr);
		sparkEffect.setParami(1, -1);
		sparkEffect.start();
		if (meshes != null) {
			int size = meshes.size();
			for (int i = 0; i < size; i++) {
				Mesh3d m = (Mesh3d) meshes.get(i);
				// hidden meshes stay faintly visible
				m.setDiffuseColor(1, 1, 1, visible ? 1f : 0.15f);
			}
		}
		this.visible = visible;
	}

	/**
	 * The first tack whose [angleA, angleB] contains cosA supplies the coefficient, and 1.0 is
	 * returned otherwise. For example, with a single tack 0..30 → 0.5, cosA 20 gives 0.5 and cosA
	 * 40 gives 1.0.
	 */
	public float getTackCoef(int cosA) {
		if (tacks != null) {
			for (int i = 0, size = tacks.size(); i < size; i++) {
				ShipTack tak = (ShipTack) tacks.get(i);
				if (tak.getAngleA() <= cosA && tak.getAngleB() >= cosA) {
					return tak.getCoef();
				}
			}
		}
		return 1.0f;
	}

	public void setTacks(List tacks) {
		this.tacks = tacks;
	}

	public FlagRenderer getMotionController() {
		return motionController;
	}

	public ControllerSwitch getTargetTracker() {
		return targetTracker;
	}

	@Override
	public Cannon getFirstChild() {
		return hasAbility() ? timer : super.getFirstChild();
	}

	public AutoSightProperties getAutoSightProperties() {
		return autoSightProperties;
	}

	public void setAutoSightProperties(AutoSightProperties autoSightProperties) {
		this.autoSightProperties = autoSightProperties;
	}

	@Override
	public void setHealth(int health, int maxHealth) {
		// Damage is taken against the hit points before super updates them. For example, 100
		// falling to 70 gives 30.
		int damage = getCurrentHp() - health;
		super.setHealth(health, maxHealth);
		if (1 == SpringConstants.constValue) {
			aimEffect.setParamf(0, damage);
			aimEffect.setParamf(1, health);
			aimEffect.setParamf(2, maxHealth);
		}
	}
}
