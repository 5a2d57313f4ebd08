package com.talbevan.casinosdk.activity.slot;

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

/**
 * Builds the 3D scene and forwards lifecycle, frame work and input to the activity. The activity
 * may be null, and then only the scene runs.
 */
public class SlotSurfaceContent implements SurfaceContent {

    private Slot3dActivity slot3dActivity;
    public ProjectedVolume volume = null;
    private Scene scene = null;
    private Camera camera = null;
    public Interface iface = null;
    private WaterWorldRenderer renderer = null;

    public Mesh3d sky = null;

    public SlotSurfaceContent(Slot3dActivity slot3dActivity) {
        this.slot3dActivity = slot3dActivity;
    }

    /**
     * Must run before Draw or Work, which use camera, renderer and scene without null checks.
     */
    public void onCreate() {
        FS.setBehavior(7);
        FS.setRootPath("/mnt/sdcard/temp/");

        volume = new ProjectedVolume();
        volume.setPrespectiveProjection(0.5f, 1.0f, 1000.0f);

        camera = new Camera();
        camera.setTarget(1000.0f, 0.0f, 0.0f);
        camera.setPosition(2200.0f, -1500.0f, 2100.0f);

        renderer = new WaterWorldRenderer();

        sky = new Mesh3d( "models/sky9.rw3" );
        sky.setScale(1.0f, 1.0f, 1.0f);

        // The interface gets the same volume and camera that Draw renders with.
        iface = new Interface(volume, camera);
        scene = new Scene();
        scene.addChild(camera);
        scene.addChild(iface);

        if (slot3dActivity != null) {
        }
    }

    public Interface getIface() {
        return iface;
    }

    public void onDestroy() {
        if (slot3dActivity != null) {
            slot3dActivity.gameDestroy();
        }
    }

    @Override
    public void onResume() {
        if (slot3dActivity != null) {
            slot3dActivity.gameResume();
        }
    }

    @Override
    public void onPause() {
        if (slot3dActivity != null) {
            slot3dActivity.gamePause();
        }
    }

    /**
     * The font frame is advanced first, then the camera is updated, then the scene is drawn.
     */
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

    /**
     * The scene advances before the activity's own run in the same tick.
     */
    public void Work(int milliseconds) {
        scene.process(milliseconds);

        if (slot3dActivity != null) {
            slot3dActivity.run(milliseconds);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Without an activity, keys are reported as not handled.
        return slot3dActivity != null && slot3dActivity.gameKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return slot3dActivity != null && slot3dActivity.gameKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent){
        Log.i("CSN/touch", "SlotSurfaceContent.onTouchEvent");
        // The interface gets the touch first. The activity sees it only when the interface returns
        // false, because && binds tighter than ||.
        return iface != null && iface.processingTouch(motionEvent) || slot3dActivity != null && slot3dActivity.gameTouchEvent(motionEvent);
    }
}
