/*
 * Configures an OPTICAL_SIGHT effect through named setters. The cross size given at construction
 * also caps float slot 5 whenever the spread radius changes.
 */
package com.rensabex.effects;

public class OpticalSightEffect extends Effect {
    private float crossSize;

    public OpticalSightEffect(float size) {
        super(OPTICAL_SIGHT);
        this.crossSize = size;

        //init default parameters
        setParamf(5, size);
        setCrossLineWidth(0.05f);
        setSpreadLineWidth(2);
    }

    public void setSpreadRadius(float r) {
        setParamf(1, r);
        // Slot 5 stays below the radius: with crossSize 1 and r 0.5 it becomes min(1, 0.45) =
        // 0.45, and with r 2 it stays at 1.
        setParamf(5, Math.min(crossSize, r - 0.05f));
    }

    public void setStage(float stage) {
        setParamf(3, stage);
    }

    public void setCrossLineWidth(float w) {
        setParamf(4, w);
    }

    public void setSpreadLineWidth(int lineWidth) {
        setParami(2, lineWidth);
    }
}
