/*
 * Reusable icon for HealthBar. start shows a texture at a point in a colour for a given duration.
 * update moves it along the velocity and multiplies in a colour whose alpha shrinks with the time
 * left, and hides it when time runs out, after which isFinished lets it be reused.
 */
package com.talbevan.piratesfight.client.gui;

import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

class IconPopup {
	final HealthBar owner;
	private float timeLeft;
	private float totalTime;
	private Color2 color;
	private Vector2d position;
	private Vector2d velocity;
	private ImageWidget icon;
	private Color2 currentColor;

	IconPopup(HealthBar owner) {
		this.owner = owner;
		icon = new ImageWidget("", 0, 0, 0.18f, 0.18f, true, 50,
				Anchor.CENTER);
		position = new Vector2d();
		currentColor = new Color2(Color2.BLACK);
	}

	void start(float duration, Vector2d velocity, Vector2d startPoint, Color2 color, String value) {
		this.timeLeft = duration;
		this.totalTime = duration;
		this.velocity = velocity;
		this.position.set(startPoint);
		this.color = color;

		this.currentColor.set(color);
		this.icon.setTextureName(value);
		this.icon.setPosition(startPoint.x, startPoint.y);
		this.icon.setVisible2(true);
		this.icon.setColorMul(color);
	}

	void update(float deltaT) {
		timeLeft -= deltaT;
		if (timeLeft > 0) {
			this.position.addmul(velocity, deltaT);
			icon.setPosition(position.x, position.y);
			// Alpha scales with the share of time left: 0.25 of 1.0 remaining with base alpha 1
			// gives 0.25. The passed colour is only read, and the changes go to the private copy.
			currentColor.setAlpha(color.getAlpha() * timeLeft / totalTime);
			icon.setColorMul(currentColor);
		} else {
			icon.setVisible2(false);
		}
	}

	boolean isFinished() {
		return timeLeft <= 0;
	}

	ImageWidget getIcon() {
		return icon;
	}
}
