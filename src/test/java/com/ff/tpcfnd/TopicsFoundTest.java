/*
 * Tests of the TopicsFound applet run inside a TestHost. Each test calls ShowTopics with
 * tab-separated title and file pairs, waits for the applet's worker thread, then drives the
 * DialogFrame it opened by posting AWT events to its list and buttons. The host records each file
 * shown with its target, so the tests check host.shown and whether the frame is still displayable.
 */
package com.ff.tpcfnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ff.TestHost;

import java.awt.Event;
import java.awt.Rectangle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TopicsFoundTest {
	TestHost host;
	TopicsFound applet;

	@Before
	public void start() throws Exception {
		// The frame checks below expect these to give the title "Pick one" and the button label
		// "Open".
		host = new TestHost("Title", "Pick one", "DisplayButton", "Open");
		applet = (TopicsFound)host.run(new TopicsFound(), 10, 10);
	}

	@After
	public void close() {
		host.close();
		// lastOpen is static, so a frame left open by one test is disposed here before the next
		// test starts.
		if (TopicsFound.lastOpen != null)
			TopicsFound.lastOpen.dispose();
	}

	DialogFrame show(String topics) throws Exception {
		applet.ShowTopics(topics, "main");
		// The frame is built on subThread, so joining it ensures lastOpen refers to the new frame
		// before it is returned.
		applet.subThread.join();
		return TopicsFound.lastOpen;
	}

	@Test
	public void choosingATitleOpensItsFileAndClosesTheFrame() throws Exception {
		DialogFrame frame = show("Title1\tfile1.htm\tTitle2\tfile2.htm");
		assertEquals("Pick one", frame.getTitle());
		assertEquals("Open", frame.dlg.displayTopic.getLabel());
		assertEquals(2, frame.dlg.topicsFoundList.getItemCount());
		frame.dlg.topicsFoundList.select(1);
		frame.dlg.displayTopic.postEvent(new Event(frame.dlg.displayTopic, Event.ACTION_EVENT, "Open"));
		// Index 1 is the second pair, so its file is shown with the "main" target passed in show.
		assertEquals("[file2.htm main]", host.shown.toString());
		assertFalse(frame.isDisplayable());
	}

	@Test
	public void typingAndDisplayWithNothingSelectedLeaveTheFrameOpen() throws Exception {
		DialogFrame frame = show("A\ta.htm\tB\tb.htm");
		// A key release alone is not a selection, so the Open action that follows shows nothing.
		frame.dlg.topicsFoundList.postEvent(new Event(frame.dlg.topicsFoundList, 0, Event.KEY_RELEASE, 0, 0, 'b', 0));
		frame.dlg.displayTopic.postEvent(new Event(frame.dlg.displayTopic, Event.ACTION_EVENT, "Open"));
		assertTrue(frame.isShowing());
		assertEquals(0, host.shown.size());
	}

	@Test
	public void aSecondShowTopicsReplacesTheFirstFrameAndCancelClosesIt() throws Exception {
		DialogFrame first = show("A\ta.htm");
		DialogFrame second = show("B\tb.htm\tC\tc.htm");
		assertFalse(first.isDisplayable());
		assertTrue(second.isShowing());
		second.dlg.cancel.postEvent(new Event(second.dlg.cancel, Event.ACTION_EVENT, "Cancel"));
		assertFalse(second.isDisplayable());
		assertEquals(0, host.shown.size());
	}

	@Test
	public void resizingTheFrameLaysItsControlsOutAgain() throws Exception {
		DialogFrame frame = show("A\ta.htm");
		// the frame's resize thread lays it out again within its 100 ms poll
		Thread.sleep(500);
		Rectangle list = frame.dlg.topicsFoundList.bounds();
		Rectangle button = frame.dlg.displayTopic.bounds();
		// the list ends above the buttons, which lie inside the frame
		assertTrue(list.y + list.height < button.y);
		assertTrue(button.y + button.height <= frame.bounds().height);
		frame.resize(400, 400);
		// The layout runs on the frame's own thread, so the test polls until the list has widened.
		TestHost.waitFor(() -> frame.dlg.topicsFoundList.bounds().width > list.width);
		// The list and the buttons both move by the same growth, within 20 pixels.
		assertEquals(list.height + 185, frame.dlg.topicsFoundList.bounds().height, 20);
		assertEquals(button.y + 185, frame.dlg.displayTopic.bounds().y, 20);
	}
}
