/*
 * `OctreeRenderer` that sits on its own native renderer, created with its own `nCreate`.
 */
package com.rensabex.core;

public class PostRenderer extends OctreeRenderer {
	public PostRenderer() {
		super(nCreate());
	}
	
	private static native long nCreate();
}
