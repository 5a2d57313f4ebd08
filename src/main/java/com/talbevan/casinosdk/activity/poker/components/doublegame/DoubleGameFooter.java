/*
 * Slide-in footer asking whether to play the double game, with no and yes buttons. parent,
 * measure, anInterface, backgroundTexture and doubleGame must be set before initialize(). Either
 * button disables both and calls doubleGame, to cancel or to play. show() re-enables them. A
 * RectVisibleController moves the footer between a visible state at y 0 and a gone state one
 * footer height lower. run() must be called each frame for that motion to happen.
 */
package com.talbevan.casinosdk.activity.poker.components.doublegame;

import com.rensabex.core.Rect2d;
import com.rensabex.input.Interface;
import com.talbevan.casinosdk.activity.component2d.ButtonTextures;
import com.talbevan.casinosdk.activity.games.component.GameRect2d;
import com.talbevan.casinosdk.activity.games.component.doublegame.DoubleGame;
import com.talbevan.casinosdk.activity.slot.rects.Measure;
import com.talbevan.casinosdk.activity.slot.rects.control.Button;
import com.talbevan.casinosdk.activity.slot.rects.control.ButtonConfig;
import com.talbevan.casinosdk.activity.slot.rects.control.SimpleButtonListener;
import com.talbevan.casinosdk.common.move.RectVisibleController;

public abstract class DoubleGameFooter extends GameRect2d {
    private RectVisibleController rectVisibleController;
    /**
     * Package-private, as are the two buttons, so subclasses in this package can reach them
     * directly.
     */
    DoubleGame doubleGame;
    private Measure measure;
    private String backgroundTexture;
    private Interface anInterface;
    private Rect2d parent;
    Button yesButton;
    Button noButton;

    public void setParent(Rect2d parent){
        this.parent = parent;
    }

    public void setMeasure(Measure measure){
        this.measure = measure;
    }

    public void setAnInterface(Interface anInterface) {
        this.anInterface = anInterface;
    }

    public void setBackgroundTexture(String backgroundTexture) {
        this.backgroundTexture = backgroundTexture;
    }

    public void setDoubleGame(DoubleGame doubleGame) {
        this.doubleGame = doubleGame;
    }

    /**
     * measure.measure(this) must come first, because the buttons, the message and both controller
     * states all read this rect's width, height or position.
     */
    public void initialize(){
        measure.measure(this);
        setTexture(backgroundTexture);
        initializeButtons();
        initializeMessage();
        // Set before the controller is built, so both state configs capture z -20.
        setPositionZ(-20);

        parent.addChild(this);

        // Built last, because its states copy the final x, z and height. For example, height 0.4
        // puts the gone state at y -0.4.
        rectVisibleController = new RectVisibleController();
        rectVisibleController.setTarget(this);
        rectVisibleController
                .setVisibleStateConfig(new RectVisibleController.StateConfig(getPositionX(), 0, getPositionZ(), 1));
        rectVisibleController
                .setGoneStateConfig(new RectVisibleController.StateConfig(getPositionX(), -getHeight(), getPositionZ(),
                        0.3f));
        rectVisibleController.initialize();
    }

    private void initializeMessage(){
        GameRect2d messageRect = new GameRect2d();
        messageRect.setTexture("textures/ui/double_want_to_text.png");

        // Sized and placed as fractions of the footer. For example, footer width 2.0 gives a
        // 0.86-wide message moved 0.5 along the width and 0.2 of the height up.
        Measure.WIDTH_PROPORTION_FACTORY.create(getWidth()*0.43f, 0.13296399f, -0.1f)
                .moveByWidth(getWidth()*0.25f)
                .moveByHeight(getHeight()*0.2f)
                .measure(messageRect);

        addChild(messageRect);
    }

    private void initializeButtons(){
        // The no button takes 0.22 of the footer width at the left edge, with no offset.
        Measure measure = Measure.WIDTH_PROPORTION_FACTORY.create(getWidth()*0.22f,
                0.4715909f, -1f);


        ButtonConfig buttonConfig = new ButtonConfig();
        buttonConfig.setMeasure(measure);
        buttonConfig.setButtonTextures(new ButtonTextures("textures/ui/double_no_button.png",
                "textures/ui/double_no_button_sel.png"));

        noButton = new Button(anInterface, buttonConfig);
        noButton.setButtonListener(new SimpleButtonListener() {
            @Override
            protected void onClick(int pointerId, int action, float x, float y) {
                // Both buttons are disabled before the call, so a second tap cannot trigger
                // another request; show() is what turns them back on.
                noButton.setEnable(false);
                yesButton.setEnable(false);
                doubleGame.cancelDoubleGame();
            }
        });

        addChild(noButton);

        // The yes button is 0.264375 of the width and offset by 0.721875, so its right edge sits
        // at 0.98625. For example, width 2.0 spans 1.44375 to 1.9725.
        measure = Measure.WIDTH_PROPORTION_FACTORY.create(getWidth()*0.264375f,
                0.3888889f, -1f)
                .moveByWidth(getWidth()*0.721875f);

        buttonConfig = new ButtonConfig();
        buttonConfig.setMeasure(measure);
        buttonConfig.setButtonTextures(new ButtonTextures("textures/ui/double_yes_button.png",
                "textures/ui/double_yes_button_sel.png"));

        yesButton = new Button(anInterface, buttonConfig);
        yesButton.setButtonListener(new SimpleButtonListener() {
            @Override
            protected void onClick(int pointerId, int action, float x, float y) {
                noButton.setEnable(false);
                yesButton.setEnable(false);
                doubleGame.playDoubleGame();
            }
        });

        addChild(yesButton);

    }

    /**
     * The controller only exists after initialize(), so this must not run earlier.
     */
    public void run(int sinceLastCall) {
        rectVisibleController.run(sinceLastCall);
    }

    public void show() {
        noButton.setEnable(true);
        yesButton.setEnable(true);
        rectVisibleController.show();
    }

    public void hide() {
        rectVisibleController.hide();
    }

    protected abstract void onStartPlayDouble();

    protected abstract void onCancelPlayDouble();
}
