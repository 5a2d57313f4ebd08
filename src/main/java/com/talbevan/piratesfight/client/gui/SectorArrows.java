/*
 * Places up to two rows of green-tinted left and right arrow sprites at the on-screen edges of
 * cannon firing sectors. update first asks the ShipCannon for the cannons listTargetsAt returns
 * for the cursor. If there are any, each row marks both edges of one cannon's sector; otherwise
 * row 0 marks one edge each of the cannons from pickClockwise and pickCounterClockwise. Each edge
 * point lies at the landing distance along the sector angle plus or minus half its band, converted
 * to world coordinates and projected.
 */
package com.talbevan.piratesfight.client.gui;

import com.rensabex.core.FlatObject;
import com.rensabex.core.Object3d;
import com.rensabex.core.Rect2d;
import com.talbevan.aim.Cannon;
import com.talbevan.b.scene.ShipCannon;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.Activity3D;

import java.util.List;

public class SectorArrows extends Object3d {

	Rect2d[] rightArrows = new Rect2d[2];
	Rect2d[] leftArrows = new Rect2d[2];
	
	public SectorArrows() {
		for (int i = 0; i < 2; i++) {
			rightArrows[i] = new Rect2d();
			rightArrows[i].transformByParent(false);
			rightArrows[i].setTexture("battle/arrow_right_new.png");
			rightArrows[i].setSize(0.10f, 0.10f);
			rightArrows[i].setPosition(0, -0.0f, -1);
			rightArrows[i].setBasePoint(1.0f, 0.5f);
			rightArrows[i].setMode(FlatObject.FLAT);
			rightArrows[i].setRenderable(true);
			rightArrows[i].force2DObject(true);
			
			leftArrows[i] = new Rect2d();
			leftArrows[i].transformByParent(false);
			leftArrows[i].setTexture("battle/arrow_left_new.png");
			leftArrows[i].setSize(0.10f, 0.10f);
			leftArrows[i].setPosition(0, -0.0f, -1);
			leftArrows[i].setBasePoint(0.0f, 0.5f);
			leftArrows[i].setMode(FlatObject.FLAT);
			leftArrows[i].setRenderable(true);
			leftArrows[i].force2DObject(true);
			
			rightArrows[i].setColorMul(0f, 1f, 0f, 1f);
			leftArrows[i].setColorMul(0f, 1f, 0f, 1f);
			
			rightArrows[i].setVisible(false);
			leftArrows[i].setVisible(false);
			addChild(rightArrows[i]);
			addChild(leftArrows[i]);
		}
	}

	private void updateFromList(Activity3D myActivity, List list) {
		int count = list.size();
		// Only two rows exist, so a third cannon in the list gets no arrows.
		if (count > 2) {
			count = 2;
		}
		for (int i = 0; i < count; i++) {
			Cannon cannon = (Cannon) list.get(i);
			// A band of 2π or more covers the full circle, so there is no edge to mark and the row
			// is hidden.
			if (cannon.getAngleBand() >= (2 * (float) Math.PI)) {
				rightArrows[i].setVisible(false);
				leftArrows[i].setVisible(false);
			} else {
				// With angle 0 and band π/2 the edges lie at -π/4 and +π/4 from the rotated X
				// axis.
				Vector3d left = cannon.toWorld(Vector3d.ORT_X.clone().scale(cannon.getLandingDistance()).
						rotateZ(cannon.getAngle() - cannon.getAngleBand() * 0.5f));
				Vector3d right = cannon.toWorld(Vector3d.ORT_X.clone().scale(cannon.getLandingDistance()).
						rotateZ(cannon.getAngle() + cannon.getAngleBand() * 0.5f));
				myActivity.projectToScreen(left);
				myActivity.projectToScreen(right); 
				// The edge at angle minus half band goes to the right arrow, and the other edge to
				// the left arrow.
				placeRight(i, left);
				placeLeft(i, right);
			}
		}
		// hide unused rows
		for (; count < 2; count++) {
			rightArrows[count].setVisible(false);
			leftArrows[count].setVisible(false);
		}
	}

	private void updateFromPair(Activity3D activity, Cannon left, Cannon right) {
		if (left != null && right != null) {
			// Left cannon uses angle plus half band and right cannon angle minus half band; only
			// row 0 is filled.
			Vector3d l = left.toWorld(Vector3d.ORT_X.clone().scale(left.getLandingDistance()).
					rotateZ(left.getAngle() + left.getAngleBand() * 0.5f));
			Vector3d r = right.toWorld(Vector3d.ORT_X.clone().scale(right.getLandingDistance()).
					rotateZ(right.getAngle() - right.getAngleBand() * 0.5f));
			activity.projectToScreen(l);
			activity.projectToScreen(r);
			placeLeft(0, l);
			placeRight(0, r);
			for (int i = 1; i < 2; i++) {
				rightArrows[i].setVisible(false);
				leftArrows[i].setVisible(false);
			}
		} else {
			for (int i = 0; i < 2; i++) {
				rightArrows[i].setVisible(false);
				leftArrows[i].setVisible(false);
			}
		}
	}

	public void update(Activity3D myActivity, ShipCannon cannon, Vector3d cursor) {
		List list = cannon.listTargetsAt(cursor);
		if (list.size() > 0) {
			updateFromList(myActivity, list);
		} else {
			Cannon left = cannon.pickClockwise(cursor);
			Cannon right = cannon.pickCounterClockwise(cursor);
			updateFromPair(myActivity, left, right);
		}
	}

	private void placeRight(int row, Vector3d right) {
		// Only x comes from the projection; y is fixed at 0, and the arrow shows only when
		// projected z is positive.
		rightArrows[row].setVisible(right.z > 0);
		rightArrows[row].setPosition(right.x, -0f, 0);
	}

	private void placeLeft(int row, Vector3d left) {
		leftArrows[row].setVisible(left.z > 0);
		leftArrows[row].setPosition(left.x, -0f, 0);
	}
	
}
