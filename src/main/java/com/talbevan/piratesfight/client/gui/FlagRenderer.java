/*
 * Shows a ship flag whose mesh, angle, scale and colour follow the owner cannon's size and its
 * heading against the wind. It loads three meshes for the owner's type into one root node under
 * the given parent and shows only the selected mesh. updateFlag repositions, scales and tints that
 * mesh. selectByWind picks the mesh from a wind value, and setVisible3 shows or hides the whole
 * root.
 */
package com.talbevan.piratesfight.client.gui;

import com.rensabex.core.Mesh3d;
import com.rensabex.core.Object3d;
import com.talbevan.b.scene.ShipCannon;
import com.talbevan.physics.AngleMath;
import com.talbevan.physics.shadow.ShadowAttenuation;

public class FlagRenderer {
    Mesh3d currentFlag;

    Object3d root = new Object3d();

    /**
     * Indexed 0, 1 and 2 for values below 0.7, from 0.7 up to 1, and 1 or more in selectByWind.
     */
    Mesh3d[] flagMeshes = new Mesh3d[3];

    ShipCannon owner;

    ShadowAttenuation wind;

    public FlagRenderer(ShipCannon owner, ShadowAttenuation attenuation, Object3d parent) {
        this.owner = owner;
        this.wind = attenuation;

        // The owner's type must be 0, 1 or 2, the only types that load meshes.
        switch (owner.getType()) {
            case 0:
                flagMeshes[0] = new Mesh3d("battle/flag/flag_l_01.rw3");
                flagMeshes[1] = new Mesh3d("battle/flag/flag_m_01.rw3");
                flagMeshes[2] = new Mesh3d("battle/flag/flag_h_01.rw3");
                break;
            case 1:
                flagMeshes[0] = new Mesh3d("battle/flag/flag_l_02.rw3");
                flagMeshes[1] = new Mesh3d("battle/flag/flag_m_02.rw3");
                flagMeshes[2] = new Mesh3d("battle/flag/flag_h_02.rw3");
                break;
            case 2:
                flagMeshes[0] = new Mesh3d("battle/flag/flag_l_03.rw3");
                flagMeshes[1] = new Mesh3d("battle/flag/flag_m_03.rw3");
                flagMeshes[2] = new Mesh3d("battle/flag/flag_h_03.rw3");
                break;
        }

        // Every mesh loops its animation and starts hidden; selectMesh(0) below reveals the first
        // one.
        for (int i = 0; i < 3; i++) {
            flagMeshes[i].setVisible(false);
            flagMeshes[i].getAnimator().repeatLastAnimation(true);
            flagMeshes[i].getAnimator().changeLastKeysTime(250);
            flagMeshes[i].setTexture("battle/flag/test.png");
            flagMeshes[i].noCull(true);
            root.addChild(flagMeshes[i]);
        }
        root.setVisible(true);

        parent.addChild(root);
        // Must run after the meshes are loaded, because it sets currentFlag, which updateFlag
        // reads.
        selectMesh(0);
    }

    private void selectMesh(int position) {
        currentFlag = flagMeshes[position];
        for (int i = 0; i < 3; i++) {
            flagMeshes[i].setVisible(i == position);
        }
        updateFlag();
    }

    public void updateFlag() {
        // The angle between the owner's mirrored heading and the wind's mirrored angle, in
        // degrees. It turns the mesh, and its absolute value, cut to an int, picks the tack
        // coefficient.
        float angle = AngleMath.radToDeg(AngleMath.angleDelta(owner.getMirroredHeading(), wind.getMirroredAngle()));
        currentFlag.setPosition(owner.getOriginX(), -0, owner.getOriginZ() / 2f);
        currentFlag.setRotationZ(90 + angle);
        // Cube root of the product of the owner's X, Y and Z origin values, divided by 30. For
        // example, 30, 30 and 30 give a cube root of 30 and a scale of 1.
        float scale = (float) (Math.pow(owner.getOriginX() * owner.getOriginZ() * owner.getOriginY(), 1f / 3f) / 30.0);
        currentFlag.setScale(scale, scale, scale);

        float ratio = owner.getTackCoef((int) Math.abs(angle));

        // Green above 1, red below 0.7 and yellow from 0.7 up to 1.
        if (ratio > 1) {
            currentFlag.setDiffuseColor(0f, 1f, 0f, 1f);
        } else if (ratio < 0.7f) {
            currentFlag.setDiffuseColor(1f, 0f, 0f, 1f);
        } else {
            currentFlag.setDiffuseColor(1f, 1f, 0f, 1f);
        }
    }

    public void selectByWind(float v) {
        // A value of exactly 1 picks the top mesh here, while updateFlag colours green only above
        // 1.
        if (v < 0.7f) {
            selectMesh(0);
        } else if (v >= 1) {
            selectMesh(2);
        } else {
            selectMesh(1);
        }
    }

    public void setVisible3(boolean isVisible) {
        root.setVisible(isVisible);
    }
}
