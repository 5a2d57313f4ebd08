/*
 * Draws one reel symbol with a child overlay quad that always shares its texture, size and base
 * point. A BlinkValueChanger crossfades between the symbol and the overlay. A separate counter
 * pulses the size between the base size and 1.1 times that size. run(deltaMills) advances both
 * effects each frame. setBaseSize and then initialize must run before setExpansionLeftoverCount,
 * because the pulse speeds come from the expanded sizes that initialize computes.
 */
package com.talbevan.casinosdk.activity.slot.rects;

import com.talbevan.casinosdk.activity.games.component.GameRect2d;
import com.talbevan.casinosdk.common.blink.BlinkValueChanger;
import com.talbevan.casinosdk.common.blink.BlinkValueListener;

public class SymbolRect2d extends GameRect2d {
    private int symbolId;
    private boolean free;
    private String texture;

    private static final float EXPANSION_COEF = 1.1f;
    private float baseWidth;
    private float baseHeight;
    private float expandedWidth;
    private float expandedHeight;
    private int expansionLeftoverCount;
    private float expansionWidthSpeed;
    private float expansionHeightSpeed;
    private BlinkValueChanger additionalSymbolBlinkValueChanger;
    GameRect2d additionalSymbol;

    public SymbolRect2d() {
        additionalSymbolBlinkValueChanger = new BlinkValueChanger(0, 0, 1);
        additionalSymbolBlinkValueChanger.setBlinkValueListener(new BlinkValueListener() {
            @Override
            public void onChangeBlinkValue(float nextValue) {
                // Above 0.85 the main symbol is fully hidden and only the overlay shows. Below
                // 0.15 the overlay is transparent. In between the two are crossfaded as 1 - value
                // and value.
                if (nextValue > 0.85f) {
                    setAlpha(0f);
                    additionalSymbol.setAlpha(nextValue);
                    additionalSymbol.setVisible(true);
                } else if (nextValue < 0.15f) {
                    setAlpha(1f - nextValue);
                    additionalSymbol.setAlpha(0f);
                    additionalSymbol.setVisible(true);
                } else {
                    setAlpha(1f - nextValue);
                    additionalSymbol.setAlpha(nextValue);
                    additionalSymbol.setVisible(true);
                }
            }

            @Override
            public void onFinishBlink() {
                // When the blink ends, the main symbol returns to full opacity and the overlay is
                // hidden.
                setAlpha(1f);
                additionalSymbol.setVisible(false);
            }
        });
        additionalSymbol = new GameRect2d();
        additionalSymbol.setMode(FLAT);
        additionalSymbol.setVisible(false);
        // The overlay starts on atlas cell 0. It gets its image only once setTexture runs.
        changeAdditionalSymbol(0);
        addChild(additionalSymbol);
    }

    /**
     * Resets any pulse in progress and derives the expanded size; a base of 80 x 96 gives 88 x
     * 105.6.
     */
    public void initialize() {
        setSize(baseWidth, baseHeight);
        expandedWidth = baseWidth * EXPANSION_COEF;
        expandedHeight = baseHeight * EXPANSION_COEF;
        expansionLeftoverCount = 0;
    }

    public void resetAdditionalBlink() {
        // The main symbol is shown fully and the overlay made transparent, so no half-finished
        // crossfade stays on screen.
        additionalSymbolBlinkValueChanger.reset();
        setAlpha(1f);
        additionalSymbol.setAlpha(0f);
    }

    public void changeAdditionalSymbol(int newSymbolId) {
        // Only the texture coordinates change; the overlay keeps the atlas that setTexture last
        // gave both quads.
        SymbolContainer.setSymbolTextureCoord(newSymbolId, additionalSymbol);
    }

    public void blinkAdditionalSymbol(int times, int duration) {
        additionalSymbolBlinkValueChanger.setExpansionLeftoverCount(times, duration);
    }

    public int getSymbolId() {
        return this.symbolId;
    }

    public void setSymbolId(int symbolId) {
        this.symbolId = symbolId;
    }

    public boolean isFree() {
        return this.free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }


    /**
     * Switches between the spin atlas and the still atlas. Untextured rects with a negative id are
     * left as they are.
     */
    public void changeTexture(boolean reel) {
        if (symbolId >= 0)
            setTexture(reel ? SymbolContainer.TEXTURE_SPIN_SRC : SymbolContainer.TEXTURE_SRC);
    }

    @Override
    public void setTexture(String src) {
        // Keeps the last source so an unchanged texture is not set again, and updates the main
        // quad and the overlay together.
        if (this.texture == null || !this.texture.equals(src)) {
            super.setTexture(src);
            additionalSymbol.setTexture(src);
            this.texture = src;
        }
    }

    @Override
    public void setBasePoint(float x, float y) {
        super.setBasePoint(x, y);
        additionalSymbol.setBasePoint(x, y);
    }

    public void setBaseSize(float width, float height) {
        this.baseWidth = width;
        this.baseHeight = height;
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        additionalSymbol.setSize(width, height);
    }

    public void setExpansionLeftoverCount(int count, int totalTime) {
        expansionLeftoverCount = count;
        // Example: count 4 over 400 ms gives 100 ms per step; with base width 80 and expanded
        // width 88, the width speed is 0.08 per millisecond.
        float oneCellTime = (float) totalTime / (float) count;
        expansionWidthSpeed = (expandedWidth - baseWidth) / oneCellTime;
        expansionHeightSpeed = (expandedHeight - baseHeight) / oneCellTime;
    }

    // Alternates between expanded and base size until the remaining step count reaches zero
    public void run(int deltaMills) {
        // The blink advances every frame, even when no pulse is running.
        additionalSymbolBlinkValueChanger.run(deltaMills);
        if (expansionLeftoverCount > 0) {
            // Even counts aim at the expanded size and odd counts at the base size, so a count of
            // 4 expands, shrinks, expands and shrinks, and ends at the base size.
            boolean expandedState = expansionLeftoverCount % 2 == 0;
            float aimWidth;
            float aimHeight;
            if (expandedState) {
                aimWidth = this.expandedWidth;
                aimHeight = this.expandedHeight;
            } else {
                aimWidth = this.baseWidth;
                aimHeight = this.baseHeight;
            }
            float currWidth = getWidth();
            float currHeight = getHeight();
            float widthDiff = aimWidth - currWidth;
            float heightDiff = aimHeight - currHeight;
            // The direction is +1, -1 or 0; with 0 the dimension already sits on its target and
            // counts as done.
            float widthDirect = widthDiff != 0 ? Math.abs(widthDiff) / widthDiff : 0;
            float heightDirect = heightDiff != 0 ? Math.abs(heightDiff) / heightDiff : 0;
            // Example: speed 0.08, direction +1 and a 16 ms frame move the width from 80 to 81.28.
            float deltaWidth = expansionWidthSpeed * widthDirect * deltaMills;
            float deltaHeight = expansionHeightSpeed * heightDirect * deltaMills;
            float nextWidth = currWidth + deltaWidth;
            float nextHeight = currHeight + deltaHeight;
            float newWidth;
            float newHeight;
            boolean widthCompleted;
            boolean heightCompleted;
            // An overshoot snaps to the target, so a long frame never passes the base or expanded
            // size.
            if ((widthDirect >= 0 && nextWidth >= aimWidth) || (widthDirect < 0 && nextWidth <= aimWidth)) {
                newWidth = aimWidth;
                widthCompleted = true;
            } else {
                newWidth = nextWidth;
                widthCompleted = false;
            }
            if ((heightDirect >= 0 && nextHeight >= aimHeight) || (heightDirect < 0 && nextHeight <= aimHeight)) {
                newHeight = aimHeight;
                heightCompleted = true;
            } else {
                newHeight = nextHeight;
                heightCompleted = false;
            }
            // A step is used up only once both width and height reach the target in the same
            // frame.
            if (widthCompleted && heightCompleted) {
                expansionLeftoverCount--;
            }

            setSize(newWidth, newHeight);
        }
    }
}
