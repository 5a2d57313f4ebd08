/*
 * Owns the in-flight shells and steps them each frame. update advances a shell, asks the world
 * whether its last segment struck a surface, then lets the tracer decide whether a ship was hit. A
 * shell leaves the list on a ship hit, on a surface hit, or when out of range, and the callbacks
 * fire in the order written. addShell and update synchronize on the manager, so shells can be
 * added while another thread updates.
 */
package com.talbevan.aim;

import com.talbevan.b.scene.BattleShip;
import com.talbevan.physics.Vector3d;

import java.util.ArrayList;
import java.util.List;

public class ShellManager {

    private ShellWorld world;
    private List shells = new ArrayList();
    private ShotTracer simulator;
    /**
     * Reused for every trace. After a surface hit, the shell's curPos becomes this shared vector.
     */
    private Vector3d hitPoint = new Vector3d();

    public ShellManager(ShellWorld world, ShotTracer simulator) {
        this.world = world;
        this.simulator = simulator;
    }


    public ShotTracer getSimulator() {
        return simulator;
    }

    public synchronized void addShell(Shell shell) {
        shells.add(shell);
    }


    public synchronized void update(long currentTime, float interval) {
        for (int i = 0, size = shells.size(); i < size; i++) {
            Shell shell = (Shell) shells.get(i);

            shell.advance(interval, currentTime);

            HitSurface result = world.traceHit(shell.getPrevPos(), shell.getCurPos(), shell, hitPoint);

            boolean hit = result != HitSurface.NONE;

            if (hit) {
                shell.setCurPos(hitPoint);
            }

            HitResult hitResult = simulator.findHit(shell, hit);

            if (hitResult.isHit()) {
                shells.remove(i);
                shell.onFinished(true);
                world.onShellHit((BattleShip) hitResult.getTarget(), shell, hitResult.getLocalHit());
                shell.onImpact();
                // Stepping back one index after a removal keeps the following shell from being
                // skipped.
                size--; i--;
            } else if (hit) {
                shells.remove(i);
                size--; i--;
                shell.onFinished(false);
                world.onShellMiss(shell);
                shell.onImpact();
            } else if (!shell.isWithinRange()) {
                shells.remove(i);
                size--; i--;
                shell.onFinished(false);
            }
        }
    }

    public void registerEntity(AllyCollisionMode collisionMode) {
        simulator.setAllyMode(collisionMode);
    }
}
