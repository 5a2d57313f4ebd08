// Stand-in for ControllerListener of the MOGA game controller SDK (com.bda.controller).
// No controller is ever connected, so nothing calls it.
package com.bda.controller;

public interface ControllerListener {
    void onKeyEvent(KeyEvent event);

    void onMotionEvent(MotionEvent event);

    void onStateEvent(StateEvent event);
}
