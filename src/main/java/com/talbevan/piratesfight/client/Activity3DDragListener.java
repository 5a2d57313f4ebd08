package com.talbevan.piratesfight.client;

import android.os.SystemClock;

import com.talbevan.b.scene.BattleShip;
import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.ScalableContainer;

class Activity3DDragListener extends ScalableContainer
{

	Activity3DDragListener(Activity3D activity, float f, float f1, float f2, float f3, boolean flag, int i, Anchor anchor) {
		super(f, f1, f2, f3, flag, i, anchor);
		this.activity = activity;
	}
	
    private void recordX(PointerInfo pointerinfo)
    {
        lastX = pointerinfo.getRelX();
    }

    private void recordY(PointerInfo pointerinfo)
    {
        lastY = pointerinfo.getRelY();
    }

    private void recordPosition(PointerInfo pointerinfo)
    {
        recordX(pointerinfo);
        recordY(pointerinfo);
    }

    @Override
    public boolean accepts(PointerInfo pin)
    {
        super.accepts(pin);
        startZoom = activity.cameraController.getDistance();
        dragging = false;
        moved = false;
        pressTime = SystemClock.elapsedRealtime();
        startX = pin.getRelX();
        startY = pin.getRelY();
        return true;
    }

    @Override
    public boolean onSelect(PointerInfo pointerinfo)
    {
        dragging = false;
        if (!activity.selectionMade && !moved && !activity.cameraController.isScopeView() && SystemClock.elapsedRealtime() - pressTime < 500L)
        {
            float af[] = new float[3];
            if (activity.waterRenderer.waterPick(af, (int)pointerinfo.getX(), (int)pointerinfo.getY()))
            {
                BattleShip battleship = Activity3D.pickShipAt(activity, pointerinfo.getX(), pointerinfo.getY());
                if (battleship != null)
                {
                    activity.selection.onUserSelect(battleship.getId());
                    activity.actionTracker.markExecuted(56);
                } else if (!activity.aiming && !activity.abilityOpen && !activity.zoomLocked && !activity.panLocked)
                {
                    activity.onWaterTapped(af);
                }
            }
        }
        return true;
    }

    @Override
    public boolean handleSingle(PointerInfo pointerinfo)
    {
        if (dragging)
        {
            if (!xDragged)
            {
                if (Math.abs(pointerinfo.getRelX() - lastX) > 0.10000000000000001D || activity.cameraController.isAimMode())
                {
                    xDragged = true;
                    recordX(pointerinfo);
                }
            } else
            {
                if (Math.abs(pointerinfo.getRelX() - startX) > 0.10000000000000001D)
                {
                    moved = true;
                }
                activity.cameraController.rotateHorizontal(-(pointerinfo.getRelX() - lastX) * 3.2F * activity.rotateSensitivity);
                activity.syncAimArrow();
                activity.refreshCamera();
                recordX(pointerinfo);
            }
            if (!yDragged)
            {
                if (Math.abs(pointerinfo.getRelY() - lastY) > 0.20000000000000001D || activity.cameraController.isAimMode())
                {
                    yDragged = true;
                    recordY(pointerinfo);
                }
            } else
            if (activity.verticalRotate || activity.cameraController.isAimMode())
            {
                if (Math.abs(pointerinfo.getRelY() - startY) > 0.20000000000000001D)
                {
                    moved = true;
                }
                activity.cameraController.rotateVertical((pointerinfo.getRelY() - lastY) * 1.3F * activity.tiltSensitivity);
                activity.syncAimArrow();
                activity.refreshCamera();
                recordY(pointerinfo);
            }
        } else
        {
            xDragged = false;
            yDragged = false;
            dragging = true;
            recordPosition(pointerinfo);
        }
        return true;
    }

    @Override
    public boolean handleDistance(float f)
    {
        activity.cameraController.setDistance(startZoom * f);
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
