/*
 * Hosts a tocPVTree in an applet. init reads parameters through getParameter(key, def), configures
 * the tree, calls jbInit to lay it out and finally loads the file named by "file". jbInit can be
 * overridden, and the version in use decides whether a resize thread exists; start and stop act
 * only when it does. Each parameter read is wrapped so that a failure prints a stack trace and
 * keeps the default. handleEvent passes a fixed set of event ids to the tree's handlePVTreeEvents.
 */
package com.ff.toc;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Event;

public class ffTOCTree extends Applet {
	boolean isStandalone = false;
	String fileName = null;
	String mapFileName = "";
	tocPVTree tocList;
	Thread resizingThread = null;

	//Get a parameter value
	public String getParameter(String key, String def) {
		// Standalone runs read a system property; otherwise the applet parameter is used, with def
		// when it is absent.
		return isStandalone ? System.getProperty(key, def) :
			(getParameter(key) != null ? getParameter(key) : def);
			}

	//Initialize the applet
	public void init() {
		String tmp = null;
		String popupTitle = null;
		String popupPrompt = null;
		String popupOK = null;
		String popupCancel = null;
		try  {
			fileName = getParameter("file", fileName);
			}
		catch(Exception e) {
			e.printStackTrace();
			}
		try  {
			mapFileName = getParameter("mapfile", mapFileName);
			}
		catch(Exception e) {
			e.printStackTrace();
			}
		try  {
			tmp = getParameter("defaultFrame", tmp);
			}
		catch(Exception e) {
			e.printStackTrace();
			}
		try  {
			// The hideIds value is read into popupTitle for now; only its first character after
			// trimming counts, 't' or 'T' choosing popup mode and 'w' or 'W' the second-window
			// mode, and anything else leaves hiding off.
			popupTitle = getParameter("hideIds", popupTitle);
			}
		catch(Exception e) {
			e.printStackTrace();
			}

		tocList = new tocPVTree(this, mapFileName);
		if ( tmp != null )
			tocList.setDefFrame( tmp );
		if ( popupTitle != null )
			{
			popupTitle = popupTitle.trim();
			if ( popupTitle.length() > 0 )
				{
				if ( popupTitle.charAt(0) == 't' || popupTitle.charAt(0) == 'T' )
					{
					tocList.hideIds = true;
					tocList.popupIds = true;
					}
				else if ( popupTitle.charAt(0) == 'w' || popupTitle.charAt(0) == 'W' )
					{
					tocList.hideIds = true;
					tocList.windowIds = true;
					}
				}
			}
		// Cleared so that a failed popupTitle read below cannot leave the hideIds value as the
		// title.
		popupTitle = null;
		try  {
			popupTitle = getParameter("popupTitle", null);
			}
		catch(Exception e) {
			e.printStackTrace();
			}
		if ( popupTitle != null )
			tocList.setrtBoxTitle( popupTitle );
		try  {
			popupPrompt = getParameter("popupPrompt", null);
			}
		catch(Exception e) {
			e.printStackTrace();
			}
		if ( popupPrompt != null )
			tocList.setrtBoxPrompt( popupPrompt );
		try  {
			popupOK = getParameter("popupOK", null);
			}
		catch(Exception e) {
			e.printStackTrace();
			}
		if ( popupOK != null )
			tocList.setrtBoxOK( popupOK );
		try  {
			popupCancel = getParameter("popupCancel", null);
			}
		catch(Exception e) {
			e.printStackTrace();
			}
		if ( popupCancel != null )
			tocList.setrtBoxCancel( popupCancel );

		// Layout happens before loading, so the tree is already in the applet when loadFile fills
		// it.
		try  {
				jbInit();
				}
		catch(Exception e) {
				e.printStackTrace();
				}

		// Without a file parameter the tree is shown empty.
		if ( fileName == null )
			{
			System.out.println( "No file name entered" );
			return;
			}
		tocList.loadFile( fileName );
		}

	//Component initialization
	void jbInit() throws Exception  {
		try {
			setLayout(new BorderLayout());
			add("Center", tocList);
			// Polls the applet's bounds and reshapes tocList to match; created here but started
			// only in start.
			resizingThread = new resizeThread(this, tocList);
			validate();
			} 
		catch(Exception e) {}
		}

	//Start the applet
	public void start() {
		try {
			if ( resizingThread != null ) 
				resizingThread.start();
			}
		catch(Exception e) {}
		}

	//Stop the applet
	public void stop() {
		try {
			if ( resizingThread != null ) 
				resizingThread.stop();
			}
		catch(Exception e) {}
		}

	//Destroy the applet
	public void destroy() {
		}

	//Get Applet information
	public String getAppletInfo() {
		return "TOC Viewer, Copyright 1998 Examplesoft Inc.";
		}

	//Get parameter info
	public String[][] getParameterInfo() {
		return new String[][] {
			{"file", "String", "file name"},
			{"mapfile", "String", "map file name"},
			{"defaultFrame", "String", "default frame"},
			{"hideIds", "String", "'t' to hide items with a target and put them in a popup window; 'w' to hide items with targets and put them in a second window"},
			{"popupTitle", "String", "Name to put in title of the popup window if hideIds is set"},
			{"popupPrompt", "String", "Name to put in prompt of the popup window if hideIds is set"},
			{"popupOK", "String", "String to put on the OK button of the popup window if hideIds is set"},
			{"popupCancel", "String", "String to put on the Cancel button of the popup window if hideIds is set"}
		};
		}

	public boolean handleEvent( Event e )
		{
		switch ( e.id )
			{
			// tree events
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
			case 59:
			case 60:
				// While tocList is null these events fall out of the switch to the base handler.
				if ( tocList != null )
					return tocList.handlePVTreeEvents( e );
			}
		return super.handleEvent( e );
		}
		
	}
