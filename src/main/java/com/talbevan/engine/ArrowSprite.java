/*
 * Wraps one flat, unpickable quad that marks a single ship, choosing one of eight arrow images by
 * edge index and side flag. ArrowOverlay sets its position, texture and visibility each frame and
 * reads the active flag to decide which arrows to remove. Texture and visibility changes reach the
 * quad only when they differ from the cached values.
 */
package com.talbevan.engine;

import com.rensabex.core.FlatObject;
import com.rensabex.core.Rect2d;
import com.rensabex.core.Scene;
import com.talbevan.b.scene.BattleShip;

public class ArrowSprite {
    private static final String[][] ARROW_TEXTURES = {
			{"battle/arrow/red_left.png", "battle/arrow/red_right.png", "battle/arrow/red_up.png", "battle/arrow/red_down.png"},
			{"battle/arrow/green_left.png", "battle/arrow/green_right.png", "battle/arrow/green_up.png", "battle/arrow/green_down.png"}
    };
    private Rect2d sprite;
    /**
     * -1 matches no column, so the first setTexture call always loads an image.
     */
    private int textureIndex = -1;
    private BattleShip target;
    private boolean friendly;
    private boolean visible;
    private boolean active;

    public ArrowSprite( BattleShip target ) {
        this.target = target;
        sprite = new Rect2d();

        sprite.setTextureCoords( 0, 0, 1, 1 );
        sprite.setMode( FlatObject.FLAT );
        sprite.setPickable( false );
        sprite.transformByParent( false );
        sprite.setPositionZ( -1f );
        sprite.setSize( 0.1f, 0.1f );
        // A centred base point makes setX and setY place the middle of the 0.1-sized quad on the
        // edge point.
        sprite.setBasePoint( 0.5f, 0.5f );
        sprite.setVisible( false );
    }

    public void addToScene( Scene scene ) {
        scene.addChild( sprite );
    }

    public void removeFromScene() {
        sprite.remove();
    }

    public void setX( float x ) {
        sprite.setPositionX( x );
    }

    public void setY( float y ) {
        sprite.setPositionY( y );
    }

    public void setTexture( int i, boolean friendly ) {
        // Reloads only when the edge index or side flag changes, so a steady arrow does not reset
        // its texture every frame; friendly true selects row 0 of the table.
        if( i != textureIndex || this.friendly != friendly ) {
            textureIndex = i;
            this.friendly = friendly;
            sprite.setTexture( ARROW_TEXTURES[friendly?0:1][i] );
        }
    }

    public boolean isActive() {
        return active;
    }

    public void setActive( boolean active ) {
        this.active = active;
    }

    public BattleShip getTarget() {
        return target;
    }

    public void setVisible( boolean visible ) {
        // The cached flag starts false, which matches the quad hidden in the constructor.
        if( this.visible != visible ) {
            this.visible = visible;
            sprite.setVisible( visible );
        }
    }
}
