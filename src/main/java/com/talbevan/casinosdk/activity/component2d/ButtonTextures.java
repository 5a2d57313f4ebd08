/*
 * Holds the texture names for a button's normal, touched and disabled states, and copy makes an
 * independent duplicate. Only the disabled name is optional: when it is unset, its getter returns
 * the touched name.
 */
package com.talbevan.casinosdk.activity.component2d;

import android.util.Log;

public class ButtonTextures implements Cloneable {
    private String base;
    private String touched;
    private String disable;

    public ButtonTextures(String base, String touched) {
        this.base = base;
        this.touched = touched;
    }

    public ButtonTextures(String base, String touched, String disable) {
        this(base, touched);
        this.disable = disable;
    }

    public String getBase() {
        return base;
    }

    public void setBase(String base) {
        this.base = base;
    }

    public String getTouched() {
        return touched;
    }

    public void setTouched(String touched) {
        this.touched = touched;
    }

    /**
     * Falls back to the touched texture, so a button built with the two-argument constructor shows
     * its touched look when disabled.
     */
    public String getDisable() {
      return disable != null ? disable : touched;
    }

    public void setDisable(String disable) {
        this.disable = disable;
    }

    /**
     * Object.clone copies the three fields, and strings are immutable, so later setter calls on
     * either instance leave the other unchanged. Null is returned only if clone throws.
     */
    public ButtonTextures copy() {
        ButtonTextures config = null;
        try {
            config = (ButtonTextures) clone();
        } catch (CloneNotSupportedException e) {
            Log.e("S2W", "error on ButtonTextures clone");
        }
        return config;
    }
}
