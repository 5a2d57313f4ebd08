/*
 * Plain data holder pairing a mesh with a transparency radius and a 2D position. It has no
 * behaviour beyond its accessors and toString(), and it never checks or copies the values given to
 * it.
 */
package com.talbevan.b.scene;

import com.rensabex.core.Mesh3d;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

public class TransparentStatic {
    private Mesh3d model;
    private float transparentRadius;
    private Vector2d position;

    public Mesh3d getModel() {
        return model;
    }

    public void setModel(Mesh3d model) {
        this.model = model;
    }

    public float getTransparentRadius() {
        return transparentRadius;
    }

    public void setTransparentRadius(float transparentRadius) {
        this.transparentRadius = transparentRadius;
    }

    public Vector2d getPosition() {
        return position;
    }

    public void setPosition(Vector2d position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "TransparentStatic{" +
                "model=" + model +
                ", transparentRadius=" + transparentRadius +
                ", position=" + position +
                '}';
    }
}
