/*
 * Sets up and renders a 3D preview scene with water, sky and an orbiting camera, and shows a shop
 * item in it as a model built from a list of labels. The constructor creates the projection and
 * the scaled scene, then onCreate builds the renderer, camera, camera controller and touch
 * handling once. Draw and Work render and advance the scene on each frame. setItems must be called
 * before showShopItem, which rebuilds the shown model from those labels. Touches go through
 * BattleScreen to a SceneGestureListener that rotates and zooms the camera.
 */
package com.talbevan.piratesfight.client.activity.tabs.preview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.rensabex.core.Camera;
import com.rensabex.core.Mesh3d;
import com.rensabex.core.Mesh3dAnimator;
import com.rensabex.core.Object3d;
import com.rensabex.core.ProjectedVolume;
import com.rensabex.core.RealWaterRenderer;
import com.rensabex.core.Scene;
import com.rensabex.core.WaterWorldRenderer;
import com.rensabex.effects.Effect;
import com.rensabex.effects.ParticlesEffect;
import com.rensabex.gles20.activity.SurfaceContent;
import com.rensabex.glsettings.GLSettings;
import com.talbevan.b.camera.FixedTarget;
import com.talbevan.b.camera.SideChaseCamera;
import com.talbevan.b.scene.BattleShip;
import com.talbevan.physics.AngleMath;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.activity.tabs.shop.ShopItemLabel;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.BattleScreen;
import com.talbevan.piratesfight.client.gui.ScalableContainer;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.net.PrefsStore;

import java.util.List;

public class SceneContent implements SurfaceContent {

	/**
	 * Scaled to 0.05 in the constructor; the camera and the current shop model are added to it as
	 * children.
	 */
	protected Scene scene = null;
	private ProjectedVolume volume = null;

	protected WaterWorldRenderer waterRenderer = null;

	protected Camera camera = null;
	protected Mesh3d sky = null;
	
	private Mesh3d placeholderMesh = null;	
	private Mesh3d shopModel = null;

	private boolean loaded = false;

	// interaction
	protected SideChaseCamera cameraController;
	protected ScalableContainer gestureHandler;
	protected BattleScreen touchController;

	// settings
	
	private int rotationMode = 1; 
	private float rotationAngle = 0;
	
	// view
	int dragSpeedX = 1;
	/**
	 * Together with dragSpeedX, multiplies the rotation that SceneGestureListener applies per drag
	 * step.
	 */
	int dragSpeedY = 1;
	
	public float rotationX = 0;
	public float rotationY = 0;
	public float tiltScale = 0.0005f;
	protected List items;
	
	protected Activity activity;
    private ClientData clientData;
	/**
	 * Read from the "verticalRotate" preference, default true; when false, the gesture listener
	 * ignores vertical drags.
	 */
	boolean verticalRotate;
	
    public SceneContent(Activity activity) {
    	this.activity = activity;
        clientData = PiratesFightApp.getInstance().getClientData();
        
        // setup projection to screen
		volume = new ProjectedVolume();
		volume.setPrespectiveProjection(0.8f, 1.0f, 1000.0f);
		
		verticalRotate = PiratesFightApp.getInstance().getPreferences().getBoolean(
				"verticalRotate", true);

		scene = new Scene();
		scene.setScale(0.05f, 0.05f, 0.05f);
		
    }

    /**
     * Blocks/enables interaction with user; blocking also resets the camera view
     * 
     * @param interactive whether touch input is handled
     */
    public void setInteractive(boolean interactive) {
    	// Requires onCreate to have run, since touchController and cameraController are created
    	// there.
    	if (interactive) {
    		touchController.setEnabled(true);
    	} else {
    		touchController.setEnabled(false);

            // Disabling applies the same distance, pitch and yaw as initCamera, so the preview
            // goes back to its starting view.
            cameraController.setDistance(351);
            cameraController.setPitch(AngleMath.degToRad(-86.739f));
            cameraController.setYaw(AngleMath.degToRad(-3.257f));
            cameraController.update2(0, 1.999989E06f);
    	}
    }

	@Override
	public void onPreload() {
	}


	private boolean created = false;
	
	@Override
	public void onCreate() {
		// Later calls return at once, so the renderer, camera and handlers are built only once and
		// no second camera is added to the scene.
		if (created) return;
		created = true;

		// setup projection to screen
		volume = new ProjectedVolume();
		volume.setPrespectiveProjection(0.8f, 1.0f, 1000.0f);

		initRenderer();

		camera = new Camera();
		scene.addChild(camera);
		initCamera();
        ParticlesEffect.initEnvironment();
		
		// The handler area starts one GL width and height below zero and spans twice each, so it
		// extends a full screen size in the negative direction.
		gestureHandler = new SceneGestureListener(this,
				-GLSettings.getGLWidth(),
				-GLSettings.getGLHeight(),
				2.0f * GLSettings.getGLWidth(), // width
				2.0f * GLSettings.getGLHeight(), 
				false, 0, Anchor.LEFT_DOWN);

		// BattleScreen gets the scene, volume and camera and passes gestures to gestureHandler; it
		// stays disabled until setInteractive(true).
		touchController = new BattleScreen(scene, volume, camera);
		touchController.verticalSpan(gestureHandler);
		
		touchController.setEnabled(false);

		Log.i("JNI", "Create complete");

	}
	
	protected void initCamera() {
        cameraController = new SideChaseCamera(camera, 70, AngleMath.degToRad(-90), 0);
        cameraController.setDistance(351);
        // Horizontal angle is limited to -85..-2 degrees and distance to 200..400, around the
        // fixed target point (170, 0, 70).
        cameraController.setHorizontalLimits(AngleMath.degToRad(-85), AngleMath.degToRad(-2));
        cameraController.setDistanceLimits(200, 400);
        cameraController.setTarget(new FixedTarget(cameraController, new Vector3d(170, 0, 70)));
        cameraController.updateAnchor(true);

        // Same pitch, yaw and update2 call as setInteractive(false), so both produce the same
        // starting view.
        cameraController.setPitch(AngleMath.degToRad(-86.739f));
        cameraController.setYaw(AngleMath.degToRad(-3.257f));
        cameraController.update2(0, 1.999989E06f);
	}

	public void initRenderer() {
		// Reads the private "user_preference" store through PrefsStore; a null result gives the
		// plain WaterWorldRenderer and no reflection.
		SharedPreferences prefs = PrefsStore.initPrefs(
				activity.getSharedPreferences("user_preference", Context.MODE_PRIVATE));
		// The "EnhancedGraphicS" flag picks RealWaterRenderer; otherwise WaterWorldRenderer is
		// used.
		if (prefs != null && prefs.getBoolean("EnhancedGraphicS", false)) {
			waterRenderer = new RealWaterRenderer();
		} else {
			waterRenderer = new WaterWorldRenderer();
		}

		sky = new Mesh3d("models/sky9.rw3");
		sky.setScale(10.0f, 10.0f, 10.0f);

		waterRenderer.setSky(sky);
		waterRenderer.setWaterTexture("textures/water_small.png");
		waterRenderer.setWaterTextureScale(0.03f);
		setWaterReflection(prefs != null && prefs.getBoolean("waterReflection", false));
	}

	/**
	 * Can be called later to switch reflection; requires initRenderer to have created
	 * waterRenderer.
	 */
	public void setWaterReflection(boolean enabled) {
		waterRenderer.makeReflection(enabled);
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void Draw() {
		// Draw does nothing until onCreate has built the renderer and camera.
		if (waterRenderer == null || scene == null || camera == null	|| volume == null)
			return;

		waterRenderer.draw(scene, camera, volume);

	}

	@Override
	public void Work(int deltaTime) {
		// Unlike Draw there is no null check, so onCreate must run first; water is advanced before
		// the scene.
		waterRenderer.process(deltaTime);
		scene.process(deltaTime);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The dispatch result is ignored; every event returns true and is reported as consumed.
		if (touchController.dispatchTouch(event)) {
		}

		return true;
	}


	public void showShopItem(ShopItemLabel namesLabel) {
		
		// Requires setItems first; the model is built non-pickable.
		Object3d model = buildModel(items, false);
		// The previous shop model is removed so only one item is shown at a time.
		if (shopModel != null) {
			scene.removeChild(shopModel);
		}
		// Wrapper mesh loaded from the label text; removeAllChild clears any children it came with
		// so it holds only the built model.
		shopModel = new Mesh3d(namesLabel.getLabel());
		shopModel.setPosition(140, -0.0f, -3f);
		shopModel.removeAllChild();
		shopModel.addChild(model);
		shopModel.setRotationZ(230f);
		scene.addChild(shopModel); 
	}

	
    /**
     * Reads each label in order: one character is an effect id, a png or jpg name textures the
     * most recent mesh, and anything else loads a mesh. For ["hull.rw3", "hull.png", "3"], that
     * gives one textured mesh and effect 3 at z 25. The pivot gets the mesh group, then the effect
     * group, each only if not empty; an empty list returns an empty pivot.
     */
    private Object3d buildModel(List items, boolean pickable) {
        Mesh3d model = null;
        Object3d modelPivot = new Object3d();
        Object3d effectList = null;
        Object3d modelGroup = null;

        for (Object item : items) {
            String label = (String) item;

            // A single non-digit character fails parseInt, is logged and skipped.
            if (label.length() == 1) {
            	try {
                    int effectId = Integer.parseInt(label);
                    Effect stench = new Effect(effectId);
                    stench.setPositionZ(25f);

                    if (effectList == null) {
                        effectList = new Object3d();
                    }

                    effectList.addChild(stench);
                    
            	} catch (NumberFormatException ex) {
            		Logger.error(ex);
            	}
            	
            } else if (label.endsWith("png") || label.endsWith("jpg")) {
                // A texture label before any mesh label has no mesh to apply to and is dropped.
                if (model != null) {
                    model.setTexture(label);
                }
            } else {
                model = new Mesh3d(label);
                model.setPickable(pickable);

                // Flag meshes loop their last animation with key time 200; sail meshes loop using
                // BattleShip's forward keys.
                if (label.endsWith("flag.rw3")) {
                	Mesh3dAnimator animator = model.getAnimator();
                    animator.repeatLastAnimation(true);
                    animator.changeLastKeysTime(200);
                }

                if (label.endsWith("sail.rw3")) {
                	Mesh3dAnimator animator = model.getAnimator();
                    animator.repeatLastAnimation(true);
                    animator.setKeys(BattleShip.ANIM_FORWARD_KEYS, true);
                }

                if (modelGroup == null) {
                    modelGroup = new Object3d();
                }

                modelGroup.addChild(model);
            }
        }

        if (modelGroup != null) {
            modelPivot.addChild(modelGroup);
        }

        if (effectList != null) {
            modelPivot.addChild(effectList);
        }

        return modelPivot;
    }

	public void setItems(List items) {
		this.items = items;
	}

}
