/*
 * Carries one route segment in a form that can be serialized, as four optional fields of which the
 * converting constructor fills exactly one, chosen by the segment's runtime type. getSegment
 * rebuilds a route segment from whichever field is set. Each field maps both to an optional XML
 * element and to a numbered member. The setters can leave several fields set or none, which
 * getSegment resolves by a fixed priority.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.route.RouteCircleSegment;
import com.talbevan.route.RouteLineSegment;
import com.talbevan.route.RoutePointSegment;
import com.talbevan.route.RouteSegment;
import com.talbevan.route.RouteValueSegment;
import com.talbevan.piratesfight.client.bean.game.route.RouteCircleSegmentSerial;
import com.talbevan.piratesfight.client.bean.game.route.RouteLineSegmentSerial;
import com.talbevan.piratesfight.client.bean.game.route.RoutePointSegmentSerial;
import com.talbevan.piratesfight.client.bean.game.route.RouteRotationSegmentSerial;

import org.simpleframework.xml.Element;

@Entity
public class RouteElement {

    
    /**
     * The four serial fields are mutually exclusive when built by the RouteSegment constructor;
     * the no-argument constructor and setters do not enforce that.
     */
    @Element(name = "cs", required = false)
    @Member(id = 1, type = RouteCircleSegmentSerial.class)
    private RouteCircleSegmentSerial routeCircleSegment;
    
    @Element(name = "ls", required = false)
    @Member(id = 2, type = RouteLineSegmentSerial.class)
    private RouteLineSegmentSerial routeLineSegment;
    
    @Element(name = "ps", required = false)
    @Member(id = 3, type = RoutePointSegmentSerial.class)
    private RoutePointSegmentSerial routePointSegment;
    
    @Element(name = "rs", required = false)
    @Member(id = 4, type = RouteRotationSegmentSerial.class)
    private RouteRotationSegmentSerial routeRotationSegment;

    public RouteElement(){
    }
    
    /**
     * The first matching instanceof wins, so a type that passed more than one check would be
     * stored as the earliest in this chain. A null segment fails every check and reaches the else
     * branch, where segment.getClass() throws NullPointerException instead of the
     * IllegalArgumentException.
     */
    public RouteElement(RouteSegment segment){
        if(segment instanceof RouteCircleSegment){
            routeCircleSegment = new RouteCircleSegmentSerial((RouteCircleSegment) segment);
        }else if(segment instanceof RouteLineSegment){
            routeLineSegment = new RouteLineSegmentSerial((RouteLineSegment) segment);
        }else if(segment instanceof RoutePointSegment){
            routePointSegment = new RoutePointSegmentSerial((RoutePointSegment) segment);
        }else if(segment instanceof RouteValueSegment){
            // A RouteValueSegment is stored in the field named for rotation, and getSegment turns
            // that field back into a RouteValueSegment.
            routeRotationSegment = new RouteRotationSegmentSerial((RouteValueSegment) segment);
        }else{
            throw new IllegalArgumentException(
                "segment of type " + segment.getClass() + " can't be serialized");
        }
    }
    
    public RouteCircleSegmentSerial getRouteCircleSegment() {
        return routeCircleSegment;
    }

    public void setRouteCircleSegment(RouteCircleSegmentSerial routeCircleSegment) {
        this.routeCircleSegment = routeCircleSegment;
    }

    public RouteLineSegmentSerial getRouteLineSegment() {
        return routeLineSegment;
    }

    public void setRouteLineSegment(RouteLineSegmentSerial routeLineSegment) {
        this.routeLineSegment = routeLineSegment;
    }

    public RoutePointSegmentSerial getRoutePointSegment() {
        return routePointSegment;
    }

    public void setRoutePointSegment(RoutePointSegmentSerial routePointSegment) {
        this.routePointSegment = routePointSegment;
    }

    public RouteRotationSegmentSerial getRouteRotationSegment() {
        return routeRotationSegment;
    }

    public void setRouteRotationSegment(RouteRotationSegmentSerial routeRotationSegment) {
        this.routeRotationSegment = routeRotationSegment;
    }
    
    /**
     * The checks run line, circle, point, rotation, which differs from the constructor's order. If
     * setters left several fields set, the line segment wins. If none is set, the result is null.
     * A circle is rebuilt from center, r, tt0 and tt1, a point from center, tt0 and tt1, and a
     * value segment from tt0 and tt1 only.
     */
    public RouteSegment getSegment(){
        RouteSegment segment = null;
        
        if(routeLineSegment != null){
            segment = new RouteLineSegment(routeLineSegment.getStart(), routeLineSegment.getEnd());
        }else if(routeCircleSegment != null){
            segment = new RouteCircleSegment(routeCircleSegment.getCenter(), routeCircleSegment.getR(), 
                routeCircleSegment.getTt0(), routeCircleSegment.getTt1());
        }else if(routePointSegment != null){
            segment = new RoutePointSegment(routePointSegment.getCenter(), routePointSegment.getTt0(), 
                routePointSegment.getTt1());
        }else if(routeRotationSegment != null){
            segment = new RouteValueSegment(routeRotationSegment.getTt0(), routeRotationSegment.getTt1());
        }
        
        return segment;
    }
}
