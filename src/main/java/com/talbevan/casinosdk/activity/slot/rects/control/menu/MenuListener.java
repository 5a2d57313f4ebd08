/*
 * Callback that reports the number chosen in a menu.
 */
package com.talbevan.casinosdk.activity.slot.rects.control.menu;

public interface MenuListener {
    void onChange(int number);
}
