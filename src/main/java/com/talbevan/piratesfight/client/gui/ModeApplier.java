/*
 * Stores one mode fixed at construction and sets it on each FlatObject given to applyTo.
 */
package com.talbevan.piratesfight.client.gui;

import com.rensabex.core.FlatObject;

public class ModeApplier {
    private int mode;

    public ModeApplier(int mode) {
        this.mode = mode;
    }

    public void applyTo(FlatObject object) {
        object.setMode(mode);
    }
}
