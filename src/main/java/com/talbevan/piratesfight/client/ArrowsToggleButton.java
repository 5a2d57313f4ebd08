/*
 * A touchable image that flips its own texture between a left and a right arrow on each accepted
 * touch. It shows or hides the arrows panel of the shared Activity3D to match. The texture name
 * itself holds the toggle state.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableImage;

class ArrowsToggleButton extends TouchableImage {

    final Activity3D activity3D;

    ArrowsToggleButton(Activity3D activity3D, String textureName, float x, float y, float width, float height, boolean depthReversed, int layer, Anchor anchor) {
        super(textureName, x, y, width, height, depthReversed, layer, anchor);
        this.activity3D = activity3D;
    }
	
	@Override
	public boolean accepts(PointerInfo pointerInfo) {
        // The left arrow means the panel is shown, so this touch hides it. Any other texture name
        // takes the else branch and shows the panel.
        if ("battle/arrows_left_new.png".equals(getTextureName())) {
            setTextureName("battle/arrows_right_new.png");
            activity3D.arrowsPanel.setVisible2(false);
        } else {
            setTextureName("battle/arrows_left_new.png");
            activity3D.arrowsPanel.setVisible2(true);
        }
        return true;
	}
	
}
