// Stand-in for KeyEvent of the MOGA game controller SDK (com.bda.controller): a button press or release.
package com.bda.controller;

public class KeyEvent {
    private final int keyCode;
    private final int action;

    public KeyEvent(int keyCode, int action) {
        this.keyCode = keyCode;
        this.action = action;
    }

    public int getKeyCode() {
        return keyCode;
    }

    /** 0 = pressed, otherwise released. */
    public int getAction() {
        return action;
    }
}
