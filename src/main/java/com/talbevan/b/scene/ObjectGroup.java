/*
 * A BattleShip that also owns a list of child cannons, a timer cannon and an artillery animator.
 * setChildren swaps in a new list, drops the old children's GUI and records the largest child
 * range as progress. Each tick runs the parent tick and lets the GameEngine apply targets. It then
 * advances every child and the timer to the elapsed-realtime clock. onUpdate forwards frame
 * updates to the children.
 */
package com.talbevan.b.scene;

import android.os.SystemClock;

import com.rensabex.core.Object3d;
import com.rensabex.core.Scene;
import com.talbevan.aim.ArtilleryCannon;
import com.talbevan.aim.Cannon;
import com.talbevan.aim.EffectCannon;
import com.talbevan.aim.MagicCannon;
import com.talbevan.engine.GameEngine;
import com.talbevan.physics.Vector3d;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ObjectGroup extends BattleShip {

    protected GameEngine stage;

    protected float progress = 0;
    protected List/*EffectCannon*/ children = Collections.emptyList();
    protected MagicCannon timer = new MagicCannon(0, this);
    protected ArtilleryCannon animator2 = new ArtilleryCannon(this);

    public ObjectGroup(int id, GameEngine stage, Scene scene, Object3d nodeRef, int faction, List items) {
        super(id, scene, nodeRef, faction, items);

        this.stage = stage;

        // Both helper cannons sync their spread once, after the parent ship is built.
        timer.syncSpread();
        animator2.syncSpread();
    }

    public void setChildren(List children) {
        for (Iterator iterator = this.children.iterator(); iterator.hasNext(); ) {
            EffectCannon o = (EffectCannon) iterator.next();
            o.removeGui();
        }
        this.children = children;
        // progress becomes the largest range in the new list, or 0 for an empty list.
        progress = 0;
        for (Iterator iterator = children.iterator(); iterator.hasNext(); ) {
            EffectCannon o = (EffectCannon) iterator.next();
            progress = Math.max(progress, o.getRange());
        }
    }

    @Override
    public void tick(float ctx) {
        super.tick(ctx);
        stage.applyTargets(this);
        // Milliseconds since boot, so cannon timing is unaffected by changes to the wall clock.
        long now = SystemClock.elapsedRealtime();

        if (children != null) {
            for (Iterator iterator = children.iterator(); iterator.hasNext(); ) {
                Cannon cannon = (Cannon) iterator.next();
                cannon.advanceTo(now);
            }
        }

        timer.advanceTo(now);

    }


    @Override
    public void update(float ctx, long time) {
        super.update(ctx, time);
    }

    @Override
    public void onUpdate(float ctx, long time) {
        updateChildren(ctx, time);
    }

    public void updateChildren(float ctx, long time) {
        for (Iterator iterator = children.iterator(); iterator.hasNext(); ) {
            EffectCannon node = (EffectCannon) iterator.next();
            // ctx is scaled by 0.001 and passed after time: ctx 16 arrives as 0.016.
            node.update(time, 0.001f * ctx);
        }
    }

    public List init() {
        return children;
    }

    public boolean containsPoint(Vector3d last) {
        boolean contains = false;
        for (Iterator iterator = children.iterator(); iterator.hasNext(); ) {
            Cannon node = (Cannon) iterator.next();
            // Stops at the first child that can hit the point; an empty list gives false.
            if (node.canHitPoint(last)) {
                contains = true;
                break;
            }
        }
        return contains;
    }


    public float getProgress() {
        return progress;
    }

    public int getType() {
        return 2;
    }

    public Cannon getFirstChild() {
        // Returns null when there are no children.
        return children.size() == 0 ? null : (Cannon) children.get(0);
    }

    public GameEngine getStage() {
        return stage;
    }

    public ArtilleryCannon getAnimator() {
        return animator2;
    }

    public EffectCannon getTimer() {
        return timer;
    }
}
