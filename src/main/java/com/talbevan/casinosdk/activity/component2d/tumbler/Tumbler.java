/*
 * A value spinner with one button: a touch with a positive x increments, any other x decrements,
 * and the value wraps between the configured minimum and maximum. setParent and setAnInterface
 * must be called before initialize, which measures the tumbler, builds the value text and the
 * button, and shows the default value. run must be called each frame so the long-press controller
 * can repeat changes while the button is held. Every change updates the text and notifies the
 * listener, if one is set.
 */
package com.talbevan.casinosdk.activity.component2d.tumbler;

import com.rensabex.glfont.TextObject;
import com.rensabex.input.Interface;
import com.talbevan.casinosdk.activity.games.component.GameRect2d;
import com.talbevan.casinosdk.activity.slot.rects.Measure;
import com.talbevan.casinosdk.activity.slot.rects.control.Button;
import com.talbevan.casinosdk.activity.slot.rects.control.ButtonConfig;
import com.talbevan.casinosdk.activity.slot.rects.control.ButtonListener;
import com.talbevan.casinosdk.activity.slot.rects.control.LongPressButtonController;
import com.talbevan.casinosdk.activity.slot.rects.control.LongPressButtonListener;

public class Tumbler extends GameRect2d {

    private TumblerConfig config;
    private GameRect2d parent;

    private Button button;
    private TextObject valueTextObject;
    private Interface anInterface;
    private int value;
    private TumblerListener tumblerListener;

    public Tumbler(TumblerConfig config) {
        this.config = config;
    }

    public void setParent(GameRect2d parent) {
        this.parent = parent;
    }

    public void setAnInterface(Interface anInterface) {
        this.anInterface = anInterface;
    }

    public void setTumblerListener(TumblerListener tumblerListener) {
        this.tumblerListener = tumblerListener;
    }

    public void initialize() {
        setTexture(config.getBackgroundTexture());
        config.getMeasure().measure(this);

        initializeValue();
        initializeButton();

        parent.addChild(this);

        // The default value is shown but not sent to the listener.
        value = config.getDefaultValue();
        updateValue();
    }

    private void initializeValue() {
        // The value text is 80% of a band whose height is valueHeightCoef of the tumbler, centred
        // across the width and in that band at the getHeight() end.
        float height = getHeight() * config.getValueHeightCoef();
        valueTextObject = new TextObject();
        valueTextObject.setSize(height * 0.8f);
        valueTextObject.setMode(FLAT);
        valueTextObject.setFont("arialbd.ttf");
        valueTextObject.setBasePoint(0.5f, 0.4f);
        valueTextObject.setPosition(getWidth() * 0.5f, getHeight() - height * 0.5f, -0.1f);
        addChild(valueTextObject);
    }

    private void initializeButton() {
        ButtonConfig buttonConfig = new ButtonConfig();
        buttonConfig.setMeasure(new Measure(getWidth(), getHeight() * config.getButtonHeightCoef(), -0.1f));
        buttonConfig.setButtonTextures(config.getButtonTextures());

        longPressButtonController = new LongPressButtonController();
        // A null tic in the config falls back to LongPressButtonController.Tic(100, 1).
        longPressButtonController.setTic(config.getTic() != null ? config.getTic() : new LongPressButtonController.Tic(100,1));
        longPressButtonController.setListener(new LongPressButtonListener() {
            @Override
            public void changeValue(int index) {
                processChangeEvent();
            }
        });
        button = new Button(anInterface, buttonConfig);
        button.setButtonListener(new ButtonListener() {
            @Override
            public void onTouchDown(int id, int count, float xI, float yI) {
                // The touch x is stored so that both repeated and release-time changes go in the
                // same direction.
                buttonSideX = xI;
                longPressButtonController.onClickDown();
            }

            @Override
            public void onTouchUp(int id, int count, float xI, float yI) {
                longPressButtonController.onClickUp();
                // Release applies one more change, so a short tap still moves the value by one
                // step.
                processChangeEvent();
            }

            @Override
            public void onTouchCancel(int id, int count, float xI, float yI) {
                longPressButtonController.onClickUp();
            }
        });
        addChild(button);
    }

    LongPressButtonController longPressButtonController;
    float buttonSideX;
    final void processChangeEvent() {
        // Zero counts as the decrement side.
        if(buttonSideX > 0) {
            incValue();
        } else {
            decValue();
        }

        updateValue();
        if (tumblerListener != null)
            tumblerListener.onTumblerChange(value);
    }

    private void incValue() {
        // Wraps past the top, e.g. min 1, max 5: 5 becomes 1.
        if (value < config.getMaxValue()) {
            value++;
        } else {
            value = config.getMinValue();
        }
    }

    public void decValue() {
        // Wraps past the bottom, e.g. min 1, max 5: 1 becomes 5.
        if (value > config.getMinValue()) {
            value--;
        } else {
            value = config.getMaxValue();
        }
    }

    private void updateValue() {
        valueTextObject.setText(String.valueOf(value));
    }

    public void setEnable(boolean enable) {
        // Releasing the controller first stops a running long press from changing the value while
        // disabled.
        if (!enable) {
            longPressButtonController.onClickUp();
        }
        button.setEnable(enable);
    }

    public void run(int i) {
        longPressButtonController.run(i);
    }
}
