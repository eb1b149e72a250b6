/*
 * Drives the search applet through TestHost, using the example file list and word list. Tests post
 * AWT 1.0 events straight to the controls and read the results list back. They cover Enter, the
 * search button, the no-match line and a search that starts before the word list is loaded.
 */
package com.ff.search;

import static org.junit.Assert.assertEquals;

import com.ff.TestHost;

import java.awt.Event;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SearchTest {
	TestHost host;
	search applet;

	@Before
	public void start() throws Exception {
		// The expected no-match row is this NoMatches text, a space, then the query.
		host = new TestHost("filelist", "filelist.txt", "wordlist", "wordlist.txt", "defaultFrame", "main", "NoMatches", "Nothing for");
		applet = (search)host.run(new search(), 300, 250);
	}

	@After
	public void close() {
		host.close();
	}

	String enter(String query) {
		applet.baseUI.searchWords.setText(query);
		// The key field carries ENTER. The returned string lists the rows, like "[Installing,
		// Setting Up]".
		applet.baseUI.searchWords.postEvent(new Event(applet.baseUI.searchWords, 0, Event.KEY_RELEASE, 0, 0, Event.ENTER, 0));
		return java.util.Arrays.asList(applet.baseUI.searchResults.getItems()).toString();
	}

	@Test
	public void enterListsTheTitlesOfMatchingPagesAndDoubleClickOpensOne() throws Exception {
		assertEquals("[Installing, Setting Up]", enter("install"));
		applet.baseUI.searchResults.select(1);
		// An ACTION_EVENT on the list opens the selected row, here in the defaultFrame "main".
		applet.baseUI.searchResults.postEvent(new Event(applet.baseUI.searchResults, Event.ACTION_EVENT, "Setting Up"));
		assertEquals("[setup.htm main]", host.shown.toString());
	}

	@Test
	public void searchButtonNeedsEveryWordIgnoringCase() throws Exception {
		// Only "Setting Up" holds all three words, whatever their case.
		applet.baseUI.searchWords.setText("BACKUP Documents install");
		applet.baseUI.searchExecute.postEvent(new Event(applet.baseUI.searchExecute, Event.ACTION_EVENT, "Search..."));
		assertEquals(1, applet.baseUI.searchResults.getItemCount());
		assertEquals("Setting Up", applet.baseUI.searchResults.getItem(0));
	}

	@Test
	public void noMatchOrNoWordShowsTheNoMatchesLine() throws Exception {
		assertEquals("[Nothing for install zebra]", enter("install zebra"));
		// A blank query has no words, which gives "Nothing for" plus a space plus the blank.
		assertEquals("[Nothing for  ]", enter(" "));
		// the no-matches line opens nothing
		applet.baseUI.searchResults.select(0);
		applet.baseUI.searchResults.postEvent(new Event(applet.baseUI.searchResults, Event.ACTION_EVENT, "Nothing for  "));
		assertEquals(0, host.shown.size());
	}

	@Test(timeout = 10000)
	public void searchWaitsForTheWordList() throws Exception {
		// The real load must finish first, or the builder thread could set the flag again after
		// the reset below.
		TestHost.waitFor(() -> applet.wordlist_built);
		applet.wordlist_built = false;
		// The flag comes back only after 500 ms, so the search entered meanwhile has to wait to
		// get its full results.
		new Thread() {
			public void run() {
				try { sleep(500); } catch (InterruptedException e) { }
				applet.wordlist_built = true;
			}
		}.start();
		assertEquals("[Welcome, What's New, Using Search]", enter("search"));
	}
}
