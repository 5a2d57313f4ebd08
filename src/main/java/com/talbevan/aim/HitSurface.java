/*
 * Surface categories for where a shot ends: WATER, STATIC or NONE.
 */
package com.talbevan.aim;

public enum HitSurface {
    WATER,
    STATIC,
    NONE
}
