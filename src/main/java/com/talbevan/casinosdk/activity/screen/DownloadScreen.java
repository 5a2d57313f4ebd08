/*
 * Shows download progress with a full-screen background, a spinning roulette image and a
 * percentage text. All three are built in initialize and are attached to or detached from the
 * interface as separate objects in show and hide. As a FileDownloadListener, the screen rewrites
 * the percentage on each progress report and, once the download finishes, switches the activity to
 * a new EnterScreen. run turns the roulette each frame in proportion to the elapsed time.
 */
package com.talbevan.casinosdk.activity.screen;

import com.rensabex.core.FlatObject;
import com.rensabex.core.Rect2d;
import com.rensabex.glfont.TextObject;
import com.rensabex.glsettings.GLSettings;
import com.talbevan.casinosdk.activity.AbstractGameActivity;
import com.talbevan.casinosdk.common.Background;
import com.talbevan.casinosdk.service.FileDownloadListener;

public class DownloadScreen extends Screen implements FileDownloadListener {

    private Rect2d backgroundRect2d;
    /**
     * Spun in run. Its z of 0.5 lies between the background at 1.0 and the text at 0.0.
     */
    private Rect2d rouletteRect2d;
    private TextObject downloadStateText;

    public DownloadScreen(AbstractGameActivity gameActivity) {
        super(gameActivity);
    }

    @Override
    public void initialize() {
        backgroundRect2d = new Rect2d();
        backgroundRect2d.setSize(GLSettings.getGLWidth() * 2.0f, GLSettings.getGLHeight() * 2.0f);
        backgroundRect2d.setTexture(Background.MENU.getTexture(gameActivity));
        backgroundRect2d.setMode(FlatObject.FLAT);
        backgroundRect2d.setBasePoint(0.5f, 0.5f);
        backgroundRect2d.setPositionZ(1.0f);

        rouletteRect2d = new Rect2d();
        rouletteRect2d.setSize(0.5f, 0.5f);
        rouletteRect2d.setTexture("textures/loading_roulette_x2.png");
        rouletteRect2d.setMode(FlatObject.FLAT);
        rouletteRect2d.setBasePoint(0.5f, 0.5f);
        rouletteRect2d.setPositionZ(0.5f);

        downloadStateText = new TextObject();
        downloadStateText.setMode(FlatObject.FLAT);
        downloadStateText.setFont("arialbd.ttf");
        downloadStateText.setSize(0.1f);
        downloadStateText.setBasePoint(0.5f, 0.4f);
        // Placed 0.25 in from -GLWidth and 0.1 in from GLHeight, and starts at 0 %.
        downloadStateText.setPosition(-GLSettings.getGLWidth() + 0.25f, GLSettings.getGLHeight() - 0.1f, 0.0f);
        downloadStateText.setText("0 %");
    }

    @Override
    public void show() {
        gameActivity.getGameSurfaceContent().getAnInterface().addChild(backgroundRect2d);
        gameActivity.getGameSurfaceContent().getAnInterface().addChild(rouletteRect2d);
        gameActivity.getGameSurfaceContent().getAnInterface().addChild(downloadStateText);
    }

    @Override
    public void hide() {
        gameActivity.getGameSurfaceContent().getAnInterface().removeChild(backgroundRect2d);
        gameActivity.getGameSurfaceContent().getAnInterface().removeChild(rouletteRect2d);
        gameActivity.getGameSurfaceContent().getAnInterface().removeChild(downloadStateText);
    }

    @Override
    public void run(int milliseconds) {
        float rotationZ = rouletteRect2d.getRotationZ();
        // Rotation drops by 0.03 per millisecond, so the speed follows elapsed time rather than
        // frame count. A 16 ms frame lowers it by 0.48, and one second lowers it by 30.
        rouletteRect2d.setRotationZ(rotationZ - milliseconds * 0.03f);
    }

    @Override
    public void onStartDownload() {

    }

    @Override
    public void onDownload(int full, int downloaded) {
        // Gives an integer percentage, truncated. For example, 512 of 2048 gives 25, and 2047 of
        // 2048 gives 99. full must be nonzero, because int division by zero throws.
        int proportion = (downloaded * 100) / full;
        downloadStateText.setText(proportion + " %");
    }

    @Override
    public void onFinishDownload() {
        // Leaves this screen for a new EnterScreen once the download completes.
        gameActivity.changeScreen(new EnterScreen(gameActivity));
    }
}
