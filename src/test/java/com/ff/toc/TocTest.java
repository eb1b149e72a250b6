/*
 * Tests ffTOCTree on the example toc.xml and a text or XML map file. It checks the tree's rows,
 * background and images, and that double-clicks open pages and books. It also checks that nested
 * mapIDs resolve and that hidden topics open from a popup. rows reads the visible rows by moving
 * the selection down, and close disposes every frame.
 */
package com.ff.toc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ff.TestHost;
import com.ff.tree.TreeInput;

import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.List;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

public class TocTest {
	TestHost host;

	ffTOCTree start(String... params) throws Exception {
		host = new TestHost(params);
		return (ffTOCTree)host.run(new ffTOCTree(), 250, 300);
	}

	@After
	public void close() {
		host.close();
		// Popup frames outlive the host, so all frames are disposed to keep Frame.getFrames clean
		// for the next test.
		for (Frame f : Frame.getFrames())
			f.dispose();
	}

	// the text of each row, read by moving the selection down from the top
	static Vector rows(tocPVTree tree) {
		Vector texts = new Vector();
		// With no selection, the first Down selects the top row.
		tree.setSelectedNode(null);
		for (String last = null; ; ) {
			TreeInput.key(tree, Event.DOWN);
			String text = tree.getSelectedText();
			// At the last row Down changes nothing, and the same node's text object repeats, so
			// identity ends the loop.
			if (text == last)
				return texts;
			texts.addElement(last = text);
		}
	}

	@Test
	public void loadsTheTocFileAsATree() throws Exception {
		ffTOCTree toc = start("file", "toc.xml", "mapfile", "map.txt");
		assertEquals("[Welcome, What's New, Getting Started, Using Search]", rows(toc.tocList).toString());
		// The light yellow 0xFFFFE0 is the tree's expected background.
		assertEquals(new Color(0xFFFFE0), toc.tocList.getBackground());
		// book.gif and topic.gif are images 0 and 1; the item's own icon, named in the map file, is 2
		assertEquals(2, toc.tocList.imageMap.get("newicon"));
		// searchPrefix ignores case and also finds nodes inside closed books; the first child's
		// data carries the text "Installing".
		assertEquals("Installing", ((pvNodeElement)toc.tocList.searchPrefix(null, "getting").getChild().getData()).getText());
	}

	@Test
	public void doubleClickOpensTheItemsPageInTheTocFrame() throws Exception {
		ffTOCTree toc = start("file", "toc.xml", "mapfile", "map.txt", "defaultFrame", "side");
		// x = 60 lies past the button area of row 0, and a click count of 2 makes it a
		// double-click.
		TreeInput.click(toc.tocList, 0, 60, 2);
		// the frame parameter is kept before the TOC file's frame attribute
		assertEquals("[welcome.htm side]", host.shown.toString());
	}

	@Test
	public void bookOpensOnDoubleClickAndOnItsButton() throws Exception {
		ffTOCTree toc = start("file", "toc.xml", "mapfile", "map.txt");
		// Double-clicking "Getting Started" opens it and adds its two topics as rows.
		TreeInput.click(toc.tocList, 2, 60, 2);
		assertEquals("[Welcome, What's New, Getting Started, Installing, Setting Up, Using Search]", rows(toc.tocList).toString());
		// x = 8 falls on the row's +/- button, so a single click closes the book again.
		TreeInput.click(toc.tocList, 2, 8, 1);
		assertEquals(4, rows(toc.tocList).size());
		// a book has no page to open
		assertEquals(0, host.shown.size());
	}

	@Test
	public void xmlMapFileOpensPagesOfNestedMapIds() throws Exception {
		File map = File.createTempFile("map", ".xml");
		map.deleteOnExit();
		FileWriter w = new FileWriter(map);
		// The mapID sits inside a group, one level below the map element.
		w.write("<?xml version=\"1.0\"?>\n<map>\n<group><mapID target=\"welcome\" url=\"nested.htm\"/></group>\n</map>\n");
		w.close();
		// The map file is given as an absolute file URI, and with no defaultFrame the page opens
		// in "main".
		ffTOCTree toc = start("file", "toc.xml", "mapfile", map.toURI().toString());
		TreeInput.click(toc.tocList, 0, 60, 2);
		assertEquals("[nested.htm main]", host.shown.toString());
	}

	@Test
	public void hiddenTopicsOfABookOpenInThePopup() throws Exception {
		ffTOCTree toc = start("file", "toc.xml", "mapfile", "map.txt", "hideIds", "t", "popupTitle", "Choose");
		// With hideIds "t", "Installing" is not a node at all, even a hidden one.
		assertNull(toc.tocList.searchPrefix(null, "Installing"));
		TreeInput.click(toc.tocList, 2, 60, 2);
		// The popup is taken to be the last frame created.
		Frame popup = Frame.getFrames()[Frame.getFrames().length - 1];
		assertEquals("Choose", popup.getTitle());
		List topics = null;
		for (int i = 0; i < popup.getComponentCount(); i++)
			if (popup.getComponent(i) instanceof List)
				topics = (List)popup.getComponent(i);
		assertNotNull(topics);
		assertEquals(2, topics.getItemCount());
		topics.select(1);
		// An ACTION_EVENT on row 1 opens setup.htm in "main".
		topics.postEvent(new Event(topics, Event.ACTION_EVENT, topics.getItem(1)));
		assertEquals("[setup.htm main]", host.shown.toString());
	}
}
