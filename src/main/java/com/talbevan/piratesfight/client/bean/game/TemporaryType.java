/*
 * Kinds of temporary effect that select how TemporaryObject builds and animates its model.
 */
package com.talbevan.piratesfight.client.bean.game;

public enum TemporaryType {
    NONE,
    HEALTH_PLUS,
    HEALTH_MINUS,
    AWARDS,
    EXPLOSION,
    WATER_EXPLOSION,
    DROP,
    MONEYPVP,
    EXTRA_SPEED,
    EXTRA_DAMAGE,
    MY_HITS,
    CRIT
}
