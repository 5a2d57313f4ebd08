/*
 * Sets up a SECTOR effect, which starts running as soon as it is built. setAngles sends both
 * bounds to the native side and also caches their midpoint and width in Java. inAngle uses that
 * cached midpoint and width to test bearings without asking the native side.
 */
package com.rensabex.effects;

import com.talbevan.physics.AngleMath;
import com.talbevan.piratesfight.client.gui.Color2;

public class SectorEffect extends Effect {
    public SectorEffect(float valueA, float end) {
        super(SECTOR);
        setParamf(0, valueA);
        setParamf(1, end);
        start();
    }
    
    
    /**
     * Both stay 0 until setAngles runs, so until then inAngle is true only when absAngleDelta
     * returns 0 or less.
     */
    float angle, angleBand;

    public void setAngles(float a, float b) {
        setParamf(2, a);
        setParamf(3, b);
        // For a = 10 and b = 50, angle is 30 and angleBand is 40, so inAngle accepts bearings
        // within 20 of 30.
        angle = (a+b)*.5f;
        angleBand = Math.abs(b - a);
    }
    
    public void setLoad(float v) {
        setParamf(4, v);
    }

    public void setLoadingColor(Color2 color) {
        setParami(1, color.toArgb());
    }

    public void setLoadedColor(Color2 color) {
        setParami(0, color.toArgb());
    }

    public void setAlpha(float alpha) {
        setParamf(5, alpha);
    }

    public boolean inAngle(float bearing) {
        return AngleMath.absAngleDelta(angle, bearing) <= angleBand/2f;
    }
}
