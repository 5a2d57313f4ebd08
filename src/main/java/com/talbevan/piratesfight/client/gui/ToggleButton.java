/*
 * Touchable container that flips between two stacked images: the off image on layer 0 and the on
 * image on layer 1. Only the image that matches checked is shown. Each accepted pointer toggles
 * the state and calls onStateChanged, which subclasses can override.
 */
package com.talbevan.piratesfight.client.gui;

public class ToggleButton extends TouchableContainer {
    protected boolean checked = false;
    private ImageWidget offImage;
    private ImageWidget onImage;

    public ToggleButton(float x, float y, float width, float height, boolean depthReversed, int layer,
                        Anchor anchor, String offImageName, String onImageName) {
        super(x, y, width, height, depthReversed, layer, anchor);
        offImage = new ImageWidget(offImageName, 0, 0, width, height, true, 0, Anchor.CENTER);
        onImage = new ImageWidget(onImageName, 0, 0, width, height, true, 1, Anchor.CENTER);
        offImage.setVisible2(!checked);
        onImage.setVisible2(checked);
        verticalSpan(offImage);
        verticalSpan(onImage);
    }

    @Override
    public boolean accepts(PointerInfo pointer) {
        // Toggles as soon as a pointer is offered, and always claims it by returning true.
        setChecked(!checked);
        return true;
    }

    public void onStateChanged(boolean checked) {

    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * onStateChanged runs even when the value does not change; setChecked(false) on an unchecked
     * button still calls it.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        offImage.setVisible2(!checked);
        onImage.setVisible2(checked);
        onStateChanged(checked);
    }
}
