/*
 * Owns a self-contained scene with one camera, a perspective projection and a post renderer.
 * process advances the scene and then the post renderer by the same frame time. draw renders the
 * scene through the camera and projection in normal state.
 */
package com.talbevan.piratesfight.client.gui;

import com.rensabex.core.Camera;
import com.rensabex.core.PostRenderer;
import com.rensabex.core.ProjectedVolume;
import com.rensabex.core.Renderer;
import com.rensabex.core.Scene;

public class RenderPipeline {

	ProjectedVolume projection = new ProjectedVolume();
	
	Camera camera;

	Scene scene;
	
	PostRenderer postRenderer;
	
	public RenderPipeline() {
		projection.setPrespectiveProjection(0.8f, 1f, 1000f);
		camera = new Camera();
		camera.setTarget(0f, -0f, 200f);
		camera.setPosition(980, -0f, 410);
		scene = new Scene();
		scene.addChild(camera);
		scene.setScale(0.05f, 0.05f, 0.05f);
		postRenderer = new PostRenderer();
	}

	public void process(int frametime) {
		scene.process(frametime);
		postRenderer.process(frametime);
	}

	public void draw() {
		postRenderer.setState(Renderer.RENDER_NORMAL);
		postRenderer.setWindow(0f, 0f, 0f, 0f);
		postRenderer.draw(scene, camera, projection);
	}

	public Scene getScene() {
		return scene;
	}

}
