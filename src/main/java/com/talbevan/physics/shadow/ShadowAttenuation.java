/*
 * Estimates the light reaching a point by casting a ray through registered polygon occluders and
 * blending their weights along it. setDirection must run before attenuationAt, because
 * attenuationAt dereferences the stored direction. attenuationAt gathers hits farthest-first,
 * walks toward the point while tracking which polygons it is inside, and scores each stretch in
 * accumulate.
 */
package com.talbevan.physics.shadow;

import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ShadowAttenuation {

    private float angle, mirroredAngle;
    private Vector2d direction;
    private boolean hasDirection;
    private float accumulated; // exponentially smoothed weight of the occluders passed
    private float attenuation = 0f;
    private Set activeOwners = new HashSet();
    private List occluders = new ArrayList();
    private List hits = new ArrayList();
    private Vector2d scratch = new Vector2d();
    private Vector2d origin = new Vector2d();


    public void setDirection(Vector2d direction) {
        this.direction = direction.clone().normalize();
        hasDirection = direction.sqrLength() > 0.1;
        angle = direction.getAngle();

        direction = direction.clone();
        direction.y = -direction.y;
        this.mirroredAngle = direction.getAngle();
    }


    public void addOccluder(PolygonShape occluder) {
        occluders.add(occluder);
    }


    /**
     * Appends without clearing. The entries are Intersection objects that each PolygonShape
     * reuses, so they stay valid only until the next query.
     */
    public List collectHits(Vector2d origin, Vector2d direction) {
        for (int i = 0; i < occluders.size(); i++) {
            ((PolygonShape) occluders.get(i)).collectHits(origin, direction, hits);
        }
        return hits;
    }


    private float maxWeight(Vector2d point) {
        float maxWeight = 0f;
        for (Iterator it = activeOwners.iterator(); it.hasNext(); ) {
            maxWeight = Math.max(maxWeight, ((PolygonShape) it.next()).weightAt(point));
        }

        return maxWeight;
    }


    private void accumulate(Vector2d p0, Vector2d p1, boolean activeMixing) {
        float dist = Vector2d.sub(p0, p1, scratch).length();
        // With dist 1000, factor is e^-1 ≈ 0.368, so accumulated 0 and weight 1 give about 0.632.
        float factor = (float) Math.exp(-0.001f * dist);
        accumulated = factor * accumulated + (1f - factor) * maxWeight(p0);
        if (activeMixing) {
            // That example yields 1/(1 + 0.632) ≈ 0.613; the max keeps the multiplier at least 1.
            attenuation = 1f / (1f + Math.max(1, dist * 0.001f) * accumulated);
        } else {
            // Attenuation recovers in proportion to the gap: 0.5 over dist 200 becomes 0.6, capped
            // at 1.
            attenuation += dist * attenuation * 0.001f;
            if (attenuation > 1f) {
                attenuation = 1f;
            }
        }
    }


    public float attenuationAt(Vector3d point) {
        origin.set(point.x, point.y);
        activeOwners.clear();
        hits.clear();
        collectHits(origin, direction);
        // No edge crosses the ray before it reaches the point, so the point is fully lit.
        if (hits.size() == 0) {
            return 1f;
        }

        Collections.sort(hits, HitComparator.INSTANCE);
        // Turns each distance into the gap to the previous, farther hit; iterating from the end
        // reads each value before it changes.
        for (int i = hits.size() - 1; i > 0; i--) {
            Intersection ix = (Intersection) hits.get(i);
            ix.distance = ((Intersection) hits.get(i - 1)).distance - ix.distance;
        }
        ((Intersection) hits.get(0)).distance = 0f;

        accumulated = 0f;
        attenuation = 1f;
        Intersection last = (Intersection) hits.get(0);
        for (int n = hits.size(), i = 0; i < n; i++) {
            Intersection ix = (Intersection) hits.get(i);
            // The stretch is scored before removal so that maxWeight still sees this polygon, and
            // only when it is the sole active one.
            if (ix.entering) {
                if (activeOwners.contains(ix.polygon)) {
                    if (activeOwners.size() == 1) {
                        accumulate(last.point, ix.point, true);
                        last = ix;
                    }
                    activeOwners.remove(ix.polygon);
                }
            } else {
                if (activeOwners.size() == 0) {
                    accumulate(last.point, ix.point, false);
                    last = ix;
                }
                activeOwners.add(ix.polygon);
            }
        }
        // The final stretch ends at the query point.
        accumulate(last.point, origin, false);
        return attenuation;
    }


    public float getMirroredAngle() {
        return mirroredAngle;
    }
}
