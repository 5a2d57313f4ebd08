// Host stand-in for the native engine's object store (the engine library is not shipped); see the class comment.
package com.talbevan.host;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stands in for the native engine's object store (librensabex is not shipped): one table of the
 * objects the com.rensabex natives create, keyed by their 32-bit pointer, with the state the Java
 * side reads back. Nothing is drawn. Handles are (uniqueId << 32) | ptr with uniqueId == ptr, and
 * never 0.
 */
public class EngineTable {

	public static class Node {
		final int ptr;
		String name;
		Node parent;
		final ArrayList<Node> children = new ArrayList<Node>();
		boolean visible = true;
		boolean renderable = true;
		float px, py, pz;
		float rx, ry, rz;
		float sx = 1f, sy = 1f, sz = 1f;
		/** FlatObject sizes. */
		float width, height;
		/** Camera target and up. */
		float tx, ty, tz, ux, uy, uz;
		/** ProjectedVolume parameters. */
		float fovy, pwidth, pheight, znear, zfar;
		/** Another object this one points at: a mesh's animator, a gobject's tree. */
		int link;
		/** Mesh3dAnimator: whether the last keys repeat. */
		boolean repeat;

		Node(int ptr) {
			this.ptr = ptr;
		}
	}

	private static final HashMap<Integer, Node> nodes = new HashMap<Integer, Node>();
	private static int nextPtr = 0x100;

	private static int viewportWidth;
	private static int viewportHeight;

	public static long handle(int ptr) {
		return ptr == 0 ? 0 : ((long) ptr << 32) | (ptr & 0xffffffffL);
	}

	/** A new object; returns its handle. */
	public static synchronized long create() {
		int ptr = nextPtr++;
		nodes.put(ptr, new Node(ptr));
		return handle(ptr);
	}

	/** The node of a pointer; an unknown pointer gets a fresh node so state set on it is kept. */
	public static synchronized Node get(int ptr) {
		Node n = nodes.get(ptr);
		if (n == null) {
			n = new Node(ptr);
			nodes.put(ptr, n);
		}
		return n;
	}

	public static synchronized void addChild(int parent, int child) {
		Node p = get(parent);
		Node c = get(child);
		detach(c);
		c.parent = p;
		p.children.add(c);
	}

	public static synchronized void removeChild(int parent, int child) {
		Node c = get(child);
		if (c.parent == get(parent)) {
			detach(c);
		}
	}

	public static synchronized void remove(int ptr) {
		detach(get(ptr));
	}

	public static synchronized void removeAllChildren(int ptr) {
		Node p = get(ptr);
		for (Node c : p.children) {
			c.parent = null;
		}
		p.children.clear();
	}

	public static synchronized int childCount(int ptr) {
		return get(ptr).children.size();
	}

	/** 0 when there is no child at index. */
	public static synchronized long child(int ptr, int index) {
		ArrayList<Node> children = get(ptr).children;
		return index < 0 || index >= children.size() ? 0 : handle(children.get(index).ptr);
	}

	private static void detach(Node c) {
		if (c.parent != null) {
			c.parent.children.remove(c);
			c.parent = null;
		}
	}

	/** The object linked to ptr (a mesh's animator, a gobject's tree), created on first use. */
	public static synchronized long linked(int ptr) {
		Node n = get(ptr);
		if (n.link == 0) {
			n.link = (int) create();
		}
		return handle(n.link);
	}

	public static synchronized void setViewport(int width, int height) {
		viewportWidth = width;
		viewportHeight = height;
	}

	/** GL units: the screen's half height is 1, its half width the aspect ratio. */
	public static synchronized float glWidth() {
		int w = viewportWidth;
		int h = viewportHeight;
		if (w <= 0 || h <= 0) {
			DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
			w = dm.widthPixels;
			h = dm.heightPixels;
		}
		return (float) w / h;
	}

	public static float glHeight() {
		return 1f;
	}
}
