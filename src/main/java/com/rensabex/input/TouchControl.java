package com.rensabex.input;

import com.rensabex.core.NativeObject;

/**
 * Native touch control that an Interface dispatches touches to.
 */
public abstract class TouchControl extends NativeObject {
	protected TouchControl(long ptr){
		super(ptr);
	}
}
