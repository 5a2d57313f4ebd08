/*
 * Base of the GUI widgets, wrapping one scene object that subclasses create in createObject and
 * return from getObject3d. Position, rotation, depth and visibility setters write straight through
 * to that object. Group, enabled and layer state link the widget to its parent Panel and to the
 * group's render layer.
 */
package com.talbevan.piratesfight.client.gui;

import com.rensabex.core.Object3d;

import java.util.List;

public abstract class Widget {
	private float depth;
	private float baseDepth;

	protected GuiLayers group;
	protected float x;
	protected float y;
	protected float rotation;
	protected Widget parent;
	protected int layer;
	protected boolean enabled = true;
	protected boolean effectiveEnabled = true;
	protected RootHolder events = new RootHolder();
	protected WidgetListenerList listeners = new WidgetListenerList();
	protected boolean depthReversed;
	protected Anchor anchor;

	protected Widget(float x, float y, Anchor anchor, boolean depthReversed) {
		// This runs before any subclass field initializer so that the object exists for
		// setPosition below; subclasses must not rely on their own initialized fields inside
		// createObject.
		createObject();
		setPosition(x, y);
		this.depthReversed = depthReversed;
		getObject3d().transformByParent(depthReversed);
		this.anchor = anchor;
	}

	protected void attachTo(Panel parent) {
		// A widget takes a group only from a parent that has one; a parent without a group leaves
		// the current group in place.
		if (parent.getGroup() != null) {
			group = parent.getGroup();
			group.getRenderLayer().onItemAdded(this);
		}
		updateEnabled();
	}

	protected void detachFrom(Panel parent) {
		if (group != null) {
			group.getRenderLayer().onItemRemoved(this);
		}
	}

	public Widget getParent() {
		return parent;
	}

	protected void collectChain(List result) {
		// Fills result with this widget and then each ancestor up to the root, so a label in a
		// panel under a root gives [label, panel, root].
		Widget current = this;
		result.clear();
		do {
			result.add(current);
			current = current.getParent();
		} while (current != null);
	}

	public void setBaseDepth(float depth) {
		this.baseDepth = depth;
	}

	public void setDepth(float depth) {
		this.depth = depth;
		getObject3d().setPositionZ(depth);
	}

	public float getDepth() {
		return depth;
	}

	protected void updateDepth(float parentDepth) {
		// A reversed widget sits at baseDepth minus the parent's depth; any other widget ignores
		// the parent and uses baseDepth alone.
		if (depthReversed) {
			setDepth(baseDepth - parentDepth);
		} else {
			setDepth(baseDepth);
		}
	}

	public int getLayer() {
		return layer;
	}

	public void setLayer(int layer) {
		if (layer < 0 || layer > 255)
			throw new IllegalArgumentException("layer=" + layer + " is out of range [0, 255]");
		this.layer = layer;
		if (group != null) {
			group.getRenderLayer().onUpdate();
		}
	}

	public boolean isVisible2() {
		return getObject3d().isVisible();
	}

	public void setVisible2(boolean visible) {
		// Hiding also disables the widget, and through updateEnabled it disables the widget's
		// children too when it is a Panel.
		setEnabled(visible);
		getObject3d().setVisible(visible);
	}

	public void setY(float y) {
		this.y = y;
		this.getObject3d().setPositionY(y);
	}

	public void setX(float x) {
		this.x = x;
		this.getObject3d().setPositionX(x);
	}

	public void setPosition(float x, float y) {
		setX(x);
		setY(y);
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
		this.getObject3d().setRotationZ(rotation);
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		updateEnabled();
	}

	protected void updateEnabled() {
		// The widget is enabled only if it and every ancestor are enabled, so a disabled parent
		// makes the child false whatever the child's own flag says.
		effectiveEnabled = (parent == null || parent.effectiveEnabled) && enabled;
		onEnabledChanged(effectiveEnabled);
	}

	protected void onEnabledChanged(boolean effectiveEnabled) {}

	public Anchor getAnchor() {
		return anchor;
	}

	public GuiLayers getGroup() {
		return group;
	}

	public RootHolder getEvents() {
		return events;
	}

	public WidgetListenerList getListeners() {
		return listeners;
	}

	public abstract Object3d getObject3d();

	public abstract void createObject();

	public abstract float getWidth();

	public abstract float getHeight();
}
