/*
 * Root panel of the battle screen. It builds an input interface from the projector and camera and
 * sets up a layer group of a DepthSorter, TouchDispatcher, UpdateManager and ModeApplier. It then
 * adds its scene object to the scene. Touch events are passed to the sort layer of that group.
 */
package com.talbevan.piratesfight.client.gui;

import android.view.MotionEvent;

import com.rensabex.core.Camera;
import com.rensabex.core.Object3d;
import com.rensabex.core.ProjectedVolume;
import com.rensabex.core.Scene;
import com.rensabex.input.Interface;

public class BattleScreen extends Panel {
    private Interface input;

    public BattleScreen(Scene scene, ProjectedVolume projector, Camera camera) {
        super(0, 0, 0, 0, false, 0, Anchor.LEFT_DOWN);
        input = new Interface(projector, camera);
        enabled = true;

        group = new GuiLayers(
                new DepthSorter(this),
                new TouchDispatcher(input),
                new UpdateManager(),
                new ModeApplier(1)
        );

        scene.addChild(getObject3d());
    }

    public boolean dispatchTouch(MotionEvent event) {
        return group.getSortLayer().dispatch(event);
    }

    @Override
    public Object3d getObject3d() {
        // Falls back to the superclass object while input is still null, as it is before the
        // constructor assigns it.
        return input == null ? super.getObject3d() : input;
    }
}
