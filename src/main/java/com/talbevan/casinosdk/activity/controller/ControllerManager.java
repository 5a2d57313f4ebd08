/*
 * Keeps a registry of layout controllers keyed by their own id and switches which one is active.
 * Adding a second controller with an id already present throws. change hides the current
 * controller before showing the requested one, so each controller must be added before change is
 * called with its id.
 */
package com.talbevan.casinosdk.activity.controller;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class ControllerManager {
    private Activity activity;

    private Map controllerMap;
    private LayoutController currentLayoutController;

    public ControllerManager(Activity activity) {
        controllerMap = new HashMap();
        this.activity = activity;
    }

    public void addController(LayoutController controller) {
        Integer id = controller.getId();
        if (controllerMap.containsKey(id)) {
            throw new IllegalArgumentException("Container already exist. id=" + id);
        }

        controllerMap.put(id, controller);
    }

    /**
     * An unknown id throws before the current controller is touched, so the active controller
     * stays as it was on bad input.
     */
    public void change(int layoutId) {
        LayoutController controller = (LayoutController) controllerMap.get(layoutId);
        if (controller == null) {
            throw new IllegalArgumentException("Unknown layoutId " + layoutId);
        }

        if (currentLayoutController != null) {
            currentLayoutController.onGone();
        }

        currentLayoutController = controller;
        currentLayoutController.onVisible();
    }
}
