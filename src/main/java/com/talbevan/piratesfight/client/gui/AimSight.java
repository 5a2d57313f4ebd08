/*
 * Draws an aiming reticle for one Cannon in one of two modes chosen by isAimed. One mode places a
 * sight texture plus an ArcIndicator at the projected impact point. The other stretches a scaled
 * Effect over the world-space dispersion area. Each frame, update() sets screenRadius (and
 * maxRadius in the second mode), then onUpdate() smooths it by elapsed time and positions the
 * children. Both are synchronized on the instance, so they never interleave while sharing the
 * radius fields.
 */
package com.talbevan.piratesfight.client.gui;

import com.rensabex.core.Rect2d;
import com.rensabex.core.Renderer;
import com.rensabex.core.Scene;
import com.rensabex.effects.Effect;
import com.talbevan.aim.Cannon;
import com.talbevan.b.camera.CoordinateMapper;
import com.talbevan.physics.AngleMath;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.SpringConstants;
import com.talbevan.piratesfight.client.bean.Spring;

public class AimSight extends Rect2d {

	private boolean removed;

	/**
	 * Output buffers reused by projectPoint; measureRadii keeps the impact point in projected and
	 * each scatter point in projectedTmp, so measuring a scatter point never overwrites the
	 * centre.
	 */
	private Vector3d projected = new Vector3d();

	private Vector3d projectedTmp = new Vector3d();

	/**
	 * Target that onUpdate smooths toward: a screen distance when measureRadii sets it, a world
	 * half distance when updateRadii does.
	 */
	float screenRadius = 0;

	/**
	 * Only updateRadii writes this, so it keeps its last value while the aimed mode is on.
	 */
	float maxRadius = 0;
	/**
	 * Exponentially smoothed screenRadius; it sets the arc thickness in the aimed mode and the
	 * effect's Y scale otherwise.
	 */
	private float smoothedRadius = 0;

	private float smoothedWidth = 0;

	private Rect2d sight;
	private Cannon target;
	private CoordinateMapper transform = Spring.getInstance().getTransform();
	private ArcIndicator arc;
	private Effect effect;
	
	public AimSight(Cannon target) {
		this.target = target;
		transformByParent(false);
		super.setRenderable(true);
		setSize(1f, 1f);
		setBasePoint(0.5f, 0.5f);
		setMode(FLAT);
		force2DObject(true);
		// Full 360° arc starting at heading 180°; the 0.035 thickness is replaced by setThickness
		// on every aimed frame.
		arc = new ArcIndicator(16, 360f, 180f, 0.035f);
		arc.transformByParent(true);
		effect = createEffect();
		effect.transformByParent(false);
		effect.setVisible(true);
		addChild(arc);
		addChild(effect);
		createSight();
		addChild(sight);
		setVisible(false);
		// setActive dereferences sight and arc, so it has to run after both exist.
		setActive(false);
	}

	private void createSight() {
		sight = new Rect2d();
		sight.transformByParent(true);
		sight.setTexture("battle/sight_2.png");
		sight.setSize(0.30f, 0.30f);
		sight.setPosition(0, -0.0f, -1);
		sight.setBasePoint(0.5f, 0.5f);
		sight.setMode(FLAT);
		sight.setRenderable(true);
		sight.force2DObject(true);
	}

	private Effect createEffect() {
		Effect effect = new Effect(20);
		effect.setParamf(0, 1f);
		effect.setParamf(1, 0);
		effect.setParamf(2, 360);
		effect.setParamf(3, 4f);
		effect.setParami(4, -1342112000);
		return effect;
	}

	public void setActive(boolean value) {
		super.setRenderable(value);
		sight.setVisible(value);
		arc.setVisible(value);
	}

	@Override
	public void remove() {
		super.remove();
		removed = true;
	}
	
	/**
	 * Aimed when aimMode is 1, or when it is 0 and gravity is below 0.8: mode 0 with gravity 0.5
	 * is aimed, mode 0 with 1.0 or mode 2 is not.
	 */
	private boolean isAimed() {
		return SpringConstants.aimMode == 1 || (SpringConstants.aimMode == 0 && target.getGravity() < 0.8);
	}

	private boolean isTargetActive() {
		return target.getOwner().isEngaged() && target.isAimedAtPoint(target.getAimPoint());
	}

	/**
	 * Scales the point by the scene's X scale, maps y through invertAngle and projects it, then
	 * writes the result into dst with only x multiplied by scale and returns dst itself.
	 */
	private Vector3d projectPoint(Scene scene, Renderer renderer, Vector3d src, float scale, Vector3d dst) {
		float z = scene.getScaleX();
		float[] buffer = renderer.projectOnScreen(src.x * z,
				transform.invertAngle(src.y * z), z * src.z, 7);
		return dst.set(buffer[0] * scale, buffer[1], buffer[2]);
	}
	
	// largest on-screen distance between the impact point and four scatter points
	private void measureRadii(Scene scene, Renderer renderer, float scale, long frametime, float elapsed) {
		Vector3d center = projectPoint(scene, renderer, target.snapshotImpact(), scale, projected);
		screenRadius = 0f;
		for (int i = 0; i < 4; i++) {
			// Angles i·2π/4 for i = 0..3, that is 0, π/2, π and 3π/2.
			Vector3d point = projectPoint(scene, renderer, target.getScatterPoint((float) Math.PI * 2 * i / 4f), scale, projectedTmp);
			screenRadius = Math.max(screenRadius, point.getXYDist(center));
		}
	}	

	private void updateRadii() {
		// World-space half distances: if the dispersed points at π/2 and 3π/2 are 10 apart,
		// screenRadius becomes 5.
		this.screenRadius = target.getDispersedPoint((float) Math.PI*0.5f).distTo(target.getDispersedPoint((float) Math.PI*1.5f)) * 0.5f;
		this.maxRadius = target.getDispersedPoint(0f).distTo(target.getDispersedPoint((float) Math.PI)) * 0.5f;
	}

	private void updateWhenAimed(Scene scene, Renderer renderer, float scale, long frametime, float elapsed) {
		effect.setVisible(false);
		// Read before setActive(true) changes it, to tell whether the reticle has just appeared.
		boolean wasRenderable = this.isRenderable();
		if (isTargetActive()) {
			setActive(true);
			Vector3d point = projectPoint(scene, renderer, target.snapshotImpact(), scale, projected);
			// A negative projected z hides the reticle for this frame.
			if (point.z < 0) {
				setActive(false);
			} else {
				if (!wasRenderable) {
					// On first appearance the smoothed radius jumps to the current value instead
					// of growing from a stale one.
					smoothedRadius = screenRadius;
				}
				this.setPosition(point.x, -point.y, 0f);
				arc.setThickness(smoothedRadius);
				arc.setProgress(target.chargeProgress(frametime));
			}
		} else {
			setActive(false);
		}
	}

	private void updateEffect(Scene scene, float interp) {
		setActive(false);
		boolean rangeEstimate = isTargetActive();
		effect.setVisible(rangeEstimate);
		
		// Smoothed every frame, even while the effect is hidden, with the same factor onUpdate
		// uses for smoothedRadius.
		smoothedWidth = smoothedWidth * interp + maxRadius * (1f - interp);
		if (rangeEstimate) {
			// Centre of the dispersion area: the midpoint of the dispersed points at angles 0 and
			// π.
			Vector3d point = target.getDispersedPoint(0f);
			point = point.add(target.getDispersedPoint((float) Math.PI*1f));
			point = point.scale(0.5f);
			float z = scene.getScaleX();
			target.getOwner().getNode();
			effect.setScale(smoothedWidth * z, 
					smoothedRadius * z, 
					z);
			effect.setPosition(point.x * z, -point.y * z, point.z * z);
			effect.setRotation(0f, -0f, AngleMath.
					radToDeg(AngleMath.invertAngle(
					target.getAimedYaw())));
			// Integer parameter 4 takes one of two values, depending on whether the range estimate
			// exceeds the cannon's range.
			effect
					.setParami(
							4,
					target.getRangeEstimate() > target.getRange() ? -872414977 : -872349952);
		}
	}	

	public synchronized void update(Scene scene, Renderer renderer, float scale, long frametime, float elapsed) {
		if (isAimed()) {
			measureRadii(scene, renderer, scale, frametime, elapsed);
		} else {
			updateRadii();
		}
	}

	public synchronized void onUpdate(Scene scene, Renderer renderer, float scale, long frametime, float elapsed) {
		// Exponential smoothing: with elapsed 200 the factor is e^-1 ≈ 0.37, so the radius moves
		// about 63% of the way to screenRadius; elapsed 0 leaves it unchanged.
		float interp = (float) Math.exp(-elapsed / 200f);
		smoothedRadius = smoothedRadius * interp + this.screenRadius * (1f - interp);
		if (isAimed()) { 
			updateWhenAimed(scene, renderer, scale, frametime, elapsed);
		} else {
			updateEffect(scene, interp);
		}
	}
}
