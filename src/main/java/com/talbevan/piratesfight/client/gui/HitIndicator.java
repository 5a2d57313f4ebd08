/*
 * Reusable hit marker. start places a sprite on a circle of radius 0.6 at the hit angle and turns
 * it to match. update fades it over 1000 units of the caller's clock and then hides it and reports
 * it expired, so the layer can reuse it.
 */
package com.talbevan.piratesfight.client.gui;

import android.util.FloatMath;

import com.talbevan.physics.AngleMath;

class HitIndicator {
	final HitIndicatorLayer owner;
	private long targetId;
	private long startTime;
	private boolean expired;
	private ImageWidget sprite;
	private Color2 color;

	HitIndicator(HitIndicatorLayer owner) {
		this.owner = owner;
		this.sprite = new ImageWidget("", 0, 0, 0.5f, 0.125f, true, 50,
				Anchor.CENTER);
		// A private copy, so changing its alpha never touches the shared Color2.BLACK.
		color = new Color2(Color2.BLACK);
	}

	void start(long currentTime, float angle) {
		sprite.setTextureName("battle/indicator.png");
		sprite.setVisible2(true);
		this.startTime = currentTime;
		this.expired = false;
		sprite.setRotation(AngleMath.radToDeg(-angle));
		// Angle 0 puts the sprite at (0, 0.6), and angle π/2 puts it at (0.6, 0).
		sprite.setPosition(FloatMath.sin(angle) * 0.6f, FloatMath.cos(angle) * 0.6f);
	}

	void update(long currentTime) {
		expired = currentTime > startTime + 1000L;
		if (!expired) {
			float dT = (currentTime - startTime) / 1000f;
			// Alpha falls from 0 to -1 as dT goes from 0 to 1, for example -0.25 at 250 units
			// after start, and is applied as an additive colour.
			color.setAlpha(Math.min(-dT, 0));
			if (color.getAlpha() > -1) {
				sprite.setColorAdd(color);
			} else {
				sprite.setVisible2(false);
			}
		} else {
			sprite.setVisible2(false);
		}
	}

	long getTargetId() {
		return targetId;
	}

	void setTargetId(long targetId) {
		this.targetId = targetId;
	}

	boolean isExpired() {
		return expired;
	}

	ImageWidget getSprite() {
		return sprite;
	}
}
