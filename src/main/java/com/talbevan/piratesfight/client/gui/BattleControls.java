/*
 * Builds a battle sight from two centred images and lays zoom and fire buttons over it. The border
 * image fills the first container slot and the crosshair image fills the second. Each button calls
 * back into the abstract onZoom or onFire when a press completes, so a subclass decides what a
 * press does.
 */
package com.talbevan.piratesfight.client.gui;

public abstract class BattleControls extends DualContainer {
    protected TwoStateButton zoomButton;
    protected TwoStateButton fireButton;

    public BattleControls(float x, float y, float width, float height, boolean depthReversed, int layer, Anchor anchor) {
        super(x, y, width, height, depthReversed, layer, anchor);

        first = new ImageWidget("battle/sight_border_new.png", 0, 0, 0.8f, 0.8f, true, 0, Anchor.CENTER);
        verticalSpan(first);

        second = new ImageWidget("battle/sight_new.png", 0, 0,
                GuiConstants.sightSizeNormal, GuiConstants.sightSizeAlt, true, 2, Anchor.CENTER);
        verticalSpan(second);

        zoomButton = new ZoomButton(this, "battle/battle_zoom_button.png",
                "battle/battle_zoom_button_selected.png", 0.003125f / 2.0f, -0.30156252f, 0.50312f, 0.28436002f, true, 1, Anchor.CENTER);
        fireButton = new FireButton( this, "battle/battle_fire_button.png",
                "battle/battle_fire_button_selected.png", 0.003125f / 2.0f, 0.575f / 2.0f, 0.5156f, 0.275f, true, 1, Anchor.CENTER);
        verticalSpan(zoomButton);
        verticalSpan(fireButton);

        // Wraps the fire button in a second widget placed from this panel's half width and half
        // height. The wrapper is added as a child, but no field keeps it.
        Widget widget = new FilteredWidget(fireButton, -width / 2, height / 2 + 0.8f / 6f, 0.2f * 4, 0.2f * 4 / 3, true, 1, Anchor.LEFT_TOP);
        verticalSpan(widget);
    }

    /**
     * Called by FireButton before the button returns to its normal image.
     */
    public abstract void onFire();

    public abstract void onZoom();
}
