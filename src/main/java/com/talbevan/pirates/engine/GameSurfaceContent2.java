/*
 * Connects a PiratesActivity to the GL surface lifecycle. onCreate builds the projection, water
 * renderer, sky, camera and scene, hands them to the activity and calls onSceneReady. Each frame,
 * Work advances the activity, renderer, scene and GUI by the same step. Draw renders the scene
 * through the water renderer and then draws the GUI on top. Key and touch events go to the
 * activity's handlers, which return false when there is no activity.
 */
package com.talbevan.pirates.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.rensabex.core.Border;
import com.rensabex.core.Camera;
import com.rensabex.core.Mesh3d;
import com.rensabex.core.ProjectedVolume;
import com.rensabex.core.RealWaterRenderer;
import com.rensabex.core.Renderer;
import com.rensabex.core.Scene;
import com.rensabex.core.WaterWorldRenderer;
import com.rensabex.effects.Effect;
import com.rensabex.effects.ParticlesEffect;
import com.rensabex.gles20.activity.SurfaceContent;
import com.talbevan.piratesfight.client.net.PrefsStore;

public class GameSurfaceContent2 implements SurfaceContent {

    protected PiratesActivity activity = null;

    protected Scene scene = null;
    protected Camera camera = null;
    protected ProjectedVolume projection = null;

    public WaterWorldRenderer waterRenderer = null;

    public GameOverlay overlay = null;


    public GameSurfaceContent2(PiratesActivity a) {
        this.activity = a;
    }


    @Override
    public void onPreload() {

    }


    @Override
    public void onCreate() {

        projection = new ProjectedVolume();
        projection.setPrespectiveProjection(0.8f, 1, 1000);

        SharedPreferences prefs = PrefsStore.initPrefs(activity.getSharedPreferences("user_preference",
                Context.MODE_PRIVATE));
        // The enhanced water renderer is used only when preferences load and the flag is set;
        // otherwise the plain renderer is the default.
        if (prefs != null && prefs.getBoolean("EnhancedGraphicS", false)) {
            waterRenderer = new RealWaterRenderer();
        } else {
            waterRenderer = new WaterWorldRenderer();
        }

        Mesh3d sky = new Mesh3d("models/sky9.rw3");
        sky.setScale(10, 10, 10);
        waterRenderer.setSky(sky);
        waterRenderer.setWaterTexture("textures/water.png");
        waterRenderer.setWaterTextureScale(0.03f);
        waterRenderer.makeReflection(true);

        camera = new Camera();
        camera.setTarget(0, -0, 0);
        camera.setPosition(100, -100, 100);

        scene = new Scene();
        scene.setScale(0.05f, 0.05f, 0.05f);
        scene.addChild(camera);

        prefs = PrefsStore.initPrefs(activity.getSharedPreferences("user_preference",
                Context.MODE_PRIVATE));
        // Missing preferences leave every bound at 0; the stored ints become float coordinates for
        // the border rectangle.
        float minX = prefs != null ? prefs.getInt("LocationMinX", 0) : 0;
        float minZ = prefs != null ? prefs.getInt("LocationMinZ", 0) : 0;
        float maxX = prefs != null ? prefs.getInt("LocationMaxX", 0) : 0;
        float maxZ = prefs != null ? prefs.getInt("LocationMaxZ", 0) : 0;

        // init border
        Border border = new Border();
        border.setRectBorder(minX, minZ, maxX, maxZ);
        scene.addChild(border);

        // init effects
        Effect fire = new Effect(18);
        scene.addChild(fire);
        Effect water = new Effect(40);
        scene.addChild(water);

        ParticlesEffect.initEnvironment();

        // The scene, shared camera and projection are published before onSceneReady so the
        // activity's callback can use them.
        if (activity != null) {
            activity.scene = scene;
            PiratesActivity.sharedCamera = camera;
            PiratesActivity.sharedProjection = projection;
            activity.waterRenderer = waterRenderer;
            activity.onSceneReady();
        }
    }


    @Override
    public void onDestroy() {
        // The activity is notified while the scene still has its children; the children are
        // removed afterward.
        if (activity != null) {
            activity.onDestroyScene();
        }
        if (scene != null) {
            scene.removeAllChild();
        }
    }


    @Override
    public void onResume() {
        if (activity != null) {
            activity.onResumeScene();
        }
    }


    @Override
    public void onPause() {
        if (activity != null) {
            activity.onPauseScene();
        }
    }


    @Override
    public void Draw() {

        // Scene drawing is skipped until onCreate has built every renderer input, but the GUI
        // still draws if present.
        if (waterRenderer != null && scene != null && camera != null && projection != null) {
            waterRenderer.setState(Renderer.RENDER_NORMAL);
            waterRenderer.setWindow(0, 0, 0, 0);
            waterRenderer.draw(scene, camera, projection);
        }
        if (activity.guiScreen != null) {
            activity.guiScreen.draw();
        }
    }


    @Override
    public void Work(final int d) {
        // Requires a non-null activity and a finished onCreate, because activity, waterRenderer
        // and scene are used without null checks. The activity updates first, then the renderer,
        // the scene and the GUI.
        activity.onUpdate(d);
        waterRenderer.process(d);
        scene.process(d);
        if (activity.guiScreen != null) {
            activity.guiScreen.process(d);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Input is forwarded unchanged; false reports the event as unhandled when no activity is
        // attached.
        return activity != null ? activity.onKeyDown2(keyCode, event) : false;
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return activity != null ? activity.onKeyUp2(keyCode, event) : false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return activity != null ? activity.onTouchEvent2(event) : false;
    }
}
