/*
 * Tutorial arrow sprite that show and hide add to or remove from an Interface, and that update
 * moves one bobbing step per call while it is visible. Its y is stored negated in the sprite, so
 * the code reads and writes -getPositionY.
 */
package com.talbevan.piratesfight.client.gui;

import com.rensabex.core.FlatObject;
import com.rensabex.core.Rect2d;
import com.rensabex.input.Interface;

public class TutorialArrow {
	private Rect2d sprite = new Rect2d();
	private boolean visible;
	private float bobTop;
	private float bobBottom;
	private boolean descending;
	private float bobStepX;
	private float bobStepY;
	private Interface parent;

	public TutorialArrow(Interface parent, float x, float z, float y, float rotation, float top, float bottom, float stepX,
						 float stepY) {
		sprite.setTextureCoords(0, 0, 1, 1);
		sprite.setMode(FlatObject.FLAT);
		sprite.setPickable(false);
		sprite.transformByParent(false);
		sprite.setBasePoint(0.5f, 0.5f);
		sprite.setSize(0.4f, 0.4f);
		sprite.setTexture("battle/tutor_arrow.png");
		sprite.setPosition(x, -y, z);
		sprite.setRotationZ(rotation);

		bobTop = top;
		bobBottom = bottom;
		bobStepX = stepX;
		bobStepY = stepY;

		this.parent = parent;
	}

	// Moves the arrow back and forth between the bottom and top limits, one step per call.
	public void bob(float top, float bottom, float stepX, float stepY) {
		// Logical y rises by stepY while it is below bottom, then steps back and falls while it is
		// above top. With top 1, bottom 2 and step 0.5, starting from y 1 it visits 1.5, 2, 1.5,
		// 1, 1.5, 2. x moves by stepX in the opposite direction, and every call writes z as 0.
		if (!descending) {
			if (-sprite.getPositionY() < bottom)
				sprite.setPosition(sprite.getPositionX() - stepX, -(-sprite.getPositionY() + stepY), 0);
			else {
				sprite.setPosition(sprite.getPositionX() + stepX, -(-sprite.getPositionY() - stepY), 0);
				descending = true;
			}
		} else {
			if (-sprite.getPositionY() > top) {
				sprite.setPosition(sprite.getPositionX() + stepX, -(-sprite.getPositionY() - stepY), 0);
			} else {
				sprite.setPosition(sprite.getPositionX() - stepX, -(-sprite.getPositionY() + stepY), 0);
				descending = false;
			}
		}
	}

	public void update() {
		if (isVisible()) {
			bob(bobTop, bobBottom, bobStepX, bobStepY);
		}
	}

	public boolean isVisible() {
		return visible;
	}

	public void show() {
		visible = true;
		parent.addChild(sprite);
	}

	public void hide() {
		visible = false;
		parent.removeChild(sprite);
	}
}
