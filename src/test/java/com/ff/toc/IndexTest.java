/*
 * Tests ffIndexTree on the example index.xml and map.txt. Typing selects the first entry that
 * begins with the text. Display and Enter open pages, and hideIds sends an entry's topics to a
 * second list. TAB moves the focus from field to tree to button and back. type sets the field's
 * text, then posts a KEY_RELEASE carrying the last key. The focus test uses a Robot and so needs a
 * real display.
 */
package com.ff.toc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ff.TestHost;
import com.ff.tree.TreeInput;

import java.awt.Component;
import java.awt.Event;
import java.awt.KeyboardFocusManager;
import java.awt.Robot;
import java.awt.event.KeyEvent;

import org.junit.After;
import org.junit.Test;

public class IndexTest {
	TestHost host;
	ffIndexTree index;

	void start(String... params) throws Exception {
		host = new TestHost(params);
		index = (ffIndexTree)host.run(new ffIndexTree(), 250, 300);
	}

	@After
	public void close() {
		host.close();
	}

	void type(String text, int lastKey) {
		index.textField.setText(text);
		// lastKey is a letter for typing and '\n' for Enter.
		index.textField.postEvent(new Event(index.textField, 0, Event.KEY_RELEASE, 0, 0, lastKey, 0));
	}

	@Test
	public void typingSelectsTheFirstEntryAndDisplayOpensIt() throws Exception {
		start("file", "index.xml", "mapfile", "map.txt");
		// "SE" finds "search" ignoring case.
		type("SE", 'E');
		assertEquals("search", index.tocList.getSelectedText());
		index.displayBtn.postEvent(new Event(index.displayBtn, Event.ACTION_EVENT, "Display"));
		type("inst", 't');
		// Enter opens the selected "install" entry, the second page recorded.
		type("inst", '\n');
		// an entry that no text begins with leaves the selection as it was
		type("zz", 'z');
		assertEquals("install", index.tocList.getSelectedText());
		assertEquals("[search.htm, install.htm]", host.shown.toString());
	}

	@Test
	public void hiddenTopicsOfAnEntryOpenFromTheSecondList() throws Exception {
		// With hideIds "w", an entry's topics open from the second list in the "main" frame.
		start("file", "index.xml", "mapfile", "map.txt", "hideIds", "w", "defaultFrame", "main");
		type("setup", 'p');
		index.displayBtn.postEvent(new Event(index.displayBtn, Event.ACTION_EVENT, "Display"));
		java.awt.List second = index.tocList.displayWindow;
		// "setup" has two topics; a LIST_SELECT on row 0 opens install.htm.
		assertEquals(2, second.getItemCount());
		second.select(0);
		second.postEvent(new Event(second, Event.LIST_SELECT, new Integer(0)));
		assertEquals("[install.htm main]", host.shown.toString());
	}

	Component focusAfterTab(Robot robot) throws Exception {
		// A real TAB key goes through the system queue, so the test waits for idle plus 300 ms
		// before reading the focus owner.
		robot.keyPress(KeyEvent.VK_TAB);
		robot.keyRelease(KeyEvent.VK_TAB);
		robot.waitForIdle();
		Thread.sleep(300);
		return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
	}

	@Test
	public void tabMovesTheFocusRoundAndTheTreeCopiesItsSelectionOnlyWithTheFocus() throws Exception {
		start("file", "index.xml", "mapfile", "map.txt");
		Robot robot = new Robot();
		// The field must hold the focus before the first TAB.
		TestHost.waitFor(() -> index.textField.hasFocus());
		assertSame(index.tocList, focusAfterTab(robot));
		// While the tree has the focus, Down selects "backup" and the field copies it.
		TreeInput.key(index.tocList, Event.DOWN);
		assertEquals("backup", index.textField.getText());
		assertSame(index.displayBtn, focusAfterTab(robot));
		assertSame(index.textField, focusAfterTab(robot));
		// With the focus back on the field, Down leaves the field still at "backup".
		TreeInput.key(index.tocList, Event.DOWN);
		assertEquals("backup", index.textField.getText());
	}
}
