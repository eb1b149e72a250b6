package com.ff.tree;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.util.Vector;

/**
 * Tree control in the AWT 1.0 event model. Each visible node has a row, indented by its depth.
 * A change of selection posts Event id 51 and a double-click Event id 60, with the node as the
 * event's argument, so the container's handleEvent sees them.
 */
public class PVTree extends Panel {
	static final int INDENT = 16;

	Vector roots = new Vector();
	Vector images = new Vector();
	PVNode selected = null;
	boolean showImages = false;
	boolean showButtons = true;
	boolean showLines = true;
	boolean redraw = true;
	int top = 0; // first row shown
	Scrollbar scroll = new Scrollbar(Scrollbar.VERTICAL);

	public PVTree() {
		setLayout(null);
		add(scroll);
		scroll.hide();
		}

	public PVNode addRootNode(String text, int image, int selectedImage) {
		return addNode(null, roots, text, image, selectedImage);
		}

	public PVNode addChildNode(PVNode parent, String text, int image, int selectedImage) {
		return addNode(parent, parent.children, text, image, selectedImage);
		}

	PVNode addNode(PVNode parent, Vector list, String text, int image, int selectedImage) {
		PVNode node = new PVNode(this, parent, text, image, selectedImage);
		list.addElement(node);
		changed();
		return node;
		}

	public void removeNode(PVNode node) {
		siblings(node).removeElement(node);
		for (PVNode p = selected; p != null; p = p.parent)
			if (p == node)
				selected = null;
		changed();
		}

	Vector siblings(PVNode node) {
		return (node.parent == null) ? roots : node.parent.children;
		}

	public PVNode getSelectedNode() {
		return selected;
		}

	public void setSelectedNode(PVNode node) {
		if (node == selected)
			return;
		selected = node;
		repaint();
		postEvent(new Event(this, 51, node));
		}

	public String getSelectedText() {
		return (selected == null) ? null : selected.text;
		}

	// opens the node's ancestors and scrolls its row into view
	public void ensureVisible(PVNode node) {
		for (PVNode p = node.parent; p != null; p = p.parent)
			p.expanded = true;
		int row = rows().indexOf(node);
		int page = pageRows();
		if (row < top)
			top = row;
		else if (row >= top + page)
			top = row - page + 1;
		changed();
		}

	// the first node in display order from start (null: from the top) whose text begins with
	// prefix, ignoring case
	public PVNode searchPrefix(PVNode start, String prefix) {
		Vector all = new Vector();
		collect(roots, all, true);
		for (int i = Math.max(all.indexOf(start), 0); i < all.size(); i++)
			{
			String text = ((PVNode)all.elementAt(i)).text;
			if ((text != null) && text.regionMatches(true, 0, prefix, 0, prefix.length()))
				return (PVNode)all.elementAt(i);
			}
		return null;
		}

	// appends the nodes of list to out in display order, with the children of open nodes, or of
	// all nodes when all is true
	void collect(Vector list, Vector out, boolean all) {
		for (int i = 0; i < list.size(); i++)
			{
			PVNode node = (PVNode)list.elementAt(i);
			out.addElement(node);
			if (all || node.expanded)
				collect(node.children, out, all);
			}
		}

	Vector rows() {
		Vector out = new Vector();
		collect(roots, out, false);
		return out;
		}

	// returns how many images the tree holds
	public int addImage(Image image) {
		images.addElement(image);
		return images.size();
		}

	public void setImages(boolean on) {
		showImages = on;
		changed();
		}

	public void setButtons(boolean on) {
		showButtons = on;
		changed();
		}

	public void setLines(boolean on) {
		showLines = on;
		changed();
		}

	// false holds painting, true resumes it
	public void setRedraw(boolean on) {
		redraw = on;
		changed();
		}

	void changed() {
		if (redraw)
			{
			layout();
			repaint();
			}
		}

	int rowHeight() {
		Font f = getFont();
		int h = (f == null) ? 0 : getFontMetrics(f).getHeight();
		return Math.max(h, INDENT) + 2;
		}

	int pageRows() {
		return Math.max(size().height / rowHeight(), 1);
		}

	// shows the scroll bar when the rows outrun the height, and keeps the first row in range
	public void layout() {
		Dimension d = size();
		int rows = rows().size();
		int page = pageRows();
		top = Math.max(Math.min(top, rows - page), 0);
		if (rows > page)
			{
			scroll.setValues(top, page, 0, rows);
			scroll.setPageIncrement(page);
			scroll.reshape(d.width - INDENT, 0, INDENT, d.height);
			scroll.show();
			}
		else
			scroll.hide();
		}

	public void update(Graphics g) {
		if (g != null)
			paint(g);
		}

	public void paint(Graphics g) {
		if (!redraw)
			return;
		Dimension d = size();
		Color back = getBackground();
		if (back != null)
			{
			g.setColor(back);
			g.fillRect(0, 0, d.width, d.height);
			}
		Vector rows = rows();
		int h = rowHeight();
		for (int i = top; (i < rows.size()) && ((i - top) * h < d.height); i++)
			paintNode(g, (PVNode)rows.elementAt(i), (i - top) * h, h);
		}

	boolean isLast(PVNode node) {
		return siblings(node).lastElement() == node;
		}

	void paintNode(Graphics g, PVNode node, int y, int h) {
		int mid = y + h / 2;
		int x = 2 + node.depth() * INDENT;
		int cx = x + INDENT / 2;
		if (showLines)
			{
			g.setColor(Color.gray);
			g.drawLine(cx, mid, x + INDENT, mid);
			g.drawLine(cx, y, cx, isLast(node) ? mid : y + h);
			// carry on the lines of ancestors that have siblings below
			int px = cx - INDENT;
			for (PVNode p = node.parent; p != null; p = p.parent, px -= INDENT)
				if (!isLast(p))
					g.drawLine(px, y, px, y + h);
			}
		if (showButtons && (node.getChild() != null))
			{
			g.setColor(Color.white);
			g.fillRect(cx - 4, mid - 4, 8, 8);
			g.setColor(Color.black);
			g.drawRect(cx - 4, mid - 4, 8, 8);
			g.drawLine(cx - 2, mid, cx + 2, mid);
			if (!node.expanded)
				g.drawLine(cx, mid - 2, cx, mid + 2);
			}
		if (showLines || showButtons)
			x += INDENT;
		if (showImages)
			{
			int num = (node == selected) ? node.selectedImage : node.image;
			if ((num >= 0) && (num < images.size()))
				g.drawImage((Image)images.elementAt(num), x, mid - INDENT / 2, this);
			x += INDENT + 2;
			}
		String text = (node.text == null) ? "" : node.text;
		g.setFont((node.font != null) ? node.font : getFont());
		FontMetrics fm = g.getFontMetrics();
		if (node == selected)
			{
			g.setColor(Color.blue);
			g.fillRect(x, y + 1, fm.stringWidth(text) + 4, h - 2);
			g.setColor(Color.white);
			}
		else
			g.setColor(Color.black);
		g.drawString(text, x + 2, mid + (fm.getAscent() - fm.getDescent()) / 2);
		}

	// a click selects a node and takes the focus; a click on a +/- button, or a double-click
	// on a node with children, opens or closes it
	public boolean mouseDown(Event e, int x, int y) {
		requestFocus();
		Vector rows = rows();
		int row = top + y / rowHeight();
		if (row >= rows.size())
			return true;
		PVNode node = (PVNode)rows.elementAt(row);
		int bx = 2 + node.depth() * INDENT;
		if (showButtons && (node.getChild() != null) && (x >= bx) && (x < bx + INDENT))
			{
			node.expand(!node.expanded);
			return true;
			}
		setSelectedNode(node);
		if (e.clickCount == 2)
			{
			if (node.getChild() != null)
				node.expand(!node.expanded);
			postEvent(new Event(this, 60, node));
			}
		return true;
		}

	// Up and Down move the selection; other keys, TAB among them, go on to the container
	public boolean keyDown(Event e, int key) {
		if ((key != Event.UP) && (key != Event.DOWN))
			return false;
		Vector rows = rows();
		int row = rows.indexOf(selected) + ((key == Event.UP) ? -1 : 1);
		if ((row >= 0) && (row < rows.size()))
			{
			PVNode node = (PVNode)rows.elementAt(row);
			setSelectedNode(node);
			ensureVisible(node);
			}
		return true;
		}

	public boolean handleEvent(Event e) {
		if (e.target == scroll)
			{
			top = scroll.getValue();
			repaint();
			return true;
			}
		return super.handleEvent(e);
		}
	}
