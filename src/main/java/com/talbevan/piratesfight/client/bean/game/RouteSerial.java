/*
 * Holds a route in a form that can be serialized: scalar settings, time points, flags, an id and
 * an ordered list of RouteElement wrappers. getRoute builds a fresh Route from these values and
 * appends one segment per element, in list order.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.route.Route;

import java.util.List;

@Entity
public class RouteSerial {
    
    @Member(id = 1, type = long.class)
    private long generationTime;
    
    @Member(id = 2, type = RouteElement.class)
    private List<RouteElement> elements;
    
    /**
     * Passed to the Route constructor as given. It is not compared with the number of elements.
     */
    @Member(id = 3, type = int.class)
    private int size;
    
    @Member(id = 4, type = float.class)
    private float angularVelocity;
    
    @Member(id = 5, type = TimePoint.class)
    private List<TimePoint> points;
    
    /**
     * Handed to Route.setType when the route is rebuilt.
     */
    @Member(id = 6, type = int.class)
    private int flags;
    
    @Member(id = 7, type = long.class)
    private long id;

    public List<TimePoint> getPoints() {
        return points;
    }

    public void setPoints(List<TimePoint> points) {
        this.points = points;
    }
    
    public long getGenerationTime() {
        return generationTime;
    }

    public void setGenerationTime(long generationTime) {
        this.generationTime = generationTime;
    }

    public List<RouteElement> getElements() {
        return elements;
    }

    public void setElements(List<RouteElement> elements) {
        this.elements = elements;
    }
    
    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public float getAngularVelocity() {
        return angularVelocity;
    }

    public void setAngularVelocity(float angularVelocity) {
        this.angularVelocity = angularVelocity;
    }
    
    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
    
    /**
     * elements must be non-null, or the loop throws NullPointerException. An element with no
     * serial field set yields a null segment, which is passed to addSegment unchanged. The points
     * list is passed to setTimePoints as held here.
     */
    public Route getRoute(){
        Route route = new Route(size);
        route.setRouteId(id);
        route.setGenerationTime(generationTime);
        route.setAngularVelocity(this.angularVelocity);
        route.setTimePoints(points);
        route.setType(flags);
        
        for(int i = 0 ; i < elements.size() ; i++){
            route.addSegment(elements.get(i).getSegment());
        }
        
        return route;
    }
}
