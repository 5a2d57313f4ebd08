/*
 * Shows a square menu button whose face is a copy of the selected item, and toggles a list of
 * items above it when the button is released. Every MenuItem is a child of menuBody, and menuBody
 * is attached to the menu only while the list is open, so opening and closing adds or removes that
 * one child. Selecting an item, either by adding the first one or by releasing an item, goes
 * through changeCurrentMenuItem: it swaps the face, notifies both listeners, then closes the list.
 */
package com.talbevan.casinosdk.activity.slot.rects.control.menu;

import android.util.Log;

import com.rensabex.core.FlatObject;
import com.rensabex.core.Rect2d;
import com.rensabex.input.ButtonControl;
import com.rensabex.input.Interface;
import com.rensabex.input.TouchEventHandler;

public class Menu extends Rect2d {

    private FlatObject menuBody;
    private MenuConfig menuConfig;

    private Rect2d currentMenuItem;

    private Interface anInterface;
    /**
     * Records whether menuBody is currently attached; the touch callback reads it to choose
     * between showing and hiding.
     */
    boolean visibleMenuItems;

    private MenuListener menuListener;

    public Menu(MenuConfig menuConfig, Interface anInterface) {
        this.menuConfig = menuConfig;
        this.anInterface = anInterface;

        float[] position = menuConfig.getPosition();

        setMode(FLAT);
        if (menuConfig.getBodyBackgroundTextureSrc() != null) {
            setTexture(menuConfig.getBodyBackgroundTextureSrc());
        }
        setBasePoint(0, 0);
        setPosition(position[0], position[1], position[2]);
        setWidth(menuConfig.getSize());
        setHeight(menuConfig.getSize());

        initializeMenuBody();
        initializeTouchControl();
    }

    /**
     * Set this before the first addMenuItem call if onChange is wanted for the initial item,
     * because that call selects the item at once.
     */
    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    private void initializeMenuBody() {
        menuBody = new FlatObject();
        menuBody.setMode(FLAT);
        menuBody.setBasePoint(0, 0);
    }

    private void initializeTouchControl() {
        ButtonControl control = new ButtonControl();
        control.setCallback(new TouchEventHandler() {
            @Override
            public void onEvent(int eventId, int event2, int actionCode, float x, float y) {
                // toggle the item list on release
                if (actionCode == 1) {
                    if (visibleMenuItems) {
                        hideMenuItems();
                    } else {
                        showMenuItems();
                    }
                }
            }
        });

        control.setTarget(this);
        anInterface.addControl(control);
    }

    public Interface getAnInterface() {
        return anInterface;
    }

    public void addMenuItem(int number, String textureSrc, String texturePressedSrc, MenuItemListener listener) {
        MenuItem menuItem = new MenuItem(number, textureSrc, texturePressedSrc,
                menuConfig, this, listener);
        menuBody.addChild(menuItem);
        // Only the first item added becomes current; later items just join the list.
        if (currentMenuItem == null) {
            changeCurrentMenuItem(menuItem);
        }
    }

    public void changeCurrentMenuItem(MenuItem newCurrentMenuItem) {
        if (currentMenuItem != null) {
            removeChild(currentMenuItem);
        }

        // The face is a separate copy with the item's normal texture and no control, so the item
        // itself stays in menuBody; a z of -0.1 keeps the copy just off the menu's own plane.
        currentMenuItem = newCurrentMenuItem.createCopy();
        currentMenuItem.setPositionZ(-0.1f);

        addChild(currentMenuItem);

        if (menuListener != null) {
            menuListener.onChange(newCurrentMenuItem.getNumber());
        }

        newCurrentMenuItem.onSelected();
        hideMenuItems();
    }

    public void showMenuItems() {
        Log.i("roulette", "showMenuItems");
        visibleMenuItems = true;
        addChild(menuBody);
    }

    public void hideMenuItems() {
        Log.i("roulette", "hideMenuItems");
        visibleMenuItems = false;
        removeChild(menuBody);
    }
}
