/*
 * Full-screen background rect for a slot game. initialize sizes it to span twice the GL width and
 * height, centred on the origin. It then picks a background by sub-game id and crops the texture
 * coordinates so the image fills the rect without distortion. setSlotGame and setSlot3dActivity
 * must be called first, since the background lookup and texture loading use them.
 */
package com.talbevan.casinosdk.activity.slot.rects;

import com.rensabex.glsettings.GLSettings;
import com.talbevan.casinosdk.activity.games.component.GameRect2d;
import com.talbevan.casinosdk.activity.slot.Slot3dActivity;
import com.talbevan.casinosdk.common.Background;
import com.talbevan.casinosdk.games.SlotGame;

public class SlotBasePanel extends GameRect2d {

    private SlotGame slotGame;
    private Slot3dActivity slot3dActivity;

    public void setSlot3dActivity(Slot3dActivity slot3dActivity) {
        this.slot3dActivity = slot3dActivity;
    }

    public void setSlotGame(SlotGame slotGame) {
        this.slotGame = slotGame;
    }

    public void initialize() {
        initializeSize();
        initializeBackground();
    }

    private void initializeSize() {
        setWidth(2 * GLSettings.getGLWidth());
        setHeight(2 * GLSettings.getGLHeight());
        setBasePoint(0, 0);
        // Shifting by minus the GL width and height puts the lower-left corner there, so the rect
        // runs from −GLWidth to +GLWidth and −GLHeight to +GLHeight.
        setPosition(-GLSettings.getGLWidth(), -GLSettings.getGLHeight(), 0);
    }

    private void initializeBackground() {
        Background background = getBackground();
        float backgroundRatio = background.getProportion(slot3dActivity);
        // Both ratios are width over height. The excess fraction of the wider dimension is cut,
        // half from each edge: a background ratio of 2.0 on a screen ratio of 1.5 gives an offset
        // of 0.125 and u from 0.125 to 0.875.
        float rectRatio = GLSettings.getGLWidth()/GLSettings.getGLHeight();
        float leftEdge = 0;
        float rightEdge = 1.0f;
        float topEdge = 0.0f;
        float bottomEdge = 1.0f;
        // A wider background is cropped left and right; otherwise it is cropped top and bottom,
        // and equal ratios give an offset of 0 and the whole image.
        if (backgroundRatio > rectRatio) {
            float offset = (1.0f - rectRatio/backgroundRatio)*0.5f;
            leftEdge = offset;
            rightEdge = 1.0f - offset;
        } else {
            // A background ratio of 1.0 on a screen ratio of 1.5 gives (1 − 0.667) × 0.5 ≈ 0.167,
            // so v runs from about 0.167 to 0.833.
            float offset = (1.0f - backgroundRatio/rectRatio)*0.5f;
            topEdge = offset;
            bottomEdge = 1.0f - offset;
        }
        setTextureCoords(leftEdge, topEdge, rightEdge, bottomEdge);
        setTexture(background.getTexture(slot3dActivity));
    }

    private Background getBackground() {
        Background background;
        // Sub-game ids 1 to 4 map to four backgrounds; any other id throws
        // IllegalArgumentException from initialize.
        switch (slotGame.getSubGameId()) {
            case 1: {
                background = Background.SLOT_AZTEC;
                break;
            }
            case 2: {
                background = Background.SLOT_FRUIT;
                break;
            }
            case 3: {
                background = Background.SLOT_BAR;
                break;
            }
            case 4: {
                background = Background.SLOT_EGYPT;
                break;
            }
            default: {
                throw new IllegalArgumentException(String.format("unknown getSubGameId %s", slotGame.getSubGameId()));
            }
        }
        return background;
    }
}
