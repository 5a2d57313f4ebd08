/*
 * Keeps one screen-edge arrow for each ship other than the current target, pointing toward where
 * that ship lies. On each update every arrow is marked inactive. Each ship in the given list then
 * reactivates or creates its arrow, and any arrow still inactive is removed from the scene. To
 * place an arrow, the ship's position is projected to screen coordinates, a ray is cast from the
 * screen origin toward it, and the arrow goes where the ray first crosses one of four edge lines.
 * An arrow is shown only while its ship is off screen or outside the depth range, and update does
 * nothing until init has run.
 */
package com.talbevan.engine;

import com.rensabex.core.Renderer;
import com.rensabex.core.Scene;
import com.rensabex.glsettings.GLSettings;
import com.talbevan.b.camera.CoordinateMapper;
import com.talbevan.b.scene.BattleShip;
import com.talbevan.physics.LineIntersector;
import com.talbevan.piratesfight.client.bean.Spring;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArrowOverlay {
    public static final Vector2d origin = new Vector2d(0f, 0f);
    private Renderer renderer;
    private Scene scene;
    /**
     * Maps each ship to its arrow so the same sprite is reused across frames; addArrow and
     * removeArrow keep this map in step with the list.
     */
    private HashMap arrowByTarget = new HashMap();
    private List arrows = new ArrayList();
    /**
     * Four edge lines built in init, each set 0.05 inside the GL width or height; their index
     * becomes the texture column passed to ArrowSprite.setTexture.
     */
    private LineIntersector[] screenPlanes = new LineIntersector[4];

    private float screenLeft;
    private float screenRight;
    private float screenBottom;
    private float screenTop;

    private CoordinateMapper transform;
    private LineIntersector ray = new LineIntersector();

    /**
     * Scratch vectors reused on every placement; nearestHit keeps its previous value when the ray
     * crosses no edge.
     */
    private Vector2d hitPoint = new Vector2d();
    private Vector2d nearestHit = new Vector2d();
    private Vector2d screenPos = new Vector2d( 0, 10f );
    /**
     * Filled by Renderer.projectOnScreen: screen x and y, then at index 2 the depth that
     * placeArrow checks against -1..1.
     */
    private float[] projected = new float[3];
    private float scale;
    private boolean initialized;

    public ArrowOverlay() {
        this.transform = Spring.getInstance().getTransform();
    }

    /**
     * Must be called once the renderer and scene exist; the scene scale is read only here.
     */
    public void init( Renderer renderer, Scene scene ) {
        this.renderer = renderer;
        this.scene = scene;
        this.scale = scene.getScaleX();
        screenPlanes[0] = new LineIntersector().setLine( -GLSettings.getGLWidth() + 0.05f, -GLSettings.getGLHeight(), 0, 1 );
        screenPlanes[1] = new LineIntersector().setLine( GLSettings.getGLWidth() - 0.05f, -GLSettings.getGLHeight(), 0, 1 );
        screenPlanes[2] = new LineIntersector().setLine( -GLSettings.getGLWidth(), GLSettings.getGLHeight() - 0.05f, 1f, 0.0f );
        screenPlanes[3] = new LineIntersector().setLine( -GLSettings.getGLWidth(), -GLSettings.getGLHeight() + 0.05f, 1f, 0.0f );

        screenLeft = -GLSettings.getGLWidth();
        screenRight = GLSettings.getGLWidth();
        screenBottom = -GLSettings.getGLHeight();
        screenTop = GLSettings.getGLHeight();
        initialized = true;
    }

    public void update( List targets, BattleShip currentTarget ) {
        if( !initialized )
            return;

        // Every arrow is switched off first; only arrows whose ship is still in the list are
        // switched back on by placeArrow.
        int size = arrows.size();
        for(int i = 0;i<size;i++)
            ((ArrowSprite)arrows.get( i )).setActive( false );

        size = targets.size();
        for(int i = 0;i<size;i++) {
            BattleShip target = (BattleShip) targets.get( i );
            // The current target gets no arrow, so any arrow it had stays inactive and is removed
            // below.
            if(target!=currentTarget) {
                ArrowSprite sprite = (ArrowSprite) arrowByTarget.get( target );
                if( sprite == null ) {
                    sprite = new ArrowSprite( target );
                    addArrow( sprite, scene );
                }
                placeArrow(sprite, currentTarget);
            }
        }

        // remove inactive arrows
        for(int i = 0;i<arrows.size();i++) {
            ArrowSprite s = (ArrowSprite) arrows.get( i );
            // Stepping i back after a removal re-checks the element that shifted into this slot.
            if(!s.isActive()) {
                removeArrow( s );
                i--;
            }
        }
    }

    private void addArrow( ArrowSprite sprite, Scene scene ) {
        arrowByTarget.put(sprite.getTarget(), sprite);
        arrows.add( sprite );
        sprite.addToScene( scene );
    }

    private void removeArrow( ArrowSprite sprite ) {
        arrowByTarget.remove( sprite.getTarget() );
        arrows.remove( sprite );
        sprite.removeFromScene();
    }

    /**
     * projected[2] is read after projectToScreen within this call, because the shared arrays are
     * overwritten for every ship.
     */
    private void placeArrow( ArrowSprite sprite, BattleShip currentTarget ) {
        sprite.setActive( true );
        Vector2d screenPos = projectToScreen( sprite.getTarget() );

        ray.setLine( 0f, 0f, screenPos.x, screenPos.y );

        float nearest = Float.POSITIVE_INFINITY;
        int nearestIndex = 0;

        // Keeps the crossing with the smallest positive lambda, which is the first edge the ray
        // reaches; with no positive crossing, nearestIndex stays 0.
        for(int i = 0;i<4;i++) {
            float a_lambda = ray.intersect( screenPlanes[i], hitPoint );
            if( a_lambda > 0 && a_lambda < nearest ) {
                nearest = a_lambda;
                nearestIndex = i;
                nearestHit.set( hitPoint );
            }
        }

        // Visible only when the projection falls outside the screen box or the depth range; with a
        // half-width of 1, a ship projected to (3, 0.5) has x above screenRight and gets a visible
        // arrow.
        sprite.setVisible( !(screenPos.x >= screenLeft ) || !(screenPos.x <= screenRight) || !(screenPos.y >= screenBottom) || !(screenPos.y <= screenTop) || !(projected[2] <= 1f) || !(projected[2] >= -1f) );
        sprite.setTexture( nearestIndex, currentTarget.getSide() != sprite.getTarget().getSide() );

        sprite.setX( nearestHit.x );
        sprite.setY( nearestHit.y );
    }

    private Vector2d projectToScreen( BattleShip target ) {
        // Scaled y goes through transform.invertAngle before projection; the result is the shared
        // screenPos vector, so it must be used before the next projection.
        renderer.projectOnScreen( target.readX() * scale, transform.invertAngle( target.readY() * scale ), 0f, projected );
        return screenPos.set( projected[0], projected[1] );
    }
}
