/*
 * Turns Android touch events into native touch operations for a picking interface built from a
 * projected volume and a camera. processingTouch maps each event to a down, up or move code and
 * keeps the last position of each pointer id, so unchanged pointers are not resent on MOVE.
 * Controls are registered by handle, and picking and local-coordinate queries go to native code.
 */
package com.rensabex.input;

import android.view.MotionEvent;

import com.rensabex.core.Camera;
import com.rensabex.core.Object3d;
import com.rensabex.core.ProjectedVolume;

public class Interface extends Object3d {
	private static final int OP_DOWN=0;
	private static final int OP_UP=1;
	private static final int OP_MOVE=2;
	/**
	 * Pointer ids index the previous-position arrays directly, so they must stay below this count.
	 */
	private static final int MAX_POINTERS=10;

	private float prev_pointerX[] = new float[MAX_POINTERS];
	private float prev_pointerY[] = new float[MAX_POINTERS];
	
	public Interface(ProjectedVolume pv,Camera camera){
		super(nCreate(pv.nativePtr,camera.nativePtr));
	}
	
	public Object3d getPicked(float x_view, float y_view, float[] local){
		// This overload passes the interface's own handle where the other overload takes an
		// object's handle.
		long picked = nGetPicked(nativePtr,nativePtr,x_view,y_view,local);
		return picked == 0 ? null : new Object3d(picked);
	}
	public Object3d getPicked(Object3d obj, float x_view, float y_view, float[] local){
		long picked = nGetPicked(nativePtr,obj.nativePtr,x_view,y_view,local);
		return picked == 0 ? null : new Object3d(picked);
	}
	public float[] getObjectLocalCoords(Object3d obj, float x_curr, float y_curr){
		// local is a fresh two-element array filled by native code.
		float[] local = new float[2];
		nGetObjectLocalCoords(nativePtr,obj.nativePtr,x_curr,y_curr,local);
		return local;
	}
	
	public void getObjectLocalCoords(int ptr, float x_curr, float y_curr, float[] local){
		nGetObjectLocalCoords(nativePtr,ptr,x_curr,y_curr,local);
	}
	
	public boolean processingTouch(MotionEvent event){
		boolean res = false;
		final int action = event.getAction();
		// Extracts the pointer index from the action: with the mask 0xff00 and shift 8, an action
		// of 0x0105 gives index 1 and masked action 5, a pointer down.
		final int action_id = (action & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		int pointerId = event.getPointerId(action_id);
		float pointerX = event.getX(action_id);
		float pointerY = event.getY(action_id);
		int id;
		float x,y;
		switch(action & MotionEvent.ACTION_MASK){
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				// Recording the down position means a later MOVE at the same spot is not
				// forwarded.
				prev_pointerX[pointerId]=pointerX;
				prev_pointerY[pointerId]=pointerY;
				res = nTouchOp(nativePtr,OP_DOWN,pointerId,pointerX,pointerY);
				break;
			
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				res = nTouchOp(nativePtr,OP_UP,pointerId,pointerX,pointerY);
				break;
			case MotionEvent.ACTION_CANCEL:
				// CANCEL reaches native code as an up for every pointer still down.
				for (int p = 0; p < event.getPointerCount(); p++) {
					// res ends as the result of the last pointer's call only.
					res = nTouchOp(nativePtr,OP_UP,event.getPointerId(p),event.getX(p),event.getY(p));
				}
				break;
				
			case MotionEvent.ACTION_MOVE:
				final int pCount = event.getPointerCount();
		        for (int p = 0; p < pCount; p++) {
		            id = event.getPointerId(p);
		            x = event.getX(p);
		            y = event.getY(p);
		            // Only pointers whose position changed are forwarded; their results are
		            // discarded, so MOVE always returns false.
		            if(prev_pointerX[id]!=x || prev_pointerY[id]!=y){
		            	prev_pointerX[id]=x;
		            	prev_pointerY[id]=y;
						nTouchOp(nativePtr,OP_MOVE,id,x,y);
					}
		        }				
			    break;
		}
		return res;
	}

	public void addControl(TouchControl control){
		nAddControl(nativePtr,control.nativePtr);
	}
	
	public void deleteControl(TouchControl control){
		nDeleteControl(nativePtr,control.nativePtr);
	}
	
	private static native long nCreate(int ppv, int pcam);

	private static native long 	nGetPicked(int piface, int pobj, float x_view, float y_view, float[] local);
	private static native boolean 	nTouchOp(int ptr, int op, int pointerId,float x_curr, float y_curr);
	private static native void 	nAddControl(int ptr,int control_ptr);
	private static native void 	nDeleteControl(int ptr,int control_ptr);
	private static native void 	nGetObjectLocalCoords(int ptr, int obj_ptr, float x_curr, float y_curr, float[] local);
}
