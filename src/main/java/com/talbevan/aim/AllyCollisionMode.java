/*
 * Three ally-collision settings, each a pair of flags: blocksAllies sets the side argument of
 * ShotTracer's sphere sweeps, and hitsFriendly decides whether magic shells can hit.
 */
package com.talbevan.aim;

public enum AllyCollisionMode {
    TRANSPARENT_ALLIES(false, false),
    SOLID_ALLIES(true, false),
    FRIENDLY_FIRE(true, true);

    private final boolean blocksAllies;
    private final boolean hitsFriendly;

    private AllyCollisionMode(boolean solid, boolean friendly) {
        this.blocksAllies = solid;
        this.hitsFriendly = friendly;
    }

    public boolean isBlocksAllies() {
        return this.blocksAllies;
    }

    public boolean isHitsFriendly() {
        return this.hitsFriendly;
    }
}
