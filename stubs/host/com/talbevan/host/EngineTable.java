// Host stand-in for the native engine's object store (the engine library is not shipped); see the class comment.
package com.talbevan.host;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.rensabex.input.TouchEventHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stands in for the native engine's object store (librensabex is not shipped): one table of the
 * objects the com.rensabex natives create, keyed by their 32-bit pointer, with the state the Java
 * side reads back. Nothing is drawn. Handles are (uniqueId << 32) | ptr with uniqueId == ptr, and
 * never 0.
 * <p>
 * Picks are answered from that state. Transforms compose positions and scales only (rotations are
 * kept, not applied); an object set not to be transformed by its parent is placed on its own. A GUI
 * pick maps the touch's pixel to GL units (x -GL width..GL width from the left, y -1..1 from the
 * bottom: the middle of the screen is 0, 0) and gives the shown, pickable (once set so) flat object
 * under it drawn last (later in the tree), with the point's place in it: -1..1 from its left and
 * bottom edges to its right and top edges. An interface's touch controls get a finger that goes
 * down where their target shows on top (drawn last), and its moves and lift; a control that allows other
 * move events also gets the moves of a finger that went down on a control over its target. Their handlers
 * are called at the next draw, between frames, with the point's place in their target. A
 * pick vector is the ray from a renderer's last drawn camera through the pixel (vertical fovy in
 * radians, the viewport's aspect); the water pick is where that ray meets the plane z = 0; the
 * scene's intersect is the shown mesh whose bounds, a sphere of MESH_RADIUS in its own units about
 * its origin, the ray meets first.
 */
public class EngineTable {

	public static class Node {
		final int ptr;
		String name;
		Node parent;
		final ArrayList<Node> children = new ArrayList<Node>();
		boolean visible = true;
		boolean renderable = true;
		/** False: placed on its own, in the frame of the tree's top, not in its parent's. */
		boolean byParent = true;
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
		boolean pickable;
		/** FlatObject base point: the fraction of its size that lies at its position. */
		float bx = 0.5f, by = 0.5f;
		/** A mesh: it has bounds for the scene's intersect. */
		boolean mesh;
		/** A renderer's last drawn camera and volume. */
		int camera, volume;
		/** A touch control: its handler, its target, whether it follows other controls' fingers. */
		TouchEventHandler handler;
		int target;
		boolean otherMoves;
		/** An interface: its controls; per finger, the controls it went down on and those that follow its moves. */
		final ArrayList<Node> controls = new ArrayList<Node>();
		final HashMap<Integer, ArrayList<Node>> down = new HashMap<Integer, ArrayList<Node>>();
		final HashMap<Integer, ArrayList<Node>> moves = new HashMap<Integer, ArrayList<Node>>();

		Node(int ptr) {
			this.ptr = ptr;
		}
	}

	/** A touch waiting for the next draw: the handler, and what it is handed. */
	static class Touch {
		final TouchEventHandler handler;
		final int pointer, action;
		final float x, y;

		Touch(TouchEventHandler handler, int pointer, int action, float x, float y) {
			this.handler = handler;
			this.pointer = pointer;
			this.action = action;
			this.x = x;
			this.y = y;
		}
	}

	private static final HashMap<Integer, Node> nodes = new HashMap<Integer, Node>();
	private static int nextPtr = 0x100;
	private static final ArrayList<Touch> touches = new ArrayList<Touch>();

	/** A mesh's bounds: half a ship's length, in the scene's units. */
	public static final float MESH_RADIUS = 30f;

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

	/** The viewport's height in pixels; the display's before a viewport is set. */
	private static int viewportHeightInPixels() {
		return viewportHeight > 0 ? viewportHeight : Resources.getSystem().getDisplayMetrics().heightPixels;
	}

	/** {x, y, z, scale x, scale y, scale z} of n in the frame of root (or of the tree's top). */
	private static float[] place(Node n, Node root) {
		if (n == null || n == root) {
			return new float[] {0f, 0f, 0f, 1f, 1f, 1f};
		}
		float[] p = n.byParent ? place(n.parent, root) : place(null, root);
		return new float[] {p[0] + n.px * p[3], p[1] + n.py * p[4], p[2] + n.pz * p[5], p[3] * n.sx, p[4] * n.sy, p[5] * n.sz};
	}

	/** The point's place in a flat object, -1..1 edge to edge; false when it lies outside. */
	private static boolean local(Node n, Node root, float x, float y, float[] local) {
		float[] p = place(n, root);
		float w = n.width * p[3];
		float h = n.height * p[4];
		float pixels = viewportHeightInPixels();
		float u = (2f * x / pixels - glWidth() - (p[0] - n.bx * w)) / w * 2f - 1f;
		float v = ((1f - 2f * y / pixels) * glHeight() - (p[1] - n.by * h)) / h * 2f - 1f;
		if (local != null && local.length >= 2) {
			local[0] = u;
			local[1] = v;
		}
		return u >= -1f && u <= 1f && v >= -1f && v <= 1f;
	}

	public static synchronized void localCoords(int root, int ptr, float x, float y, float[] local) {
		local(get(ptr), get(root), x, y, local);
	}

	/** The GUI pick: the handle of the control on top under the pixel, 0 for none. */
	public static synchronized long picked(int root, float x, float y, float[] local) {
		Node top = pickIn(get(root), get(root), x, y);
		if (top == null) {
			return 0;
		}
		local(top, get(root), x, y, local);
		return handle(top.ptr);
	}

	private static Node pickIn(Node n, Node root, float x, float y) {
		if (!n.visible && n != root) {
			return null;
		}
		Node top = n != root && n.pickable && n.width > 0 && n.height > 0 && local(n, root, x, y, null) ? n : null;
		for (Node c : n.children) {
			Node hit = pickIn(c, root, x, y);
			if (hit != null) {
				top = hit;
			}
		}
		return top;
	}

	/** A finger's down (op 0), lift (1) or move (2) on an interface; true when a control has the finger. */
	public static synchronized boolean touchOp(int iface, int op, int pointer, float x, float y) {
		Node root = get(iface);
		Integer finger = Integer.valueOf(pointer);
		if (op == 0) {
			ArrayList<Node> under = new ArrayList<Node>();
			targetsUnder(root, root, x, y, under);
			ArrayList<Node> down = new ArrayList<Node>();
			ArrayList<Node> moves = new ArrayList<Node>();
			for (Node c : root.controls) {
				Node target = nodes.get(Integer.valueOf(c.target));
				if (!under.isEmpty() && target == under.get(under.size() - 1)) {
					down.add(c);
					moves.add(c);
				} else if (c.otherMoves && under.contains(target)) {
					moves.add(c);
				}
			}
			root.down.put(finger, down);
			root.moves.put(finger, moves);
			send(root, down, op, pointer, x, y);
			return !down.isEmpty();
		}
		ArrayList<Node> controls = op == 2 ? root.moves.get(finger) : root.down.remove(finger);
		if (op != 2) {
			root.moves.remove(finger);
		}
		if (controls == null) {
			return false;
		}
		send(root, controls, op, pointer, x, y);
		return !controls.isEmpty();
	}

	/** The shown targets of root's controls that lie under the pixel, in drawing order. */
	private static void targetsUnder(Node n, Node root, float x, float y, ArrayList<Node> under) {
		if (!n.visible && n != root) {
			return;
		}
		for (Node c : root.controls) {
			if (c.target == n.ptr && n.width > 0 && n.height > 0 && local(n, root, x, y, null)) {
				under.add(n);
				break;
			}
		}
		for (Node c : n.children) {
			targetsUnder(c, root, x, y, under);
		}
	}

	private static void send(Node root, ArrayList<Node> controls, int action, int pointer, float x, float y) {
		for (Node c : controls) {
			float[] local = new float[2];
			local(get(c.target), root, x, y, local);
			touches.add(new Touch(c.handler, pointer, action, local[0], local[1]));
		}
	}

	/** Hands the waiting touches to their controls' handlers (tap count 1), outside the table's lock. */
	public static void deliverTouches() {
		ArrayList<Touch> waiting;
		synchronized (EngineTable.class) {
			waiting = new ArrayList<Touch>(touches);
			touches.clear();
		}
		for (Touch t : waiting) {
			if (t.handler != null) {
				t.handler.onEvent(t.pointer, 1, t.action, t.x, t.y);
			}
		}
	}

	public static synchronized void drawn(int renderer, int camera, int volume) {
		Node r = get(renderer);
		r.camera = camera;
		r.volume = volume;
	}

	/** The ray from the renderer's camera through the pixel, in the drawn scene's units: {origin, unit direction}. */
	public static synchronized void pickVector(int renderer, float[] o, float[] d, int x, int y) {
		Node r = get(renderer);
		if (r.camera == 0) {
			return;
		}
		Node c = get(r.camera);
		float[] p = place(c.parent, null);
		float[] eye = {p[0] + c.px * p[3], p[1] + c.py * p[4], p[2] + c.pz * p[5]};
		float[] f = unit(new float[] {p[0] + c.tx * p[3] - eye[0], p[1] + c.ty * p[4] - eye[1], p[2] + c.tz * p[5] - eye[2]});
		float[] side = unit(cross(f, new float[] {c.ux, c.uy, c.uz}));
		float[] up = cross(side, f);
		float fovy = get(r.volume).fovy;
		float t = (float) Math.tan((fovy > 0f ? fovy : 0.8f) / 2f);
		int h = viewportHeightInPixels();
		float sx = (2f * x / h - glWidth()) * t;
		float sy = (1f - 2f * y / h) * t;
		float[] dir = unit(new float[] {f[0] + side[0] * sx + up[0] * sy, f[1] + side[1] * sx + up[1] * sy,
				f[2] + side[2] * sx + up[2] * sy});
		System.arraycopy(eye, 0, o, 0, 3);
		System.arraycopy(dir, 0, d, 0, 3);
	}

	/** Where the pick ray meets the water's plane z = 0; false when it does not. */
	public static synchronized boolean waterPick(int renderer, float[] out, int x, int y) {
		float[] o = new float[3];
		float[] d = new float[3];
		pickVector(renderer, o, d, x, y);
		if (d[2] >= 0f) {
			return false;
		}
		float t = -o[2] / d[2];
		for (int i = 0; i < 3; i++) {
			out[i] = o[i] + d[i] * t;
		}
		return true;
	}

	/** The handle of the shown mesh under scene whose bounds the ray meets first, 0 for none. */
	public static synchronized long intersect(int scene, float[] o, float[] d) {
		float[] best = {Float.MAX_VALUE};
		Node[] hit = new Node[1];
		intersect(get(scene), unit(d.clone()), o, best, hit);
		return hit[0] == null ? 0 : handle(hit[0].ptr);
	}

	private static void intersect(Node n, float[] d, float[] o, float[] best, Node[] hit) {
		if (!n.visible) {
			return;
		}
		if (n.mesh) {
			float[] p = place(n, null);
			float r = MESH_RADIUS * Math.max(Math.abs(p[3]), Math.max(Math.abs(p[4]), Math.abs(p[5])));
			float[] oc = {p[0] - o[0], p[1] - o[1], p[2] - o[2]};
			float along = dot(oc, d);
			float gap = r * r - (dot(oc, oc) - along * along);
			if (gap >= 0f) {
				float t = along - (float) Math.sqrt(gap);
				if (t < 0f) {
					t = along + (float) Math.sqrt(gap);
				}
				if (t >= 0f && t < best[0]) {
					best[0] = t;
					hit[0] = n;
				}
			}
		}
		for (Node c : n.children) {
			intersect(c, d, o, best, hit);
		}
	}

	private static float dot(float[] a, float[] b) {
		return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
	}

	private static float[] cross(float[] a, float[] b) {
		return new float[] {a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0]};
	}

	private static float[] unit(float[] a) {
		float l = (float) Math.sqrt(dot(a, a));
		if (l > 0f) {
			a[0] /= l;
			a[1] /= l;
			a[2] /= l;
		}
		return a;
	}
}
