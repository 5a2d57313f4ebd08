/*
 * Callback fired when a menu item is selected.
 */
package com.talbevan.casinosdk.activity.slot.rects.control.menu;

public interface MenuItemListener {
    void onSelected();
}
