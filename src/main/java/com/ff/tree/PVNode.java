package com.ff.tree;

import java.awt.Font;
import java.util.Vector;

/**
 * One node of a PVTree: its text, images, font, open state, children and the caller's data.
 */
public class PVNode {
	PVTree tree;
	PVNode parent;
	Vector children = new Vector();
	String text;
	int image;
	int selectedImage;
	boolean expanded = false;
	Font font = null;
	Object data = null;

	PVNode(PVTree tree, PVNode parent, String text, int image, int selectedImage) {
		this.tree = tree;
		this.parent = parent;
		this.text = text;
		this.image = image;
		this.selectedImage = selectedImage;
		}

	public void setText(String text) {
		this.text = text;
		tree.changed();
		}

	public void setData(Object data) {
		this.data = data;
		}

	public Object getData() {
		return data;
		}

	// the first child, or null
	public PVNode getChild() {
		return (children.size() > 0) ? (PVNode)children.elementAt(0) : null;
		}

	public void expand(boolean open) {
		expanded = open;
		tree.changed();
		}

	public void setFont(Font font) {
		this.font = font;
		tree.changed();
		}

	int depth() {
		int d = 0;
		for (PVNode p = parent; p != null; p = p.parent)
			d++;
		return d;
		}
	}
