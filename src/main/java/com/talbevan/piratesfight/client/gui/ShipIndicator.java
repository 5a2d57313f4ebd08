/*
 * Shows a miniature of the player's ship with its cannon sectors in a separate RenderPipeline,
 * which setIndicatorVisible hands to the activity or withdraws by passing null. update builds the
 * boat mesh lazily once a player ship exists, then rotates it on every call to the ship's mapped
 * mirrored heading in degrees.
 */
package com.talbevan.piratesfight.client.gui;

import com.rensabex.core.Mesh3d;
import com.talbevan.aim.EffectCannon;
import com.talbevan.physics.AngleMath;
import com.talbevan.piratesfight.client.Activity3D;

import java.util.List;

public class ShipIndicator {

    protected Mesh3d mesh;
    protected RenderPipeline indicator = new RenderPipeline();
    protected Activity3D activity;

    public ShipIndicator(Activity3D activity) {
        this.activity = activity;
    }

    public void setIndicatorVisible(boolean visible) {
        activity.setIndicatorPipeline(visible ? indicator : null);
    }

    public void update() {
        if (mesh == null && activity.getPlayerShip() != null) {
            mesh = new Mesh3d("battle/ship_indicator/boat.rw3");
            indicator.getScene().addChild(mesh);
            List effects = activity.getPlayerShip().init();
            for (int i = 0; i < effects.size(); i++) {
                mesh.addChild(((EffectCannon) effects.get(i)).getSector());
            }
            // Added to the scene rather than to the boat mesh, so the boat's rotation is not set
            // on it.
            indicator.getScene().addChild(new Mesh3d("battle/ship_indicator/cannon.rw3"));
        }
        if (mesh != null) {
            mesh.setRotationZ(AngleMath.radToDeg(activity.getViewTransform().
                    mapYaw(activity.getPlayerShip().getMirroredHeading())));
        }
    }

    public void rebuild() {
        // Does nothing before update has built the mesh; otherwise it removes the boat's children,
        // which here are only sectors, and re-adds those from a new init().
        if (mesh != null) {
            mesh.removeAllChild();
            List effects = activity.getPlayerShip().init();
            for (int i = 0; i < effects.size(); i++) {
                mesh.addChild(((EffectCannon) effects.get(i)).getSector());
            }
        }
    }

}
