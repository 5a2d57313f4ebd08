/*
 * Base GL activity whose createContent enables the GL font and returns a GameSurfaceContent2 bound
 * to itself. During onCreate, that content fills scene, waterRenderer and the static sharedCamera
 * and sharedProjection. It then drives the abstract hooks that subclasses implement for input,
 * per-frame updates and scene lifecycle.
 */
package com.talbevan.pirates.engine;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.rensabex.core.Camera;
import com.rensabex.core.ProjectedVolume;
import com.rensabex.core.Renderer;
import com.rensabex.core.Scene;
import com.rensabex.core.WaterWorldRenderer;
import com.rensabex.gles20.activity.BaseGLActivity;
import com.rensabex.gles20.activity.SurfaceContent;
import com.talbevan.piratesfight.client.bean.Spring;
import com.talbevan.piratesfight.client.gui.RenderPipeline;

public abstract class PiratesActivity extends BaseGLActivity {

    /**
     * Static, so shared across instances; null until a content's onCreate runs.
     */
    public static Camera sharedCamera = null;
    public static ProjectedVolume sharedProjection = null;
    public Scene scene = null;
    public WaterWorldRenderer waterRenderer = null;
    protected Camera camera = null;

    protected RenderPipeline guiScreen = null;


    @Override
    public SurfaceContent createContent() {
        glsurface.use_glfont = true;
        return new GameSurfaceContent2(this);
    }


    @Override
    public final String getPackageName() {
        // The package name comes from the Spring singleton's configuration, and subclasses cannot
        // override it.
        return Spring.getInstance().getConst().getPackageName();
    }


    /**
     * Returns null until GameSurfaceContent2.onCreate assigns waterRenderer.
     */
    public Renderer getRenderer() {
        return waterRenderer;
    }


    public void setGuiScreen(final RenderPipeline screen) {
        this.guiScreen = screen;
    }


    public Scene getScene() {
        return scene;
    }


    public abstract boolean onKeyDown2(int keyCode, KeyEvent event);


    public abstract boolean onKeyUp2(int keyCode, KeyEvent event);


    public abstract boolean onTouchEvent2(MotionEvent event);


    public abstract void onUpdate(int time);


    public abstract void onSceneReady();


    public abstract void onDestroyScene();


    public abstract void onPauseScene();


    public abstract void onResumeScene();
}
