package com.ff.tree;

import java.awt.Event;

/**
 * Test helper: mouse and key events posted to a tree as AWT delivers them.
 */
public class TreeInput {
	// a click on the given row, at x pixels from the left
	public static void click(PVTree tree, int row, int x, int clickCount) {
		Event e = new Event(tree, 0, Event.MOUSE_DOWN, x, row * tree.rowHeight() + 2, 0, 0);
		e.clickCount = clickCount;
		tree.postEvent(e);
	}

	public static void key(PVTree tree, int key) {
		tree.postEvent(new Event(tree, 0, Event.KEY_ACTION, 0, 0, key, 0));
	}
}
