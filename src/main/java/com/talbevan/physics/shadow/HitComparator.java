package com.talbevan.physics.shadow;

import java.util.Comparator;

/**
 * Compares two Intersections in decreasing order of distance.
 */
class HitComparator implements Comparator {

    public static final HitComparator INSTANCE = new HitComparator();


    private HitComparator() {
        // the constructor is hidden
    }


    @Override
    public int compare(Object obj0, Object obj1) {
        return compareHits((Intersection) obj0, (Intersection) obj1);
    }


    /**
     * Returns 1 when hit0 is closer, so sorting puts the largest distance first. NaN distances
     * compare equal to everything.
     */
    public int compareHits(Intersection hit0, Intersection hit1) {
        return hit0.distance < hit1.distance ? 1 :
                (hit0.distance > hit1.distance ? -1 : 0);
    }
}
