/*
 * Routes Android touch events to registered targets. A pointer going down picks the scene object
 * under it and binds that pointer to the target registered for the object's uniqueId. Later move,
 * up and cancel events for that pointer go to the bound target, whatever lies under the pointer by
 * then. Moves are batched so each target gets one acceptsAll call per event. Handler exceptions
 * are logged and swallowed. dispatch returns the result of the last handler it called.
 */
package com.talbevan.piratesfight.client.gui;

import android.view.MotionEvent;

import com.rensabex.core.Object3d;
import com.rensabex.input.Interface;
import com.talbevan.piratesfight.client.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class TouchDispatcher {
	/**
	 * targetsById maps getMinCount to a target, activeTargets maps a pointer id to the target
	 * bound at down, and pendingMoves is rebuilt for each move event.
	 */
	private HashMap targetsById = new HashMap();
	private HashMap activeTargets = new HashMap();
	private HashMap pendingMoves = new HashMap();
	private Interface scene;
	/**
	 * Filled by the scene's picking calls and read by getLocalX and getLocalY, so it must be
	 * refreshed just before each PointerInfo is built.
	 */
	private float[] pickedLocal = new float[2];
	private float touchX;
	private float touchY;
	private ObjectPool listPool = new ListPool(this);
	private ObjectPool eventPool = new TouchEventPool(this);

	public TouchDispatcher(Interface scene) {
		this.scene = scene;
	}

	public boolean dispatch(MotionEvent event) {
		boolean eaten = false;

		int pointerIndex = getPointerIndex(event);
		listPool.reset();
		eventPool.reset();

		switch (getActionMasked(event)) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN: {
				ItemFilter target = pickTarget(event.getX(pointerIndex), event.getY(pointerIndex));
				if (target != null) {
					int pointerId = event.getPointerId(pointerIndex);
					// The binding stays even if accepts throws or returns false, so this pointer's
					// later moves and its up still reach this target.
					activeTargets.put(pointerId, target);
					try {
						eaten = target.accepts(((PointerInfo) eventPool.next()).set(pointerId, getLocalX(), getLocalY(),
								touchX, touchY));
					} catch (Exception e) {
						Logger.error("Exception while handling onPress", e);
						eaten = false;
					}
				}
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP: {
				int pointerId = event.getPointerId(pointerIndex);
				// Because the binding is removed first, the pointer is unbound even if onSelect
				// throws.
				ItemFilter target = (ItemFilter) activeTargets.remove(pointerId);
				if (target != null) {
					toLocalCoords(target, event.getX(pointerIndex), event.getY(pointerIndex));
					try {
						eaten = target.onSelect(((PointerInfo) eventPool.next()).set(pointerId, getLocalX(), getLocalY(),
								touchX, touchY));
					} catch (Exception e) {
						Logger.error("Exception while handling onUp", e);
					}
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL: {
				for (int i = 0, len = event.getPointerCount(); i < len; i++) {
					int pointerId = event.getPointerId(i);
					ItemFilter target = (ItemFilter) activeTargets.remove(pointerId);
					if (target != null) {
						try {
							eaten = target.onDeselect(((PointerInfo) eventPool.next()).setPointer(pointerId));
						} catch (Exception e) {
							Logger.error("Exception while handling onCancel", e);
						}
					}
				}
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				// Group the moved pointers by their target so each target gets one call.
				pendingMoves.clear();
				for (int i = 0, len = event.getPointerCount(); i < len; i++) {
					int pointerId = event.getPointerId(i);
					ItemFilter target = (ItemFilter) activeTargets.get(pointerId);
					if (target != null) {
						List pendingTouches = (List) pendingMoves.get(target);
						if (pendingTouches == null) {
							pendingTouches = (List) listPool.next();
							// Cleared in case the pool hands back a list that still holds entries
							// from an earlier use.
							pendingTouches.clear();
							pendingMoves.put(target, pendingTouches);
						}
						toLocalCoords(target, event.getX(i), event.getY(i));
						pendingTouches.add(((PointerInfo) eventPool.next()).set(pointerId, getLocalX(), getLocalY(), touchX, touchY));
					}
				}
				if (!pendingMoves.isEmpty()) {
					// eaten ends up as the result of whichever target the HashMap iterates last.
					for (ItemFilter target : (Set<ItemFilter>) pendingMoves.keySet()) {
						try {
							eaten = target.acceptsAll((List) pendingMoves.get(target));
						} catch (Exception e) {
							Logger.error("Exception while handling onMove", e);
						}
					}
				}
				break;
			}
		}
		return eaten;
	}

	public void registerTarget(ItemFilter target) {
		targetsById.put(target.getMinCount(), target);
	}

	public void unregisterTarget(ItemFilter target) {
		targetsById.remove(target.getMinCount());
	}

	private ItemFilter pickTarget(float x, float y) {
		touchX = x;
		touchY = y;
		Object3d pick = scene.getPicked((int) x, (int) y, pickedLocal);
		// When nothing is picked, the lookup uses key 0.
		return (ItemFilter) targetsById.get(pick == null ? 0 : pick.uniqueId);
	}

	private void toLocalCoords(ItemFilter target, float x, float y) {
		touchX = x;
		touchY = y;
		scene.getObjectLocalCoords(target.getMaxCount(), (int) x, (int) y, pickedLocal);
	}

	private float getLocalX() {
		return pickedLocal[0];
	}

	private float getLocalY() {
		return pickedLocal[1];
	}

	private int getPointerIndex(MotionEvent event) {
		// For action 0x0105 this gives pointer index 1, and getActionMasked gives
		// ACTION_POINTER_DOWN (5); for a plain ACTION_DOWN the index is 0.
		return (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	}

	private int getActionMasked(MotionEvent event) {
		return event.getAction() & MotionEvent.ACTION_MASK;
	}
}
