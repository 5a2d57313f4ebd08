/*
 * Base for screens held by ControllerManager. Each controller carries a fixed id that serves as
 * its registry key and passes layout switch requests to the manager it was built with. Subclasses
 * supply the create, visible and gone callbacks.
 */
package com.talbevan.casinosdk.activity.controller;

import android.app.Activity;

public abstract class LayoutController {
    private final int id;
    private ControllerManager controllerManager;

    public LayoutController(final int controllerId, final ControllerManager controllerManager) {
        this.id = controllerId;
        this.controllerManager = controllerManager;
    }


    public int getId() {
        return id;
    }

    public abstract void onCreate(Activity activity);

    public abstract void onVisible();

    public abstract void onGone();

    protected void change(int layoutId) {
        controllerManager.change(layoutId);
    }

}
