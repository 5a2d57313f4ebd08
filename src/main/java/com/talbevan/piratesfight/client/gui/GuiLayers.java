/*
 * Bundles four collaborators given once to the constructor and returned unchanged by getters;
 * there are no setters and no checks, so a null argument comes back as null.
 */
package com.talbevan.piratesfight.client.gui;

public class GuiLayers {

	private ContainerListener renderLayer;
	private TouchDispatcher sortLayer;
	private UpdateManager effectLayer;
	private ModeApplier spriteLayer;

	public GuiLayers(ContainerListener renderQueue,
			  TouchDispatcher sortQueue, UpdateManager ef,
			  ModeApplier sprites) {
		this.renderLayer = renderQueue;
		this.sortLayer = sortQueue;
		this.effectLayer = ef;
		this.spriteLayer = sprites;
	}

	public ContainerListener getRenderLayer() {
		return renderLayer;
	}

	public TouchDispatcher getSortLayer() {
		return sortLayer;
	}

	public UpdateManager getEffectLayer() {
		return effectLayer;
	}

	public ModeApplier getSpriteLayer() {
		return spriteLayer;
	}
}
