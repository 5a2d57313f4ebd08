/*
 * Fire button of a BattleControls: a completed selection calls the owner's onFire, then returns
 * the button to its normal image.
 */
package com.talbevan.piratesfight.client.gui;

class FireButton extends TwoStateButton {
    final BattleControls owner;

    FireButton(BattleControls owner, String imageName, String selectedImage, float x, float y, float width, float height, boolean depthReversed, int layer, Anchor anchor) {
        super(imageName, selectedImage, x, y, width, height, depthReversed, layer, anchor);
        this.owner = owner;
    }

    @Override
    public boolean onSelect(PointerInfo pointer) {
        owner.onFire();
        return super.onSelect(pointer);
    }
}
