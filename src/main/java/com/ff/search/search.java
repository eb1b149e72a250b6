/*
 * Full-text search applet: init reads the page parameters, keeping the field defaults when one is
 * missing, and builds a BaseSearchUI sized to the applet, while start launches a WordListBuilder
 * that fills a fresh WordHash from the word list file. Searching is driven from handleEvent: Enter
 * or the search button clears the results, waits until wordlist_built is true, then asks a lazily
 * created Lookup to match the typed text against the file list. Choosing a result maps its row
 * index to a file from the same Lookup and opens it in the configured frame.
 */
package com.ff.search;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.net.URL;

public class search extends Applet implements Runnable {
	/**
	 * Thread with an empty run body; a non-null value also marks that start has already launched
	 * the word list build.
	 */
	private Thread m_search = null;
	//maintains word to filelist lookup
	private Lookup searcher;
	
	public BaseSearchUI baseUI;
	
	private WordListBuilder wlBuilder;
	
	/**
	 * This class only reads the flag, so a search spins until other code sets it true; volatile
	 * makes that write visible to the spinning event thread.
	 */
	public volatile boolean wordlist_built;
	public WordHash wordHash;
	
	/*
		Information obtained from parameteres
	*/
	private String m_files = "filelist.txt"; //file that provides mapping of filenumbers to files
	private String m_words = "wordlist.txt"; //file that provides mapping of words to filenumbers
	private String m_frame = "_self"; //frame that results are displayed in
	private String m_searchbutton = "Search..."; //text for search button
	private String m_resultstext = "Search Results:";
	private String m_nomatches = "No Matches Found For:";
	
	
	
// Parameter names.  To change a name of a parameter, you need only make
// a single change.  Simply modify the value of the parameter string below.
	private final String PARAM_files = "filelist";
	private final String PARAM_words = "wordlist";
	private final String PARAM_frame = "defaultFrame";
	private final String PARAM_searchbutton = "SearchButton";
	private final String PARAM_resultstext = "ResultsText";
	private final String PARAM_nomatches = "NoMatches";
	
// m_fStandAlone will be set to true if applet is run standalone
	private boolean m_fStandAlone = false;

	/**
	 * Clearing the reference means a later start creates a new WordHash and runs a new builder;
	 * the builder started earlier is not touched here.
	 */
	public void stop() {
		if (m_search != null) {
			m_search.stop();
			m_search = null;
		}
	
	}
	
	public void paint(Graphics g) {
		super.paint(g);
	}
	
	
	public boolean mouseUp(Event evt, int i, int j) {
		return true;
	}
	

	public String[][] getParameterInfo() {
		return new String [][] {
			{PARAM_files,"String","file name for file list"},
			{PARAM_words,"String","file name for word list"},
			{PARAM_frame,"String","target frame"}
			
		};
		
	}
	
	public void destroy() {
	}
	
	
	public BaseSearchUI GetUI()
	{
		return baseUI;
	}
	
	public void start() {
		if (m_search == null) {
			m_search = new Thread(this);
			m_search.start();
			
			//start wordlist builder
			wordHash = new WordHash();
			wlBuilder = new WordListBuilder(this, m_words, wordHash);
			wlBuilder.start();
			
			
		}  
	}
	
	
	public String getAppletInfo() {
		return "Name: Examplesoft's FTSearch\r\n" +
	   		"Author: Sam Sample\r\n" +
	    	"Created with Microsoft Visual J++ Version 1.1";
	}
	
	
	public boolean mouseDown(Event evt, int i, int j) {
		return true;
	}
	
	public void run() {
		
	}
	
	
	public void init() {
		// Each parameter overrides its default only when present and non-empty, e.g. no filelist
		// parameter keeps filelist.txt.
		String param = getParameter(PARAM_files); 
		if ((param != null) && (param.length() != 0)) {
			 m_files = param; 
		}
		
		param = getParameter(PARAM_words); 
		if ((param != null) && (param.length() != 0)) {
			 m_words = param; 
		}
		
		param = getParameter(PARAM_frame);
		if ((param != null) && (param.length() != 0)) {
			 m_frame = param; 
			}
		
		param = getParameter(PARAM_searchbutton);
		if ((param != null) && (param.length() != 0)) {
			 m_searchbutton = param; 
		}
		
		param = getParameter(PARAM_resultstext);
		if ((param != null) && (param.length() != 0)) {
			 m_resultstext = param; 
		}
		
		param = getParameter(PARAM_nomatches);
		if ((param != null) && (param.length() != 0)) {
			 m_nomatches = param; 
		}
		
		baseUI = new BaseSearchUI(this);
		// Controls are sized from the applet's current bounds and take the button and results
		// captions read just above, so this must follow the parameter reads.
		Rectangle rBounds = bounds();
		
		baseUI.CreateControls(rBounds.width, rBounds.height, m_searchbutton, m_resultstext);
		setBackground(Color.lightGray);
	}
	
	
	public boolean handleEvent(Event evt) {
		switch(evt.id) {
			// A single-click selection is consumed with no effect; a file opens only on the list's
			// action event.
			case Event.LIST_SELECT:
				return true;
			
			// Enter is checked whatever component has focus; other keys break out and return false
			// so default handling continues.
			case Event.KEY_RELEASE:
			if(evt.key == Event.ENTER)
			{
				String szDoc;
				String szMsg;
				
				// Results are cleared first so a failed search shows only the no-match line.
				baseUI.searchResults.clear();
				
				//create a new searcher object if one does not exists
				if(searcher == null)
				   searcher = new Lookup(this);
				   
				szDoc = baseUI.searchWords.getText();
				int i = 0;
				// Busy-waits until the word list is marked built, since DoSearch reads wordHash.
				while(!wordlist_built)
				   i++;
				
				// On a false return the message is added; index -1 appends it to the list cleared
				// above.
				if(!searcher.DoSearch(m_files, wordHash, szDoc, getDocumentBase()))
				{
					System.out.println("No Matches Found");
					szMsg = m_nomatches+" "+szDoc;
					baseUI.searchResults.addItem(szMsg, -1);
				}   
				return true;
			}
			break;
			
			
			// The button runs the same steps as the Enter path, an action from the results list
			// opens the chosen file, and every action event is consumed with true.
			case Event.ACTION_EVENT:
				if(evt.target == baseUI.searchExecute)
				{
					String szDoc;
					String szMsg;
				
					baseUI.searchResults.clear();
				
					//create a new searcher object if one does not exists
					if(searcher == null)
				   		searcher = new Lookup(this);
				   
					szDoc = baseUI.searchWords.getText();
					int i = 0;
					while(!wordlist_built)
	   					i++;
					if(!searcher.DoSearch(m_files, wordHash, szDoc, getDocumentBase()))
					{
						System.out.println("No Matches Found");
						szMsg = m_nomatches+" "+szDoc;
						baseUI.searchResults.addItem(szMsg, -1);
					}   
					return true;
					
				}
				else if(evt.target == baseUI.searchResults)
				{
					String szName = null, szHref = null;
					// The row index is used directly as the file index in the Lookup's URL list,
					// so rows must keep that list's order; -1 means nothing is selected.
					int i = baseUI.searchResults.getSelectedIndex();
				
					if((searcher != null) && (i != -1))
					{
						FileObj ob;
						
						ob = searcher.GetUrls().GetFile(i);

						if(ob != null)
						{
							try {
								URL newURL;
								// A relative path such as docs/a.htm resolves against the page's
								// own location; a malformed URL or display failure only prints the
								// path.
								newURL = new URL(getDocumentBase(),ob.filePath);
								getAppletContext().showDocument(newURL, m_frame);
							}
							catch (Exception e)
							{
								System.out.println("Cannot open: "+ob.filePath);
							}
						}   
					}	
				}
					
				return true;
			default:
			return false;
		}
		return false;
	}
}
