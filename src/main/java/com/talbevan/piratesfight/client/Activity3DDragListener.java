/*
 * Turns pointer gestures over the 3D view into camera movement and taps. accepts records the press
 * time, start position and camera distance. handleSingle rotates the camera once movement on an
 * axis passes a threshold. handleDistance zooms relative to the distance recorded at the press.
 * onSelect, on release, treats a short press that never moved as a tap on a ship or on water. The
 * dragging and moved flags carry state between these calls and are cleared at each press.
 */
package com.talbevan.piratesfight.client;

import android.os.SystemClock;

import com.talbevan.b.scene.BattleShip;
import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.ScalableContainer;

class Activity3DDragListener extends ScalableContainer
{

	Activity3DDragListener(Activity3D activity, float x, float y, float width, float height, boolean depthReversed, int layer, Anchor anchor) {
		super(x, y, width, height, depthReversed, layer, anchor);
		this.activity = activity;
	}
	
    private void recordX(PointerInfo pointer)
    {
        lastX = pointer.getRelX();
    }

    private void recordY(PointerInfo pointer)
    {
        lastY = pointer.getRelY();
    }

    private void recordPosition(PointerInfo pointer)
    {
        recordX(pointer);
        recordY(pointer);
    }

    @Override
    public boolean accepts(PointerInfo pin)
    {
        super.accepts(pin);
        // Zoom ratios in handleDistance are applied to this value, not to the current distance, so
        // repeated pinch events do not compound.
        startZoom = activity.cameraController.getDistance();
        dragging = false;
        moved = false;
        pressTime = SystemClock.elapsedRealtime();
        startX = pin.getRelX();
        startY = pin.getRelY();
        return true;
    }

    @Override
    public boolean onSelect(PointerInfo pointer)
    {
        dragging = false;
        // A tap counts only if no selection has been made, the gesture never moved, the camera is
        // not in scope view, and the release comes under 500 ms after the press. A release after
        // 300 ms qualifies; one after 600 ms is ignored.
        if (!activity.selectionMade && !moved && !activity.cameraController.isScopeView() && SystemClock.elapsedRealtime() - pressTime < 500L)
        {
            float[] waterPoint = new float[3];
            // waterPick fills waterPoint with the picked position. If it returns false, the tap
            // does nothing at all, not even ship picking.
            if (activity.waterRenderer.waterPick(waterPoint, (int)pointer.getX(), (int)pointer.getY()))
            {
                // A ship under the pointer takes precedence over a water tap. A water tap is
                // further blocked while aiming, an ability is open, or zoom or pan is locked.
                BattleShip battleship = Activity3D.pickShipAt(activity, pointer.getX(), pointer.getY());
                if (battleship != null)
                {
                    activity.selection.onUserSelect(battleship.getId());
                    activity.actionTracker.markExecuted(56);
                } else if (!activity.aiming && !activity.abilityOpen && !activity.zoomLocked && !activity.panLocked)
                {
                    activity.onWaterTapped(waterPoint);
                }
            }
        }
        return true;
    }

    @Override
    public boolean handleSingle(PointerInfo pointer)
    {
        // The first move after a press only arms dragging and records the position, so rotation
        // starts from the second move.
        if (dragging)
        {
            if (!xDragged)
            {
                // An axis engages once the pointer moves more than 0.1 in relative X (0.2 for Y)
                // from the last recorded position, or at once in aim mode.
                if (Math.abs(pointer.getRelX() - lastX) > 0.1D || activity.cameraController.isAimMode())
                {
                    xDragged = true;
                    recordX(pointer);
                }
            } else
            {
                if (Math.abs(pointer.getRelX() - startX) > 0.1D)
                {
                    moved = true;
                }
                // The sign is inverted and the value scaled. A relative X shift of 0.05 with
                // sensitivity 1 rotates by -0.16.
                activity.cameraController.rotateHorizontal(-(pointer.getRelX() - lastX) * 3.2F * activity.rotateSensitivity);
                activity.syncAimArrow();
                activity.refreshCamera();
                recordX(pointer);
            }
            // Once yDragged is set, tilting happens only when verticalRotate is on or aim mode is
            // active. Otherwise vertical drags are ignored.
            if (!yDragged)
            {
                if (Math.abs(pointer.getRelY() - lastY) > 0.2D || activity.cameraController.isAimMode())
                {
                    yDragged = true;
                    recordY(pointer);
                }
            } else
            if (activity.verticalRotate || activity.cameraController.isAimMode())
            {
                if (Math.abs(pointer.getRelY() - startY) > 0.2D)
                {
                    moved = true;
                }
                activity.cameraController.rotateVertical((pointer.getRelY() - lastY) * 1.3F * activity.tiltSensitivity);
                activity.syncAimArrow();
                activity.refreshCamera();
                recordY(pointer);
            }
        } else
        {
            xDragged = false;
            yDragged = false;
            dragging = true;
            recordPosition(pointer);
        }
        return true;
    }

    @Override
    public boolean handleDistance(float ratio)
    {
        // With startZoom 20 and ratio 1.5, the distance becomes 30. Setting moved keeps a pinch
        // from being read as a tap on release.
        activity.cameraController.setDistance(startZoom * ratio);
        moved = true;
        activity.refreshCamera();
        return true;
    }

    final Activity3D activity;
    private long pressTime;
    private float startX;
    private float startY;
    private float lastX;
    private float lastY;
    private boolean xDragged;
    private boolean yDragged;
    private boolean dragging;
    private boolean moved;
    private float startZoom;
}
