/*
 * Base for layout-specific payline builders: each subclass implements create to return its lines
 * for a container, and colours them from the shared palette below.
 */
package com.talbevan.casinosdk.activity.slot.rects.line;

import com.talbevan.casinosdk.common.Color;

/**
 * Builds the paylines of one machine layout; line number n is drawn in LINES_COLOR[n - 1].
 */
public abstract class LinesFactory {

    protected static final Color[] LINES_COLOR = {
            new Color(1.0f, 0.0f, 0.0f, 1.0f),
            new Color(0.0f, 0.8f, 0.0f, 1.0f),
            new Color(0.0f, 0.4f, 1.0f, 1.0f),
            new Color(1.0f, 1.0f, 0.0f, 1.0f),
            new Color(1.0f, 0.0f, 1.0f, 1.0f),
            new Color(0.0f, 1.0f, 1.0f, 1.0f),
            new Color(1.0f, 0.5f, 0.0f, 1.0f),
            new Color(0.6f, 0.2f, 1.0f, 1.0f),
            new Color(0.5f, 1.0f, 0.0f, 1.0f),
            new Color(1.0f, 0.4f, 0.6f, 1.0f),
            new Color(0.0f, 0.6f, 0.6f, 1.0f),
            new Color(1.0f, 1.0f, 1.0f, 1.0f),
            new Color(0.6f, 0.4f, 0.2f, 1.0f),
            new Color(0.5f, 0.5f, 1.0f, 1.0f),
            new Color(1.0f, 0.8f, 0.5f, 1.0f),
            new Color(0.0f, 0.5f, 0.25f, 1.0f),
            new Color(0.8f, 0.0f, 0.4f, 1.0f),
            new Color(0.7f, 0.7f, 0.0f, 1.0f),
            new Color(0.3f, 0.8f, 1.0f, 1.0f),
            new Color(1.0f, 0.25f, 0.25f, 1.0f),
            new Color(0.6f, 0.6f, 0.6f, 1.0f),
    };

    /**
     * Each subclass returns its full array of lines for the given container and offset in a single
     * call.
     */
    public abstract Line[] create(LinesContainer container, float offset);
}
