/*
 * Wraps effect type 41 as a circular progress ring. Segment count, three packed colors, start and
 * end angle, thickness and progress are all passed as effect parameters. The effect stays
 * unrenderable until setProgress or setThickness is first called.
 */
package com.talbevan.piratesfight.client.gui;

import com.rensabex.core.Object3d;
import com.rensabex.effects.Effect;
import com.talbevan.physics.AngleMath;

public class ArcIndicator extends Object3d {

	private Color2 activeColor = new Color2(1f, 0f, 0f, 1f);
	private Color2 inactiveColor = new Color2(1f, 0f, 0f, 0.20f);
	private Color2 idleColor = new Color2(0.21568628f, 0.61960787f, 0.25882354f, 1f);

	Effect effect = new Effect(41);

	public ArcIndicator(int segments, float arcSpan, float heading, float thickness) {
		
		setVisible(false);
		effect.setParami(0, segments);
		effect.setParami(1, idleColor.toArgb());
		effect.setParami(2, activeColor.toArgb());
		effect.setParami(3, inactiveColor.toArgb());
		
		// Angles are shifted by -90°: heading 180 with span 360 gives 90° to 450°, converted to
		// radians.
		effect.setParamf(2, AngleMath.degToRad(heading - 90));
		effect.setParamf(3, AngleMath.degToRad(heading + arcSpan - 90));
		effect.setParamf(4, thickness);
		
		effect.setParamf(1, 0.50f);
		effect.setRenderable(false);
		
		transformByParent(false);
		addChild(effect);
		
	}
	
	public void setProgress(float f) {
		effect.setParamf(0, f);
		effect.setRenderable(true);
	}
	
	public void setThickness(float thickness) {
		// Thickness below 0.1 is raised to 0.1, so 0.03 becomes 0.1.
		if (thickness < 0.1f) {
			thickness = 0.1f;
		}
		effect.setParamf(1, thickness);
		effect.setRenderable(true);
	}
	
	public void setActiveColor(Color2 color) {
		this.activeColor = color;
		effect.setParami(2, activeColor.toArgb());
	}

	public Color2 getIdleColor() {
		return idleColor;
	}
	
}
