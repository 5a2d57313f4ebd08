/*
 * A touchable image that hands every touch it receives to its Activity3D by calling
 * onButtonPressed.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableImage;

class Activity3DButton extends TouchableImage {

    final Activity3D activity3D;

    Activity3DButton(Activity3D activity3D, String texture, float x, float y, float width, float height, boolean depthReversed, int layer, Anchor anchor) {
        super(texture, x, y, width, height, depthReversed, layer, anchor);
        this.activity3D = activity3D;

    }

    @Override
    public boolean accepts(PointerInfo pointer) {
        // The press action runs first, and then true comes back for any pointer, because accepts
        // does not check where the pointer is.
        activity3D.onButtonPressed();
        return true; // do not forget return true
    }
}
