/*
 * Connects the engine's surface callbacks to an AbstractGameActivity. onCreate points engine file
 * access at the asset directory, builds the projection, camera, water renderer, sky mesh and touch
 * interface, puts the camera and interface in a scene, and only then calls gameCreate. Each frame
 * Work advances the scene and then the activity's current screen, and Draw renders the scene.
 * Lifecycle, key and touch calls are passed to the activity whenever it is not null.
 */
package com.talbevan.casinosdk.activity;

import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.rensabex.core.Camera;
import com.rensabex.core.Mesh3d;
import com.rensabex.core.ProjectedVolume;
import com.rensabex.core.Scene;
import com.rensabex.core.WaterWorldRenderer;
import com.rensabex.gles20.activity.SurfaceContent;
import com.rensabex.glfont.GLFont;
import com.rensabex.input.Interface;
import com.rensabex.platform.FS;
import com.talbevan.casinosdk.common.FileUtils;

public class GameSurfaceContent implements SurfaceContent {

    private AbstractGameActivity activity;
    public ProjectedVolume volume = null;
    private Scene scene = null;
    private Camera camera = null;
    public Interface iface = null;
    private WaterWorldRenderer renderer = null;

    public Mesh3d sky = null;

    public GameSurfaceContent(AbstractGameActivity activity) {
        this.activity = activity;
    }

    public void onCreate() {
        // Engine file lookups start at the directory the assets are downloaded to, so the model
        // path below is taken relative to it.
        FS.setBehavior(FS.SOURCE_FILE_FIRST);
        FS.setRootPath(FileUtils.dir.getPath() + "/");

        volume = new ProjectedVolume();
        volume.setPrespectiveProjection(0.5f, 1.0f, 1000.0f);

        camera = new Camera();
        camera.setTarget(1000.0f, 0.0f, 0.0f);
        camera.setPosition(2200.0f, -1500.0f, 2100.0f);

        renderer = new WaterWorldRenderer();

        sky = new Mesh3d( "models/sky9.rw3" );
        sky.setScale(1.0f, 1.0f, 1.0f);

        iface = new Interface(volume, camera);
        scene = new Scene();
        scene.addChild(camera);
        scene.addChild(iface);

        // gameCreate comes last so the activity can already reach the interface through
        // getAnInterface.
        if (activity != null) {
            activity.gameCreate();
        }
    }

    public Interface getAnInterface() {
        return iface;
    }

    public void onDestroy() {
        if (activity != null) {
            activity.gameDestroy();
        }
    }

    @Override
    public void onResume() {
        if (activity != null) {
            activity.gameResume();
        }
    }

    @Override
    public void onPause() {
        if (activity != null) {
            activity.gamePause();
        }
    }

    public void Draw() {
        GLFont.nextFrame();
        camera.update();
        renderer.draw(scene, camera, volume);
    }

    @Override
    public void onPreload() {
    }

    public void GLWork() {

    }

    public void Work(int milliseconds) {
        // The scene advances before the current screen runs in the same step.
        scene.process(milliseconds);

        if (activity != null) {
            activity.run(milliseconds);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return activity != null && activity.gameKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return activity != null && activity.gameKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent){
        Log.i("CSN/touch", "GameSurfaceContent.onTouchEvent");
        // && binds tighter than ||, so the activity gets the touch only when the interface is null
        // or does not handle it.
        return iface != null && iface.processingTouch(motionEvent) || activity != null && activity.gameTouchEvent(motionEvent);
    }
}
