/*
 * Scene side of shell flight. It tests a path segment against surfaces, writing the point into
 * hit, and receives hit and miss outcomes.
 */
package com.talbevan.aim;

import com.talbevan.b.scene.BattleShip;
import com.talbevan.physics.Vector3d;

public interface ShellWorld {
    HitSurface traceHit(Vector3d start, Vector3d end, Shell shell, Vector3d hit);
    void onShellHit(BattleShip ship, Shell shell, Vector3d hit);
    void onShellMiss(Shell shell);
}
