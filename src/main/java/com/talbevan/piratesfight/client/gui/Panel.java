/*
 * Widget backed by a Rect2d sprite that holds child widgets and keeps the children list in step
 * with the scene-graph children. Attaching, detaching, enabled state and depth all recurse from a
 * panel into its children, so a whole subtree joins a group, is enabled or disabled, or is
 * restacked at once.
 */
package com.talbevan.piratesfight.client.gui;

import com.rensabex.core.Object3d;
import com.rensabex.core.Rect2d;

import java.util.ArrayList;
import java.util.List;

public class Panel extends Widget {
	protected float width;
	protected float height;
	protected List children = new ArrayList();
	/**
	 * It has no initializer because Widget's constructor fills it through createObject before
	 * Panel's field initializers run, and an initializer here would overwrite that Rect2d.
	 */
	protected Rect2d sprite;

	public Panel(float x, float y, float width, float height, boolean depthReversed, int layer, Anchor anchor) {
		super(x, y, anchor, depthReversed);
		sprite.setPickable(false);
		sprite.setBasePoint(anchor.getAnchorX(), anchor.getAnchorY());
		this.setSize(width, height);
		setLayer(layer);
	}

	public Panel(int layer, float width, float height) {
		this(0, 0, width, height, true, layer, Anchor.LEFT_DOWN);
	}

	public Panel(String texture, float x, float y, float width, float height, boolean depthReversed, int layer, Anchor anchor) {
		this(x, y, width, height, depthReversed, layer, anchor);
		if (texture != null) {
			sprite.setTexture(texture);
		}
	}

	@Override
	protected void attachTo(Panel parent) {
		super.attachTo(parent);

		// The sprite layer can be applied only after super.attachTo has taken the parent's group.
		// The children then attach to this panel and inherit the same group.
		if (group != null) {
			group.getSpriteLayer().applyTo(sprite);
		}
		for (int i = 0, len = children.size(); i < len; i++) {
			((Widget) children.get(i)).attachTo(this);
		}
	}

	@Override
	protected void detachFrom(Panel parent) {
		super.detachFrom(parent);
		for (int i = 0, len = children.size(); i < len; i++) {
			((Widget) children.get(i)).detachFrom(this);
		}
	}

	@Override
	public float getWidth() {
		return width;
	}

	@Override
	public float getHeight() {
		return height;
	}

	public void setWidth(float width) {
		this.width = width;
		this.sprite.setSize(width, height);
	}

	public void setHeight(float height) {
		this.height = height;
		this.sprite.setSize(width, height);
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
		sprite.setSize(width, height);
	}

	public void verticalSpan(Widget child) {
		// parent is set before attachTo so that the enabled state computed there includes this
		// panel's state.
		child.parent = this;
		children.add(child);
		this.getObject3d().addChild(child.getObject3d());
		child.attachTo(this);
	}

	public void removeChild2(Widget child) {
		children.remove(child);
		this.getObject3d().removeChild(child.getObject3d());
		child.detachFrom(this);
	}

	public boolean containsChild(Widget child){
		return children.contains(child);
	}

	public void removeAllChildren() {
		// Index 0 is always removed because each removal shifts the rest of the list down.
		while (!children.isEmpty()) {
			removeChild2((Widget) children.get(0));
		}
	}

	@Override
	public Object3d getObject3d() {
		return sprite;
	}

	@Override
	public void createObject() {
		sprite = new Rect2d();
	}

	public int getMaxCount() {
		// getMaxCount and getMinCount return the sprite's nativePtr and uniqueId, the values
		// TouchDispatcher uses for local coordinates and for matching picked objects.
		return this.getObject3d().nativePtr;
	}

	public int getMinCount() {
		return this.getObject3d().uniqueId;
	}

	@Override
	protected void updateEnabled() {
		super.updateEnabled();
		for (int i = 0, size = children.size(); i < size; i++) {
			((Widget) children.get(i)).updateEnabled();
		}
	}

	@Override
	protected void updateDepth(float parentDepth) {
		super.updateDepth(parentDepth);
		// Children get this panel's resulting depth, so reversed offsets add up down the tree: a
		// parent at depth 2 over a reversed child with base 0.5 puts the child at -1.5.
		for (int i = 0, size = children.size(); i < size; i++) {
			((Widget) children.get(i)).updateDepth(getDepth());
		}
	}
}
