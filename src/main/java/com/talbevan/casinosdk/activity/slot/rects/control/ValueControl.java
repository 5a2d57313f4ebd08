/*
 * A panel with a left and a right button around a number. The left button asks the ValueListener
 * for a change of -1 and the right for +1, and the control shows whatever int the listener
 * returns. initialize() derives the button size from the panel height and the config coefficients,
 * builds both Buttons with AbstractButtonListener instances, and adds the text. The control keeps
 * no value of its own: the listener owns it, and the text starts at the config's initial value.
 */
package com.talbevan.casinosdk.activity.slot.rects.control;

import com.rensabex.glfont.TextObject;
import com.talbevan.casinosdk.activity.component2d.ButtonTextures;
import com.talbevan.casinosdk.activity.screen.SlotScreen;
import com.talbevan.casinosdk.activity.slot.rects.AbstractSlotControlPanel;
import com.talbevan.casinosdk.activity.slot.rects.Measure;

public class ValueControl extends AbstractSlotControlPanel {

    public interface ValueListener {
        int onChangeValue(int changeValue);
    }

    /**
     * Forwards a touch up to the ValueListener with its fixed step and writes the returned value
     * into the control's text; down and cancel are ignored.
     */
    public static class AbstractButtonListener implements ButtonListener {

        final ValueControl control;
        private ValueListener valueListener;
        private int valueChange;

        protected AbstractButtonListener(ValueControl control, int valueChange, ValueListener valueListener) {
            this.control = control;
            this.valueChange = valueChange;
            this.valueListener = valueListener;
        }

        @Override
        public void onTouchDown(int pointerId, int tapCount, float mx, float my) {
        }

        @Override
        public void onTouchUp(int pointerId, int tapCount, float mx, float my) {
            changeValue();
        }

        @Override
        public void onTouchCancel(int pointerId, int tapCount, float mx, float my) {
        }

        /**
         * The listener may clamp or reject the step, since only its return value is shown. It must
         * be non-null when a button is released.
         */
        protected void changeValue() {
            control.onChangeValue(valueListener.onChangeValue(valueChange));
        }
    }

    private ValueControlConfig config;

    private TextObject textObject;

    /**
     * config is stored before initialize() because initialize reads it.
     */
    public ValueControl(SlotScreen slotScreen, ValueControlConfig config) {
        super(slotScreen, config);
        this.config = config;

        initialize();
    }

    @Override
    public void initialize() {
        // Base panel setup runs before this method reads the panel's size.
        super.initialize();

        final float height = getHeight();
        // Example: height 50, coefficient 0.8 and ratio 1.5 give buttons 40 high and 60 wide.
        final float buttonHeight = height * config.getButtonHeightCoef();
        final float buttonWidth = buttonHeight * config.getButtonWidthHeightCoef();

        // Left button
        Measure lButtonMeasure = new Measure(0f, buttonHeight, buttonWidth, 0f, -1f);
        // The edges are left 0, top buttonHeight, right buttonWidth, bottom 0 and z -1, padded
        // with the config's button padding; the image measure is derived from the padded one.
        lButtonMeasure = lButtonMeasure.copy().padding(config.getButtonPadding());
        Measure lButtonImageMeasure = lButtonMeasure.copy().trim().padding(0.25f);

        ButtonConfig lButtonConfig = new ButtonConfig();
        lButtonConfig.setButtonTextures(new ButtonTextures(
                config.getLeftButtonBaseTextureSrc(), config.getLeftButtonPressedTextureSrc()));
        lButtonConfig.setImageTextureSrc(config.getLeftButtonImageTextureSrc());
        lButtonConfig.setMeasure(lButtonMeasure);
        lButtonConfig.setImageMeasure(lButtonImageMeasure);

        // The button keeps the listener read from the config here, so setting a different listener
        // on the config later does not reach it.
        addButton(lButtonConfig, new AbstractButtonListener(this, -1, config.getValueListener()));

        // Right button
        Measure rButtonMeasure = new Measure(0f, buttonHeight, buttonWidth, 0f, -1).moveByWidth(getWidth() - buttonWidth);
        rButtonMeasure = rButtonMeasure.copy().padding(config.getButtonPadding());
        Measure rButtonImageMeasure = rButtonMeasure.copy().trim().padding(0.25f);

        ButtonConfig rButtonConfig = new ButtonConfig();
        rButtonConfig.setButtonTextures(new ButtonTextures(
                config.getLeftButtonBaseTextureSrc(), config.getLeftButtonPressedTextureSrc()));
        rButtonConfig.setImageTextureSrc(config.getRightButtonImageTextureSrc());
        rButtonConfig.setMeasure(rButtonMeasure);
        rButtonConfig.setImageMeasure(rButtonImageMeasure);

        addButton(rButtonConfig, new AbstractButtonListener(this, 1, config.getValueListener()));

        // Text
        textObject = new TextObject();
        // Shows the config's start value; the listener is not asked until the first release.
        textObject.setText(Integer.toString(config.getInitializeValue()));
        textObject.setMode(FLAT);
        textObject.setBasePoint(0.5f, 0.5f);
        // The text box spans the gap between the buttons, 180 in the example. It is centered
        // horizontally at 0.6 of the height, and its font size is 0.8 of the height.
        textObject.setWidth(getWidth() - 2 * buttonWidth);
        textObject.setHeight(getHeight() * 0.9f);
        textObject.setFont("comic.ttf");
        textObject.setSize(getHeight() * 0.8f);
        textObject.setPosition(getWidth() * 0.5f, getHeight() * 0.6f, -1f);

        addChild(textObject);
    }

    private void addButton(ButtonConfig buttonConfig, AbstractButtonListener lButtonListener) {
        // Each Button registers its touch control with the interface taken from the screen's game
        // surface content.
        Button lButton = new Button(slotScreen.getGameSurfaceContent().getAnInterface(), buttonConfig);
        lButton.setButtonListener(lButtonListener);
        addChild(lButton);
    }

    /**
     * Called by AbstractButtonListener with the listener's result.
     */
    final void onChangeValue(int value) {
        textObject.setText(Integer.toString(value));
    }
}
