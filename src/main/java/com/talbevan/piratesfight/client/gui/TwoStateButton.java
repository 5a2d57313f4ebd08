/*
 * Touchable image that switches to its selected texture when a pointer is accepted and back to the
 * normal texture on select or deselect. It remembers the last texture coordinates it was given and
 * reapplies them after each texture switch.
 */
package com.talbevan.piratesfight.client.gui;

public class TwoStateButton extends TouchableImage {
    /**
     * Defaults cover the whole texture, from 0,0 to 1,1.
     */
    float u0 = 0;
    float v0 = 0;
    float u1 = 1;
    float v1 = 1;

    String normalImage;
    String selectedImage;

    public TwoStateButton(String imageName, String selectedImage, float x, float y, float width, float height,
                          boolean depthReversed, int layer, Anchor anchor) {
        super(imageName, x, y, width, height, depthReversed, layer, anchor);
        this.normalImage = imageName;
        this.selectedImage = selectedImage;
    }

    @Override
    public boolean accepts(PointerInfo pointer) {
        setTextureName(selectedImage);
        // Calls super directly so the stored coordinates are reapplied without being reassigned.
        super.setTextureCoords(u0, v0, u1, v1);
        return super.accepts(pointer);
    }

    @Override
    public boolean onSelect(PointerInfo pointer) {
        setTextureName(normalImage);
        super.setTextureCoords(u0, v0, u1, v1);
        return super.onSelect(pointer);
    }

    @Override
    public boolean onDeselect(PointerInfo pointer) {
        setTextureName(normalImage);
        super.setTextureCoords(u0, v0, u1, v1);
        return super.onDeselect(pointer);
    }

    @Override
    public void setTextureCoords(float u0, float v0, float u1, float v1) {
        // Stores the coordinates so the handlers above can reapply them after each texture change.
        this.u0 = u0;
        this.u1 = u1;

        this.v0 = v0;
        this.v1 = v1;
        super.setTextureCoords(u0, v0, u1, v1);
    }
}
