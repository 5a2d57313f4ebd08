/*
 * Fills the shared enter layout with a header message that is shown at once, a balance label with
 * a star, and the credit count beside a chip icon, centred on x = GLWidth. The footer line gets
 * the money amount with a coin icon. show logs and shows the header, hide hides the header and
 * detaches the background, and run advances the header each frame.
 */
package com.talbevan.casinosdk.activity.screen;

import android.util.Log;

import com.rensabex.core.Rect2d;
import com.rensabex.glfont.TextObject;
import com.rensabex.glsettings.GLSettings;
import com.talbevan.casinosdk.Main;
import com.talbevan.casinosdk.activity.AbstractGameActivity;
import com.talbevan.casinosdk.activity.games.component.gameresult.EnterHeaderMessage;

public class EnterScreen extends AbstractEnterScreen {

    private EnterHeaderMessage enterHeaderMessage;

    public EnterScreen(AbstractGameActivity gameActivity) {
        super(gameActivity);
    }

    @Override
    protected void initializeContent() {
        enterHeaderMessage = new EnterHeaderMessage();
        enterHeaderMessage.setParent(backgroundRect2d);
        enterHeaderMessage.initialize();
        enterHeaderMessage.show();

        float topInfoTextY = GLSettings.getGLHeight() + 0.2f;
        float starStartX = GLSettings.getGLWidth();
        // The label is centred at x = GLWidth, 0.2 above GLHeight. The star goes 0.1 past the
        // label's right edge and slightly higher.
        TextObject infoText = createTextObject("Ваш баланс:",
                starStartX, topInfoTextY);

        TextObject starText = createTextObject("*",
                infoText.getPositionX() + infoText.getWidth() * 0.5f + 0.1f, infoText.getPositionY() + infoText.getHeight() * 0.3f);
        backgroundRect2d.addChild(infoText);
        backgroundRect2d.addChild(starText);

        float balanceY = GLSettings.getGLHeight() - 0.15f;

        TextObject moneyText = createTextObject(Main.getSlotGame().getCredits() + "",
                1.0f, balanceY);
        Rect2d chipIcon = createIconRect2d("textures/ui/chip.png", 0, balanceY);
        float iconPadding = 0.05f;
        // Centres the credits and the chip as one group on x = GLWidth. With GLWidth 1.6, a text
        // width of 0.4 and a chip width of 0.25, the group is 0.7 wide and starts at 1.25, and the
        // centres fall at 1.45 and 1.825.
        float balanceWidth = moneyText.getWidth() + chipIcon.getWidth() + iconPadding;
        float stardX = GLSettings.getGLWidth() - balanceWidth * 0.5f;

        moneyText.setPositionX(stardX + moneyText.getWidth() * 0.5f);
        chipIcon.setPositionX(stardX + moneyText.getWidth() + iconPadding + chipIcon.getWidth() * 0.5f);

        backgroundRect2d.addChild(moneyText);
        backgroundRect2d.addChild(chipIcon);
    }

    @Override
    protected void fillStarData(TextObject moneyText, Rect2d iconRect2d) {
        moneyText.setText(Main.getSlotGame().getMoney() + "");
        iconRect2d.setTexture("textures/ui/coin.png");
    }

    @Override
    public void show() {
        Log.i("S2W", "EnterScreen.show");
        enterHeaderMessage.show();
    }

    @Override
    public void hide() {
        enterHeaderMessage.hide();
        gameActivity.getGameSurfaceContent().getAnInterface().removeChild(backgroundRect2d);
    }

    @Override
    public void run(int milliseconds) {
        enterHeaderMessage.run(milliseconds);
    }
}
