/*
 * Fills the shared enter layout for leaving. It shows a balance label with a star, then the money
 * total with a coin icon and the remaining credits with a chip icon, laid out as one row centred
 * on x = GLWidth. The footer line gets the credit count with a chip icon. The header message is
 * initialized here but only shown in show; hide hides it and detaches the background, and run
 * advances it each frame.
 */
package com.talbevan.casinosdk.activity.screen;

import com.rensabex.core.Rect2d;
import com.rensabex.glfont.TextObject;
import com.rensabex.glsettings.GLSettings;
import com.talbevan.casinosdk.Main;
import com.talbevan.casinosdk.activity.AbstractGameActivity;
import com.talbevan.casinosdk.activity.games.component.gameresult.ExitHeaderMessage;

public class ExitScreen extends AbstractEnterScreen {

    private ExitHeaderMessage exitHeaderMessage;

    public ExitScreen(AbstractGameActivity gameActivity) {
        super(gameActivity);
    }

    @Override
    protected void initializeContent() {
        // Unlike in EnterScreen, the header is not shown during initialization; show does that.
        exitHeaderMessage = new ExitHeaderMessage();
        exitHeaderMessage.setParent(backgroundRect2d);
        exitHeaderMessage.initialize();

        float topInfoTextY = GLSettings.getGLHeight() + 0.2f;
        float starStartX = GLSettings.getGLWidth();
        TextObject infoText = createTextObject("Ваш баланс:",
                starStartX, topInfoTextY);

        // Positioned from the label's size, 0.1 past its right edge. It is added to the background
        // later, together with the row below.
        TextObject starText = createTextObject("*",
                infoText.getPositionX() + infoText.getWidth() * 0.5f + 0.1f, infoText.getPositionY() + infoText.getHeight() * 0.3f);
        backgroundRect2d.addChild(infoText);

        float contentY = GLSettings.getGLHeight() - 0.15f;
        TextObject totalCoinsText = createTextObject(Main.getSlotGame().getMoney() + "",
                0, contentY);
        TextObject creditsText = createTextObject(Main.getSlotGame().getRemainingCredits() + "",
                0, contentY);

        Rect2d coinIcon = createIconRect2d("textures/ui/coin.png", 0, contentY);
        Rect2d chipIcon = createIconRect2d("textures/ui/chip.png", 0, contentY);

        float iconPadding = 0.05f;
        float creditsPadding = 0.1f;
        // Total row width: money text, a 0.05 gap, the coin, a 0.1 gap, the credits text, a 0.05
        // gap and the chip. For example, widths of 0.3, 0.25, 0.2 and 0.25 give 1.2, so with
        // GLWidth 1.6 the row starts at 1.0.
        float contentWidth = (totalCoinsText.getWidth() + iconPadding + coinIcon.getWidth() + creditsPadding + creditsText.getWidth() + iconPadding + chipIcon.getWidth());
        float stardX = GLSettings.getGLWidth() - contentWidth * 0.5f;

        // Each element is centred at the running left edge plus half its width. With the example
        // above, the centres are 1.15, 1.475, 1.8 and 2.075.
        totalCoinsText.setPositionX(stardX + totalCoinsText.getWidth() * 0.5f);
        coinIcon.setPositionX(stardX + totalCoinsText.getWidth() + iconPadding + coinIcon.getWidth() * 0.5f);
        creditsText.setPositionX(stardX + totalCoinsText.getWidth() + iconPadding + coinIcon.getWidth() + creditsPadding + creditsText.getWidth() * 0.5f);
        chipIcon.setPositionX(stardX + totalCoinsText.getWidth() + iconPadding + coinIcon.getWidth() + creditsPadding + creditsText.getWidth() + iconPadding + chipIcon.getWidth() * 0.5f);

        backgroundRect2d.addChild(totalCoinsText);
        backgroundRect2d.addChild(starText);
        backgroundRect2d.addChild(coinIcon);
        backgroundRect2d.addChild(creditsText);
        backgroundRect2d.addChild(chipIcon);
    }

    @Override
    protected void fillStarData(TextObject moneyText, Rect2d iconRect2d) {
        // Here the footer amount is the credit count with a chip, whereas EnterScreen puts the
        // money with a coin there.
        moneyText.setText(Main.getSlotGame().getCredits() + "");
        iconRect2d.setTexture("textures/ui/chip.png");
    }

    @Override
    public void show() {
        exitHeaderMessage.show();
    }

    @Override
    public void hide() {
        exitHeaderMessage.hide();
        gameActivity.getGameSurfaceContent().getAnInterface().removeChild(backgroundRect2d);
    }

    @Override
    public void run(int milliseconds) {
        exitHeaderMessage.run(milliseconds);
    }
}
