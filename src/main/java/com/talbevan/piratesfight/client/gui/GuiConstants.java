/*
 * Shared sizes and colours for the battle GUI, computed once when the class loads from the GL
 * surface size and the sight mode.
 */
package com.talbevan.piratesfight.client.gui;

import com.rensabex.glsettings.GLSettings;
import com.talbevan.piratesfight.client.SpringConstants;

public class GuiConstants {
    /**
     * Two thirds of the GL width; button and icon widths reuse it.
     */
    public static final float panelWidth = 2f * GLSettings.getGLWidth() / 3f;
    public static final float buttonWidth = panelWidth;
    public static final float iconWidth = panelWidth;
    public static final Color2 colorWhite = new Color2(1, 1, 1, 1);
    public static final Color2 colorWhiteHalf = new Color2(1, 1, 1, 0.5f);
    public static final Color2 colorRed = new Color2(1, 0.5f, 0.5f, 1);
    public static final Color2 colorGreen = new Color2(0.5f, 1, 0.5f, 1);
    public static final Color2 colorText = new Color2(1, 1, 1, 1);
    /**
     * Three equal rows between height minus 0.25 and minus height plus 0.9, that is (2h - 1.15) /
     * 3. With h = 1 this gives 0.85 / 3, about 0.283.
     */
    public static final float rowHeight = (GLSettings.getGLHeight() - 0.15f - 0.1f -
            (-GLSettings.getGLHeight() + 0.8f + 0.1f)) / 3f;
    public static final float buttonHeight = rowHeight;
    public static final float panelHeight = buttonHeight;
    public static final float iconHeight = rowHeight;
    public static final Color2 colorHighlight = new Color2(0, 1, 0, 1);
    /**
     * Both sight sizes are 0.3 in sight mode 0 and 0.4 otherwise, so the crosshair stays square.
     */
    public static final float sightSizeNormal = (SpringConstants.sightMode == 0 ? 0.3f : 0.4f);
    public static final float sightSizeAlt = (SpringConstants.sightMode != 0 ? 0.4f : 0.3f);
    public static final Color2 colorFrame = new Color2(1, 1, 1, 1);
    public static final Color2 colorBorder = new Color2(1, 1, 1, 1);
    public static final float textHeight = buttonHeight;
    public static final float fontSize = rowHeight;
}
