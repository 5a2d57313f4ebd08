/*
 * Contract for objects that take an aim point, a 3D position and a heading angle as aiming input.
 */
package com.talbevan.aim;

import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

public interface AimControl
{

	void setAimPoint(Vector2d vector2d);

	void setPosition(Vector3d valueOf);

	void setAngle(float heading);

}
