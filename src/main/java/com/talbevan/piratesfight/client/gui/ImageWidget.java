/*
 * Shows a textured rectangle as a widget. Every setter stores its value and writes it straight
 * through to a Rect2d, which getObject3d returns. The rect comes from createObject and has to
 * exist before the constructor's setters run, since each of them dereferences it. Width and height
 * always reach the rect as a pair. When the widget is attached to a panel, the rect also takes
 * that panel's sprite layer setting.
 */
package com.talbevan.piratesfight.client.gui;

import com.rensabex.core.Object3d;
import com.rensabex.core.Rect2d;

public class ImageWidget extends Widget {
    protected Rect2d rect;
    protected Anchor basePoint;
    protected float width;
    protected float height;
    protected Color2 colorMul;
    protected Color2 colorAdd;
    protected String textureName;

    public ImageWidget(String textureName, float centerX, float centerY, float width, float height,
                       boolean depthReversed, int layer, Anchor anchor) {
        super(centerX, centerY, anchor, depthReversed);
        this.textureName = textureName;
        // The setters give rect its texture, position, size, base point and layer in this order.
        // setWidth runs while height is still 0, so the rect is briefly width by 0 until setHeight
        // follows.
        setTextureName(textureName);
        setY(centerY);
        setX(centerX);
        setWidth(width);
        setHeight(height);
        setBasePoint(anchor);
        setLayer(layer);
    }

    @Override
    protected void attachTo(Panel group) {
        super.attachTo(group);
        // The rect takes the group's sprite mode only when attaching left a group set.
        if (this.group != null) {
            this.group.getSpriteLayer().applyTo(rect);
        }
    }

    @Override
    public Object3d getObject3d() {
        return rect;
    }

    @Override
    public void createObject() {
        rect = new Rect2d();
    }

    @Override
    public Anchor getAnchor() {
        return basePoint;
    }

    public void setBasePoint(Anchor basePoint) {
        rect.setBasePoint(basePoint.getAnchorX(), basePoint.getAnchorY());
        this.basePoint = basePoint;
    }

    @Override
    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
        rect.setSize(width, height);
    }

    @Override
    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
        rect.setSize(width, height);
    }

    public String getTextureName() {
        return textureName;
    }

    public void setTextureName(String textureName) {
        // A null name is ignored, and the previous texture and coordinates stay. A real name also
        // resets the texture coordinates to the whole image, 0,0 to 1,1, undoing any earlier
        // setTextureCoords.
        if (textureName != null) {
            this.textureName = textureName;
            rect.setTexture(textureName);
            rect.setTextureCoords(0f, 0f, 1f, 1f);
        }
    }

    public void setColorMul(Color2 mul) {
        this.colorMul = mul;
        rect.setColorMul(mul.getRed(), mul.getGreen(), mul.getBlue(), mul.getAlpha());
    }

    public void setColorAdd(Color2 add) {
        this.colorAdd = add;
        rect.setColorAdd(add.getRed(), add.getGreen(), add.getBlue(), add.getAlpha());
    }

    public void setTextureCoords(float xFrom, float yFrom, float xTo, float yTo) {
        rect.setTextureCoords(xFrom, yFrom, xTo, yTo);
    }

    @Override
    public String toString() {
        return "Image{" +
                "textureName='" + textureName + '\'' +
                '}';
    }
}
