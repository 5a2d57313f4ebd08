/*
 * Represents one entry in a Menu's list, drawn as a square that shows a pressed texture while a
 * finger is on it. Its ButtonControl is registered on the menu's Interface at construction, and a
 * release hands the item to Menu.changeCurrentMenuItem, which ends by calling onSelected.
 */
package com.talbevan.casinosdk.activity.slot.rects.control.menu;

import com.rensabex.core.Rect2d;
import com.rensabex.input.ButtonControl;
import com.rensabex.input.TouchEventHandler;

public class MenuItem extends Rect2d {

    private int number;
    private String textureSrc;
    private String texturePressedSrc;
    private MenuConfig config;
    private boolean touched;

    /**
     * initialize reads this field's Interface, so the constructor assigns it before calling
     * initialize.
     */
    Menu menu;

    private MenuItemListener menuItemListener;

    public MenuItem(int number, String textureSrc, String texturePressedSrc, MenuConfig config, Menu menu, MenuItemListener menuItemListener) {
        this.number = number;
        this.textureSrc = textureSrc;
        this.texturePressedSrc = texturePressedSrc;
        this.config = config;
        this.menu = menu;
        this.menuItemListener = menuItemListener;
        initialize();
    }

    public int getNumber() {
        return number;
    }

    private void initialize() {
        setTexture(textureSrc);
        setMode(FLAT);
        // touched is already false here, so this call changes nothing; it leaves the normal
        // texture that was set just above.
        setTouched(false);
        initializeTouch();
        initializeTextureCoords();
    }

    private void initializeTouch() {
        ButtonControl buttonControl = new ButtonControl();
        buttonControl.setCallback(new TouchEventHandler() {
            @Override
            public void onEvent(int eventId, int event2, int actionCode, float x, float y) {
                // 0 = press, 1 = release
                switch (actionCode) {
                    case 0:
                        setTouched(true);
                        break;
                    case 1:
                        // The menu is switched before the pressed texture is cleared, and that
                        // switch also closes the list.
                        menu.changeCurrentMenuItem(MenuItem.this);
                        setTouched(false);
                        break;
                    default:
                        setTouched(false);
                }
            }
        });

        buttonControl.setTarget(this);
        menu.getAnInterface().addControl(buttonControl);
    }

    private void initializeTextureCoords() {
        setWidth(config.getSize());
        setHeight(config.getSize());
        setBasePoint(0, 0);
        // Stacks items upward by number inside menuBody. With a size of 64, item 0 sits at y 64
        // and item 2 at y 192.
        setPosition(0, (number + 1) * config.getSize(), -5);
    }

    public void setTouched(boolean touched) {
        if (this.touched != touched) {
            if (touched) {
                setTexture(texturePressedSrc);
            } else {
                setTexture(textureSrc);
            }
            this.touched = touched;
        }
    }

    /**
     * Builds a display-only square of the same size with the normal texture, but with no control
     * or listener; the menu uses it as its face.
     */
    public Rect2d createCopy() {
        Rect2d rect2d = new Rect2d();
        rect2d.setMode(FLAT);
        rect2d.setWidth(getWidth());
        rect2d.setHeight(getHeight());
        rect2d.setTexture(textureSrc);
        rect2d.setBasePoint(0, 0);

        return rect2d;
    }

    public void onSelected() {
        if (menuItemListener != null) {
            menuItemListener.onSelected();
        }
    }
}
