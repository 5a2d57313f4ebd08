/*
 * Builds the shared layout of the enter and exit screens. The layout is a full-screen menu
 * background added to the interface, then subclass content, then a footer line with a star, an
 * amount and an icon, and finally a footer bar with a button that starts a game. initialize runs
 * as a fixed sequence. The background comes first, because initializeContent and the footer line
 * attach to it, and fillStarData is called inside the footer-line step to supply the amount text
 * and icon texture. The helper factories give subclasses text and icon objects with a shared font,
 * base point and depth.
 */
package com.talbevan.casinosdk.activity.screen;

import com.rensabex.core.FlatObject;
import com.rensabex.core.Rect2d;
import com.rensabex.glfont.TextObject;
import com.rensabex.glsettings.GLSettings;
import com.rensabex.input.Interface;
import com.talbevan.casinosdk.Main;
import com.talbevan.casinosdk.activity.AbstractGameActivity;
import com.talbevan.casinosdk.activity.component2d.ButtonTextures;
import com.talbevan.casinosdk.activity.games.component.GameRect2d;
import com.talbevan.casinosdk.activity.slot.rects.Measure;
import com.talbevan.casinosdk.activity.slot.rects.control.Button;
import com.talbevan.casinosdk.activity.slot.rects.control.ButtonConfig;
import com.talbevan.casinosdk.activity.slot.rects.control.ButtonText;
import com.talbevan.casinosdk.activity.slot.rects.control.SimpleButtonListener;
import com.talbevan.casinosdk.common.Background;
import com.talbevan.casinosdk.games.SlotGame;

public abstract class AbstractEnterScreen extends Screen {

    /**
     * Root of everything this screen shows. Subclasses add to it in initializeContent and detach
     * it from the interface in hide.
     */
    protected Rect2d backgroundRect2d;

    public AbstractEnterScreen(AbstractGameActivity gameActivity) {
        super(gameActivity);
    }

    @Override
    public void initialize() {
        // Built from the negative and positive GL width and height, matching the 2W by 2H size set
        // on the rect below.
        Measure backgroundMeasure = new Measure(-GLSettings.getGLWidth(), GLSettings.getGLHeight(),
                GLSettings.getGLWidth(), -GLSettings.getGLHeight(), 0);

        backgroundRect2d = new Rect2d();
        backgroundRect2d.setSize(GLSettings.getGLWidth() * 2.0f, GLSettings.getGLHeight() * 2.0f);
        backgroundRect2d.setTexture(Background.MENU.getTexture(gameActivity));
        backgroundRect2d.setMode(FlatObject.FLAT);
        backgroundMeasure.measure(backgroundRect2d);

        Interface anInterface = gameActivity.getGameSurfaceContent().getAnInterface();
        anInterface.addChild(backgroundRect2d);


        // Runs after the background exists and is attached, since subclasses add their children to
        // backgroundRect2d.
        initializeContent();

        addStarFooterLine(backgroundRect2d);

        Measure footerMeasure = Measure.WIDTH_PROPORTION_FACTORY.create(GLSettings.getGLWidth() * 2.0f, 0.10375f, -1.0f);

        GameRect2d downBack = new GameRect2d();
        downBack.setTexture("textures/ui/down_back.png");
        footerMeasure.measure(downBack);
        backgroundRect2d.addChild(downBack);

        // The button takes a right part of the footer, using the factor 0.7, with vertical and
        // overall padding, and is then moved by -0.01 in height.
        Measure buttonMeasure = footerMeasure.copy().createRightChild(0.7f).paddingVertical(0.1f).padding(0.02f);
        buttonMeasure.moveByHeight(-0.01f);

        ButtonConfig buttonConfig = new ButtonConfig();
        buttonConfig.setButtonTextures(new ButtonTextures(
                "textures/ui/button.png",
                "textures/ui/button_pressed.png"
        ));
        buttonConfig.setMeasure(buttonMeasure);
        buttonConfig.setButtonText(new ButtonText("В КАЗИНО", 0.15f));
        Button button = new Button(anInterface, buttonConfig);
        // On click, sub-game 4 is set and the slot game is started on this activity.
        button.setButtonListener(new SimpleButtonListener() {
            @Override
            protected void onClick(int x, int y, float xf, float yf) {
                SlotGame slotGame = Main.getSlotGame();
                slotGame.setSubGameId(4);
                slotGame.startGame(gameActivity);
            }
        });
        downBack.addChild(button);
    }

    /**
     * Lays out the star, the amount and the icon from left to right. Each one is centred at its
     * left edge plus half its width, because these objects use a horizontal base point of 0.5.
     * With a star width of 0.1, an amount width of 0.5 and an icon width of 0.18, the centres are
     * 0.17, 0.47 and 0.87, which leaves a 0.06 gap before the icon.
     */
    private void addStarFooterLine(Rect2d footerLine) {
        float textSize = 0.15f;
        float textStarPadding = 0.04f;
        float iconSize = 1.2f * textSize;
        float textMoneyPadding = 0.1f;

        float lineY = 0.23f;
        TextObject starText = createTextObject("*",
                0, lineY + textStarPadding);
        TextObject moneyText = createTextObject("",
                textMoneyPadding, lineY);
        // Sizes are set before fillStarData and before any width is read, so the widths used below
        // reflect the final size and text.
        starText.setSize(textSize);
        moneyText.setSize(textSize);

        Rect2d iconRect2d = createIconRect2d("", 0, lineY);
        iconRect2d.setSize(iconSize, iconSize);
        // Must come before the X positioning, because the amount width depends on the text the
        // subclass sets here.
        fillStarData(moneyText, iconRect2d);

        float padding = 0.06f;
        starText.setPositionX(padding * 2 + starText.getWidth() * 0.5f);
        moneyText.setPositionX(padding * 2 + starText.getWidth() + moneyText.getWidth() * 0.5f);
        iconRect2d.setPositionX(padding + starText.getWidth() + padding * 2 + moneyText.getWidth() + iconRect2d.getWidth() * 0.5f);

        footerLine.addChild(starText);
        footerLine.addChild(moneyText);
        footerLine.addChild(iconRect2d);
    }

    /**
     * addStarFooterLine overrides the default size of 0.25. The base point 0.5, 0.4 centres the
     * text horizontally on x, and z is -0.1.
     */
    protected TextObject createTextObject(String text, float x, float y) {
        TextObject textObject = new TextObject();
        textObject.setMode(FlatObject.FLAT);
        textObject.setFont("arialbd.ttf");
        textObject.setSize(0.25f);
        textObject.setBasePoint(0.5f, 0.4f);
        textObject.setPosition(x, y, -0.1f);
        textObject.setText(text);
        return textObject;
    }

    /**
     * addStarFooterLine replaces the 0.25 square default with 1.2 times the 0.15 text size, which
     * is 0.18. The base point 0.5, 0.55 centres the icon horizontally on x.
     */
    protected Rect2d createIconRect2d(String moneyIconPng, float x, float y) {
        Rect2d iconRect2d = new Rect2d();
        iconRect2d.setTexture(moneyIconPng);
        iconRect2d.setMode(FlatObject.FLAT);
        iconRect2d.setSize(0.25f, 0.25f);
        iconRect2d.setBasePoint(0.5f, 0.55f);
        iconRect2d.setPosition(x, y, -0.1f);
        return iconRect2d;
    }

    /**
     * Called once during initialize with the footer amount text and icon. Implementations set the
     * text and the icon texture.
     */
    protected abstract void fillStarData(TextObject moneyText, Rect2d iconRect2d);

    /**
     * Called after the background is attached and before the footer line is built. Implementations
     * add their content to backgroundRect2d.
     */
    protected abstract void initializeContent();
}
