/*
 * Colours that StatusIndicator can apply to its two text labels.
 */
package com.talbevan.piratesfight.client.gui;

public enum TextColor {
    RED, GREEN, GREY
}
