/*
 * Converts between geometry Polygons, which store vertices as parallel xs and ys arrays, and a
 * list of Vector2d points that is mapped both as an XML element "p" and as serialized member 1.
 * The constructor turns one Polygon into points. toMetaPolyList and toPolyList convert whole lists
 * in each direction, preserving order. A null input list yields an immutable empty list rather
 * than null.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.geometry.Polygon;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.Element;

@Entity
public class PolygonMetadata {
    
    
    @Element(name = "p", required = true, type = Vector2d.class)
    @Member(id = 1, type = Vector2d.class)
    private List<Vector2d> points;
    
    /**
     * The no-argument constructor leaves points null, so getPoints().size() would fail until
     * setPoints is called.
     */
    public PolygonMetadata(){
    }
    
    /**
     * The vertex count comes from xs alone, and each index i pairs xs[i] with ys[i]. ys must
     * therefore be at least as long as xs.
     */
    public PolygonMetadata(Polygon p){
        final int count = p.xs.length;
        this.points = new ArrayList<Vector2d>();
        for(int i = 0 ; i < count ; i++){
            this.points.add(new Vector2d(p.xs[i], p.ys[i]));
        }
    }

    /**
     * Returned and accepted as raw Lists, so callers must cast elements to Vector2d themselves, as
     * toPolyList does.
     */
    public List getPoints() {
        return points;
    }

    public void setPoints(List points) {
        this.points = points;
    }

    @Override
    public String toString() {
        return "PolygonMetadata{" +
                "points=" + points +
                '}';
    }
    
    /**
     * Each element of the raw input list must be a Polygon, or the cast throws ClassCastException.
     * For a null input, the returned Collections.emptyList() is immutable, so callers must not add
     * to it.
     */
    @SuppressWarnings(value={"unchecked"})
    public static List toMetaPolyList(List shapeRect){
        List<PolygonMetadata> meta;
        
        if(shapeRect == null){
            meta = Collections.emptyList();
        } else {
            final int length = shapeRect.size();
            meta = new ArrayList<PolygonMetadata>(length);
            
            for(int i = 0 ; i < length ; i++){
                meta.add(new PolygonMetadata((Polygon) shapeRect.get(i)));
            }
        }
        
        return meta;
    }
    
    /**
     * Rebuilds each Polygon from a 2-by-n float array, with row 0 holding the x values and row 1
     * the y values. For example, the points (1,2) and (3,4) give {{1,3},{2,4}}. An element whose
     * points list is null throws NullPointerException. A null input returns an immutable empty
     * list.
     */
    public static List<Polygon> toPolyList(List<PolygonMetadata> meta){
        List<Polygon> shapeRect;
        
        if(meta == null){
            shapeRect = Collections.emptyList();
        } else {
            final int metaLength = meta.size();
            
            shapeRect = new ArrayList<Polygon>(metaLength);
            
            for(int m = 0 ; m < metaLength ; m++){
                final int length = meta.get(m).getPoints().size();
                final float[][] points = new float[2][length];
                
                for(int i = 0 ; i < length ; i++){
                    points[0][i] = ((Vector2d) meta.get(m).getPoints().get(i)).x;
                    points[1][i] = ((Vector2d) meta.get(m).getPoints().get(i)).y;
                }
                
                // The two trailing 0.0f arguments are passed unchanged for every polygon.
                shapeRect.add(new Polygon(points, 0.0f, 0.0f));
            }
        }
        
        return shapeRect;
    }


}
