/*
 * Finds where segment p1-p2 crosses the line A*x + B*y + C = 0 by interpolating the endpoints'
 * line values.
 */
package com.talbevan.physics;

import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

public class PlaneSegmentCutter {
	public static boolean clipSegment(float A, float B, float C, Vector2d p1, Vector2d p2, Vector2d out) {
		float fp1 = A * p1.x + B * p1.y + C;
		float fp2 = A * p2.x + B * p2.y + C;
		boolean sp1 = fp1 >= 0;
		fp1 = Math.abs(fp1);
		boolean sp2 = fp2 >= 0;
		fp2 = Math.abs(fp2);

		// Zero counts as the positive side; same side returns false and leaves out untouched.
		if (sp1 == sp2) return false;

		// fp1 1 and fp2 3 give t 0.25.
		float t = fp1 / (fp1 + fp2);
		out.set(p1.x * (1f - t) + p2.x * t, p1.y * (1f - t) + p2.y * t);
		return true;
	}
}
