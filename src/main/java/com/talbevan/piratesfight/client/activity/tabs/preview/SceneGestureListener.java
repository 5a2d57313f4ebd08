/*
 * Turns pointer input into camera moves for SceneContent: one-pointer drags rotate the camera
 * horizontally and, if the scene allows it, vertically, and pinch scaling sets the distance.
 * accepts resets the drag state and saves the camera distance at the start of each gesture.
 * handleSingle and handleDistance change the controller, then call update2.
 */
package com.talbevan.piratesfight.client.activity.tabs.preview;

import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.ScalableContainer;

class SceneGestureListener extends ScalableContainer {
    final SceneContent scene;


	SceneGestureListener(SceneContent scene, float x, float y, float w,
			float h, boolean frameless, int pointerX, Anchor anchor) {
		super(x, y, w, h, frameless, pointerX, anchor);
		this.scene = scene;
	}
	
	private boolean moved;
	private boolean dragging;
	private float lastX, lastY;
    private float startAngle;
    private boolean draggedY;
    private boolean draggedX;
    
    private void storeX(PointerInfo pi) {
        lastX = pi.getRelX();
    }

    private void storeY(PointerInfo pi) {
        lastY = pi.getRelY();
    }	
	
    private void storeXY(PointerInfo pi) {
        storeX(pi);
        storeY(pi);
    }

	@Override
	public boolean accepts(PointerInfo pi) {
        super.accepts(pi);
        // startAngle holds the distance at gesture start, so pinch factors scale from it and don't
        // compound: 351 with factor 1.2 asks for 421.2.
        startAngle = scene.cameraController.getDistance();
        
        dragging = false;
        moved = false;

		return true;
	}
    
	@Override
	public boolean onSelect(PointerInfo pi) {
	    dragging = false;	

        return true;
	}


    @Override
    public boolean handleSingle(PointerInfo pi) {
        // The first call only records the position. After that each axis must move past its
        // threshold (0.1 in X, 0.2 in Y) before rotating, and the anchor is reset at that point so
        // rotation starts without a jump.
        if (dragging) {
            if (!draggedX) {
                if (Math.abs(pi.getRelX() - lastX) > 0.1) {
                    draggedX = true;
                    storeX(pi);
                }
            } else {
                moved = true;

                // A relX change of 0.05 with dragSpeedX 1 gives rotateHorizontal(0.16).
                scene.cameraController.rotateHorizontal((pi.getRelX() - lastX) * 3.2f * scene.dragSpeedX);
                storeX(pi);
            }

            if (!draggedY) {
                if (Math.abs(pi.getRelY() - lastY) > 0.2) {
                    draggedY = true;
                    storeY(pi);
                }
            } else {
                if (scene.verticalRotate) {
                    moved = true;

                    // The sign is flipped: a Y change of +0.1 rotates by -0.13.
                    scene.cameraController.rotateVertical(-(pi.getRelY() - lastY) * 1.3f * scene.dragSpeedY);
                    storeY(pi);
                }
            }
        } else {
            draggedX = false;
            draggedY = false;	
            dragging = true;
            storeXY(pi);
        }
        
        scene.cameraController.update2(0, 100); 

        return true;    
    }	
	
    @Override
    public boolean handleDistance(float distance) {
    	
    	scene.cameraController.setDistance(startAngle * distance);

        moved = true;
        
        scene.cameraController.update2(0, 100); 
        return true;
    }
}
