/*
 * Reusable text label for HealthBar. start shows a value at a point in a colour for a given
 * duration. update moves it along the velocity, fades the text and its black stroke together as
 * time runs down, and hides it when time runs out.
 */
package com.talbevan.piratesfight.client.gui;

import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

class TextPopup {
	final HealthBar owner;
	private float timeLeft;
	private float totalTime;
	private Color2 color;
	private Vector2d position;
	private Vector2d velocity;
	private TextLabel label;
	private Color2 currentColor;
	private Color2 tempColor;

	TextPopup(HealthBar owner) {
		this.owner = owner;
		position = new Vector2d();
		currentColor = new Color2(Color2.BLACK);
		// A separate black copy used only for the stroke, so the shared Color2.BLACK is never
		// changed.
		tempColor = new Color2(Color2.BLACK);
		label = new TextLabel(0, 0.015f, "", "comic.ttf", 0.18f, Color2.BLACK, true, 50, Anchor.CENTER);
	}

	void start(float duration, Vector2d velocity, Vector2d startPoint, Color2 color, String value) {
		this.timeLeft = duration;
		this.totalTime = duration;
		this.velocity = velocity;
		this.position.set(startPoint);
		this.color = color;

		this.currentColor.set(color);
		this.label.setText(value);
		this.label.setPosition(startPoint.x, startPoint.y);
		this.label.setVisible2(true);
		this.label.setColor(color);
	}

	void update(float deltaT) {
		timeLeft -= deltaT;
		if (timeLeft > 0) {
			this.position.addmul(velocity, deltaT);
			label.setPosition(position.x, position.y);
			// Alpha is the base alpha times the share of time left: 0.4 of 1.0 remaining with
			// alpha 1 gives 0.4.
			currentColor.setAlpha(color.getAlpha() * timeLeft / totalTime);
			label.setColor(currentColor);
			tempColor.setAlpha(color.getAlpha() * timeLeft / totalTime);
			label.setStrokeColor(tempColor);
		} else {
			label.setVisible2(false);
		}
	}

	boolean isFinished() {
		return timeLeft <= 0;
	}

	TextLabel getLabel() {
		return label;
	}
}
