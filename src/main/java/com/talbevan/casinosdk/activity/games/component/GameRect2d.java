/*
 * Extends the engine's 2D rectangle with an alpha value that is also pushed into the colour
 * multiplier. It also adds two ways of shrinking the rectangle inward by a fraction of its size
 * while moving its position so the shrink is symmetric.
 */
package com.talbevan.casinosdk.activity.games.component;

import com.rensabex.core.Rect2d;

public class GameRect2d extends Rect2d {
    private float alpha;

    public GameRect2d() {
    }

    /**
     * Total padding per axis is coef times the size, half on each side: width 100 with coef 0.1
     * gives padX 5 and a new width of 90. The z position is also reset to 0.001.
     */
    public void setSizeAndPaddingCoef(float width, float height, float coef) {
        float padX = width * coef * 0.5f;
        float padY = height * coef * 0.5f;
        float nWidth = width - 2.0f * padX;
        float nHeight = height - 2.0f * padY;
        setSize(nWidth, nHeight);

        float x = getPositionX();
        float y = getPositionY();
        float z = 0.001f;
        setPosition(x + padX, y + padY, z);
    }

    /**
     * Here coef applies per side to the current size: width 100 with coef 0.1 moves x by 10 and
     * leaves width 80, and coef 0.5 collapses the size to zero.
     */
    public void padding(float coef) {
        float width = getWidth();
        float height = getHeight();
        float nx = getPositionX() + width * coef;
        float ny = getPositionY() + height * coef;
        setPositionX(nx);
        setPositionY(ny);
        float nwidth = width * (1.0f - 2.0f * coef);
        float nheight = height * (1.0f - 2.0f * coef);
        setSize(nwidth, nheight);
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        setColorMul(1f, 1f, 1f, alpha);
    }

}
