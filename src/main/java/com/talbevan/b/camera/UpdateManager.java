/*
 * Runs a set of Updatable items each frame. add queues an item in a concurrent queue, so other
 * threads may call it. update moves queued items into the active list and attaches them, then
 * updates live items and removes and disposes dead ones.
 */
package com.talbevan.b.camera;

import com.rensabex.core.Scene;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class UpdateManager {
    private List activeItems = new LinkedList();
    private ConcurrentLinkedQueue pendingItems = new ConcurrentLinkedQueue();

    private Scene scene;

    public UpdateManager(Scene scene) {
        this.scene = scene;
    }


    public void update(float ctx, long time) {

        // The size is read once, so items queued during this loop wait for the next update.
        for (int i = 0, size = pendingItems.size(); i < size; i++) {
            Updatable item = (Updatable) pendingItems.poll();
            activeItems.add(item);
            item.attach(scene);
        }

        Iterator iterator = activeItems.iterator();
        while (iterator.hasNext()) {
            Updatable item = (Updatable) iterator.next();
            if (item.isAlive()) {
                item.update(ctx, time);
            } else {
                iterator.remove();
                item.dispose();
            }
        }
    }

    public void add(Updatable updatable) {
        pendingItems.add(updatable);
    }
}
