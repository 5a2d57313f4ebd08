package com.rensabex.animation;

import com.rensabex.core.NativeObject;

/**
 * Native frame source that drives an Animator.
 */
public abstract class Framer extends NativeObject {
	protected Framer(long nativePtr) {
		super(nativePtr);
	}
}
